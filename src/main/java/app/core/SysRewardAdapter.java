/*
 * Recycler adapter that binds reward list items by reward type. Type "1" fills a coupon card, "2"
 * only a title, and "3" a title with an expiry time; other types bind nothing. Expiry times are
 * formatted with TimeSplitter when present and are an empty string otherwise.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brivitor.coupon.R;
import com.brivitor.coupon.bean.SysSenRewardBean;

import java.util.List;

public class SysRewardAdapter extends BaseRecyclerAdapter {

    public SysRewardAdapter(Context context, List datas, int layoutResId, IntMapper listener) {
        super(context, datas, layoutResId, listener);
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        // Every item is cast to RewardInfoListBean, so the data list must hold only that type.
        bindRewardItem(holder, (SysSenRewardBean.ResultInfoBean.RewardInfoListBean) item, position);
    }

    public void bindRewardItem(ViewHolder holder, SysSenRewardBean.ResultInfoBean.RewardInfoListBean mRewardDatas,int position) {
        String type = mRewardDatas.getRewardType();
        if ("1".equals(type)) {
            //优惠券形式奖励
            SysSenRewardBean.ResultInfoBean.RewardInfoListBean.CouponDtoBean rewardCouponBean = mRewardDatas.getCouponDto();

            String time = "";
            if (rewardCouponBean.getExpireTimeMills() != null)
                time = TimeFormatter.formatTime(rewardCouponBean.getExpireTimeMills());

            // Day coupons (couponType "1") show their online time with day labels, while any other
            // coupon shows its discount with percentage and off labels. A missing expiry still
            // shows the expire text, filled with an empty time.
            holder.setText(R.id.tv_coupon_discount, isTypeCoupon(rewardCouponBean.getCouponType()) ? "" + rewardCouponBean.getCouponOnlineTime() : "" + rewardCouponBean.getCouponDiscount())
                    .setText(R.id.tv_coupon_title, rewardCouponBean.getCouponName())
                    .setText(R.id.tv_percentage,isTypeCoupon(rewardCouponBean.getCouponType())?getContext().getString(R.string.basecomp_coupon_plus_day):getContext().getString(R.string.percentage))
                    .setText(R.id.tv_off,isTypeCoupon(rewardCouponBean.getCouponType())?getContext().getString(R.string.basecomp_coupon_day):getContext().getString(R.string.coupon_off))
                    .setText(R.id.tv_coupon_time, String.format(getContext().getResources().getString(R.string.basecomp_coupon_expire_time), time));

        } else if ("2".equals(type)) {
            holder.setText(R.id.tv_sapphire_title, mRewardDatas.getTitle()+"");

        } else if ("3".equals(type)) {
            //平板时长
            String time = "";
            if (mRewardDatas.getExpireTimeMills() != null)
                time = TimeFormatter.formatTime(mRewardDatas.getExpireTimeMills());

            // Unlike the coupon card, this row hides the pad time view when there is no expiry
            // time.
            holder.setText(R.id.tv__pad_title, mRewardDatas.getTitle()+"")
                    .setVisibility(R.id.tv_pad_time, TextUtils.isEmpty(time)?View.GONE:View.VISIBLE)
                    .setText(R.id.tv_pad_time, String.format(getContext().getResources().getString(R.string.basecomp_coupon_expire_time), time));

        }
    }

    /**
     * 1代表天数
     */
    private boolean isTypeCoupon(String couponType) {
        return "1".equals(couponType);
    }

}

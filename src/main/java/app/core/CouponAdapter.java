/*
 * Rows of the coupons offered in the expiry renewal dialog: each shows the coupon's name and
 * whether it was claimed. Tapping a coupon not yet claimed reports it, with its position, to the
 * click listener (CouponReceiveHelper claims it there and marks the row received).
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.brivitor.ads.bean.PadAdsConfigBean;
import com.brivitor.basepay.R;

import java.util.List;

public class CouponAdapter extends CommonRecyclerAdapter {

    public interface OnCouponClickListener {
        void onCouponClick(PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean itemBean, int position);
    }

    public String channel;
    public OnCouponClickListener couponClickListener;

    public CouponAdapter(Context context,
                         List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean> items,
                         int layoutId, String channel, OnCouponClickListener listener) {
        super(context, items, layoutId);
        this.channel = channel;
        this.couponClickListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean> getData() {
        return super.getData();
    }

    @Override
    public void convertItem(ViewHolder holder, Object data, int position) {
        PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean item =
                (PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean) data;
        boolean received = BuyType.RECEIVED.getType().equals(item.getReceiveStatus());
        holder.setText(R.id.tv_coupon_name, item.getCouponName());
        holder.setText(R.id.tv_coupon_receive, getContext().getString(
                received ? R.string.basecomp_reward_received : R.string.basecomp_reward_unreceive));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!received && couponClickListener != null && !isFastClick()) {
                    couponClickListener.onCouponClick(item, position);
                }
            }
        });
    }
}

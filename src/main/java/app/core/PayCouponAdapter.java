/*
 * Binds each coupon of a list into a recycler row, turning its type, amount, texts and expiry into
 * labels and drawing the row as usable or greyed out. convertItem overrides the base adapter's
 * per-item hook and hands off to bindCoupon, which also installs two click listeners: one flips
 * the coupon's expanded flag, the other toggles its checked flag with single selection. Both
 * listeners change the coupon objects themselves and then call notifyItemChanged, so the next
 * bindCoupon call redraws the row from that state. The static selectedPosition is shared by every
 * adapter instance and tracks the last checked row.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.UserCouponBean;
import com.brivitor.basepay.widget.AudoHeightTextView;

import java.util.List;

public class PayCouponAdapter extends CommonRecyclerAdapter {


    public String channel;
    public CouponSelectListener selectListener;

    /**
     * Called after a tap has toggled a coupon; the coupon passed may now be either checked or
     * unchecked, so its isCheck value tells which.
     */
    public interface CouponSelectListener {
        void onCouponSelected(UserCouponBean.ResultInfoBean.CouponListBean coupon, int position);
    }

    public void setSelectListener(CouponSelectListener listener) {
        this.selectListener = listener;
    }

    public PayCouponAdapter(Context context, String channel, List<UserCouponBean.ResultInfoBean.CouponListBean> arrayList, int layoutId) {
        super(context, arrayList, layoutId);
        this.channel = channel;
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        bindCoupon(holder, (UserCouponBean.ResultInfoBean.CouponListBean) item, position);
    }

    /**
     * isExpired is computed once per bind and captured by the click listener, so a coupon that
     * expires while on screen stays clickable until its row is bound again. An expire time of 0 or
     * less always counts as expired, which greys the row and also hides the time label further
     * down.
     */
    public void bindCoupon(ViewHolder holder, UserCouponBean.ResultInfoBean.CouponListBean coupon, int position) {
        long currentTimeMs = System.currentTimeMillis();
        long endTimeMs = coupon.getExpireTimeMills();
        boolean isExpired = endTimeMs <= currentTimeMs;
        int discount;
        // Type "0" shows the discount figure with the percent and off labels; any other type shows
        // the online-time figure with the day labels, and the label texts below make the same
        // choice.
        if (isPercentType(coupon.getCouponType())) {
            discount = coupon.getCouponDiscount();
        } else {
            discount = coupon.getCouponOnlineTime();
        }

        String title = coupon.getCouponName();
        String couponDetail = coupon.getCouponUseMsg();
        String couponLimit = coupon.getCouponUseMsgBrief();

        AudoHeightTextView couponTv = (AudoHeightTextView) holder.getView(R.id.use_des_tv);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_coupon_title);
        TextView tvLimit = (TextView) holder.getView(R.id.tv_coupon_limit);
        TextView tvDiscount = (TextView) holder.getView(R.id.tv_coupon_discount);
        TextView tvPercentSign = (TextView) holder.getView(R.id.tv_percentage);
        TextView tvOff = (TextView) holder.getView(R.id.tv_off);
        View bottomView = (View) holder.getView(R.id.line_bottom);
        View topView = (View) holder.getView(R.id.line_top);
        ImageView desExpandIv = (ImageView) holder.getView(R.id.des_expand_imv);
        ViewGroup expandDes = (ViewGroup) holder.getView(R.id.user_limit_layout);
        ViewGroup couponDesLayout = (ViewGroup) holder.getView(R.id.coupon_des_layout);
        tvPercentSign.setText(isPercentType(coupon.getCouponType()) ? getContext().getString(R.string.percentage) : getContext().getString(R.string.basecomp_coupon_plus_day));
        tvOff.setText(isPercentType(coupon.getCouponType()) ? getContext().getString(R.string.coupon_off) : getContext().getString(R.string.basecomp_coupon_day));
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // failing; the visibility checks below decide whether it is shown.
        couponTv.setText(coupon.getCouponUseMsg() + "");
        // Only a negative amount hides the number: -1 hides it, while 0 is shown as "0".
        if (discount < 0) {
            tvDiscount.setVisibility(View.GONE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(discount + "");
        }
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // The full description is visible only when it is non-empty and the coupon's expanded flag
        // is set.
        if (!StringUtils.isEmpty(couponDetail)) {
            if (coupon.isExtand()) {
                couponTv.setVisibility(View.VISIBLE);
            } else {
                couponTv.setVisibility(View.GONE);
            }
        } else {
            couponTv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(couponLimit)) {
            tvLimit.setVisibility(View.VISIBLE);
            tvLimit.setText(couponLimit);
        } else {
            tvLimit.setVisibility(View.GONE);
        }

        expandDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isFastClick()) {
                    // Flipping the flag alone changes nothing on screen; notifyItemChanged rebinds
                    // this row, which re-evaluates the description visibility and the arrow icon.
                    coupon.setExtand(!coupon.isExtand());//改变ui状态
                    notifyItemChanged(position);
                }
            }
        });
        ImageView ivCheck = (ImageView) holder.getView(R.id.check_imv);

        // Binding a checked coupon writes its position into the shared selectedPosition, keeping
        // it in step with whichever row was last bound as checked.
        if (coupon.isCheck()) {
            selectedPosition = position;
            ivCheck.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_choice_y));
        } else {
            setImageRes(desExpandIv, R.drawable.icon_extand);
            ivCheck.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_choice_n));
        }
        TextView tvTime = (TextView) holder.getView(R.id.tv_coupon_time);

        if (endTimeMs > 0) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(String.format(getContext().getResources().getString(R.string.basecomp_coupon_expire_time), TimeFormatter.formatDate(endTimeMs)));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing for coupons that fail the pay-channel check, were expired at
                // bind time or fail the goods check, the same conditions that grey the row below.
                if (!coupon.isMatchPayChannel()) {
                    return;
                }

                if (!isFastClick()) {

                    if (isExpired) {
                        return;
                    }

                    if (!coupon.isMatchGoods()) {
                        return;
                    }


                    //判断一下下一个选择是否和当前的值相等,若相等则为取消选择
                    boolean selected = coupon.isCheck();

                    // Clears the previously selected row when it differs and is still a valid
                    // index. Example: row 2 is checked and row 5 is tapped, so row 2 is unchecked
                    // and redrawn, row 5 becomes checked and selectedPosition becomes 5. Tapping
                    // row 5 again skips this block and toggles row 5 off, leaving selectedPosition
                    // at 5.
                    if (selectedPosition >= 0 && selectedPosition < getData().size() && selectedPosition != position) {
                        ((UserCouponBean.ResultInfoBean.CouponListBean) getData().get(selectedPosition)).setCheck(false);
                        notifyItemChanged(selectedPosition);
                    }

                    selected = !selected;
                    coupon.setCheck(selected);
                    notifyItemChanged(position);
                    selectedPosition = position;
                    if (selectListener != null) {
                        selectListener.onCouponSelected(coupon, position);
                    }
                }
            }
        });


        // A row is drawn as usable only when all three conditions hold; each colour, line and
        // arrow set here is set again in the other branch, so a recycled row never keeps the
        // previous coupon's look.
        if (coupon.isMatchGoods() && !isExpired && coupon.isMatchPayChannel()) {
            //可用背景
            holder.itemView.setBackground(getContext().getResources().getDrawable(R.drawable.mall_coupon_solid_fff8ef_with_corners_8_bg));

            setTextColorRes(couponTv, R.color.color_cacbd1);//描述

            setTextColorRes(tvTitle, R.color.color_ffaf00);//标题

            setTextColorRes(tvLimit, R.color.color_ffaf00);//限制

            setTextColorRes(tvDiscount, R.color.color_ffaf00);//折扣结果

            setTextColorRes(tvPercentSign, R.color.color_ffaf00);//%

            setTextColorRes(tvOff, R.color.color_ffaf00);//off

            setTextColorRes(tvTime, R.color.color_ffaf00);//time

            setViewBackground(topView, R.drawable.mall_item_coupon_line);//top

            setViewBackground(bottomView, R.drawable.mall_item_coupon_line);//bottom


            if (coupon.isExtand()) {
                setImageRes(desExpandIv, R.drawable.icon_fold_up);
            } else {
                setImageRes(desExpandIv, R.drawable.icon_extand);
            }

            ivCheck.setVisibility(View.VISIBLE);


        } else {//条件不符合则显示为不可用
            holder.itemView.setBackground(getContext().getResources().getDrawable(R.drawable.mall_coupon_solid_ededed_with_corners_8_bg));

            setTextColorRes(couponTv, R.color.color_c5cace);//描述

            setTextColorRes(tvTitle, R.color.color_c5cace);//标题

            setTextColorRes(tvLimit, R.color.color_c5cace);//限制

            setTextColorRes(tvDiscount, R.color.color_c5cace);//折扣结果

            setTextColorRes(tvPercentSign, R.color.color_c5cace);//%

            setTextColorRes(tvOff, R.color.color_c5cace);//off

            setTextColorRes(tvTime, R.color.color_c5cace);//time

            setViewBackground(topView, R.drawable.mall_item_coupon_unabile_line);//top

            setViewBackground(bottomView, R.drawable.mall_item_coupon_unabile_line);//bottom


            if (coupon.isExtand()) {
                setImageRes(desExpandIv, R.drawable.icon_fold_up_gray);
            } else {
                setImageRes(desExpandIv, R.drawable.icon_extand_gray);
            }

            // INVISIBLE rather than GONE hides the check mark while keeping its space, so usable
            // and unusable rows keep the same layout.
            ivCheck.setVisibility(View.INVISIBLE);

        }


    }


    /**
     * Only the exact string "0" counts as the percent type; null or any other value falls to the
     * day type.
     */
    public final boolean isPercentType(String couponType) {
        return "0".equals(couponType);
    }


    public void setViewBackground(View view, int bgRes) {
        view.setBackground(getContext().getResources().getDrawable(bgRes));
    }

    //通过资源id设置图片
    public void setImageRes(ImageView textView, int imgRes) {
        textView.setImageDrawable(getContext().getResources().getDrawable(imgRes));
    }


    /**
     * Static, so every adapter instance shares it; -1 means no row is selected, and the click
     * handler range-checks it against the current data before using it.
     */
    public static int selectedPosition = -1;//被选中的位置

    //通过资源id设置颜色
    public void setTextColorRes(TextView textView, int colorRes) {
        textView.setTextColor(getContext().getResources().getColor(colorRes));
    }
}

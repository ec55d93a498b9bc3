/*
 * Binds reward list rows of three kinds, chosen in onItemBind by the bean's reward type: "0" is a
 * pad-time reward, "1" a coupon and "2" a sapphire reward. Each bind fills texts from string
 * fields of the bean, picks labels and backgrounds from its reward status, and sets a click
 * handler that forwards the bean and row position to the adapter's listener. Coupon rows also
 * switch their whole colour scheme on whether the expire time is still in the future, and keep an
 * expanded or collapsed flag on the bean itself. That flag is toggled by a click and drawn again
 * through notifyItemChanged.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.widget.AudoHeightTextView;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.RewardBean;

import java.util.List;

public class RewardListAdapter extends RewardAdapter {

    public RewardListAdapter(Context context, List<RewardBean.ResultInfoBean> dataList, int layoutId, IntMapper listener) {
        super(context, dataList, layoutId, listener);
    }

    /**
     * A null or "00" is not counted as zero; only the exact string "0" is.
     */
    private boolean isZero(String str) {
        return "0".equals(str);
    }

    /**
     * 设置宝石
     */
    public void bindSapphireReward(ViewHolder holder, final RewardBean.ResultInfoBean bean, final int pos) {

        // Falls back to the pad code when the title is empty; padCode itself is not used further
        // here.
        String title = bean.getTitle();
        String padCode = bean.getPadCode();
        if (StringUtils.isEmpty(title)) {
            title = bean.getPadCode();
        }
        holder.setText(R.id.tv_title, title);

        String sapphireNum = bean.getSapphireNum();
        // String concatenation turns a null count into the text "null" instead of throwing.
        holder.setText(R.id.tv_sapphire_num, "" + sapphireNum);

        String expireTime = bean.getExpireTime();
        // The expire time is a millisecond string; a non-numeric value is logged and the time text
        // is left as it was.
        try {
            String s = TimeFormatter.formatTime(Long.parseLong(expireTime));
            holder.setText(R.id.tv_coupon_time, s + getContext().getResources().getString(R.string.basecomp_pad_reward_expire));
        } catch (Throwable e) {
            LoggerDebug.e(e.toString());
        }

        String rewardStatus = bean.getRewardStatus();//0:未领取	1：已领取		2:已过期
        // Only statuses "0", "1" and "2" are handled. Any other value changes neither the status
        // text nor the background, so the row keeps what it showed before.
        if ("0".equals(rewardStatus)) {
            holder.setText(R.id.tv_reward_sapphire_status, getContext().getResources().getString(R.string.basecomp_reward_unreceive));
            ViewGroup layputReward = (ViewGroup) holder.getView(R.id.layput_reward);
            layputReward.setBackground(getContext().getDrawable(R.drawable.mall_pad_reward_bg));

        } else if ("1".equals(rewardStatus)) {
            holder.setText(R.id.tv_reward_sapphire_status, getContext().getResources().getString(R.string.basecomp_reward_received));
            ViewGroup layputReward = (ViewGroup) holder.getView(R.id.layput_reward);
            layputReward.setBackground(getContext().getDrawable(R.drawable.mall_pad_reward_bg));

        } else if ("2".equals(rewardStatus)) {
            holder.setText(R.id.tv_reward_sapphire_status, getContext().getResources().getString(R.string.basecomp_reward_expire));
            ViewGroup layputReward = (ViewGroup) holder.getView(R.id.layput_reward);
            layputReward.setBackground(getContext().getDrawable(R.drawable.mall_pad_reward_expire_bg));
        }

        String content = bean.getContent();
        holder.setText(R.id.tv_reward_des, "" + content);

        // The listener is looked up when the click happens, not when the row is bound, so a
        // listener set later still receives clicks. The bean and pos are the ones captured at bind
        // time.
        holder.getView(R.id.tv_reward_sapphire_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getListener() != null) {
                    getListener().onItemClick(bean, pos);
                }
            }
        });
    }

    public void setTextColorRes(TextView textView, int resColor) {
        textView.setTextColor(getContext().getResources().getColor(resColor));
    }

    @Override
    public void convertItem(ViewHolder helper, Object item, int position) {
        // The cast assumes every item is a ResultInfoBean; any other type throws
        // ClassCastException.
        RewardBean.ResultInfoBean bean = (RewardBean.ResultInfoBean) item;
        onItemBind(helper, bean, position);
    }

    @Override
    public void onItemBind(final ViewHolder holder, final RewardBean.ResultInfoBean bean, final int pos) {
        // The base binding runs first, so the type-specific binds below can override anything it
        // set.
        super.onItemBind(holder, bean, pos);
        String rewardType = bean.getRewardType();
        // A reward type other than "0", "1" or "2" gets only the base binding.
        if ("0".equals(rewardType)) {
            bindPadReward(holder, bean, pos);
        } else if ("1".equals(rewardType)) {
            bindCouponReward(holder, bean, pos);
        } else if ("2".equals(rewardType)) {
            bindSapphireReward(holder, bean, pos);
        }
    }

    /**
     * 设置卡券
     */
    public void bindCouponReward(final ViewHolder holder, final RewardBean.ResultInfoBean bean, final int pos) {
        long currentTimeMillis = System.currentTimeMillis();
        // These parses are not wrapped in a try, so a non-numeric expire time or coupon preview
        // throws out of the bind.
        long expireTime = Long.parseLong(bean.getExpireTime());
        // A coupon is usable only while its expire time lies strictly in the future. With expire
        // 2000 and now 1000, canUsed is 0 and the coloured style is used; with expire 1000 and now
        // 1000, canUsed is 1 and the grey style is used.
        int canUsed = expireTime > currentTimeMillis ? 0 : 1;//0可用 1不可用

        long couponPreviewValue = Long.parseLong(bean.getCouponPreview());
        String content = bean.getContent();//标题
        String couponUseMsg = bean.getCouponUseMsg();//描述

        AudoHeightTextView useDesTv = (AudoHeightTextView) holder.getView(com.brivitor.basepay.R.id.use_des_tv);
        TextView tvCouponTitle = (TextView) holder.getView(R.id.tv_coupon_title);
        TextView tvCouponLimit = (TextView) holder.getView(R.id.tv_coupon_limit);
        TextView tvCouponDiscount = (TextView) holder.getView(R.id.tv_coupon_discount);
        TextView tvPercentage = (TextView) holder.getView(R.id.tv_percentage);
        TextView tvOff = (TextView) holder.getView(R.id.tv_off);

        View viewLineBottom = holder.getView(R.id.line_bottom);
        View viewLineTop = holder.getView(R.id.line_top);

        ImageView desExpandIv = (ImageView) holder.getView(R.id.des_expand_imv);
        ViewGroup couponDesLayout = (ViewGroup) holder.getView(R.id.coupon_des_layout);

        useDesTv.setText("" + bean.getCouponUseMsg());
        // A negative preview value hides the discount number. Zero and above are shown as plain
        // digits, for example 15 shows "15".
        if (couponPreviewValue < 0) {
            tvCouponDiscount.setVisibility(View.GONE);
        } else {
            tvCouponDiscount.setVisibility(View.VISIBLE);
            tvCouponDiscount.setText("" + couponPreviewValue);
        }

        if (!StringUtils.isEmpty(content)) {
            tvCouponTitle.setVisibility(View.VISIBLE);
            tvCouponTitle.setText(content);
        } else {
            tvCouponTitle.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(couponUseMsg)) {

            // The usage text is shown only when it is non-empty and the bean is marked expanded;
            // an empty text stays hidden whatever the flag says.
            if (bean.isExtand()) {
                useDesTv.setVisibility(View.VISIBLE);
            } else {
                useDesTv.setVisibility(View.GONE);
            }

        } else {
            useDesTv.setVisibility(View.GONE);
        }

        TextView tvCouponTime = (TextView) holder.getView(R.id.tv_coupon_time);
        // An expire time of 0 or less hides the time line. Note that such a coupon already counts
        // as unusable above, since 0 is never after the current time.
        if (expireTime > 0) {
            tvCouponTime.setVisibility(View.VISIBLE);
            tvCouponTime.setText(String.format(getContext().getResources().getString(R.string.basecomp_coupon_expire_time), TimeFormatter.formatTime(expireTime)));
        } else {
            tvCouponTime.setVisibility(View.GONE);
        }

        // Coupon type "0" gets the percentage and "off" labels; any other value, including null,
        // gets the plus-day and day labels.
        tvPercentage.setText(isZero(bean.getCouponType()) ? getContext().getString(R.string.percentage) : getContext().getString(R.string.basecomp_coupon_plus_day));
        tvOff.setText(isZero(bean.getCouponType()) ? getContext().getString(R.string.coupon_off) : getContext().getString(R.string.basecomp_coupon_day));
        // The limit line shows the same usage message as the expandable description.
        tvCouponLimit.setText(bean.getCouponUseMsg());

        //0:未领取	1：未使用（用去使用） 2:已过期	3已使用
        String rewardStatus = bean.getRewardStatus();
        TextView tvReceiveStatus = (TextView) holder.getView(R.id.tv_receive_status);
        // Statuses run 0 to 3. Only "2" (expired) gets the abnormal background, and a value
        // outside 0 to 3 leaves the button as it was.
        if ("0".equals(rewardStatus)) {
            holder.setText(R.id.tv_receive_status, getContext().getResources().getString(R.string.basecomp_reward_unreceive));
            tvReceiveStatus.setBackground(getContext().getDrawable(R.drawable.basecomp_coupon_normal_state));
        } else if ("1".equals(rewardStatus)) {
            holder.setText(R.id.tv_receive_status, getContext().getResources().getString(R.string.basecomp_coupon_reward_use_now));
            tvReceiveStatus.setBackground(getContext().getDrawable(R.drawable.basecomp_coupon_normal_state));
        } else if ("2".equals(rewardStatus)) {
            holder.setText(R.id.tv_receive_status, getContext().getResources().getString(R.string.basecomp_reward_expire));
            tvReceiveStatus.setBackground(getContext().getDrawable(R.drawable.basecomp_coupon_unnormal_state));
        } else if ("3".equals(rewardStatus)) {
            holder.setText(R.id.tv_receive_status, getContext().getResources().getString(R.string.coupon_used));
            tvReceiveStatus.setBackground(getContext().getDrawable(R.drawable.basecomp_coupon_normal_state));
        }

        // Every colour, divider and icon is set in both branches. Rows are reused, so an unusable
        // coupon shown in a row that last held a usable one still gets fully greyed.
        if (canUsed == 0) {
            holder.itemView.setBackground(getContext().getResources().getDrawable(R.drawable.mall_coupon_solid_fff8ef_with_corners_8_bg));

            setTextColorRes(useDesTv, com.brivitor.basepay.R.color.color_cacbd1);
            setTextColorRes(tvCouponTitle, com.brivitor.basepay.R.color.color_ffaf00);
            setTextColorRes(tvCouponLimit, com.brivitor.basepay.R.color.color_ffaf00);
            setTextColorRes(tvCouponDiscount, com.brivitor.basepay.R.color.color_ffaf00);
            setTextColorRes(tvPercentage, com.brivitor.basepay.R.color.color_ffaf00);
            setTextColorRes(tvOff, com.brivitor.basepay.R.color.color_ffaf00);

            setTextColorRes(tvCouponTime, com.brivitor.basepay.R.color.color_ffaf00);

            setBackgroundRes(viewLineTop, com.brivitor.basepay.R.drawable.mall_item_coupon_line);
            setBackgroundRes(viewLineBottom, com.brivitor.basepay.R.drawable.mall_item_coupon_line);

            // The arrow icon mirrors the expanded flag: fold-up when expanded, expand when
            // collapsed, with grey variants in the branch below.
            if (bean.isExtand()) {
                setImageRes(desExpandIv, R.drawable.icon_fold_up);
            } else {
                setImageRes(desExpandIv, R.drawable.icon_extand);
            }
        } else {
            holder.itemView.setBackground(getContext().getResources().getDrawable(com.brivitor.basepay.R.drawable.mall_coupon_solid_ededed_with_corners_8_bg));

            setTextColorRes(useDesTv, com.brivitor.basepay.R.color.color_c5cace);
            setTextColorRes(tvCouponTitle, com.brivitor.basepay.R.color.color_c5cace);
            setTextColorRes(tvCouponLimit, com.brivitor.basepay.R.color.color_c5cace);
            setTextColorRes(tvCouponDiscount, com.brivitor.basepay.R.color.color_c5cace);
            setTextColorRes(tvPercentage, com.brivitor.basepay.R.color.color_c5cace);
            setTextColorRes(tvOff, com.brivitor.basepay.R.color.color_c5cace);

            setTextColorRes(tvCouponTime, com.brivitor.basepay.R.color.color_c5cace);

            setBackgroundRes(viewLineTop, com.brivitor.basepay.R.drawable.mall_item_coupon_unabile_line);
            setBackgroundRes(viewLineBottom, com.brivitor.basepay.R.drawable.mall_item_coupon_unabile_line);

            if (bean.isExtand()) {
                setImageRes(desExpandIv, R.drawable.icon_fold_up_gray);
            } else {
                setImageRes(desExpandIv, R.drawable.icon_extand_gray);
            }
        }

        holder.getView(R.id.tv_receive_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getListener() != null) {
                    getListener().onItemClick(bean, pos);
                }
            }
        });

        desExpandIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeated taps are ignored so the flag is not flipped twice in quick
                // succession.
                if (isFastClick()) return;
                // The expanded state lives on the data bean, not the view, so it survives row
                // reuse and is applied by the rebind that notifyItemChanged triggers at the
                // captured position.
                bean.setExtand(!bean.isExtand());
                notifyItemChanged(pos);
            }
        });
    }

    public void setBackgroundRes(View view, int resId) {
        view.setBackground(getContext().getResources().getDrawable(resId));
    }

    public void setImageRes(ImageView view, int resId) {
        view.setImageDrawable(getContext().getResources().getDrawable(resId));
    }

    /**
     * 设置padCode
     */
    public void bindPadReward(final ViewHolder holder, final RewardBean.ResultInfoBean bean, final int pos) {
        // The first value that is not "0" wins, checked in the order day, hours, minutes. For day
        // "0", hours "5", mins "30" the row shows "5" with the hours unit. If all three are "0",
        // both views keep their earlier text.
        String rewardDay = bean.getRewardDay();
        String rewardHours = bean.getRewardHours();
        String rewardMins = bean.getRewardMins();

        if (!"0".equals(rewardDay)) {
            holder.setText(R.id.tv_pad_time, rewardDay)
                    .setText(R.id.tv_time_unit, getContext().getResources().getString(R.string.day_new));
        } else if (!"0".equals(rewardHours)) {
            holder.setText(R.id.tv_pad_time, rewardHours)
                    .setText(R.id.tv_time_unit, getContext().getResources().getString(R.string.hours));
        } else if (!"0".equals(rewardMins)) {
            holder.setText(R.id.tv_pad_time, rewardMins)
                    .setText(R.id.tv_time_unit, getContext().getResources().getString(R.string.minutes));
        }

        // Falls back to the pad code for the display name when the pad name is empty.
        String padName = bean.getPadName();
        String padCode = bean.getPadCode();
        if (StringUtils.isEmpty(padName)) {
            padName = bean.getPadCode();
        }
        // An empty pad code shows the unbound label. Otherwise the code goes below its label, for
        // example label + " :\n" + code.
        holder.setText(R.id.tv_pad_name, padName)
                .setText(R.id.tv_pad_code, StringUtils.isEmpty(padCode) ? getContext().getResources().getString(R.string.basecomp_unbind_pad) : getContext().getResources().getString(R.string.basecomp_pad_code) + " :\n" + padCode);

        String expireTime = bean.getExpireTime();
        // Unlike the coupon bind, a bad expire time here is logged and the bind continues.
        try {
            String s = TimeFormatter.formatTime(Long.parseLong(expireTime));
            holder.setText(R.id.tv_effective_time, s + " " + getContext().getResources().getString(R.string.basecomp_pad_reward_expire));
        } catch (Throwable e) {
            LoggerDebug.e(e.toString());
        }

        String rewardStatus = bean.getRewardStatus();//0:未领取	1：已领取		2:已过期
        if ("0".equals(rewardStatus)) {
            holder.setText(R.id.tv_receive_status, getContext().getResources().getString(R.string.basecomp_reward_unreceive));
            ViewGroup layputReward = (ViewGroup) holder.getView(R.id.layput_reward);
            layputReward.setBackground(getContext().getDrawable(R.drawable.mall_pad_reward_bg));

        } else if ("1".equals(rewardStatus)) {
            holder.setText(R.id.tv_receive_status, getContext().getResources().getString(R.string.basecomp_reward_received));
            ViewGroup layputReward = (ViewGroup) holder.getView(R.id.layput_reward);
            layputReward.setBackground(getContext().getDrawable(R.drawable.mall_pad_reward_bg));

        } else if ("2".equals(rewardStatus)) {
            holder.setText(R.id.tv_receive_status, getContext().getResources().getString(R.string.basecomp_reward_expire));
            ViewGroup layputReward = (ViewGroup) holder.getView(R.id.layput_reward);
            layputReward.setBackground(getContext().getDrawable(R.drawable.mall_pad_reward_expire_bg));
        }

        holder.getView(R.id.tv_receive_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getListener() != null) {
                    getListener().onItemClick(bean, pos);
                }
            }
        });
    }
}

/*
 * Turns pad data into display strings and icon ids: IDC region prefixes, VIP badge drawables, and
 * remaining-time or recycling countdown texts. Every countdown converts a millisecond count with
 * TimeFormatter.splitMillis. Its result is read as days at index 0, hours at 1, minutes at 2 and
 * seconds at 3, and the numbers are joined with localized unit strings from the context's
 * resources. countdownText and bindExpireText choose between two sources according to
 * PadStatusUtil.isEnabledFlag on the expire flag: the recycling countdown built from the entity's
 * day, hour, minute and second fields, or the remaining time from getLeftTimeInMilliSecond. The
 * class is abstract, has only static methods and holds no state.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.deviceapi.R;
import com.brivitor.deviceapi.bean.PadGroupBean;

public abstract class PadTimeFormatter {
    /**
     * Delegates to the PadConfigManager.INSTANCE singleton, passing defaultImgUrl and url through
     * unchanged and in that order.
     */
    public static void loadImage(ImageView iv, String defaultImgUrl, String url) {
        PadConfigManager.INSTANCE.loadIcon(iv, defaultImgUrl, url);
    }

    /**
     * 获取idc所在地区
     */
    public static String getIdcRegion(PadEntity padEntity) {
        // Keeps the text before the first underscore, so "A_B_C" gives "A" and a code with no
        // underscore comes back whole. When StringUtils.isEmpty reports the code empty, the result
        // is "". padEntity itself must be non-null.
        return !StringUtils.isEmpty(padEntity.getIdcCode()) ? padEntity.getIdcCode().split("_")[0] : "";
    }

    /**
     * 格式化idc地区
     */
    public static String parseIdcRegion(String idcText) {
        // Same split as getIdcRegion but on raw text, so both give the same result for the same
        // code.
        return !StringUtils.isEmpty(idcText) ? idcText.split("_")[0] : "";
    }

    /**
     * 格式化剩余分钟
     */
    public static String formatRemainingShort(Context context, long timeInMilliSecond) {
        // A null context yields "" because every unit label is read from the context's resources.
        if (context == null) {
            return "";
        }
        long times[] = TimeFormatter.splitMillis(timeInMilliSecond);
        String day = times[0] <= 0 ? "" : times[0] + context.getResources().getString(R.string.day_new);
        String hour = times[1] <= 0 ? "" : times[1] + context.getResources().getString(R.string.hours_new);
        String minute = times[2] <= 0 ? "" : times[2] + context.getResources().getString(R.string.minute_new);
        // Units at zero or below are dropped, and seconds never appear. When days, hours and
        // minutes are all zero or below, the text falls back to "1" plus the minute label, so
        // anything under a minute reads as one minute. Example: times {0, 2, 0, …} gives "2" +
        // hours_new with no minute part.
        return day + hour + (times[0] <= 0 && times[1] <= 0 && times[2] <= 0 ? 1 + context.getResources().getString(R.string.minute_new) : minute);
    }

    /**
     * Shows only the two largest units that apply: days and hours when days is positive, else
     * hours and minutes when hours is positive, else minutes and seconds. The lower unit is
     * printed even when it is 0. The context must be non-null, since it is used without a check.
     */
    public static String remainingTimeText(Context context, long timeInMilliSecond) {
        long[] times = new long[4];
        times = TimeFormatter.splitMillis(timeInMilliSecond);
        String city = "";

        // Locales whose string lacks "zh_" get a space after the label and between the two number
        // groups; zh locales run them together.
        if (!DeviceInfo.getLocale().contains("zh_")) {
            city = " ";
        }
        String msg = context.getResources().getString(R.string.time_remaining) + city;
        // Example: times {0, 3, 0, 12} skips this branch and takes the hours one, giving label +
        // "3" + hours_new + separator + "0" + minute_new.
        if (times[0] > 0) {
            msg = msg + times[0] + context.getResources().getString(R.string.day_new) + city + times[1] +
                    context.getResources().getString(R.string.hours_new);
        } else if (times[1] > 0) {
            msg = msg + times[1] + context.getResources().getString(R.string.hours_new) + city + times[2] +
                    context.getResources().getString(R.string.minute_new);
        } else {
            msg = msg + times[2] + context.getResources().getString(R.string.minute_new) + city + times[3] +
                    context.getResources().getString(R.string.second_new);
        }
        return msg;
    }

    /**
     * 设置剩余时间（除去回收时间）
     */
    public static String remainingTimeOf(Context context, PadEntity padEntity) {
        // Long.parseLong throws NumberFormatException when the left-time string is null, empty or
        // not a number, so the entity must carry a numeric value.
        long timeInMilliSecond = Long.parseLong(padEntity.getLeftTimeInMilliSecond());
        return remainingTimeText(context, timeInMilliSecond);
    }

    /**
     * Uses the same two-unit selection and locale spacing as remainingTimeText, but with the
     * basecomp_pad_recycle_time label in front.
     */
    public static String recycleCountdownText(Context context, long timeInMilliSecond) {
        String msg;
        String city = "";
        long[] times;

        times = TimeFormatter.splitMillis(timeInMilliSecond);
        if (!DeviceInfo.getLocale().contains("zh_")) {
            city = " ";
        }
        msg = context.getResources().getString(R.string.basecomp_pad_recycle_time) + city;
        if (times[0] > 0) {
            msg =
                    msg + times[0] + context.getResources().getString(R.string.day_new) + city + times[1] + context.getResources().getString(R.string.hours_new);
        } else if (times[1] > 0) {
            msg =
                    msg + times[1] + context.getResources().getString(R.string.hours_new) + city + times[2] + context.getResources().getString(R.string.minute_new);
        } else {
            msg = msg + times[2] + context.getResources().getString(R.string.minute_new) + city + times[3] + context.getResources().getString(R.string.second_new);
        }
        return msg;
    }

    /**
     * 格式化vip标签并赋值
     */
    public static int vipBadgeIcon(String isVipType, String padEntity) {
        // Only "2" selects the free variants, matching isVipFlag. In padEntity, "1", "5" and "3"
        // each map to one drawable. Any other value, including null, returns 0, so the caller gets
        // no resource id.
        boolean isVip = "2".equals(isVipType);
        int vipResId = 0;
        if (isVip) {
            if ("1".equals(padEntity)) {
                vipResId = R.drawable.icon_vip_free;
            } else if ("5".equals(padEntity)) {
                vipResId = R.drawable.icon_gvip_free;
            } else if ("3".equals(padEntity)) {
                vipResId = R.drawable.icon_basic_free;
            }
        } else {
            if ("1".equals(padEntity)) {
                vipResId = R.drawable.icon_vip;
            } else if ("5".equals(padEntity)) {
                vipResId = R.drawable.icon_gvip;
            } else if ("3".equals(padEntity)) {
                vipResId = R.drawable.icon_basic;
            }
        }
        return vipResId;
    }

    /**
     * 判断是否为vip
     */
    public static boolean isVipFlag(String vipTag) {
        return "2".equals(vipTag);
    }

    /**
     * 获取可用的字符串
     */
    public static String preferNonEmpty(String defaultString, String currentString) {
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to defaultString.
        return !TextUtils.isEmpty(currentString) ? currentString : defaultString;
    }

    /**
     * 获取回收倒计时
     */
    public static String countdownText(Context context, PadEntity padEntity) {
        if (PadStatusUtil.isEnabledFlag(padEntity.getExpireFlag())) {
            // Empty fields count as 0, and the rest are scaled to milliseconds and summed. For
            // example, day "1" and hour "2" with empty minute and second give 86,400,000 +
            // 7,200,000 = 93,600,000 ms. A non-numeric field throws NumberFormatException from
            // Long.parseLong.
            return recycleCountdownText(context, (TextUtils.isEmpty(padEntity.getExpireDisableInDay()) ? 0 : Long.parseLong(padEntity.getExpireDisableInDay())) * 86400000L
                    + (TextUtils.isEmpty(padEntity.getExpireDisableInHour()) ? 0 : Long.parseLong(padEntity.getExpireDisableInHour())) * 3600000L
                    + (TextUtils.isEmpty(padEntity.getExpireDisableInMinute()) ? 0 : Long.parseLong(padEntity.getExpireDisableInMinute())) * 60000L
                    + (TextUtils.isEmpty(padEntity.getExpireDisableInSecond()) ? 0 : Long.parseLong(padEntity.getExpireDisableInSecond())) * 1000L);
        } else {
            return remainingTimeOf(context, padEntity);
        }
    }

    /**
     * 获取回收倒计时
     */
    public static String groupCountdownText(Context context, PadGroupBean.GroupListBean.PadListBean padEntity) {
        // Writes "1" into the caller's bean before the check, so the passed object is changed and
        // the recycling countdown is used whenever PadStatusUtil.isEnabledFlag accepts "1".
        padEntity.setExpireFlag("1");
        if (PadStatusUtil.isEnabledFlag(padEntity.getExpireFlag())) {
            return recycleCountdownText(context, (TextUtils.isEmpty(padEntity.getExpireDisableInDay()) ? 0 : Long.parseLong(padEntity.getExpireDisableInDay())) * 86400000L
                    + (TextUtils.isEmpty(padEntity.getExpireDisableInHour()) ? 0 : Long.parseLong(padEntity.getExpireDisableInHour())) * 3600000L
                    + (TextUtils.isEmpty(padEntity.getExpireDisableInMinute()) ? 0 : Long.parseLong(padEntity.getExpireDisableInMinute())) * 60000L
                    + (TextUtils.isEmpty(padEntity.getExpireDisableInSecond()) ? 0 : Long.parseLong(padEntity.getExpireDisableInSecond())) * 1000L);
        } else {
            return "";
        }
    }

    /**
     * 绑定回收,剩余时间
     */
    public static void bindExpireText(TextView textView, PadEntity padEntity) {
        String expireText = "";
        long ms = 0L;
        // A null entity or view, or a view without a context, leaves the view untouched.
        if (padEntity == null || textView == null) {
            return;
        }
        Context context = textView.getContext();
        if (context == null) {
            return;
        }
        if (PadStatusUtil.isEnabledFlag(padEntity.getExpireFlag())) {
            expireText = textView.getContext().getResources().getString(R.string.basecomp_pad_recycle_time);
            // Recycling mode converts the four parts with NumberParser.toLong instead of
            // Long.parseLong, and always uses color_f93959.
            ms = (NumberParser.toLong(padEntity.getExpireDisableInDay()) * (24 * 60 * 60 * 1000L)
                    + NumberParser.toLong(padEntity.getExpireDisableInHour()) * (60 * 60 * 1000L)
                    + NumberParser.toLong(padEntity.getExpireDisableInMinute()) * (60 * 1000L)
                    + NumberParser.toLong(padEntity.getExpireDisableInSecond()) * 1000L);
            textView.setTextColor(context.getResources().getColor(R.color.color_f93959));
        } else {
            expireText = textView.getContext().getResources().getString(R.string.time_remaining);
            ms = NumberParser.toLong(padEntity.getLeftTimeInMilliSecond());
            // Colour tiers for the remaining time: below 43,200,000 ms (12 h) uses color_f93959,
            // below 86,400,000 ms (24 h) uses color_fc9d34, and anything longer uses color_5d6066.
            // For example, 64,800,000 ms (18 h) takes the middle tier. Both limits fit in an int,
            // so the int arithmetic does not overflow.
            if (ms < 12 * 60 * 60 * 1000) {
                textView.setTextColor(context.getResources().getColor(R.color.color_f93959));
            } else if (ms < 24 * 60 * 60 * 1000) {
                textView.setTextColor(context.getResources().getColor(R.color.color_fc9d34));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.color_5d6066));
            }
        }
        // The label is joined with formatRemainingShort's compact text, so a remainder under a
        // minute shows as one minute and seconds never appear here.
        expireText = String.format("%s%s",
                expireText,
                formatRemainingShort(context, ms));
        textView.setText(expireText);
    }
}

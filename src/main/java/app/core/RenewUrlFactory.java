/*
 * Builds the renew or purchase URL for a pad from one of two ad-config beans. Both methods copy
 * the pad's code, name, user pad id, classification, grade, remaining time and expiry fields into
 * a PadRenewArg, then add the coupon id. The base URL is the offline web manager's URL when it is
 * non-empty, otherwise ServerUrls.renewUrl(). RenewUrlBuilder.buildUrl then combines the base
 * with the argument.
 */
package app.core;

import android.text.TextUtils;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.ads.bean.PadAdsConfigBean;
import com.brivitor.basepay.bean.PadRenewArg;

public abstract class RenewUrlFactory {

    /**
     * supportPad is dereferenced directly and must not be null. couponId is copied as given,
     * including null.
     */
    public static String buildRenewUrlFromSupportPad(PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean.SupportPadListBean supportPad, String couponId) {
        PadRenewArg arg = new PadRenewArg();
        arg.setPadCode(supportPad.getPadCode());
        arg.setPadName(supportPad.getPadName());
        arg.setUserPadId(supportPad.getUserPadId());
        // The bean's padClassify is stored as the argument's pad level.
        arg.setPadLevel(supportPad.getPadClassify());
        arg.setPadGrade(supportPad.getPadGrade());
        // Remaining-time values are stored as text through String.valueOf.
        arg.setLeftOnlineTime(String.valueOf(supportPad.getLeftTimeInDay()));
        arg.setLeftTimeInHour(String.valueOf(supportPad.getLeftTimeInHour()));
        arg.setLeftTimeInMinute(String.valueOf(supportPad.getLeftTimeInHour()));
        arg.setExpireFlag(supportPad.getExpireFlag());
        arg.setExpireDisableInDay(supportPad.getExpireDisableInDay());
        arg.setExpireDisableInHour(supportPad.getExpireDisableInHour());
        arg.setExpireDisableInMinute(supportPad.getExpireDisableInMinute());
        arg.setExpireDisableInMinute(supportPad.getExpireDisableInMinute());
        arg.setExpireDisableInSecond(supportPad.getExpireDisableInSecond());
        arg.setCouponId(couponId);

        // The base URL is read on every call, with false as the second argument. TextUtils.isEmpty
        // treats null and an empty string alike, so either one falls back to the server renew URL.
        String buyOrRenewUrl = OfflineWebManager.getInstance().getBuyOrRenewUrl(AppStartHelper.INSTANCE.getApplication(),false);
        return RenewUrlBuilder.buildUrl(
                TextUtils.isEmpty(buyOrRenewUrl) ?
                        ServerUrls.renewUrl() : buyOrRenewUrl, arg);

    }

    /**
     * Uses the same mapping and URL choice as buildRenewUrlFromSupportPad, taken from an
     * expire-time entry; padExpireTime must not be null.
     */
    public static String buildRenewUrlFromExpireTime(PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.PadExpireTimeDtoListBean padExpireTime, String couponId) {
        PadRenewArg arg = new PadRenewArg();
        arg.setPadCode(padExpireTime.getPadCode());
        arg.setPadName(padExpireTime.getPadName());
        arg.setUserPadId(padExpireTime.getUserPadId());
        arg.setPadLevel(padExpireTime.getPadClassify());
        arg.setPadGrade(padExpireTime.getPadGrade());
        arg.setLeftOnlineTime(String.valueOf(padExpireTime.getLeftTimeInDay()));
        arg.setLeftTimeInHour(String.valueOf(padExpireTime.getLeftTimeInHour()));
        arg.setLeftTimeInMinute(String.valueOf(padExpireTime.getLeftTimeInHour()));
        arg.setExpireFlag(padExpireTime.getExpireFlag());
        arg.setExpireDisableInDay(padExpireTime.getExpireDisableInDay());
        arg.setExpireDisableInHour(padExpireTime.getExpireDisableInHour());
        arg.setExpireDisableInMinute(padExpireTime.getExpireDisableInMinute());
        arg.setExpireDisableInMinute(padExpireTime.getExpireDisableInMinute());
        arg.setExpireDisableInSecond(padExpireTime.getExpireDisableInSecond());
        arg.setCouponId(couponId);

        String buyOrRenewUrl = OfflineWebManager.getInstance().getBuyOrRenewUrl(AppStartHelper.INSTANCE.getApplication(),false);
        return RenewUrlBuilder.buildUrl(
                TextUtils.isEmpty(buyOrRenewUrl) ?
                        ServerUrls.renewUrl() : buyOrRenewUrl, arg);

    }
}

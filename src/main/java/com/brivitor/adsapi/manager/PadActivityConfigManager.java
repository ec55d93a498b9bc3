/*
 * Holds the pad activity and ad configuration in one shared instance. getConfig fetches it through
 * the presenter and passes the result to init, or null on failure. init stores the bean and its
 * advertise config DTO, and mirrors the platform, ad id and activity type into SPCacheManager. The
 * platform, ad id and activity type getters read the DTO when present and otherwise fall back to
 * those cached values. The other accessors dig into the expiry and popup data, coupon list and
 * supported pads. They return null, "", 0 or false whenever a link in that chain is missing.
 */
package com.brivitor.adsapi.manager;

import android.content.Context;

import com.android.basecomp.cache.SPCacheManager;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.ads.bean.AdsConfigBean;
import com.brivitor.ads.bean.PadAdsConfigBean;
import com.brivitor.adsapi.presenter.imp.PadActivityInfoPresenterImp;
import com.brivitor.adsapi.view.PadActivityInfoView;
import com.brivitor.aop.util.LoggerDebug;

import java.util.List;

public class PadActivityConfigManager {
    private static PadActivityConfigManager instance;
    private PadAdsConfigBean mPadAdsConfigBean;
    private PadAdsConfigBean.ResultInfoBean.AdvertiseConfigDtoBean advertiseConfigDtoBean;

    private PadActivityConfigManager() {

    }

    public static PadActivityConfigManager getInstance() {
        if (instance == null) {
            synchronized (PadActivityConfigManager.class) {
                if (instance == null) {
                    instance = new PadActivityConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Defaults to true and changes only through setAdvVideoView; nothing in this class reads it.
     */
    private boolean isAdvVideoView = true;

    public boolean isAdvVideoView() {
        return isAdvVideoView;
    }

    public void setAdvVideoView(boolean advVideoView) {
        isAdvVideoView = advVideoView;
    }

    /**
     * Success hands the PadAdsConfigBean to init and a config failure calls init(null). The
     * AdsConfigBean callback and the other callbacks do nothing.
     */
    public void getConfig(Context context) {
        PadActivityInfoPresenterImp padActivityInfoPresenterImp = new PadActivityInfoPresenterImp(new PadActivityInfoView() {
            @Override
            public void onPadActivityConfig(AdsConfigBean padActivityInfoBean) {

            }

            @Override
            public void onPadActivityConfig(PadAdsConfigBean padActivityInfoBean) {
                init(padActivityInfoBean);
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onRequestFail(int requestCode, String msg) {

            }

            @Override
            public void onPadActivityConfigFail(int errorCode, String msg) {
                init(null);
            }
        });
        padActivityInfoPresenterImp.getActivityInfo(context);
    }

    public void setPadAdsConfigBean(PadAdsConfigBean padAdsConfigBean) {
        mPadAdsConfigBean = padAdsConfigBean;
    }

    public PadAdsConfigBean getPadAdsConfigBean() {
        return mPadAdsConfigBean;
    }

    public void setAdvertiseConfigDtoBean(PadAdsConfigBean.ResultInfoBean.AdvertiseConfigDtoBean configDtoBean) {
        advertiseConfigDtoBean = configDtoBean;
    }

    public PadAdsConfigBean.ResultInfoBean.AdvertiseConfigDtoBean getAdvertiseConfigDtoBean() {
        return advertiseConfigDtoBean;
    }

    /**
     * True only when the advertise flag is the string "1"; a null flag, another value or a missing
     * DTO all give false.
     */
    public boolean isAdsVideo() {
        if (getAdvertiseConfigDtoBean() != null) {
            return "1".equals(getAdvertiseConfigDtoBean().getAdvertiseFlag());
        }
        return false;
    }

    public String padAdsTitle() {
        if (getAdvertiseConfigDtoBean() != null) {
            return getAdvertiseConfigDtoBean().getTitle();
        }
        return "";
    }

    /**
     * Returns null when there is no stored config, and also when the server list itself is null,
     * so callers must check for null.
     */
    public List<PadAdsConfigBean.ResultInfoBean.TastePadAdvertiseDtoListBean> getPadAdvertiseDtoListBeans() {
        if (getPadAdsConfigBean() != null && getPadAdsConfigBean().getResultInfo() != null) {
            return getPadAdsConfigBean().getResultInfo().getTastePadAdvertiseDtoList();
        }
        return null;
    }

    public PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean getPadExpireds() {
        if (getPadAdsConfigBean() != null && getPadAdsConfigBean().getResultInfo() != null) {
            return getPadAdsConfigBean().getResultInfo().getPadExpireInfoAndPopInfoDto();
        }
        return null;
    }

    /**
     * 返回广告平台
     */
    public String adsPlatform() {
        // A present DTO wins even when its platform is null. Only with no DTO is the "ad_platform"
        // value from the last init read, defaulting to "".
        if (getAdvertiseConfigDtoBean() != null) {
            return getAdvertiseConfigDtoBean().getAdvertisePlatform();
        }
        return SPCacheManager.getInstance().get("ad_platform","");
    }
    /**
     * 设置广告平台
     */
    public void setAdsPlatform(String adsPlatform) {

        // Null or empty input is stored as "", so the cache never holds null.
        SPCacheManager.getInstance().putString("ad_platform", StringUtil.isEmpty(adsPlatform) ? "" : adsPlatform);
    }

    /**
     * 初始化
     */
    public void init(PadAdsConfigBean padAdsConfigBean) {
        // The bean is replaced before any check, so init(null) clears it. The DTO is only replaced
        // when result info exists, so after init(null) getAdvertiseConfigDtoBean still returns the
        // earlier DTO.
        setPadAdsConfigBean(padAdsConfigBean);
        if (getPadAdsConfigBean() != null && getPadAdsConfigBean().getResultInfo() != null) {
            PadAdsConfigBean.ResultInfoBean resultInfoBean = getPadAdsConfigBean().getResultInfo();
            if (resultInfoBean != null) {
                PadAdsConfigBean.ResultInfoBean.AdvertiseConfigDtoBean advertiseConfigDtoBean = resultInfoBean.getAdvertiseConfigDto();
                // Stored even when null, so result info without a DTO sends the DTO-based getters
                // to their cached values.
                setAdvertiseConfigDtoBean(advertiseConfigDtoBean);
                // The cache is written only when a DTO exists, so it keeps the last known values
                // across responses that lack one.
                if (advertiseConfigDtoBean != null) {
                    setAdsPlatform(advertiseConfigDtoBean.getAdvertisePlatform());
                    setPadAdsId(advertiseConfigDtoBean.getAdvertiseId());
                    setActivityType(advertiseConfigDtoBean.getActivitiesType());
                }
            }
        }
    }

    /**
     * 设置广告id
     */
    public void setPadAdsId(String padAdsId) {

        SPCacheManager.getInstance().putString("ad_pad_id", StringUtil.isEmpty(padAdsId) ? "" : padAdsId);
    }

    /**
     * 返回广告id，没有广告配置时返回缓存的值
     */
    public String getPadAdsId() {
        // As in adsPlatform, the DTO's id is returned even when null; the "ad_pad_id" cache is
        // used only when there is no DTO.
        if (getAdvertiseConfigDtoBean() != null) {
            return getAdvertiseConfigDtoBean().getAdvertiseId();
        }
        return SPCacheManager.getInstance().get("ad_pad_id","");
    }


    /**
     * 返回广告类型
     */
    public String getActivityType() {
        if (getAdvertiseConfigDtoBean() != null) {
            return getAdvertiseConfigDtoBean().getActivitiesType();
        }

        // Defaults to "0" when nothing is cached. But setActivityType stores "" for empty input,
        // and after that this returns "" rather than "0".
        return SPCacheManager.getInstance().get("ad_reward_type","0");
    }

    /**
     * 设置广告活动类型
     */
    public void setActivityType(String activityType) {

        SPCacheManager.getInstance().putString("ad_reward_type", StringUtil.isEmpty(activityType) ? "" : activityType);

    }

    /**
     * True only when the expiry data has a non-empty type equal to "0". Example: type "1", null or
     * "" all give false, as does missing expiry data.
     */
    public boolean isFreeTypeDialog() {
        String type = null;
        if (getPadExpireds() != null) {
            type = getPadExpireds().getType();
            LoggerDebug.i("PadExpiredPayTipHelper", "判断弹窗类型：" + type);
            if (!StringUtil.isEmpty(type)) {
                return "0".equals(type);
            }
        }
        return false;
    }

    /**
     * 返回过期列表中的第一台设备
     */
    public PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.PadExpireTimeDtoListBean getFirstPad() {
        // Returns element 0, or null when the expiry data or its list is missing or the list is
        // empty.
        if (getPadExpireds() != null && getPadExpireds().getPadExpireTimeDtoList() != null) {
            if (getPadExpireds().getPadExpireTimeDtoList().size() > 0) {
                return getPadExpireds().getPadExpireTimeDtoList().get(0);
            }
        }
        return null;
    }

    /**
     * 获取列表第一个有入选机型的优惠券
     */

    public PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean getFirstPadByCoupon() {
        // Walks the coupons in list order and returns the first whose supported-pad list is
        // non-null and non-empty. Coupons with no pads are skipped.
        List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean> couponListDTOBeans = getCoupons();
        if (couponListDTOBeans != null && !couponListDTOBeans.isEmpty()) {
            for (PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean couponList : couponListDTOBeans) {
                List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean.SupportPadListBean> supportPadList = couponList.getSupportPadList();
                if (supportPadList != null && supportPadList.size() > 0) {
                    return couponList;
                }
            }
        }


        return null;
    }

    /**
     * 传递指定的券id获取其支持机型的第一个机型
     */
    public PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean.SupportPadListBean getPadByCupon(String couponTypeId) {

        List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean> couponListDTOBeans = getCoupons();
        if (couponListDTOBeans != null) {
            for (int i = 0; i < couponListDTOBeans.size(); i++) {
                PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean couponListDTOBean = couponListDTOBeans.get(i);
                // The coupon's type id is turned into text with String.valueOf, so argument "12"
                // matches id 12. A null argument never matches.
                if (String.valueOf(couponListDTOBean.getCouponTypeId()).equals(couponTypeId)) {
                    List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean.SupportPadListBean> supportPadList = couponListDTOBean.getSupportPadList();
                    // A matching coupon with no supported pads does not end the loop; later
                    // coupons with the same id are still checked.
                    if (supportPadList != null && supportPadList.size() > 0) {
                        return supportPadList.get(0);
                    }
                }
            }
        }
        return null;
    }


    public List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean> getCoupons() {
        // Null is returned both when there is no expiry data and when it has no coupon list.
        if (getPadExpireds() != null && getPadExpireds().getCouponList() != null) {
            return getPadExpireds().getCouponList();
        }
        return null;

    }

    /**
     * The popup's coupon message, or "" when the expiry data or popup info is missing.
     */
    public String couponTitle() {
        if (getPadExpireds() != null && getPadExpireds().getPopInfoDto() != null) {
            return getPadExpireds().getPopInfoDto().getCouponMessage();
        }
        return "";
    }

    /**
     * A missing popup gives 0, which callers cannot tell apart from a real id of 0.
     */
    public int getPopActivitiesId() {
        if (getPadExpireds() != null && getPadExpireds().getPopInfoDto() != null) {
            return getPadExpireds().getPopInfoDto().getPopActivitiesId();
        }
        return 0;
    }


    /**
     * Not used anywhere in this class; getConfig reports through PadActivityInfoView instead.
     */
    public interface OnConfigListener {
        void onConfigCompile(PadAdsConfigBean padAdsConfigBean);

        void onConfigFail(int status, String msg);
    }
}

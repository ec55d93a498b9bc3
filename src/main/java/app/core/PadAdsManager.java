/*
 * Holds one process-wide copy of the pad activity ad config and answers queries about it.
 * requestActivityConfig asks a presenter for the config; success hands the bean to updateConfig
 * and the config-specific failure hands it null. updateConfig stores the bean, caches its
 * advertise DTO and persists the platform, id and reward type to MmkvStore, so getRewardType and
 * getAdvertiseId2 can fall back to stored values when no DTO is cached. The other getters walk the
 * nested result info level by level and return empty, zero or null when any level is missing.
 */
package app.core;

import android.content.Context;

import com.brivitor.ads.bean.AdsConfigBean;
import com.brivitor.ads.bean.PadAdsConfigBean;
import com.brivitor.adsapi.presenter.imp.PadActivityInfoPresenterImp;
import com.brivitor.adsapi.view.PadActivityInfoView;
import com.brivitor.aop.util.LoggerDebug;

import java.util.List;

/**
 * <p>
 * Description : Singleton holding the pad activity ad config.
 * </p>
 */
public class PadAdsManager {

    public PadAdsConfigBean padAdsConfig;
    /**
     * Set by updateConfig only when result info exists, so a null config from a failed request
     * leaves the previously cached DTO in place.
     */
    public PadAdsConfigBean.ResultInfoBean.AdvertiseConfigDtoBean advertiseConfigDto;

    public boolean enabled = true;

    public static PadAdsManager instance;

    /**
     * Lazily creates the single instance, rechecking inside the class lock so two first callers
     * racing past the outer check don't both construct one.
     */
    public static PadAdsManager getInstance() {
        if(instance == null) {
            synchronized (PadAdsManager.class) {
                if(instance == null) {
                    instance = new PadAdsManager();
                }
            }
        }
        return instance;
    }

    public void requestActivityConfig(Context context) {
        // Only the PadAdsConfigBean success callback and onPadActivityConfigFail reach
        // updateConfig. The AdsConfigBean overload, generic errors, request failures and the
        // loading hooks are ignored.
        PadActivityInfoPresenterImp padActivityInfoPresenter = new PadActivityInfoPresenterImp(new PadActivityInfoView() {
            @Override
            public void onPadActivityConfig(AdsConfigBean adsConfigBean) {
            }

            @Override
            public void onPadActivityConfig(PadAdsConfigBean padAdsConfigBean) {
                updateConfig(padAdsConfigBean);
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onPadActivityConfigFail(int code, String msg) {
                updateConfig(null);
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onRequestFail(int code, String msg) {
            }
        });
        padActivityInfoPresenter.getActivityInfo(context);
    }

    @SuppressWarnings("all")
    public void updateConfig(PadAdsConfigBean padAdsConfigBean) {
        // Update ad config
        setPadAdsConfig(padAdsConfigBean);
        if(getPadAdsConfig() != null) {
            PadAdsConfigBean.ResultInfoBean resultInfo = getPadAdsConfig().getResultInfo();
            if(resultInfo != null) {
                PadAdsConfigBean.ResultInfoBean.AdvertiseConfigDtoBean advertiseConfigDto = resultInfo.getAdvertiseConfigDto();
                setAdvertiseConfigDto(advertiseConfigDto);
                // The save methods below turn blank values into empty strings, so the stored keys
                // never hold null.
                if(advertiseConfigDto != null) {
                    savePlatform(advertiseConfigDto.getAdvertisePlatform());
                    saveAdvertiseId(advertiseConfigDto.getAdvertiseId());
                    saveRewardType(advertiseConfigDto.getActivitiesType());
                }
            }
        }
    }

    public void saveAdvertiseId(String advertiseId) {
        // These keys are read back by getAdvertiseId2, and the two below by getRewardType, when no
        // DTO is cached.
        app.core.MmkvStore.putString2("ad_pad_id", StringUtils.isBlank(advertiseId) ? "" : advertiseId);
    }

    public void savePlatform(String platform) {
        app.core.MmkvStore.putString2("ad_platform", StringUtils.isBlank(platform) ? "" : platform);
    }

    public void saveRewardType(String rewardType) {
        app.core.MmkvStore.putString2("ad_reward_type", StringUtils.isBlank(rewardType) ? "" : rewardType);
    }

    /**
     * True only when the expire/pop info's type is exactly "0". A missing config, missing info or
     * blank type gives false.
     */
    public boolean isExpiredPayPopup() {
        boolean expiredFlag = false;
        if(getExpireInfoAndPopInfo() != null) {
            String type = getExpireInfoAndPopInfo().getType();
            LoggerDebug.i("PadExpiredPayTipHelper", "\u5224\u65ad\u5f39\u7a97\u7c7b\u578b\uff1a" + type);
            if(!StringUtils.isBlank(type) && "0".equals(type)) {
                expiredFlag = true;
            }
        }
        return expiredFlag;
    }

    public PadAdsConfigBean getPadAdsConfig() {
        return padAdsConfig;
    }

    /**
     * Returns the first entry of the expire-time list, or null when the config, its info or the
     * list is missing or empty.
     */
    public PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.PadExpireTimeDtoListBean getExpireTimeInfo() {
        PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean padExpireInfoAndPopInfoDto = getExpireInfoAndPopInfo();
        if(padExpireInfoAndPopInfoDto != null) {
            List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.PadExpireTimeDtoListBean> padExpireTimeDtoList = padExpireInfoAndPopInfoDto.getPadExpireTimeDtoList();
            if(padExpireTimeDtoList != null && padExpireTimeDtoList.size() > 0) {
                return padExpireTimeDtoList.get(0);
            }
        }
        return null;
    }

    /**
     * The expire and popup getters share this walk, and each call re-reads the current config
     * field, so their results follow the latest updateConfig.
     */
    public PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean getExpireInfoAndPopInfo() {
        PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean padExpireInfoAndPopInfoDto = null;
        if(getPadAdsConfig() != null) {
            PadAdsConfigBean.ResultInfoBean resultInfo = getPadAdsConfig().getResultInfo();
            if(resultInfo != null) {
                padExpireInfoAndPopInfoDto = resultInfo.getPadExpireInfoAndPopInfoDto();
            }
        }
        return padExpireInfoAndPopInfoDto;
    }

    /**
     * Returns 0 when there is no pop info, which callers cannot tell apart from a real id of 0.
     */
    public int getPopActivitiesId2() {
        int popActivitiesId = 0;
        if (getExpireInfoAndPopInfo() != null) {
            PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.PopInfoDtoBean popInfoDto = getExpireInfoAndPopInfo().getPopInfoDto();
            if (popInfoDto != null) {
                popActivitiesId = popInfoDto.getPopActivitiesId();
            }
        }
        return popActivitiesId;
    }

    /**
     * Returns "" when no DTO is cached; otherwise it returns the DTO's title unchanged.
     */
    public String getTitle2() {
        String title = "";
        PadAdsConfigBean.ResultInfoBean.AdvertiseConfigDtoBean advertiseConfigDto = getAdvertiseConfigDto();
        if (advertiseConfigDto != null) {
            title = advertiseConfigDto.getTitle();
        }
        return title;
    }

    /**
     * Returns the raw coupon list or null, and callers cast each element to CouponListDTOBean.
     */
    public List getCouponList2() {
        if(getExpireInfoAndPopInfo() != null) {
            if(getExpireInfoAndPopInfo() != null && getExpireInfoAndPopInfo().getCouponList() != null) {
                return getExpireInfoAndPopInfo().getCouponList();
            }
        }
        return null;
    }

    public String getCouponMessage2() {
        String couponMessage = "";
        if(getExpireInfoAndPopInfo() != null) {
            if (getExpireInfoAndPopInfo().getPopInfoDto() != null) {
                couponMessage = getExpireInfoAndPopInfo().getPopInfoDto().getCouponMessage();
            }
        }
        return couponMessage;
    }

    /**
     * Reads straight from the result info, independent of the expire/pop info.
     */
    public List getTasteAdvertiseList() {
        PadAdsConfigBean padAdsConfig = getPadAdsConfig();
        if(padAdsConfig != null) {
            PadAdsConfigBean.ResultInfoBean resultInfoBean = padAdsConfig.getResultInfo();
            if (resultInfoBean != null) {
                return resultInfoBean.getTastePadAdvertiseDtoList();
            }
        }
        return null;
    }

    public void setPadAdsConfig(PadAdsConfigBean padAdsConfig) {
        this.padAdsConfig = padAdsConfig;
    }

    /**
     * Scans coupons in list order and compares String.valueOf of each type id to the argument, so
     * a numeric id 12 matches "12". A matching coupon with an empty pad list is passed over and
     * the scan goes on. The first pad of the first match that has pads is returned, or null if
     * there is none.
     */
    public PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean.SupportPadListBean getSupportPadByCouponType(String couponTypeId) {
        List list = getCouponList2();
        PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean couponBean;
        if(list != null) {
            for(int i = 0; i < list.size(); i++) {
                couponBean = (PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean) list.get(i);
                if(String.valueOf(couponBean.getCouponTypeId()).equals(couponTypeId)) {
                    List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean.SupportPadListBean> supportPadList
                            = couponBean.getSupportPadList();
                    if(supportPadList != null && supportPadList.size() > 0) {
                        return supportPadList.get(0);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Picks the first coupon, of any type, that has at least one supported pad.
     */
    public PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean getAvailableCoupon() {
        List list = getCouponList2();
        PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean couponBean;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                couponBean = (PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean) list.get(i);
                List<PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean.SupportPadListBean> supportPadList
                        = couponBean.getSupportPadList();
                if (supportPadList != null && supportPadList.size() > 0) {
                    return couponBean;
                }
            }
        }
        return null;
    }

    /**
     * Get ad type, falling back to the stored value.
     */
    public String getRewardType() {
        // A cached DTO wins even when its activities type is blank. The stored value, defaulting
        // to "0", is used only when no DTO has been cached.
        PadAdsConfigBean.ResultInfoBean.AdvertiseConfigDtoBean dtoBean = getAdvertiseConfigDto();
        if(dtoBean != null) {
            return dtoBean.getActivitiesType();
        } else {
            return MmkvStore.getString2("ad_reward_type", "0");
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getAdvertiseId2() {
        // As with getRewardType, a cached DTO takes precedence over the stored id, whose default
        // is "".
        PadAdsConfigBean.ResultInfoBean.AdvertiseConfigDtoBean dtoBean = getAdvertiseConfigDto();
        if(dtoBean != null) {
            return dtoBean.getAdvertiseId();
        } else {
            return MmkvStore.getString2("ad_pad_id", "");
        }
    }

    public PadAdsConfigBean.ResultInfoBean.AdvertiseConfigDtoBean getAdvertiseConfigDto() {
        return advertiseConfigDto;
    }

    public void setAdvertiseConfigDto(PadAdsConfigBean.ResultInfoBean.AdvertiseConfigDtoBean advertiseConfigDto) {
        this.advertiseConfigDto = advertiseConfigDto;
    }
}

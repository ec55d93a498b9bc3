/*
 * Selects a reward-ad provider for a request and forwards initialisation to it, through one lazily
 * created shared instance. buildRequest turns a stored ad configuration into an AdsRequestBean,
 * initAds maps that bean's platform to one provider singleton and initialises it, and release and
 * recycleAdProvider pass lifecycle calls to whichever provider was set last. The provider field is
 * the only state and is shared by every caller of getInstance. getThirdPosId derives the
 * placement id from a request bean.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;

import com.brivitor.ads.bean.AdConfig;
import com.brivitor.ads.bean.AdsRequestBean;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.baseads.interfact.AdsInterfact;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.googleads.helper.GoogleAdsRewardManager;
import com.brivitor.pangleads.PangleAdsRewardManager;
import com.brivitor.unityads.manager.UnityAdsRewardPlayManager;

public class AdsManager {
    public static final String logTag = "q5";

    public static AdsManager instance;

    /**
     * Holds the most recently chosen provider; release and recycleAdProvider delegate to it and
     * never clear it.
     */
    public AdsInterfact adProvider = null;

    public static AdsManager getInstance() {
        if (instance == null) {
            synchronized (AdsManager.class) {
                if (instance == null) {
                    instance = new AdsManager();
                }
            }
        }
        return instance;
    }

    public void initAds(Activity activity, AdsRequestBean adsRequestBean, AdCallback adManager, boolean googleToggle) {
        // The current provider is recycled before the request is checked, so even a null or
        // typeless request recycles it.
        recycleAdProvider();
        if (adsRequestBean == null) {
            return;
        }
        if (adsRequestBean.getAdsType() == null) {
            return;
        }
        switch (adsRequestBean.getAdsType()) {
            case GOOGLE_ADS:
                adProvider = GoogleAdsRewardManager.getInstance();
                break;
            case PANGLE_ADS:
                adProvider = PangleAdsRewardManager.getInstance();
                break;
            case UNITY_ADS:
                adProvider = UnityAdsRewardPlayManager.getInstance();
                break;
            default:
                break;
        }
        if (adProvider != null) {
            LoggerDebug.i(logTag, "初始化");
            adProvider.init(activity, adsRequestBean, adManager, googleToggle);
        }
    }

    public void release() {
        if (adProvider != null) {
            adProvider.recycle();
        }
    }

    public void recycleAdProvider() {
        if (adProvider != null) {
            adProvider.recycle();
        }
    }

    public static AdsRequestBean buildRequest(AdsConfigEntity bean, String posKey, String googlePara, String googleAdsPara) {
        if (bean == null) {
            return null;
        }
        AdsPlatform adsPlatform;
        String platform = bean.getPlatform();
        // Platform checks run in this order, and a platform string that none of them accepts
        // yields null instead of a request.
        if (AdConfig.isPangle(platform)) {
            adsPlatform = AdsPlatform.PANGLE_ADS;
        } else if (AdConfig.isGoogle(platform)) {
            adsPlatform = AdsPlatform.GOOGLE_ADS;
        } else if (AdConfig.isUnity(platform)) {
            adsPlatform = AdsPlatform.UNITY_ADS;
        } else {
            return null;
        }
        AdsRequestBean adsRequestBean = new AdsRequestBean();
        adsRequestBean.setAdsType(adsPlatform);
        adsRequestBean.setUserId(UserSession.getInstance().getUserId());
        adsRequestBean.setLanguage(DeviceInfo.getLanguage());
        adsRequestBean.setAdPlatform(AdConfig.mAdPlatformInfo);
        adsRequestBean.setPosKey(posKey);
        adsRequestBean.setExtraData(bean.getExtraData());
        adsRequestBean.setThirdAppId(bean.getThirdAppId());
        adsRequestBean.setThirdPosId(bean.getThirdPosId());
        // The config id is turned into text with String.valueOf, so a value of 42 becomes "42".
        adsRequestBean.setAdConfigId(String.valueOf(bean.getAdConfigId()));
        // Google takes googleAdsPara as custom data while Unity and Pangle take googlePara, and
        // type "1" is set only for Google and Unity.
        if (adsPlatform == AdsPlatform.GOOGLE_ADS) {
            adsRequestBean.setCustomData(googleAdsPara);
            adsRequestBean.setType("1");
        } else if (adsPlatform == AdsPlatform.UNITY_ADS) {
            adsRequestBean.setCustomData(googlePara);
            adsRequestBean.setType("1");
        } else {
            adsRequestBean.setCustomData(googlePara);
        }

        return adsRequestBean;
    }

    public String getThirdPosId(AdsRequestBean adConfig) {
        if (adConfig == null) {
            return "";
        }
        String posId;
        // With no platform info or an empty third-party position id, the bean's own id is used
        // instead; an empty result gives "" and anything else is trimmed, so " 123 " returns
        // "123".
        if (adConfig.getAdPlatform() == null || TextUtils.isEmpty(adConfig.getAdPlatform().getThirdPosId())) {
            posId = adConfig.getId();
        } else {
            if (adConfig.getAdPlatform() == null || TextUtils.isEmpty(adConfig.getAdPlatform().getThirdPosId())) {
                posId = "";
            } else {
                posId = adConfig.getAdPlatform().getThirdPosId();
            }
        }
        if (TextUtils.isEmpty(posId)) {
            return "";
        }
        return posId.trim();
    }
}

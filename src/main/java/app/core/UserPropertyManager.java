/*
 * Holds the user's attribution and device identifiers in a lazily created in-memory bean, with
 * most fields also written to MmkvStore. Each getter prefers the in-memory value and falls back to
 * the stored string when it is empty, so values survive a restart. setUtmParams writes source,
 * medium, campaign and channel to the main bean, then the same values to a separate temporary bean
 * that is never persisted. Setters differ on empty input: some skip it and some store "".
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.channel.bean.UserPropertyBean;

/**
 * 用户属性（utm参数、androidId等）管理类
 *
 */

public class UserPropertyManager {

    private static final String LOG_TAG = "UserPropertyManager";

    private static final String ANDROID_ID_KEY = "android_id_key";
    private static final String GPS_AD_ID_KEY = "gpd_ad_id_key";
    private static final String AD_ID_KEY = "ad_id_key";
    private static final String SOURCE_KEY = "source_key";
    private static final String MEDIUM_KEY = "medium_key";
    private static final String CAMPAIGN_KEY = "campaign_key";

    /**
     * Double-checked locking; volatile makes the published instance fully visible to other
     * threads.
     */
    private static volatile UserPropertyManager instance;

    /**
     * Created lazily by the first setter call; it stays null until then, so getters must tolerate
     * null.
     */
    private volatile UserPropertyBean userProperty;
    private UserPropertyBean tempProperty;

    public static UserPropertyManager getInstance() {
        if (instance == null) {
            synchronized (UserPropertyManager.class) {
                if (instance == null) {
                    instance = new UserPropertyManager();
                }
            }
        }
        return instance;
    }

    public String getAdId() {
        String adId = "";
        if (userProperty != null) {
            adId = userProperty.getAdId();
            if (!StringUtils.isEmpty(adId)) {
                return adId;
            }
        }
        // The stored fallback defaults to "" when nothing was saved.
        adId = MmkvStore.getString2(AD_ID_KEY, "");
        return adId;
    }

    public String getAndroidId() {
        String androidId = "";
        if (userProperty != null) {
            androidId = userProperty.getAndroidId();
            if (!StringUtils.isEmpty(androidId)) {
                return androidId;
            }
        }
        androidId = MmkvStore.getString2(ANDROID_ID_KEY, "");
        return androidId;
    }

    public String getCampaign() {
        String campaign = "";
        if (userProperty != null) {
            campaign = userProperty.getCampaign();
            if (!StringUtils.isEmpty(campaign)) {
                return campaign;
            }
        }
        campaign = MmkvStore.getString2(CAMPAIGN_KEY, "");
        return campaign;
    }

    public String getGpsAdId() {
        String gpdAdId = "";
        if (userProperty != null) {
            gpdAdId = userProperty.getGpsAdId();
            if (!StringUtils.isEmpty(gpdAdId)) {
                return gpdAdId;
            }
        }
        gpdAdId = MmkvStore.getString2(GPS_AD_ID_KEY, "");
        return gpdAdId;
    }

    public String getMedium() {
        String medium = "";
        if (userProperty != null) {
            medium = userProperty.getMedium();
            if (!StringUtils.isEmpty(medium)) {
                return medium;
            }
        }
        medium = MmkvStore.getString2(MEDIUM_KEY, "");
        return medium;
    }

    public String getSource() {
        String source = "";
        if (userProperty != null) {
            source = userProperty.getSource();
            // A source containing "not%20set" is treated as missing and falls through to the
            // stored value.
            if (!StringUtils.isEmpty(source) && !source.contains("not%20set")) {
                return source;
            }
        }
        // With nothing stored, the default depends on the package type: "google-play" for the
        // global package, otherwise "officialsite".
        source = MmkvStore.getString2(SOURCE_KEY, ChannelManager.getInstance().isGlobalPackage() ? "google-play" : "officialsite");
        return source;
    }

    public UserPropertyBean getUserProperty() {
        return userProperty;
    }

    public void setUtmParams(String source, String medium, String campaign, String channel) {
        setSource(source);
        setMedium(medium);
        setCampaign(campaign);

        setChannel(channel);

        // The temporary copies get the same values but are only kept in memory.
        setTempSource(source);
        setTempMedium(medium);
        setTempCampaign(campaign);

        setTempChannel(channel);
    }

    public void logUserProperty() {
        AppLogger.log(LOG_TAG, "当前utm参数：" + userProperty);
    }

    public void fetchAndroidId(Context context) {
        //已满足条件且已有androidId时不再重新获取
        if(!DeviceInfo.isInitialized(context) || StringUtils.isEmpty(getAndroidId())){
            try {
                @SuppressLint("HardwareIds")
                String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                setAndroidId(androidID);
            } catch (Throwable e) {
                AppLogger.log(LOG_TAG, e.toString());
            }
        }
    }

    /**
     * Creates the bean even for empty input, but an empty id is neither set nor persisted, so the
     * previous stored id survives.
     */
    public void setAndroidId(String androidId) {
        if (userProperty == null) {
            userProperty = new UserPropertyBean();
        }
        if (StringUtils.isEmpty(androidId)) {
            return;
        }
        AppLogger.log(LOG_TAG, "设置androidId：" + androidId);
        userProperty.setAndroidId(androidId);
        MmkvStore.putString2(ANDROID_ID_KEY, androidId);
    }


    /**
     * Like setAndroidId: an empty id is neither set nor persisted.
     */
    public void setAdId(String adId) {
        if (userProperty == null) {
            userProperty = new UserPropertyBean();
        }
        if (StringUtils.isEmpty(adId)) {
            return;
        }
        AppLogger.log(LOG_TAG, "设置adId：" + adId);
        userProperty.setAdId(adId);
        MmkvStore.putString2(AD_ID_KEY, adId);
    }

    public void setGpsAdId(String gpsAdId) {
        if (userProperty == null) {
            userProperty = new UserPropertyBean();
        }
        if (StringUtils.isEmpty(gpsAdId)) {
            return;
        }
        AppLogger.log(LOG_TAG, "设置gpsAdId：" + gpsAdId);
        userProperty.setGpsAdId(gpsAdId);
        MmkvStore.putString2(GPS_AD_ID_KEY, gpsAdId);
    }

    public void setCampaign(String campaign) {
        // Null or empty becomes "", which overwrites the stored campaign. An empty call therefore
        // clears it, unlike setSource.
        campaign = StringUtils.isEmpty(campaign) ? "" : campaign;
        if (userProperty == null) {
            userProperty = new UserPropertyBean();
        }
        AppLogger.log(LOG_TAG, "设置campaign：" + campaign);
        userProperty.setCampaign(campaign);
        MmkvStore.putString2(CAMPAIGN_KEY, campaign);
    }

    public void setTempCampaign(String campaign) {
        campaign = StringUtils.isEmpty(campaign) ? "" : campaign;
        if (tempProperty == null) {
            tempProperty = new UserPropertyBean();
        }
        AppLogger.log(LOG_TAG, "设置campaign：" + campaign);
        tempProperty.setCampaign(campaign);
    }

    /**
     * Channel is kept in memory only and is not written to MmkvStore, so it does not survive a
     * restart.
     */
    public void setChannel(String channel) {
        if (userProperty == null) {
            userProperty = new UserPropertyBean();
        }
        if (StringUtils.isEmpty(channel)) {
            return;
        }
        AppLogger.log(LOG_TAG, "设置channel：" + channel);
        userProperty.setChannel(channel);
    }

    public void setTempChannel(String channel) {
        if (tempProperty == null) {
            tempProperty = new UserPropertyBean();
        }
        if (StringUtils.isEmpty(channel)) {
            return;
        }
        AppLogger.log(LOG_TAG, "设置channel：" + channel);
        tempProperty.setChannel(channel);
    }

    public void setMedium(String medium) {
        medium = StringUtils.isEmpty(medium) ? "" : medium;
        if (userProperty == null) {
            userProperty = new UserPropertyBean();
        }
        AppLogger.log(LOG_TAG, "设置medium：" + medium);
        userProperty.setMedium(medium);
        MmkvStore.putString2(MEDIUM_KEY, medium);
    }

    public void setTempMedium(String medium) {
        medium = StringUtils.isEmpty(medium) ? "" : medium;
        if (tempProperty == null) {
            tempProperty = new UserPropertyBean();
        }
        AppLogger.log(LOG_TAG, "设置medium：" + medium);
        tempProperty.setMedium(medium);
    }

    /**
     * Empty input returns before the bean is created and leaves the stored source untouched.
     */
    public void setSource(String source) {
        if (StringUtils.isEmpty(source)) {
            return;
        }
        if (userProperty == null) {
            userProperty = new UserPropertyBean();
        }
        AppLogger.log(LOG_TAG, "设置source：" + source);
        userProperty.setSource(source);
        MmkvStore.putString2(SOURCE_KEY, source);
    }

    public void setTempSource(String source) {
        if (StringUtils.isEmpty(source)) {
            return;
        }
        if (tempProperty == null) {
            tempProperty = new UserPropertyBean();
        }
        AppLogger.log(LOG_TAG, "设置source：" + source);
        tempProperty.setSource(source);
    }
}

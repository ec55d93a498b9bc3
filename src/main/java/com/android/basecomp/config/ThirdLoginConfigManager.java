/*
 * Lazily created singleton holding third-party login ids in memory inside one ThirdLoginConfig,
 * created on the first non-empty set. The global settings handler supplies only the Line id, while
 * the Facebook id comes through its setter, and the getters give fallback values when nothing is
 * set.
 */
package com.android.basecomp.config;

import android.text.TextUtils;

import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.bean.ThirdLoginConfig;

public class ThirdLoginConfigManager {


    private static volatile ThirdLoginConfigManager instance;


    public static ThirdLoginConfigManager getInstance() {
        if (instance == null) {
            synchronized (ThirdLoginConfigManager.class) {
                if (instance == null) {
                    instance = new ThirdLoginConfigManager();
                }
            }
        }
        return instance;
    }

    private ThirdLoginConfigManager() {

    }

    private ThirdLoginConfig thirdLoginConfig;

    /**
     * Empty or null ids are ignored, so a setter never clears an earlier value.
     */
    public void setFacebookId(String facebookId) {
        if (!TextUtils.isEmpty(facebookId)) {
            if (thirdLoginConfig == null) {
                thirdLoginConfig = new ThirdLoginConfig();
            }
            thirdLoginConfig.setFacebookId(facebookId);
        }
    }

    public void setLineChannelId(String lineChannelId) {
        if (!TextUtils.isEmpty(lineChannelId)) {
            if (thirdLoginConfig == null) {
                thirdLoginConfig = new ThirdLoginConfig();
            }
            thirdLoginConfig.setLineChannelId(lineChannelId);
        }
    }


    /**
     * Falls back to the built-in constant string when no config object exists or its Facebook id
     * is empty.
     */
    public String getFacebooklId() {
        if (thirdLoginConfig == null || TextUtils.isEmpty(thirdLoginConfig.getFacebookId())) {
            return "fbYOUR_FACEBOOK_APP_ID";
        }
        return thirdLoginConfig.getFacebookId();
    }

    /**
     * Returns an empty string only when no config object exists; if setFacebookId alone created
     * it, this returns whatever ThirdLoginConfig holds for the Line id.
     */
    public String getLineChannelId() {
        if (thirdLoginConfig != null) {
            return thirdLoginConfig.getLineChannelId();
        }
        return "";
    }


    /**
     * The bean must not be null; a missing switch object or an empty Line client id leaves the
     * stored Line id unchanged.
     */
    public void handle(GlobalSettingBean globalSettingBean) {
        GlobalSettingBean.ThirdSwitchDtoBean thirdSwitchDtoBean = globalSettingBean.getThirdSwitchDtoBean();
        if (thirdSwitchDtoBean != null) {
            if (!TextUtils.isEmpty(thirdSwitchDtoBean.getLineClientId())) {
                setLineChannelId(thirdSwitchDtoBean.getLineClientId());
            }
        }
    }
}

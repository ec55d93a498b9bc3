/*
 * Lazily created singleton that persists the sign-in switch from the global settings bean as a
 * boolean and reads it back.
 */
package com.android.basecomp.config;

import android.text.TextUtils;

import com.android.basecomp.bean.GlobalSettingBean;

import app.core.MmkvStore;

public class SignInConfigManager {

    private static volatile SignInConfigManager instance;

    public static SignInConfigManager getInstance() {
        if (instance == null) {
            synchronized (SignInConfigManager.class) {
                if (instance == null) {
                    instance = new SignInConfigManager();
                }
            }
        }
        return instance;
    }

    private SignInConfigManager() {

    }


    /**
     * Always writes: a null bean or any checkSwitch other than exactly "1" stores false, so a
     * later bean can turn the switch off.
     */
    public void handle(GlobalSettingBean globalSettingBean) {
        MmkvStore.putBoolean2("sign_in", globalSettingBean != null &&
                !TextUtils.isEmpty(globalSettingBean.getCheckSwitch()) &&
                "1".equals(globalSettingBean.getCheckSwitch()));

    }




    /**
     * False until handle has run once.
     */
    public boolean isOpen() {
        return MmkvStore.getBoolean2("sign_in", false
        );
    }


}

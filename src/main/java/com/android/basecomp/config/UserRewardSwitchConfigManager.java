/*
 * Lazily created singleton that persists the user reward switch from the global settings bean as a
 * boolean and reads it back.
 */
package com.android.basecomp.config;

import com.android.basecomp.bean.GlobalSettingBean;

import app.core.MmkvStore;

public class UserRewardSwitchConfigManager {

    public static UserRewardSwitchConfigManager getInstance() {
        if (instance == null) {
            synchronized (PadFunctionConfigManager.class) {
                if (instance == null) {
                    instance = new UserRewardSwitchConfigManager();
                }
            }
        }
        return instance;
    }


    private static volatile UserRewardSwitchConfigManager instance;


    private UserRewardSwitchConfigManager() {

    }


    /**
     * A null bean keeps the stored value; otherwise only a rewardSwitch of exactly "1" stores
     * true.
     */
    public void handle(GlobalSettingBean bean) {
        if (null != bean) {

            MmkvStore.putBoolean2("user_reward_witch_key",
                    "1".equals(bean.getRewardSwitch()));
        }
    }


    /**
     * False until handle has stored a value.
     */
    public boolean isRewardOpen(){
        return MmkvStore.getBoolean2("user_reward_witch_key",
                false);
    }

}

/*
 * Lazily created singleton that turns the coupon switch from the global settings bean into a
 * persisted boolean and reads it back, so the flag survives restarts.
 */
package com.android.basecomp.config;

import com.android.basecomp.bean.GlobalSettingBean;

import app.core.MmkvStore;

public class CouponSwitchConfigManager {

    public static CouponSwitchConfigManager getInstance() {
        if (instance == null) {
            synchronized (PadFunctionConfigManager.class) {
                if (instance == null) {
                    instance = new CouponSwitchConfigManager();
                }
            }
        }
        return instance;
    }


    private static volatile CouponSwitchConfigManager instance;


    private CouponSwitchConfigManager() {

    }


    /**
     * A null bean leaves the stored value untouched; any value other than exactly "1", including
     * null, stores false.
     */
    public void handle(GlobalSettingBean bean) {
        if (null != bean) {

            MmkvStore.putBoolean2("coupon_switch_key",
                    "1".equals(bean.getCouponSwitch()));
        }
    }




    /**
     * Returns false until handle has stored a value.
     */
    public boolean isCouponOpen(){
        return MmkvStore.getBoolean2("coupon_switch_key",
                false);
    }

}

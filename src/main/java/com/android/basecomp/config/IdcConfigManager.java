/*
 * Keeps the IDC option flag in persistent storage under one key, written either directly through
 * set or from the global settings bean through handle, and read through isCloseIdcOption.
 */
package com.android.basecomp.config;

import com.android.basecomp.bean.GlobalSettingBean;

import app.core.MmkvStore;

public class IdcConfigManager {

    private static IdcConfigManager mInstance;

    public static IdcConfigManager getInstance() {
        if (mInstance == null) {
            synchronized (IdcConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new IdcConfigManager();
                }
            }
        }
        return mInstance;
    }

    public void set(boolean isOpen) {
        MmkvStore.putBoolean2("idc_option_switch",
                isOpen);

    }

    /**
     * Returns false when nothing has been stored yet.
     */
    public boolean isCloseIdcOption(){
        return MmkvStore.getBoolean2("idc_option_switch",
                false);
    }

    /**
     * A null bean, which is what a failed settings fetch passes, forces false; otherwise the flag
     * is true only when getAccountMachineFlag is exactly "1".
     */
    public void handle(GlobalSettingBean bean) {
        if (null != bean) {
            MmkvStore.putBoolean2("idc_option_switch",
                    "1".equals(bean.getAccountMachineFlag()));
        } else {
            MmkvStore.putBoolean2("idc_option_switch",
                    false);
        }
    }

}

/*
 * Turns the batch install switch from the global settings into a boolean stored in MmkvStore,
 * which isOpenBatchInstall reads back with false as the default.
 */
package com.android.basecomp.config.helper;

import com.android.basecomp.bean.GlobalSettingBean;

import app.core.MmkvStore;

public class BatchInstalltionHelper {

    public static void handle(GlobalSettingBean  globalsettingbean){
        if(globalsettingbean!=null){
            String  batchInstallSwitch = globalsettingbean.getBatchInstallSwitch();
            // Only the exact string "1" enables it; null or any other value stores false.
            boolean openBatch="1".equals(batchInstallSwitch);
            MmkvStore.putBoolean2("batch_install_switch",openBatch);
        }
    }

    public static boolean isOpenBatchInstall(){
        return  MmkvStore.getBoolean2("batch_install_switch",false);
    }
}

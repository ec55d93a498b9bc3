/*
 * Stores the pad control switch from the global settings as a string and answers whether it is on,
 * treating a value never stored as on.
 */
package com.android.basecomp.config;

import android.text.TextUtils;

import com.android.basecomp.bean.GlobalSettingBean;

import app.core.MmkvStore;

public class PadPlayIPConfigManager {

    public static void handle(GlobalSettingBean bean){
        if(bean!=null){
            String padControlSwitch= bean.getPadControlSwitch();
            // An empty or null value keeps the previously stored setting instead of overwriting
            // it.
            if(!TextUtils.isEmpty(padControlSwitch)){
                MmkvStore.putString2("config_ip_limit_switch",padControlSwitch);
            }
        }
    }

    public static boolean isPadPlayOpenIP(){
        // The default "1" makes the check return true before handle has ever stored a value.
        return "1".equals(MmkvStore.getString2("config_ip_limit_switch","1"));
    }

}

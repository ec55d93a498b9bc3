/*
 * Stores whether the Google subscription switch in the global settings equals "1" as a boolean in
 * MmkvStore. isOn reads that value back, defaulting to false.
 */
package com.android.basecomp.config.helper;

import com.android.basecomp.bean.GlobalSettingBean;

import app.core.AppConfig2;
import app.core.MmkvStore;
import app.core.StringUtils;

public class SubPaySwitchHelper {
    public static void handle(GlobalSettingBean globalSettingBean){
        // The bean is used without a null check, so callers must pass a non-null one.
        String  showRegisterStr=globalSettingBean.getShowGoogleSub();
        boolean  state=false;
        if(StringUtils.isEmpty(showRegisterStr)){
            state=false;
        }else{
            if("1".equals(showRegisterStr)){
                state=true;
            }
        }

        // state stays false unless the value is exactly "1".
        MmkvStore.putBoolean2("google_sub_pay_siwtch",state);
    }

    public static boolean  isOn(){
        return MmkvStore.getBoolean2("google_sub_pay_siwtch",false);
    }
}

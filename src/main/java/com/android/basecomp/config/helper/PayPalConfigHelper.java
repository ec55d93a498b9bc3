/*
 * Normalises the PayPal version switch from the global settings into AppConfig2.paypalState, which
 * is always either "1" or "0" after handle. isPaypalOn checks it for "1".
 */
package com.android.basecomp.config.helper;

import com.android.basecomp.bean.GlobalSettingBean;

import app.core.AppConfig2;
import app.core.StringUtils;

public class PayPalConfigHelper {


    public static void handle(GlobalSettingBean globalSettingBean){
        if(globalSettingBean!=null) {
            String  paypalVersionSwitch = globalSettingBean.getPaypalVersionSwitch();
            if(!StringUtils.isEmpty(paypalVersionSwitch)){
                // Only "1" turns it on. A null bean, an empty switch or any other value such as
                // "2" stores "0".
                if("1".equals(paypalVersionSwitch)){
                    AppConfig2.paypalState="1";
                }else{
                    AppConfig2.paypalState="0";
                }
            }else{
                AppConfig2.paypalState="0";
            }
        }else{
            AppConfig2.paypalState="0";
        }

    }

    public static boolean isPaypalOn(){

        if(AppConfig2.paypalState.equals("1")){
            return true;
        }

        return false;
    }
}

/*
 * Applies the registration switches from the global settings to shared AppConfig2 flags. The flags
 * control whether registration and email registration are shown, and whether Google, Facebook and
 * Line sign-up are open. The getters only read those flags back, so they reflect the latest handle
 * call or whatever AppConfig2 held before it.
 */
package com.android.basecomp.config.helper;

import android.text.TextUtils;

import com.android.basecomp.bean.GlobalSettingBean;

import app.core.AppConfig2;
import app.core.StringUtils;

public class UserRegisterConfigHelper {

    private static final String TAG = "UserRegisterConfigHelper";

    public static void handle(GlobalSettingBean globalSettingBean){
        //是否显示用户注册
        String  showRegisterStr=globalSettingBean.getIsShowRegister();
        // A missing value means shown. Only "1" keeps it shown, and any other value, for example
        // "0", hides it.
        if(StringUtils.isEmpty(showRegisterStr)){
            AppConfig2.showRegister=true;
        }else{
            if("1".equals(showRegisterStr)){
                AppConfig2.showRegister=true;
            }else{
                AppConfig2.showRegister=false;
            }
        }

        //是否显示邮箱注册
        String  emailRegisterStr=globalSettingBean.getIsShowRegisterEmail();
        // Email registration uses the same rule: empty or "1" enables it, and anything else
        // disables it.
        if(StringUtils.isEmpty(emailRegisterStr)){
            AppConfig2.emailRegister=true;
        }else{
            if("1".equals(emailRegisterStr)){
                AppConfig2.emailRegister=true;
            }else{
                AppConfig2.emailRegister=false;
            }
        }

        GlobalSettingBean.ThirdSwitchDtoBean thirdSwitchDtoBean=globalSettingBean.getThirdSwitchDtoBean();
        // Without the third-party block none of the three flags below is touched, so they keep
        // their earlier values.
        if(thirdSwitchDtoBean!=null){
            //是否显示google注册，默认开启
            String  googleSwStr=thirdSwitchDtoBean.getGoogleSwitch();
            if(StringUtils.isEmpty(googleSwStr)){
                AppConfig2.googleOpen=true;
            }else{
                // The third-party switches use the opposite rule: only "2" closes the channel,
                // while empty, "1" or any other value leaves it open.
                if("2".equals(googleSwStr)){
                    AppConfig2.googleOpen=false;
                }else{
                    AppConfig2.googleOpen=true;
                }
            }

            //是否显示facebook注册
            String  facebookSwStr=thirdSwitchDtoBean.getFacebookSwitch();
            // Facebook follows the same "2 means closed" rule as Google.
            if(TextUtils.isEmpty(facebookSwStr)){
                AppConfig2.facebookOpen=true;
            }else{
                if("2".equals(facebookSwStr)){
                    AppConfig2.facebookOpen=false;
                }else{
                    AppConfig2.facebookOpen=true;
                }
            }

            //是否显示line注册
            String  lineSwStr=thirdSwitchDtoBean.getLineSwitch();
            // Line follows the same "2 means closed" rule as Google.
            if(TextUtils.isEmpty(lineSwStr)){
                AppConfig2.lineOpen=true;
            }else{
                if("2".equals(lineSwStr)){
                    AppConfig2.lineOpen=false;
                }else{
                    AppConfig2.lineOpen=true;
                }
            }
        }
    }

    public static boolean isEmailRegister(){
        return AppConfig2.emailRegister;
    }

    public static boolean isFacebookOpne(){
        return AppConfig2.facebookOpen;
    }

    public static boolean isGoogleOpen(){
        return AppConfig2.googleOpen;
    }

    public static boolean isLineOpne(){
        return AppConfig2.lineOpen;
    }
}

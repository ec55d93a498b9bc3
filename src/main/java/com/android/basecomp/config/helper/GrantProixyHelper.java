/*
 * Copies the grant protocol URL from the global settings into the shared
 * AppConfig2.grantProtocolUrl field.
 */
package com.android.basecomp.config.helper;

import com.android.basecomp.bean.GlobalSettingBean;

import app.core.AppConfig2;
import app.core.StringUtils;

/**
 * 授权协议地址配置
 */
public class GrantProixyHelper {

    public  static  void  handle(GlobalSettingBean  globalSettingBean){
        if(globalSettingBean!=null){
            String grantProtocolUrl = globalSettingBean.getGrantProtocolUrl();
            // A null bean or an empty URL leaves whatever AppConfig2 already held.
            if(!StringUtils.isEmpty(grantProtocolUrl)){
                AppConfig2.grantProtocolUrl=grantProtocolUrl;
            }

        }
    }

}

/*
 * Sets AppConfig2.goodsOptionsState from the goods options page switch in the global settings.
 * isGoodseOptionsOn compares that shared state with AppConfig2.goodsOptionsOn.
 */
package com.android.basecomp.config.helper;

import com.android.basecomp.bean.GlobalSettingBean;

import app.core.AppConfig2;
import app.core.StringUtils;

/**
 * 市场配置
 */
public class MarketHelper {

    public static void handle(GlobalSettingBean globalSettingBean){
        if(globalSettingBean!=null) {
            String goodsOptionsPageSwitch = globalSettingBean.getGoodsOptionsPageSwitch();
            if(!StringUtils.isEmpty(goodsOptionsPageSwitch)){
                // Only a value equal to goodsOptionsOn turns the option on. Every other value, an
                // empty switch or a null bean turns it off, so each call overwrites the earlier
                // state.
                if(AppConfig2.goodsOptionsOn.equals(goodsOptionsPageSwitch)){
                    AppConfig2.goodsOptionsState=AppConfig2.goodsOptionsOn;
                }else{
                    AppConfig2.goodsOptionsState=AppConfig2.goodsOptionsOff;
                }
            }else{
                AppConfig2.goodsOptionsState=AppConfig2.goodsOptionsOff;
            }
        }else{
            AppConfig2.goodsOptionsState=AppConfig2.goodsOptionsOff;
        }

    }

    public static boolean isGoodseOptionsOn(){

        if(AppConfig2.goodsOptionsState.equals(AppConfig2.goodsOptionsOn)){
            return true;
        }

        return false;
    }


}

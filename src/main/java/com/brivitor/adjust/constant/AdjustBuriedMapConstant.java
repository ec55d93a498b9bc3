/*
 * Holds the table that decides which analytics events go to Adjust and with which event token.
 * AdjustBuiredManager builds packageName_agentCode_event_buriedPointName and looks it up here, and
 * a key missing from the map means the event is dropped. The static initializer fills entries for
 * the com.brivitor.global and com.brivitor.global.agent1 packages. Many keys share a value, so
 * several events report as one Adjust event.
 */
package com.brivitor.adjust.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc adjust 埋点配置集合
 */
public class AdjustBuriedMapConstant {

    /**
     * Event-name strings; a key only matches when the caller's four parts, joined with
     * underscores, equal a map key exactly.
     */
    public static final String SUBMIT_GOODS_CLICK = "order_buy_submit_click";

    public static final String PAY_BUY_SUCCESS = "order_buy_pay_success";

    public static final String PAY_RENEW_SUCCESS = "order_renew_pay_success";

    /**
     * Its text equals the tail of the control_play_free_success keys below.
     */
    public static final String CONTROLLER_FREE_PAD = "control_play_free_success";
    /**
     * 返回给adjust的value
     */
    public static Map<String,String> buiredMap = new HashMap<>();
    static {
        //注册成功
        buiredMap.put("com.brivitor.global_register_success_google", "注册次数");
        // Because the parts are joined with underscores, register_success_email matches agentCode
        // register, event success and name email, or any other split that joins to the same text.
        buiredMap.put("com.brivitor.global_register_success_email", "注册次数");
        buiredMap.put("com.brivitor.global_register_success_facebook", "注册次数");
        buiredMap.put("com.brivitor.global_register_success_line", "注册次数");
        //免费试用成功
        buiredMap.put("com.brivitor.global_order_free_trial_success", "试用次数");
        //登录成功
        buiredMap.put("com.brivitor.global_login_success_google", "登录次数");
        // Login keys mirror the register keys: one entry per sign-in method, all sharing one
        // value.
        buiredMap.put("com.brivitor.global_login_success_email", "登录次数");
        buiredMap.put("com.brivitor.global_login_success_facebook", "登录次数");
        buiredMap.put("com.brivitor.global_login_success_line", "登录次数");
        //购买成功
        buiredMap.put("com.brivitor.global_order_buy_success_pay_success", "购买次数");
        //续费成功
        buiredMap.put("com.brivitor.global_order_renew_success_pay_success", "续费次数");

        //agent1 注册成功
        buiredMap.put("com.brivitor.global.agent1_register_success_google", "注册次数");
        // Entries for the com.brivitor.global.agent1 package. Each event is listed once per
        // package name, so a new event needs an entry for both.
        buiredMap.put("com.brivitor.global.agent1_register_success_email", "注册次数");
        buiredMap.put("com.brivitor.global.agent1_register_success_facebook", "注册次数");
        buiredMap.put("com.brivitor.global.agent1_register_success_line", "注册次数");
        //agent1 免费试用成功
        buiredMap.put("com.brivitor.global.agent1_order_free_trial_success", "试用次数");
        //agent1 登录成功
        buiredMap.put("com.brivitor.global.agent1_login_success_google", "登录次数");
        buiredMap.put("com.brivitor.global.agent1_login_success_email", "登录次数");
        buiredMap.put("com.brivitor.global.agent1_login_success_facebook", "登录次数");
        buiredMap.put("com.brivitor.global.agent1_login_success_line", "登录次数");
        //agent1 购买成功
        buiredMap.put("com.brivitor.global.agent1_order_buy_success_pay_success", "购买次数");
        //agent1 续费成功
        buiredMap.put("com.brivitor.global.agent1_order_renew_success_pay_success", "续费次数");

        //广告中间页 观看视频成功
        buiredMap.put("com.brivitor.global_app_ads_finish_watch_pangle", "观看激励广告");
        // Rewarded-ad entries, one per ad network name, for both packages.
        buiredMap.put("com.brivitor.global_app_ads_finish_watch_unity", "观看激励广告");
        buiredMap.put("com.brivitor.global_app_ads_finish_watch_admob", "观看激励广告");
        buiredMap.put("com.brivitor.global.agent1_app_ads_finish_watch_pangle", "观看激励广告");
        buiredMap.put("com.brivitor.global.agent1_app_ads_finish_watch_unity", "观看激励广告");
        buiredMap.put("com.brivitor.global.agent1_app_ads_finish_watch_admob", "观看激励广告");

        //控制云手机
        buiredMap.put("com.brivitor.global_control_play_free_success", "控制云手机");
        buiredMap.put("com.brivitor.global.agent1_control_play_free_success", "控制云手机");
        //访问购买页面
        buiredMap.put("com.brivitor.global_order_goods_page_renew", "访问购买页面");
        // Renew and buy pages share one value, so Adjust counts both as the same event.
        buiredMap.put("com.brivitor.global_order_goods_page_buy", "访问购买页面");
        buiredMap.put("com.brivitor.global.agent1_order_goods_page_renew", "访问购买页面");
        buiredMap.put("com.brivitor.global.agent1_order_goods_page_buy", "访问购买页面");
        //选择套餐
        buiredMap.put("com.brivitor.global_order_package_choose", "goods_code");
        // Unlike the others, this value is goods_code, which logEvent passes to Adjust unchanged
        // as the token.
        buiredMap.put("com.brivitor.global.agent1_order_package_choose", "goods_code");

    }
}

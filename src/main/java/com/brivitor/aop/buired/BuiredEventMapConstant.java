/*
 * Holds the lookup table that decides which analytics events reach AppsFlyer and under what name.
 * AppsFlyerBuiredManager builds a key from the app package name and three event parts joined by
 * underscores, and it reports only keys present here, using the mapped value as the event name.
 * Both package names carry the same set of entries, so a build under any other package name
 * reports nothing.
 */
package com.brivitor.aop.buired;

import java.util.HashMap;
import java.util.Map;

public class BuiredEventMapConstant {

    //订单提交按钮
    public static final String SUBMIT_GOODS_CLICK = "order_buy_submit_click";

    //订单支付成功
    public static final String PAY_BUY_SUCCESS = "order_buy_pay_success";
    public static final String PAY_RENEW_SUCCESS = "order_renew_pay_success";


    //试用控制上报
    public static final String CONTROLLER_FREE_PAD = "control_play_free_success";

    /**
     * Public and mutable, it is filled once in the static block when the class loads. Every key
     * appears once, and many keys share one value, so all four login methods, for example, are
     * reported under the same event name.
     */
    public static Map<String, String> buiredMap = new HashMap<>();

    static {
        //注册 international
        buiredMap.put("com.brivitor.global" + "_" + "register_success" + "_" + "google", "注册次数");
        buiredMap.put("com.brivitor.global" + "_" + "register_success" + "_" + "email", "注册次数");
        buiredMap.put("com.brivitor.global" + "_" + "register_success" + "_" + "facebook", "注册次数");
        buiredMap.put("com.brivitor.global" + "_" + "register_success" + "_" + "line", "注册次数");

        //试用
        buiredMap.put("com.brivitor.global" + "_" + "order_free_trial" + "_" + "success", "试用次数");

        //登录
        buiredMap.put("com.brivitor.global" + "_" + "login_success" + "_" + "google", "登录次数");
        buiredMap.put("com.brivitor.global" + "_" + "login_success" + "_" + "email", "登录次数");
        buiredMap.put("com.brivitor.global" + "_" + "login_success" + "_" + "facebook", "登录次数");
        buiredMap.put("com.brivitor.global" + "_" + "login_success" + "_" + "line", "登录次数");

        //订单支付 international
        buiredMap.put("com.brivitor.global" + "_" + "order_buy_success" + "_" + "pay_success", "购买次数");
        buiredMap.put("com.brivitor.global" + "_" + "order_renew_success" + "_" + "pay_success", "续费次数");

        //注册 international Agent1
        buiredMap.put("com.brivitor.global.agent1" + "_" + "register_success" + "_" + "google", "注册次数");
        buiredMap.put("com.brivitor.global.agent1" + "_" + "register_success" + "_" + "email", "注册次数");
        buiredMap.put("com.brivitor.global.agent1" + "_" + "register_success" + "_" + "facebook", "注册次数");
        buiredMap.put("com.brivitor.global.agent1" + "_" + "register_success" + "_" + "line", "注册次数");

        //试用
        buiredMap.put("com.brivitor.global.agent1" + "_" + "order_free_trial" + "_" + "success", "试用次数");

        //登录
        buiredMap.put("com.brivitor.global.agent1" + "_" + "login_success" + "_" + "google", "登录次数");
        buiredMap.put("com.brivitor.global.agent1" + "_" + "login_success" + "_" + "email", "登录次数");
        buiredMap.put("com.brivitor.global.agent1" + "_" + "login_success" + "_" + "facebook", "登录次数");
        buiredMap.put("com.brivitor.global.agent1" + "_" + "login_success" + "_" + "line", "登录次数");

        //订单支付 international Agent1
        buiredMap.put("com.brivitor.global.agent1" + "_" + "order_buy_success" + "_" + "pay_success", "购买次数");
        buiredMap.put("com.brivitor.global.agent1" + "_" + "order_renew_success" + "_" + "pay_success", "续费次数");

        //观看激励广告
        buiredMap.put("com.brivitor.global" + "_" + "app_ads" + "_" + "finish_watch_pangle", "观看激励广告");
        buiredMap.put("com.brivitor.global" + "_" + "app_ads" + "_" + "finish_watch_unity", "观看激励广告");
        buiredMap.put("com.brivitor.global" + "_" + "app_ads" + "_" + "finish_watch_admob", "观看激励广告");
        //观看激励广告
        buiredMap.put("com.brivitor.global.agent1" + "_" + "app_ads" + "_" + "finish_watch_pangle", "观看激励广告");
        buiredMap.put("com.brivitor.global.agent1" + "_" + "app_ads" + "_" + "finish_watch_unity", "观看激励广告");
        buiredMap.put("com.brivitor.global.agent1" + "_" + "app_ads" + "_" + "finish_watch_admob", "观看激励广告");
        //控制试用云手机

        buiredMap.put("com.brivitor.global" + "_" + CONTROLLER_FREE_PAD, "控制云手机");
        buiredMap.put("com.brivitor.global.agent1" + "_" + CONTROLLER_FREE_PAD, "控制云手机");

        buiredMap.put("com.brivitor.global" + "_" + "order_goods_page" + "_" + "renew", "访问购买页面");
        buiredMap.put("com.brivitor.global" + "_" + "order_goods_page" + "_" + "buy", "访问购买页面");
        buiredMap.put("com.brivitor.global.agent1" + "_" + "order_goods_page" + "_" + "renew", "访问购买页面");
        buiredMap.put("com.brivitor.global.agent1" + "_" + "order_goods_page" + "_" + "buy", "访问购买页面");
        // Unlike the other entries, this value is a code-style string, and it is sent as the event
        // name exactly as written.
        buiredMap.put("com.brivitor.global" + "_" + "order_package" + "_" + "choose", "goods_code");
        buiredMap.put("com.brivitor.global.agent1" + "_" + "order_package" + "_" + "choose", "goods_code");
    }
}

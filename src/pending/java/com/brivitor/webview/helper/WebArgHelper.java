/*
 * Builds the query string the app appends to web page URLs: a fixed from=android, user id,
 * session, server node, channel code, client version, UTM source, medium and campaign, and a
 * language code. The one-argument form reads UTM and channel values from app-wide managers. The
 * two-argument form prefers non-empty values from a PageUtmArgBean and falls back to the same
 * managers for each empty one.
 */
package com.brivitor.webview.helper;

import android.text.TextUtils;

import com.android.basecomp.bean.PageUtmArgBean;
import app.core.IdcManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.channel.UserPropertyManager;
import com.android.basecomp.helper.PayWebLangParmars;
import com.android.baselibrary.utils.DeviceUtils;

import java.util.Map;

public class WebArgHelper {

    public static String appArgs(String url) {
        StringBuffer sb = new StringBuffer();
        //拼接上参数
        //用户id
        String uid = UserCacheManager.getInstance().getUserId();
        //用户session
        String session = UserCacheManager.getInstance().getSessionId();
        //utm_medium
        String utm_medium = UserPropertyManager.getInstance().getMedium();
        //utm_source
        String utm_source = UserPropertyManager.getInstance().getSource();
        //utm_campaign
        String utm_campaign = UserPropertyManager.getInstance().getCampaign();
        //渠道
        String channelCode = ChannelManager.getInstance().getChannelCode();
        //clientVersion
        String clientVersion = "" + DeviceUtils.osVersionCode();
        //lang
        //获取语言
        String languageType = DeviceUtils.getLanguageType();
        Map<String, String> langMap = PayWebLangParmars.LANG_MAP;
        String lang = "";
        // Language types missing from LANG_MAP fall back to "en", so lang is never left as the
        // initial "".
        if (langMap.containsKey(languageType)) {
            lang = langMap.get(languageType);
        } else {
            lang = "en";
        }
        //获取IDC
        String idc = "";
        // Only two server nodes are produced: "us" when isLosIdc() is true, and "tw" in every
        // other case.
        if(IdcManager.getInstance().isLosIdc()){
            idc = "us";
        }else{
            idc = "tw";
        }
        sb.append(url);
        // A "?" anywhere in the url selects "&" as the joiner, so existing query parameters are
        // kept and extended.
        if (url.contains("?")) {
            sb.append("&");
            sb.append("from=android");
        } else {
            sb.append("?");
            sb.append("from=android");
        }
        // Parameters are always appended in this fixed order, and a null value is written as the
        // text "null" by string concatenation, e.g. "uid=null".
        sb.append("&")
                .append("uid=" + uid)
                .append("&")
                .append("session=" + session)
                .append("&")
                .append("serverNode=" + idc)
                .append("&")
                .append("channelCode=" + channelCode)
                .append("&")
                .append("clientVersion=" + clientVersion)
                .append("&")
                .append("utm_source=" + utm_source)
                .append("&")
                .append("utm_medium=" + utm_medium)
                .append("&")
                .append("utm_campaign=" + utm_campaign)
                .append("&")
                .append("lang=" + lang);

        return sb.toString();
    }

    /**
     * Unlike the one-argument form, a null bean returns the url untouched, without from=android or
     * any other parameter.
     */
    public static String appArgs(String url,PageUtmArgBean utmArgBean) {

        if (utmArgBean==null){
            return url;
        }
        StringBuffer sb = new StringBuffer();
        //拼接上参数
        //用户id
        String uid = UserCacheManager.getInstance().getUserId();
        //用户session
        String session = UserCacheManager.getInstance().getSessionId();
        //utm_medium
        String utm_medium = TextUtils.isEmpty(utmArgBean.getMedium())?UserPropertyManager.getInstance().getMedium():utmArgBean.getMedium();
        //utm_source
        String utm_source = TextUtils.isEmpty(utmArgBean.getSource())?UserPropertyManager.getInstance().getSource():utmArgBean.getSource();
        //utm_campaign
        String utm_campaign = TextUtils.isEmpty(utmArgBean.getCampagin())?UserPropertyManager.getInstance().getCampaign():utmArgBean.getCampagin();
        //渠道
        String channelCode = TextUtils.isEmpty(utmArgBean.getChannelCode())?ChannelManager.getInstance().getChannelCode():utmArgBean.getChannelCode();
        //clientVersion
        String clientVersion = "" + DeviceUtils.osVersionCode();
        //lang
        //获取语言
        String languageType = DeviceUtils.getLanguageType();
        Map<String, String> langMap = PayWebLangParmars.LANG_MAP;
        String lang = "";
        if (langMap.containsKey(languageType)) {
            lang = langMap.get(languageType);
        } else {
            lang = "en";
        }
        //获取IDC
        String idc = "";
        if(IdcManager.getInstance().isLosIdc()){
            idc = "us";
        }else{
            idc = "tw";
        }
        // From here on, the output is built exactly as in the one-argument form, with only the UTM
        // and channel values chosen above differing.
        sb.append(url);
        if (url.contains("?")) {
            sb.append("&");
            sb.append("from=android");
        } else {
            sb.append("?");
            sb.append("from=android");
        }
        sb.append("&")
                .append("uid=" + uid)
                .append("&")
                .append("session=" + session)
                .append("&")
                .append("serverNode=" + idc)
                .append("&")
                .append("channelCode=" + channelCode)
                .append("&")
                .append("clientVersion=" + clientVersion)
                .append("&")
                .append("utm_source=" + utm_source)
                .append("&")
                .append("utm_medium=" + utm_medium)
                .append("&")
                .append("utm_campaign=" + utm_campaign)
                .append("&")
                .append("lang=" + lang);

        return sb.toString();
    }
}

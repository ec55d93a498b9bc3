/*
 * Appends a fixed set of user, channel, tracking, version and language query parameters to a URL
 * string. appendCommonParams takes every value from the app's session and property singletons.
 * appendUtmParams lets a page-supplied bean override the source, medium, campaign and channel code
 * one field at a time, and falls back to the common version when no bean is given.
 */
package app.core;

import android.text.TextUtils;

import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.channel.ChannelManager;

import java.util.Map;

/**
 * description:URL参数拼接工具类
 */
public abstract class UrlParamBuilder {

    /**
     * 拼接易变的参数
     */
    public static String appendCommonParams(String url) {
        StringBuffer sb = new StringBuffer();
        String uid = UserSession.getInstance().getUserId();
        String session = UserSession.getInstance().getUserSession();
        String utmMediumStr = UserPropertyManager.getInstance().getMedium();
        String utmSourceStr = UserPropertyManager.getInstance().getSource();
        String campaign = UserPropertyManager.getInstance().getCampaign();
        String channelCode = ChannelManager.getInstance().getChannelCode();
        String clientVersion = String.valueOf(DeviceInfo.getClientVersion());
        String devideLang = DeviceInfo.getDeviceLanguage();
        // The language defaults to "en" and is replaced only when the device language is a key in
        // the mapping table.
        String lang = "en";
        Map<String, String> languageMap = LanguageMapping.languageMap;
        if (languageMap.containsKey(devideLang)) {
            lang = languageMap.get(devideLang);
        }

        String server = IdcManager.getInstance().isUsNode() ? "us" : "tw";
        sb.append(url);
        // Choosing the separator by the presence of "?" keeps existing query parameters valid; for
        // example, "page?a=1" becomes "page?a=1&from=android" and "page" becomes
        // "page?from=android".
        if (url.contains("?")) {
            sb.append("&").append("from=android");
        } else {
            sb.append("?").append("from=android");
        }
        // Values are joined by plain string concatenation with no encoding, so a null value
        // appears as the text "null", and the order of parameters is always the same.
        sb.append("&").append("uid=" + uid)
                .append("&").append("session=" + session)
                .append("&").append("serverNode=" + server)
                .append("&").append("channelCode=" + channelCode)
                .append("&").append("clientVersion=" + clientVersion)
                .append("&").append("utm_source=" + utmSourceStr)
                .append("&").append("utm_medium=" + utmMediumStr)
                .append("&").append("utm_campaign=" + campaign)
                .append("&").append("lang=" + lang)
                .append("&").append("languageType=" + DeviceInfo.getLanguageType());
        return sb.toString();
    }

    public static String appendUtmParams(String url, PageUtmArgBean pageUtmArgBean) {
        if (pageUtmArgBean == null) {
            // A null bean gives exactly the same output as appendCommonParams.
            return appendCommonParams(url);
        }
        StringBuffer sb = new StringBuffer();
        String uid = UserSession.getInstance().getUserId();
        String session = UserSession.getInstance().getUserSession();
        // Each override is used only when non-empty; an empty or null bean field falls back to the
        // stored user property, so a bean with only a source set changes just utm_source.
        String utmMediumStr = TextUtils.isEmpty(pageUtmArgBean.getMedium()) ? UserPropertyManager.getInstance().getMedium() : pageUtmArgBean.getMedium();
        String utmSourceStr = TextUtils.isEmpty(pageUtmArgBean.getSource()) ? UserPropertyManager.getInstance().getSource() : pageUtmArgBean.getSource();
        String campaign = TextUtils.isEmpty(pageUtmArgBean.getCampagin()) ? UserPropertyManager.getInstance().getCampaign() : pageUtmArgBean.getCampagin();
        String channelCode = TextUtils.isEmpty(pageUtmArgBean.getChannelCode()) ? ChannelManager.getInstance().getChannelCode() : pageUtmArgBean.getChannelCode();
        String clientVersion = String.valueOf(DeviceInfo.getClientVersion());
        String devideLang = DeviceInfo.getDeviceLanguage();
        String lang = "en";
        Map<String, String> languageMap = LanguageMapping.languageMap;
        if (languageMap.containsKey(devideLang)) {
            lang = languageMap.get(devideLang);
        }

        // The server node and the remaining parameters follow the same rules as in
        // appendCommonParams.
        String server = IdcManager.getInstance().isUsNode() ? "us" : "tw";
        sb.append(url);
        if (url.contains("?")) {
            sb.append("&").append("from=android");
        } else {
            sb.append("?").append("from=android");
        }
        sb.append("&").append("uid=" + uid)
                .append("&").append("session=" + session)
                .append("&").append("serverNode=" + server)
                .append("&").append("channelCode=" + channelCode)
                .append("&").append("clientVersion=" + clientVersion)
                .append("&").append("utm_source=" + utmSourceStr)
                .append("&").append("utm_medium=" + utmMediumStr)
                .append("&").append("utm_campaign=" + campaign)
                .append("&").append("lang=" + lang)
                .append("&").append("languageType=" + DeviceInfo.getLanguageType());
        return sb.toString();
    }
}

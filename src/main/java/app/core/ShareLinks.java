/*
 * Adds campaign tracking parameters to a share URL, with utm_campaign chosen by the target app's
 * package name.
 */
package app.core;

/**
 * 分享链接工具类
 */
public abstract class ShareLinks {
    public static String buildShareUrl(String url, String packageName){
        if (ShareApp.FACEBOOK.getPackageName().equals(packageName)) {
            return appendUtmParams(url, "facebook");
        } else if (ShareApp.TWITTER.getPackageName().equals(packageName)) {
            return appendUtmParams(url, "twitter");
        } else if (ShareApp.LINE_SHARE.getPackageName().equals(packageName)) {
            return appendUtmParams(url, "line");
        } else if (ShareApp.WHATSAPP.getPackageName().equals(packageName)) {
            return appendUtmParams(url, "whatsapp");
        }

        // For a package that matches none of the known share apps, the result is the original URL
        // without tracking parameters.
        return url;
    }

    /**
     * 推广链接添加参数,注意原先的url有没有带 "?",若带有需添加& 追加参数。
     *
     * @param url 原始url链接
     * @param promotion 推广来源的app名称
     * @return 推广链接
     */
    public static String appendUtmParams(String url, String promotion){
        String baseUrl = "https://www.service.example/";
        // Only an exact match of the site base skips the parameters.
        if (baseUrl.equals(url)) {
            return url;
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(url);
        // The check looks for "?" anywhere in the URL. For example, "a?x=1" shared to facebook
        // becomes "a?x=1&utm_source=activity&utm_medium=refer_friend&utm_campaign=facebook".
        if (url.contains("?")) {
            stringBuffer.append("&");
            stringBuffer.append("utm_source=" + "activity");
        }else{
            stringBuffer.append("?");
            stringBuffer.append("utm_source=" + "activity");
        }
        stringBuffer.append("&");
        stringBuffer.append("utm_medium=" + "refer_friend");
        stringBuffer.append("&");
        stringBuffer.append("utm_campaign=" + promotion);
        return stringBuffer.toString();
    }
}

/*
 * Builds share targets for Facebook, Twitter, LINE or WhatsApp, chosen by the request's package
 * name. buildShareParams returns a two-element array: the app's base URL and a query string. Each
 * per-app builder joins the title and content, tags the request URL with UTM parameters for that
 * app, URL-encodes both, and prefixes them with the app's parameter names.
 */
package app.core;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.shareapi.bean.BaseShareRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class ShareUrlBuilder {

    public static String[] buildShareParams(BaseShareRequest request) {
        // Both entries stay null when the package matches none of the four apps.
        String[] params = new String[2];
        String pk = request.getPk();
        if (ShareApp.FACEBOOK.getPackageName().equals(pk)) {
            params[0] = ShareApp.FACEBOOK.getUrl();
            params[1] = buildFacebookShareParams(request, ShareApp.FACEBOOK);
        } else if (ShareApp.TWITTER.getPackageName().equals(pk)) {
            params[0] = ShareApp.TWITTER.getUrl();
            params[1] = buildTwitterShareParams(request, ShareApp.TWITTER);
        } else if (ShareApp.LINE_SHARE.getPackageName().equals(pk)) {
            params[0] = ShareApp.LINE_SHARE.getUrl();
            params[1] = buildLineShareParams(request, ShareApp.LINE_SHARE);
        } else if (ShareApp.WHATSAPP.getPackageName().equals(pk)) {
            params[0] = ShareApp.WHATSAPP.getUrl();
            params[1] = buildWhatsappShareParams(request, ShareApp.WHATSAPP);
        }
        return params;
    }

    /**
     * 构建line分享链接
     */
    public static String buildLineShareParams(BaseShareRequest request, ShareApp shareApp) {
        StringBuffer sb = new StringBuffer();
        // Each builder returns an empty string unless it is given the exact ShareApp constant it
        // handles.
        if (null != shareApp && shareApp == ShareApp.LINE_SHARE) {
            String title = request.getTitle();
            // Title and content are joined with a newline before encoding. For example, "Hi" and
            // "Go" become "Hi\nGo", which encodes to "Hi%0AGo". Because this is string
            // concatenation, a null title becomes the text "null".
            title += ("\n" + request.getContent());
            String contentUrl = ShareLinks.appendUtmParams(request.getUrl(), "line");
            sb.append(shareApp.getTitle() + encodeUrl(title));
            sb.append("&");
            sb.append(shareApp.getContentUrl() + encodeUrl(contentUrl));
        }
        return sb.toString();
    }

    /**
     * 构建whatsapp分享链接
     */
    public static String buildWhatsappShareParams(BaseShareRequest request, ShareApp shareApp) {
        StringBuffer sb =new StringBuffer();
        if (null != shareApp && shareApp == ShareApp.WHATSAPP) {
            String title = request.getTitle();
            title += ("\n" + request.getContent() +"\n");
            String contentUrl = ShareLinks.appendUtmParams(request.getUrl(), "whatsapp");
            // The WhatsApp string uses the LINE_SHARE parameter prefixes and ends with a fixed
            // type and app_absent suffix.
            sb.append(ShareApp.LINE_SHARE.getTitle() + encodeUrl(title));
            sb.append(ShareApp.LINE_SHARE.getContentUrl() + encodeUrl(contentUrl));
            sb.append("&type=custom_url&app_absent=0");
        }
        return sb.toString();
    }

    /**
     * 构建推特分享链接
     */
    public static String buildTwitterShareParams(BaseShareRequest request, ShareApp shareApp) {
        StringBuffer sb =new StringBuffer();
        if (null != shareApp && shareApp == ShareApp.TWITTER) {
            String title = request.getTitle();
            title += ("\n" + request.getContent() +"\n");
            String contentUrl = ShareLinks.appendUtmParams(request.getUrl(), "twitter");
            sb.append(ShareApp.TWITTER.getTitle() + encodeUrl(title));
            sb.append("&");
            // Twitter puts the encoded URL after getContent() rather than getContentUrl().
            sb.append(ShareApp.TWITTER.getContent() + encodeUrl(contentUrl));
        }
        return sb.toString();
    }

    /**
     * 构建facebook分享链接
     */
    public static String buildFacebookShareParams(BaseShareRequest request, ShareApp shareApp) {
        StringBuffer sb = new StringBuffer();
        if (null != shareApp && shareApp == ShareApp.FACEBOOK) {
            String title = request.getTitle();
            title += ("\n" + request.getContent() + "\n");
            String contentUrl = ShareLinks.appendUtmParams(request.getUrl(), "facebook");
            sb.append(ShareApp.FACEBOOK.getTitle() + encodeUrl(title));
            sb.append("&");
            sb.append(ShareApp.FACEBOOK.getContent() + encodeUrl(contentUrl));
        }
        return sb.toString();
    }

    /**
     * URLEncoder applies form encoding, so spaces become "+" and newlines become "%0A". UTF-8 is
     * always supported by Java, so the empty-string fallback in the catch block is not reached in
     * practice.
     */
    public static String encodeUrl(String url) {
        String encodeUrl = "";
        try {
            encodeUrl = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LoggerDebug.i(e.getMessage());
        }
        return encodeUrl;
    }
}

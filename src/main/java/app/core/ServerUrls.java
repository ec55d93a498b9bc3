/*
 * Builds service URLs by joining fixed app or site base addresses with paths. buildUrlWithParams
 * is the one dynamic case: it prefers the entry URL from the TobEntryConfig instance and otherwise
 * falls back to the insert page, then adds a query string.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * 接口地址通用配置
 *
 */
public abstract class ServerUrls {

    /**
     * buyOrRenew url
     *
     * @return url
     */
    public static String buyOrRenewUrl() {
        // The trailing "?" lets callers append query parameters directly without adding a
        // separator.
        return appBaseUrl() + "buy-or-renew?";
    }

    /**
     * buy url
     *
     * @return url
     */
    public static String buyUrl() {
        return appBaseUrl() + "buy";
    }

    /**
     * app baseUrl
     */
    public static String appBaseUrl() {
        return "https://www.service.example/app/";
    }

    /**
     * site baseurl
     */
    public static String siteBaseUrl() {
        return "https://www.service.example/";
    }

    /**
     * orderConfirm url
     *
     * @return url
     */
    public static String orderConfirmUrl() {
        return appBaseUrl() + "order/confirm";
    }

    /**
     * playSurvey url
     *
     * @return url
     */
    public static String playSurveyUrl() {
        return appBaseUrl() + "play/survey";
    }

    /**
     * renew url
     *
     * @return url
     */
    public static String renewUrl() {
        return appBaseUrl() + "renew";
    }

    /**
     * TOB H5入口
     *
     * @return url
     */
    public static String tobInsertUrl() {
        return appBaseUrl() + "tob-insert.htm";
    }

    /**
     * 构造带参数的url
     *
     * @param params 参数
     * @return url
     */
    @NonNull
    public static String buildUrlWithParams(@Nullable Map<String, String> params) {
        TobEntryConfig build = TobEntryConfig.Companion.getInstance();
        // If no config instance exists, every "app/" is removed from the insert URL, giving the
        // site base followed by tob-insert.htm.
        StringBuilder path = new StringBuilder(build != null ? build.getEntryUrl() : tobInsertUrl().replace("app/", ""));
        StringBuilder urlBuilder = new StringBuilder();

        urlBuilder.append(path);
        // For params {a=1, b=2}, the result is path?a=1&b=2. The order follows the map's
        // iteration, and keys and values are appended unencoded. A null or empty map returns the
        // path alone.
        if (params != null && !params.isEmpty()) {
            urlBuilder.append("?");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.append(entry.getKey());
                urlBuilder.append("=");
                urlBuilder.append(entry.getValue());
                urlBuilder.append("&");
            }
            // 去掉末尾多余的 "&"
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        }

        return urlBuilder.toString();
    }

    /**
     * 构造url，支持app baseUrl或者site baseUrl
     *
     * @param path     路径
     * @param isAppUrl app或者site
     * @return url
     */
    public static String buildUrl(String path, boolean isAppUrl) {
        // The path is appended with no separator, so it must not start with a slash. For example,
        // "renew" with isAppUrl true produces the same URL as renewUrl().
        return isAppUrl ? appBaseUrl() + path : siteBaseUrl() + path;
    }
}

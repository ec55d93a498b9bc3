/*
 * Static string helpers for links: query parameter lookup, the last path segment of a URL, a blank
 * check, and a loose http test.
 */
package app.core;

import android.text.TextUtils;

import java.net.URL;

public abstract class UrlUtils {

    public static String getQueryParam(String link, String key) {
        String param = "";
        if(TextUtils.isEmpty(link)) {
            return param;
        }
        // With no "?" in the link, indexOf gives -1 and the whole link is treated as the query.
        int index = link.indexOf("?");
        String query = link.substring(index + 1);
        String[] params = query.split("\\&");
        for(String entry : params) {
            // Matches the parameter name exactly and the last match wins.
            if(entry.startsWith(key + "=")) {
                param = entry.substring(key.length() + 1);
            }
        }
        return param;
    }

    /**
     * Returns the text after the last slash of the URL path, "" for a path ending in "/", or null
     * when the URL cannot be parsed.
     */
    public static String getFileName(String url) {
        try {
            URL myUrl = new URL(url);
            String fileName = myUrl.getPath();
            int index = fileName.lastIndexOf('/') + 1;
            return fileName.substring(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean isNotBlank(String text) {
        return StringUtils.isBlank(text) ? false : true;
    }

    public static boolean isHttpUrl(String previewUrl) {
        if(TextUtils.isEmpty(previewUrl)) {
            return false;
        } else {
            return previewUrl.contains("http");
        }
    }
}

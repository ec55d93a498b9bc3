/*
 * A link that a web page asks the app to open (the bridge's openSysBrowser call).
 */
package com.brivitor.webviewapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class UrlBean extends BaseBean {

    private String url;

    public String getUrl() {
        return url;
    }
}

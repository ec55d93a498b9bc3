/*
 * The title that a web page hands to the app (the bridge's appTitle call) for the screen's toolbar.
 */
package com.brivitor.webviewapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class AppTitleBean extends BaseBean {

    private String title;

    public String getTitle() {
        return title;
    }
}

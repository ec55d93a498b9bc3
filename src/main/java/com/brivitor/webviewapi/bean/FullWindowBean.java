/*
 * The status bar height that the bridge's fullWindow call reports to a full-window page.
 */
package com.brivitor.webviewapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class FullWindowBean extends BaseBean {

    private int statusbarHeight;

    public FullWindowBean(int statusbarHeight) {
        this.statusbarHeight = statusbarHeight;
    }

    public int getStatusbarHeight() {
        return statusbarHeight;
    }
}

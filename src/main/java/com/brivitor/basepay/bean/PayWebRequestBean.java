/*
 * What a pay handler hands to the pay web page (route /basepay_layer/webview, extra
 * "pay_webview_request"): the pay URL, its title, and whether the page reports back as an activity
 * result.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

public class PayWebRequestBean extends BaseBean {
    private boolean resultCallBack;
    private String title;
    private String url;

    public boolean isResultCallBack() {
        return resultCallBack;
    }

    public void setResultCallBack(boolean resultCallBack) {
        this.resultCallBack = resultCallBack;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

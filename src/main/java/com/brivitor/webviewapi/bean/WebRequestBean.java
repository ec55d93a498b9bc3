/*
 * Describes a request to open a URL with a title and display options. Field defaults matter:
 * isSetUtm and isSoftInput start true, isWebView and isVideoFullscreen false, jumpStartTime 0, and
 * resultCallBack and isFull false. The constructors set only the first few values in a fixed order
 * and leave the rest at these defaults, so flags such as isFull or pageUtmArgBean must be set
 * afterwards through setters.
 */
package com.brivitor.webviewapi.bean;

import com.android.basecomp.bean.PageUtmArgBean;
import com.android.baselibrary.bean.BaseBean;

public class WebRequestBean extends BaseBean {
    private String title;
    private String url;
    private boolean resultCallBack;
    private boolean isFull;
    private boolean isWebView = false;
    /**
     * Defaults to true, so a request built without touching this flag keeps it on.
     */
    private boolean isSetUtm = true;
    private boolean isSoftInput = true;
    private boolean isVideoFullscreen = false;
    /**
     * Starts at 0 until setJumpStartTime is called; no constructor takes it.
     */
    private long jumpStartTime = 0;
    private PageUtmArgBean pageUtmArgBean;

    public long getJumpStartTime() {
        return jumpStartTime;
    }

    public PageUtmArgBean getPageUtmArgBean() {
        return pageUtmArgBean;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFull() {
        return isFull;
    }

    public boolean isResultCallBack() {
        return resultCallBack;
    }

    public boolean isSetUtm() {
        return isSetUtm;
    }

    public boolean isSoftInput() {
        return isSoftInput;
    }

    public boolean isVideoFullscreen() {
        return isVideoFullscreen;
    }

    public boolean isWebView() {
        return isWebView;
    }

    public void setFull(boolean full) {
        isFull = full;
    }

    public void setJumpStartTime(long jumpStartTime) {
        this.jumpStartTime = jumpStartTime;
    }

    public void setPageUtmArgBean(PageUtmArgBean pageUtmArgBean) {
        this.pageUtmArgBean = pageUtmArgBean;
    }

    public void setResultCallBack(boolean resultCallBack) {
        this.resultCallBack = resultCallBack;
    }

    /**
     * Named setSetUtm because the field is isSetUtm; the getter is isSetUtm.
     */
    public void setSetUtm(boolean setUtm) {
        isSetUtm = setUtm;
    }

    public void setSoftInput(boolean softInput) {
        isSoftInput = softInput;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoFullscreen(boolean videoFullscreen) {
        isVideoFullscreen = videoFullscreen;
    }

    public void setWebView(boolean webView) {
        isWebView = webView;
    }

    @Override
    public String toString() {
        // Omits isSoftInput, isVideoFullscreen, jumpStartTime and pageUtmArgBean.
        return "WebRequestBean{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", resultCallBack=" + resultCallBack +
                ", isWebView=" + isWebView +
                ", isSetUtm=" + isSetUtm +
                ", isFull=" + isFull +
                '}';
    }

    /**
     * Keeps every field at its declared default, with title and url null.
     */
    public WebRequestBean() {
    }

    /**
     * For example, new WebRequestBean("t", "u", true) gives isWebView false, isSetUtm true and
     * isSoftInput true from the field defaults.
     */
    public WebRequestBean(String title, String url, boolean resultCallBack) {
        this.title = title;
        this.url = url;
        this.resultCallBack = resultCallBack;
    }

    public WebRequestBean(String title, String url, boolean resultCallBack, boolean isWebView) {
        this.title = title;
        this.url = url;
        this.resultCallBack = resultCallBack;
        this.isWebView = isWebView;
    }

    /**
     * The only constructor that can turn isSetUtm off; the other constructors leave it true.
     */
    public WebRequestBean(String title, String url, boolean resultCallBack, boolean isWebView, boolean isSetUtm) {
        this.title = title;
        this.url = url;
        this.resultCallBack = resultCallBack;
        this.isWebView = isWebView;
        this.isSetUtm = isSetUtm;
    }
}

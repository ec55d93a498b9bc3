/*
 * Holds four string values under field names that begin with "get", so each accessor pair reads
 * doubled, as in getGetConfig and setGetConfig.
 */
package com.brivitor.webviewapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class ClientConfigBean extends BaseBean {

    /**
     * Renaming any of these fields also means renaming its accessor pair; no accessor transforms
     * or checks its value.
     */
    private String getConfig;
    private String getPadConfig;
    private String hitClientRule;
    private String idcDomainInfo;

    public String getGetConfig() {
        return getConfig;
    }

    public String getGetPadConfig() {
        return getPadConfig;
    }

    public String getHitClientRule() {
        return hitClientRule;
    }

    public String getIdcDomainInfo() {
        return idcDomainInfo;
    }

    public void setGetConfig(String getConfig) {
        this.getConfig = getConfig;
    }

    public void setGetPadConfig(String getPadConfig) {
        this.getPadConfig = getPadConfig;
    }

    public void setHitClientRule(String hitClientRule) {
        this.hitClientRule = hitClientRule;
    }

    public void setIdcDomainInfo(String idcDomainInfo) {
        this.idcDomainInfo = idcDomainInfo;
    }
}

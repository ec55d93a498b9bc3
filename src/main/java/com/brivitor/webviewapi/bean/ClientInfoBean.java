/*
 * Captures client details in one object: version, channel, campaign tags, app type and uuid come
 * from the caller, while server time offset, language and local IP are read once in the
 * constructor. Those three values are fixed when the object is built and change only through their
 * setters. The local IP lookup tries several sources in turn and falls back to an empty string, so
 * no exception leaves the constructor from that step.
 */
package com.brivitor.webviewapi.bean;

import android.app.Application;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.helper.ComputeServiceTimeManager;

import app.core.DeviceInfo;
import app.core.PhoneInfoUtils;
import app.core.IpUtil;

public class ClientInfoBean {

    /**
     * Unlike every other field this one is public, so callers can write it directly as well as
     * through setVersionCode.
     */
    public int versionCode;
    private String mode;
    private String versionName;
    private String channelCode;
    private String utmSource;
    private String utmMedium;
    private String utmCampaign;
    private String appType;
    private String uuid;
    /**
     * Filled from ComputeServiceTimeManager.getSpaceTime() when the object is built; a later
     * change in that manager does not reach an existing instance.
     */
    private long serverTimeDiff;
    private String languageType;
    private String currentIP;

    /**
     * Nine values come from the caller, and the last three assignments read shared state at that
     * moment, so two instances built at different times can differ in serverTimeDiff, languageType
     * and currentIP.
     */
    public ClientInfoBean(String mode, int versionCode, String versionName, String channelCode, String utmSource, String utmMedium, String utmCampaign, String appType, String uuid) {
        this.mode = mode;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.channelCode = channelCode;
        this.utmSource = utmSource;
        this.utmMedium = utmMedium;
        this.utmCampaign = utmCampaign;
        this.appType = appType;
        this.serverTimeDiff = ComputeServiceTimeManager.getSpaceTime();
        this.uuid = uuid;
        this.languageType = DeviceInfo.getLanguage();
        this.currentIP = getCurrentIPNow();
    }

    /**
     * Returns the first non-empty result from getLocalIpAddress(true), then
     * getLocalIpAddress(false), then PhoneInfoUtils.getIpAddress. For example, if the first call
     * gives "" and the second a non-empty string, the second is returned and the third source is
     * never asked.
     */
    private String getCurrentIPNow() {
        try {
            Application application = AppStartHelper.INSTANCE.getApplication();
            // With no Application available the later fallback, which needs it, could not run, so
            // an empty string is returned at once.
            if (application == null) return "";
            String ipString = IpUtil.getLocalIpAddress(true);
            // A null result here would throw on isEmpty(), landing in the catch and returning ""
            // without trying the later sources.
            if (!ipString.isEmpty()) return ipString;
            String ipStringV4 = IpUtil.getLocalIpAddress(false);
            if (!ipStringV4.isEmpty()) return ipStringV4;
            return PhoneInfoUtils.getIpAddress(application);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getAppType() {
        return appType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getCurrentIP() {
        return currentIP;
    }

    public String getLanguageType() {
        return languageType;
    }

    public String getMode() {
        return mode;
    }

    public long getServerTimeDiff() {
        return serverTimeDiff;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCurrentIP(String currentIP) {
        this.currentIP = currentIP;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setServerTimeDiff(long serverTimeDiff) {
        this.serverTimeDiff = serverTimeDiff;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        // Leaves out uuid and serverTimeDiff, so the text does not show every field.
        return "ClientInfoBean{" +
                "mode='" + mode + '\'' +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", utmSource='" + utmSource + '\'' +
                ", utmMedium='" + utmMedium + '\'' +
                ", utmCampaign='" + utmCampaign + '\'' +
                ", appType='" + appType + '\'' +
                ", languageType='" + languageType + '\'' +
                ", currentIP='" + currentIP + '\'' +
                '}';
    }
}

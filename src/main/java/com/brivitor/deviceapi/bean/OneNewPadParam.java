/*
 * Holds a pad id string and a set of device attributes as mutable strings. A no-argument
 * constructor allows building through setters, and a seven-argument constructor sets fields at
 * once. A toString prints all eight fields. The seven-argument constructor sets every field except
 * appOperator, which stays null until setAppOperator is called.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class OneNewPadParam extends BaseBean {

    /**
     * This is a single String, so if it carries more than one id, the joining format is set by
     * whoever fills it, not here.
     */
    private String padIds;
    private String imei;
    private String androidId;
    private String serialNo;
    private String wifiMac;
    private String mobileModelId;
    private String mobileBrandId;
    private String appOperator;

    public OneNewPadParam() {
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getAppOperator() {
        return appOperator;
    }

    public String getImei() {
        return imei;
    }

    public String getMobileBrandId() {
        return mobileBrandId;
    }

    public String getMobileModelId() {
        return mobileModelId;
    }

    public String getPadIds() {
        return padIds;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppOperator(String appOperator) {
        this.appOperator = appOperator;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMobileBrandId(String mobileBrandId) {
        this.mobileBrandId = mobileBrandId;
    }

    public void setMobileModelId(String mobileModelId) {
        this.mobileModelId = mobileModelId;
    }

    public void setPadIds(String padIds) {
        this.padIds = padIds;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    @Override
    public String toString() {
        // The text is built by concatenation in declaration order, and null fields print as the
        // word null inside quotes, so new OneNewPadParam().toString() begins
        // OneNewPadParam{padIds='null', imei='null'. Every device attribute appears in full in the
        // result.
        return "OneNewPadParam{" +
                "padIds='" + padIds + '\'' +
                ", imei='" + imei + '\'' +
                ", androidId='" + androidId + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", wifiMac='" + wifiMac + '\'' +
                ", mobileModelId='" + mobileModelId + '\'' +
                ", mobileBrandId='" + mobileBrandId + '\'' +
                ", appOperator='" + appOperator + '\'' +
                '}';
    }

    /**
     * appOperator is not a parameter here, so a caller using this constructor must call
     * setAppOperator afterwards if that field is needed.
     */
    public OneNewPadParam(String padIds, String imei, String androidId, String serialNo, String wifiMac, String mobileModelId, String mobileBrandId) {
        this.padIds = padIds;
        this.imei = imei;
        this.androidId = androidId;
        this.serialNo = serialNo;
        this.wifiMac = wifiMac;
        this.mobileModelId = mobileModelId;
        this.mobileBrandId = mobileBrandId;
    }
}

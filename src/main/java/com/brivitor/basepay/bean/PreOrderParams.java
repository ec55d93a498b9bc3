/*
 * Collects seven string values for a pre-order request, on top of whatever ApiBaseParams
 * contributes. Each value is set one by one through a setter and read back through the matching
 * getter. No field has a default, so any value not set stays null, and nothing here checks format
 * or emptiness.
 */
package com.brivitor.basepay.bean;

import com.android.basecomp.bean.ApiBaseParams;

public class PreOrderParams extends ApiBaseParams {
    private String orderId;
    private String payMode;
    private String payChannel;
    private String payModeName;
    private String packageName;
    private String appInstanceId;
    private String appsflyerId;

    public String getAppInstanceId() {
        return appInstanceId;
    }

    public String getAppsflyerId() {
        return appsflyerId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getPayModeName() {
        return payModeName;
    }

    public void setAppInstanceId(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    public void setAppsflyerId(String appsflyerId) {
        this.appsflyerId = appsflyerId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setPayModeName(String payModeName) {
        this.payModeName = payModeName;
    }

    @Override
    public String toString() {
        // Lists only the seven fields declared in this class, so inherited ApiBaseParams values do
        // not appear. Unset fields print inside quotes, so setting only orderId to 42 gives
        // PreOrderParams{orderId='42', payMode='null', and so on.
        return "PreOrderParams{" +
                "orderId='" + orderId + '\'' +
                ", payMode='" + payMode + '\'' +
                ", payChannel='" + payChannel + '\'' +
                ", payModeName='" + payModeName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", appInstanceId='" + appInstanceId + '\'' +
                ", appsflyerId='" + appsflyerId + '\'' +
                '}';
    }
}

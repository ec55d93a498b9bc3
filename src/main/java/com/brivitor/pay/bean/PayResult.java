/*
 * Plain holder for the outcome of a payment: app and third-party order ids, pay type, package
 * name, subscription id, token, IDC code and a timestamp. Each field has its own setter and
 * getter, with no checks or derived values, and toString prints them all.
 */
package com.brivitor.pay.bean;

import com.android.baselibrary.bean.BaseBean;

public class PayResult extends BaseBean {
    private String orderId;             // 订单号
    private String type;                // 支付类型
    /**
     * Kept apart from orderId: that field holds the app's order number, and this one holds the
     * third party's.
     */
    private String outOrderId;          // 三方单号
    private String packageName;                // 包名
    private String subscriptionId;                // 订阅ID
    private String token;                // 凭证
    private String idcCode;                // IDC
    /**
     * Primitive long, so it reads 0 until setTimestamp is called; this class does not fix its
     * unit.
     */
    private long timestamp; // 时间戳

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getType() {
        return type;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getToken() {
        return token;
    }

    public String getIdcCode() {
        return idcCode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Unset string fields print as null, and token is included in the output.
     */
    @Override
    public String toString() {
        return "PayResult{" +
                "orderId='" + orderId + '\'' +
                ", type='" + type + '\'' +
                ", outOrderId='" + outOrderId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", subscriptionId='" + subscriptionId + '\'' +
                ", token='" + token + '\'' +
                ", idcCode='" + idcCode + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}

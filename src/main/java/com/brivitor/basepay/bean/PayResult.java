/*
 * Describes the outcome of one payment attempt as a mutable bean: a status code and message, order
 * and pay identifiers, channel and method details, and an untyped payObject. Status values and
 * source values are published as int constants for callers to compare against. The bean itself
 * never sets or checks code or srcCode, so any int is accepted, and toString renders every field
 * in a fixed order.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * Every field starts at its Java default, so code begins at 0, which matches none of the status
 * constants below.
 */
public class PayResult extends BaseBean {

    /**
     * Together with NORMAL_PAY_SRC_CODE, one of the two srcCode values defined here; setSrcCode
     * accepts other ints as well.
     */
    public static final int ALREAD_WON_SRC_CODE = 1;

    public static final int NORMAL_PAY_SRC_CODE = 0;

    /**
     * 支付成功
     */
    public static final int PAY_SUCCESS = 2000;
    /**
     * 支付取消
     */
    public static final int PAY_CANCEL = 1001;
    /**
     * Sits beside PAY_CANCEL in the 1000 range, apart from PAY_SUCCESS (2000), PAY_API_ERROR_FALI
     * (3002) and PAY_SDK_INIT_ERROR (4001).
     */
    public static final int PAY_FALI = 1002;
    /**
     * 接口请求不成功
     */
    public static final int PAY_API_ERROR_FALI = 3002;

    public static final int PAY_SDK_INIT_ERROR = 4001;


    /**
     * 订单号
     */

    private String orderId;
    /**
     * 支付类型
     */

    private String type;
    private String outOrderId;
    private String packageName;
    private String subscriptionId;
    private String token;
    private String idcCode;
    /**
     * 时间
     */

    private long timestamp;
    /**
     * code码
     */

    private int code;
    /**
     * 信息
     */

    private String msg;

    /**
     * Raw JSON text carried through unchanged; nothing here parses it.
     */
    private String goodsOptionsTypeValueJson;
    /**
     * 支付方式code
     */
    private String payMethodCode;
    /**
     * 支付渠道
     */
    private String payChannel;
    /**
     * 支付方式名称
     */
    private String payModeName;
    /**
     * 支付实体
     */
    private Object payObject;
    /**
     * 支付id
     */
    private String payId;
    /**
     * 是否重试
     */
    private boolean isRetry;

    private long launchTime;

    // 0:正常快捷支付流程   1：领取中奖品支付流程
    private int srcCode;

    public int getCode() {
        return code;
    }

    public String getGoodsOptionsTypeValueJson() {
        return goodsOptionsTypeValueJson;
    }

    public String getIdcCode() {
        return idcCode;
    }

    public long getLaunchTime() {
        return launchTime;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayId() {
        return payId;
    }

    public String getPayMethodCode() {
        return payMethodCode;
    }

    public String getPayModeName() {
        return payModeName;
    }

    /**
     * Typed as Object, so callers must cast to whatever type was stored; a wrong cast fails with
     * ClassCastException at the caller, and the value is null until set.
     */
    public Object getPayObject() {
        return payObject;
    }

    /**
     * Returns 0 until set, which equals NORMAL_PAY_SRC_CODE, so a fresh result reads as the normal
     * flow.
     */
    public int getSrcCode() {
        return srcCode;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public boolean isRetry() {
        return isRetry;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGoodsOptionsTypeValueJson(String goodsOptionsTypeValueJson) {
        this.goodsOptionsTypeValueJson = goodsOptionsTypeValueJson;
    }

    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    public void setLaunchTime(long launchTime) {
        this.launchTime = launchTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPayMethodCode(String payMethodCode) {
        this.payMethodCode = payMethodCode;
    }

    public void setPayModeName(String payModeName) {
        this.payModeName = payModeName;
    }

    public void setPayObject(Object payObject) {
        this.payObject = payObject;
    }

    /**
     * Writes isRetry; under JavaBeans naming the property is retry, matching the isRetry() getter.
     */
    public void setRetry(boolean retry) {
        isRetry = retry;
    }

    public void setSrcCode(int srcCode) {
        this.srcCode = srcCode;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Like PayRequestInfo.toString, this quotes String fields and leaves numbers, booleans and
        // payObject bare. payObject is rendered by its own toString, or as null when unset.
        return "PayResult{" +
                "orderId='" + orderId + '\'' +
                ", type='" + type + '\'' +
                ", outOrderId='" + outOrderId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", subscriptionId='" + subscriptionId + '\'' +
                ", token='" + token + '\'' +
                ", idcCode='" + idcCode + '\'' +
                ", timestamp=" + timestamp +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                ", goodsOptionsTypeValueJson='" + goodsOptionsTypeValueJson + '\'' +
                ", payMethodCode='" + payMethodCode + '\'' +
                ", payChannel='" + payChannel + '\'' +
                ", payModeName='" + payModeName + '\'' +
                ", payObject=" + payObject +
                ", payId='" + payId + '\'' +
                ", isRetry=" + isRetry +
                ", srcCode=" + srcCode +
                '}';
    }
}

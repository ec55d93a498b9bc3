/*
 * Shared codes: a request code for launching Google Pay or PayPal, two PayPal server-callback
 * result codes, and string device-count flags.
 */
package com.brivitor.pay.constant;

public class PayConstant {
    public static final int PAY_REQUEST_CODE = 0x11; // 拉起google PAY 、PAYPAL PAY请求码
    public static final int PAY_CALLBACE_SERVICE_SUCCESS_CODE = 0x22; // Paypal支付回调成功返回码
    public static final int PAY_CALLBACE_SERVICE_FAIL_CODE = 0x33; // Paypal支付回调失败返回码
    public static final String DEVICE_NUMBER_ENOUGH = "1"; // 设备数量足够
    public static final String DEVICE_NUMBER_NOT_ENOUGH = "0"; // 设备数量不足
}

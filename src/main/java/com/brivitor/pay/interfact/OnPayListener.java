package com.brivitor.pay.interfact;

import com.brivitor.pay.bean.PayRequestInfo;

/**
 * Launch failures have their own callback, separate from onPayFail, so implementers should handle
 * both.
 */
public interface OnPayListener {
    /**
     * 支付成功
     */
    void onPaySuccess();

    /**
     * 支付失败
     * @param code 错误码
     * @param msg 错误信息
     */
    void onPayFail(int code ,String msg);

    /**
     * 支付取消
     */
    void onPayCancel();

    /**
     * 支付流程
     */
    void onPayProcess(PayRequestInfo info);

    /**
     * 支付拉起失败
     */
    void onPayLaunchFail(int code,String msg);
}

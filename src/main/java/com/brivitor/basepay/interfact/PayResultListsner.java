/*
 * Callback contract for a payment request's outcome (success, failure or cancellation), each call
 * also passing the payment method used.
 */
package com.brivitor.basepay.interfact;

import com.brivitor.basepay.bean.PayRequestInfo;
import app.core.PaymentMethod;

public interface PayResultListsner {
    void paySuccessed(PayRequestInfo info, PaymentMethod payFrom);
    void payFail(PayRequestInfo info, PaymentMethod payFrom);
    void payCancel(PayRequestInfo info, PaymentMethod payFrom);
}

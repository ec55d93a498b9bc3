package com.brivitor.basepay.interfact;

import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.constant.PayMethod;

/**
 * Payment outcome callbacks, each given the request and the payment method used.
 */
public interface PayResultListsner {
    void paySuccessed(PayRequestInfo info, PayMethod payFrom);
    void payFail(PayRequestInfo info, PayMethod payFrom);
    void payCancel(PayRequestInfo info, PayMethod payFrom);
}

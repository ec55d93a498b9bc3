/*
 * One answer of the unpaid-order questionnaire: its text, the cancel reason it stands for, whether
 * it asks for the user's own words (hint and reason) and whether it is the chosen one.
 */
package com.brivitor.pay.bean;

import com.android.baselibrary.bean.BaseBean;

import app.core.CancelReason;

public class QuestionBean extends BaseBean {
    private String question;
    private String hint;
    private CancelReason payReasonType;
    private boolean needInput;
    private boolean check;
    private String reason;

    public QuestionBean(String question, CancelReason payReasonType, boolean needInput, String hint) {
        this.question = question;
        this.payReasonType = payReasonType;
        this.needInput = needInput;
        this.hint = hint;
    }

    public String getQuestion() {
        return question;
    }

    public String getHint() {
        return hint;
    }

    public CancelReason getPayReasonType() {
        return payReasonType;
    }

    public boolean isNeedInput() {
        return needInput;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}

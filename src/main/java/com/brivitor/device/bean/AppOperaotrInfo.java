/*
 * Pairs an operator code with its display name, as in the sample where operator 1 carries a
 * carrier name; the constructor sets both and the setters can replace them.
 */
package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * description  手机运营商信息
 */
public class AppOperaotrInfo extends BaseBean {

    /**
     * operator : 1
     * operatorName : 电信
     */
    private String operator;
    private String operatorName;

    /**
     * There is no no-arg constructor, so every instance is built with both values, either of which
     * may be passed as null.
     */
    public AppOperaotrInfo(String operator, String operatorName) {
        this.operator = operator;
        this.operatorName = operatorName;
    }

    public String getOperator() {
        return operator;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    @Override
    public String toString() {
        return "AppOperaotrInfo{" +
                "operator='" + operator + '\'' +
                ", operatorName='" + operatorName + '\'' +
                '}';
    }
}

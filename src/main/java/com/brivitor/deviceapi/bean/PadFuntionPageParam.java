package com.brivitor.deviceapi.bean;

import java.io.Serializable;

/**
 * What the pad function screen (/pad_layer/pad_function_home) shows: operator 1 is the one-key
 * new phone.
 */
public class PadFuntionPageParam implements Serializable {
    private int operator;

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }
}

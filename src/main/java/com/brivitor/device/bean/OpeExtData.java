/*
 * The extra of a batch operation that the batch list hands to its operator: for a reset, "1" when
 * the phones also get a new IP (the list's IP reset switch), else "0".
 */
package com.brivitor.device.bean;

import java.io.Serializable;

public class OpeExtData implements Serializable {

    private String extraData;

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}

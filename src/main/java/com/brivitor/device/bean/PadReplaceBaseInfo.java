/*
 * Pairs a pad code with a mount status, both held as strings.
 */
package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * 更换的pad基本信息
 */

public class PadReplaceBaseInfo extends BaseBean{
    private String padCode;
    /**
     * Has package access, so code in com.brivitor.device.bean can read or assign it without the
     * accessors; toString prints it without quotes, unlike padCode.
     */
    String mountStatus;

    public String getMountStatus() {
        return mountStatus;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setMountStatus(String mountStatus) {
        this.mountStatus = mountStatus;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    @Override
    public String toString() {
        return "PadReplaceBaseInfo{" +
                "padCode='" + padCode + '\'' +
                ", mountStatus=" + mountStatus +
                '}';
    }
}

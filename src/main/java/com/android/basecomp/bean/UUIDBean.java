/*
 * The device id that the server hands out (createUUID).
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseRequestBean;

public class UUIDBean extends BaseRequestBean<UUIDBean> {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

/*
 * The device id the server creates for this install (createUUID).
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseBean;

public class UUIDBean extends BaseBean {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

/*
 * Carries four String identifiers, idcId, padId, userPadId and uploadServer, through plain getters
 * and setters with no logic.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * Defines no toString of its own, so its string form comes from BaseBean or Object, and each field
 * stays null until its setter is called.
 */
public class PadUploadInfo extends BaseBean {

    private String idcId;
    private String padId;
    private String uploadServer;
    private String userPadId;

    public String getIdcId() {
        return idcId;
    }

    public String getPadId() {
        return padId;
    }

    public String getUploadServer() {
        return uploadServer;
    }

    public String getUserPadId() {
        return userPadId;
    }

    public void setIdcId(String idcId) {
        this.idcId = idcId;
    }

    public void setPadId(String padId) {
        this.padId = padId;
    }

    public void setUploadServer(String uploadServer) {
        this.uploadServer = uploadServer;
    }

    public void setUserPadId(String userPadId) {
        this.userPadId = userPadId;
    }
}

/*
 * Describes a selectable IDC entry with an id, a name and an isCheck flag; the flag starts false
 * and changes only through setCheck. The class extends BaseBean.
 */
package com.brivitor.global.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * @文件描述 Idc数据类
 */
public class IdcItemBean extends BaseBean {

    private String idcId;
    private String IdcName;
    private boolean isCheck;

    public String getIdcId() {
        return idcId;
    }

    public String getIdcName() {
        return IdcName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setIdcId(String idcId) {
        this.idcId = idcId;
    }

    public void setIdcName(String idcName) {
        IdcName = idcName;
    }

    /**
     * Prints both String fields in single quotes, so an unset one shows as 'null', followed by the
     * check flag.
     */
    @Override
    public String toString() {
        return "IdcBean{" +
                "idcId='" + idcId + '\'' +
                ", IdcName='" + IdcName + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}

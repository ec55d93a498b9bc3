/*
 * Serializable holder for a control code and a list of ControlInfoBean endpoints. The constructor
 * sets the list to a new empty ArrayList, so getControlInfoList returns non-null unless
 * setControlInfoList is given null.
 */
package com.brivitor.deviceapi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ControlBean implements Serializable {
    String controlCode;
    /**
     * The null initializer runs first and is then replaced in the constructor.
     */
    List<ControlInfoBean> controlInfoList = null;

    public ControlBean() {
        controlInfoList = new ArrayList<>();
    }

    public String getControlCode() {
        return controlCode;
    }

    public void setControlCode(String controlCode) {
        this.controlCode = controlCode;
    }

    public List<ControlInfoBean> getControlInfoList() {
        return controlInfoList;
    }

    public void setControlInfoList(List<ControlInfoBean> controlInfoList) {
        this.controlInfoList = controlInfoList;
    }

    @Override
    public String toString() {
        return "ControlBean{" +
                "controlCode='" + controlCode + '\'' +
                ", controlInfoList=" + controlInfoList +
                '}';
    }
}

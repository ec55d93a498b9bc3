/*
 * Holds a pad code together with the chosen classify, ROM version and IDC values. All four are
 * given at construction and can each be replaced through a setter.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class DefaultPadChooseInfo extends BaseBean {

    private String padCode;
    private String classifyValue;
    private String romVersionValue;
    private String idcValue;

    /**
     * All four parameters are Strings, so swapping the order compiles without error. The order is
     * padCode, classifyValue, romVersionValue, idcValue.
     */
    public DefaultPadChooseInfo(String padCode, String classifyValue, String romVersionValue, String idcValue) {
        this.padCode = padCode;
        this.classifyValue = classifyValue;
        this.romVersionValue = romVersionValue;
        this.idcValue = idcValue;
    }

    public String getClassifyValue() {
        return classifyValue;
    }

    public String getIdcValue() {
        return idcValue;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getRomVersionValue() {
        return romVersionValue;
    }

    public void setClassifyValue(String classifyValue) {
        this.classifyValue = classifyValue;
    }

    public void setIdcValue(String idcValue) {
        this.idcValue = idcValue;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setRomVersionValue(String romVersionValue) {
        this.romVersionValue = romVersionValue;
    }

    @Override
    public String toString() {
        return "DefaultPadChooseInfo{" +
                "padCode='" + padCode + '\'' +
                "classifyValue='" + classifyValue + '\'' +
                ", romVersionValue='" + romVersionValue + '\'' +
                ", idcValue='" + idcValue + '\'' +
                '}';
    }
}

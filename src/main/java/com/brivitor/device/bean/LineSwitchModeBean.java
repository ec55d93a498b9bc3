/*
 * Describes one line switch mode by id, mode key and display name, plus a check flag that callers
 * flip through setCheck. It implements Serializable directly rather than extending BaseBean.
 */
package com.brivitor.device.bean;

import java.io.Serializable;

//线路切换模式
public class LineSwitchModeBean implements Serializable{
    private int id;
    private String mode;
    private String modeName;
    /**
     * Defaults to false; all four fields, including check, appear in toString.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public String getMode() {
        return mode;
    }

    public String getModeName() {
        return modeName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    @Override
    public String toString() {
        return "LineSwitchModeBean{" +
                "id=" + id +
                ", mode='" + mode + '\'' +
                ", modeName='" + modeName + '\'' +
                ", check=" + check +
                '}';
    }
}

/*
 * Describes one picture-quality choice: a numeric level, a display name, a quality code and a
 * check flag that marks the selected entry. It implements Serializable, so it can be written with
 * Java serialization, and any field added to it must be serializable too.
 */
package com.brivitor.device.bean;

import java.io.Serializable;

/**
 * description:云机画质bean<br>
 */

public class DeviceQuailtyBean implements Serializable {

    /**
     * leval : 4
     * quailtyName : 超清
     * check : true
     */

    private int level;
    private String quailtyName;
    /**
     * A primitive boolean, so entries start unchecked; nothing here ensures that only one entry in
     * a list is checked.
     */
    private boolean check;
    private String qualityCode;//1普通画质、2高清画质、3-极清画质、4超清画质

    public int getLevel() {
        return level;
    }

    public String getQuailtyName() {
        return quailtyName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setQuailtyName(String quailtyName) {
        this.quailtyName = quailtyName;
    }

    @Override
    public String toString() {
        return "DeviceQuailtyBean{" +
                "level=" + level +
                ", quailtyName='" + quailtyName + '\'' +
                ", check=" + check +
                '}';
    }

    public String getQualityCode() {
        return qualityCode;
    }

    public void setQualityCode(String qualityCode) {
        this.qualityCode = qualityCode;
    }
}

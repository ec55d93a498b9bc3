/*
 * Serializable holder for one day entry: two text fields and a selection flag that starts false.
 * Its accessors follow JavaBeans naming (property check), and toString lists all three fields for
 * logging.
 */
package com.brivitor.global.bean;

import java.io.Serializable;

public class WeekBean implements Serializable {
    private String dayType;
    private String day;
    /**
     * The explicit false matches the Java default, so every new bean starts unselected.
     */
    private boolean isCheck = false;

    public String getDay() {
        return day;
    }

    public String getDayType() {
        return dayType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    @Override
    public String toString() {
        return "WeekBean{" +
                "dayType='" + dayType + '\'' +
                ", day='" + day + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}

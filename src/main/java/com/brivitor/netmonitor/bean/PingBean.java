/*
 * Holds one row of the ping list: type separates result rows from title rows, status marks the
 * title finished, and the text fields carry address, loss, latency figures, title and raw ping
 * text. It is Serializable and has plain accessors only.
 */
package com.brivitor.netmonitor.bean;

import java.io.Serializable;

public class PingBean implements Serializable {

    /**
     * These share the values 17 and 18 with TracerouterBean.REAL_TRACEROUTE_TYPE and TITLE_TYPE;
     * the activity tests ping rows against those constants, so each pair must stay equal.
     */
    public static final int REAL_PING = 17;
    public static final int TITLE_PING = 18;

    /**
     * A new bean starts at status 0, PING_NOT_FINIST, because int fields default to zero.
     */
    public static final int PING_FINIST = 1;
    public static final int PING_NOT_FINIST = 0;

    /**
     * type also starts at 0, which matches neither row type, so the ping list's layout chooser
     * treats an unset row as a title.
     */
    private int type;
    private String address;
    private String los;
    private String min;
    private String avg;
    private String max;
    private int status;
    private String title;
    private String ping;

    public String getAddress() {
        return address;
    }

    public String getAvg() {
        return avg;
    }

    public String getLos() {
        return los;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getPing() {
        return ping;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public void setLos(String los) {
        this.los = los;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setPing(String ping) {
        this.ping = ping;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PingBean{" +
                "type=" + type +
                ", address='" + address + '\'' +
                ", los='" + los + '\'' +
                ", min='" + min + '\'' +
                ", avg='" + avg + '\'' +
                ", max='" + max + '\'' +
                ", status=" + status +
                ", title='" + title + '\'' +
                ", ping='" + ping + '\'' +
                '}';
    }
}

/*
 * Serializable IP and port pair for one control endpoint. It is built either empty and filled
 * through setters, or complete through the two-argument constructor; the port reads 0 until set.
 */
package com.brivitor.deviceapi.bean;

import java.io.Serializable;

public class ControlInfoBean implements Serializable {
    String controlIp;
    int controlPort;

    public ControlInfoBean() {
    }

    public String getControlIp() {
        return controlIp;
    }

    public void setControlIp(String controlIp) {
        this.controlIp = controlIp;
    }

    public int getControlPort() {
        return controlPort;
    }

    public void setControlPort(int controlPort) {
        this.controlPort = controlPort;
    }

    public ControlInfoBean(String controlIp, int controlPort) {
        this.controlIp = controlIp;
        this.controlPort = controlPort;
    }
}

/*
 * Holds three address and port pairs, one for each channel named Ws, Udp and Tcp. The setters
 * store values without checks, and the getters return them as stored.
 */
package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * Describe：P2P控制端数据类
 */
public class P2pControlInfo extends BaseBean {
    /**
     * The address strings start as null until a setter runs. Any string is kept as given,
     * including an empty one.
     */
    private String remoteWsIp;
    private String remoteUdpIp;

    public String getRemoteWsIp() {
        return remoteWsIp;
    }

    public void setRemoteWsIp(String remoteWsIp) {
        this.remoteWsIp = remoteWsIp;
    }

    public String getRemoteUdpIp() {
        return remoteUdpIp;
    }

    public void setRemoteUdpIp(String remoteUdpIp) {
        this.remoteUdpIp = remoteUdpIp;
    }

    /**
     * This reads a field declared lower down with the other Tcp and port fields. Where a field is
     * declared in the class has no effect on access.
     */
    public String getRemoteTcpIp() {
        return remoteTcpIp;
    }

    public void setRemoteTcpIp(String remoteTcpIp) {
        this.remoteTcpIp = remoteTcpIp;
    }

    public int getRemoteTcpPort() {
        return remoteTcpPort;
    }

    public void setRemoteTcpPort(int remoteTcpPort) {
        this.remoteTcpPort = remoteTcpPort;
    }

    public int getRemoteWsPort() {
        return remoteWsPort;
    }

    public void setRemoteWsPort(int remoteWsPort) {
        this.remoteWsPort = remoteWsPort;
    }

    public int getRemoteUdpPort() {
        return remoteUdpPort;
    }

    public void setRemoteUdpPort(int remoteUdpPort) {
        this.remoteUdpPort = remoteUdpPort;
    }

    private String remoteTcpIp;
    /**
     * Ports start at 0, the same as the int default, so 0 cannot tell an unset port from one set
     * to 0. No range check is applied.
     */
    private int remoteTcpPort = 0;
    private int remoteWsPort = 0;
    private int remoteUdpPort = 0;

    @Override
    public String toString() {
        // Unset addresses print as null. For example, a new object gives remoteWsIp='null' and
        // remoteTcpPort=0.
        return "P2pControlInfo{" +
                "remoteWsIp='" + remoteWsIp + '\'' +
                ", remoteUdpIp='" + remoteUdpIp + '\'' +
                ", remoteTcpIp='" + remoteTcpIp + '\'' +
                ", remoteTcpPort=" + remoteTcpPort +
                ", remoteWsPort=" + remoteWsPort +
                ", remoteUdpPort=" + remoteUdpPort +
                '}';
    }

}

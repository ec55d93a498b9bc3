/*
 * Holds a remote IP and port for each of three channels, TCP, WebSocket and UDP, as plain fields
 * with getters, setters and a toString.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class P2pControlInfo extends BaseBean {

    /**
     * Ports are primitive ints set to 0, the same as Java's default, so an unset port reads as 0
     * and cannot be told apart from an explicit 0.
     */
    private int remoteTcpPort = 0;
    private int remoteWsPort = 0;
    private int remoteUdpPort = 0;
    private String remoteWsIp;
    private String remoteUdpIp;
    private String remoteTcpIp;

    public String getRemoteTcpIp() {
        return remoteTcpIp;
    }

    public int getRemoteTcpPort() {
        return remoteTcpPort;
    }

    public String getRemoteUdpIp() {
        return remoteUdpIp;
    }

    public int getRemoteUdpPort() {
        return remoteUdpPort;
    }

    public String getRemoteWsIp() {
        return remoteWsIp;
    }

    public int getRemoteWsPort() {
        return remoteWsPort;
    }

    public void setRemoteTcpIp(String remoteTcpIp) {
        this.remoteTcpIp = remoteTcpIp;
    }

    public void setRemoteTcpPort(int remoteTcpPort) {
        this.remoteTcpPort = remoteTcpPort;
    }

    public void setRemoteUdpIp(String remoteUdpIp) {
        this.remoteUdpIp = remoteUdpIp;
    }

    public void setRemoteUdpPort(int remoteUdpPort) {
        this.remoteUdpPort = remoteUdpPort;
    }

    public void setRemoteWsIp(String remoteWsIp) {
        this.remoteWsIp = remoteWsIp;
    }

    public void setRemoteWsPort(int remoteWsPort) {
        this.remoteWsPort = remoteWsPort;
    }

    @Override
    public String toString() {
        // The order here differs from declaration order: IPs come first as ws, udp, tcp, then
        // ports as tcp, ws, udp. IPs are quoted and ports are not, so a fresh instance gives
        // remoteWsIp='null' and remoteTcpPort=0.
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

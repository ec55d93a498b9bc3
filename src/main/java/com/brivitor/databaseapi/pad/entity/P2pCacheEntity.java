/*
 * Stores cached remote endpoints for one pad item: a TCP, a ws and a UDP host-and-port pair, plus
 * the time of caching. It is keyed by padItemId, the only value the one-argument constructor sets;
 * every other field is filled through setters. Unlike most entities beside it, it is not
 * Serializable and has no toString.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.annotation.NonNull;

public class P2pCacheEntity {

    private String remoteTcpIp;
    /**
     * A fresh entity reports 0 for each port and for p2pCacheTime until the matching setter runs.
     * The IP strings stay null until they are set.
     */
    private int remoteTcpPort = 0;
    private String remoteWsIp;
    private int remoteWsPort = 0;
    private String remoteUdpIp;
    private int remoteUdpPort = 0;
    private long p2pCacheTime = 0;

    @NonNull
    private String padItemId;

    public long getP2pCacheTime() {
        return p2pCacheTime;
    }

    @NonNull
    public String getPadItemId() {
        return padItemId;
    }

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

    public void setP2pCacheTime(long p2pCacheTime) {
        this.p2pCacheTime = p2pCacheTime;
    }

    public void setPadItemId(@NonNull String padItemId) {
        this.padItemId = padItemId;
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

    public P2pCacheEntity(@NonNull String padItemId) {
        this.padItemId = padItemId;
    }

    public P2pCacheEntity() {
    }
}

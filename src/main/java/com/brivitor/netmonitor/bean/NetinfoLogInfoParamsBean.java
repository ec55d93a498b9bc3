/*
 * Carries one network-check record as a Serializable set of text fields: loss rate, three response
 * times, hop count, raw ping and traceroute output, node address, a type and two statuses. Every
 * value, counts and statuses included, is a String, so callers must convert numbers and the int
 * status codes used by PingBean and TracerouterBean themselves. Only accessors and toString exist,
 * and no field is checked or defaulted, so an unset field reads and prints as null.
 */
package com.brivitor.netmonitor.bean;

import java.io.Serializable;

public class NetinfoLogInfoParamsBean implements Serializable {

    /**
     * packetLossRate : 丢包率
     * minResponse : 最小延迟
     * maxResponse : 最大延迟
     * avgResponse : 平均延迟
     * tracerouteNum : 路由  数
     * pingContent : ping内容
     * tracerouteContent :  跟踪路由内容
     * nodeUrl : ip节点
     * pingStatus : ping的状态
     * tracerouteStatus : 路由的状态
     */

    private String packetLossRate;
    private String minResponse;
    private String maxResponse;
    private String avgResponse;
    private String tracerouteNum;
    private String pingContent;
    private String tracerouteContent;
    private String nodeUrl;
    /**
     * type is not described in the field list above; like the rest it is free text, not one of the
     * int row-type codes.
     */
    private String type;
    /**
     * pingStatus and tracerouteStatus hold status as text, while the beans that track statuses use
     * the ints 0 and 1.
     */
    private String pingStatus;
    private String tracerouteStatus;

    public String getPacketLossRate() {
        return packetLossRate;
    }

    public void setPacketLossRate(String packetLossRate) {
        this.packetLossRate = packetLossRate;
    }

    public String getMinResponse() {
        return minResponse;
    }

    public void setMinResponse(String minResponse) {
        this.minResponse = minResponse;
    }

    public String getMaxResponse() {
        return maxResponse;
    }

    public void setMaxResponse(String maxResponse) {
        this.maxResponse = maxResponse;
    }

    public String getAvgResponse() {
        return avgResponse;
    }

    public void setAvgResponse(String avgResponse) {
        this.avgResponse = avgResponse;
    }

    public String getTracerouteNum() {
        return tracerouteNum;
    }

    public void setTracerouteNum(String tracerouteNum) {
        this.tracerouteNum = tracerouteNum;
    }

    public String getPingContent() {
        return pingContent;
    }

    public void setPingContent(String pingContent) {
        this.pingContent = pingContent;
    }

    public String getTracerouteContent() {
        return tracerouteContent;
    }

    public void setTracerouteContent(String tracerouteContent) {
        this.tracerouteContent = tracerouteContent;
    }

    public String getNodeUrl() {
        return nodeUrl;
    }

    public void setNodeUrl(String nodeUrl) {
        this.nodeUrl = nodeUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPingStatus() {
        return pingStatus;
    }

    public void setPingStatus(String pingStatus) {
        this.pingStatus = pingStatus;
    }

    public String getTracerouteStatus() {
        return tracerouteStatus;
    }

    public void setTracerouteStatus(String tracerouteStatus) {
        this.tracerouteStatus = tracerouteStatus;
    }

    /**
     * Prints every field, quoting string values and showing null for unset ones.
     */
    @Override
    public String toString() {
        return "NetinfoLogInfoParamsBean{" +
                "packetLossRate='" + packetLossRate + '\'' +
                ", minResponse='" + minResponse + '\'' +
                ", maxResponse='" + maxResponse + '\'' +
                ", avgResponse='" + avgResponse + '\'' +
                ", tracerouteNum='" + tracerouteNum + '\'' +
                ", pingContent='" + pingContent + '\'' +
                ", tracerouteContent='" + tracerouteContent + '\'' +
                ", nodeUrl='" + nodeUrl + '\'' +
                ", type='" + type + '\'' +
                ", pingStatus='" + pingStatus + '\'' +
                ", tracerouteStatus='" + tracerouteStatus + '\'' +
                '}';
    }
}

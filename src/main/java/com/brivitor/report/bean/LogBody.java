/*
 * Plain holder for one log record. It carries fixed fields that identify the category, the user,
 * the client and the app build, plus a map of event-specific values. There is no constructor
 * logic, so each field stays null or 0 until a setter fills it. Unlike CommonBean, it does not
 * extend BaseBean.
 */
package com.brivitor.report.bean;

import java.util.Map;

public class LogBody {

    private String btyp; // 大类别
    private String styp; // 小类别
    private String uid; // 用户id
    private String cuid; // 客户端id
    private String ctyp; // 平台
    private String ver; // 版本号
    /**
     * This is a primitive long, so an unset vcd reads as 0 rather than null.
     */
    private long vcd;
    private String src; // 渠道
    private long ct;
    private String bcuid; // root用户id
    private String oaid;
    private String appId;
    /**
     * Values are typed Object, so one record can mix strings, numbers and nested structures under
     * arbitrary keys.
     */
    private Map<String, Object> data;

    public String getAppId() {
        return appId;
    }

    public String getBcuid() {
        return bcuid;
    }

    public String getBtyp() {
        return btyp;
    }

    public long getCt() {
        return ct;
    }

    public String getCtyp() {
        return ctyp;
    }

    public String getCuid() {
        return cuid;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public String getOaid() {
        return oaid;
    }

    public String getSrc() {
        return src;
    }

    public String getStyp() {
        return styp;
    }

    public String getUid() {
        return uid;
    }

    public long getVcd() {
        return vcd;
    }

    public String getVer() {
        return ver;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBcuid(String bcuid) {
        this.bcuid = bcuid;
    }

    public void setBtyp(String btyp) {
        this.btyp = btyp;
    }

    public void setCt(long ct) {
        this.ct = ct;
    }

    public void setCtyp(String ctyp) {
        this.ctyp = ctyp;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    /**
     * The caller's map itself is stored, not a copy. Later changes the caller makes to that map
     * show up in this record.
     */
    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setStyp(String styp) {
        this.styp = styp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVcd(long vcd) {
        this.vcd = vcd;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        // Every field except vcd is printed, and data is rendered through the map's own toString.
        return "LogBody{" +
                "btyp='" + btyp + '\'' +
                ", styp='" + styp + '\'' +
                ", uid='" + uid + '\'' +
                ", cuid='" + cuid + '\'' +
                ", ctyp='" + ctyp + '\'' +
                ", ver='" + ver + '\'' +
                ", src='" + src + '\'' +
                ", ct=" + ct +
                ", bcuid='" + bcuid + '\'' +
                ", oaid='" + oaid + '\'' +
                ", appId='" + appId + '\'' +
                ", data=" + data +
                '}';
    }

}

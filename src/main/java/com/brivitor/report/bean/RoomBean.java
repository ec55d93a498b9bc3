/*
 * Describes one server room as parsed from the room list request in getServiceRoom, including its
 * code, name, domain names and ping details. Apart from getters and setters, it only overrides
 * toString.
 */
package com.brivitor.report.bean;

import com.android.baselibrary.bean.BaseBean;

public class RoomBean extends BaseBean{

    private String  idcCode;  //机房code
    private String  idcName;  //机房名字
    private String  idcDomainName; //机房域名
    private String  idcControlDomainName; //机房控制域名
    /**
     * This is an int, so a room whose value was never set reads as 0, which looks the same as a
     * measured 0.
     */
    private int   pingValue;  //ping值
    private String  pingUrl; //ping的url
    private String  ip;   //ping的ip

    public String getIdcCode() {
        return idcCode;
    }

    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    public String getIdcName() {
        return idcName;
    }

    public void setIdcName(String idcName) {
        this.idcName = idcName;
    }

    public String getIdcDomainName() {
        return idcDomainName;
    }

    public void setIdcDomainName(String idcDomainName) {
        this.idcDomainName = idcDomainName;
    }

    public String getIdcControlDomainName() {
        return idcControlDomainName;
    }

    public void setIdcControlDomainName(String idcControlDomainName) {
        this.idcControlDomainName = idcControlDomainName;
    }

    public int getPingValue() {
        return pingValue;
    }

    public void setPingValue(int pingValue) {
        this.pingValue = pingValue;
    }

    public String getPingUrl() {
        return pingUrl;
    }

    public void setPingUrl(String pingUrl) {
        this.pingUrl = pingUrl;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public String toString() {
        // Only the code, name and domain name are printed. The control domain, ping value, ping
        // url and ip are left out of log output.
        return "RoomBean{" +
                "idcCode='" + idcCode + '\'' +
                ", idcName='" + idcName + '\'' +
                ", idcDomainName='" + idcDomainName + '\'' +
                '}';
    }
}

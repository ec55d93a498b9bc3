/*
 * Bare holder for the descriptive facts of one log event, with only getters and setters. Its nw,
 * cop, src, md, sv and ver fields use the same key names as the JSON fact built in
 * ReportNetDelayPresenterImpl.postNetDelayInfo, alongside the btyp and styp category pair. It has
 * no toString of its own, so printing an instance shows only the default object form.
 */
package com.brivitor.report.bean;

public class LogFact {

    private String btyp; //大类别
    private String styp; //小类别
    private String nw; // 网络类型
    private String cop; // 运营商
    private String src; // 渠道
    private String md; // 设备型号
    private String sv; // 系统版本
    private String ver; // 版本

    public String getBtyp() {
        return btyp;
    }

    public String getCop() {
        return cop;
    }

    public String getMd() {
        return md;
    }

    public String getNw() {
        return nw;
    }

    public String getSrc() {
        return src;
    }

    public String getStyp() {
        return styp;
    }

    public String getSv() {
        return sv;
    }

    public String getVer() {
        return ver;
    }

    public void setBtyp(String btyp) {
        this.btyp = btyp;
    }

    public void setCop(String cop) {
        this.cop = cop;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public void setNw(String nw) {
        this.nw = nw;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setStyp(String styp) {
        this.styp = styp;
    }

    public void setSv(String sv) {
        this.sv = sv;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}

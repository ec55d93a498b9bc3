/*
 * Gathers the device, app, user and network attributes that reports share into one bean. The
 * constructor runs init, which reads each value once from the app's singletons and static helpers
 * and then stores it through the setters. An instance is therefore a snapshot taken when it was
 * built. Getters and setters expose or overwrite single fields, and toString renders them for
 * logging. Nothing refreshes the values afterwards, so a bean built before the user id or the
 * network changes keeps the old values.
 */
package com.brivitor.report.bean;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.channel.ChannelManager;
import com.android.baselibrary.bean.BaseBean;

import app.core.DeviceInfo;
import app.core.DeviceUuidManager;
import app.core.IdcConfig;
import app.core.NetworkUtil;
import app.core.PhoneInfoUtils;
import app.core.UserPropertyManager;
import app.core.UserSession;

/**
 * 上报功能公共信息bean
 */
public class CommonBean extends BaseBean {
    private String idc; // 数据标签 设配分区
    private String model; // 设备型号
    private String romVersion; // 系统版本
    private String src; // 渠道
    private String uid; // 用户id
    private String cuid; // 客户端id
    private String ver; // 版本号
    private long vcd; // 版本
    private String userSource; // 用户属性上报的渠道
    private String medium; // 用户属性上报的媒介
    private String compaign; // 用户属性上报的营销活动
    private String lang; // 操作系统语言
    private String carrieroperator; // 运营商
    private String nw; // 网络类型
    private String mac;
    private String imei;
    private String ms;

    /**
     * All values are filled here, so callers never see an empty bean unless they overwrite fields
     * themselves. Each new instance queries every source again.
     */
    public CommonBean() {
        init();
    }

    /**
     * Every source is read into a local first, and the fields are assigned only afterwards in a
     * single run of setters. If any source throws, construction fails before any field is set.
     */
    private void init() {
        String idc;
        // Only two tags are ever produced: "os" when the region check holds, and "tw" for every
        // other case.
        if (IdcConfig.getInstance().isOverseas()) {
            idc = "os";
        } else {
            idc = "tw";
        }

        String model = DeviceInfo.getModel();
        String romVersion = String.valueOf(PhoneInfoUtils.getOsVersion());
        String src = ChannelManager.getInstance().getChannelCode();
        String uid = UserSession.getInstance().getUserId();
        String cuid = DeviceUuidManager.getInstance().getUuid();
        String ver = DeviceInfo.getVersionName();
        long vcd = DeviceInfo.getVersionCode();
        String userSource = UserPropertyManager.getInstance().getSource();
        String medium = UserPropertyManager.getInstance().getMedium();
        String compaign = UserPropertyManager.getInstance().getCampaign();
        String lang = DeviceInfo.getLanguage();
        // The operator name is stored exactly as returned. postNetDelayInfo in
        // ReportNetDelayPresenterImpl instead turns an empty name or "_" into "null".
        String carrieroperator = PhoneInfoUtils.getSimOperatorName(AppStartHelper.INSTANCE.getApplication());

        String nw;
        // The detected type is mapped to a label by comparing value fields. Any type other than
        // 2G, 3G, 4G or wifi becomes the four-letter string "null", not a Java null.
        // postNetDelayInfo uses the same mapping, so a new label has to be added in both places.
        NetworkUtil.NetworkType networkType = NetworkUtil.getNetworkType(AppStartHelper.INSTANCE.getApplication());
        if (networkType.value == NetworkUtil.NetworkType.Net2G.value) {
            nw = "2G";
        } else if (networkType.value == NetworkUtil.NetworkType.Net3G.value) {
            nw = "3G";
        } else if (networkType.value == NetworkUtil.NetworkType.Net4G.value) {
            nw = "4G";
        } else if (networkType.value == NetworkUtil.NetworkType.Wifi.value) {
            nw = "wifi";
        } else {
            nw = "null";
        }
        setIdc(idc);
        setModel(model);
        setRomVersion(romVersion);
        setSrc(src);
        setUid(uid);
        setCuid(cuid);
        setVer(ver);
        setVcd(vcd);
        setUserSource(userSource);
        setMedium(medium);
        setCompaign(compaign);
        setLang(lang);
        setCarrieroperator(carrieroperator);
        setNw(nw);
        // mac, imei and ms are never read from the device here. Every new bean carries the literal
        // "UNKNOWN" in all three until a setter replaces it.
        setMac("UNKNOWN");
        setImei("UNKNOWN");
        setMs("UNKNOWN");
    }

    public String getCarrieroperator() {
        return carrieroperator;
    }

    public String getCompaign() {
        return compaign;
    }

    public String getCuid() {
        return cuid;
    }

    public String getIdc() {
        return idc;
    }

    public String getImei() {
        return imei;
    }

    public String getLang() {
        return lang;
    }

    public String getMac() {
        return mac;
    }

    public String getMedium() {
        return medium;
    }

    public String getModel() {
        return model;
    }

    public String getMs() {
        return ms;
    }

    public String getNw() {
        return nw;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public String getSrc() {
        return src;
    }

    public String getUid() {
        return uid;
    }

    public String getUserSource() {
        return userSource;
    }

    public long getVcd() {
        return vcd;
    }

    public String getVer() {
        return ver;
    }

    public void setCarrieroperator(String carrieroperator) {
        this.carrieroperator = carrieroperator;
    }

    public void setCompaign(String compaign) {
        this.compaign = compaign;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public void setNw(String nw) {
        this.nw = nw;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }

    public void setVcd(long vcd) {
        this.vcd = vcd;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        // Every field except ms is printed, so ms never appears in logged output.
        return "CommonBean{" +
                "idc='" + idc + '\'' +
                ", model='" + model + '\'' +
                ", romVersion='" + romVersion + '\'' +
                ", src='" + src + '\'' +
                ", uid='" + uid + '\'' +
                ", cuid='" + cuid + '\'' +
                ", ver='" + ver + '\'' +
                ", vcd=" + vcd +
                ", userSource='" + userSource + '\'' +
                ", medium='" + medium + '\'' +
                ", compaign='" + compaign + '\'' +
                ", lang='" + lang + '\'' +
                ", carrieroperator='" + carrieroperator + '\'' +
                ", nw='" + nw + '\'' +
                ", mac='" + mac + '\'' +
                ", imei='" + imei + '\'' +
                '}';
    }

}

/*
 * Holds the global settings the server sends as one plain data object. Most fields are
 * string-valued switches, flags and URLs; there are also four int thresholds, a long server time,
 * an AdPosBean and two static nested switch groups declared below. Values enter only through the
 * setters and leave through the getters, with no validation, parsing or derived state. Whatever a
 * switch value means is therefore decided by the code that reads it. toString gives a partial text
 * dump for logging.
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseBean;
import com.android.baselibrary.bean.BaseRequestBean;

/**
 * Passes its own type as the type argument of BaseRequestBean, so any parent members written in
 * terms of that parameter work with GlobalSettingBean itself. Apart from toString, nothing here
 * overrides or calls a parent member.
 */
public class GlobalSettingBean extends BaseRequestBean<GlobalSettingBean> {

    /**
     * Every String field here starts as null and stays null until its setter runs. No default such
     * as an empty string or a fallback switch value is ever applied.
     */
    private String accountMachineFlag;
    private String actPopLogStatus;
    private String activityStatus;
    private String advertiseId;
    private String advertiseShow;
    private String changePadIdentityLimitHint;
    private String checkSwitch;
    private String clipboardStatus;
    private String couponRedirectUrl;
    private String couponSwitch;
    private String csFBSwitch;
    private String csLineSwitch;
    private String csOnlineSwitch;
    private String deviceLockSwitch;
    private String disclaimer;
    private String disclaimerUrl;
    /**
     * The four int thresholds and serverTime are primitives, so a value that was never set reads
     * as 0 rather than null. Callers cannot tell an unset threshold from a real 0.
     */
    private int fpsKaRemindThresholdDuration;
    private int fpsKaRemindThresholdFps;
    private String grantProtocolUrl;
    private String idcSelectionSwitch;
    private String isShowCdkey;
    private String isShowCouponEntrance;
    private String isShowLogin;
    private String isShowRegister;
    private String isShowRegisterEmail;
    private String isShowRegisterThird;
    private String isShowSupport;
    private String multiDeviceSwitch;
    private int networkKaRemindThresholdDelay;
    private int networkKaRemindThresholdDuration;
    private String newsUrl;
    private String padControlSwitch;
    private String padFpsKaRemind;
    private String padNetworkKaRemind;
    private String popCrashstatus;
    private String privacyPolicyUrl;
    private String pushStatus;
    private String redirectionMode;
    private String rewardSwitch;
    /**
     * Separate from ModelSwitchDtoBean.sapphireSwitch. Nothing in this file copies one into the
     * other, so the two values can disagree.
     */
    private String sapphireSwitch;
    /**
     * Kept as a raw long with no unit conversion. getServerTime returns it exactly as stored, or 0
     * if it was never set.
     */
    private long serverTime;

    /**
     * Nested object reference that is null until setAdPos runs, so callers of getAdPos must
     * null-check before reading into it.
     */
    private AdPosBean adPos;

    private String showGoogleSub;
    private String suspensionWindowSwitch;
    private String tasteUploadSwitch;
    private String termServiceUrl;
    private String userBookGuideUrl;
    private String userUploadCrashStatus;
    private String wechatAccount;
    private String workTime;

    /**
     * Shared by two getter/setter pairs, getThirdSwitchDto/getThirdSwitchDtoBean and the matching
     * setters. Both pairs read and write this one field.
     */
    private ThirdSwitchDtoBean thirdSwitchDto;

    /**
     * Shared by getModelSwitchDto/getModelSwitchDtoBean and their two setters, which all act on
     * this single field.
     */
    private ModelSwitchDtoBean modelSwitchDto;

    /**
     * These last three switches are plain strings like the others. batchInstallSwitch is left out
     * of toString, while paypalVersionSwitch and goodsOptionsPageSwitch are printed.
     */
    private String paypalVersionSwitch;
    private String goodsOptionsPageSwitch;
    private String batchInstallSwitch;
    public String getAccountMachineFlag() {
        return accountMachineFlag;
    }

    public String getActPopLogStatus() {
        return actPopLogStatus;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public AdPosBean getAdPos() {
        return adPos;
    }

    /**
     * Declared to return Object although the field and setAdvertiseId use String. Callers get a
     * String at run time but must cast it, or call toString, to use it as text.
     */
    public Object getAdvertiseId() {
        return advertiseId;
    }

    /**
     * Has the same Object return type as getAdvertiseId; the value is the String passed to
     * setAdvertiseShow, or null.
     */
    public Object getAdvertiseShow() {
        return advertiseShow;
    }

    public String getBatchInstallSwitch() {
        return batchInstallSwitch;
    }

    public String getChangePadIdentityLimitHint() {
        return changePadIdentityLimitHint;
    }

    public String getCheckSwitch() {
        return checkSwitch;
    }

    public String getClipboardStatus() {
        return clipboardStatus;
    }

    public String getCouponRedirectUrl() {
        return couponRedirectUrl;
    }

    public String getCouponSwitch() {
        return couponSwitch;
    }

    public String getCsFBSwitch() {
        return csFBSwitch;
    }

    public String getCsLineSwitch() {
        return csLineSwitch;
    }

    public String getCsOnlineSwitch() {
        return csOnlineSwitch;
    }

    public String getDeviceLockSwitch() {
        return deviceLockSwitch;
    }

    /**
     * Returns the disclaimer String typed as Object, whereas getDisclaimerUrl is typed as String.
     */
    public Object getDisclaimer() {
        return disclaimer;
    }

    public String getDisclaimerUrl() {
        return disclaimerUrl;
    }

    /**
     * Returns 0 when the threshold was never set, because the field is a primitive int.
     */
    public int getFpsKaRemindThresholdDuration() {
        return fpsKaRemindThresholdDuration;
    }

    public int getFpsKaRemindThresholdFps() {
        return fpsKaRemindThresholdFps;
    }

    public String getGrantProtocolUrl() {
        return grantProtocolUrl;
    }

    public String getIdcSelectionSwitch() {
        return idcSelectionSwitch;
    }

    public String getIsShowCdkey() {
        return isShowCdkey;
    }

    public String getIsShowCouponEntrance() {
        return isShowCouponEntrance;
    }

    public String getIsShowLogin() {
        return isShowLogin;
    }

    public String getIsShowRegister() {
        return isShowRegister;
    }

    public String getIsShowRegisterEmail() {
        return isShowRegisterEmail;
    }

    public String getIsShowRegisterThird() {
        return isShowRegisterThird;
    }

    public String getIsShowSupport() {
        return isShowSupport;
    }

    public String getMultiDeviceSwitch() {
        return multiDeviceSwitch;
    }

    /**
     * As with the fps thresholds, 0 means either unset or an explicit 0.
     */
    public int getNetworkKaRemindThresholdDelay() {
        return networkKaRemindThresholdDelay;
    }

    public int getNetworkKaRemindThresholdDuration() {
        return networkKaRemindThresholdDuration;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public String getPadControlSwitch() {
        return padControlSwitch;
    }

    public String getPadFpsKaRemind() {
        return padFpsKaRemind;
    }

    public String getPadNetworkKaRemind() {
        return padNetworkKaRemind;
    }

    public String getPopCrashstatus() {
        return popCrashstatus;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    /**
     * Typed as Object while setPushStatus takes a String, so a cast is needed before any string
     * operation.
     */
    public Object getPushStatus() {
        return pushStatus;
    }

    public String getRedirectionMode() {
        return redirectionMode;
    }

    public String getRewardSwitch() {
        return rewardSwitch;
    }

    public String getSapphireSwitch() {
        return sapphireSwitch;
    }

    /**
     * Returns the raw long as stored, which is 0 until setServerTime runs.
     */
    public long getServerTime() {
        return serverTime;
    }

    public String getShowGoogleSub() {
        return showGoogleSub;
    }

    public String getSuspensionWindowSwitch() {
        return suspensionWindowSwitch;
    }

    public String getTasteUploadSwitch() {
        return tasteUploadSwitch;
    }

    public String getTermServiceUrl() {
        return termServiceUrl;
    }

    public String getUserBookGuideUrl() {
        return userBookGuideUrl;
    }

    /**
     * Another Object-typed getter over a String field; it returns whatever
     * setUserUploadCrashStatus stored.
     */
    public Object getUserUploadCrashStatus() {
        return userUploadCrashStatus;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public String getWorkTime() {
        return workTime;
    }

    public ThirdSwitchDtoBean getThirdSwitchDto() {
        return thirdSwitchDto;
    }

    // Alias of getThirdSwitchDto()
    public ThirdSwitchDtoBean getThirdSwitchDtoBean() {
        // Returns the very same instance as getThirdSwitchDto, so a change made through either
        // reference is seen through both.
        return thirdSwitchDto;
    }

    public ModelSwitchDtoBean getModelSwitchDto() {
        return modelSwitchDto;
    }

    // Alias of getModelSwitchDto()
    public ModelSwitchDtoBean getModelSwitchDtoBean() {
        // Returns the same instance as getModelSwitchDto; both getters read one field.
        return modelSwitchDto;
    }

    public String getPaypalVersionSwitch() {
        return paypalVersionSwitch;
    }

    public String getGoodsOptionsPageSwitch() {
        return goodsOptionsPageSwitch;
    }

    /**
     * Each setter stores its argument unchanged, with no null check, trimming or copying. Passing
     * null simply clears the field.
     */
    public void setAccountMachineFlag(String accountMachineFlag) {
        this.accountMachineFlag = accountMachineFlag;
    }

    public void setActPopLogStatus(String actPopLogStatus) {
        this.actPopLogStatus = actPopLogStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setAdPos(AdPosBean adPos) {
        this.adPos = adPos;
    }

    public void setAdvertiseId(String advertiseId) {
        this.advertiseId = advertiseId;
    }

    public void setAdvertiseShow(String advertiseShow) {
        this.advertiseShow = advertiseShow;
    }

    public void setBatchInstallSwitch(String batchInstallSwitch) {
        this.batchInstallSwitch = batchInstallSwitch;
    }

    public void setChangePadIdentityLimitHint(String changePadIdentityLimitHint) {
        this.changePadIdentityLimitHint = changePadIdentityLimitHint;
    }

    public void setCheckSwitch(String checkSwitch) {
        this.checkSwitch = checkSwitch;
    }

    public void setClipboardStatus(String clipboardStatus) {
        this.clipboardStatus = clipboardStatus;
    }

    public void setCouponRedirectUrl(String couponRedirectUrl) {
        this.couponRedirectUrl = couponRedirectUrl;
    }

    public void setCouponSwitch(String couponSwitch) {
        this.couponSwitch = couponSwitch;
    }

    public void setCsFBSwitch(String csFBSwitch) {
        this.csFBSwitch = csFBSwitch;
    }

    public void setCsLineSwitch(String csLineSwitch) {
        this.csLineSwitch = csLineSwitch;
    }

    public void setCsOnlineSwitch(String csOnlineSwitch) {
        this.csOnlineSwitch = csOnlineSwitch;
    }

    public void setDeviceLockSwitch(String deviceLockSwitch) {
        this.deviceLockSwitch = deviceLockSwitch;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setDisclaimerUrl(String disclaimerUrl) {
        this.disclaimerUrl = disclaimerUrl;
    }

    public void setFpsKaRemindThresholdDuration(int fpsKaRemindThresholdDuration) {
        this.fpsKaRemindThresholdDuration = fpsKaRemindThresholdDuration;
    }

    public void setFpsKaRemindThresholdFps(int fpsKaRemindThresholdFps) {
        this.fpsKaRemindThresholdFps = fpsKaRemindThresholdFps;
    }

    /**
     * Though written on one line, this is a plain assignment like every other setter.
     */
    public void setGrantProtocolUrl(String grantProtocolUrl) { this.grantProtocolUrl = grantProtocolUrl; }

    public void setIdcSelectionSwitch(String idcSelectionSwitch) {
        this.idcSelectionSwitch = idcSelectionSwitch;
    }

    public void setIsShowCdkey(String isShowCdkey) {
        this.isShowCdkey = isShowCdkey;
    }

    public void setIsShowCouponEntrance(String isShowCouponEntrance) {
        this.isShowCouponEntrance = isShowCouponEntrance;
    }

    public void setIsShowLogin(String isShowLogin) {
        this.isShowLogin = isShowLogin;
    }

    public void setIsShowRegister(String isShowRegister) {
        this.isShowRegister = isShowRegister;
    }

    public void setIsShowRegisterEmail(String isShowRegisterEmail) {
        this.isShowRegisterEmail = isShowRegisterEmail;
    }

    public void setIsShowRegisterThird(String isShowRegisterThird) {
        this.isShowRegisterThird = isShowRegisterThird;
    }

    public void setIsShowSupport(String isShowSupport) {
        this.isShowSupport = isShowSupport;
    }

    public void setMultiDeviceSwitch(String multiDeviceSwitch) {
        this.multiDeviceSwitch = multiDeviceSwitch;
    }

    public void setNetworkKaRemindThresholdDelay(int networkKaRemindThresholdDelay) {
        this.networkKaRemindThresholdDelay = networkKaRemindThresholdDelay;
    }

    public void setNetworkKaRemindThresholdDuration(int networkKaRemindThresholdDuration) {
        this.networkKaRemindThresholdDuration = networkKaRemindThresholdDuration;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public void setPadControlSwitch(String padControlSwitch) {
        this.padControlSwitch = padControlSwitch;
    }

    public void setPadFpsKaRemind(String padFpsKaRemind) {
        this.padFpsKaRemind = padFpsKaRemind;
    }

    public void setPadNetworkKaRemind(String padNetworkKaRemind) {
        this.padNetworkKaRemind = padNetworkKaRemind;
    }

    public void setPopCrashstatus(String popCrashstatus) {
        this.popCrashstatus = popCrashstatus;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    public void setRedirectionMode(String redirectionMode) {
        this.redirectionMode = redirectionMode;
    }

    public void setRewardSwitch(String rewardSwitch) {
        this.rewardSwitch = rewardSwitch;
    }

    public void setSapphireSwitch(String sapphireSwitch) {
        this.sapphireSwitch = sapphireSwitch;
    }

    /**
     * Stores the value as given, with no check that it is positive or in any particular unit.
     */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setShowGoogleSub(String showGoogleSub) {
        this.showGoogleSub = showGoogleSub;
    }

    public void setSuspensionWindowSwitch(String suspensionWindowSwitch) {
        this.suspensionWindowSwitch = suspensionWindowSwitch;
    }

    public void setTasteUploadSwitch(String tasteUploadSwitch) {
        this.tasteUploadSwitch = tasteUploadSwitch;
    }

    public void setTermServiceUrl(String termServiceUrl) {
        this.termServiceUrl = termServiceUrl;
    }

    public void setUserBookGuideUrl(String userBookGuideUrl) {
        this.userBookGuideUrl = userBookGuideUrl;
    }

    public void setUserUploadCrashStatus(String userUploadCrashStatus) {
        this.userUploadCrashStatus = userUploadCrashStatus;
    }

    public void setWechatAccount(String wechatAccount) {
        this.wechatAccount = wechatAccount;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public void setThirdSwitchDto(ThirdSwitchDtoBean thirdSwitchDto) {
        this.thirdSwitchDto = thirdSwitchDto;
    }

    /**
     * Writes the same field as setThirdSwitchDto. If both are called, the later call wins.
     */
    public void setThirdSwitchDtoBean(ThirdSwitchDtoBean thirdSwitchDto) {
        this.thirdSwitchDto = thirdSwitchDto;
    }

    public void setModelSwitchDto(ModelSwitchDtoBean modelSwitchDto) {
        this.modelSwitchDto = modelSwitchDto;
    }

    /**
     * Writes the same field as setModelSwitchDto; whichever of the two runs last decides the
     * stored value.
     */
    public void setModelSwitchDtoBean(ModelSwitchDtoBean modelSwitchDto) {
        this.modelSwitchDto = modelSwitchDto;
    }

    public void setPaypalVersionSwitch(String paypalVersionSwitch) {
        this.paypalVersionSwitch = paypalVersionSwitch;
    }

    public void setGoodsOptionsPageSwitch(String goodsOptionsPageSwitch) {
        this.goodsOptionsPageSwitch = goodsOptionsPageSwitch;
    }

    @Override
    public String toString() {
        // Builds a single-line dump of most fields for logging. String fields are wrapped in
        // single quotes, null prints as null, and the nested beans print through their own
        // toString under the labels thirdSwitchDtoBean and modelSwitchDtoBean. Several fields are
        // not included, among them accountMachineFlag, adPos, checkSwitch, couponSwitch,
        // changePadIdentityLimitHint, the fps and network thresholds, the pad fields,
        // rewardSwitch, showGoogleSub and batchInstallSwitch.
        return "GlobalSettingBean{" +
                "popCrashstatus='" + popCrashstatus + '\'' +
                ", userUploadCrashStatus='" + userUploadCrashStatus + '\'' +
                ", disclaimer='" + disclaimer + '\'' +
                ", disclaimerUrl='" + disclaimerUrl + '\'' +
                ", termServiceUrl='" + termServiceUrl + '\'' +
                ", privacyPolicyUrl='" + privacyPolicyUrl + '\'' +
                ", activityStatus='" + activityStatus + '\'' +
                ", clipboardStatus='" + clipboardStatus + '\'' +
                ", actPopLogStatus='" + actPopLogStatus + '\'' +
                ", userBookGuideUrl='" + userBookGuideUrl + '\'' +
                ", isShowCouponEntrance='" + isShowCouponEntrance + '\'' +
                ", couponRedirectUrl='" + couponRedirectUrl + '\'' +
                ", grantProtocolUrl='" + grantProtocolUrl + '\'' +
                ", redirectionMode='" + redirectionMode + '\'' +
                ", csFBSwitch='" + csFBSwitch + '\'' +
                ", csLineSwitch='" + csLineSwitch + '\'' +
                ", csOnlineSwitch='" + csOnlineSwitch + '\'' +
                ", isShowCdkey='" + isShowCdkey + '\'' +
                ", idcSelectionSwitch='" + idcSelectionSwitch + '\'' +
                ", isShowRegister='" + isShowRegister + '\'' +
                ", isShowLogin='" + isShowLogin + '\'' +
                ", isShowSupport='" + isShowSupport + '\'' +
                ", serverTime=" + serverTime +
                ", advertiseId='" + advertiseId + '\'' +
                ", advertiseShow='" + advertiseShow + '\'' +
                ", sapphireSwitch='" + sapphireSwitch + '\'' +
                ", deviceLockSwitch='" + deviceLockSwitch + '\'' +
                ", multiDeviceSwitch='" + multiDeviceSwitch + '\'' +
                ", pushStatus='" + pushStatus + '\'' +
                ", newsUrl='" + newsUrl + '\'' +
                ", workTime='" + workTime + '\'' +
                ", tasteUploadSwitch='" + tasteUploadSwitch + '\'' +
                ", wechatAccount='" + wechatAccount + '\'' +
                ", suspensionWindowSwitch='" + suspensionWindowSwitch + '\'' +
                ", paypalVersionSwitch='" + paypalVersionSwitch + '\'' +
                ", goodsOptionsPageSwitch='" + goodsOptionsPageSwitch + '\'' +
                ", isShowRegisterThird='" + isShowRegisterThird + '\'' +
                ", isShowRegisterEmail='" + isShowRegisterEmail + '\'' +
                ", thirdSwitchDtoBean=" + thirdSwitchDto +
                ", modelSwitchDtoBean=" + modelSwitchDto +
                '}';
    }

    /**
     * Groups three named switches and a client id as raw strings. It is static, so instances exist
     * on their own and are attached through setThirdSwitchDto or setThirdSwitchDtoBean.
     */
    public static class ThirdSwitchDtoBean extends BaseBean {
        /**
         * All four fields start as null and change only through the setters below; no value is
         * checked or parsed.
         */
        private String lineSwitch;
        private String facebookSwitch;
        private String googleSwitch;
        private String lineClientId;

        public String getFacebookSwitch() {
            return facebookSwitch;
        }

        public String getGoogleSwitch() {
            return googleSwitch;
        }

        public String getLineClientId() {
            return lineClientId;
        }

        public String getLineSwitch() {
            return lineSwitch;
        }

        public void setFacebookSwitch(String facebookSwitch) {
            this.facebookSwitch = facebookSwitch;
        }

        public void setGoogleSwitch(String googleSwitch) {
            this.googleSwitch = googleSwitch;
        }

        public void setLineClientId(String lineClientId) {
            this.lineClientId = lineClientId;
        }

        public void setLineSwitch(String lineSwitch) {
            this.lineSwitch = lineSwitch;
        }

        @Override
        public String toString() {
            // Prints all four fields, each in single quotes, so an unset field appears as 'null'.
            return "ThirdSwitchDtoBean{" +
                    "lineSwitch='" + lineSwitch + '\'' +
                    ", facebookSwitch='" + facebookSwitch + '\'' +
                    ", googleSwitch='" + googleSwitch + '\'' +
                    ", lineClientId='" + lineClientId + '\'' +
                    '}';
        }
    }

    /**
     * Holds two switch strings. Its sapphireSwitch is a separate field from
     * GlobalSettingBean.sapphireSwitch and is never synchronised with it here.
     */
    public static class ModelSwitchDtoBean extends BaseBean {
        private String sapphireSwitch;
        private String rootSwitch;

        public String getRootSwitch() {
            return rootSwitch;
        }

        public String getSapphireSwitch() {
            return sapphireSwitch;
        }

        public void setRootSwitch(String rootSwitch) {
            this.rootSwitch = rootSwitch;
        }

        public void setSapphireSwitch(String sapphireSwitch) {
            this.sapphireSwitch = sapphireSwitch;
        }

        @Override
        public String toString() {
            // Prints rootSwitch before sapphireSwitch, the reverse of the declaration order; unset
            // fields appear as 'null'.
            return "ModelSwitchDtoBean{" +
                    "rootSwitch='" + rootSwitch + '\'' +
                    ", sapphireSwitch='" + sapphireSwitch + '\'' +
                    '}';
        }
    }
}

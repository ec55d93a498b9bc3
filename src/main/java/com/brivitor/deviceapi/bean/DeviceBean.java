/*
 * Holds one group of devices as a plain data object: a group id, a group name, a reorder value and
 * a list of PadListBean entries. Each entry carries one device's status, timing, video-endpoint,
 * grant and maintenance fields, plus local flags such as isCheck, isRestart and isExpansion.
 * Nothing is computed: every accessor reads or writes exactly one field. Lists, the Bitmap and
 * nested beans are stored and returned by reference, so a change made through a returned object
 * shows up in the bean. Both classes declare Serializable, and both toString methods print every
 * field, with the pad list nested inside the group string.
 */
package com.brivitor.deviceapi.bean;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

/**
 * A single group record whose fields all start null. getPadList therefore returns null rather than
 * an empty list until setPadList runs, so callers that iterate it need a null check first.
 */
public class DeviceBean implements Serializable{
    /**
     * 分组ID
     */
    private String id;
    /**
     * 分组名
     */
    private String groupName;
    /**
     * 设备序号
     */
    private String reorder;
    /**
     * 设备属性list
     */
    private List<PadListBean> padList;

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    /**
     * Hands back the stored list itself, not a copy. Adding, removing or reordering through the
     * returned list changes this bean, and any other holder of the same list sees the change too.
     */
    public List<PadListBean> getPadList() {
        return padList;
    }

    /**
     * reorder is kept as text, so sorting groups on it with String.compareTo is lexical: "10"
     * sorts before "9". Parse it to a number first if numeric order is wanted; Integer.parseInt
     * throws NumberFormatException on null or non-digit text.
     */
    public String getReorder() {
        return reorder;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the caller's list by reference and accepts null. After a null, getPadList returns
     * null and toString prints padList=null.
     */
    public void setPadList(List<PadListBean> padList) {
        this.padList = padList;
    }

    public void setReorder(String reorder) {
        this.reorder = reorder;
    }

    /**
     * Joins the four fields by string concatenation, so a null field prints as the word null
     * inside the quotes. padList is rendered by List.toString, which calls PadListBean.toString
     * for each entry. Example: id "3", groupName null, reorder "1" and an empty list give
     * DeviceBean{id='3', groupName='null', reorder='1', padList=[]}.
     */
    @Override
    public String toString() {
        return "DeviceBean{" +
                "id='" + id + '\'' +
                ", groupName='" + groupName + '\'' +
                ", reorder='" + reorder + '\'' +
                ", padList=" + padList +
                '}';
    }

    //设备属性
    public static class PadListBean implements Serializable {
        /**
         * 设备在线
         */
        public static final String ONLINE = "1";
        /**
         * 设备维护
         */
        public static final String MAINTAIN = "1";
        /**
         * 设备离线
         */
        public static final String OFFLINE = "0";
        /**
         * 设备ID
         */
        private String padId;
        /**
         * 设备编码
         */
        private String padCode;
        /**
         * 设备状态(0-离线 1-在线)
         */
        private String padStatus;
        /**
         * 设备名称
         */
        private String padName;
        /**
         * 设备管控cg主机
         */
        private String controlCode;
        /**
         * 房间名称（暂无）
         */
        private String roomName;
        /**
         * 绑定的手机号（暂无）
         */
        private String bindMobile;
        /**
         * 第一航程视频url
         */
        private String videoUrl;
        /**
         * 备用视频url
         */
        private String bakVideoUrl;
        /**
         * 到期时间
         */
        private String expireTime;
        /**
         * 到期标识（0-不快到期 1-快到期 2-过了宽限期 3-还没开通套餐）
         */
        private String expireFlag;
        /**
         * 剩余回收天数（已经到期或者即将过期的才有）
         */
        private String leftRecoveryDays;
        /**
         * 剩余在线时间
         */
        private String leftOnlineTime;
        /**
         * 剩余管控时间
         */
        private String leftControlTime;
        /**
         * 设备等级
         */
        private String padGrade;
        /**
         * 广告播放时间
         */
        private String adPlayTime;
        /**
         * (1-已回收 0-)
         */
        private String recoveryStatus;
        /**
         * 设备在线离线通知状态
         */
        private String offlineNotifyStatus;
        /**
         * 剩余时间（小时）
         */
        private String leftTimeInHour;
        /**
         * 剩余时间（分钟）
         */
        private String leftTimeInMinute;
        /**
         * 剩余时间（秒）
         */
        private String leftTimeInSecond;
        /**
         * 维护任务状态(0-未知 1-已发送维护通知 2-维护中 3-已完成 100-已取消)
         */
        private String maintStatus;
        /**
         * 视频上传服务器
         */
        private String uploadServer;

        /**
         * 权限信息(0-未知 1-收到邀请 2-接受邀请 3-收回权限 4-管控取消)
         */
        private String padGrantStatus;
        /**
         * 权限模式(0-流转式 1-多人式)
         */
        private String padGrantMode;
        /**
         * 设备的到期提醒是否开启（0-关闭 1-开启）
         */
        private String padExpireReminded;
        /**
         * 回收文案
         */
        private String padRecoveryStr;
        /**
         * 设备类型(0 设备  1云手机)
         */
        private String padType;
        /**
         * 退款状态( 0 ，未退款 1 ，退款成功)
         */
        private String refundStatus;
        /**
         * 到期天数
         */
        private String useDay;
        /**
         * Like the fields above, these are Strings even where the content may be numeric, and no
         * accessor parses or validates them. A caller doing arithmetic must parse them itself and
         * handle null or malformed text.
         */
        private String padModel;
        private String videoCode;
        /**
         * These four fields are separate pieces of the primary video endpoint, held beside
         * videoUrl. Nothing in this class joins them into a URL or checks that they agree with
         * videoUrl, so each must be set on its own.
         */
        private String videoProtocol;
        private String videoDomain;
        private String videoPort;
        private String videoContext;
        /**
         * Backup counterparts of the four primary pieces above, stored and read independently.
         * Setting the primary ones leaves these untouched, and bakVideoUrl is likewise kept apart
         * from them.
         */
        private String bakVideoProtocol;
        private String bakVideoDomain;
        private String bakVideoPort;
        private String bakVideoContext;
        private String faultStatus;
        /**
         * Despite the leading is, this is a String with accessors getIsTooLate and setIsTooLate.
         * Test its content with equals: it cannot be used directly as an if condition, and ==
         * compares references.
         */
        private String isTooLate;
        /**
         * Kept independently of leftTimeInHour, leftTimeInMinute and leftTimeInSecond. No code
         * here derives one from the others, so they can disagree if only some of them are updated.
         */
        private String leftTimeInMilliSecond;
        private String controlProtocol;
        private String vmStatus;
        /**
         * Another String despite the is prefix, read and written through getIsRefresh and
         * setIsRefresh; compare its content with equals.
         */
        private String isRefresh;
        /**
         * Starts false on a new bean. getIsCheck and isCheck both read it and setCheck writes it,
         * so either getter reflects the last setCheck call.
         */
        private boolean isCheck = false;
        /**
         * 新手引导使用,不走Wifi环境是否设置不自动初始化视频视图
         */
        private boolean isSetUnderWifiLoadPreview;

        /**
         * These accessors sit above the declarations of idcCode, grantId and grantCodeId. Java
         * lets methods use fields declared later in the class, so moving either part does not
         * change behaviour.
         */
        public String getIdcCode() {
            return idcCode;
        }

        public void setIdcCode(String idcCode) {
            this.idcCode = idcCode;
        }

        public String getGrantId() {
            return grantId;
        }

        public void setGrantId(String grantId) {
            this.grantId = grantId;
        }

        public String getGrantCodeId() {
            return grantCodeId;
        }

        public void setGrantCodeId(String grantCodeId) {
            this.grantCodeId = grantCodeId;
        }

        /**
         * idc编码
         */
        private String idcCode;
        /**
         * grantId and grantCodeId are two independent Strings. Nothing here ties one to the other,
         * so each needs its own setter call.
         */
        private String grantId;
        private String grantCodeId;
        /**
         * 是否重新启动
         */
        private boolean isRestart = false;
        /*****分组管控地址**/
        private ControlBean controlBeanList;
        /*****视频信息**/
        private VideoBean videos = null;
        /******维护状态*****/
        private String maintainStatus;
        /**维护时间：天*/
        private String maintainDay;
        /**维护时间：时*/
        private String maintainHour;
        /**维护时间：分*/
        private String maintainMinute;
        /**维护时间：秒*/
        private String maintainSecond;

        /**
         * 维护任务id
         */
        private String padMaintainTaskId;

        /**
         * 用户设备id
         */
        private String userPadId;
        /**
         * Returns the stored list reference, or null when setPadMaintainInfoVosBeans was never
         * called; changes made through it alter this bean.
         */
        public List<PadMaintainInfoVosBean> getPadMaintainInfoVosBeans() {
            return padMaintainInfoVosBeans;
        }

        public void setPadMaintainInfoVosBeans(List<PadMaintainInfoVosBean> padMaintainInfoVosBeans) {
            this.padMaintainInfoVosBeans = padMaintainInfoVosBeans;
        }

        private List<PadMaintainInfoVosBean> padMaintainInfoVosBeans;

        /**
         * Returns the Bitmap held by reference. The bean neither copies nor recycles it, so the
         * code that sets it decides its lifetime, and calling recycle on it elsewhere also affects
         * what this getter returns.
         */
        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        private Bitmap bitmap;

        /**
         * type is an int and so starts at 0 on a new bean, the first of the two values listed at
         * its declaration. Code that relies on value 1 must call setType explicitly.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
        //type = 0 2带一
        //type = 1 n * 4;
        private int type;

        private String padGrantControl;
        //是否已经展开泛控人员层
        private boolean isExpansion = false;

        /**
         * Starts false. setNeedMaintainPre is the only method in this class that changes it, and
         * nothing in the bean resets it, so a true value stays until it is set back.
         */
        public boolean isNeedMaintainPre() {
            return isNeedMaintainPre;
        }

        public void setNeedMaintainPre(boolean needMaintainPre) {
            isNeedMaintainPre = needMaintainPre;
        }

        //判断充值维护的时候,选中设备是否需要充点获得点机器维护时间
        private boolean isNeedMaintainPre = false;
        public String getUserPadId() {
            return userPadId;
        }

        public void setUserPadId(String userPadId) {
            this.userPadId = userPadId;
        }
        public String getPadMaintainTaskId() {
            return padMaintainTaskId;
        }

        public void setPadMaintainTaskId(String padMaintainTaskId) {
            this.padMaintainTaskId = padMaintainTaskId;
        }
        /**
         * maintainDay through maintainSecond form a four-part duration kept as separate Strings.
         * Nothing combines them or carries values between them, so a caller building a total must
         * parse each part and handle null parts.
         */
        public String getMaintainDay() {
            return maintainDay;
        }

        public void setMaintainDay(String maintainDay) {
            this.maintainDay = maintainDay;
        }

        public String getMaintainHour() {
            return maintainHour;
        }

        public void setMaintainHour(String maintainHour) {
            this.maintainHour = maintainHour;
        }

        public String getMaintainMinute() {
            return maintainMinute;
        }

        public void setMaintainMinute(String maintainMinute) {
            this.maintainMinute = maintainMinute;
        }

        public String getMaintainSecond() {
            return maintainSecond;
        }

        public void setMaintainSecond(String maintainSecond) {
            this.maintainSecond = maintainSecond;
        }
        public String getMaintainStatus() {
            return maintainStatus;
        }

        public void setMaintainStatus(String maintainStatus) {
            this.maintainStatus = maintainStatus;
        }
        /**
         * isRestart starts false and changes only through setRestart; the bean itself never clears
         * it.
         */
        public boolean isRestart() {
            return isRestart;
        }

        public void setRestart(boolean restart) {
            isRestart = restart;
        }
        /**
         * isExpansion starts false and only setExpansion changes it, so an expanded state persists
         * on this object until it is explicitly reset.
         */
        public boolean isExpansion() {
            return isExpansion;
        }

        public void setExpansion(boolean expansion) {
            isExpansion = expansion;
        }

        public String getPadGrantControl() {
            return padGrantControl;
        }

        public void setPadGrantControl(String padGrantControl) {
            this.padGrantControl = padGrantControl;
        }

        /**
         * getIsCheck and isCheck both return the same field, so either accessor style sees one
         * shared value. Removing one breaks any code that calls it by that name.
         */
        public boolean getIsCheck() {
            return isCheck;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public String getIsRefresh() {
            return isRefresh;
        }

        public void setIsRefresh(String isRefresh) {
            this.isRefresh = isRefresh;
        }
        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getVmStatus() {
            return vmStatus;
        }

        public void setVmStatus(String vmStatus) {
            this.vmStatus = vmStatus;
        }

        public String getControlProtocol() {
            return controlProtocol;
        }

        public void setControlProtocol(String controlProtocol) {
            this.controlProtocol = controlProtocol;
        }

        public String getPadId() {
            return padId;
        }

        public void setPadId(String padId) {
            this.padId = padId;
        }

        public String getPadCode() {
            return padCode;
        }

        public void setPadCode(String padCode) {
            this.padCode = padCode;
        }

        /**
         * padStatus is text. Test it as ONLINE.equals(getPadStatus()) or
         * OFFLINE.equals(getPadStatus()): these return false when the status was never set,
         * whereas calling equals on a null getPadStatus() throws NullPointerException.
         */
        public String getPadStatus() {
            return padStatus;
        }

        public void setPadStatus(String padStatus) {
            this.padStatus = padStatus;
        }

        public String getPadName() {
            return padName;
        }

        public void setPadName(String padName) {
            this.padName = padName;
        }

        public String getControlCode() {
            return controlCode;
        }

        public void setControlCode(String controlCode) {
            this.controlCode = controlCode;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getBindMobile() {
            return bindMobile;
        }

        public void setBindMobile(String bindMobile) {
            this.bindMobile = bindMobile;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getBakVideoUrl() {
            return bakVideoUrl;
        }

        public void setBakVideoUrl(String bakVideoUrl) {
            this.bakVideoUrl = bakVideoUrl;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        /**
         * expireFlag is a String, and a switch over strings throws NullPointerException when the
         * value is null, so check for null before switching on it.
         */
        public String getExpireFlag() {
            return expireFlag;
        }

        public void setExpireFlag(String expireFlag) {
            this.expireFlag = expireFlag;
        }

        public String getLeftRecoveryDays() {
            return leftRecoveryDays;
        }

        public void setLeftRecoveryDays(String leftRecoveryDays) {
            this.leftRecoveryDays = leftRecoveryDays;
        }

        public String getLeftOnlineTime() {
            return leftOnlineTime;
        }

        public void setLeftOnlineTime(String leftOnlineTime) {
            this.leftOnlineTime = leftOnlineTime;
        }

        public String getLeftControlTime() {
            return leftControlTime;
        }

        public void setLeftControlTime(String leftControlTime) {
            this.leftControlTime = leftControlTime;
        }

        public String getPadGrade() {
            return padGrade;
        }

        public void setPadGrade(String padGrade) {
            this.padGrade = padGrade;
        }

        public String getAdPlayTime() {
            return adPlayTime;
        }

        public void setAdPlayTime(String adPlayTime) {
            this.adPlayTime = adPlayTime;
        }

        public String getRecoveryStatus() {
            return recoveryStatus;
        }

        public void setRecoveryStatus(String recoveryStatus) {
            this.recoveryStatus = recoveryStatus;
        }

        public String getOfflineNotifyStatus() {
            return offlineNotifyStatus;
        }

        public void setOfflineNotifyStatus(String offlineNotifyStatus) {
            this.offlineNotifyStatus = offlineNotifyStatus;
        }

        /**
         * Hours, minutes and seconds are separate Strings with independent setters. The bean does
         * not normalise them, so a minute value of "75" is stored exactly as given.
         */
        public String getLeftTimeInHour() {
            return leftTimeInHour;
        }

        public void setLeftTimeInHour(String leftTimeInHour) {
            this.leftTimeInHour = leftTimeInHour;
        }

        public String getLeftTimeInMinute() {
            return leftTimeInMinute;
        }

        public void setLeftTimeInMinute(String leftTimeInMinute) {
            this.leftTimeInMinute = leftTimeInMinute;
        }

        public String getLeftTimeInSecond() {
            return leftTimeInSecond;
        }

        public void setLeftTimeInSecond(String leftTimeInSecond) {
            this.leftTimeInSecond = leftTimeInSecond;
        }

        public String getMaintStatus() {
            return maintStatus;
        }

        public void setMaintStatus(String maintStatus) {
            this.maintStatus = maintStatus;
        }

        public String getUploadServer() {
            return uploadServer;
        }

        public void setUploadServer(String uploadServer) {
            this.uploadServer = uploadServer;
        }

        public String getPadGrantStatus() {
            return padGrantStatus;
        }

        public void setPadGrantStatus(String padGrantStatus) {
            this.padGrantStatus = padGrantStatus;
        }

        public String getPadGrantMode() {
            return padGrantMode;
        }

        public void setPadGrantMode(String padGrantMode) {
            this.padGrantMode = padGrantMode;
        }

        public String getPadExpireReminded() {
            return padExpireReminded;
        }

        public void setPadExpireReminded(String padExpireReminded) {
            this.padExpireReminded = padExpireReminded;
        }

        public String getPadRecoveryStr() {
            return padRecoveryStr;
        }

        public void setPadRecoveryStr(String padRecoveryStr) {
            this.padRecoveryStr = padRecoveryStr;
        }

        public String getPadType() {
            return padType;
        }

        public void setPadType(String padType) {
            this.padType = padType;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }

        public String getUseDay() {
            return useDay;
        }

        public void setUseDay(String useDay) {
            this.useDay = useDay;
        }

        public String getPadModel() {
            return padModel;
        }

        public void setPadModel(String padModel) {
            this.padModel = padModel;
        }

        public String getVideoCode() {
            return videoCode;
        }

        public void setVideoCode(String videoCode) {
            this.videoCode = videoCode;
        }

        public String getVideoProtocol() {
            return videoProtocol;
        }

        public void setVideoProtocol(String videoProtocol) {
            this.videoProtocol = videoProtocol;
        }

        public String getVideoDomain() {
            return videoDomain;
        }

        public void setVideoDomain(String videoDomain) {
            this.videoDomain = videoDomain;
        }

        public String getVideoPort() {
            return videoPort;
        }

        public void setVideoPort(String videoPort) {
            this.videoPort = videoPort;
        }

        public String getVideoContext() {
            return videoContext;
        }

        public void setVideoContext(String videoContext) {
            this.videoContext = videoContext;
        }

        public String getBakVideoProtocol() {
            return bakVideoProtocol;
        }

        public void setBakVideoProtocol(String bakVideoProtocol) {
            this.bakVideoProtocol = bakVideoProtocol;
        }

        public String getBakVideoDomain() {
            return bakVideoDomain;
        }

        public void setBakVideoDomain(String bakVideoDomain) {
            this.bakVideoDomain = bakVideoDomain;
        }

        public String getBakVideoPort() {
            return bakVideoPort;
        }

        public void setBakVideoPort(String bakVideoPort) {
            this.bakVideoPort = bakVideoPort;
        }

        public String getBakVideoContext() {
            return bakVideoContext;
        }

        public void setBakVideoContext(String bakVideoContext) {
            this.bakVideoContext = bakVideoContext;
        }

        public String getFaultStatus() {
            return faultStatus;
        }

        public void setFaultStatus(String faultStatus) {
            this.faultStatus = faultStatus;
        }

        public String getIsTooLate() {
            return isTooLate;
        }

        public void setIsTooLate(String isTooLate) {
            this.isTooLate = isTooLate;
        }

        public String getLeftTimeInMilliSecond() {
            return leftTimeInMilliSecond;
        }

        public void setLeftTimeInMilliSecond(String leftTimeInMilliSecond) {
            this.leftTimeInMilliSecond = leftTimeInMilliSecond;
        }

        /**
         * Prints every field. String fields are wrapped in quotes; booleans, type and object
         * fields are not. A null String prints as 'null', which cannot be told apart from the text
         * "null". bitmap, controlBeanList, videos and padMaintainInfoVosBeans print through their
         * own toString methods.
         */
        @Override
        public String toString() {
            return "PadListBean{" +
                    "padId='" + padId + '\'' +
                    ", padCode='" + padCode + '\'' +
                    ", padStatus='" + padStatus + '\'' +
                    ", padName='" + padName + '\'' +
                    ", controlCode='" + controlCode + '\'' +
                    ", roomName='" + roomName + '\'' +
                    ", bindMobile='" + bindMobile + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", bakVideoUrl='" + bakVideoUrl + '\'' +
                    ", expireTime='" + expireTime + '\'' +
                    ", expireFlag='" + expireFlag + '\'' +
                    ", leftRecoveryDays='" + leftRecoveryDays + '\'' +
                    ", leftOnlineTime='" + leftOnlineTime + '\'' +
                    ", leftControlTime='" + leftControlTime + '\'' +
                    ", padGrade='" + padGrade + '\'' +
                    ", adPlayTime='" + adPlayTime + '\'' +
                    ", recoveryStatus='" + recoveryStatus + '\'' +
                    ", offlineNotifyStatus='" + offlineNotifyStatus + '\'' +
                    ", leftTimeInHour='" + leftTimeInHour + '\'' +
                    ", leftTimeInMinute='" + leftTimeInMinute + '\'' +
                    ", leftTimeInSecond='" + leftTimeInSecond + '\'' +
                    ", maintStatus='" + maintStatus + '\'' +
                    ", uploadServer='" + uploadServer + '\'' +
                    ", padGrantStatus='" + padGrantStatus + '\'' +
                    ", padGrantMode='" + padGrantMode + '\'' +
                    ", padExpireReminded='" + padExpireReminded + '\'' +
                    ", padRecoveryStr='" + padRecoveryStr + '\'' +
                    ", padType='" + padType + '\'' +
                    ", refundStatus='" + refundStatus + '\'' +
                    ", useDay='" + useDay + '\'' +
                    ", padModel='" + padModel + '\'' +
                    ", videoCode='" + videoCode + '\'' +
                    ", videoProtocol='" + videoProtocol + '\'' +
                    ", videoDomain='" + videoDomain + '\'' +
                    ", videoPort='" + videoPort + '\'' +
                    ", videoContext='" + videoContext + '\'' +
                    ", bakVideoProtocol='" + bakVideoProtocol + '\'' +
                    ", bakVideoDomain='" + bakVideoDomain + '\'' +
                    ", bakVideoPort='" + bakVideoPort + '\'' +
                    ", bakVideoContext='" + bakVideoContext + '\'' +
                    ", faultStatus='" + faultStatus + '\'' +
                    ", isTooLate='" + isTooLate + '\'' +
                    ", leftTimeInMilliSecond='" + leftTimeInMilliSecond + '\'' +
                    ", controlProtocol='" + controlProtocol + '\'' +
                    ", vmStatus='" + vmStatus + '\'' +
                    ", isRefresh='" + isRefresh + '\'' +
                    ", isCheck=" + isCheck +
                    ", isSetUnderWifiLoadPreview=" + isSetUnderWifiLoadPreview +
                    ", idcCode='" + idcCode + '\'' +
                    ", grantId='" + grantId + '\'' +
                    ", grantCodeId='" + grantCodeId + '\'' +
                    ", isRestart=" + isRestart +
                    ", controlBeanList=" + controlBeanList +
                    ", videos=" + videos +
                    ", maintainStatus='" + maintainStatus + '\'' +
                    ", maintainDay='" + maintainDay + '\'' +
                    ", maintainHour='" + maintainHour + '\'' +
                    ", maintainMinute='" + maintainMinute + '\'' +
                    ", maintainSecond='" + maintainSecond + '\'' +
                    ", padMaintainTaskId='" + padMaintainTaskId + '\'' +
                    ", userPadId='" + userPadId + '\'' +
                    ", padMaintainInfoVosBeans=" + padMaintainInfoVosBeans +
                    ", bitmap=" + bitmap +
                    ", type=" + type +
                    ", padGrantControl='" + padGrantControl + '\'' +
                    ", isExpansion=" + isExpansion +
                    ", isNeedMaintainPre=" + isNeedMaintainPre +
                    '}';
        }

        /**
         * Starts false, the Java default for boolean. The setter is named
         * setSetUnderWifiLoadPreview; it and this getter touch only isSetUnderWifiLoadPreview.
         */
        public boolean isSetUnderWifiLoadPreview() {
            return isSetUnderWifiLoadPreview;
        }

        public void setSetUnderWifiLoadPreview(boolean setUnderWifiLoadPreview) {
            isSetUnderWifiLoadPreview = setUnderWifiLoadPreview;
        }

        /**
         * Returns one ControlBean object, not a collection, or null when none was set.
         */
        public ControlBean getControlBeanList() {
            return controlBeanList;
        }

        public void setControlBeanList(ControlBean controlBeanList) {
            this.controlBeanList = controlBeanList;
        }

        /**
         * videos starts explicitly null and stays so until setVideos runs, so check for null
         * before reading video details from it.
         */
        public VideoBean getVideos() {
            return videos;
        }

        public void setVideos(VideoBean videos) {
            this.videos = videos;
        }
    }
}

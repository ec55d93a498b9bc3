/*
 * Holds one device record as a mutable, serializable bag of values: identity, status, expiry and
 * maintenance countdowns, primary and backup video stream endpoints, grant data, ad state and
 * list-display flags. A record is filled in one of two ways. The long positional constructor sets
 * most fields at once; the no-argument constructor leaves every field at its default, and callers
 * then use the setters. Almost every method only stores or returns a field. Four methods derive a
 * decision: isPaasScreenSource, isSupportRenewal and the two replacing checks on showStatus. They
 * read only this instance's fields, so those fields must be set before the checks are called.
 */
package com.brivitor.databaseapi.pad.entity;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field of this class, so any nested object stored
 * here must itself be serializable or writing fails at runtime. The Bitmap field is transient and
 * is skipped.
 */
public class PadEntity implements Serializable {
    /**
     * Starts false and is not a constructor parameter, so only setScreen changes it; toString
     * reports it.
     */
    private boolean isScreen = false;
    /**
     * Set by the full constructor's pingUrl argument or by setPingUrl. Inside this class it is
     * only returned by its getter and printed by toString.
     */
    private String pingUrl;

    /**
     * Compared with screenSource in isPaasScreenSource. String.equals is exact and case-sensitive,
     * so "PAAS" or " paas" does not match.
     */
    public static final String SCREEN_SOURCE_PAAS = "paas";

    public String getPingUrl() {
        return pingUrl;
    }

    public void setPingUrl(String pingUrl) {
        this.pingUrl = pingUrl;
    }

    public void setScreen(boolean isScreen) {
        this.isScreen = isScreen;
    }

    public boolean isScreen() {
        return isScreen;
    }

    @NonNull
    private String padId;
    //用户id
    private String userId;
    private String idc;
    //设备号
    private String padCode;
    //设备状态
    private String padStatus;
    //设备名称
    private String padName;
    //设备操作码
    private String controlCode;
    //设备群名称
    private String roomName;
    //绑定手机号码
    private String bindMobile;
    //主码率视频地址
    private String videoUrl;
    //备码率视频地址
    private String bakVideoUrl;
    //过期时间
    private String expireTime;
    //是否过期
    private String expireFlag;
    //剩余恢复天数
    private String leftRecoveryDays;
    //剩余在线时长
    private String leftOnlineTime;
    //剩余操控时间
    private String leftControlTime;
    //设备等级
    private String padGrade;
    //广告播放时间
    private String adPlayTime;
    //设备恢复状态
    private String recoveryStatus;
    //设备离线通知状态
    private String offlineNotifyStatus;
    //剩余小时
    private String leftTimeInHour;
    //剩余分钟
    private String leftTimeInMinute;
    //剩余秒
    private String leftTimeInSecond;
    //设备维护状态
    private String maintStatus;
    //上传服务器地址
    private String uploadServer;
    //授权状态
    private String padGrantStatus;
    //授权模式
    private String padGrantMode;
    //到期提醒
    private String padExpireReminded;
    private String padRecoveryStr;
    //设备类型
    private String padType;
    private String refundStatus;
    private String useDay;
    //设备型号
    private String padModel;

    //操控相关
    //视频流code
    private String videoCode;
    //主视频流协议
    private String videoProtocol;
    //主视频流域名
    private String videoDomain;
    //主视频流端口
    private String videoPort;
    //主视频流上下文
    private String videoContext;
    //备视频流协议
    private String bakVideoProtocol;
    //备视频流域名
    private String bakVideoDomain;
    //备视频流端口
    private String bakVideoPort;
    //备视频流上下文
    private String bakVideoContext;
    //故障状态
    private String faultStatus;
    //是否过期
    private String isTooLate;
    //剩余毫秒数
    private String leftTimeInMilliSecond;
    //操控协议
    private String controlProtocol;
    private String vmStatus;
    private String isRefresh;
    /**
     * This is a primitive boolean, so it defaults to false and cannot be null the way the String
     * status flags can.
     */
    private boolean isSetUnderWifiLoadPreview;
    //idc 编号
    private String idcCode;
    //授权id
    private String grantId;
    //授权对应的grantCodeId
    private String grantCodeId;
    //是否选中
    private boolean isCheck = false;
    //是否重启
    private boolean isRestart = false;
    private String padGrantControl;
    //维护状态
    private String maintainStatus;
    //距离 维护差日
    private String maintainDay;
    //距离 维护差时
    private String maintainHour;
    //距离 维护差分
    private String maintainMinute;
    //距离 维护差秒
    private String maintainSecond;
    //机器维护taskId
    private String padMaintainTaskId;
    /**
     * Set through the full constructor or setUserPadId. It is stored separately from padId, and no
     * method here relates the two.
     */
    private String userPadId;
    //是否展开
    private boolean isExpansion = false;
    private String masterControlModel;
    //流中截取下来的图片
    private transient Bitmap bitmap;
    //上次更新的时间戳
    private long lastUpdatTimeTamp;
    /**
     * Defaults to 0 when the no-argument constructor is used; the full constructor and setType
     * store whatever int they are given.
     */
    private int type;
    /**
     * One of the few booleans the full constructor accepts. With the no-argument constructor it
     * stays false until setNeedMaintainPre is called.
     */
    private boolean isNeedMaintainPre = false;
    //是否来自缓存
    private boolean isFromCache;
    //广告
    //广告提示
    private String adsTip;
    //是否广告
    private boolean isAd;
    //是否广告播放中
    private boolean isAdPlay;
    //是否点击引导
    private boolean isClickGuid;
    /**
     * Neither detail object is a constructor parameter; only their setters assign them. Because
     * they are non-transient fields of a Serializable class, their types must be serializable too.
     */
    private RobloxDisconnectDetail robloxDetail;
    private RobloxMultiOpenKillDeviceDetail robloxKillDetail;
    //展示状态
    private int showStatus;
    /**
     * Kept separate from showStatus. The replacing checks at the end of the class read only
     * showStatus, never this field.
     */
    private int showPadStatus;
    //广告状态展示的内容
    private String adsTipContent;
    /**
     * The nested goods and video beans are assigned only through their setters, and toString does
     * not print them.
     */
    private RecommendGoodsBean.VideoBean videoBean;
    //预售机
    private PreSalePadInfo preSalePadInfo;
    private RecommendGoodsBean.GoodsBean goodsBean;
    //机器分类
    private String padClassify;
    //rom版本
    private String romVersion;
    //rom真实值
    private String romVersionValue;
    /**
     * A primitive int defaulting to 0. toString wraps it in quotes like a string, so the output
     * reads idcId='0'.
     */
    private int idcId;

    //root状态
    private String rootStatus;
    /**
     * The four expire-disable parts are kept as separate Strings exactly as given. Nothing here
     * parses them, checks them against each other or combines them into one duration.
     */
    private String expireDisableInDay;
    private String expireDisableInHour;
    private String expireDisableInMinute;
    private String expireDisableInSecond;

    /**
     * 是否支持直连
     */
    private String isSupportP2p;
    /**
     * 视频截图来源
     * paas - 来自 paas
     */
    private String screenSource;
    /**
     * 视频截图类型
     */
    private String showSnapshotType;
    //是否支持续费，为空或为1时支持
    private String supportRenewal;
    /**
     * Only setVmOpenNum assigns this; it is not among the constructor parameters.
     */
    private String vmOpenNum;
    /**
     * simulationType and changeBootState are the last two constructor parameters. Neither is
     * printed by toString.
     */
    private String simulationType;
    private String changeBootState;

    public String getSimulationType() {
        return simulationType;
    }

    public void setSimulationType(String simulationType) {
        this.simulationType = simulationType;
    }

    public String getChangeBootState() {
        return changeBootState;
    }

    public void setChangeBootState(String changeBootState) {
        this.changeBootState = changeBootState;
    }

    //视频截图
    private byte[] screenByte;

    /**
     * Returns the array object held in the field, not a copy; setScreenByte also stores the
     * caller's array reference. A later change to the array by any holder shows through here.
     * Unlike the Bitmap, this array is serialized with the entity.
     */
    public byte[] getScreenByte() {
        return screenByte;
    }

    public void setScreenByte(byte[] screenByte) {
        this.screenByte = screenByte;
    }

    public RecommendGoodsBean.GoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(RecommendGoodsBean.GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public RecommendGoodsBean.VideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(RecommendGoodsBean.VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public String getAdsTip() {
        return adsTip;
    }

    public void setAdsTip(String adsTip) {
        this.adsTip = adsTip;
    }

    /**
     * Returns the raw String. Nothing in this class turns it into a boolean, so callers decide
     * what values mean support.
     */
    public String getIsSupportP2p() {
        return isSupportP2p;
    }

    public void setIsSupportP2p(String isSupportP2p) {
        this.isSupportP2p = isSupportP2p;
    }

    public String getShowSnapshotType() {
        return showSnapshotType;
    }

    public void setShowSnapshotType(String showSnapshotType) {
        this.showSnapshotType = showSnapshotType;
    }

    public String getVmOpenNum() {
        return vmOpenNum;
    }

    public void setVmOpenNum(String vmOpenNum) {
        this.vmOpenNum = vmOpenNum;
    }

    /**
     * The pre-sale info is assigned only here and through its setter, never by a constructor.
     */
    public PreSalePadInfo getPreSalePadInfo() {
        return preSalePadInfo;
    }

    public void setPreSalePadInfo(PreSalePadInfo preSalePadInfo) {
        this.preSalePadInfo = preSalePadInfo;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public boolean isAdPlay() {
        return isAdPlay;
    }

    public void setAdPlay(boolean adPlay) {
        isAdPlay = adPlay;
    }

    public boolean isClickGuid() {
        return isClickGuid;
    }

    public void setClickGuid(boolean clickGuid) {
        isClickGuid = clickGuid;
    }

    public RobloxDisconnectDetail getRobloxDetail() {
        return robloxDetail;
    }

    public void setRobloxDetail(RobloxDisconnectDetail robloxDetail) {
        this.robloxDetail = robloxDetail;
    }

    public RobloxMultiOpenKillDeviceDetail getRobloxKillDetail() {
        return robloxKillDetail;
    }

    public void setRobloxKillDetail(RobloxMultiOpenKillDeviceDetail robloxKillDetail) {
        this.robloxKillDetail = robloxKillDetail;
    }

    public boolean isNeedMaintainPre() {
        return isNeedMaintainPre;
    }

    public void setNeedMaintainPre(boolean needMaintainPre) {
        isNeedMaintainPre = needMaintainPre;
    }

    /**
     * This raw int is what isPadReplacingStatus and isPad845ReplacingStatus compare against.
     */
    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public int getShowPadStatus() {
        return showPadStatus;
    }

    public void setShowPadStatus(int showPadStatus) {
        this.showPadStatus = showPadStatus;
    }

    public String getAdsTipContent() {
        return adsTipContent;
    }

    public void setAdsTipContent(String adsTipContent) {
        this.adsTipContent = adsTipContent;
    }

    /**
     * The constructor is positional. Almost every parameter is a String, so passing two adjacent
     * arguments in swapped order still compiles and silently stores values in the wrong fields;
     * callers must follow this exact order. Fields not listed keep their defaults: isCheck,
     * isRestart, isExpansion, isScreen, isFromCache and the ad flags are false, and bitmap,
     * screenSource, supportRenewal, vmOpenNum and the nested beans are null. For example, after
     * this constructor isSupportRenewal returns true, because supportRenewal is null, and
     * isPaasScreenSource returns false, because screenSource is null.
     */
    public PadEntity(@NonNull String padId, String userId, String idc, String padCode, String padStatus,
                     String padName, String controlCode, String roomName, String bindMobile, String videoUrl,
                     String bakVideoUrl, String expireTime, String expireFlag, String leftRecoveryDays,
                     String leftOnlineTime, String leftControlTime, String padGrade, String adPlayTime,
                     String recoveryStatus, String offlineNotifyStatus, String leftTimeInHour,
                     String leftTimeInMinute, String leftTimeInSecond, String maintStatus, String uploadServer,
                     String padGrantStatus, String padGrantMode, String padExpireReminded, String padRecoveryStr,
                     String padType, String refundStatus, String useDay, String padModel, String videoCode,
                     String videoProtocol, String videoDomain, String videoPort, String videoContext,
                     String bakVideoProtocol, String bakVideoDomain, String bakVideoPort, String bakVideoContext,
                     String faultStatus, String isTooLate, String leftTimeInMilliSecond, String controlProtocol,
                     String vmStatus, String isRefresh, boolean isSetUnderWifiLoadPreview, String idcCode,
                     String grantId, String grantCodeId, String padGrantControl, String maintainStatus,
                     String maintainDay, String maintainHour, String maintainMinute, String maintainSecond,
                     String padMaintainTaskId, String userPadId, String masterControlModel, byte[] screenByte,
                     long lastUpdatTimeTamp, int type, boolean isNeedMaintainPre, String padClassify,
                     String rootStatus, String expireDisableInDay, String expireDisableInHour,
                     String expireDisableInMinute, String expireDisableInSecond, int showStatus,
                     String romVersion, int idcId, String romValue, String pingUrl, int showPadStatus,
                     String simulationType, String changeBootState) {
        // Stored without a null check; the @NonNull on the parameter does not stop a null at
        // runtime.
        this.padId = padId;
        this.userId = userId;
        this.idc = idc;
        this.padCode = padCode;
        this.padStatus = padStatus;
        this.padName = padName;
        this.controlCode = controlCode;
        this.roomName = roomName;
        this.bindMobile = bindMobile;
        this.videoUrl = videoUrl;
        this.bakVideoUrl = bakVideoUrl;
        this.expireTime = expireTime;
        this.expireFlag = expireFlag;
        this.leftRecoveryDays = leftRecoveryDays;
        this.leftOnlineTime = leftOnlineTime;
        this.leftControlTime = leftControlTime;
        this.padGrade = padGrade;
        this.adPlayTime = adPlayTime;
        this.recoveryStatus = recoveryStatus;
        this.offlineNotifyStatus = offlineNotifyStatus;
        this.leftTimeInHour = leftTimeInHour;
        this.leftTimeInMinute = leftTimeInMinute;
        this.leftTimeInSecond = leftTimeInSecond;
        this.maintStatus = maintStatus;
        this.uploadServer = uploadServer;
        this.padGrantStatus = padGrantStatus;
        this.padGrantMode = padGrantMode;
        this.padExpireReminded = padExpireReminded;
        this.padRecoveryStr = padRecoveryStr;
        this.padType = padType;
        this.refundStatus = refundStatus;
        this.useDay = useDay;
        this.padModel = padModel;
        this.videoCode = videoCode;
        this.videoProtocol = videoProtocol;
        this.videoDomain = videoDomain;
        this.videoPort = videoPort;
        this.videoContext = videoContext;
        this.bakVideoProtocol = bakVideoProtocol;
        this.bakVideoDomain = bakVideoDomain;
        this.bakVideoPort = bakVideoPort;
        this.bakVideoContext = bakVideoContext;
        this.faultStatus = faultStatus;
        this.isTooLate = isTooLate;
        this.leftTimeInMilliSecond = leftTimeInMilliSecond;
        this.controlProtocol = controlProtocol;
        this.vmStatus = vmStatus;
        this.isRefresh = isRefresh;
        this.isSetUnderWifiLoadPreview = isSetUnderWifiLoadPreview;
        this.idcCode = idcCode;
        this.grantId = grantId;
        this.grantCodeId = grantCodeId;
        this.padGrantControl = padGrantControl;
        this.maintainStatus = maintainStatus;
        this.maintainDay = maintainDay;
        this.maintainHour = maintainHour;
        this.maintainMinute = maintainMinute;
        this.maintainSecond = maintainSecond;
        this.padMaintainTaskId = padMaintainTaskId;
        this.userPadId = userPadId;
        this.masterControlModel = masterControlModel;
        // Keeps the caller's array reference, so the caller and this entity share one array.
        this.screenByte = screenByte;
        // Stored as passed; nothing here reads the clock to refresh it.
        this.lastUpdatTimeTamp = lastUpdatTimeTamp;
        this.type = type;
        this.isNeedMaintainPre = isNeedMaintainPre;
        this.padClassify = padClassify;
        this.rootStatus = rootStatus;
        this.expireDisableInDay = expireDisableInDay;
        this.expireDisableInHour = expireDisableInHour;
        this.expireDisableInMinute = expireDisableInMinute;
        this.expireDisableInSecond = expireDisableInSecond;
        this.showStatus = showStatus;
        this.romVersion = romVersion;
        // idcId is an int parameter placed between String parameters. This makes it one of the few
        // positions where a misordered argument fails to compile instead of passing silently.
        this.idcId = idcId;
        this.pingUrl = pingUrl;
        // The parameter named romValue is stored in romVersionValue. romVersion is taken from its
        // own earlier parameter, so the two fields can differ.
        this.romVersionValue = romValue;
        this.showPadStatus = showPadStatus;
        this.simulationType =simulationType;
        this.changeBootState =changeBootState;
    }

    public String getPadClassify() {
        return padClassify;
    }

    public void setPadClassify(String padClassify) {
        this.padClassify = padClassify;
    }

    public boolean isExpansion() {
        return isExpansion;
    }

    public void setExpansion(boolean expansion) {
        isExpansion = expansion;
    }

    public String getMasterControlModel() {
        return masterControlModel;
    }

    public void setMasterControlModel(String masterControlModel) {
        this.masterControlModel = masterControlModel;
    }

    /**
     * Leaves every field at its default, including a null padId despite the annotation.
     * isPaasScreenSource therefore returns false until both setPadId and setScreenSource are
     * called with matching values.
     */
    public PadEntity() {
    }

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

    public String getMaintainStatus() {
        return maintainStatus;
    }

    public void setMaintainStatus(String maintainStatus) {
        this.maintainStatus = maintainStatus;
    }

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

    public String getPadGrantControl() {
        return padGrantControl;
    }

    public void setPadGrantControl(String padGrantControl) {
        this.padGrantControl = padGrantControl;
    }

    public boolean isRestart() {
        return isRestart;
    }

    public void setRestart(boolean restart) {
        isRestart = restart;
    }

    public String getGrantCodeId() {
        return grantCodeId;
    }

    public void setGrantCodeId(String grantCodeId) {
        this.grantCodeId = grantCodeId;
    }

    public String getGrantId() {
        return grantId;
    }

    public void setGrantId(String grantId) {
        this.grantId = grantId;
    }

    public String getPadId() {
        return padId;
    }

    /**
     * Accepts null or empty, and either makes isPaasScreenSource return false even when
     * screenSource is "paas".
     */
    public void setPadId(String padId) {
        this.padId = padId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIdc() {
        return idc;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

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

    /**
     * Not set by either constructor, so it is false until setCheck is called.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getOfflineNotifyStatus() {
        return offlineNotifyStatus;
    }

    public void setOfflineNotifyStatus(String offlineNotifyStatus) {
        this.offlineNotifyStatus = offlineNotifyStatus;
    }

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

    /**
     * The field is transient, so after the entity is deserialized this returns null even if a
     * Bitmap was set before writing. Callers must handle null.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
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

    public String getControlProtocol() {
        return controlProtocol;
    }

    public void setControlProtocol(String controlProtocol) {
        this.controlProtocol = controlProtocol;
    }

    public String getVmStatus() {
        return vmStatus;
    }

    public void setVmStatus(String vmStatus) {
        this.vmStatus = vmStatus;
    }

    public String getIsRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(String isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isSetUnderWifiLoadPreview() {
        return isSetUnderWifiLoadPreview;
    }

    public void setSetUnderWifiLoadPreview(boolean setUnderWifiLoadPreview) {
        isSetUnderWifiLoadPreview = setUnderWifiLoadPreview;
    }

    public String getIdcCode() {
        return idcCode;
    }

    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    /**
     * Returns 0 when neither the full constructor nor the setter has supplied a value.
     */
    public long getLastUpdatTimeTamp() {
        return lastUpdatTimeTamp;
    }

    public void setLastUpdatTimeTamp(long lastUpdatTimeTamp) {
        this.lastUpdatTimeTamp = lastUpdatTimeTamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIdcId() {
        return idcId;
    }

    public void setIdcId(int idcId) {
        this.idcId = idcId;
    }

    /**
     * Holds whatever the full constructor received as romValue, or what setRomVersionValue stored
     * later.
     */
    public String getRomVersionValue() {
        return romVersionValue;
    }

    public void setRomVersionValue(String romVersionValue) {
        this.romVersionValue = romVersionValue;
    }

    @NonNull
    @Override
    public String toString() {
        // Builds one line from a fixed subset of fields. It leaves out, among others, bitmap,
        // screenByte, the ad fields, the nested beans, showPadStatus, rootStatus, the
        // expire-disable parts, screenSource, supportRenewal, simulationType and changeBootState.
        // A null String is printed inside quotes as 'null', so it cannot be told apart from the
        // literal text "null". The ints showStatus and idcId are also quoted, for example
        // showStatus='6'. Any new field must be added here by hand to appear in logs.
        return "PadEntity{" +
                "padId='" + padId + '\'' +
                ", userId='" + userId + '\'' +
                ", idc='" + idc + '\'' +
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
                ", padGrantControl='" + padGrantControl + '\'' +
                ", maintainStatus='" + maintainStatus + '\'' +
                ", maintainDay='" + maintainDay + '\'' +
                ", maintainHour='" + maintainHour + '\'' +
                ", maintainMinute='" + maintainMinute + '\'' +
                ", maintainSecond='" + maintainSecond + '\'' +
                ", padMaintainTaskId='" + padMaintainTaskId + '\'' +
                ", userPadId='" + userPadId + '\'' +
                ", masterControlModel='" + masterControlModel + '\'' +
                ", lastUpdatTimeTamp=" + lastUpdatTimeTamp +
                ", type=" + type +
                ", isExpansion=" + isExpansion +
                ", isNeedMaintainPre=" + isNeedMaintainPre +
                ", isScreen=" + isScreen +
                ", padClassify='" + padClassify + '\'' +
                ", showStatus='" + showStatus + '\'' +
                ", romVersion='" + romVersion + '\'' +
                ", idcId='" + idcId + '\'' +
                ", romVersionValue='" + romVersionValue + '\'' +
                ", pingUrl='" + pingUrl + '\'' +
                '}';
    }

    /**
     * isFromCache is not a constructor parameter, so this setter is the only way to set it.
     */
    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    /**
     * Returns false unless setFromCache(true) was called on this instance.
     */
    public boolean getFromCache() {
        return isFromCache;
    }

    public String getRootStatus() {
        return rootStatus;
    }

    public void setRootStatus(String rootStatus) {
        this.rootStatus = rootStatus;
    }

    public String getExpireDisableInDay() {
        return expireDisableInDay;
    }

    public void setExpireDisableInDay(String expireDisableInDay) {
        this.expireDisableInDay = expireDisableInDay;
    }

    public String getExpireDisableInHour() {
        return expireDisableInHour;
    }

    public void setExpireDisableInHour(String expireDisableInHour) {
        this.expireDisableInHour = expireDisableInHour;
    }

    public String getExpireDisableInMinute() {
        return expireDisableInMinute;
    }

    public void setExpireDisableInMinute(String expireDisableInMinute) {
        this.expireDisableInMinute = expireDisableInMinute;
    }

    public String getExpireDisableInSecond() {
        return expireDisableInSecond;
    }

    public void setExpireDisableInSecond(String expireDisableInSecond) {
        this.expireDisableInSecond = expireDisableInSecond;
    }

    /**
     * Returns true only when screenSource equals "paas" exactly and padId is non-null and
     * non-empty. For example, screenSource "paas" with padId "123" gives true. screenSource "paas"
     * with padId "" gives false, and screenSource null with any padId gives false.
     */
    public boolean isPaasScreenSource() {
        // equals is called on the constant rather than on screenSource, so a null screenSource
        // yields false instead of a NullPointerException.
        if (SCREEN_SOURCE_PAAS.equals(screenSource)) {
            // Only reached when the source matched. Checking null before isEmpty keeps a null
            // padId from throwing.
            return padId != null && !padId.isEmpty();
        } else {
            // Any other screenSource, including null, gives false without padId being looked at.
            return false;
        }
    }

    /**
     * screenSource is set only through setScreenSource; neither constructor fills it.
     */
    public String getScreenSource() {
        return screenSource;
    }

    public void setScreenSource(String screenSource) {
        this.screenSource = screenSource;
    }

    /**
     * Returns the stored value unchanged. Use isSupportRenewal for the yes/no decision, because
     * null and "" mean supported there.
     */
    public String getSupportRenewal() {
        return supportRenewal;
    }

    /**
     * Storing null or "" makes isSupportRenewal return true again.
     */
    public void setSupportRenewal(String supportRenewal) {
        this.supportRenewal = supportRenewal;
    }

    /**
     * 获取支持续费状态
     * @return 状态为空或为1时返回 true
     */
    public boolean isSupportRenewal(){
        // A non-empty value counts as supported only if it is exactly "1". For example, "0" gives
        // false, and " 1" gives false because the value is not trimmed.
        if (supportRenewal != null && !supportRenewal.isEmpty()) {
            return "1".equals(this.supportRenewal);
        }else {
            // null or "" falls through to true, so a record that never received this value is
            // treated as renewable.
            return true;
        }
    }

    /**
     * 是否是pad845更换中
     */
    public boolean isPad845ReplacingStatus(){
        // True only when showStatus is exactly 7; the default 0 gives false.
        return this.showStatus == 7;
    }

    /**
     * 是否更换 true:更换机型中
     */
    public boolean isPadReplacingStatus(){
        // True for showStatus 6 or 7, so every 845 replacing record also counts as replacing. For
        // example, showStatus 7 makes both checks true, 6 makes only this one true, and 0 or any
        // other value makes both false.
        return this.showStatus == 6 || isPad845ReplacingStatus();
    }
}

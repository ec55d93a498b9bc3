/*
 * Holds a mutable, nested response tree: a result code and message around a ResultInfoBean that
 * groups a video entry, a goods entry, four free-trial group variants A to D, and a few scalar
 * values. The video and goods types are nested classes of ConversionVideoAndGoodsBean. The group
 * variants differ in shape: A has only trial fields, B and D attach one AdConfigResultBean, and C
 * attaches a list of them. Each AdConfigResultBean can in turn hold a list of
 * AdConfigSerialDtoBean entries. No method validates, copies or defaults anything: setters store
 * the given reference and getters return that same reference, so every object in a tree is shared
 * by whoever holds it. Each toString calls its children's toString, so printing the root prints
 * the whole tree.
 */
package com.brivitor.mallapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class NewGuideVideoAndGoodsV2Bean extends BaseBean {

    /**
     * Boxed Integer, so it is null until set, unlike the primitive int in UserCommissionBean. A
     * caller that compares it with an int unboxes it, which throws NullPointerException when it is
     * null.
     */
    private Integer resultCode;
    private String resultMsg;
    /**
     * No field is initialized, so a chain such as getResultInfo().getFreeTrialAGroup().getTitle()
     * needs a null check at every level.
     */
    private ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        // String concatenation turns a null reference into the text null. Because resultMsg is
        // wrapped in single quotes, an unset message prints as resultMsg='null', exactly like a
        // message whose text is "null". resultInfo is expanded through ResultInfoBean.toString.
        return "NewGuideVideoAndGoodsV2Bean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }


    /**
     * The four group fields are independent of each other: any number of them, from none to all
     * four, may be set at once. Nothing in this class ties adGroup or popupTipsScene to which
     * group field is filled.
     */
    public static class ResultInfoBean  extends BaseBean {

        /**
         * The types here belong to ConversionVideoAndGoodsBean, so changing those nested classes
         * also changes the shape of this tree.
         */
        private ConversionVideoAndGoodsBean.ResultInfoBean.VideoBean video;
        private ConversionVideoAndGoodsBean.ResultInfoBean.GoodsBean goods;
        private FreeTrialAGroupBean freeTrialAGroup;
        private FreeTrialBGroupBean freeTrialBGroup;
        private FreeTrialCGroupBean freeTrialCGroup;
        private FreeTrialDGroupBean freeTrialDGroup;
        /**
         * A primitive long, so a value that was never set reads as 0 and cannot be told apart from
         * an explicit zero.
         */
        private long freeTrialRemainTime;//剩余试玩时间
        /**
         * 弹框触发场景
         */
        private int popupTipsScene;

        /**
         * 广告组（含对照组）
         */
        private int adGroup;

        public ConversionVideoAndGoodsBean.ResultInfoBean.VideoBean getVideo() {
            return video;
        }

        public ConversionVideoAndGoodsBean.ResultInfoBean.GoodsBean getGoods() {
            return goods;
        }

        public FreeTrialAGroupBean getFreeTrialAGroup() {
            return freeTrialAGroup;
        }

        public FreeTrialBGroupBean getFreeTrialBGroup() {
            return freeTrialBGroup;
        }

        public void setFreeTrialBGroup(FreeTrialBGroupBean freeTrialBGroup) {
            this.freeTrialBGroup = freeTrialBGroup;
        }

        public FreeTrialCGroupBean getFreeTrialCGroup() {
            return freeTrialCGroup;
        }

        public void setFreeTrialCGroup(FreeTrialCGroupBean freeTrialCGroup) {
            this.freeTrialCGroup = freeTrialCGroup;
        }

        public FreeTrialDGroupBean getFreeTrialDGroup() {
            return freeTrialDGroup;
        }

        public void setFreeTrialDGroup(FreeTrialDGroupBean freeTrialDGroup) {
            this.freeTrialDGroup = freeTrialDGroup;
        }

        public long getFreeTrialRemainTime() {
            return freeTrialRemainTime;
        }

        public void setFreeTrialRemainTime(long freeTrialRemainTime) {
            this.freeTrialRemainTime = freeTrialRemainTime;
        }

        /**
         * The primitive int defaults to 0 when never set. This class gives no meaning to
         * particular values; it only stores them.
         */
        public int getPopupTipsScene() {
            return popupTipsScene;
        }

        public void setPopupTipsScene(int popupTipsScene) {
            this.popupTipsScene = popupTipsScene;
        }

        /**
         * Also defaults to 0, so "not set" and 0 look the same to callers.
         */
        public int getAdGroup() {
            return adGroup;
        }

        public void setAdGroup(int adGroup) {
            this.adGroup = adGroup;
        }

        public void setFreeTrialAGroup(FreeTrialAGroupBean freeTrialAGroup) {
            this.freeTrialAGroup = freeTrialAGroup;
        }

        public void setVideo(ConversionVideoAndGoodsBean.ResultInfoBean.VideoBean video) {
            this.video = video;
        }

        public void setGoods(ConversionVideoAndGoodsBean.ResultInfoBean.GoodsBean goods) {
            this.goods = goods;
        }

        @Override
        public String toString() {
            // Fields print in declaration order, and each group delegates to its own toString. An
            // absent group prints as, for example, freeTrialBGroup=null.
            return "ResultInfoBean{" +
                    "video=" + video +
                    ", goods=" + goods +
                    ", freeTrialAGroup=" + freeTrialAGroup +
                    ", freeTrialBGroup=" + freeTrialBGroup +
                    ", freeTrialCGroup=" + freeTrialCGroup +
                    ", freeTrialDGroup=" + freeTrialDGroup +
                    ", freeTrialRemainTime=" + freeTrialRemainTime +
                    ", popupTipsScene=" + popupTipsScene +
                    ", adGroup=" + adGroup +
                    '}';
        }

        /**
         * Plain trial data with no ad configuration. goodsClassifyId is a long here and in B but a
         * String in C and D, so code that moves an id between group variants must convert it.
         */
        public static class FreeTrialAGroupBean extends BaseBean {
            private String classifyValue;
            /**
             * A long that defaults to 0 when never set. Nothing here bounds it or checks its sign.
             */
            private long freeMinutes;
            private long goodsClassifyId;
            private String idcCode;
            private String romVersion;
            private String title;

            public String getClassifyValue() {
                return classifyValue;
            }

            public long getFreeMinutes() {
                return freeMinutes;
            }

            public long getGoodsClassifyId() {
                return goodsClassifyId;
            }

            public String getIdcCode() {
                return idcCode;
            }

            public String getRomVersion() {
                return romVersion;
            }

            public String getTitle() {
                return title;
            }

            public void setClassifyValue(String classifyValue) {
                this.classifyValue = classifyValue;
            }

            public void setFreeMinutes(long freeMinutes) {
                this.freeMinutes = freeMinutes;
            }

            public void setGoodsClassifyId(long goodsClassifyId) {
                this.goodsClassifyId = goodsClassifyId;
            }

            public void setIdcCode(String idcCode) {
                this.idcCode = idcCode;
            }

            public void setRomVersion(String romVersion) {
                this.romVersion = romVersion;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public String toString() {
                // Example: with classifyValue "x", freeMinutes 30, goodsClassifyId 7 and the rest
                // unset, this returns FreeTrialAGroupBean{classifyValue='x', freeMinutes=30,
                // goodsClassifyId=7, idcCode='null', romVersion='null', title='null'}.
                return "FreeTrialAGroupBean{" +
                        "classifyValue='" + classifyValue + '\'' +
                        ", freeMinutes=" + freeMinutes +
                        ", goodsClassifyId=" + goodsClassifyId +
                        ", idcCode='" + idcCode + '\'' +
                        ", romVersion='" + romVersion + '\'' +
                        ", title='" + title + '\'' +
                        '}';
            }
        }

        /**
         * The same trial fields as FreeTrialAGroupBean, plus a single AdConfigResultBean. The two
         * classes share no base type beyond BaseBean, so a field added to one must be added to the
         * other separately.
         */
        public static class FreeTrialBGroupBean extends BaseBean {

            /**
             * Stored by reference: a change made through getAdConfig() is seen by every holder of
             * the same object.
             */
            private AdConfigResultBean adConfig;
            private String classifyValue;
            private long freeMinutes;
            private long goodsClassifyId;
            private String idcCode;
            private String romVersion;
            private String title;

            public AdConfigResultBean getAdConfig() {
                return adConfig;
            }

            public String getClassifyValue() {
                return classifyValue;
            }

            public long getFreeMinutes() {
                return freeMinutes;
            }

            public long getGoodsClassifyId() {
                return goodsClassifyId;
            }

            public String getIdcCode() {
                return idcCode;
            }

            public String getRomVersion() {
                return romVersion;
            }

            public String getTitle() {
                return title;
            }

            public void setAdConfig(AdConfigResultBean adConfig) {
                this.adConfig = adConfig;
            }

            public void setClassifyValue(String classifyValue) {
                this.classifyValue = classifyValue;
            }

            public void setFreeMinutes(long freeMinutes) {
                this.freeMinutes = freeMinutes;
            }

            public void setGoodsClassifyId(long goodsClassifyId) {
                this.goodsClassifyId = goodsClassifyId;
            }

            public void setIdcCode(String idcCode) {
                this.idcCode = idcCode;
            }

            public void setRomVersion(String romVersion) {
                this.romVersion = romVersion;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public String toString() {
                // adConfig expands through AdConfigResultBean.toString, which also prints its
                // serialList and banPadClassify, so a single B group can produce a long line.
                return "FreeTrialBGroupBean{" +
                        "adConfig=" + adConfig +
                        ", classifyValue='" + classifyValue + '\'' +
                        ", freeMinutes=" + freeMinutes +
                        ", goodsClassifyId=" + goodsClassifyId +
                        ", idcCode='" + idcCode + '\'' +
                        ", romVersion='" + romVersion + '\'' +
                        ", title='" + title + '\'' +
                        '}';
            }
        }

        /**
         * Unlike A and B, this variant has no freeMinutes or title. It carries a list of ad
         * configurations instead of one, and its goodsClassifyId is a String.
         */
        public static class FreeTrialCGroupBean extends BaseBean {

            private String classifyValue;
            private String goodsClassifyId;
            private String idcCode;
            private String romVersion;
            /**
             * The field is null when never set, which differs from an empty list. The getter
             * returns the stored list itself, so adding to or removing from the result changes
             * this bean.
             */
            private List<AdConfigResultBean> adConfigs;

            public List<AdConfigResultBean> getAdConfigs() {
                return adConfigs;
            }

            public String getClassifyValue() {
                return classifyValue;
            }

            public String getGoodsClassifyId() {
                return goodsClassifyId;
            }

            public String getIdcCode() {
                return idcCode;
            }

            public String getRomVersion() {
                return romVersion;
            }

            public void setAdConfigs(List<AdConfigResultBean> adConfigs) {
                this.adConfigs = adConfigs;
            }

            public void setClassifyValue(String classifyValue) {
                this.classifyValue = classifyValue;
            }

            public void setGoodsClassifyId(String goodsClassifyId) {
                this.goodsClassifyId = goodsClassifyId;
            }

            public void setIdcCode(String idcCode) {
                this.idcCode = idcCode;
            }

            public void setRomVersion(String romVersion) {
                this.romVersion = romVersion;
            }

            @Override
            public String toString() {
                // The list prints through its own toString, as [] when empty, as bracketed
                // AdConfigResultBean entries separated by commas, or as adConfigs=null when unset.
                return "FreeTrialCGroupBean{" +
                        "adConfigs=" + adConfigs +
                        ", classifyValue='" + classifyValue + '\'' +
                        ", goodsClassifyId='" + goodsClassifyId + '\'' +
                        ", idcCode='" + idcCode + '\'' +
                        ", romVersion='" + romVersion + '\'' +
                        '}';
            }
        }


        /**
         * One AdConfigResultBean, like B, but with padTimeMinutes and receivePadTime in place of
         * freeMinutes and title. goodsClassifyId is a String here.
         */
        public static class FreeTrialDGroupBean extends BaseBean {

            private AdConfigResultBean adConfig;
            private String classifyValue;
            private String goodsClassifyId;
            private String idcCode;
            /**
             * This is separate from AdConfigResultBean's padTimeMinutes, including the one inside
             * this group's adConfig. Setting one never updates the other.
             */
            private long padTimeMinutes;
            /**
             * A long that defaults to 0 when never set. No code here derives it from
             * padTimeMinutes or checks it against that value.
             */
            private long receivePadTime;
            private String romVersion;

            public AdConfigResultBean getAdConfig() {
                return adConfig;
            }

            public String getClassifyValue() {
                return classifyValue;
            }

            public String getGoodsClassifyId() {
                return goodsClassifyId;
            }

            public String getIdcCode() {
                return idcCode;
            }

            public long getPadTimeMinutes() {
                return padTimeMinutes;
            }

            public long getReceivePadTime() {
                return receivePadTime;
            }

            public String getRomVersion() {
                return romVersion;
            }

            public void setAdConfig(AdConfigResultBean adConfig) {
                this.adConfig = adConfig;
            }

            public void setClassifyValue(String classifyValue) {
                this.classifyValue = classifyValue;
            }

            public void setGoodsClassifyId(String goodsClassifyId) {
                this.goodsClassifyId = goodsClassifyId;
            }

            public void setIdcCode(String idcCode) {
                this.idcCode = idcCode;
            }

            public void setPadTimeMinutes(long padTimeMinutes) {
                this.padTimeMinutes = padTimeMinutes;
            }

            public void setReceivePadTime(long receivePadTime) {
                this.receivePadTime = receivePadTime;
            }

            public void setRomVersion(String romVersion) {
                this.romVersion = romVersion;
            }

            @Override
            public String toString() {
                return "FreeTrialDGroupBean{" +
                        "adConfig=" + adConfig +
                        ", classifyValue='" + classifyValue + '\'' +
                        ", goodsClassifyId='" + goodsClassifyId + '\'' +
                        ", idcCode='" + idcCode + '\'' +
                        ", padTimeMinutes=" + padTimeMinutes +
                        ", receivePadTime=" + receivePadTime +
                        ", romVersion='" + romVersion + '\'' +
                        '}';
            }
        }



        /**
         * The element type of AdConfigResultBean.serialList. It is plain data; nothing in this
         * file creates it apart from the setter path.
         */
        public static class AdConfigSerialDtoBean extends BaseBean{
            private long awardValue;
            /**
             * Only stored. No code here sorts serialList by this value, so the list stays in
             * whatever order it was set.
             */
            private long reorder;
            private String rewardType;

            public long getAwardValue() {
                return awardValue;
            }

            public long getReorder() {
                return reorder;
            }

            public String getRewardType() {
                return rewardType;
            }

            public void setAwardValue(long awardValue) {
                this.awardValue = awardValue;
            }

            public void setReorder(long reorder) {
                this.reorder = reorder;
            }

            public void setRewardType(String rewardType) {
                this.rewardType = rewardType;
            }

            @Override
            public String toString() {
                return "AdConfigSerialDtoBean{" +
                        "awardValue=" + awardValue +
                        ", reorder=" + reorder +
                        ", rewardType='" + rewardType + '\'' +
                        '}';
            }
        }
        /**
         * The ad configuration shared by groups B, C and D. Flags and modes are ints and counts
         * and times are longs, all defaulting to 0, so absent values read as zero. The strings and
         * both lists default to null.
         */
        public static class AdConfigResultBean extends BaseBean {

            private long adConfigId;
            private String advertisePlatform;
            private long cloudGameTimeLimit;
            private String extraData;
            /**
             * An int rather than a boolean. This class gives no meaning to its values and only
             * stores them.
             */
            private int isSnapshot;
            private String posKey;
            private long receiveFreeTime;
            private long rewardCloudGameTime;
            private int rewardMode;
            private int rewardTiming;
            private String rewardType;
            private String thirdAppId;
            private String thirdPosId;
            private String title;
            /**
             * userLastViewTime, userViewCnt, viewInterval and viewMaxCntPerDay are stored side by
             * side, but nothing in this class compares them or enforces a limit. Any such check
             * lives with the caller.
             */
            private long userLastViewTime;
            private long userViewCnt;
            private long viewInterval;
            private long viewMaxCntPerDay;
            private long watchNum;
            private long padTimeMinutes;
            private int viewMaxCntType;
            /**
             * Stored and returned by reference like serialList. Null when unset, which differs
             * from an empty list.
             */
            private List<String> banPadClassify;
            private List<AdConfigSerialDtoBean> serialList;

            public long getAdConfigId() {
                return adConfigId;
            }

            public String getAdvertisePlatform() {
                return advertisePlatform;
            }

            public long getCloudGameTimeLimit() {
                return cloudGameTimeLimit;
            }

            public String getExtraData() {
                return extraData;
            }

            public int getIsSnapshot() {
                return isSnapshot;
            }

            public String getPosKey() {
                return posKey;
            }

            public long getReceiveFreeTime() {
                return receiveFreeTime;
            }

            public long getRewardCloudGameTime() {
                return rewardCloudGameTime;
            }

            public int getRewardMode() {
                return rewardMode;
            }

            public int getRewardTiming() {
                return rewardTiming;
            }

            public String getRewardType() {
                return rewardType;
            }

            public String getThirdAppId() {
                return thirdAppId;
            }

            public String getThirdPosId() {
                return thirdPosId;
            }

            public String getTitle() {
                return title;
            }

            public long getUserLastViewTime() {
                return userLastViewTime;
            }

            public long getUserViewCnt() {
                return userViewCnt;
            }

            public long getViewInterval() {
                return viewInterval;
            }

            public long getViewMaxCntPerDay() {
                return viewMaxCntPerDay;
            }

            public long getWatchNum() {
                return watchNum;
            }

            public void setAdConfigId(long adConfigId) {
                this.adConfigId = adConfigId;
            }

            public void setAdvertisePlatform(String advertisePlatform) {
                this.advertisePlatform = advertisePlatform;
            }

            public void setCloudGameTimeLimit(long cloudGameTimeLimit) {
                this.cloudGameTimeLimit = cloudGameTimeLimit;
            }

            public void setExtraData(String extraData) {
                this.extraData = extraData;
            }

            public void setIsSnapshot(int isSnapshot) {
                this.isSnapshot = isSnapshot;
            }

            public void setPosKey(String posKey) {
                this.posKey = posKey;
            }

            public void setReceiveFreeTime(long receiveFreeTime) {
                this.receiveFreeTime = receiveFreeTime;
            }

            public void setRewardCloudGameTime(long rewardCloudGameTime) {
                this.rewardCloudGameTime = rewardCloudGameTime;
            }

            public void setRewardMode(int rewardMode) {
                this.rewardMode = rewardMode;
            }

            public void setRewardTiming(int rewardTiming) {
                this.rewardTiming = rewardTiming;
            }

            public void setRewardType(String rewardType) {
                this.rewardType = rewardType;
            }

            public void setThirdAppId(String thirdAppId) {
                this.thirdAppId = thirdAppId;
            }

            public void setThirdPosId(String thirdPosId) {
                this.thirdPosId = thirdPosId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUserLastViewTime(long userLastViewTime) {
                this.userLastViewTime = userLastViewTime;
            }

            public void setUserViewCnt(long userViewCnt) {
                this.userViewCnt = userViewCnt;
            }

            public void setViewInterval(long viewInterval) {
                this.viewInterval = viewInterval;
            }

            public void setViewMaxCntPerDay(long viewMaxCntPerDay) {
                this.viewMaxCntPerDay = viewMaxCntPerDay;
            }

            public void setWatchNum(long watchNum) {
                this.watchNum = watchNum;
            }

            /**
             * Declared after the other accessors, and also printed last by toString, after
             * watchNum and viewMaxCntType.
             */
            public long getPadTimeMinutes() {
                return padTimeMinutes;
            }

            public void setPadTimeMinutes(long padTimeMinutes) {
                this.padTimeMinutes = padTimeMinutes;
            }

            public int getViewMaxCntType() {
                return viewMaxCntType;
            }

            public void setViewMaxCntType(int viewMaxCntType) {
                this.viewMaxCntType = viewMaxCntType;
            }

            public List<String> getBanPadClassify() {
                return banPadClassify;
            }

            public void setBanPadClassify(List<String> banPadClassify) {
                this.banPadClassify = banPadClassify;
            }

            public List<AdConfigSerialDtoBean> getSerialList() {
                return serialList;
            }

            public void setSerialList(List<AdConfigSerialDtoBean> serialList) {
                this.serialList = serialList;
            }

            @Override
            public String toString() {
                // The print order differs from the declaration order: banPadClassify and
                // serialList appear where they fall alphabetically, and viewMaxCntType and
                // padTimeMinutes come at the end. A newly added field must be added here by hand
                // or it will never appear in the output.
                return "AdConfigResultBean{" +
                        "adConfigId=" + adConfigId +
                        ", advertisePlatform='" + advertisePlatform + '\'' +
                        ", banPadClassify=" + banPadClassify +
                        ", cloudGameTimeLimit=" + cloudGameTimeLimit +
                        ", extraData='" + extraData + '\'' +
                        ", isSnapshot=" + isSnapshot +
                        ", posKey='" + posKey + '\'' +
                        ", receiveFreeTime=" + receiveFreeTime +
                        ", rewardCloudGameTime=" + rewardCloudGameTime +
                        ", rewardMode=" + rewardMode +
                        ", rewardTiming=" + rewardTiming +
                        ", rewardType='" + rewardType + '\'' +
                        ", serialList=" + serialList +
                        ", thirdAppId='" + thirdAppId + '\'' +
                        ", thirdPosId='" + thirdPosId + '\'' +
                        ", title='" + title + '\'' +
                        ", userLastViewTime=" + userLastViewTime +
                        ", userViewCnt=" + userViewCnt +
                        ", viewInterval=" + viewInterval +
                        ", viewMaxCntPerDay=" + viewMaxCntPerDay +
                        ", watchNum=" + watchNum +
                        ", viewMaxCntType=" + viewMaxCntType +
                        ", padTimeMinutes=" + padTimeMinutes +
                        '}';
            }
        }
    }
}

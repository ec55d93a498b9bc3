/*
 * Holds one response as plain data: a result code and message at the top, and a ResultInfoBean
 * whose nested beans carry an ad-watching task, a free-receive entry, a goods offer and a list of
 * ad groups. No member computes anything: every getter returns its field as stored, and every
 * setter overwrites it. Whatever fills the tree and whatever reads it therefore share the same
 * object references. The nested types are static, so each can be built and filled on its own and
 * then attached with its parent's setter, and no call order is required. Each toString uses the
 * toString of its object fields, so printing the top object walks the whole tree.
 */
package com.brivitor.mallapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class NewGuideIntegrateBean extends BaseBean {

    /**
     * Boxed Integer rather than int, so an object whose code was never set returns null here, not
     * 0. Unboxing getResultCode() into an int in that state throws NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
    /**
     * Stays null until setResultInfo is called, so a chain such as getResultInfo().getGoods() must
     * check for null at each level.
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

    /**
     * Concatenation turns a null field into the text null, and resultMsg is wrapped in single
     * quotes even then. A fresh object prints NewGuideIntegrateBean{resultCode=null,
     * resultMsg='null', resultInfo=null}.
     */
    @Override
    public String toString() {
        return "NewGuideIntegrateBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Static nested, so it needs no enclosing NewGuideIntegrateBean instance. It shares only its
     * simple name with NewGuideReceiveRewardBean.ResultInfoBean, so an import must name the right
     * outer class.
     */
    public static class ResultInfoBean extends BaseBean {

        private AdGroupTaskBean adGroupTask;
        /**
         * Separate from the idcCode fields inside FreeReceiveBean and GoodsBean. No code keeps the
         * three equal, so a reader must choose which level it means.
         */
        private String idcCode;
        private String idcCodeName;
        /**
         * freeReceive and goods are single objects, while ad groups come as a list. Each object
         * field stays null until its setter is called.
         */
        private FreeReceiveBean freeReceive;
        private GoodsBean goods;
        /**
         * Null until set, which is not the same as an empty list. Iterating getAdGroupVoList() on
         * an unfilled bean throws NullPointerException.
         */
        private List<AdGroupVoBean> adGroupVoList;

        public AdGroupTaskBean getAdGroupTask() {
            return adGroupTask;
        }

        public String getIdcCode() {
            return idcCode;
        }

        public String getIdcCodeName() {
            return idcCodeName;
        }

        public FreeReceiveBean getFreeReceive() {
            return freeReceive;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean.
         */
        public List<AdGroupVoBean> getAdGroupVoList() {
            return adGroupVoList;
        }

        public void setAdGroupTask(AdGroupTaskBean adGroupTask) {
            this.adGroupTask = adGroupTask;
        }

        public void setIdcCode(String idcCode) {
            this.idcCode = idcCode;
        }

        public void setIdcCodeName(String idcCodeName) {
            this.idcCodeName = idcCodeName;
        }

        public void setFreeReceive(FreeReceiveBean freeReceive) {
            this.freeReceive = freeReceive;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        /**
         * Keeps the caller's list reference. Later changes the caller makes to that list show up
         * in getAdGroupVoList and toString.
         */
        public void setAdGroupVoList(List<AdGroupVoBean> adGroupVoList) {
            this.adGroupVoList = adGroupVoList;
        }

        /**
         * Prints adGroupVoList first even though it is declared last. An ArrayList holding one
         * unfilled entry renders as [AdGroupVoBean{adConfigId=0, posKey='null', watchNum=0,
         * awardMins=0}].
         */
        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "adGroupVoList=" + adGroupVoList +
                    ", adGroupTask=" + adGroupTask +
                    ", idcCode='" + idcCode + '\'' +
                    ", idcCodeName='" + idcCodeName + '\'' +
                    ", freeReceive=" + freeReceive +
                    ", goods=" + goods +
                    '}';
        }

        /**
         * Stores one watch task's counters and reward description with no logic. Nothing compares
         * watchedNum with watchNum or limits either value, so showing progress such as 3 of 5
         * means reading both getters and working it out outside this class.
         */
        public static class AdGroupTaskBean extends BaseBean {

            /**
             * A String, not a boolean or enum, so any check on it depends on exact text matching.
             */
            private String taskStu;
            /**
             * Primitive ints default to 0, so an unset count cannot be told apart from a real
             * zero.
             */
            private int watchNum;
            private int watchedNum;
            private String awardType;
            /**
             * awardMins and awardSapphire are separate ints, and no code here chooses between
             * them. Both read 0 when unset.
             */
            private int awardMins;
            private int awardSapphire;
            /**
             * posKey and adConfigId also appear on AdGroupVoBean. No code here links a task to a
             * matching list entry.
             */
            private String posKey;
            /**
             * A long, unlike the int counters, and it defaults to 0 when absent.
             */
            private long adConfigId;

            public String getTaskStu() {
                return taskStu;
            }

            public int getWatchNum() {
                return watchNum;
            }

            public int getWatchedNum() {
                return watchedNum;
            }

            public String getAwardType() {
                return awardType;
            }

            public int getAwardMins() {
                return awardMins;
            }

            public int getAwardSapphire() {
                return awardSapphire;
            }

            public String getPosKey() {
                return posKey;
            }

            public void setTaskStu(String taskStu) {
                this.taskStu = taskStu;
            }

            public void setWatchNum(int watchNum) {
                this.watchNum = watchNum;
            }

            public void setWatchedNum(int watchedNum) {
                this.watchedNum = watchedNum;
            }

            public void setAwardType(String awardType) {
                this.awardType = awardType;
            }

            public void setAwardMins(int awardMins) {
                this.awardMins = awardMins;
            }

            public void setAwardSapphire(int awardSapphire) {
                this.awardSapphire = awardSapphire;
            }

            public void setPosKey(String posKey) {
                this.posKey = posKey;
            }

            /**
             * Placed after the setters, but it is plain field access like the other getters.
             */
            public long getAdConfigId() {
                return adConfigId;
            }

            public void setAdConfigId(long adConfigId) {
                this.adConfigId = adConfigId;
            }

            /**
             * Prints every field, with adConfigId last. An unfilled task reads
             * AdGroupTaskBean{taskStu='null', watchNum=0, watchedNum=0, awardType='null',
             * awardMins=0, awardSapphire=0, posKey='null', adConfigId=0}.
             */
            @Override
            public String toString() {
                return "AdGroupTaskBean{" +
                        "taskStu='" + taskStu + '\'' +
                        ", watchNum=" + watchNum +
                        ", watchedNum=" + watchedNum +
                        ", awardType='" + awardType + '\'' +
                        ", awardMins=" + awardMins +
                        ", awardSapphire=" + awardSapphire +
                        ", posKey='" + posKey + '\'' +
                        ", adConfigId=" + adConfigId +
                        '}';
            }
        }

        /**
         * Holds five independent fields with no behaviour. goodsClassifyId is a primitive long, so
         * an absent value reads as 0 instead of null, unlike the String fields.
         */
        public static class FreeReceiveBean extends BaseBean {

            private String idcCode;
            private String classifyValue;
            private String romVersion;
            /**
             * Also declared on GoodsBean. Nothing keeps the two values equal.
             */
            private long goodsClassifyId;
            private String title;

            public String getIdcCode() {
                return idcCode;
            }

            public String getClassifyValue() {
                return classifyValue;
            }

            public String getRomVersion() {
                return romVersion;
            }

            public long getGoodsClassifyId() {
                return goodsClassifyId;
            }

            public String getTitle() {
                return title;
            }

            public void setIdcCode(String idcCode) {
                this.idcCode = idcCode;
            }

            public void setClassifyValue(String classifyValue) {
                this.classifyValue = classifyValue;
            }

            public void setRomVersion(String romVersion) {
                this.romVersion = romVersion;
            }

            public void setGoodsClassifyId(long goodsClassifyId) {
                this.goodsClassifyId = goodsClassifyId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Quotes the four String fields but not goodsClassifyId, so a missing title prints
             * title='null' while a missing id prints goodsClassifyId=0.
             */
            @Override
            public String toString() {
                return "FreeReceiveBean{" +
                        "idcCode='" + idcCode + '\'' +
                        ", classifyValue='" + classifyValue + '\'' +
                        ", romVersion='" + romVersion + '\'' +
                        ", goodsClassifyId=" + goodsClassifyId +
                        ", title='" + title + '\'' +
                        '}';
            }
        }

        /**
         * Flat record of one goods offer: identifiers, display texts, several price figures and
         * currency codes. Every value is stored exactly as set, and no member derives, formats or
         * checks one field against another.
         */
        public static class GoodsBean extends BaseBean {

            private String classifyValue;
            private String idcCode;
            /**
             * padClassifyId and goodsClassifyId are independent longs. Both default to 0, and no
             * code relates them.
             */
            private long padClassifyId;
            private String romVersion;
            private long goodsClassifyId;
            /**
             * buttonTitle and buttonDesc are free text. Null stays null, with no fallback to
             * goodsName or summary.
             */
            private String buttonTitle;
            private String buttonDesc;
            /**
             * goodsId is numeric while goodsCode is text. Neither is checked against the other.
             */
            private long goodsId;
            private String goodsCode;
            private String summary;
            private String goodsDetail;
            /**
             * goodsPrice, renewGoodsPrice, originalGoodsPrice and defaultCurrencyGoodsPrice are
             * whole longs stored as given. Nothing here checks that they agree or derives a
             * discount from them.
             */
            private long goodsPrice;
            private long renewGoodsPrice;
            private String commodityType;
            private String goodsDesc;
            private String goodsName;
            /**
             * A long with no conversion here. An unset value reads 0, the same as a real zero.
             */
            private long onlineTimeHours;
            /**
             * currencyCode and currencyDisplayCode are two separate strings, and nothing here maps
             * one to the other.
             */
            private String currencyCode;
            private String currencyDisplayCode;
            /**
             * Kept as text, unlike the long prices, so it cannot be compared or summed with them
             * without parsing.
             */
            private String dailyUnitPrice;
            private long originalGoodsPrice;
            private long defaultCurrencyGoodsPrice;

            public String getClassifyValue() {
                return classifyValue;
            }

            public String getIdcCode() {
                return idcCode;
            }

            public long getPadClassifyId() {
                return padClassifyId;
            }

            public String getRomVersion() {
                return romVersion;
            }

            public long getGoodsClassifyId() {
                return goodsClassifyId;
            }

            public String getButtonTitle() {
                return buttonTitle;
            }

            public String getButtonDesc() {
                return buttonDesc;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public String getGoodsCode() {
                return goodsCode;
            }

            public String getSummary() {
                return summary;
            }

            public String getGoodsDetail() {
                return goodsDetail;
            }

            public long getGoodsPrice() {
                return goodsPrice;
            }

            public long getRenewGoodsPrice() {
                return renewGoodsPrice;
            }

            public String getCommodityType() {
                return commodityType;
            }

            public String getGoodsDesc() {
                return goodsDesc;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public long getOnlineTimeHours() {
                return onlineTimeHours;
            }

            public String getCurrencyCode() {
                return currencyCode;
            }

            public String getCurrencyDisplayCode() {
                return currencyDisplayCode;
            }

            public String getDailyUnitPrice() {
                return dailyUnitPrice;
            }

            public long getOriginalGoodsPrice() {
                return originalGoodsPrice;
            }

            public long getDefaultCurrencyGoodsPrice() {
                return defaultCurrencyGoodsPrice;
            }

            public void setClassifyValue(String classifyValue) {
                this.classifyValue = classifyValue;
            }

            public void setIdcCode(String idcCode) {
                this.idcCode = idcCode;
            }

            public void setPadClassifyId(long padClassifyId) {
                this.padClassifyId = padClassifyId;
            }

            public void setRomVersion(String romVersion) {
                this.romVersion = romVersion;
            }

            public void setGoodsClassifyId(long goodsClassifyId) {
                this.goodsClassifyId = goodsClassifyId;
            }

            public void setButtonTitle(String buttonTitle) {
                this.buttonTitle = buttonTitle;
            }

            public void setButtonDesc(String buttonDesc) {
                this.buttonDesc = buttonDesc;
            }

            public void setGoodsId(long goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodsCode(String goodsCode) {
                this.goodsCode = goodsCode;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setGoodsDetail(String goodsDetail) {
                this.goodsDetail = goodsDetail;
            }

            public void setGoodsPrice(long goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public void setRenewGoodsPrice(long renewGoodsPrice) {
                this.renewGoodsPrice = renewGoodsPrice;
            }

            public void setCommodityType(String commodityType) {
                this.commodityType = commodityType;
            }

            public void setGoodsDesc(String goodsDesc) {
                this.goodsDesc = goodsDesc;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setOnlineTimeHours(long onlineTimeHours) {
                this.onlineTimeHours = onlineTimeHours;
            }

            public void setCurrencyCode(String currencyCode) {
                this.currencyCode = currencyCode;
            }

            public void setCurrencyDisplayCode(String currencyDisplayCode) {
                this.currencyDisplayCode = currencyDisplayCode;
            }

            public void setDailyUnitPrice(String dailyUnitPrice) {
                this.dailyUnitPrice = dailyUnitPrice;
            }

            public void setOriginalGoodsPrice(long originalGoodsPrice) {
                this.originalGoodsPrice = originalGoodsPrice;
            }

            public void setDefaultCurrencyGoodsPrice(long defaultCurrencyGoodsPrice) {
                this.defaultCurrencyGoodsPrice = defaultCurrencyGoodsPrice;
            }

            /**
             * Does not print fields in declaration order: originalGoodsPrice comes right after
             * renewGoodsPrice, and dailyUnitPrice comes before the currency codes. Anything
             * reading this text should not assume declaration order.
             */
            @Override
            public String toString() {
                return "GoodsBean{" +
                        "classifyValue='" + classifyValue + '\'' +
                        ", idcCode='" + idcCode + '\'' +
                        ", padClassifyId=" + padClassifyId +
                        ", romVersion='" + romVersion + '\'' +
                        ", goodsClassifyId=" + goodsClassifyId +
                        ", buttonTitle='" + buttonTitle + '\'' +
                        ", buttonDesc='" + buttonDesc + '\'' +
                        ", goodsId=" + goodsId +
                        ", goodsCode='" + goodsCode + '\'' +
                        ", summary='" + summary + '\'' +
                        ", goodsDetail='" + goodsDetail + '\'' +
                        ", goodsPrice=" + goodsPrice +
                        ", renewGoodsPrice=" + renewGoodsPrice +
                        ", originalGoodsPrice=" + originalGoodsPrice +
                        ", commodityType='" + commodityType + '\'' +
                        ", goodsDesc='" + goodsDesc + '\'' +
                        ", goodsName='" + goodsName + '\'' +
                        ", onlineTimeHours=" + onlineTimeHours +
                        ", dailyUnitPrice='" + dailyUnitPrice + '\'' +
                        ", currencyCode='" + currencyCode + '\'' +
                        ", currencyDisplayCode='" + currencyDisplayCode + '\'' +
                        ", defaultCurrencyGoodsPrice=" + defaultCurrencyGoodsPrice +
                        '}';
            }
        }

        /**
         * One element of adGroupVoList. It has four of AdGroupTaskBean's fields but lacks taskStu,
         * watchedNum, awardType and awardSapphire, so it carries no progress.
         */
        public static class AdGroupVoBean extends BaseBean {

            private long adConfigId;
            private String posKey;
            private int watchNum;
            /**
             * Primitive int, 0 when unset, like watchNum.
             */
            private int awardMins;

            public long getAdConfigId() {
                return adConfigId;
            }

            public String getPosKey() {
                return posKey;
            }

            public int getWatchNum() {
                return watchNum;
            }

            public int getAwardMins() {
                return awardMins;
            }

            public void setAdConfigId(long adConfigId) {
                this.adConfigId = adConfigId;
            }

            public void setPosKey(String posKey) {
                this.posKey = posKey;
            }

            public void setWatchNum(int watchNum) {
                this.watchNum = watchNum;
            }

            public void setAwardMins(int awardMins) {
                this.awardMins = awardMins;
            }

            /**
             * Shown inside the parent's list text, so a list of two entries prints both of these
             * strings separated by a comma.
             */
            @Override
            public String toString() {
                return "AdGroupVoBean{" +
                        "adConfigId=" + adConfigId +
                        ", posKey='" + posKey + '\'' +
                        ", watchNum=" + watchNum +
                        ", awardMins=" + awardMins +
                        '}';
            }
        }
    }
}

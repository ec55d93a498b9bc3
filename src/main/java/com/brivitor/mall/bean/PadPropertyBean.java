/*
 * Models a response whose resultInfo is a list of option groups. Each group holds attribute
 * entries, and each attribute can nest further attributes through idcs. Objects mix fields given
 * literal defaults, such as check and needCheck at false and ping at 0, with object fields that
 * stay null until set. Two JSON string flags, isVirtualIdc and isLocalIdc, become booleans only
 * through isVirtualIdc() and isLocalIdc(), which compare against "1". PadPropertyAssistBean reuses
 * ResultInfoBean to hold its group list.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class PadPropertyBean extends BaseBean {
    /**
     * Public int codes 0, 1, 2 and 4, with 3 not among them. No method in this class reads them.
     */
    public static final int GOODS_TYPE = 0;
    public static final int COUPON_TYPE = 1;
    public static final int FREE_TRIAL_TYPE = 2;
    public static final int NOT_DEFAULT_PING_TYPE=4;

    /**
     * Boxed Integer, so it is null when absent, and unboxing it then throws NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
    private List<ResultInfoBean> resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public List<ResultInfoBean> getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(List<ResultInfoBean> resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    @Override
    public String toString() {
        return "PadPropertyBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * One option group. needCheck, check and isIdc are set to false explicitly, which matches the
     * Java default. order and type start at 0, and the strings and the attributes list start null.
     */
    public static class ResultInfoBean extends BaseBean {

        private String optionsType;
        private String title;
        private List<AttributesBean> attributes;
        private boolean needCheck = false;
        private boolean check = false;
        private int order;
        private boolean change;
        /**
         * A plain int starting at 0. Nothing in this class compares it with the type constants
         * above, so any such mapping lives with whoever reads it.
         */
        private int type;
        private boolean isIdc = false;
        private String orderBizType;
        /**
         * isAutoMatch and isAutoByServiceMatch are separate flags; setting one never changes the
         * other.
         */
        private boolean isAutoMatch;
        /**
         * Together with isAutoMatch, printed by toString in quotes, as
         * isAutoByServiceMatch='false'.
         */
        private boolean isAutoByServiceMatch;

        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        public String getOptionsType() {
            return optionsType;
        }

        public int getOrder() {
            return order;
        }

        public String getOrderBizType() {
            return orderBizType;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public boolean isAutoByServiceMatch() {
            return isAutoByServiceMatch;
        }

        public boolean isAutoMatch() {
            return isAutoMatch;
        }

        public boolean isChange() {
            return change;
        }

        public boolean isCheck() {
            return check;
        }

        public boolean isIdc() {
            return isIdc;
        }

        public boolean isNeedCheck() {
            return needCheck;
        }

        public void setAttributes(List<AttributesBean> attributes) {
            this.attributes = attributes;
        }

        public void setAutoByServiceMatch(boolean autoByServiceMatch) {
            isAutoByServiceMatch = autoByServiceMatch;
        }

        public void setAutoMatch(boolean autoMatch) {
            isAutoMatch = autoMatch;
        }

        public void setChange(boolean change) {
            this.change = change;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setIdc(boolean idc) {
            isIdc = idc;
        }

        public void setNeedCheck(boolean needCheck) {
            this.needCheck = needCheck;
        }

        public void setOptionsType(String optionsType) {
            this.optionsType = optionsType;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setOrderBizType(String orderBizType) {
            this.orderBizType = orderBizType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Prints attributes through List.toString. Each nested AttributesBean, and any idcs below
         * it, expands inline, so a deep tree yields a long string.
         */
        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "optionsType='" + optionsType + '\'' +
                    ", title='" + title + '\'' +
                    ", attributes=" + attributes +
                    ", needCheck=" + needCheck +
                    ", check=" + check +
                    ", order=" + order +
                    ", change=" + change +
                    ", type=" + type +
                    ", orderBizType='" + orderBizType + '\'' +
                    ", isAutoMatch='" + isAutoMatch + '\'' +
                    ", isAutoByServiceMatch='" + isAutoByServiceMatch + '\'' +
                    '}';
        }

        /**
         * One selectable attribute. It can hold child attributes of its own type in idcs, which
         * forms a tree; nothing here limits its depth or detects a cycle. There are two ping
         * fields: the long ping starts at 0 and the boolean isPing starts false. The two setPing
         * overloads choose between them by argument type.
         */
        public static class AttributesBean extends BaseBean {

            private String name;
            private String attributeValue;
            private String remark;
            private String checkFlag;
            private String defaultSelectFlag;
            /**
             * Public and also reachable through isCheck and setCheck; both paths read and write
             * the same field.
             */
            public boolean check = false;
            private String pingUrl;
            /**
             * Defaults to 0, so an entry whose ping was never set reads 0 through both getPing and
             * getPingValue.
             */
            private long ping = 0;
            private int colorResId;
            private boolean isRecommend;
            private boolean isPing = false;
            private String goodsClassifyId;
            private String gradeLevel;
            /**
             * Starts as an empty HashMap, so getGoodsClassifyIds returns a usable map until
             * setGoodsClassifyIds replaces it. The setter accepts null, and the getter then
             * returns null.
             */
            private HashMap<String, String> goodsClassifyIds = new HashMap<>();
            /**
             * Same type as the enclosing class, so each child can carry its own idcs. Any walk
             * through them has to stop at a null or empty list.
             */
            private List<AttributesBean> idcs;
            private String upperLeftTag;
            private String upperRightTag;
            private String showStatus;
            private boolean isIdc = false;
            private List<String> skuRomList;
            private List<String> skuIdcCodeList;
            private String recommendFlag;
            private int romBindOrder;
            /**
             * Public and also reachable through isCanSelectByLimit and setCanSelectByLimit; starts
             * false.
             */
            public boolean canSelectByLimit = false;
            /**
             * Gson fills this field from the JSON key isVirtualIdc, so the JSON name and the Java
             * name differ. Changing the annotation value changes which key fills it.
             */
            @SerializedName("isVirtualIdc")
            private String isVirtual;
            private String regionCode;
            private String virtualIdcCode;
            /**
             * The annotation repeats the field name, so the JSON key stays isLocalIdc even if the
             * field is renamed.
             */
            @SerializedName("isLocalIdc")
            private String isLocalIdc;
            /**
             * Boxed Long, so it is null when unset and can be told apart from 0. Neither getPing
             * nor getPingValue consults it.
             */
            private Long displayPingOverride;

            public String getAttributeValue() {
                return attributeValue;
            }

            public String getCheckFlag() {
                return checkFlag;
            }

            public int getColorResId() {
                return colorResId;
            }

            public String getDefaultSelectFlag() {
                return defaultSelectFlag;
            }

            public Long getDisplayPingOverride() {
                return displayPingOverride;
            }

            public String getGoodsClassifyId() {
                return goodsClassifyId;
            }

            public HashMap<String, String> getGoodsClassifyIds() {
                return goodsClassifyIds;
            }

            public String getGradeLevel() {
                return gradeLevel;
            }

            public List<AttributesBean> getIdcs() {
                return idcs;
            }


            /**
             * Returns the raw string; isLocalIdc() gives the boolean view of the same field.
             */
            public String getIsLocalIdc() {
                return isLocalIdc;
            }

            public String getIsVirtual() {
                return isVirtual;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns the long ping field unchanged. It never reads isPing.
             */
            public long getPing() {
                return ping;
            }

            public String getPingUrl() {
                return pingUrl;
            }

            /**
             * Returns exactly what getPing returns, the long ping field, with no use of isPing or
             * displayPingOverride.
             */
            public long getPingValue() {

                return ping;
            }

            public String getRecommendFlag() {
                return recommendFlag;
            }

            public String getRegionCode() {
                return regionCode;
            }

            public String getRemark() {
                return remark;
            }

            public int getRomBindOrder() {
                return romBindOrder;
            }

            public String getShowStatus() {
                return showStatus;
            }

            public List<String> getSkuIdcCodeList() {
                return skuIdcCodeList;
            }

            public List<String> getSkuRomList() {
                return skuRomList;
            }

            public String getUpperLeftTag() {
                return upperLeftTag;
            }

            public String getUpperRightTag() {
                return upperRightTag;
            }

            public String getVirtualIdcCode() {
                return virtualIdcCode;
            }

            public boolean isCanSelectByLimit() {
                return canSelectByLimit;
            }

            public boolean isCheck() {

                return check;
            }

            public boolean isIdc() {
                return isIdc;
            }

            /**
             * True only for the exact string "1"; null, "0", " 1" and "true" all give false.
             */
            public boolean isLocalIdc() {
                return "1".equals(isLocalIdc);
            }

            /**
             * Reads the flag set by setPing(boolean), not the number set by setPing(long).
             */
            public boolean isPing() {
                return isPing;
            }

            public boolean isRecommend() {
                return isRecommend;
            }

            /**
             * Same rule as isLocalIdc(): only "1" counts, so a null isVirtual reads as false.
             */
            public boolean isVirtualIdc() {
                return "1".equals(isVirtual);
            }

            public void setAttributeValue(String attributeValue) {
                this.attributeValue = attributeValue;
            }

            public void setCanSelectByLimit(boolean canSelectByLimit) {
                this.canSelectByLimit = canSelectByLimit;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public void setCheckFlag(String checkFlag) {
                this.checkFlag = checkFlag;
            }

            public void setColorResId(int colorResId) {
                this.colorResId = colorResId;
            }

            public void setDefaultSelectFlag(String defaultSelectFlag) {
                this.defaultSelectFlag = defaultSelectFlag;
            }

            public void setDisplayPingOverride(Long displayPingOverride) {
                this.displayPingOverride = displayPingOverride;
            }

            public void setGoodsClassifyId(String goodsClassifyId) {
                this.goodsClassifyId = goodsClassifyId;
            }

            public void setGoodsClassifyIds(HashMap<String, String> goodsClassifyIds) {
                this.goodsClassifyIds = goodsClassifyIds;
            }

            public void setGradeLevel(String gradeLevel) {
                this.gradeLevel = gradeLevel;
            }

            public void setIdc(boolean idc) {
                isIdc = idc;
            }

            public void setIdcs(List<AttributesBean> idcs) {
                this.idcs = idcs;
            }

            public void setIsLocalIdc(String isLocalIdc) {
                this.isLocalIdc = isLocalIdc;
            }

            public void setIsVirtual(String isVirtual) {
                this.isVirtual = isVirtual;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * The overload is chosen at compile time. setPing(true) sets the isPing flag, while
             * setPing(35L) or setPing(35) sets the number, since an int widens to long.
             */
            public void setPing(boolean ping) {
                isPing = ping;
            }

            public void setPing(long ping) {
                this.ping = ping;
            }

            public void setPingUrl(String pingUrl) {
                this.pingUrl = pingUrl;
            }

            public void setRecommend(boolean recommend) {
                isRecommend = recommend;
            }

            public void setRecommendFlag(String recommendFlag) {
                this.recommendFlag = recommendFlag;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setRomBindOrder(int romBindOrder) {
                this.romBindOrder = romBindOrder;
            }

            public void setShowStatus(String showStatus) {
                this.showStatus = showStatus;
            }

            public void setSkuIdcCodeList(List<String> skuIdcCodeList) {
                this.skuIdcCodeList = skuIdcCodeList;
            }

            public void setSkuRomList(List<String> skuRomList) {
                this.skuRomList = skuRomList;
            }

            public void setUpperLeftTag(String upperLeftTag) {
                this.upperLeftTag = upperLeftTag;
            }

            public void setUpperRightTag(String upperRightTag) {
                this.upperRightTag = upperRightTag;
            }

            public void setVirtualIdcCode(String virtualIdcCode) {
                this.virtualIdcCode = virtualIdcCode;
            }

            /**
             * Prints goodsClassifyIds through HashMap.toString, so its entry order is not fixed.
             * It prints idcs recursively, so each child AttributesBean appears inside its parent's
             * string.
             */
            @Override
            public String toString() {
                return "AttributesBean{" +
                        "name='" + name + '\'' +
                        ", attributeValue='" + attributeValue + '\'' +
                        ", remark='" + remark + '\'' +
                        ", checkFlag='" + checkFlag + '\'' +
                        ", defaultSelectFlag='" + defaultSelectFlag + '\'' +
                        ", check=" + check +
                        ", pingUrl='" + pingUrl + '\'' +
                        ", ping=" + ping +
                        ", colorResId=" + colorResId +
                        ", isRecommend=" + isRecommend +
                        ", isPing=" + isPing +
                        ", goodsClassifyId='" + goodsClassifyId + '\'' +
                        ", gradeLevel='" + gradeLevel + '\'' +
                        ", goodsClassifyIds=" + goodsClassifyIds +
                        ", idcs=" + idcs +
                        ", upperLeftTag='" + upperLeftTag + '\'' +
                        ", upperRightTag='" + upperRightTag + '\'' +
                        ", showStatus='" + showStatus + '\'' +
                        ", isIdc=" + isIdc +
                        ", skuRomList=" + skuRomList +
                        ", skuIdcCodeList=" + skuIdcCodeList +
                        ", recommendFlag='" + recommendFlag + '\'' +
                        ", romBindOrder=" + romBindOrder +
                        ", canSelectByLimit=" + canSelectByLimit +
                        ", isVirtual='" + isVirtual + '\'' +
                        ", regionCode='" + regionCode + '\'' +
                        ", virtualIdcCode='" + virtualIdcCode + '\'' +
                        ", isLocalIdc='" + isLocalIdc + '\'' +
                        '}';
            }
        }
    }
}

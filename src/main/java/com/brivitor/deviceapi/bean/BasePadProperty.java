/*
 * Models a pad property response that Gson maps from JSON: a result code and message plus a
 * ResultInfoBean. ResultInfoBean carries a list of AttributesBean options and the titles and
 * option types for ROM version and IDC choices. Each AttributesBean holds two IdcCodeBean values,
 * one as romVersion and one as idcCode, so both choices share one shape. IdcCodeBean keeps server
 * flags as strings and exposes boolean helpers for the "1" convention. It also has check, isIdc
 * and ping fields that are filled in through setters or direct field access.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BasePadProperty extends BaseBean {

    /**
     * Boxed Integer, so a response without this key leaves it null; unboxing it into an int
     * comparison throws NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }


    @Override
    public String toString() {
        // The label printed is NewPadProperty rather than the class name, so searches in the logs
        // should look for that text.
        return "NewPadProperty{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Result payload: the options list, a type number, display titles and option types for the ROM
     * version and IDC pickers, and matching and check flags.
     */
    public static class ResultInfoBean extends BaseBean {

        private List<AttributesBean> attributes;
        private int type;
        private String romVersionTitle;
        private String romVersionOptionsType;
        private String idcCodeTitle;
        private String idcCodeOptionsType;
        private String orderBizType;
        /**
         * Gson maps by field name, so the JSON key here is isAutoMatch, while the accessors are
         * isAutoMatch and setAutoMatch. Renaming this field changes the expected key. The same
         * applies to isAutoByServiceMatch.
         */
        private boolean isAutoMatch;

        private boolean isAutoByServiceMatch;

        private String optionsType;

        /**
         * The implicit no-arg constructor runs these initializers, so both flags read false when
         * the JSON omits them.
         */
        private boolean needCheck = false;
        private boolean check = false;


        public boolean isAutoByServiceMatch() {
            return isAutoByServiceMatch;
        }

        public void setAutoByServiceMatch(boolean autoByServiceMatch) {
            isAutoByServiceMatch = autoByServiceMatch;
        }

        public String getOptionsType() {
            return optionsType;
        }

        public void setOptionsType(String optionsType) {
            this.optionsType = optionsType;
        }

        public boolean isNeedCheck() {
            return needCheck;
        }

        public void setNeedCheck(boolean needCheck) {
            this.needCheck = needCheck;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isAutoMatch() {
            return isAutoMatch;
        }

        public void setAutoMatch(boolean autoMatch) {
            isAutoMatch = autoMatch;
        }

        public String getOrderBizType() {
            return orderBizType;
        }

        public void setOrderBizType(String orderBizType) {
            this.orderBizType = orderBizType;
        }

        public String getRomVersionTitle() {
            return romVersionTitle;
        }

        public void setRomVersionTitle(String romVersionTitle) {
            this.romVersionTitle = romVersionTitle;
        }

        public String getRomVersionOptionsType() {
            return romVersionOptionsType;
        }

        public void setRomVersionOptionsType(String romVersionOptionsType) {
            this.romVersionOptionsType = romVersionOptionsType;
        }

        public String getIdcCodeTitle() {
            return idcCodeTitle;
        }

        public void setIdcCodeTitle(String idcCodeTitle) {
            this.idcCodeTitle = idcCodeTitle;
        }

        public String getIdcCodeOptionsType() {
            return idcCodeOptionsType;
        }

        public void setIdcCodeOptionsType(String idcCodeOptionsType) {
            this.idcCodeOptionsType = idcCodeOptionsType;
        }

        /**
         * Only the titles, option types and attributes are printed; type, orderBizType and the
         * match and check flags are left out.
         */
        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "romVersionTitle='" + romVersionTitle + '\'' +
                    ", idcCodeTitle='" + idcCodeTitle + '\'' +
                    ", romVersionOptionsType='" + romVersionOptionsType + '\'' +
                    ", idcCodeOptionsType='" + idcCodeOptionsType + '\'' +
                    ", attributes=" + attributes +
                    '}';
        }

        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        public void setAttributes(List<AttributesBean> attributes) {
            this.attributes = attributes;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }


    /**
     * One selectable option row. romVersion and idcCode are both IdcCodeBean, so a ROM version
     * entry uses the same fields, such as name and attributeValue, as a data centre entry.
     */
    public static class AttributesBean extends BaseBean {
        public int getRecommendFlag() {
            return recommendFlag;
        }

        public void setRecommendFlag(int recommendFlag) {
            this.recommendFlag = recommendFlag;
        }

        /**
         * recommendFlag and romBindOrder are primitive ints, so they read 0 when the response
         * omits them.
         */
        private int recommendFlag;
        private int romBindOrder;
        private String attributeValue;
        private String goodsClassifyId;
        private IdcCodeBean romVersion;
        private IdcCodeBean idcCode;

        public int getRomBindOrder() {
            return romBindOrder;
        }

        public void setRomBindOrder(int romBindOrder) {
            this.romBindOrder = romBindOrder;
        }

        public String getAttributeValue() {
            return attributeValue;
        }

        public void setAttributeValue(String attributeValue) {
            this.attributeValue = attributeValue;
        }

        public String getGoodsClassifyId() {
            return goodsClassifyId;
        }

        public void setGoodsClassifyId(String goodsClassifyId) {
            this.goodsClassifyId = goodsClassifyId;
        }

        public IdcCodeBean getRomVersion() {
            return romVersion;
        }

        public void setRomVersion(IdcCodeBean romVersion) {
            this.romVersion = romVersion;
        }

        public IdcCodeBean getIdcCode() {
            return idcCode;
        }

        public void setIdcCode(IdcCodeBean idcCode) {
            this.idcCode = idcCode;
        }


        /**
         * recommendFlag, romBindOrder and attributeValue are not printed.
         */
        @Override
        public String toString() {
            return "AttributesBean{" +
                    "goodsClassifyId=" + goodsClassifyId +
                    ", romVersion=" + romVersion +
                    ", idcCode=" + idcCode +
                    '}';
        }
    }


    /**
     * One ROM version or IDC entry. Server flags stay as strings, and ping fields hold measured
     * latency values.
     */
    public static class IdcCodeBean extends BaseBean {
        private String name;
        private String attributeValue;
        private String checkFlag;
        private String defaultSelectFlag;
        private String pingUrl;
        private String gradeLevel;
        private String remark;
        private String upperLeftTag; // 左上角显示
        private String upperRightTag; // 右上角显示
        private String showStatus;
        /**
         * The JSON key isVirtualIdc is stored in the field isVirtual, so the accessors are
         * getIsVirtual and setIsVirtual while the key differs.
         */
        @SerializedName("isVirtualIdc")
        private String isVirtual;   //"1"表示虚拟机房
        private String regionCode;
        private String virtualIdcCode;  //对应虚拟机房的code
        /**
         * This annotation repeats the field name, so the key is the same as Gson's default.
         */
        @SerializedName("isLocalIdc")
        private String isLocalIdc;


        /**
         * Defaults to false; it changes only through setCheck, or if the JSON carries a check key.
         */
        private boolean check = false;

        private boolean isIdc = false;
        /**
         * Both ping fields are public and may be written directly. displayPingValue has no
         * accessor, so it is only reached through the field.
         */
        public long pingValue;
        public long displayPingValue;

        public String getDefaultSelectFlag() {
            return defaultSelectFlag;
        }

        public String getIsVirtual() {
            return isVirtual;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getVirtualIdcCode() {
            return virtualIdcCode;
        }

        public void setVirtualIdcCode(String virtualIdcCode) {
            this.virtualIdcCode = virtualIdcCode;
        }

        public void setIsVirtual(String isVirtual) {
            this.isVirtual = isVirtual;
        }

        /**
         * True only for the exact string "1"; null, "0" or "true" all give false. Calling equals
         * on the literal avoids a NullPointerException when the field is null.
         */
        public boolean isVirtualIdc() {
            return "1".equals(isVirtual);
        }

        /**
         * Same rule as isVirtualIdc: only "1" counts as local, and a missing key gives false.
         */
        public boolean isLocalIdc() {
            return "1".equals(isLocalIdc);
        }

        public String getIsLocalIdc() {
            return isLocalIdc;
        }

        public void setIsLocalIdc(String isLocalIdc) {
            this.isLocalIdc = isLocalIdc;
        }

        public void setDefaultSelectFlag(String defaultSelectFlag) {
            this.defaultSelectFlag = defaultSelectFlag;
        }

        public boolean isIdc() {
            return isIdc;
        }

        public void setIdc(boolean idc) {
            isIdc = idc;
        }

        public String getShowStatus() {
            return showStatus;
        }

        public void setShowStatus(String showStatus) {
            this.showStatus = showStatus;
        }

        public String getUpperLeftTag() {
            return upperLeftTag;
        }

        public void setUpperLeftTag(String upperLeftTag) {
            this.upperLeftTag = upperLeftTag;
        }

        public String getUpperRightTag() {
            return upperRightTag;
        }

        public void setUpperRightTag(String upperRightTag) {
            this.upperRightTag = upperRightTag;
        }


        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getGradeLevel() {
            return gradeLevel;
        }

        public void setGradeLevel(String gradeLevel) {
            this.gradeLevel = gradeLevel;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPingUrl() {
            return pingUrl;
        }

        public void setPingUrl(String pingUrl) {
            this.pingUrl = pingUrl;
        }

        public long getPingValue() {
            return pingValue;
        }

        public void setPingValue(long pingValue) {
            this.pingValue = pingValue;
        }

        public String getCheckFlag() {
            return checkFlag;
        }


        public void setCheckFlag(String checkFlag) {
            this.checkFlag = checkFlag;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public String getAttributeValue() {
            return attributeValue;
        }

        public void setAttributeValue(String attributeValue) {
            this.attributeValue = attributeValue;
        }

        /**
         * check, isIdc and both ping values are not printed.
         */
        @Override
        public String toString() {
            return "IdcCodeBean{" +
                    "name='" + name + '\'' +
                    ", attributeValue='" + attributeValue + '\'' +
                    ", checkFlag='" + checkFlag + '\'' +
                    ", defaultSelectFlag='" + defaultSelectFlag + '\'' +
                    ", pingUrl='" + pingUrl + '\'' +
                    ", gradeLevel='" + gradeLevel + '\'' +
                    ", remark='" + remark + '\'' +
                    ", upperLeftTag='" + upperLeftTag + '\'' +
                    ", upperRightTag='" + upperRightTag + '\'' +
                    ", showStatus='" + showStatus + '\'' +
                    ", isVirtual='" + isVirtual + '\'' +
                    ", regionCode='" + regionCode + '\'' +
                    ", virtualIdcCode='" + virtualIdcCode + '\'' +
                    ", isLocalIdc='" + isLocalIdc + '\'' +
                    '}';
        }
    }
}

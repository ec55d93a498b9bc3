/*
 * Carries a response that bundles an optional video, a free-receive offer and a goods entry under
 * resultInfo, beside the usual result code and message. Every nested type is a plain holder:
 * setters store values as given and getters return them unchanged, with no defaults, validation or
 * conversion. The toString methods nest, so printing the outer object prints the whole tree, and a
 * missing child appears as the bare word null.
 */
package com.brivitor.mallapi.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * 功能 视频和规格
 */
public class ConversionVideoAndGoodsBean extends BaseBean {

    /**
     * Boxed Integer, so it can be null; compare with equals or check for null before unboxing.
     */
    private Integer resultCode;
    private String resultMsg;
    /**
     * May be null; callers must check it before reaching video, freeReceive or goods.
     */
    private ResultInfoBean resultInfo;

    public Integer getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null message prints as 'null' while an empty
        // one prints as ''.
        return "ConversionVideoAndGoodsBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Groups the three payloads; each field is independent and any of them may be left null.
     */
    public static class ResultInfoBean extends BaseBean {

        private VideoBean video;
        private FreeReceiveBean freeReceive;
        private GoodsBean goods;

        /**
         * Getters return the stored reference itself, so changes made through it show up in this
         * object.
         */
        public FreeReceiveBean getFreeReceive() {
            return freeReceive;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public VideoBean getVideo() {
            return video;
        }

        public void setFreeReceive(FreeReceiveBean freeReceive) {
            this.freeReceive = freeReceive;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        @Override
        public String toString() {
            // A null child prints without quotes, e.g. ResultInfoBean{video=null,
            // freeReceive=FreeReceiveBean{...}, goods=null}.
            return "ResultInfoBean{" +
                    "video=" + video +
                    ", freeReceive=" + freeReceive +
                    ", goods=" + goods +
                    '}';
        }

        /**
         * Four text fields: title, subTitle, url and videoImg, all kept as raw strings; url and
         * videoImg are not parsed or checked here.
         */
        public static class VideoBean extends BaseBean {

            private String title;
            private String subTitle;
            private String url;
            private String videoImg;

            /**
             * Getters here return the stored strings directly; null comes back as null.
             */
            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getVideoImg() {
                return videoImg;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setVideoImg(String videoImg) {
                this.videoImg = videoImg;
            }

            @Override
            public String toString() {
                // Example: title "A" with everything else null prints VideoBean{title='A',
                // subTitle='null', url='null', videoImg='null'}.
                return "VideoBean{" +
                        "title='" + title + '\'' +
                        ", subTitle='" + subTitle + '\'' +
                        ", url='" + url + '\'' +
                        ", videoImg='" + videoImg + '\'' +
                        '}';
            }
        }

        /**
         * Shares idcCode, classifyValue, romVersion and goodsClassifyId with GoodsBean under the
         * same names, plus its own title.
         */
        public static class FreeReceiveBean extends BaseBean {

            private String idcCode;
            /**
             * classifyValue here and the one in GoodsBean are independent fields; setting one does
             * not change the other.
             */
            private String classifyValue;
            private String romVersion;
            /**
             * Primitive long, so an absent id reads 0 rather than null.
             */
            private long goodsClassifyId;
            private String title;

            public String getClassifyValue() {
                return classifyValue;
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
                // goodsClassifyId is printed bare since it is numeric; the four strings are
                // quoted.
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
         * The goods entry: the same location and classification keys as FreeReceiveBean, plus
         * naming, button text, several prices, currency codes and stock status.
         */
        public static class GoodsBean extends BaseBean {

            private String classifyValue;
            private String idcCode;
            /**
             * Text kept beside idcCode; the class stores the two independently and never derives
             * one from the other.
             */
            private String idcCodeName;
            /**
             * padClassifyId and goodsClassifyId are separate longs; neither is computed from the
             * other here.
             */
            private long padClassifyId;
            private String romVersion;
            private long goodsClassifyId;
            /**
             * buttonTitle and buttonDesc are stored strings only; this class does not format them.
             */
            private String buttonTitle;
            private String buttonDesc;
            /**
             * Numeric id, while goodsCode below is a separate string; both are kept as given.
             */
            private long goodsId;
            private String goodsCode;
            /**
             * summary and goodsDetail are separate text fields kept verbatim.
             */
            private String summary;
            private String goodsDetail;
            /**
             * goodsPrice, renewGoodsPrice and originalGoodsPrice are whole-number longs with no
             * scaling or rounding in this class; each reads 0 when never set.
             */
            private long goodsPrice;
            private long renewGoodsPrice;
            private long originalGoodsPrice;
            /**
             * commodityType, goodsDesc and goodsName are plain strings with no fixed set of values
             * defined here.
             */
            private String commodityType;
            private String goodsDesc;
            private String goodsName;
            /**
             * Kept as a long; this class applies no unit conversion.
             */
            private long onlineTimeHours;
            /**
             * A String, unlike the other prices, so it keeps whatever text form it was given and
             * must be parsed before any arithmetic.
             */
            private String dailyUnitPrice;
            /**
             * currencyCode and currencyDisplayCode are two separate strings; neither is checked
             * against any currency list.
             */
            private String currencyCode;
            private String currencyDisplayCode;
            /**
             * Another whole-number long price, held apart from goodsPrice; the class never relates
             * the two.
             */
            private long defaultCurrencyGoodsPrice;
            /**
             * Free-form string; no allowed values are defined in this class, so callers compare it
             * as text.
             */
            private String stockStatus;

            public String getButtonDesc() {
                return buttonDesc;
            }

            public String getButtonTitle() {
                return buttonTitle;
            }

            public String getClassifyValue() {
                return classifyValue;
            }

            public String getCommodityType() {
                return commodityType;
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

            public long getDefaultCurrencyGoodsPrice() {
                return defaultCurrencyGoodsPrice;
            }

            public long getGoodsClassifyId() {
                return goodsClassifyId;
            }

            public String getGoodsCode() {
                return goodsCode;
            }

            public String getGoodsDesc() {
                return goodsDesc;
            }

            public String getGoodsDetail() {
                return goodsDetail;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public long getGoodsPrice() {
                return goodsPrice;
            }

            public String getIdcCode() {
                return idcCode;
            }

            public String getIdcCodeName() {
                return idcCodeName;
            }

            public long getOnlineTimeHours() {
                return onlineTimeHours;
            }

            public long getOriginalGoodsPrice() {
                return originalGoodsPrice;
            }

            public long getPadClassifyId() {
                return padClassifyId;
            }

            public long getRenewGoodsPrice() {
                return renewGoodsPrice;
            }

            public String getRomVersion() {
                return romVersion;
            }

            public String getSummary() {
                return summary;
            }

            public String getStockStatus() {
                return stockStatus;
            }

            public void setButtonDesc(String buttonDesc) {
                this.buttonDesc = buttonDesc;
            }

            public void setButtonTitle(String buttonTitle) {
                this.buttonTitle = buttonTitle;
            }

            public void setClassifyValue(String classifyValue) {
                this.classifyValue = classifyValue;
            }

            public void setCommodityType(String commodityType) {
                this.commodityType = commodityType;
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

            public void setDefaultCurrencyGoodsPrice(long defaultCurrencyGoodsPrice) {
                this.defaultCurrencyGoodsPrice = defaultCurrencyGoodsPrice;
            }

            public void setGoodsClassifyId(long goodsClassifyId) {
                this.goodsClassifyId = goodsClassifyId;
            }

            public void setGoodsCode(String goodsCode) {
                this.goodsCode = goodsCode;
            }

            public void setGoodsDesc(String goodsDesc) {
                this.goodsDesc = goodsDesc;
            }

            public void setGoodsDetail(String goodsDetail) {
                this.goodsDetail = goodsDetail;
            }

            public void setGoodsId(long goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsPrice(long goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public void setIdcCode(String idcCode) {
                this.idcCode = idcCode;
            }

            public void setIdcCodeName(String idcCodeName) {
                this.idcCodeName = idcCodeName;
            }

            public void setOnlineTimeHours(long onlineTimeHours) {
                this.onlineTimeHours = onlineTimeHours;
            }

            public void setOriginalGoodsPrice(long originalGoodsPrice) {
                this.originalGoodsPrice = originalGoodsPrice;
            }

            public void setPadClassifyId(long padClassifyId) {
                this.padClassifyId = padClassifyId;
            }

            public void setRenewGoodsPrice(long renewGoodsPrice) {
                this.renewGoodsPrice = renewGoodsPrice;
            }

            public void setRomVersion(String romVersion) {
                this.romVersion = romVersion;
            }

            public void setStockStatus(String stockStatus) {
                this.stockStatus = stockStatus;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            @Override
            public String toString() {
                // Example: goodsId 7, goodsPrice 100 and null strings print as
                // GoodsBean{classifyValue='null', ..., goodsId=7, ..., goodsPrice=100, ...}; longs
                // print bare and strings quoted.
                return "GoodsBean{" +
                        "classifyValue='" + classifyValue + '\'' +
                        ", idcCode='" + idcCode + '\'' +
                        ", idcCodeName='" + idcCodeName + '\'' +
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
    }
}

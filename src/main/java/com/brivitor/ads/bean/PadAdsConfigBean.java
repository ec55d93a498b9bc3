/*
 * Holds a result code, a result message and one nested result object. That object groups an
 * advertising config, a pad-expiry-and-popup block and a list of pad entries that carry an error
 * code and message. Every class is a mutable holder: setters store the given reference as is and
 * getters hand it back, with no checks, defaults or copying, so a value read back is exactly what
 * was last set, null included. Each toString builds its text by concatenating the nested objects'
 * own toString output, so printing the top object renders the whole tree, with absent branches
 * shown as null. Every class except PopInfoDtoBean extends BaseBean.
 */
package com.brivitor.ads.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * Top-level holder with no constructor logic, so a new instance has all three fields null until
 * they are set.
 */
public class PadAdsConfigBean extends BaseBean {
    /**
     * Boxed Integer, so an absent code reads back as null; comparing it with == against an int
     * literal unboxes it and throws NullPointerException when it is null.
     */
    private Integer resultCode;
    private String resultMsg;
    /**
     * Only route to the nested data, so callers must null-check it before reaching any inner
     * block.
     */
    private ResultInfoBean resultInfo;

    /**
     * Returns the boxed code unchanged, which is null when it was never set.
     */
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

    /**
     * Stores the given reference itself, so later changes made through the passed object are
     * visible through this bean.
     */
    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    @Override
    public String toString() {
        // resultInfo is rendered through its own toString, so the output nests the whole tree.
        // resultMsg is wrapped in single quotes while the code and nested object are not, and a
        // null message prints as 'null' inside the quotes.
        return "PadAdsConfigBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Groups the three payload parts; nothing here fills them, so any of them can be null
     * independently of the others.
     */
    public static class ResultInfoBean extends BaseBean {

        private AdvertiseConfigDtoBean advertiseConfigDto;
        private PadExpireInfoAndPopInfoDtoBean padExpireInfoAndPopInfoDto;
        /**
         * A list field. The getter returns this same list object, so adding or removing elements
         * through it changes the bean's contents.
         */
        private List<TastePadAdvertiseDtoListBean> tastePadAdvertiseDtoList;

        public AdvertiseConfigDtoBean getAdvertiseConfigDto() {
            return advertiseConfigDto;
        }

        public PadExpireInfoAndPopInfoDtoBean getPadExpireInfoAndPopInfoDto() {
            return padExpireInfoAndPopInfoDto;
        }

        /**
         * Hands out the stored list itself, not a copy; a null field comes back as null, not as an
         * empty list.
         */
        public List<TastePadAdvertiseDtoListBean> getTastePadAdvertiseDtoList() {
            return tastePadAdvertiseDtoList;
        }

        public void setAdvertiseConfigDto(AdvertiseConfigDtoBean advertiseConfigDto) {
            this.advertiseConfigDto = advertiseConfigDto;
        }

        public void setPadExpireInfoAndPopInfoDto(PadExpireInfoAndPopInfoDtoBean padExpireInfoAndPopInfoDto) {
            this.padExpireInfoAndPopInfoDto = padExpireInfoAndPopInfoDto;
        }

        /**
         * Keeps the caller's list reference. Passing null leaves no list, passing an empty list
         * keeps an empty one, and toString prints them differently: null versus [].
         */
        public void setTastePadAdvertiseDtoList(List<TastePadAdvertiseDtoListBean> tastePadAdvertiseDtoList) {
            this.tastePadAdvertiseDtoList = tastePadAdvertiseDtoList;
        }

        @Override
        public String toString() {
            // The printed order differs from the declaration order: the list comes before the
            // pad-expiry block. List elements appear in square brackets, separated by commas, each
            // rendered by its own toString.
            return "ResultInfoBean{" +
                    "advertiseConfigDto=" + advertiseConfigDto +
                    ", tastePadAdvertiseDtoList=" + tastePadAdvertiseDtoList +
                    ", padExpireInfoAndPopInfoDto=" + padExpireInfoAndPopInfoDto +
                    '}';
        }

        /**
         * All five fields are strings, so any flag, id or type value is carried as text, and a
         * caller that needs a number must parse it.
         */
        public static class AdvertiseConfigDtoBean extends BaseBean {

            private String activitiesType;
            /**
             * Kept as text. Testing it needs equals rather than ==, and a null flag must be
             * handled before any method is called on it.
             */
            private String advertiseFlag;
            private String advertiseId;
            private String advertisePlatform;
            private String title;

            public String getActivitiesType() {
                return activitiesType;
            }

            public String getAdvertiseFlag() {
                return advertiseFlag;
            }

            public String getAdvertiseId() {
                return advertiseId;
            }

            public String getAdvertisePlatform() {
                return advertisePlatform;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Plain assignment with no check, so any string, including an empty one or null, is
             * accepted.
             */
            public void setActivitiesType(String activitiesType) {
                this.activitiesType = activitiesType;
            }

            public void setAdvertiseFlag(String advertiseFlag) {
                this.advertiseFlag = advertiseFlag;
            }

            public void setAdvertiseId(String advertiseId) {
                this.advertiseId = advertiseId;
            }

            public void setAdvertisePlatform(String advertisePlatform) {
                this.advertisePlatform = advertisePlatform;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public String toString() {
                // Every field is printed in quotes, in an order that differs from the declaration:
                // flag, platform, id, title, then activitiesType last.
                return "AdvertiseConfigDtoBean{" +
                        "advertiseFlag='" + advertiseFlag + '\'' +
                        ", advertisePlatform='" + advertisePlatform + '\'' +
                        ", advertiseId='" + advertiseId + '\'' +
                        ", title='" + title + '\'' +
                        ", activitiesType='" + activitiesType + '\'' +
                        '}';
            }
        }

        /**
         * Combines a type string, one popup block and two lists, one of pad expiry entries and one
         * of coupons. Each of the four can be null on its own.
         */
        public static class PadExpireInfoAndPopInfoDtoBean extends BaseBean {

            /**
             * Stored as free text; nothing in this class checks or restricts its values.
             */
            private String type;
            private PopInfoDtoBean popInfoDto;
            /**
             * Elements are PadExpireTimeDtoListBean, which is a different class from the
             * SupportPadListBean elements held inside each coupon, even though the two have the
             * same fields.
             */
            private List<PadExpireTimeDtoListBean> padExpireTimeDtoList;
            /**
             * Each coupon carries its own nested list of pads, so this is a two-level structure:
             * coupons, then pads per coupon.
             */
            private List<CouponListDTOBean> couponList;

            /**
             * Returns the stored list reference; changes made through it show up in this bean and
             * in its toString.
             */
            public List<CouponListDTOBean> getCouponList() {
                return couponList;
            }

            public List<PadExpireTimeDtoListBean> getPadExpireTimeDtoList() {
                return padExpireTimeDtoList;
            }

            public PopInfoDtoBean getPopInfoDto() {
                return popInfoDto;
            }

            public String getType() {
                return type;
            }

            public void setCouponList(List<CouponListDTOBean> couponList) {
                this.couponList = couponList;
            }

            /**
             * Replaces the whole list reference; individual entries are not merged or copied.
             */
            public void setPadExpireTimeDtoList(List<PadExpireTimeDtoListBean> padExpireTimeDtoList) {
                this.padExpireTimeDtoList = padExpireTimeDtoList;
            }

            public void setPopInfoDto(PopInfoDtoBean popInfoDto) {
                this.popInfoDto = popInfoDto;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public String toString() {
                // Both lists are rendered in full through their elements' toString, so a large
                // list produces a long string.
                return "PadExpireInfoAndPopInfoDtoBean{" +
                        "type='" + type + '\'' +
                        ", popInfoDto=" + popInfoDto +
                        ", padExpireTimeDtoList=" + padExpireTimeDtoList +
                        ", couponList=" + couponList +
                        '}';
            }

            /**
             * Unlike its sibling classes, this one does not extend BaseBean, so whatever BaseBean
             * provides is not available on it.
             */
            public static class PopInfoDtoBean {
                /**
                 * popActivitiesId//礼券活动ID
                 * buyButtonMessage//按钮文案
                 * couponMessage//礼券文案
                 */

                private String popMessage;
                private String buyButtonMessage;
                /**
                 * Boxed Integer, so a missing id reads back as null rather than 0.
                 */
                private Integer popActivitiesId;
                private String couponMessage;

                public String getBuyButtonMessage() {
                    return buyButtonMessage;
                }

                public String getCouponMessage() {
                    return couponMessage;
                }

                /**
                 * Returns the boxed id as stored; unboxing a null result into an int throws
                 * NullPointerException.
                 */
                public Integer getPopActivitiesId() {
                    return popActivitiesId;
                }

                public String getPopMessage() {
                    return popMessage;
                }

                public void setBuyButtonMessage(String buyButtonMessage) {
                    this.buyButtonMessage = buyButtonMessage;
                }

                public void setCouponMessage(String couponMessage) {
                    this.couponMessage = couponMessage;
                }

                public void setPopActivitiesId(Integer popActivitiesId) {
                    this.popActivitiesId = popActivitiesId;
                }

                public void setPopMessage(String popMessage) {
                    this.popMessage = popMessage;
                }

                @Override
                public String toString() {
                    // The id is printed without quotes and the three strings with quotes, so a
                    // null id shows as null and a null string shows as 'null'.
                    return "PopInfoDtoBean{" +
                            "popMessage='" + popMessage + '\'' +
                            ", buyButtonMessage='" + buyButtonMessage + '\'' +
                            ", popActivitiesId=" + popActivitiesId +
                            ", couponMessage='" + couponMessage + '\'' +
                            '}';
                }
            }

            /**
             * One coupon: its type id, name, discount, type, receive status, two expiry values and
             * the list of pads it applies to.
             */
            public static class CouponListDTOBean extends BaseBean {

                private Integer couponTypeId;
                private String receiveStatus;
                private String couponName;
                /**
                 * Primitive int, unlike the boxed fields around it. When never set it reads back
                 * as 0, so an absent value cannot be told apart from an explicit zero.
                 */
                private int couponOnlineTime;
                /**
                 * Boxed Integer, so an absent discount is null and must be checked before any
                 * arithmetic on it.
                 */
                private Integer couponDiscount;
                private String couponType;
                /**
                 * expireTime and expireTimeMills are separate boxed Longs. Nothing here derives
                 * one from the other, so they can disagree, and either can be null.
                 */
                private Long expireTime;
                private Long expireTimeMills;
                /**
                 * The pads this coupon applies to; each element has its own expiry and left-time
                 * fields.
                 */
                private List<SupportPadListBean> supportPadList;

                public Integer getCouponDiscount() {
                    return couponDiscount;
                }

                public String getCouponName() {
                    return couponName;
                }

                /**
                 * Returns the primitive value, so it never returns null.
                 */
                public int getCouponOnlineTime() {
                    return couponOnlineTime;
                }

                public String getCouponType() {
                    return couponType;
                }

                public Integer getCouponTypeId() {
                    return couponTypeId;
                }

                /**
                 * Returns the stored Long as is; the caller must null-check before unboxing it to
                 * long.
                 */
                public Long getExpireTime() {
                    return expireTime;
                }

                public Long getExpireTimeMills() {
                    return expireTimeMills;
                }

                public String getReceiveStatus() {
                    return receiveStatus;
                }

                /**
                 * Returns the list reference itself; it is null if it was never set.
                 */
                public List<SupportPadListBean> getSupportPadList() {
                    return supportPadList;
                }

                public void setCouponDiscount(Integer couponDiscount) {
                    this.couponDiscount = couponDiscount;
                }

                public void setCouponName(String couponName) {
                    this.couponName = couponName;
                }

                /**
                 * Accepts any int, including negative values; no range is enforced.
                 */
                public void setCouponOnlineTime(int couponOnlineTime) {
                    this.couponOnlineTime = couponOnlineTime;
                }

                public void setCouponType(String couponType) {
                    this.couponType = couponType;
                }

                public void setCouponTypeId(Integer couponTypeId) {
                    this.couponTypeId = couponTypeId;
                }

                public void setExpireTime(Long expireTime) {
                    this.expireTime = expireTime;
                }

                public void setExpireTimeMills(Long expireTimeMills) {
                    this.expireTimeMills = expireTimeMills;
                }

                public void setReceiveStatus(String receiveStatus) {
                    this.receiveStatus = receiveStatus;
                }

                public void setSupportPadList(List<SupportPadListBean> supportPadList) {
                    this.supportPadList = supportPadList;
                }

                @Override
                public String toString() {
                    // The printed label is CouponListDTO, not the class name, and couponOnlineTime
                    // and supportPadList are left out, so neither appears in this output.
                    return "CouponListDTO{" +
                            "couponTypeId=" + couponTypeId +
                            ", receiveStatus='" + receiveStatus + '\'' +
                            ", couponDiscount=" + couponDiscount +
                            ", couponName='" + couponName + '\'' +
                            ", expireTime=" + expireTime +
                            ", expireTimeMills=" + expireTimeMills +
                            ", couponType='" + couponType + '\'' +
                            '}';
                }

                /**
                 * Carries the same eighteen fields, with the same types, as
                 * PadExpireTimeDtoListBean. The two share no supertype other than BaseBean, so an
                 * instance of one cannot be passed where the other is expected.
                 */
                public static class SupportPadListBean extends BaseBean {
                    /**
                     * Integer here, while userPadId below is a String; the types in
                     * TastePadAdvertiseDtoListBean are the other way round.
                     */
                    private Integer padId;
                    private String userPadId;
                    private String padCode;
                    private String padName;
                    /**
                     * expireTime, expireTimeMills and remainderMillis are independent Longs; none
                     * is computed from another here.
                     */
                    private Long expireTime;
                    private String expireFlag;
                    private Long expireTimeMills;
                    private Long remainderMillis;
                    /**
                     * The four left-time parts are separate boxed Integers that nothing here keeps
                     * consistent with remainderMillis or with each other. For example, a
                     * remainderMillis of 90000 is not turned into 1 minute and 30 seconds by this
                     * class.
                     */
                    private Integer leftTimeInDay;
                    private Integer leftTimeInHour;
                    private Integer leftTimeInMinute;
                    private Integer leftTimeInSecond;
                    private String padGrade;
                    private String padClassify;
                    /**
                     * The expireDisable parts are strings, unlike the Integer left-time parts, so
                     * they carry text rather than numbers.
                     */
                    private String expireDisableInDay;
                    private String expireDisableInHour;
                    private String expireDisableInMinute;
                    private String expireDisableInSecond;

                    public String getExpireDisableInDay() {
                        return expireDisableInDay;
                    }

                    public String getExpireDisableInHour() {
                        return expireDisableInHour;
                    }

                    public String getExpireDisableInMinute() {
                        return expireDisableInMinute;
                    }

                    public String getExpireDisableInSecond() {
                        return expireDisableInSecond;
                    }

                    public String getExpireFlag() {
                        return expireFlag;
                    }

                    /**
                     * Returns the boxed value; it can be null even when the other left-time parts
                     * are set.
                     */
                    public Integer getLeftTimeInSecond() {
                        return leftTimeInSecond;
                    }

                    public Integer getPadId() {
                        return padId;
                    }

                    public void setPadId(Integer padId) {
                        this.padId = padId;
                    }

                    public void setExpireDisableInDay(String expireDisableInDay) {
                        this.expireDisableInDay = expireDisableInDay;
                    }

                    public void setExpireDisableInHour(String expireDisableInHour) {
                        this.expireDisableInHour = expireDisableInHour;
                    }

                    public void setExpireDisableInMinute(String expireDisableInMinute) {
                        this.expireDisableInMinute = expireDisableInMinute;
                    }

                    public void setExpireDisableInSecond(String expireDisableInSecond) {
                        this.expireDisableInSecond = expireDisableInSecond;
                    }

                    public void setExpireFlag(String expireFlag) {
                        this.expireFlag = expireFlag;
                    }

                    /**
                     * Sets only the seconds part; the day, hour and minute parts and
                     * remainderMillis stay as they were.
                     */
                    public void setLeftTimeInSecond(Integer leftTimeInSecond) {
                        this.leftTimeInSecond = leftTimeInSecond;
                    }

                    public Long getExpireTime() {
                        return expireTime;
                    }

                    public Long getExpireTimeMills() {
                        return expireTimeMills;
                    }

                    /**
                     * Returns the stored value unchanged; nothing here counts it down over time.
                     */
                    public Long getRemainderMillis() {
                        return remainderMillis;
                    }

                    public Integer getLeftTimeInDay() {
                        return leftTimeInDay;
                    }

                    public Integer getLeftTimeInHour() {
                        return leftTimeInHour;
                    }

                    public Integer getLeftTimeInMinute() {
                        return leftTimeInMinute;
                    }

                    public String getPadGrade() {
                        return padGrade;
                    }

                    public String getPadClassify() {
                        return padClassify;
                    }

                    public void setExpireTime(Long expireTime) {
                        this.expireTime = expireTime;
                    }

                    public void setExpireTimeMills(Long expireTimeMills) {
                        this.expireTimeMills = expireTimeMills;
                    }

                    /**
                     * Plain assignment, so negative or zero values are stored as given.
                     */
                    public void setRemainderMillis(Long remainderMillis) {
                        this.remainderMillis = remainderMillis;
                    }

                    public void setLeftTimeInDay(Integer leftTimeInDay) {
                        this.leftTimeInDay = leftTimeInDay;
                    }

                    public void setLeftTimeInHour(Integer leftTimeInHour) {
                        this.leftTimeInHour = leftTimeInHour;
                    }

                    public void setLeftTimeInMinute(Integer leftTimeInMinute) {
                        this.leftTimeInMinute = leftTimeInMinute;
                    }

                    public void setPadGrade(String padGrade) {
                        this.padGrade = padGrade;
                    }

                    public void setPadClassify(String padClassify) {
                        this.padClassify = padClassify;
                    }

                    public String getUserPadId() {
                        return userPadId;
                    }

                    public void setUserPadId(String userPadId) {
                        this.userPadId = userPadId;
                    }

                    public String getPadCode() {
                        return padCode;
                    }

                    public void setPadCode(String padCode) {
                        this.padCode = padCode;
                    }

                    public String getPadName() {
                        return padName;
                    }

                    public void setPadName(String padName) {
                        this.padName = padName;
                    }

                    @Override
                    public String toString() {
                        // Omits expireFlag and the four expireDisable fields, so those never
                        // appear in this output.
                        return "SupportPadListBean{" +
                                "padId=" + padId +
                                ", userPadId='" + userPadId + '\'' +
                                ", padCode='" + padCode + '\'' +
                                ", padName='" + padName + '\'' +
                                ", expireTime=" + expireTime +
                                ", expireTimeMills=" + expireTimeMills +
                                ", remainderMillis=" + remainderMillis +
                                ", leftTimeInDay=" + leftTimeInDay +
                                ", leftTimeInHour=" + leftTimeInHour +
                                ", leftTimeInMinute=" + leftTimeInMinute +
                                ", leftTimeInSecond=" + leftTimeInSecond +
                                ", padGrade='" + padGrade + '\'' +
                                ", padClassify='" + padClassify + '\'' +
                                '}';
                    }
                }
            }

            /**
             * A pad entry with identity, expiry and left-time fields, matching SupportPadListBean
             * field for field but held directly in PadExpireInfoAndPopInfoDtoBean rather than
             * inside a coupon.
             */
            public static class PadExpireTimeDtoListBean extends BaseBean {
                private Integer padId;
                private String userPadId;
                private String padCode;
                private String padName;
                /**
                 * As in the coupon pad entries, these three Long time values are stored
                 * independently, and each can be null.
                 */
                private Long expireTime;
                private String expireFlag;
                private Long expireTimeMills;
                private Long remainderMillis;
                /**
                 * The left-time parts are not derived from remainderMillis here; whatever was set
                 * is what is read back.
                 */
                private Integer leftTimeInDay;
                private Integer leftTimeInHour;
                private Integer leftTimeInMinute;
                private Integer leftTimeInSecond;
                private String padGrade;
                private String padClassify;
                /**
                 * String-typed counterparts of the left-time parts; no conversion between the two
                 * groups exists in this class.
                 */
                private String expireDisableInDay;
                private String expireDisableInHour;
                private String expireDisableInMinute;
                private String expireDisableInSecond;

                public String getExpireDisableInDay() {
                    return expireDisableInDay;
                }

                public String getExpireDisableInHour() {
                    return expireDisableInHour;
                }

                public String getExpireDisableInMinute() {
                    return expireDisableInMinute;
                }

                public String getExpireDisableInSecond() {
                    return expireDisableInSecond;
                }

                public String getExpireFlag() {
                    return expireFlag;
                }

                /**
                 * Returns the boxed value; unboxing a null result throws NullPointerException.
                 */
                public Integer getLeftTimeInSecond() {
                    return leftTimeInSecond;
                }

                public Integer getPadId() {
                    return padId;
                }

                public void setPadId(Integer padId) {
                    this.padId = padId;
                }

                public void setExpireDisableInDay(String expireDisableInDay) {
                    this.expireDisableInDay = expireDisableInDay;
                }

                public void setExpireDisableInHour(String expireDisableInHour) {
                    this.expireDisableInHour = expireDisableInHour;
                }

                public void setExpireDisableInMinute(String expireDisableInMinute) {
                    this.expireDisableInMinute = expireDisableInMinute;
                }

                public void setExpireDisableInSecond(String expireDisableInSecond) {
                    this.expireDisableInSecond = expireDisableInSecond;
                }

                public void setExpireFlag(String expireFlag) {
                    this.expireFlag = expireFlag;
                }

                public void setLeftTimeInSecond(Integer leftTimeInSecond) {
                    this.leftTimeInSecond = leftTimeInSecond;
                }

                public Long getExpireTime() {
                    return expireTime;
                }

                public Long getExpireTimeMills() {
                    return expireTimeMills;
                }

                /**
                 * Returned as stored; it is neither recomputed nor reduced as time passes.
                 */
                public Long getRemainderMillis() {
                    return remainderMillis;
                }

                public Integer getLeftTimeInDay() {
                    return leftTimeInDay;
                }

                public Integer getLeftTimeInHour() {
                    return leftTimeInHour;
                }

                public Integer getLeftTimeInMinute() {
                    return leftTimeInMinute;
                }

                public String getPadGrade() {
                    return padGrade;
                }

                public String getPadClassify() {
                    return padClassify;
                }

                public void setExpireTime(Long expireTime) {
                    this.expireTime = expireTime;
                }

                public void setExpireTimeMills(Long expireTimeMills) {
                    this.expireTimeMills = expireTimeMills;
                }

                /**
                 * No check, so negative values are stored as given.
                 */
                public void setRemainderMillis(Long remainderMillis) {
                    this.remainderMillis = remainderMillis;
                }

                public void setLeftTimeInDay(Integer leftTimeInDay) {
                    this.leftTimeInDay = leftTimeInDay;
                }

                public void setLeftTimeInHour(Integer leftTimeInHour) {
                    this.leftTimeInHour = leftTimeInHour;
                }

                public void setLeftTimeInMinute(Integer leftTimeInMinute) {
                    this.leftTimeInMinute = leftTimeInMinute;
                }

                public void setPadGrade(String padGrade) {
                    this.padGrade = padGrade;
                }

                public void setPadClassify(String padClassify) {
                    this.padClassify = padClassify;
                }

                public String getUserPadId() {
                    return userPadId;
                }

                public void setUserPadId(String userPadId) {
                    this.userPadId = userPadId;
                }

                public String getPadCode() {
                    return padCode;
                }

                public void setPadCode(String padCode) {
                    this.padCode = padCode;
                }

                public String getPadName() {
                    return padName;
                }

                public void setPadName(String padName) {
                    this.padName = padName;
                }

                @Override
                public String toString() {
                    // Same output shape as SupportPadListBean, except for the label and that
                    // userPadId is printed without quotes. expireFlag and the expireDisable fields
                    // are left out here too.
                    return "PadExpireTimeDtoListBean{" +
                            "padId=" + padId +
                            ", userPadId=" + userPadId +
                            ", padCode='" + padCode + '\'' +
                            ", padName='" + padName + '\'' +
                            ", expireTime=" + expireTime +
                            ", expireTimeMills=" + expireTimeMills +
                            ", remainderMillis=" + remainderMillis +
                            ", leftTimeInDay=" + leftTimeInDay +
                            ", leftTimeInHour=" + leftTimeInHour +
                            ", leftTimeInMinute=" + leftTimeInMinute +
                            ", leftTimeInSecond=" + leftTimeInSecond +
                            ", padGrade='" + padGrade + '\'' +
                            ", padClassify='" + padClassify + '\'' +
                            '}';
                }
            }
        }

        /**
         * Pairs an error code and message with pad identifiers. padId is a String and userPadId an
         * Integer here, the reverse of the types in the two expiry classes.
         */
        public static class TastePadAdvertiseDtoListBean extends BaseBean {

            /**
             * Both error fields are plain strings. No check here ties them to each other or to the
             * ids.
             */
            private String errorCode;
            private String errorMessage;
            private String padId;
            private Integer userPadId;

            public String getErrorCode() {
                return errorCode;
            }

            public String getErrorMessage() {
                return errorMessage;
            }

            public String getPadId() {
                return padId;
            }

            /**
             * Returns the boxed id; null if it was never set.
             */
            public Integer getUserPadId() {
                return userPadId;
            }

            public void setErrorCode(String errorCode) {
                this.errorCode = errorCode;
            }

            public void setErrorMessage(String errorMessage) {
                this.errorMessage = errorMessage;
            }

            public void setPadId(String padId) {
                this.padId = padId;
            }

            public void setUserPadId(Integer userPadId) {
                this.userPadId = userPadId;
            }

            @Override
            public String toString() {
                // The label printed is TastePadAdvertiseDtoListDTO, and padId is printed without
                // quotes even though it is a String.
                return "TastePadAdvertiseDtoListDTO{" +
                        "padId=" + padId +
                        ", userPadId=" + userPadId +
                        ", errorCode='" + errorCode + '\'' +
                        ", errorMessage='" + errorMessage + '\'' +
                        '}';
            }
        }
    }
}

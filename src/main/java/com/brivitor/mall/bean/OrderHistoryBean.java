/*
 * Holds one page of order history. An outer result code, message and total count wrap a record
 * with paging numbers and a list of order entries. Each order entry carries ids, prices, status
 * text, creation time, online time, payment mode and channel, goods and currency details, and a
 * remaining-time value. All numbers are boxed and every field is plain, so any of them may be
 * null, and nothing ties the paging numbers to the list's size.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class OrderHistoryBean extends BaseBean {

    /**
     * Boxed, so it is null when never set, and unboxing it to int in that case throws
     * NullPointerException.
     */
    private Integer resultCode;
    private ResultInfoBean resultInfo;
    private String resultMsg;
    /**
     * Sits on the outer bean, apart from ResultInfoBean.totalNumber. Neither count is computed
     * from the other or from orderList.
     */
    private Integer totalCount;

    public Integer getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public Integer getTotalCount() {
        return totalCount;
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

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        // Includes totalCount and nests resultInfo's own toString, which prints each order entry.
        return "OrderHistoryBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                ", totalCount=" + totalCount +
                '}';
    }

    /**
     * Paging state for one fetch, stored as given. For example, 45 orders at pageSize 20 fill 3
     * pages, but nothing here checks that totalPage matches.
     */
    public static class ResultInfoBean extends BaseBean{

        private Integer totalNumber;
        private Integer totalPage;
        private Integer pageSize;
        /**
         * Boxed, so adding 1 to it to request the next page unboxes it and throws
         * NullPointerException if it was never set.
         */
        private Integer currentPage;
        /**
         * Stored and returned by reference. It is null when never set, which callers must tell
         * apart from an empty page.
         */
        private List<OrderListBean> orderList;

        public Integer getTotalNumber() {
            return totalNumber;
        }

        public Integer getTotalPage() {
            return totalPage;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public Integer getCurrentPage() {
            return currentPage;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setTotalNumber(Integer totalNumber) {
            this.totalNumber = totalNumber;
        }

        public void setTotalPage(Integer totalPage) {
            this.totalPage = totalPage;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        @Override
        public String toString() {
            // Prints orderList before currentPage, unlike the declaration order.
            return "ResultInfoBean{" +
                    "totalNumber=" + totalNumber +
                    ", totalPage=" + totalPage +
                    ", pageSize=" + pageSize +
                    ", orderList=" + orderList +
                    ", currentPage=" + currentPage +
                    '}';
        }

        /**
         * One order entry. Status, type, creation time and several money values are strings, so no
         * parsing, date handling or range checks happen here.
         */
        public static class OrderListBean extends BaseBean{

            /**
             * orderId and subscriptionId are independent strings, and either may be null.
             */
            private String orderId;
            private String subscriptionId;
            /**
             * orderPrice and currencyOrderPrice are boxed Integers, while currencyRealFee is a
             * String. None of the three is derived from another, so changing one leaves the others
             * as they were.
             */
            private Integer orderPrice;
            private String orderStatus;
            private String orderType;
            /**
             * orderStatusLable is kept apart from orderStatus, and nothing here keeps the two
             * consistent.
             */
            private String orderStatusLable;
            private String orderCreateTime;
            /**
             * onlineTime is an Integer and onlineTimeHours is a separate String, so setting one
             * does not update the other.
             */
            private Integer onlineTime;
            private String onlineTimeHours;
            private String bizType;
            private String activationCode;
            private String payModeCode;
            private String payModeName;
            private String goodsName;
            private String payChannelCode;
            /**
             * payChannelName and payChannlName are two separate fields, each with its own getter
             * and setter. A value stored in one is not seen through the other.
             */
            private String payChannelName;
            private String payChannlName;
            private String currencyCode;
            /**
             * currencyCode and currencyDisplayCode are separate strings, and nothing here maps one
             * to the other.
             */
            private String currencyDisplayCode;
            private Integer currencyOrderPrice;
            private String currencyRealFee;
            /**
             * Typed as Object, so its runtime type depends on whatever sets it. Readers should
             * check it with instanceof before casting, and it may be null.
             */
            private Object leftTimeInMilliSecond;
            private String goodsCode;
            private String commodityType;
            /**
             * goodsCode, commodityType and basePlanCode are left out of toString, as are
             * subscriptionId, onlineTimeHours, orderType and payChannelName.
             */
            private String basePlanCode;

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getOrderId() {
                return orderId;
            }

            public Integer getOrderPrice() {
                return orderPrice;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getOrderStatusLable() {
                return orderStatusLable;
            }

            public String getOrderCreateTime() {
                return orderCreateTime;
            }

            public Integer getOnlineTime() {
                return onlineTime;
            }

            public String getBizType() {
                return bizType;
            }

            public String getActivationCode() {
                return activationCode;
            }

            public String getPayModeCode() {
                return payModeCode;
            }

            public String getPayModeName() {
                return payModeName;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getPayChannelCode() {
                return payChannelCode;
            }

            public String getPayChannelName() {
                return payChannelName;
            }

            public String getPayChannlName() {
                return payChannlName;
            }

            public String getCurrencyCode() {
                return currencyCode;
            }

            public String getCurrencyDisplayCode() {
                return currencyDisplayCode;
            }

            public Integer getCurrencyOrderPrice() {
                return currencyOrderPrice;
            }

            public String getCurrencyRealFee() {
                return currencyRealFee;
            }

            /**
             * Returns the raw Object, with no conversion to a number.
             */
            public Object getLeftTimeInMilliSecond() {
                return leftTimeInMilliSecond;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setOrderPrice(Integer orderPrice) {
                this.orderPrice = orderPrice;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setOrderStatusLable(String orderStatusLable) {
                this.orderStatusLable = orderStatusLable;
            }

            public void setOrderCreateTime(String orderCreateTime) {
                this.orderCreateTime = orderCreateTime;
            }

            public void setOnlineTime(Integer onlineTime) {
                this.onlineTime = onlineTime;
            }

            public void setBizType(String bizType) {
                this.bizType = bizType;
            }

            public void setActivationCode(String activationCode) {
                this.activationCode = activationCode;
            }

            public void setPayModeCode(String payModeCode) {
                this.payModeCode = payModeCode;
            }

            public void setPayModeName(String payModeName) {
                this.payModeName = payModeName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setPayChannelCode(String payChannelCode) {
                this.payChannelCode = payChannelCode;
            }

            public void setPayChannelName(String payChannelName) {
                this.payChannelName = payChannelName;
            }

            public void setPayChannlName(String payChannlName) {
                this.payChannlName = payChannlName;
            }

            public void setCurrencyCode(String currencyCode) {
                this.currencyCode = currencyCode;
            }

            public void setCurrencyDisplayCode(String currencyDisplayCode) {
                this.currencyDisplayCode = currencyDisplayCode;
            }

            public void setCurrencyOrderPrice(Integer currencyOrderPrice) {
                this.currencyOrderPrice = currencyOrderPrice;
            }

            public void setCurrencyRealFee(String currencyRealFee) {
                this.currencyRealFee = currencyRealFee;
            }

            public void setLeftTimeInMilliSecond(Object leftTimeInMilliSecond) {
                this.leftTimeInMilliSecond = leftTimeInMilliSecond;
            }

            /**
             * These accessors sit apart from the main group but simply read and write their fields
             * like the rest.
             */
            public String getOnlineTimeHours() {
                return onlineTimeHours;
            }

            public void setOnlineTimeHours(String onlineTimeHours) {
                this.onlineTimeHours = onlineTimeHours;
            }

            public String getSubscriptionId() {
                return subscriptionId;
            }

            public void setSubscriptionId(String subscriptionId) {
                this.subscriptionId = subscriptionId;
            }

            @Override
            public String toString() {
                // Prints payChannlName but not payChannelName, so a logged entry shows only the
                // former channel name field.
                return "OrderListBean{" +
                        "orderId='" + orderId + '\'' +
                        ", orderPrice=" + orderPrice +
                        ", orderStatus='" + orderStatus + '\'' +
                        ", orderStatusLable='" + orderStatusLable + '\'' +
                        ", orderCreateTime='" + orderCreateTime + '\'' +
                        ", onlineTime=" + onlineTime +
                        ", bizType='" + bizType + '\'' +
                        ", activationCode='" + activationCode + '\'' +
                        ", payModeCode='" + payModeCode + '\'' +
                        ", payModeName='" + payModeName + '\'' +
                        ", goodsName='" + goodsName + '\'' +
                        ", payChannelCode='" + payChannelCode + '\'' +
                        ", payChannlName='" + payChannlName + '\'' +
                        ", currencyCode='" + currencyCode + '\'' +
                        ", currencyDisplayCode='" + currencyDisplayCode + '\'' +
                        ", currencyOrderPrice=" + currencyOrderPrice +
                        ", currencyRealFee='" + currencyRealFee + '\'' +
                        ", leftTimeInMilliSecond=" + leftTimeInMilliSecond +
                        '}';
            }

            /**
             * goodsCode here is independent of goodsName, and neither is looked up from the other.
             */
            public String getGoodsCode() {
                return goodsCode;
            }

            public void setGoodsCode(String goodsCode) {
                this.goodsCode = goodsCode;
            }

            public String getCommodityType() {
                return commodityType;
            }

            public void setCommodityType(String commodityType) {
                this.commodityType = commodityType;
            }

            public String getBasePlanCode() {
                return basePlanCode;
            }

            public void setBasePlanCode(String basePlanCode) {
                this.basePlanCode = basePlanCode;
            }
        }
    }
}

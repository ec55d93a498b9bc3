/*
 * Holds one typed title/value entry with an int type, plus an optional status, batch flag, second
 * value, order type and distribution status. Three constructors set different subsets, and setters
 * fill in the rest afterwards.
 */
package com.brivitor.basepay.bean;

public class OrderDetailTypeBean {

    private int type;
    private String title;
    private String value;
    private String status;
    private int distributionStatus;
    private String orderType;
    /**
     * The field is named isBatch, so its getter is isBatch() and its setter is setBatch; it stays
     * false unless the six-argument constructor or setBatch sets it.
     */
    private boolean isBatch;
    private String secondValue;

    public int getDistributionStatus() {
        return distributionStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isBatch() {
        return isBatch;
    }

    /**
     * Sets only type, title and value; status, orderType and secondValue stay null,
     * distributionStatus stays 0 and isBatch stays false.
     */
    public OrderDetailTypeBean(int type, String title, String value) {
        this.type = type;
        this.title = title;
        this.value = value;
    }

    public void setBatch(boolean batch) {
        isBatch = batch;
    }

    public void setDistributionStatus(int distributionStatus) {
        this.distributionStatus = distributionStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Same as the three-argument form plus orderType; status and secondValue stay null.
     */
    public OrderDetailTypeBean(int type, String title, String value,String orderType) {
        this.type = type;
        this.title = title;
        this.value = value;
        this.orderType=orderType;
    }

    /**
     * Sets status, the batch flag and secondValue, but not orderType or distributionStatus.
     */
    public OrderDetailTypeBean(int type, String title, String value, String status
    , boolean isBatch, String secondValue) {
        this.type = type;
        this.title = title;
        this.value = value;
        this.status = status;
        this.isBatch = isBatch;
        this.secondValue = secondValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Prints only type, title, value and status, with status unquoted, unlike title and value.
     */
    @Override
    public String toString() {
        return "OrderDetailTypeBean{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", value='" + value + '\'' +
                ", status=" + status +
                '}';
    }
}

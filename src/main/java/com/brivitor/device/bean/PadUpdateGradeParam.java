/*
 * Collects the parameters for a grade update as six strings. The four-argument constructor fills
 * the pad classify, pad id list, options json and goods classify. virtualIdcCode and simulation
 * stay null until their setters are called.
 */
package com.brivitor.device.bean;

//升级配置请求参数
public class PadUpdateGradeParam {

    private String padClassifyId;
    /**
     * Held as one String, not a list; several ids must already be joined into it by the caller,
     * since nothing here splits or joins them.
     */
    private String padIdList;
    /**
     * Stored as plain text; this class never parses or checks it, so malformed JSON passes through
     * unchanged.
     */
    private String goodsOptionsTypeValueJson;
    private String goodsClassifyId;
    private String  virtualIdcCode;
    private String  simulation;

    /**
     * Leaves every field null, so all six must then be set through setters.
     */
    public PadUpdateGradeParam() {

    }

    /**
     * Does not take virtualIdcCode or simulation; set those afterwards if needed.
     */
    public PadUpdateGradeParam(String padClassifyId, String padIdList,
                               String goodsOptionsTypeValueJson,
                               String goodsClassifyId) {
        this.padClassifyId = padClassifyId;
        this.padIdList = padIdList;
        this.goodsOptionsTypeValueJson = goodsOptionsTypeValueJson;
        this.goodsClassifyId = goodsClassifyId;
    }

    public String getGoodsClassifyId() {
        return goodsClassifyId;
    }

    public String getGoodsOptionsTypeValueJson() {
        return goodsOptionsTypeValueJson;
    }

    public String getPadClassifyId() {
        return padClassifyId;
    }

    public String getPadIdList() {
        return padIdList;
    }

    public String getSimulation() {
        return simulation;
    }

    public String getVirtualIdcCode() {
        return virtualIdcCode;
    }

    public void setGoodsClassifyId(String goodsClassifyId) {
        this.goodsClassifyId = goodsClassifyId;
    }

    public void setGoodsOptionsTypeValueJson(String goodsOptionsTypeValueJson) {
        this.goodsOptionsTypeValueJson = goodsOptionsTypeValueJson;
    }

    public void setPadClassifyId(String padClassifyId) {
        this.padClassifyId = padClassifyId;
    }

    public void setPadIdList(String padIdList) {
        this.padIdList = padIdList;
    }

    public void setSimulation(String simulation) {
        this.simulation = simulation;
    }

    public void setVirtualIdcCode(String virtualIdcCode) {
        this.virtualIdcCode = virtualIdcCode;
    }

    @Override
    public String toString() {
        return "PadUpdateGradeParam{" +
                "padClassifyId='" + padClassifyId + '\'' +
                ", padIdList='" + padIdList + '\'' +
                ", goodsOptionsTypeValueJson='" + goodsOptionsTypeValueJson + '\'' +
                ", goodsClassifyId='" + goodsClassifyId + '\'' +
                ", virtualIdcCode='" + virtualIdcCode + '\'' +
                ", simulation='" + simulation + '\'' +
                '}';
    }
}

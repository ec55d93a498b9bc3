/*
 * Holds one option as a value and text pair, a goodsClassifyId and a list of IdcsBean entries, and
 * only stores and returns what is set.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class RomVersionBean extends BaseBean {

    /**
     * value and text are separate Strings, and nothing here keeps them consistent with each other.
     */
    private String value;
    private String text;
    private String goodsClassifyId;
    /**
     * May be null when never set; toString prints it through each element's toString.
     */
    private List<IdcsBean> idcList;

    public String getGoodsClassifyId() {
        return goodsClassifyId;
    }

    public List<IdcsBean> getIdcList() {
        return idcList;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public void setGoodsClassifyId(String goodsClassifyId) {
        this.goodsClassifyId = goodsClassifyId;
    }

    public void setIdcList(List<IdcsBean> idcList) {
        this.idcList = idcList;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "RomVersionBean{" +
                "value='" + value + '\'' +
                ", text='" + text + '\'' +
                ", goodsClassifyId='" + goodsClassifyId + '\'' +
                ", idcList=" + idcList +
                '}';
    }
}

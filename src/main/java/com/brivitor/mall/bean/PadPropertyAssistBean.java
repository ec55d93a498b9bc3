/*
 * Bundles selection state for property groups: the group numbers that need checking, a
 * string-to-string map of checked properties, and the group list itself as
 * PadPropertyBean.ResultInfoBean entries. Every setter stores the reference it is given. Every
 * getter returns that same reference, so changes made through it are seen by all holders.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;
import java.util.Map;

public class PadPropertyAssistBean extends BaseBean {

    /**
     * Holds boxed Integer group numbers that start null. Nothing in this class ties them to
     * positions in padGroupPropertys.
     */
    private List<Integer> needCheckPropertyGroupNum;
    private Map<String,String> checkProperty;
    private List<PadPropertyBean.ResultInfoBean> padGroupPropertys;

    public Map<String, String> getCheckProperty() {
        return checkProperty;
    }

    public List<Integer> getNeedCheckPropertyGroupNum() {
        return needCheckPropertyGroupNum;
    }

    public List<PadPropertyBean.ResultInfoBean> getPadGroupPropertys() {
        return padGroupPropertys;
    }

    public void setCheckProperty(Map<String, String> checkProperty) {
        this.checkProperty = checkProperty;
    }

    public void setNeedCheckPropertyGroupNum(List<Integer> needCheckPropertyGroupNum) {
        this.needCheckPropertyGroupNum = needCheckPropertyGroupNum;
    }

    public void setPadGroupPropertys(List<PadPropertyBean.ResultInfoBean> padGroupPropertys) {
        this.padGroupPropertys = padGroupPropertys;
    }

    @Override
    public String toString() {
        return "PadPropertyAssistBean{" +
                "needCheckPropertyGroupNum=" + needCheckPropertyGroupNum +
                ", checkProperty=" + checkProperty +
                ", padGroupPropertys=" + padGroupPropertys +
                '}';
    }
}

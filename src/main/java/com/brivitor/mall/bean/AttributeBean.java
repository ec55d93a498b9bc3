/*
 * Holds one goods classification's description and id, a support app link with its text, and a
 * list of photo URLs. Every field is plain, read and written through getters and setters with no
 * checks, so any of them may be null.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class AttributeBean extends BaseBean {
    private String classifyDesc;
    private String goodsClassifyId;
    private String supportAppUrl;
    private String supportAppDesc;
    /**
     * The setter stores the caller's list and the getter returns that same list, so changes made
     * through getPhotoUrls show up in this bean.
     */
    private List<String> photoUrls;

    public String getClassifyDesc() {
        return classifyDesc;
    }

    public String getGoodsClassifyId() {
        return goodsClassifyId;
    }

    public List<String> getPhotoUrls() {
        return photoUrls;
    }

    public String getSupportAppDesc() {
        return supportAppDesc;
    }

    public String getSupportAppUrl() {
        return supportAppUrl;
    }

    public void setClassifyDesc(String classifyDesc) {
        this.classifyDesc = classifyDesc;
    }

    public void setGoodsClassifyId(String goodsClassifyId) {
        this.goodsClassifyId = goodsClassifyId;
    }

    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    public void setSupportAppDesc(String supportAppDesc) {
        this.supportAppDesc = supportAppDesc;
    }

    public void setSupportAppUrl(String supportAppUrl) {
        this.supportAppUrl = supportAppUrl;
    }

    @Override
    public String toString() {
        // Prints fields in a different order from their declarations. It wraps photoUrls' own
        // toString in single quotes like the strings, and null fields print as null.
        return "AttributeBean{" +
                "goodsClassifyId='" + goodsClassifyId + '\'' +
                ", classifyDesc='" + classifyDesc + '\'' +
                ", supportAppUrl='" + supportAppUrl + '\'' +
                ", supportAppDesc='" + supportAppDesc + '\'' +
                ", photoUrls='" + photoUrls + '\'' +
                '}';
    }
}

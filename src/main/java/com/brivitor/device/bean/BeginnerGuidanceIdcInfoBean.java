/*
 * Holds the list of machine-room choices for beginner guidance, where each IdcInfoBean pairs an
 * attributeValue code such as CN_STD with a display name and a pingUrl. The outer class extends
 * BaseRequestBean with itself as the type argument and keeps only idcList.
 */
package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseBean;
import com.android.baselibrary.bean.BaseRequestBean;

import java.util.List;

/**
 * @功能:新手引导机房信息
 *
 */
public class BeginnerGuidanceIdcInfoBean extends BaseRequestBean<BeginnerGuidanceIdcInfoBean> {

    /**
     * Null until setIdcList is called; check it before iterating.
     */
    private List<IdcInfoBean> idcList;

    public List<IdcInfoBean> getIdcList() {
        return idcList;
    }

    public void setIdcList(List<IdcInfoBean> idcList) {
        this.idcList = idcList;
    }

    @Override
    public String toString() {
        return "BeginnerGuidanceIdcInfoBean{" +
                "idcList=" + idcList +
                '}';
    }

    public static class IdcInfoBean extends BaseBean {
        /**
         * attributeValue : CN_STD
         * name : 标准
         */

        private String attributeValue;
        /**
         * pingUrl is not in the sample response, so it stays null when a response omits it; check
         * it before using it as an address.
         */
        private String pingUrl;
        private String name;

        public String getAttributeValue() {
            return attributeValue;
        }

        public String getName() {
            return name;
        }

        public String getPingUrl() {
            return pingUrl;
        }

        public void setAttributeValue(String attributeValue) {
            this.attributeValue = attributeValue;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPingUrl(String pingUrl) {
            this.pingUrl = pingUrl;
        }

        @Override
        public String toString() {
            return "IdcInfoBean{" +
                    "attributeValue='" + attributeValue + '\'' +
                    ", pingUrl='" + pingUrl + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}

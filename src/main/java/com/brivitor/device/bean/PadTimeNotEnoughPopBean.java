/*
 * Holds a pop's type, two abtest ids and two alternative payloads: normal as a PadPopBean and
 * experiment as a RenewPopExperimentBean. It extends BaseRequestBean with itself as the type
 * argument.
 */
package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseRequestBean;

//pad详情弹窗信息内容
public class PadTimeNotEnoughPopBean extends BaseRequestBean<PadTimeNotEnoughPopBean> {

    private String popType;
    private String abtestId;
    private String abtestGroupId;
    /**
     * normal and experiment are independent fields; nothing here requires exactly one to be set,
     * so a reader must null-check whichever it uses.
     */
    private PadPopBean normal;
    private RenewPopExperimentBean experiment;

    public String getAbtestGroupId() {
        return abtestGroupId;
    }

    public String getAbtestId() {
        return abtestId;
    }

    public RenewPopExperimentBean getExperiment() {
        return experiment;
    }

    public PadPopBean getNormal() {
        return normal;
    }

    public String getPopType() {
        return popType;
    }

    public void setAbtestGroupId(String abtestGroupId) {
        this.abtestGroupId = abtestGroupId;
    }

    public void setAbtestId(String abtestId) {
        this.abtestId = abtestId;
    }

    public void setExperiment(RenewPopExperimentBean experiment) {
        this.experiment = experiment;
    }

    public void setNormal(PadPopBean normal) {
        this.normal = normal;
    }

    public void setPopType(String popType) {
        this.popType = popType;
    }

    @Override
    public String toString() {
        // Nested beans print through their own toString, and a null one prints as normal=null or
        // experiment=null.
        return "PadTimeNotEnoughPopBean{" +
                "popType='" + popType + '\'' +
                ", abtestId='" + abtestId + '\'' +
                ", abtestGroupId='" + abtestGroupId + '\'' +
                ", normal=" + normal +
                ", experiment=" + experiment +
                '}';
    }
}

/*
 * Holds an AdsConfigEntity together with three independent boolean flags, all false until set.
 * Nothing in the class derives one flag from another or from the entity.
 */
package com.brivitor.ads.bean;

import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;

public class AdsPlayCompareResultBean {

    private AdsConfigEntity adsConfigEntity;

    /**
     * The boolean fields keep an is prefix while their setters drop it, e.g. setOutMaxCn writes
     * isOutMaxCn.
     */
    private boolean isOutMaxCn;
    private boolean isInViewInterval;
    private boolean isPlayFail;


    public AdsConfigEntity getAdsConfigEntity() {
        return adsConfigEntity;
    }

    public boolean isInViewInterval() {
        return isInViewInterval;
    }

    public boolean isOutMaxCn() {
        return isOutMaxCn;
    }

    public boolean isPlayFail() {
        return isPlayFail;
    }

    public void setAdsConfigEntity(AdsConfigEntity adsConfigEntity) {
        this.adsConfigEntity = adsConfigEntity;
    }

    public void setInViewInterval(boolean inViewInterval) {
        isInViewInterval = inViewInterval;
    }

    public void setOutMaxCn(boolean outMaxCn) {
        isOutMaxCn = outMaxCn;
    }

    public void setPlayFail(boolean playFail) {
        isPlayFail = playFail;
    }

    @Override
    public String toString() {
        // All four fields appear, so the entity's own toString is included in the output.
        return "AdsPlayCompareResultBean{" +
                "adsConfigEntity=" + adsConfigEntity +
                ", isOutMaxCn=" + isOutMaxCn +
                ", isInViewInterval=" + isInViewInterval +
                ", isPlayFail=" + isPlayFail +
                '}';
    }
}

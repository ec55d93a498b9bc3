/*
 * Pairs an AdsEntity with a Bitmap in one plain holder; neither field is checked or copied.
 */
package com.brivitor.ads.bean;

import android.graphics.Bitmap;

import com.android.baselibrary.bean.BaseBean;
import com.brivitor.databaseapi.ads.entity.AdsEntity;

public class AdsBean extends BaseBean {

    private AdsEntity adsEntity;
    private Bitmap bitmap;



    public AdsEntity getAdsEntity() {
        return adsEntity;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setAdsEntity(AdsEntity adsEntity) {
        this.adsEntity = adsEntity;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        // The bitmap is left out, so logging this object prints only the entity.
        return "AdsBean{" +
                "adsEntity=" + adsEntity +
                '}';
    }

}

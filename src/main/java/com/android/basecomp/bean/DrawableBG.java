package com.android.basecomp.bean;

import android.graphics.drawable.Drawable;

import com.android.baselibrary.bean.BaseBean;

/**
 * Holds a background as a resource id and/or a Drawable. The two fields are independent, and resId
 * stays 0 (no Android resource) until set.
 */
public class DrawableBG extends BaseBean {
    private int resId;

    private Drawable drawable;

    public Drawable getDrawable() {
        return drawable;
    }

    public int getResId() {
        return this.resId;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}

/*
 * Holds one rating prompt: a type code, a logo resource id, title and content text, and the list
 * of star options shown with it. The constructor sets every field at once, setters can replace any
 * of them later, and no checks or defaults are applied.
 */
package com.brivitor.appstorerating.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * description：评分实体
 */

public class RatingBean extends BaseBean {
    /**
     * Plain int kept as given; this class attaches no meaning to it.
     */
    private int type;
    /**
     * An int resource id, while StartBean keeps its logo id as a String.
     */
    private int logoResId;
    private String title;
    private String content;
    /**
     * Stored by reference, so changes to the caller's list or its StartBean items, such as their
     * selected flag, show through getStarts().
     */
    private List<StartBean> starts;

    public RatingBean(int type, int logoResId, String title, String content, List<StartBean> starts) {
        this.type = type;
        this.logoResId = logoResId;
        this.title = title;
        this.content = content;
        this.starts = starts;
    }

    public String getContent() {
        return content;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public List<StartBean> getStarts() {
        return starts;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLogoResId(int logoResId) {
        this.logoResId = logoResId;
    }

    public void setStarts(List<StartBean> starts) {
        this.starts = starts;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}

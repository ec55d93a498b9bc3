/*
 * Describes one star option in a rating prompt: its number, a logo id string, title and content
 * text, and a selection flag. The constructor leaves the flag false, and only setSelected changes
 * it.
 */
package com.brivitor.appstorerating.bean;

import com.android.baselibrary.bean.BaseBean;

public class StartBean extends BaseBean{
    /**
     * Any int is accepted; no range is enforced here.
     */
    private int startNum;
    /**
     * Kept as a String here, while RatingBean stores its logo id as an int resource.
     */
    private String logoResId;
    private String title;
    private String content;
    /**
     * Starts false; isSelected() and setSelected() read and write it directly.
     */
    private boolean isSelected;

    public StartBean(int startNum, String logoResId, String title, String content) {
        this.startNum = startNum;
        this.logoResId = logoResId;
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getLogoResId() {
        return logoResId;
    }

    public int getStartNum() {
        return startNum;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLogoResId(String logoResId) {
        this.logoResId = logoResId;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

/*
 * Holds a title, a content text and a JSON file name for one guide item, all set together through
 * the constructor and changeable afterwards through setters.
 */
package com.brivitor.user.bean;

import com.android.baselibrary.bean.BaseBean;

public class PadGuidBean extends BaseBean {
    private String title;
    private String content;
    private String jsonFileName;

    /**
     * Since this is the only constructor declared, Java adds no no-argument one, and any of the
     * three values may be null.
     */
    public PadGuidBean(String title, String content, String jsonFileName) {
        this.title = title;
        this.content = content;
        this.jsonFileName = jsonFileName;
    }

    public String getContent() {
        return content;
    }

    public String getJsonFileName() {
        return jsonFileName;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setJsonFileName(String jsonFileName) {
        this.jsonFileName = jsonFileName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

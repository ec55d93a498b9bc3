/*
 * One row of a sign record's detail list: a title and its value.
 */
package com.brivitor.user.bean;

public class SignRecordProxyBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

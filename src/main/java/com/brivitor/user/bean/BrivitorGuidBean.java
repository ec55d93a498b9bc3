/*
 * One page of the guide shown before login: a title, its text and a picture.
 */
package com.brivitor.user.bean;

public class BrivitorGuidBean {
    private String title;
    private String content;
    private int image;

    public BrivitorGuidBean(String title, String content, int image) {
        this.title = title;
        this.content = content;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getImage() {
        return image;
    }
}

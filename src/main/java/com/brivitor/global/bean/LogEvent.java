/*
 * Carries one logged event: a channel code, a channel version code, a category, an action, a label
 * and a screen id. All are Strings set one by one through setters with no checks, so any of them
 * may be null.
 */
package com.brivitor.global.bean;

/**
 * A plain mutable holder with only the implicit no-argument constructor, so every field starts
 * null.
 */
public class LogEvent {
    private String channelCode;
    private String channelVersionCode;
    private String category;
    private String action;
    private String label;
    private String screen;// 页面id

    public String getAction() {
        return action;
    }

    public String getCategory() {
        return category;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelVersionCode() {
        return channelVersionCode;
    }

    public String getLabel() {
        return label;
    }

    public String getScreen() {
        return screen;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelVersionCode(String channelVersionCode) {
        this.channelVersionCode = channelVersionCode;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    @Override
    public String toString() {
        // String concatenation renders each unset field as the text null inside its quotes instead
        // of throwing.
        return "LogEvent{" +
                "channelCode='" + channelCode + '\'' +
                ", channelVersionCode='" + channelVersionCode + '\'' +
                ", category='" + category + '\'' +
                ", action='" + action + '\'' +
                ", label='" + label + '\'' +
                '}';
    }
}

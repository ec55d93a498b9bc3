/*
 * Mutable holder for one event record. It has six string fields with plain getters and setters,
 * and toString renders them as one line for logging.
 */
package com.brivitor.aop.bean;

public class BuiredBean {

    /**
     * Every field stays null until its setter is called, and the getters return the stored
     * reference unchanged.
     */
    private String channelCode;
    private String channelVersionCode;
    private String category;
    private String action;
    private String screen;
    private String label;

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
        // Each value is concatenated between single quotes, so a field that was never set prints
        // as 'null' rather than failing.
        return "LogEvent{" +
                "channelCode='" + channelCode + '\'' +
                ", channelVersionCode='" + channelVersionCode + '\'' +
                ", category='" + category + '\'' +
                ", action='" + action + '\'' +
                ", screen='" + screen + '\'' +
                ", label='" + label + '\'' +
                '}';
    }


}

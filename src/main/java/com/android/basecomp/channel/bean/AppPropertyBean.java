/*
 * Plain mutable holder for four attribution strings (channel, source, medium, campaign), filled
 * through setters after the no-argument constructor and rendered by toString for logs.
 */
package com.android.basecomp.channel.bean;

/**
 *
 * 应用属性
 * 渠道名称
 * 用户来源
 * 用户媒体通路
 * 用户广告系列
 */

public class AppPropertyBean {


    /**
     * 渠道名称
     */
    private String channel;


    /**
     * 用户来源
     */
    private String source;

    /**
     * 用户媒体通路
     */
    private String medium;

    /**
     * 用户广告系列
     */
    private String campaign;

    /**
     * Leaves every field null; callers fill them through setters, so any getter may return null
     * until its setter has run.
     */
    public AppPropertyBean() {

    }

    public String getCampaign() {
        return campaign;
    }

    public String getChannel() {
        return channel;
    }

    public String getMedium() {
        return medium;
    }

    public String getSource() {
        return source;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * A null field prints as the text null inside the quotes, e.g. channel='null', so an unset
     * field is still visible in the output.
     */
    @Override
    public String toString() {
        return "AppPropertyBean{" +
                "channel='" + channel + '\'' +
                ", source='" + source + '\'' +
                ", medium='" + medium + '\'' +
                ", campaign='" + campaign + '\'' +
                '}';
    }
}

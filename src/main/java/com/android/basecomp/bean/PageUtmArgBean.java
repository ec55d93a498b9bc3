/*
 * Carries a source, medium and campagin triple, plus a channel code, two flags, a next path, an
 * original open path and a position, in a mutable bean extending BaseBean. Callers fill it through
 * one of five overlapping constructors or through setters. No method checks or derives a value, so
 * every field stays null, false or 0 until something assigns it.
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseBean;

public class PageUtmArgBean extends BaseBean {

    private String source;
    private String medium;
    private String campagin;
    /**
     * isSet and isRest are only stored and returned; the bean gives them no meaning of its own and
     * both start false.
     */
    private boolean isSet;
    private boolean isRest;
    /**
     * Only the six- and seven-argument constructors that end in a String, or setNextPath, assign
     * this; otherwise it stays null.
     */
    private String nextPath;

    /**
     * Only the constructor that takes channelCode as its first argument, or setChannelCode, fills
     * this field.
     */
    private String channelCode;


    /**
     * Only the seven-argument constructor and setOriginSourceOpenPath assign it, and toString
     * leaves it out.
     */
    private String originSourceOpenPath; //原始utm来源openPath
    /**
     * No constructor takes a position, so it stays 0 unless setPosition is called.
     */
    private int position;

    /**
     * Leaves every field at its default: strings null, both flags false and position 0.
     */
    public PageUtmArgBean() {
    }

    /**
     * Gets the value of campagin.
     *
     * @return the value of campagin
     */
    public String getCampagin() {
        return campagin;
    }

    /**
     * Gets the value of channelCode.
     *
     * @return the value of channelCode
     */
    public String getChannelCode() {
        return channelCode;
    }

    /**
     * Gets the value of medium.
     *
     * @return the value of medium
     */
    public String getMedium() {
        return medium;
    }

    /**
     * Gets the value of nextPath.
     *
     * @return the value of nextPath
     */
    public String getNextPath() {
        return nextPath;
    }

    /**
     * Gets the value of originSourceOpenPath.
     *
     * @return the value of originSourceOpenPath
     */
    public String getOriginSourceOpenPath() {
        return originSourceOpenPath;
    }

    /**
     * Gets the value of position.
     *
     * @return the value of position
     */
    public int getPosition() {
        return position;
    }

    /**
     * Gets the value of source.
     *
     * @return the value of source
     */
    public String getSource() {
        return source;
    }

    /**
     * Checks if is rest.
     *
     * @return true if is rest
     */
    public boolean isRest() {
        return isRest;
    }

    /**
     * Checks if is set.
     *
     * @return true if is set
     */
    public boolean isSet() {
        return isSet;
    }

    /**
     * Sets the value of campagin.
     *
     * @param campagin the value of campagin
     */
    public void setCampagin(String campagin) {
        this.campagin = campagin;
    }

    /**
     * Sets the value of channelCode.
     *
     * @param channelCode the value of channelCode
     */
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * Sets the value of medium.
     *
     * @param medium the value of medium
     */
    public void setMedium(String medium) {
        this.medium = medium;
    }

    /**
     * Sets the value of nextPath.
     *
     * @param nextPath the value of nextPath
     */
    public void setNextPath(String nextPath) {
        this.nextPath = nextPath;
    }

    /**
     * Sets the value of originSourceOpenPath.
     *
     * @param originSourceOpenPath the value of originSourceOpenPath
     */
    public void setOriginSourceOpenPath(String originSourceOpenPath) {
        this.originSourceOpenPath = originSourceOpenPath;
    }

    /**
     * Sets the value of position.
     *
     * @param position the value of position
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Sets the value of rest.
     *
     * @param rest the value of rest
     */
    public void setRest(boolean rest) {
        isRest = rest;
    }

    /**
     * Sets the value of set.
     *
     * @param set the value of set
     */
    public void setSet(boolean set) {
        isSet = set;
    }

    /**
     * Sets the value of source.
     *
     * @param source the value of source
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Prints source, medium, campagin and channelCode in quotes but nextPath without quotes, and
     * omits originSourceOpenPath and position, so two beans that differ only in those print the
     * same.
     */
    @Override
    public String toString() {
        return "PageUtmArgBean{" +
                "source='" + source + '\'' +
                ", medium='" + medium + '\'' +
                ", campagin='" + campagin + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", isSet=" + isSet +
                ", isRest=" + isRest +
                ", nextPath=" + nextPath +
                '}';
    }

    /**
     * channelCode, nextPath and originSourceOpenPath stay null here, and both flags stay false.
     */
    public PageUtmArgBean(String source, String medium, String campagin) {
        this.source = source;
        this.medium = medium;
        this.campagin = campagin;
    }

    /**
     * channelCode comes first here, ahead of source. Its signature (four Strings, then two
     * booleans) differs from the other six-argument constructor (three Strings, two booleans, one
     * String), so the position of the booleans decides which one the compiler picks.
     */
    public PageUtmArgBean(String channelCode, String source, String medium, String campagin, boolean isSet, boolean isRest) {
        this.source = source;
        this.medium = medium;
        this.campagin = campagin;
        this.channelCode = channelCode;
        this.isSet = isSet;
        this.isRest = isRest;
    }

    /**
     * Same as the three-argument form plus the two flags; channelCode and nextPath stay null.
     */
    public PageUtmArgBean(String source, String medium, String campagin, boolean isSet, boolean isRest) {
        this.source = source;
        this.medium = medium;
        this.campagin = campagin;
        this.isSet = isSet;
        this.isRest = isRest;
    }

    /**
     * Extends the five-argument form with nextPath, which is the only String after the booleans.
     */
    public PageUtmArgBean(String source, String medium, String campagin, boolean isSet, boolean isRest, String nextPath) {
        this.source = source;
        this.medium = medium;
        this.campagin = campagin;
        this.isSet = isSet;
        this.isRest = isRest;
        this.nextPath = nextPath;
    }

    /**
     * The only constructor that sets originSourceOpenPath; channelCode and position still keep
     * their defaults.
     */
    public PageUtmArgBean(String source, String medium, String campagin, boolean isSet, boolean isRest, String nextPath, String originSourceOpenPath) {
        this.source = source;
        this.medium = medium;
        this.campagin = campagin;
        this.isSet = isSet;
        this.isRest = isRest;
        this.nextPath = nextPath;
        this.originSourceOpenPath = originSourceOpenPath;
    }
}

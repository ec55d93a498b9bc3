/*
 * One editable device-identity row with up to two id/value pairs (id/value and id1/value1), plus a
 * title, a hint and a flag telling whether the value may be generated at random. Each pair also
 * has its own generated text and selection flag. A row is built either empty and then filled
 * through setters, or through the nine-argument constructor, which leaves the generated texts and
 * selection flags at their defaults.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class PadInfoTypeBean extends BaseBean {

    private String id;
    private String id1;
    /**
     * The meaning of the int codes is not defined in this class; it defaults to 0.
     */
    private int type;
    private String title;
    private String value;
    private String value1;
    /**
     * The getter is isRandom() and the setter is setRandom(), so the accessor names differ from
     * the field name.
     */
    private boolean isRandom;
    private String hint;
    /**
     * Per its comment, holds either soft_identity or hard_identity as plain text.
     */
    private String identityType; // soft_identity || hard_identity
    /**
     * Generated text for the first pair; randomCreateContent1 serves the second pair.
     */
    private String randomCreateContent;
    private String randomCreateContent1;
    /**
     * Both selection flags are set to false explicitly, which matches the default. toString prints
     * isSeletc but not isSeletc1.
     */
    private boolean isSeletc = false;
    private boolean isSeletc1 = false;

    /**
     * Leaves every field at its default: null Strings, type 0 and all flags false.
     */
    public PadInfoTypeBean() {
    }

    public String getHint() {
        return hint;
    }

    public String getId() {
        return id;
    }

    public String getId1() {
        return id1;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getRandomCreateContent() {
        return randomCreateContent;
    }

    public String getRandomCreateContent1() {
        return randomCreateContent1;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getValue1() {
        return value1;
    }

    public boolean isRandom() {
        return isRandom;
    }

    public boolean isSeletc() {
        return isSeletc;
    }

    public boolean isSeletc1() {
        return isSeletc1;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setRandom(boolean random) {
        isRandom = random;
    }

    public void setRandomCreateContent(String randomCreateContent) {
        this.randomCreateContent = randomCreateContent;
    }

    public void setRandomCreateContent1(String randomCreateContent1) {
        this.randomCreateContent1 = randomCreateContent1;
    }

    public void setSeletc(boolean seletc) {
        isSeletc = seletc;
    }

    public void setSeletc1(boolean seletc1) {
        isSeletc1 = seletc1;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    @Override
    public String toString() {
        return "PadInfoTypeBean{" +
                "id='" + id + '\'' +
                ", id1='" + id1 + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", value='" + value + '\'' +
                ", value1='" + value1 + '\'' +
                ", isRandom=" + isRandom +
                ", hint='" + hint + '\'' +
                ", identityType='" + identityType + '\'' +
                ", randomCreateContent='" + randomCreateContent + '\'' +
                ", randomCreateContent1='" + randomCreateContent1 + '\'' +
                ", isSeletc=" + isSeletc +
                '}';
    }

    /**
     * Sets nine fields in one call. randomCreateContent and randomCreateContent1 stay null, and
     * both selection flags stay false, until their setters run.
     */
    public PadInfoTypeBean(String id, String id1, int type, String title, String value, String value1, boolean isRandom, String hint, String identityType) {
        this.id = id;
        this.id1 = id1;
        this.type = type;
        this.title = title;
        this.value = value;
        this.value1 = value1;
        this.isRandom = isRandom;
        this.hint = hint;
        this.identityType = identityType;
    }
}

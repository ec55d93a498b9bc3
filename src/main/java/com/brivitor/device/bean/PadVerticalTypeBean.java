/*
 * Pairs a type code with a show flag.
 */
package com.brivitor.device.bean;

public class PadVerticalTypeBean {
    private int type;
    /**
     * The four constants run from 0 to 3. setType accepts any int and does not check it against
     * them, and an unset type reads as 0, the same as NOTIFY_TYPE.
     */
    public static final int NOTIFY_TYPE=0;
    public static final int PAD_TYPE=1;
    public static final int INDICATOR_TYPE=2;
    public static final int PAY_GUID_TYPE=3;

    private boolean isShow;

    public int getType() {
        return type;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public String toString() {
        return "PadVerticalTypeBean{" +
                "type=" + type +
                ", isShow=" + isShow +
                '}';
    }
}

/*
 * One data centre (IDC) that a ROM version can run in: the value sent to the backend and the text
 * shown in the selector.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class IdcsBean extends BaseBean {

    private String value;
    private String text;

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "IdcsBean{value='" + value + "', text='" + text + "'}";
    }
}

/*
 * The outcome of a share that a ShareCallback gets through onResult: a code (30001 when the share
 * had nothing to work with) and a message.
 */
package com.brivitor.shareapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class BaseShareResult extends BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "BaseShareResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}

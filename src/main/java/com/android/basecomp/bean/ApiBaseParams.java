/*
 * Base of the parameter holders handed to the API calls: process says whether the request shows
 * its progress dialog.
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseBean;

public class ApiBaseParams extends BaseBean {
    private boolean process;

    public boolean isProcess() {
        return process;
    }

    public void setProcess(boolean process) {
        this.process = process;
    }
}

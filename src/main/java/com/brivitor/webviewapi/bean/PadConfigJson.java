/*
 * The pad classify icons that the web page's getPadConfig answer carries.
 */
package com.brivitor.webviewapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class PadConfigJson extends BaseBean {

    private List<PadConfigBean> padClassifyIconDtoList;

    public List<PadConfigBean> getPadClassifyIconDtoList() {
        return padClassifyIconDtoList;
    }

    public void setPadClassifyIconDtoList(List<PadConfigBean> padClassifyIconDtoList) {
        this.padClassifyIconDtoList = padClassifyIconDtoList;
    }
}

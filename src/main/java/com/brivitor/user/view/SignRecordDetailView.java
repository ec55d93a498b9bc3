/*
 * What SignRecordDetailPresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.user.bean.SignRecordDetailBean;

public interface SignRecordDetailView extends BaseView {
    void getSignRecordDetailSucessed(SignRecordDetailBean signRecordDetailBean);
    void getSignRecordDetailFail(int retCode, String message);
}

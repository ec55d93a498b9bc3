/*
 * What SignRecordPresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;
import java.util.List;

public interface SignRecordView extends BaseView {
    void getSignRecordsSucessed(List records);
    void getSignRecordsError(int code, String error);
}

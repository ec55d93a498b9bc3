/*
 * View of the message centre: receives a page of notices (null when the page holds none).
 */
package com.brivitor.message.view;

import com.android.basecomp.mvp.BaseView;

import java.util.List;

public interface MessageRecordView extends BaseView {

    void onMessageRecordSuccess(List result);
}

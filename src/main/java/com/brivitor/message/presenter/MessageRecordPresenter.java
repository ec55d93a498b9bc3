/*
 * Presenter of the message centre: loads a page of notices and marks a notice read.
 */
package com.brivitor.message.presenter;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.message.view.MessageRecordView;

public abstract class MessageRecordPresenter extends BasePresenter<MessageRecordView> {

    public abstract void getMessageRecord(int pageNumber);

    public abstract void read(String userNoticeId, String noticeId);
}

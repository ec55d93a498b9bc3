/*
 * Fetches a page of message records and sends read requests for notices, forwarding the outcomes
 * to the attached MessageRecordView. Every callback first checks getView(), so results that arrive
 * after the view is detached are dropped.
 */
package com.brivitor.message.presenter.imp;

import com.android.basecomp.http.CommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.SilentRequestResult;
import com.brivitor.message.bean.MessageRecordBean;
import com.brivitor.message.presenter.MessageRecordPresenter;
import com.brivitor.message.view.MessageRecordView;

public class MessageRecordPresenterImp extends MessageRecordPresenter {
    @Override
    public void getMessageRecord(int pageNumber) {

        // A successful response delivers its notice list, or null when the response object itself
        // is null; the view treats those two cases differently. Errors and request failures go to
        // separate view callbacks with the code and message passed through unchanged.
        DataManager.INSTANCE.getMessageRecord(pageNumber)
                .subscribe(new CommonRequestResult<MessageRecordBean>(MessageRecordBean.class, true) {
                    @Override
                    public void onSuccess(MessageRecordBean result) {
                        if (result != null) {
                            if (getView() == null) {
                                return;
                            }
                            getView().onMessageRecordSuccess(result.getNotices());
                        } else {
                            if (getView() == null) {
                                return;
                            }
                            getView().onMessageRecordSuccess(null);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onError(code, msg);
                    }

                    @Override
                    public void requestFail(int code, String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onRequestFail(code, errorMsg);
                    }
                });
    }

    @Override
    public void read(String userNoticeId, String noticeId) {
        DataManager.INSTANCE.updateUserNotice(userNoticeId, noticeId)
                .subscribe(new SilentRequestResult() {
                });
    }
}

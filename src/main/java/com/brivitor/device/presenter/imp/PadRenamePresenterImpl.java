/*
 * Renames a user's pad on the backend and reports the outcome to the PadRenameView passed in.
 * rename sends the pad code with the new text through DataManager.updateUserPadName and subscribes
 * an HttpMsgRequestResult. Success hands the view the message bean's result code and message, and
 * both failure paths call renameFail.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.presenter.PadRenamePresenter;
import com.brivitor.device.view.PadRenameView;

public class PadRenamePresenterImpl extends PadRenamePresenter {
    private PadRenameView renameView;

    public PadRenamePresenterImpl(PadRenameView renameView) {
        this.renameView = renameView;
    }

    @Override
    public void rename(Context context,PadEntity pad, String renameText) {
        DataManager.INSTANCE
                .updateUserPadName(pad.getPadCode(),renameText)
                .subscribeWith(new HttpMsgRequestResult(context,true) {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (renameView != null) {
                            renameView.renameFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(HttpMsgBean msgBean) {
                        // When msgBean is null, no view callback runs at all.
                        if (renameView != null && msgBean != null) {
                            renameView.renameSuccess(msgBean.getResultCode(), msgBean.getResultMsg());
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (renameView != null) {
                            renameView.renameFail(errorCode, errorMsg);
                        }
                    }
                });
    }
}

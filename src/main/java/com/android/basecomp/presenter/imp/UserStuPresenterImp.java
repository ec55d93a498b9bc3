/*
 * Fetches a user's status for a sign id and hands one status string to the view. Success delivers
 * the showStu of the first log entry; an empty list, an error or a request failure all deliver an
 * empty string. The constructor's view is used only when nothing is attached, and each callback
 * checks getView so a detached presenter drops the result.
 */
package com.android.basecomp.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.UserStuBean;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.presenter.UserStuPresenter;
import com.android.basecomp.view.UserStuView;

import java.util.List;

public class UserStuPresenterImp extends UserStuPresenter {

    private UserStuView userStuView;

    public UserStuPresenterImp() {
    }

    public UserStuPresenterImp(UserStuView view) {
        userStuView = view;
    }

    @Override
    public void getUserActionStu(Context context, String signId, boolean showDialog) {
        // If attach already ran, its proxy wins over the constructor's view.
        if (getView() == null) {
            setProxyView(userStuView);
        }
        DataManager.INSTANCE.userStu(signId)
                .subscribeWith(new BaseCommonRequestResult<UserStuBean>(context, UserStuBean.class, false) {
                    @Override
                    public void onSuccess(UserStuBean userStuBean) {
                        if (UserStuPresenterImp.this.getView() != null) {
                            // When the bean, its result info or its list is null, no callback
                            // reaches the view at all, unlike the empty-list case, which sends "".
                            if (userStuBean != null && userStuBean.getResultInfo() != null && userStuBean.getResultInfo().getRemindLogVoList() != null) {
                                List<UserStuBean.ResultInfoBean.RemindLogVoListBean> RemindLogVoList = userStuBean.getResultInfo().getRemindLogVoList();
                                if (RemindLogVoList.size() > 0) {
                                    // Only the first entry counts: with entries [A, B] the view
                                    // gets A's showStu.
                                    UserStuBean.ResultInfoBean.RemindLogVoListBean data = RemindLogVoList.get(0);
                                    UserStuPresenterImp.this.getView().onGetUserStu(data.getShowStu());
                                } else {
                                    UserStuPresenterImp.this.getView().onGetUserStu("");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        // Errors and request failures both look to the view like an empty status.
                        if (UserStuPresenterImp.this.getView() != null) {
                            UserStuPresenterImp.this.getView().onGetUserStu("");
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (UserStuPresenterImp.this.getView() != null) {
                            UserStuPresenterImp.this.getView().onGetUserStu("");
                        }
                    }
                });
    }
}

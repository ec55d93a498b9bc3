/*
 * Creates, renames and deletes pad groups and moves pads between them, reporting each outcome to a
 * PadGroupOperatorView. Every operation first attaches the stored view when the presenter has
 * none, then subscribes an HttpMsgRequestResult. Its success callback hands the server's result
 * message to the view, and its error and request-failure callbacks both go to the matching fail
 * method. Group create, rename and delete go through DataManager, while moving pads builds its
 * POST directly with NetworkManager. Callbacks re-check getView() since the view may detach before
 * the response.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.presenter.PadGroupOperatorPresenter;
import com.brivitor.device.view.PadGroupOperatorView;

import java.util.List;

import app.core.AppLogger;

public class PadGroupOperatorPresenterImp extends PadGroupOperatorPresenter {
    /**
     * View attached by each operation when none is attached; with the no-argument constructor it
     * stays null, so the attach step passes null.
     */
    private PadGroupOperatorView view;

    public PadGroupOperatorPresenterImp(PadGroupOperatorView view) {
        this.view = view;
    }

    public PadGroupOperatorPresenterImp() {
    }

    @Override
    public void addGroup(Context context,String groupName) {
        if (getView() == null) {
            setProxyView(view);
        }
        // The second HttpMsgRequestResult argument is false here and for rename, but true for
        // remove and move; on success addGroupSuccess receives an empty string as its first
        // argument.
        DataManager.INSTANCE.addGroup(groupName)
                .subscribeWith(new HttpMsgRequestResult(context,false) {
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        if (getView() != null) {
                            getView().addGroupSuccess("",httpMsgBean.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        if (getView() != null) {
                            getView().addGroupFail(i,s);
                        }
                    }

                    @Override
                    public void requestFail(int i, String s) {
                        if (getView() != null) {
                            getView().addGroupFail(i,s);
                        }
                    }
                });
    }

    @Override
    public void renameGroup(Context context,String groupIds,String groupName) {
        if (getView() == null) {
            setProxyView(view);
        }
        // groupIds and groupName go to DataManager unchanged; on onError the code and message are
        // also logged after the view is told.
        DataManager.INSTANCE.renameGroup(groupIds,groupName)
                .subscribeWith(new HttpMsgRequestResult(context,false) {
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        if (getView() != null) {
                            getView().renameGroupSuccess(httpMsgBean.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        if (getView() != null) {
                            getView().renameGroupFail(i,s);
                        }
                        LoggerDebug.i("错误了啊啊啊："+i+" "+s);
                    }

                    @Override
                    public void requestFail(int i, String s) {
                        if (getView() != null) {
                            getView().renameGroupFail(i,s);
                        }
                    }
                });
    }

    @Override
    public void removeGroup(Context context,String groupIds) {
        if (getView() == null) {
            setProxyView(view);
        }
        // groupIds is passed unchanged as a single string, so several groups must already be
        // combined by the caller.
        DataManager.INSTANCE.removeGroup(groupIds)
                .subscribeWith(new HttpMsgRequestResult(context,true) {
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        if (getView() != null) {
                            getView().removeGroupSuccess(httpMsgBean.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        if (getView() != null) {
                            getView().removeGroupFail(i,s);
                        }
                    }

                    @Override
                    public void requestFail(int i, String s) {
                        if (getView() != null) {
                            getView().removeGroupFail(i,s);
                        }
                    }
                });
    }

    @Override
    public void moveGroup(Context context,String targetGroup, List<String> movePads) {
        // A null list returns before any request or view callback, so the caller hears nothing; an
        // empty list is still posted.
        if (movePads == null) {
            return;
        }
        if(getView() == null) {
            setProxyView(view);
        }
        AppLogger.log("moveGroup_log", "设备提交数据：" + movePads);
        // The body is the list's toString, which for a standard List holding ids p1 and p2 is
        // "[p1, p2]", with no quotes around the ids.
        String json = movePads.toString();
        LoggerDebug.i("moveGroup_log","设备分组移动ids："+json);
        // The body goes in raw through stringBody to PAD_GROUP_MOVE_URL, and the destination group
        // travels separately as the userPadGroupId query parameter.
        NetworkManager.getInstance().postString()
                .stringBody(json)
                .url(UrlConstant.PAD_GROUP_MOVE_URL)
                .query("userPadGroupId",targetGroup)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context,true) {
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        if (getView()!=null) {
                            getView().movePadGroupSuccess(httpMsgBean.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        if (getView()!=null) {
                            getView().movePadGroupFail(i,s);
                        }
                    }

                    @Override
                    public void requestFail(int i, String s) {
                        if (getView()!=null) {
                            getView().movePadGroupFail(i,s);
                        }
                    }
                });

    }
}

/*
 * Loads the user's pad groups, caches them in PadDataManager and passes them to the view,
 * optionally letting PadGroupDataMatchHelper rework the list first. The operation type given to
 * getGroups is kept in a field, and the value passed to each call decides inside that call's
 * success callback whether that extra matching step runs.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.CommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.presenter.PadGroupPresenter;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

import app.core.PadDataManager;
import app.core.PadGroupDataMatchHelper;

public class PadGroupPresenterImp extends PadGroupPresenter {
    /**
     * Stays -1 until the first getGroups call and reflects the most recent getGroups call; each
     * response handler uses the operation type of its own call.
     */
    private int mOpeType = -1;
    /**
     * Created on the first matching response and reused for later ones.
     */
    private PadGroupDataMatchHelper padGroupDataMatchHelper;

    @Override
    public void getGroups(Context context, int opeType,boolean isShow) {
        this.mOpeType = opeType;
        LoggerDebug.i("PadGroupPresenterImp","mOpeType:"+mOpeType);
        addSubscribe(DataManager.INSTANCE.getPadGroupList()
                .subscribeWith(new CommonRequestResult<PadGroupBean>(context,PadGroupBean.class,isShow) {
                    @Override
                    public void onSuccess(PadGroupBean padGroupBean) {
                        if (getView() != null) {
                            // The group list is cached only while a view is attached; with no view
                            // the response is dropped entirely.
                            PadDataManager.getInstance().saveGroupList(padGroupBean);
                            LoggerDebug.i("PadGroupPresenterImp","isDefaultChoosePad:"+choosesPad(opeType));
                            if (choosesPad(opeType)) {
                                if (padGroupDataMatchHelper==null) {
                                    padGroupDataMatchHelper = new PadGroupDataMatchHelper();
                                }
                                // The view is told from inside onMatched, after the group list on
                                // the same padGroupBean has been replaced by the matched list.
                                padGroupDataMatchHelper.match(context,padGroupBean.getGroupList(), new PadGroupDataMatchHelper.Callback() {
                                    @Override
                                    public void onMatched(List<PadGroupBean.GroupListBean> groupList) {
                                        padGroupBean.setGroupList(groupList);
                                        getView().getPadGroupSuccess(padGroupBean);
                                    }
                                });
                            } else {
                                getView().getPadGroupSuccess(padGroupBean);
                            }
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        if (getView() != null) {
                            getView().getPadGroupFail(i,s);
                        }
                    }

                    @Override
                    public void requestFail(int i, String s) {
                        if (getView() != null) {
                            getView().getPadGroupFail(i,s);
                        }
                    }
                }));
    }

    /**
     * With the initial value of -1, the check is false.
     */
    public boolean isDefaultChoosePad() {
        // operation types 10 and 11 choose a group for the pads
        return mOpeType==10||mOpeType==11;
    }

    private static boolean choosesPad(int opeType) {
        return opeType==10||opeType==11;
    }
}

/*
 * Sends batch install requests for a set of apps and reports the outcome to the attached view.
 * Each method joins its two lists into comma-separated strings, calls DataManager, and registers
 * the subscription through addSubscribe. A response that has result info produces
 * onBatchInstallSuccess with the record ids. Both error paths produce onBatchInstallFail, and
 * every callback is dropped if the view has already gone.
 */
package com.brivitor.upload.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;
import com.brivitor.upload.bean.InstallRecordIdBean;
import com.brivitor.upload.presenter.BatchInstallPresenter;
import com.brivitor.upload.view.BatchInstallView;

import java.util.List;

/**
 * 描述：批量安装presenter
 */
public class BatchInstallPresenterImp extends BatchInstallPresenter {
    /**
     * Both lists must be non-null. Empty lists send empty strings. The two lists are joined
     * independently, so nothing checks that their lengths match.
     */
    @Override
    public void install(Context context, List<String> apkIds, List<String> packageNames) {
        StringBuilder apkIdString = new StringBuilder();
        // The comma goes before every element except the first, so ["12","34","56"] becomes
        // "12,34,56". A null element is appended as the text "null".
        for (int i = 0; i < apkIds.size(); i++) {
            String apkId = apkIds.get(i);
            if (i == 0) {
                apkIdString.append(apkId);
            } else {
                apkIdString.append("," + apkId);
            }
        }
        StringBuilder packageNameString = new StringBuilder();
        for (int i = 0; i < packageNames.size(); i++) {
            String packageName = packageNames.get(i);
            if (i == 0) {
                packageNameString.append(packageName);
            } else {
                packageNameString.append("," + packageName);
            }
        }
        // The ids go to batchInstallGameIds. installLocal sends upload ids to batchInstall instead.
        addSubscribe(DataManager.INSTANCE.batchInstallGameIds(apkIdString.toString(), packageNameString.toString())
                .subscribeWith(new BaseCommonRequestResult<InstallRecordIdBean>(context, InstallRecordIdBean.class, true) {

                    @Override
                    public void onSuccess(InstallRecordIdBean model) {
                        // The response can arrive after the view has detached, so every callback
                        // first checks getView().
                        if (getView() != null) {
                            // A success response with no result info reaches neither
                            // onBatchInstallSuccess nor onBatchInstallFail, so the view hears
                            // nothing.
                            if (model.getResultInfo() != null) {
                                getView().onBatchInstallSuccess(model.getResultInfo().getRecordIds());
                            }
                        }
                    }

                    // Error responses and failed requests are handled the same way, passing the
                    // code and message to onBatchInstallFail.
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (getView() != null) {
                            getView().onBatchInstallFail(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMessage) {
                        if (getView() != null) {
                            getView().onBatchInstallFail(errorCode, errorMessage);
                        }
                    }
                }));
    }


    /**
     * Same flow as install, for the phones (joined the same comma-separated way) and the uploaded
     * files, whose upload ids are sent. Both lists must be non-null.
     */
    @Override
    public void installLocal(Context context, List<String> apkNames, List<UploadFileEntity> packageNames) {
        StringBuilder apkNameString = new StringBuilder();
        for (int i = 0; i < apkNames.size(); i++) {
            String apkName = apkNames.get(i);
            if (i == 0) {
                apkNameString.append(apkName);
            } else {
                apkNameString.append("," + apkName);
            }
        }
        StringBuilder packageNameString = new StringBuilder();
        for (int i = 0; i < packageNames.size(); i++) {
            String packageName = packageNames.get(i).getUploadId();
            if (i == 0) {
                packageNameString.append(packageName);
            } else {
                packageNameString.append("," + packageName);
            }
        }
        // Local installs go through DataManager.batchInstall. The response type and callbacks are
        // identical to the id-based request.
        addSubscribe(DataManager.INSTANCE.batchInstall(apkNameString.toString(), packageNameString.toString())
                .subscribeWith(new BaseCommonRequestResult<InstallRecordIdBean>(context, InstallRecordIdBean.class, true) {

                    @Override
                    public void onSuccess(InstallRecordIdBean model) {
                        if (getView() != null) {
                            if (model.getResultInfo() != null) {
                                getView().onBatchInstallSuccess(model.getResultInfo().getRecordIds());
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (getView() != null) {
                            getView().onBatchInstallFail(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMessage) {
                        if (getView() != null) {
                            getView().onBatchInstallFail(errorCode, errorMessage);
                        }
                    }
                }));
    }
}

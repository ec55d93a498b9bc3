/*
 * Asks the backend to install apps on the chosen cloud phones (their codes), either store apps (by
 * game id) or uploaded local files (by upload id); BatchInstallPresenterImp does the requests.
 */
package com.brivitor.upload.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;
import com.brivitor.upload.view.BatchInstallView;

import java.util.List;

public abstract class BatchInstallPresenter extends BasePresenter<BatchInstallView> {

    public abstract void install(Context context, List<String> apkIds, List<String> packageNames);

    public abstract void installLocal(Context context, List<String> apkNames, List<UploadFileEntity> packageNames);

}

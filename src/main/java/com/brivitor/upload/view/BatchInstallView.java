/*
 * Hears the outcome of a batch install: the install record ids, or the error.
 */
package com.brivitor.upload.view;

import com.android.basecomp.mvp.BaseView;

import java.util.List;

public interface BatchInstallView extends BaseView {

    void onBatchInstallSuccess(List recordIds);

    void onBatchInstallFail(int errorCode, String errorMsg);

}

package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import java.util.List;

/**
 * Callbacks of InstallationHistoryPresenter to its screen.
 */
public interface InstallationHistoryView extends BaseView {
    void onGetInstallationHistoryFailure(int code, String msg);

    void onGetInstallationHistorySuccess(List historyData);
}

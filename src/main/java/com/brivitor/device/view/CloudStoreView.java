package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import java.util.List;

/**
 * Callbacks of CloudStorePresenter to its screen.
 */
public interface CloudStoreView extends BaseView {
    void onCloudStoreFail(int code, String err);

    void onCloudStoreSuccess(List datas);
}

/*
 * What PreInstallSoftPresenterimp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;
import java.util.List;

public interface PreInstallSoftView extends BaseView {
    void getRecommendSoftListSuccess(List recommendSoftGameList, List recommendSoftApplicationList);
    void getPreInstallSoftListFail(int code, String msg);
}

/*
 * Presenter contract for submitting a device restart task and reporting its result, its detailed
 * outcome and its status back.
 */
package app.core;

import com.brivitor.global.bean.RestartTaskBean;

import brivitor.netlibrary.base.BasePresenter;

public interface RestartTaskPresenter extends BasePresenter {
    void onRestartResult(RestartTaskBean.ResultInfoBean resultInfoBean);

    void onRestartResultDetail(RestartTaskBean.ResultInfoBean resultInfoBean, String message, String code, int type, int source);

    void onRestartStatus(int status);

    void submitRestartTask(String padName, String[] padIds, String padCodes, int type, int source);
}

/*
 * Switches root on or off for a batch of pads through RootPresenterImp and relays the outcome to a
 * BatchOperateListener. switchRoot stores the listener, collects each pad's code and calls the
 * presenter. The presenter then calls back the RootView methods, which report status 6 on success,
 * or pass on the failure code and message. The loading, end and error callbacks do nothing.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.brivitor.device.bean.OpeExtData;
import com.brivitor.device.presenter.imp.RootPresenterImp;
import com.brivitor.device.view.RootView;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

public class RootOperationHelper implements BatchOperator, RootView {
    public BatchOperateListener callback;
    public RootPresenterImp presenter;

    @Override
    public void execute(Context context, Activity activity, List padListBeans, OpeExtData opeExtData, BatchOperateListener statusListener) {
        if (padListBeans != null && padListBeans.size() > 0) {
            this.callback = statusListener;
        }
    }

    @Override
    public void onRootOnSuccess() {
        if (this.callback != null) {
            this.callback.onOperateSuccess(6);
        }
    }

    @Override
    public void onRootOffSuccess() {
        if (this.callback != null) {
            this.callback.onOperateSuccess(6);
        }
    }

    @Override
    public void onRootFail(int code, String message) {
        if (this.callback != null) {
            this.callback.onOperateFail(6, code, message);
        }
    }

    public void switchRoot(Context context, Activity activity, List<PadGroupBean.GroupListBean.PadListBean> padListBeans, int newValue, BatchOperateListener statusListener) {
        this.callback = statusListener;
        ArrayList<String> padCodes = new ArrayList<>();
        // The presenter is built on first use and reused, with this helper as its view.
        if (this.presenter == null) {
            this.presenter = new RootPresenterImp(this);
        }
        for (int i = 0; i < padListBeans.size(); i++) {
            padCodes.add(padListBeans.get(i).getPadCode());
        }
        // Only 0 and 1 send a request; any other value builds the code list and returns without
        // calling the presenter or the listener.
        if (newValue == 0) {
            this.presenter.onRootOff(context, padCodes);
        } else if (newValue == 1) {
            this.presenter.onRootOn(context, padCodes);
        }
    }

    @Override
    public void onError(int code, String errorMsg) {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onRequestFail(int errorStatus, String errorMessage) {
    }
}

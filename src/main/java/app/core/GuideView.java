/*
 * Callbacks a view implements, on top of BaseView, to receive errors, codes, details, messages,
 * payment data, progress and status updates.
 */
package app.core;

import brivitor.netlibrary.base.BaseView;

public interface GuideView extends BaseView {
    void onError(int status, String msg);

    void showCode(int index, String msg);

    void showDetails(int index, String flag, String msg, String obj);

    void showMessage(String msg);

    void showPayment(String payType, String index, String msg, double orderSource, String parent);

    void showProgress(int index);

    void showStatus(int code, int index);
}

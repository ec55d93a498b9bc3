/*
 * Callback a share flow reports to, through onCancel or onResult with a BaseShareResult.
 */
package app.core;

import com.brivitor.shareapi.bean.BaseShareResult;

public interface ShareCallback {
    void onCancel();

    void onResult(BaseShareResult baseShareResult);
}

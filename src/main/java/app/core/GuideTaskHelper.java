/*
 * Tells the server that the user went through (or skipped) the play guide of the floating ball:
 * DataManager.guideComplete marks the cloud phone tutorial complete. Nothing on this side waits
 * for the answer, so a failure is only logged.
 */
package app.core;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;

public abstract class GuideTaskHelper {

    public static void completeGuideTask() {
        DataManager.INSTANCE.guideComplete().subscribe(new HttpMsgRequestResult(false) {
            @Override
            public void onSuccess(HttpMsgBean response) {
            }

            @Override
            public void requestFail(int resultCode, String resultMsg) {
                AppLogger.e("guideComplete fail: " + resultCode + " " + resultMsg);
            }

            @Override
            public void onError(int resultCode, String errorMsg) {
                AppLogger.e("guideComplete error: " + resultCode + " " + errorMsg);
            }
        });
    }
}

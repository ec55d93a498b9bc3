/*
 * Follows the status of the code sent to an e-mail address: subscribe asks the backend for that
 * address's status under the given e-mail type (validateEmailStatus) and hands the message of the
 * answer to the callback; unsubscribe drops a request still under way.
 */
package app.core;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;

import io.reactivex.disposables.Disposable;

public class MessageSubscriber {

    private Disposable disposable;

    public void subscribe(String email, String emailType, final Callback callback) {
        unsubscribe();
        disposable = DataManager.INSTANCE.validateEmailStatus(email, emailType)
                .subscribeWith(new HttpMsgRequestResult(false) {
                    @Override
                    public void onSuccess(HttpMsgBean response) {
                        callback.onMessage(response.getResultMsg());
                    }

                    @Override
                    public void requestFail(int resultCode, String resultMsg) {
                        callback.onMessage(resultMsg);
                    }

                    @Override
                    public void onError(int resultCode, String errorMsg) {
                        callback.onMessage(errorMsg);
                    }
                });
    }

    public void unsubscribe() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    public interface Callback {
        void onMessage(String message);
    }
}

/*
 * Adapts the online-time presenter's view events onto a SessionCheckCallback. Success becomes
 * onSuccess, and the three failure events become onFail with the code and message unchanged.
 */
package app.core;

import com.brivitor.cloudgame.view.GetCloudGameOnlineTimeView;

public final class OnlineTimeCallback implements GetCloudGameOnlineTimeView {
    public final CloudTokenService.SessionCheckCallback callback;

    public OnlineTimeCallback(CloudTokenService.SessionCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGetOnlineTimeSuccess(Integer cloudGameDisplayPeriod, Long elapsedTime) {
        // A null callback turns every event into a no-op rather than throwing.
        CloudTokenService.SessionCheckCallback callback = this.callback;
        if (callback != null) {
            // Goes through TimeCallbackDefaults with mask 4 and no marker, so duration reaches the
            // caller as null. Only the display period and elapsed time carry data on this path.
            CloudTokenService.SessionCheckCallback.TimeCallbackDefaults.onSuccess(callback, cloudGameDisplayPeriod, elapsedTime, null, 4, null);
        }
    }

    @Override
    public void onGetOnlineTimeFail(int code, String message) {
        CloudTokenService.SessionCheckCallback callback = this.callback;
        if (callback != null) {
            callback.onFail(code, message);
        }
    }

    @Override
    public void onRequestFail(int code, String message) {
        CloudTokenService.SessionCheckCallback callback = this.callback;
        if (callback != null) {
            callback.onFail(code, message);
        }
    }

    @Override
    public void onLoading() {
        // Intentionally empty.
    }

    @Override
    public void onError(int code, String message) {
        CloudTokenService.SessionCheckCallback callback = this.callback;
        if (callback != null) {
            callback.onFail(code, message);
        }
    }

    @Override
    public void onEnd() {
        // Intentionally empty.
    }
}

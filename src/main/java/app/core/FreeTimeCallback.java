/*
 * Adapts the free-time presenter's view events onto a SessionCheckCallback. A success becomes
 * onSuccess with elapsed time fixed at zero, and all three failure paths collapse into onFail with
 * the same code and message.
 */
package app.core;

import com.brivitor.cloudgame.view.GetCloudGameFreeTimeView;

public final class FreeTimeCallback implements GetCloudGameFreeTimeView {
    public final CloudTokenService.SessionCheckCallback callback;

    public FreeTimeCallback(CloudTokenService.SessionCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGetCloudTimeFreeTimeSuccess(Integer cloudGameDisplayPeriod, String hint, Long freeDuration) {
        CloudTokenService.SessionCheckCallback callback = this.callback;
        if (callback != null) {
            callback.onSuccess(cloudGameDisplayPeriod, 0L, freeDuration);
        }
    }

    @Override
    public void onReceiveTimeFail(int code, String message) {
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

    /**
     * Loading and end events are not forwarded, so callers see only the final outcome.
     */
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

/*
 * Forwards the token presenter's view events to a TokenCallback. The token and tt value go to
 * onSuccess unchanged, while token failure, request failure and error all map to onFail.
 */
package app.core;

import com.brivitor.cloudgame.view.CloudGameServiceTokenView;

public final class ServerTokenCallback implements CloudGameServiceTokenView {
    public final CloudTokenService.TokenCallback callback;

    public ServerTokenCallback(CloudTokenService.TokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGetServerTokenSuccess(String token, Long tt) {
        // Every forwarding method reads the field into a local and checks it, so a wrapper built
        // with a null callback silently drops results.
        CloudTokenService.TokenCallback callback = this.callback;
        if (callback != null) {
            callback.onSuccess(token, tt);
        }
    }

    @Override
    public void onGetServerTokenFail(int code, String message) {
        CloudTokenService.TokenCallback callback = this.callback;
        if (callback != null) {
            callback.onFail(code, message);
        }
    }

    @Override
    public void onRequestFail(int code, String message) {
        CloudTokenService.TokenCallback callback = this.callback;
        if (callback != null) {
            callback.onFail(code, message);
        }
    }

    /**
     * Loading and end are progress events with nothing to forward.
     */
    @Override
    public void onLoading() {
        // Intentionally empty.
    }

    @Override
    public void onError(int code, String message) {
        CloudTokenService.TokenCallback callback = this.callback;
        if (callback != null) {
            callback.onFail(code, message);
        }
    }

    @Override
    public void onEnd() {
        // Intentionally empty.
    }
}

/*
 * Starts three cloud-game requests (a server token, online time and free time), each by building a
 * presenter around a wrapper view that passes results to the caller's callback. Each method stores
 * its callback and presenter in static fields, replacing whatever an earlier call left there, and
 * then starts the request at once. Results never pass back through these fields. Each wrapper
 * keeps the callback it was built with, so a reply to an older request still reaches that older
 * callback.
 */
package app.core;

import android.content.Context;

import com.brivitor.cloudgame.presenter.imp.CloudGameServiceTokenPresenterImp;
import com.brivitor.cloudgame.presenter.imp.GetCloudGameFreeTimePresenterImp;
import com.brivitor.cloudgame.presenter.imp.GetCloudGameOnlineTimePresenterImp;

public final class CloudTokenService {
    public static CloudGameServiceTokenPresenterImp tokenPresenter;
    public static TokenCallback tokenCallback;
    public static GetCloudGameOnlineTimePresenterImp onlineTimePresenter;
    public static SessionCheckCallback onlineTimeCallback;
    public static GetCloudGameFreeTimePresenterImp freeTimePresenter;
    public static SessionCheckCallback freeTimeCallback;
    /**
     * Shared single instance; all state lives in static fields, so every instance would see the
     * same presenters and callbacks anyway.
     */
    public static final CloudTokenService INSTANCE = new CloudTokenService();

    /**
     * 获取云游戏服务Token
     */
    public final void getServerToken(Context context, String deviceId, TokenCallback callback) {
        tokenCallback = callback;
        CloudTokenService.tokenPresenter = new CloudGameServiceTokenPresenterImp(new ServerTokenCallback(callback));
        tokenPresenter.getServerToken(context, deviceId, false);
    }

    /**
     * 获取在线时长
     */
    public final void getOnlineTime(Context context, SessionCheckCallback callback) {
        onlineTimeCallback = callback;
        onlineTimePresenter = new GetCloudGameOnlineTimePresenterImp(new OnlineTimeCallback(callback));
        onlineTimePresenter.getOnlineTime(context, false);
    }

    /**
     * 获取免费时长
     */
    public final void getFreeTime(Context context, boolean deviceSupport, SessionCheckCallback callback) {
        freeTimeCallback = callback;
        freeTimePresenter = new GetCloudGameFreeTimePresenterImp(new FreeTimeCallback(callback));
        freeTimePresenter.getCloudGameTime(context, deviceSupport);
    }

    public interface TokenCallback {
        void onSuccess(String token, Long tt);

        void onFail(int code, String message);
    }

    public interface SessionCheckCallback {
        /**
         * elapsedTime and duration are boxed and may be null. The online-time path always delivers
         * a null duration, and the free-time path always delivers an elapsedTime of zero.
         */
        void onSuccess(Integer cloudGameDisplayPeriod, Long elapsedTime, Long duration);

        void onFail(int code, String message);

        /**
         * Applies the default value of {@code duration} when bit 4 of the mask is set.
         */
        public abstract static class TimeCallbackDefaults {
            /**
             * A non-null marker always throws. Otherwise the mask value 4 replaces whatever
             * duration was passed with null before forwarding. For example, mask 4 with duration
             * 300L delivers null, while mask 0 delivers 300L unchanged.
             */
            public static void onSuccess(SessionCheckCallback callback, Integer cloudGameDisplayPeriod, Long elapsedTime, Long duration, int mask, Object marker) {
                if(marker!=null){
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSuccess");
                } else {
                    if((mask & 4) != 0) {
                        duration = null;
                    }

                    callback.onSuccess(cloudGameDisplayPeriod, elapsedTime, duration);
                }
            }
        }
    }
}

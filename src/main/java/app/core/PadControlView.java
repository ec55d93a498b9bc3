/*
 * The play screen's view of one cloud-phone session controller: connect, keys, audio, quality,
 * clipboard, line switching and transparent messages. Written from PadControllerManager, which
 * implements it.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.deviceapi.bean.P2pControlInfo;

import java.util.List;
import java.util.Map;

public interface PadControlView {
    void showPanel(Activity activity, PadWithControlEntity padEntity, ViewGroup renderView, int screenDirection);

    void onBack();

    void onVolumeUp();

    void onVolumeDown();

    void onResume();

    void onPause();

    void showControlPanel(Activity activity, PadWithControlEntity entity, ViewGroup renderView, int screenDirection, P2pControlInfo p2pInfo);

    void sendData(int dataType, byte[] data);

    boolean isPlaying();

    void setStateListener(ResultCallback listener);

    String getSceneName();

    String getPadCode();

    String getPadName();

    String getPadIp();

    void setLoading(boolean mute);

    void setMuted(boolean muted);

    void setQuality(int quality);

    void setSpeed(int speed);

    void setRotation(int quality);

    boolean isConnected();

    void clipboardDialog(Activity activity, View archor, boolean isFull, OnDismissListener onDismissListener);

    void setPlayerCallback(PadMenuCallback callback);

    void setOnChangeListener(AutoLineSwitchManager.LineSwitchListener listener);

    void setMenuItems(List items);

    void stopPlayback();

    void startPlayback();

    void toggleFullScreen();

    void dismissDialogs();

    void showTipView(Context context, int code);

    /** Off while the screen leaves this session for another pad: a failed node is then not retried. */
    default void setAutoReconnect(boolean enabled) {
    }

    /** The control node the session connects through, the origin of the line list. */
    default String getSdkInstanceId() {
        return null;
    }

    /** The line-switch mode of the play screen: 1 (auto) hands the play statistics to the line-switch listener. */
    default void setLineSwitchMode(int mode) {
    }

    /** Stops the stream of the current line before another line connects. */
    default void releaseCurrentLine() {
    }

    /** The session's stream options, for the pad menu. */
    default Map getMenuConfig() {
        return null;
    }

    default void keepLive() {
    }

    default void startStream() {
    }

    default void onMenu() {
    }

    default P2pControlInfo getP2pControlInfo() {
        return null;
    }

    default void showNotice(int i, String content, String srvUl) {
    }

    default void setPlayerViewOrientation(int orientation) {
    }
}

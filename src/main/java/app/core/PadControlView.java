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

public interface PadControlView {
    void showPanel(Activity activity, PadWithControlEntity padEntity, ViewGroup renderView, int screenDirection);

    void keepLive();

    void startStream();

    void onBack();

    void onMenu();

    void onVolumeUp();

    void onVolumeDown();

    void onResume();

    void onPause();

    void showControlPanel(Activity activity, PadWithControlEntity entity, ViewGroup renderView, int screenDirection, P2pControlInfo p2pInfo);

    void sendData(int dataType, byte[] data);

    boolean isPlaying();

    void setStateListener(ResultCallback listener);

    String getSceneName();

    String getPadCode2();

    String getPadName();

    String getPadIp();

    void setLoading(boolean mute);

    void setMuted(boolean muted);

    void setQuality(int quality);

    void setSpeed(int speed);

    void setPlayerViewOrientation(int orientation);

    void setRotation(int quality);

    boolean isConnected();

    void clipboardDialog(Activity activity, View archor, boolean isFull, OnDismissListener onDismissListener);

    P2pControlInfo getP2pControlInfo();

    void setPlayerCallback(PadMenuCallback callback);

    void setOnChangeListener(LineSwitchManager2.LineSwitchListener listener);

    void setMenuItems(List items);

    void stopPlayback();

    void startPlayback();

    void toggleFullScreen();

    void showNotice(int i, String content, String srvUl);

    void dismissDialogs();

    void showTipView(Context context, int code);
}

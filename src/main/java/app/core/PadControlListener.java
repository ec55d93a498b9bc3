/*
 * What the play screen's menus report to the screen: the pad menu (PadMenu) and the cloud game
 * menu call these when the user taps their keys and entries. Virtual keys carry whether the tap
 * came from the menu's first setup (false from a user tap).
 */
package app.core;

import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.device.bean.DeviceQuailtyBean;

public interface PadControlListener {

    void onBackKey(boolean isInit);

    void onHomeKey(boolean isInit);

    void onRecentKey(boolean isInit);

    void onExit(boolean isSystem);

    void onClipboard(boolean isManvalShow);

    void onReboot();

    void onUploadFile();

    void onCustomerService();

    /** The pad title was tapped: the screen lists the user's pads to switch to. */
    void onSwitchPad();

    /** The previous or next pad of the menu's list was chosen. */
    void onCloudPhoneSelected(PadWithControlEntity padWithControlEntity, String name);

    /** true shows the fixed control bars, false the floating ball (full screen). */
    void onControllerModeChanged(boolean checked);

    /** true switches to the alternate play mode, false back to the default one. */
    void onPlayModeChanged(boolean checked);

    void onQualityChanged(DeviceQuailtyBean dq);

    /** A picture quality level chosen in the cloud game menu. */
    void onQualitySelected(int sharpType, boolean show);

    void onUpgradeDevice(String singleCloudKind, int padStatus);

    void setVirtualKeyVisible(boolean visible);
}

/*
 * Decides for one pad entity whether the operations bar is shown and which of its eight action
 * views are enabled. A null entity or an empty pad id hides the bar; otherwise it is shown and
 * each action is set either clickable with alpha 1 or unclickable with alpha 0.3. The result
 * depends on the maintenance, pad, fault and VM status strings, the three flags from
 * GrantStatusHelper, whether padGrade is "2", and the sapphire, root and express switches read
 * from their singleton managers. The helper keeps no per-pad state, so one lazily created instance
 * serves every caller.
 */
package com.brivitor.device.operation;

import android.view.View;
import android.view.ViewGroup;

import com.android.basecomp.config.PadFunctionConfigManager;
import com.android.basecomp.config.SnapphireSwitchConfigManager;
import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.helper.DeviceExpressHelper;
import com.brivitor.deviceapi.helper.GrantStatusHelper;

public class DeviceOperationStatusHelper implements DeviceOperationStatusInterfact {

    /**
     * Created lazily by getInstance; the class holds no other state.
     */
    private static DeviceOperationStatusHelper instance;

    private static final String TAG = "DeviceOperationStatusHelper";

    private DeviceOperationStatusHelper() {
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static DeviceOperationStatusHelper getInstance() {
        if (instance == null) {
            synchronized (DeviceOperationStatusHelper.class) {
                if (instance == null) {
                    instance = new DeviceOperationStatusHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Every path that shows the bar sets clickability and alpha on all eight views and sets
     * visibility on the sapphire and root views, so nothing from a previous pad bound to the same
     * layout carries over. The other six views never have their visibility changed here.
     */
    @Override
    public void toggleStatus(PadEntity padEntity, ViewGroup operateLl) {
        // operateLl itself must be non-null, since it is used even when the entity is null.
        if (padEntity == null) {
            operateLl.setVisibility(View.GONE);
            return;
        }
        // An empty pad id hides the bar before any child lookup, so the views below are only
        // touched for a pad with an id.
        if (StringUtil.isEmpty(padEntity.getPadId())) {
            operateLl.setVisibility(View.GONE);
            LoggUtils.i(TAG, "隐藏了3  ");
            return;
        }
        LoggUtils.i(TAG, "显示了  ");
        operateLl.setVisibility(View.VISIBLE);

        // Assumes operateLl contains all eight ids; the renewal id is bound to deviceColect.
        ViewGroup deviceReboot = operateLl.findViewById(R.id.rl_reboot);
        ViewGroup deviceReset = operateLl.findViewById(R.id.rl_reset);
        ViewGroup deviceRename = operateLl.findViewById(R.id.rl_rename);
        ViewGroup deviceUpload = operateLl.findViewById(R.id.rl_upload);
        ViewGroup deviceColect = operateLl.findViewById(R.id.rl_renewal);
        ViewGroup deviceAuthorization = operateLl.findViewById(R.id.rl_authorization);
        ViewGroup deviceSapphire = operateLl.findViewById(R.id.rl_exchange_sapphire);
        ViewGroup deviceSuper = operateLl.findViewById(R.id.rl_root);

        String padGrade = padEntity.getPadGrade();

        // Three entries are read below. If [0] is false, or [0] and [1] are both true, the pad
        // gets the same grade-based layout. If [0] is true and [1] is false, a restricted layout
        // is used in which [2] decides reboot, reset and upload. So the array needs at least three
        // elements in that case.
        boolean[] revertAuthorization = GrantStatusHelper.isHasAuthoration(padEntity);

        // A pad counts as abnormal if any one of these holds: maintStatus "1", padStatus "0",
        // faultStatus "1" or vmStatus "0". It then takes the first branch whatever its grant flags
        // or grade are.
        LoggUtils.i(TAG, "当前设备的维护状态:" + padEntity.getMaintStatus() + "   " + padEntity.getPadCode());
        //0:设备离线，1在线
        if ("1".equals(padEntity.getMaintStatus())
                || "0".equals(padEntity.getPadStatus())
                || "1".equals(padEntity.getFaultStatus())
                || "0".equals(padEntity.getVmStatus())) {//设备处于异常状态

            // In this branch reboot, reset, upload, authorization and root are disabled for every
            // pad; only rename, sapphire and renewal depend on padGrantStatus.
            LoggerDebug.i(TAG, "非正常状态：" + padEntity.getPadCode());
            // padGrantStatus "2" disables rename, sapphire and renewal. Any other value, including
            // null, enables rename and renewal, and enables sapphire only when its switch is on.
            if ("2".equals(padEntity.getPadGrantStatus())) {
                LoggerDebug.i(TAG, "被授权设备：" + padEntity.getPadCode());
                deviceRename.setClickable(false);
                deviceRename.setAlpha(0.3f);

                // With the switch on, sapphire is visible but dimmed and unclickable; with it off
                // it is INVISIBLE, which keeps its layout space unlike GONE.
                if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
                    deviceSapphire.setVisibility(View.VISIBLE);
                } else {
                    deviceSapphire.setVisibility(View.INVISIBLE);
                }
                deviceSapphire.setClickable(false);
                deviceSapphire.setAlpha(0.3f);

                deviceColect.setClickable(false);
                deviceColect.setAlpha(0.3f);
            } else {
                LoggerDebug.i(TAG, "非授权：" + padEntity.getPadCode());
                deviceRename.setClickable(true);
                deviceRename.setAlpha(1f);
                if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
                    deviceSapphire.setVisibility(View.VISIBLE);
                    deviceSapphire.setClickable(true);
                    deviceSapphire.setAlpha(1f);
                } else {
                    deviceSapphire.setVisibility(View.INVISIBLE);
                    deviceSapphire.setClickable(false);
                    deviceSapphire.setAlpha(0.3f);
                }
                deviceColect.setClickable(true);
                deviceColect.setAlpha(1f);
            }
            deviceReboot.setClickable(false);
            deviceReboot.setAlpha(0.3f);
            deviceReset.setClickable(false);
            deviceReset.setAlpha(0.3f);
            deviceUpload.setClickable(false);
            deviceUpload.setAlpha(0.3f);
            deviceAuthorization.setClickable(false);
            deviceAuthorization.setAlpha(0.3f);

            // Root visibility follows the root switch, but in the abnormal branch it is dimmed and
            // unclickable either way.
            if (PadFunctionConfigManager.getInstance().rootOpen()) {
                deviceSuper.setVisibility(View.VISIBLE);
            } else {
                deviceSuper.setVisibility(View.INVISIBLE);
            }
            deviceSuper.setClickable(false);
            deviceSuper.setAlpha(0.3f);

        } else {
            // For a normal pad, [0] false and [0]+[1] true produce the same result. padGrade
            // decides upload, authorization, rename and sapphire; reboot, reset and renewal are
            // enabled, and root is enabled only when its switch is on.
            if (revertAuthorization[0]) {
                if (revertAuthorization[1]) {
                    // Grade "2" disables authorization, rename and sapphire and lets the express
                    // switch decide upload. Example: grade "2", express off, sapphire switch on
                    // gives a visible sapphire at alpha 0.3, not clickable, and upload also at
                    // 0.3.
                    if ("2".equals(padGrade)) {
                        LoggerDebug.i(TAG, "体验设备：" + padEntity.getPadCode());
                        if (DeviceExpressHelper.getInstance().isOpen()) {
                            deviceUpload.setClickable(true);
                            deviceUpload.setAlpha(1f);
                        } else {
                            deviceUpload.setClickable(false);
                            deviceUpload.setAlpha(0.3f);
                        }
                        deviceAuthorization.setClickable(false);
                        deviceAuthorization.setAlpha(0.3f);

                        deviceRename.setAlpha(0.3f);
                        deviceRename.setClickable(false);
                        if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
                            deviceSapphire.setVisibility(View.VISIBLE);
                        } else {
                            deviceSapphire.setVisibility(View.INVISIBLE);
                        }
                        deviceSapphire.setClickable(false);
                        deviceSapphire.setAlpha(0.3f);
                    } else {
                        // Any other grade, including a null one since "2".equals(null) is false,
                        // enables upload, authorization and rename; sapphire is enabled only when
                        // its switch is on, otherwise it is hidden and dimmed.
                        LoggerDebug.i(TAG, "非体验设备：" + padEntity.getPadCode());
                        deviceUpload.setClickable(true);
                        deviceUpload.setAlpha(1f);
                        deviceAuthorization.setClickable(true);
                        deviceAuthorization.setAlpha(1f);

                        deviceRename.setAlpha(1f);
                        deviceRename.setClickable(true);
                        if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
                            deviceSapphire.setVisibility(View.VISIBLE);
                            deviceSapphire.setClickable(true);
                            deviceSapphire.setAlpha(1f);
                        } else {
                            deviceSapphire.setVisibility(View.INVISIBLE);
                            deviceSapphire.setClickable(false);
                            deviceSapphire.setAlpha(0.3f);
                        }
                    }
                    deviceReboot.setClickable(true);
                    deviceReboot.setAlpha(1f);
                    deviceReset.setClickable(true);
                    deviceReset.setAlpha(1f);

                    deviceColect.setClickable(true);
                    deviceColect.setAlpha(1f);
                    if (PadFunctionConfigManager.getInstance().rootOpen()) {
                        deviceSuper.setVisibility(View.VISIBLE);
                        deviceSuper.setClickable(true);
                        deviceSuper.setAlpha(1f);
                    } else {
                        deviceSuper.setVisibility(View.INVISIBLE);
                        deviceSuper.setClickable(false);
                        deviceSuper.setAlpha(0.3f);
                    }

                } else {
                    // [2] true enables reboot and reset and lets the express switch decide upload;
                    // false disables all three and dims root.
                    if (revertAuthorization[2]) {
                        deviceReboot.setClickable(true);
                        deviceReboot.setAlpha(1f);
                        deviceReset.setClickable(true);
                        deviceReset.setAlpha(1f);
                        if (DeviceExpressHelper.getInstance().isOpen()) {
                            deviceUpload.setClickable(true);
                            deviceUpload.setAlpha(1f);
                        } else {
                            deviceUpload.setClickable(false);
                            deviceUpload.setAlpha(0.3f);
                        }
                    } else {
                        deviceReboot.setClickable(false);
                        deviceReboot.setAlpha(0.3f);
                        deviceReset.setClickable(false);
                        deviceReset.setAlpha(0.3f);
                        if (PadFunctionConfigManager.getInstance().rootOpen()) {
                            deviceSuper.setVisibility(View.VISIBLE);
                        } else {
                            deviceSuper.setVisibility(View.INVISIBLE);
                        }
                        deviceSuper.setClickable(false);
                        deviceSuper.setAlpha(0.3f);
                        deviceUpload.setClickable(false);
                        deviceUpload.setAlpha(0.3f);
                    }
                    // Whatever [2] is, rename, renewal, sapphire and root end disabled and
                    // authorization ends enabled. Root visibility is set again below, so it is set
                    // even when [2] is true.
                    deviceRename.setClickable(false);
                    deviceRename.setAlpha(0.3f);
                    deviceAuthorization.setClickable(true);
                    deviceAuthorization.setAlpha(1f);
                    deviceColect.setClickable(false);
                    deviceColect.setAlpha(0.3f);
                    if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
                        deviceSapphire.setVisibility(View.VISIBLE);
                    } else {
                        deviceSapphire.setVisibility(View.INVISIBLE);
                    }
                    deviceSapphire.setClickable(false);
                    deviceSapphire.setAlpha(0.3f);
                    if (PadFunctionConfigManager.getInstance().rootOpen()) {
                        deviceSuper.setVisibility(View.VISIBLE);
                    } else {
                        deviceSuper.setVisibility(View.INVISIBLE);
                    }
                    deviceSuper.setClickable(false);
                    deviceSuper.setAlpha(0.3f);
                }
            } else {

                // Same rules as the grade "2" case in the [0]+[1] branch: upload follows the
                // express switch, and authorization, rename and sapphire are disabled.
                if ("2".equals(padGrade)) {
                    LoggerDebug.i(TAG, "体验设备1：" + padEntity.getPadCode());
                    if (DeviceExpressHelper.getInstance().isOpen()) {
                        deviceUpload.setClickable(true);
                        deviceUpload.setAlpha(1f);
                    } else {
                        deviceUpload.setClickable(false);
                        deviceUpload.setAlpha(0.3f);
                    }
                    deviceAuthorization.setClickable(false);
                    deviceAuthorization.setAlpha(0.3f);

                    deviceRename.setAlpha(0.3f);
                    deviceRename.setClickable(false);
                    if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
                        deviceSapphire.setVisibility(View.VISIBLE);
                    } else {
                        deviceSapphire.setVisibility(View.INVISIBLE);
                    }
                    deviceSapphire.setClickable(false);
                    deviceSapphire.setAlpha(0.3f);
                } else {
                    LoggerDebug.i(TAG, "非体验设备1：" + padEntity.getPadCode());
                    deviceUpload.setClickable(true);
                    deviceUpload.setAlpha(1f);
                    deviceAuthorization.setClickable(true);
                    deviceAuthorization.setAlpha(1f);

                    deviceRename.setAlpha(1f);
                    deviceRename.setClickable(true);
                    if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
                        deviceSapphire.setVisibility(View.VISIBLE);
                        deviceSapphire.setClickable(true);
                        deviceSapphire.setAlpha(1f);
                    } else {
                        deviceSapphire.setVisibility(View.INVISIBLE);
                        deviceSapphire.setClickable(false);
                        deviceSapphire.setAlpha(0.3f);
                    }
                }
                // Reboot, reset and renewal are enabled for every grade on this path, as in the
                // [0]+[1] branch.
                deviceReboot.setClickable(true);
                deviceReboot.setAlpha(1f);
                deviceReset.setClickable(true);
                deviceReset.setAlpha(1f);

                deviceColect.setClickable(true);
                deviceColect.setAlpha(1f);

                // Root is fully enabled only when its switch is on; otherwise it is hidden, dimmed
                // and unclickable.
                if (PadFunctionConfigManager.getInstance().rootOpen()) {
                    deviceSuper.setVisibility(View.VISIBLE);
                    deviceSuper.setClickable(true);
                    deviceSuper.setAlpha(1f);
                } else {
                    deviceSuper.setVisibility(View.INVISIBLE);
                    deviceSuper.setClickable(false);
                    deviceSuper.setAlpha(0.3f);
                }
            }
        }
    }
}

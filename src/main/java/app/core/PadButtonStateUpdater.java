/*
 * Sets whether a device's action buttons can be clicked, and how opaque they are, from the
 * device's status, grant flags and grade. The buttons are reboot, reset, rename, upload,
 * authorization, sapphire exchange and root switch. The method finds all seven views in the given
 * container, then takes exactly one of three branches: device unavailable, rented, or neither,
 * with the rented branch split by the self-device and constant-time flags. Enabled buttons get
 * clickable true and alpha 1.0, disabled ones clickable false and alpha 0.3. The sapphire and root
 * buttons are also shown or hidden by remote switches.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import com.android.basecomp.config.PadFunctionConfigManager;
import com.android.basecomp.config.SnapphireSwitchConfigManager;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;

public class PadButtonStateUpdater {
  /**
   * Does nothing for a null entity or one with an empty pad code, leaving the buttons in whatever
   * state an earlier call set.
   */
  public void updateButtons(PadEntity padEntity, ViewGroup viewGroup) {
    if (null == padEntity) {
      return;
    }
    if (StringUtils.isEmpty(padEntity.getPadCode())) {
      return;
    }
    // All seven views must exist in viewGroup; if any is missing, the first setter called on it
    // throws NullPointerException.
    View reboot = viewGroup.findViewById(R.id.iv_reboot);
    View reset = viewGroup.findViewById(R.id.iv_reset);
    View reName = viewGroup.findViewById(R.id.iv_rename);
    View iv_upload = viewGroup.findViewById(R.id.iv_upload);
    View iv_authorization = viewGroup.findViewById(R.id.iv_authorization);
    View iv_examge_shapphire = viewGroup.findViewById(R.id.iv_exchange_sapphire);
    View rootSwitch = viewGroup.findViewById(R.id.iv_root);
    String padGrade = padEntity.getPadGrade();
    // The first three entries of the returned array are read as rented, self-device and
    // constant-time, so it must hold at least three elements.
    boolean[] flags = PadGrantHelper.grantFlags(padEntity);
    boolean isRented = flags[0];
    boolean isSelfDevice = flags[1];
    boolean isConstantTime = flags[2];


    // Any one of these four status values marks the device as unavailable, and this branch takes
    // priority over the grant flags. Reboot, reset, upload, authorization and root are then always
    // left unclickable.
    if ("1".equals(padEntity.getMaintStatus())
        || "0".equals(padEntity.getPadStatus())
        || "1".equals(padEntity.getFaultStatus())
        || "0".equals(padEntity.getVmStatus())
    ) {
      // In this branch only rename and the sapphire button depend on the grant status; with status
      // "2", rename is disabled.
      if ("2".equals(padEntity.getPadGrantStatus())) {
        reName.setClickable(false);
        reName.setAlpha(0.3F);
        if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
          iv_examge_shapphire.setVisibility(View.VISIBLE);
        } else {
          iv_examge_shapphire.setVisibility(View.INVISIBLE);
        }
        iv_examge_shapphire.setClickable(false);
        iv_examge_shapphire.setAlpha(0.3F);
      } else {
        reName.setClickable(true);
        reName.setAlpha(1.0F);
        if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
          iv_examge_shapphire.setVisibility(View.VISIBLE);
          iv_examge_shapphire.setClickable(true);
          iv_examge_shapphire.setAlpha(1.0F);
        } else {
          iv_examge_shapphire.setVisibility(View.INVISIBLE);
          iv_examge_shapphire.setClickable(false);
          iv_examge_shapphire.setAlpha(0.3F);
        }
      }
      reboot.setClickable(false);
      reboot.setAlpha(0.3F);
      reset.setClickable(false);
      reset.setAlpha(0.3F);
      iv_upload.setClickable(false);
      iv_upload.setAlpha(0.3F);
      iv_authorization.setClickable(false);
      iv_authorization.setAlpha(0.3F);
      // Root visibility follows the remote root switch, but in this branch the button is
      // unclickable either way; INVISIBLE keeps its layout space.
      if (PadFunctionConfigManager.getInstance().rootOpen()) {
        rootSwitch.setVisibility(View.VISIBLE);
      } else {
        rootSwitch.setVisibility(View.INVISIBLE);
      }
      rootSwitch.setClickable(false);
      rootSwitch.setAlpha(0.3F);
    } else if (isRented) {
      if (isSelfDevice) {
        // Grade "2" narrows the self-device case: upload depends on AppConfig3, while
        // authorization, rename and sapphire are disabled.
        if ("2".equals(padGrade)) {
          if (AppConfig3.getInstance().isUploadEnabled()) {
            iv_upload.setClickable(true);
            iv_upload.setAlpha(1.0F);
          } else {
            iv_upload.setClickable(false);
            iv_upload.setAlpha(0.3F);
          }
          iv_authorization.setClickable(false);
          iv_authorization.setAlpha(0.3F);
          reName.setAlpha(0.3F);
          reName.setClickable(false);
          if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
            iv_examge_shapphire.setVisibility(View.VISIBLE);
          } else {
            iv_examge_shapphire.setVisibility(View.INVISIBLE);
          }
          iv_examge_shapphire.setClickable(false);
          iv_examge_shapphire.setAlpha(0.3F);
        } else {
          iv_upload.setClickable(true);
          iv_upload.setAlpha(1.0F);
          iv_authorization.setClickable(true);
          iv_authorization.setAlpha(1.0F);
          reName.setAlpha(1.0F);
          reName.setClickable(true);
          if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
            iv_examge_shapphire.setVisibility(View.VISIBLE);
            iv_examge_shapphire.setClickable(true);
            iv_examge_shapphire.setAlpha(1.0F);
          } else {
            iv_examge_shapphire.setVisibility(View.INVISIBLE);
            iv_examge_shapphire.setVisibility(View.INVISIBLE);
            iv_examge_shapphire.setClickable(false);
            iv_examge_shapphire.setAlpha(0.3F);
          }
        }
        // Reboot and reset are enabled for every self-device regardless of grade; root is enabled
        // only when the root switch is on.
        reboot.setClickable(true);
        reboot.setAlpha(1.0F);
        reset.setClickable(true);
        reset.setAlpha(1.0F);
        if (PadFunctionConfigManager.getInstance().rootOpen()) {
          rootSwitch.setVisibility(View.VISIBLE);
          rootSwitch.setClickable(true);
          rootSwitch.setAlpha(1.0F);
        } else {
          rootSwitch.setVisibility(View.INVISIBLE);
          rootSwitch.setClickable(false);
          rootSwitch.setAlpha(0.3F);
        }
      } else {
        // Without the self-device flag, the constant-time flag alone decides reboot, reset and
        // upload. For example, isRented true, isSelfDevice false and isConstantTime false leaves
        // reboot, reset and upload disabled, but authorization enabled.
        if (isConstantTime) {
          reboot.setClickable(true);
          reboot.setAlpha(1.0F);
          reset.setClickable(true);
          reset.setAlpha(1.0F);
          if (AppConfig3.getInstance().isUploadEnabled()) {
            iv_upload.setClickable(true);
            iv_upload.setAlpha(1.0F);
          } else {
            iv_upload.setClickable(false);
            iv_upload.setAlpha(0.3F);
          }
        } else {
          reboot.setClickable(false);
          reboot.setAlpha(0.3F);
          reset.setClickable(false);
          reset.setAlpha(0.3F);
          if (PadFunctionConfigManager.getInstance().rootOpen()) {
            rootSwitch.setVisibility(View.VISIBLE);
          } else {
            rootSwitch.setVisibility(View.INVISIBLE);
          }
          rootSwitch.setClickable(false);
          rootSwitch.setAlpha(0.3F);
          iv_upload.setClickable(false);
          iv_upload.setAlpha(0.3F);
        }
        // This runs after both constant-time cases. So for a rented device that is not a
        // self-device, root always ends unclickable at 0.3, rename is always disabled and
        // authorization is always enabled.
        if (PadFunctionConfigManager.getInstance().rootOpen()) {
          rootSwitch.setVisibility(View.VISIBLE);
        } else {
          rootSwitch.setVisibility(View.INVISIBLE);
        }
        rootSwitch.setClickable(false);
        rootSwitch.setAlpha(0.3F);
        reName.setClickable(false);
        reName.setAlpha(0.3F);
        iv_authorization.setClickable(true);
        iv_authorization.setAlpha(1.0F);
        if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
          iv_examge_shapphire.setVisibility(View.VISIBLE);
        } else {
          iv_examge_shapphire.setVisibility(View.INVISIBLE);
        }
        iv_examge_shapphire.setClickable(false);
        iv_examge_shapphire.setAlpha(0.3F);
      }
    } else {
      // A device that is available but not rented follows the same rules as a rented self-device:
      // grade "2" limits upload to the AppConfig3 switch and disables authorization, rename and
      // sapphire.
      if ("2".equals(padGrade)) {
        if (AppConfig3.getInstance().isUploadEnabled()) {
          iv_upload.setClickable(true);
          iv_upload.setAlpha(1.0F);
        } else {
          iv_upload.setClickable(false);
          iv_upload.setAlpha(0.3F);
        }
        iv_authorization.setClickable(false);
        iv_authorization.setAlpha(0.3F);
        reName.setAlpha(0.3F);
        reName.setClickable(false);
        if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
          iv_examge_shapphire.setVisibility(View.VISIBLE);
        } else {
          iv_examge_shapphire.setVisibility(View.INVISIBLE);
        }
        iv_examge_shapphire.setClickable(false);
        iv_examge_shapphire.setAlpha(0.3F);
      } else {
        iv_upload.setClickable(true);
        iv_upload.setAlpha(1.0F);
        iv_authorization.setClickable(true);
        iv_authorization.setAlpha(1.0F);
        reName.setAlpha(1.0F);
        reName.setClickable(true);
        if (SnapphireSwitchConfigManager.getInstance().isSapphireOpen()) {
          iv_examge_shapphire.setVisibility(View.VISIBLE);
          iv_examge_shapphire.setClickable(true);
          iv_examge_shapphire.setAlpha(1.0F);
        } else {
          iv_examge_shapphire.setVisibility(View.INVISIBLE);
          iv_examge_shapphire.setVisibility(View.INVISIBLE);
          iv_examge_shapphire.setClickable(false);
          iv_examge_shapphire.setAlpha(0.3F);
        }
      }
      // Reboot and reset are always enabled in this branch; only the root button still depends on
      // the remote switch.
      reboot.setClickable(true);
      reboot.setAlpha(1.0F);
      reset.setClickable(true);
      reset.setAlpha(1.0F);
      if (PadFunctionConfigManager.getInstance().rootOpen()) {
        rootSwitch.setVisibility(View.VISIBLE);
        rootSwitch.setClickable(true);
        rootSwitch.setAlpha(1.0F);
      } else {
        rootSwitch.setVisibility(View.INVISIBLE);
        rootSwitch.setClickable(false);
        rootSwitch.setAlpha(0.3F);
      }
    }
  }
}

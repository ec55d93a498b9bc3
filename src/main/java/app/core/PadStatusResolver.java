/*
 * Picks a display status for a pad entity from its status fields, creates the matching
 * StatusViewBinder, binds it to the given container and returns the status as a PadStatus. The
 * chosen binder is kept in the handler field, so getHandler reports the binder from the latest
 * resolveStatus call. The checks run in a fixed priority order, so a pad that is both expired and
 * under maintenance shows as expired.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.widget.status.PadStatus;

public class PadStatusResolver {
  /**
   * Cleared only after the null-entity check, so a null entity leaves the previous binder in
   * place.
   */
  public StatusViewBinder handler;

  public StatusViewBinder getHandler() {
    return this.handler;
  }

  public PadStatus resolveStatus(Context context, PadEntity entity, ViewGroup container, PadResultCallback callback, boolean connected) {
    int customStatus;
    if (entity == null) {
      return null;
    }
    boolean playring = entity.isPadReplacingStatus();
    String padState = entity.getPadStatus();
    String faultStatus = entity.getFaultStatus();
    // maintainStatus comes from getMaintStatus and maintStatus from getMaintainStatus; each is
    // used in different branches, so keep them apart when editing.
    String maintainStatus = entity.getMaintStatus();
    String tooLate = entity.getIsTooLate();
    String expireFlag = entity.getExpireFlag();
    String maintStatus = entity.getMaintainStatus();
    boolean prepare = entity.isNeedMaintainPre();
    int customiedStatus = entity.getShowPadStatus();
    entity.getSimulationType();
    LoggerDebug.i("onPadStatus_log", "customiedStatus:" + customiedStatus + "  " + entity.getPadName());
    this.handler = null;
    // Left at -1 unless type is 1; the code-to-enum mapping at the end then decides the returned
    // value from it.
    int statue = -1;
    int type = entity.getType();
    // Type 4 gets a no-op binder; any type other than 1 or 4 gets no binder and no bind call.
    if (type == 4) {
      LoggerDebug.i("DeviceStatusHelper", "添加设备啊啊啊");
      this.handler = new NoOpPadViewCallback();
    } else if (type == 1) {
      // Customization states outrank everything else, including replacement and expiry.
      if (PadStatusUtil.isCode10002(customiedStatus)) {
        this.handler = new CustomizedStatusRenderer();
        customStatus = PadStatus.CUSTOMIED_ING.getCode();
        statue = customStatus;
      } else if (PadStatusUtil.isCode10001(customiedStatus)) {
        this.handler = new ContactServiceBinder();
        customStatus = PadStatus.CUSTOMIED_FAIL.getCode();
        statue = customStatus;
      } else if (playring) {
        this.handler = new DeviceReplacingStatus();
        customStatus = PadStatus.REPLACING.getCode();
        statue = customStatus;
      } else if ("1".equals(expireFlag)) {
        this.handler = new ExpiredStatusView();
        customStatus = PadStatus.EXPIRED.getCode();
        statue = customStatus;
      } else if ((prepare && "1".equals(maintStatus)) != false) {
        this.handler = new PreMaintainStatusView();
        customStatus = PadStatus.PREMAINTAIN.getCode();
        statue = customStatus;
      } else if ("1".equals(tooLate)) {
        if (!"2".equals(entity.getPadGrantStatus())) {
          this.handler = new DefaultStatusView();
          customStatus = PadStatus.EXPIRING_SOON.getCode();
          statue = customStatus;
        } else if ("1".equals(maintainStatus)) {
          this.handler = new MaintainingStatusView();
          customStatus = PadStatus.MAINTAINING.getCode();
          statue = customStatus;
        } else if ("1".equals(faultStatus)) {
          this.handler = new ReplacePadStatusView();
          customStatus = PadStatus.FAIL.getCode();
          statue = customStatus;
        } else if ("0".equals(padState)) {
          this.handler = new ReplacePadStatusView();
          customStatus = PadStatus.FAIL.getCode();
          statue = customStatus;
        } else {
          this.handler = new DefaultStatusView();
          customStatus = PadStatus.EXPIRING_SOON.getCode();
          statue = customStatus;
        }
      } else if ("1".equals(maintainStatus)) {
        this.handler = new MaintainingStatusView();
        customStatus = PadStatus.MAINTAINING.getCode();
        statue = customStatus;
      } else if ("1".equals(faultStatus)) {
        this.handler = new ReplacePadStatusView();
        customStatus = PadStatus.FAIL.getCode();
        statue = customStatus;
      } else if ("0".equals(padState)) {
        this.handler = new ReplacePadStatusView();
        customStatus = PadStatus.FAIL.getCode();
        statue = customStatus;
      } else {
        this.handler = new DefaultStatusView();
        customStatus = PadStatus.NORMAL.getCode();
        statue = customStatus;
      }
    }
    LoggerDebug.i("onPadStatus_log", "最终设置的状态:" + statue + "  " + entity.getPadName());

    // Binding happens before the return, so the container is already populated when the caller
    // receives the status.
    if (this.handler != null) {
      this.handler.setDeviceStatus(context, entity, container, callback, connected);
    }

    // Map the status code back to its enum constant; unknown codes fall back to NORMAL
    if (statue == PadStatus.NORMAL.getCode()) {
      return PadStatus.NORMAL;
    } else if (statue == PadStatus.FAIL.getCode()) {
      return PadStatus.FAIL;
    } else if (statue == PadStatus.MAINTAINING.getCode()) {
      return PadStatus.MAINTAINING;
    } else if (statue == PadStatus.PREMAINTAIN.getCode()) {
      return PadStatus.PREMAINTAIN;
    } else if (statue == PadStatus.EXPIRING_SOON.getCode()) {
      return PadStatus.EXPIRING_SOON;
    } else if (statue == PadStatus.EXPIRED.getCode()) {
      return PadStatus.EXPIRED;
    } else if (statue == PadStatus.REPLACING.getCode()) {
      return PadStatus.REPLACING;
    } else if (statue == PadStatus.CUSTOMIED_ING.getCode()) {
      return PadStatus.CUSTOMIED_ING;
    } else if (statue == PadStatus.CUSTOMIED_FAIL.getCode()) {
      return PadStatus.CUSTOMIED_FAIL;
    } else {
      return PadStatus.NORMAL;
    }
  }
}

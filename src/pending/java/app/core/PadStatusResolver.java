/*
 * Picks a display status for a pad entity from its status fields, creates the matching
 * StatusViewBinder, binds it to the given container and returns the status as a DeviceStatus. The
 * chosen binder is kept in the handler field, so getHandler reports the binder from the latest
 * resolveStatus call. The checks run in a fixed priority order, so a pad that is both expired and
 * under maintenance shows as expired.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;

public class PadStatusResolver {
  /**
   * Cleared only after the null-entity check, so a null entity leaves the previous binder in
   * place.
   */
  public StatusViewBinder handler;

  public StatusViewBinder getHandler() {
    return this.handler;
  }

  public DeviceStatus resolveStatus(Context context, PadEntity entity, ViewGroup container, PadResultCallback callback, boolean connected) {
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
        customStatus = DeviceStatus.CUSTOMIED_ING.getCode();
        statue = customStatus;
      } else if (PadStatusUtil.isCode10001(customiedStatus)) {
        this.handler = new ContactServiceBinder();
        customStatus = DeviceStatus.CUSTOMIED_FAIL.getCode();
        statue = customStatus;
      } else if (playring) {
        this.handler = new DeviceReplacingStatus();
        customStatus = DeviceStatus.REPLACING.getCode();
        statue = customStatus;
      } else if ("1".equals(expireFlag)) {
        this.handler = new ExpiredStatusView();
        customStatus = DeviceStatus.EXPIRED.getCode();
        statue = customStatus;
      } else if ((prepare && "1".equals(maintStatus)) != false) {
        this.handler = new PreMaintainPresenter2();
        customStatus = DeviceStatus.PREMAINTAIN.getCode();
        statue = customStatus;
      } else if ("1".equals(tooLate)) {
        if (!"2".equals(entity.getPadGrantStatus())) {
          this.handler = new DefaultStatusView();
          customStatus = DeviceStatus.EXPIRING_SOON.getCode();
          statue = customStatus;
        } else if ("1".equals(maintainStatus)) {
          this.handler = new MaintainingStatusView();
          customStatus = DeviceStatus.MAINTAINING.getCode();
          statue = customStatus;
        } else if ("1".equals(faultStatus)) {
          this.handler = new ReplacePadStatusView();
          customStatus = DeviceStatus.FAIL.getCode();
          statue = customStatus;
        } else if ("0".equals(padState)) {
          this.handler = new ReplacePadStatusView();
          customStatus = DeviceStatus.FAIL.getCode();
          statue = customStatus;
        } else {
          this.handler = new DefaultStatusView();
          customStatus = DeviceStatus.EXPIRING_SOON.getCode();
          statue = customStatus;
        }
      } else if ("1".equals(maintainStatus)) {
        this.handler = new MaintainingStatusView();
        customStatus = DeviceStatus.MAINTAINING.getCode();
        statue = customStatus;
      } else if ("1".equals(faultStatus)) {
        this.handler = new ReplacePadStatusView();
        customStatus = DeviceStatus.FAIL.getCode();
        statue = customStatus;
      } else if ("0".equals(padState)) {
        this.handler = new ReplacePadStatusView();
        customStatus = DeviceStatus.FAIL.getCode();
        statue = customStatus;
      } else {
        this.handler = new DefaultStatusView();
        customStatus = DeviceStatus.NORMAL.getCode();
        statue = customStatus;
      }
    }
    LoggerDebug.i("onPadStatus_log", "最终设置的状态:" + statue + "  " + entity.getPadName());

    // Binding happens before the return, so the container is already populated when the caller
    // receives the status.
    if (this.handler != null) {
      this.handler.bind(context, entity, container, callback, connected);
    }

    // Map the status code back to its enum constant; unknown codes fall back to NORMAL
    if (statue == DeviceStatus.NORMAL.getCode()) {
      return DeviceStatus.NORMAL;
    } else if (statue == DeviceStatus.FAIL.getCode()) {
      return DeviceStatus.FAIL;
    } else if (statue == DeviceStatus.MAINTAINING.getCode()) {
      return DeviceStatus.MAINTAINING;
    } else if (statue == DeviceStatus.PREMAINTAIN.getCode()) {
      return DeviceStatus.PREMAINTAIN;
    } else if (statue == DeviceStatus.EXPIRING_SOON.getCode()) {
      return DeviceStatus.EXPIRING_SOON;
    } else if (statue == DeviceStatus.EXPIRED.getCode()) {
      return DeviceStatus.EXPIRED;
    } else if (statue == DeviceStatus.REPLACING.getCode()) {
      return DeviceStatus.REPLACING;
    } else if (statue == DeviceStatus.CUSTOMIED_ING.getCode()) {
      return DeviceStatus.CUSTOMIED_ING;
    } else if (statue == DeviceStatus.CUSTOMIED_FAIL.getCode()) {
      return DeviceStatus.CUSTOMIED_FAIL;
    } else {
      return DeviceStatus.NORMAL;
    }
  }
}

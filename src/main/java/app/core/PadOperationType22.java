/*
 * Handles one device operation: it marks the GPS-modify beginner task as completed for the current
 * activity, then routes to the map home screen with the device's pad code as padCodes.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.android.basecomp.bean.BeginnerTaskCode;
import com.brivitor.databaseapi.pad.entity.PadEntity;

public class PadOperationType22 implements DeviceOperation {
    @Override
    public void operation(Context context, Activity currentActivity, PadEntity data, OperationCallback callback) {
        WelfareTaskManager.INSTANCE.completeTask(currentActivity, BeginnerTaskCode.VIEW_GPS_MODIFY.getCode());
        Router.getInstance().build("/map_layer/map_home")
                .withString("padCodes", data.getPadCode())
                .navigation();
    }
}

/*
 * Operation 4 of a pad's menu: opens the upload screen for this one pad (its code and name go
 * along as the route's pad_code and pad_name).
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.brivitor.databaseapi.pad.entity.PadEntity;

public class UploadPadOperation implements DeviceOperation {

    @Override
    public void operation(Context context, Activity activity, PadEntity pad, OperationCallback callback) {
        Router.getInstance().build("/app_layer/upload")
                .withString("pad_code", pad.getPadCode())
                .withString("pad_name", pad.getPadName())
                .navigation(activity);
    }
}

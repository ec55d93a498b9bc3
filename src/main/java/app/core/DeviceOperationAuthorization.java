/*
 * Operation 6 of a pad's menu: opens the authorization process of this pad (route
 * /pad_layer/authorization_process with its pad_code).
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.brivitor.databaseapi.pad.entity.PadEntity;

public class DeviceOperationAuthorization implements DeviceOperation {

    @Override
    public void operation(Context context, Activity activity, PadEntity pad, OperationCallback callback) {
        Router.getInstance().build("/pad_layer/authorization_process")
                .withString("pad_code", pad.getPadCode())
                .navigation(activity);
    }
}

/*
 * Device operation that ignores the pad and the callback and opens the batch control pad list
 * route with ope_type 13 and request code 103.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.brivitor.databaseapi.pad.entity.PadEntity;

public class BatchControlOperation implements DeviceOperation {
    @Override
    public void operation(Context context, Activity activity, PadEntity padEntity, OperationCallback callback) {
        Router.getInstance().build("/pad_layer/batch_control_pad_list").
                withInt("ope_type",13)
                .navigation(activity, 103);
    }


}

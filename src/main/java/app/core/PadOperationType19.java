/*
 * Operation 19 of a pad's menu: one-key new phone. Opens the pad function screen with operator 1
 * for this pad, as the tools grid does for the chosen pads.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.deviceapi.bean.PadFuntionPageParam;

public class PadOperationType19 implements DeviceOperation {

    @Override
    public void operation(Context context, Activity activity, PadEntity pad, OperationCallback callback) {
        PadFuntionPageParam param = new PadFuntionPageParam();
        param.setOperator(1);
        Router.getInstance().build("/pad_layer/pad_function_home")
                .withSerializable("pad_fun_page_param", param)
                .withSerializable("pad_machine", ChoosePadFactory.padToChoose(pad, 0))
                .navigation(activity);
    }
}

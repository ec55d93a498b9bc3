/*
 * Operation 16 of a pad's menu: copies the pad's code to the clipboard and says so.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;

public class PadCodeCopier implements DeviceOperation {

    @Override
    public void operation(Context context, Activity activity, PadEntity pad, OperationCallback callback) {
        ClipboardUtils.copyText(context, pad.getPadCode(), context.getString(R.string.device_pad_code_copied));
    }
}

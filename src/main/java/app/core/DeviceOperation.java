package app.core;

import android.app.Activity;
import android.content.Context;

import com.brivitor.databaseapi.pad.entity.PadEntity;

/**
 * One operation on a cloud phone, started from its operation menu; the outcome goes to the
 * callback.
 */
public interface DeviceOperation {
    void operation(Context context, Activity activity, PadEntity pad, OperationCallback callback);
}

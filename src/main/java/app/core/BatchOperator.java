/*
 * One batch operation of the batch list (BatchControlActivity) on the chosen pads; it reports to
 * the list through its BatchOperateListener. BatchOperateHelper picks the operator by operation type.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.brivitor.device.bean.OpeExtData;

import java.util.List;

public interface BatchOperator {
    void execute(Context context, Activity activity, List pads, OpeExtData extData, BatchOperateListener statusListener);
}

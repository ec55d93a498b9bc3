/*
 * Starts the batch list's operation (BatchControlActivity) on the chosen pads, by operation type
 * (OpeTypeUtil): restart one phone after another (PadBatchRestartOperator), root on or off with the
 * root state the list chose (RootOperationHelper), or, for the one-key new phone and replace
 * pickers, store the chosen phones for the screen that opened the list (BatchNewPadOperator).
 * Each reports back to the list through its StatusListener. Reset, upload and install have no
 * operator in the tree: for them nothing starts.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.brivitor.device.bean.OpeExtData;

import java.util.List;

public class BatchOperateHelper {

    public static void start(Context context, Activity activity, int opeType, List pads, int rootState, OpeExtData extData, StatusListener listener) {
        if (OpeTypeUtil.isReboot(opeType)) {
            new PadBatchRestartOperator().execute(context, activity, pads, extData, listener);
        } else if (OpeTypeUtil.isRoot(opeType)) {
            new RootOperationHelper().switchRoot(context, activity, pads, rootState, listener);
        } else if (OpeTypeUtil.isNewPad(opeType) || OpeTypeUtil.isReplace(opeType)) {
            new BatchNewPadOperator().execute(context, activity, pads, extData, listener);
        }
    }
}

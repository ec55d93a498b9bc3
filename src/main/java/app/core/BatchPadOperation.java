/*
 * Starts a navigation that depends on whether a pad entity is given.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.brivitor.databaseapi.pad.entity.PadEntity;

import java.util.ArrayList;

public class BatchPadOperation implements DeviceOperation {
    @Override
    public void operation(Context context, Activity activity, PadEntity padEntity, OperationCallback operationCallback) {
        // With no entity, opens the batch control pad list with ope_type 12 and request code 103.
        if (padEntity == null) {
            Router.getInstance().build("/pad_layer/batch_control_pad_list")
                    .withInt("ope_type", 12).navigation(activity, 103);
        } else {
            ArrayList<String> padIds = new ArrayList<>();
            padIds.add(padEntity.getPadId());
            // Only the user pad id list is passed on, as "pads" to the group move path, with
            // request code 405.
            ArrayList<String> userPadIds = new ArrayList<>();
            userPadIds.add(padEntity.getUserPadId());
            Router.getInstance()
                    .build("/pad_layer/pad_group_move")
                    .withStringArrayList("pads", userPadIds)
                    .navigation(activity, 405);
        }
    }

}

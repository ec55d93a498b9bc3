/*
 * Opens the diamond redeem page for a pad. If the pad's simulation type marks a Tiktok channel, it
 * shows a toast instead and returns without calling back.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;

public class DiamondRedeemOperation implements DeviceOperation {

    @Override
    public void operation(Context context, Activity activity, PadEntity currentPadEntity, OperationCallback cb) {
        if (PadStatusUtil.isTiktokChannel(currentPadEntity.getSimulationType())) {
            ToastUtil.showShortToast(context.getString(R.string.basecomp_not_sapphire_for_customied));
            return;
        }
        Router.getInstance().build("/app_layer/diamond_redeem")
                .navigation(activity);
        // Reports result 7 with code 0 and an empty message, after navigation has been started.
        if (cb != null) {
            cb.onResult(7, 0, "");
        }
    }
}

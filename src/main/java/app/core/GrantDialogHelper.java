/*
 * Shows a centered dialog that the user cannot cancel, asking whether to grant control through the
 * given SDK manager. Any earlier dialog is dismissed first, and errors from that dismiss are
 * ignored. The two buttons call PlaySdkControlHelper.grantControl with true or false and then
 * dismiss. The dialog field is replaced on every call, so each click handler dismisses whichever
 * dialog the field holds at click time, which is the newest one.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;
import com.brivitor.device.R;

/**
 * 放权弹框
 */

public class GrantDialogHelper {
    public CommonDialog dialog;
    public void showGrantDialog(Context context, PlayMCISdkManagerV2 sdkManager) {
        Dialog current = dialog;
        if (current != null) {
            try {
                current.dismiss();
            } catch (Exception e) {

            }
        }
        // setCancelable(false) means the back key cannot close the dialog, so one of the two
        // buttons must be used.
        dialog = new CommonDialog.CommonDialogBuilder(context)
                .setLayout(R.layout.dialog_grant)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(R.id.tv_sure_grant_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PlaySdkControlHelper.grantControl(sdkManager, true);
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_cancel_grant, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        PlaySdkControlHelper.grantControl(sdkManager, false);
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }
}

/*
 * The add, rename and remove group dialogs that PadGroupManager shows (the same layouts as
 * PadGroupManagerActivity's): add and rename ask for a name and refuse an empty one; each button
 * closes the dialog and reports to the callback.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brivitor.device.R;

public class GroupDialogHelper {

    public void showAddGroupDialog(Context context, GroupDialogCallback callback) {
        showNameDialog(context, null, callback, true);
    }

    public void showRenameGroupDialog(Context context, GroupDialogCallback callback) {
        showNameDialog(context, context.getResources().getString(R.string.basecomp_pad_group_rename_title), callback, false);
    }

    public void showRemoveGroupDialog(Context context, GroupDialogCallback callback) {
        final CommonDialog[] dialog = new CommonDialog[1];
        dialog[0] = new CommonDialog.CommonDialogBuilder(context)
                .setLayout(R.layout.dialog_remove_pad_group)
                .setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8))
                .setCancelable(false)
                .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog[0].dismiss();
                        callback.onRemoveConfirmed(false);
                    }
                })
                .setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog[0].dismiss();
                        callback.onRemoveConfirmed(true);
                    }
                }).show();
    }

    public void showNameDialog(Context context, String title, GroupDialogCallback callback, boolean add) {
        final CommonDialog[] dialog = new CommonDialog[1];
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context)
                .setLayout(R.layout.dialog_add_pad_group)
                .setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8))
                .setCancelable(false);
        if (title != null) {
            builder.setText(R.id.tv_title, title);
        }
        dialog[0] = builder
                .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog[0].dismiss();
                        if (add) {
                            callback.onAddConfirmed(false, null);
                        } else {
                            callback.onRenameConfirmed(false, null);
                        }
                    }
                })
                .setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = ((EditText) dialog[0].getView(R.id.et_group_name)).getText() + "";
                        if (StringUtils.isEmpty(name)) {
                            Toast.makeText(context, context.getResources().getString(R.string.rename_not_input_tip), Toast.LENGTH_LONG).show();
                            return;
                        }
                        dialog[0].dismiss();
                        if (add) {
                            callback.onAddConfirmed(true, name);
                        } else {
                            callback.onRenameConfirmed(true, name);
                        }
                    }
                }).show();
    }
}

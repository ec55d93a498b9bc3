/*
 * Dialog fragment that shows a Dialog built elsewhere. The caller must assign the public dialog
 * field before the fragment is shown. The field is cleared when the view is destroyed, so a
 * recreated fragment has no dialog to return.
 */
package com.qw.curtain.lib;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class GuideDialogFragment extends DialogFragment {
    public Dialog dialog;
    public int dialogStyle = 0;
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no dialog set, creation fails at once instead of letting the base class build a
        // default one.
        if (dialog == null || dialog.getContext() == null){
            throw new IllegalStateException("Dialog can not be null");
        }
        return  dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            dialog =null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from the normal show path is caught and not rethrown; the manager call
        // chain in the catch block runs instead.
        try {
            super.show(manager, tag);
        }catch (Exception e){
            //处理已经加入的错误
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }
}

/*
 * Callback given a dialog's holder, the clicked view and the RDialog.
 */
package app.core;

import android.view.View;

import com.android.baselibrary.widget.mdialog.RDialog;

public interface DialogClickListener {
    void onDialogView(DialogHolder holder, View view, RDialog dialog);
}

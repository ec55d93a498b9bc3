/*
 * Holder of an RDialog's content view, handed to its ViewBinder and click listeners.
 */
package app.core;

import android.view.View;

import com.android.baselibrary.widget.mdialog.RDialog;

public class DialogHolder {

    public final View rootView;
    public final RDialog dialog;

    public DialogHolder(View rootView, RDialog dialog) {
        this.rootView = rootView;
        this.dialog = dialog;
    }
}

/*
 * Concrete BaseDialogFragment whose hooks all delegate to an RController. Layout, size, gravity,
 * dim, animation, key handling and the dismiss callback therefore come from that one object. The
 * controller is kept in saved state and replaced on recreation. initView wires the
 * dismiss-on-click views and then lets the controller bind its own view.
 */
package com.android.baselibrary.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.core.DialogCallback;
import app.core.DialogViewHolder;

public class FragmentDialog extends BaseDialogFragment {

    public RController controller = new RController();

    @Override
    public int getLayoutId() {
        return controller.getLayoutId();
    }

    @Override
    public DialogInterface.OnKeyListener getKeyListener() {
        return controller.getKeyListener();
    }

    @Override
    public boolean shouldCancelOnTouchOutside() {
        return controller.isCancelableOutside();
    }

    public DialogCallback getCallback() {
        return controller.getDialogCallback();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This clears dimming on the host activity's window. It is separate from the dialog
        // window's dimAmount, which onStart sets from getDimAmount.
        getActivity().getWindow().setDimAmount(0f);
        if (savedInstanceState != null) {
            // On recreation, the controller restored from saved state replaces the fresh one
            // created when the field was initialized.
            controller = (RController) savedInstanceState.getParcelable("RController");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass runs first, and then the controller's listener, if any, receives the same
        // DialogInterface.
        super.onDismiss(dialog);
        DialogInterface.OnDismissListener listener = controller.getDismissListener();
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("RController", controller);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            manager.q().q(this).i();
            super.show(manager, tag);
        } catch (Exception e) {
            // Failures during show are printed and not rethrown to the caller.
            e.printStackTrace();
        }
    }

    @Override
    public void initView(View view) {
        DialogViewHolder dialogViewHolder = new DialogViewHolder(view, this);
        // A null or empty id array skips binding. Otherwise each listed view is set to dismiss the
        // dialog before the controller's own binding runs.
        if (controller.getDismissViewIds()!=null && controller.getDismissViewIds().length>0){
            for (int id : controller.getDismissViewIds()){
                dialogViewHolder.bindDismissClick(id);
            }
        }
        controller.onBindView();
    }

    @Override
    public int getAnimStyle() {
        return controller.getAnimStyle();
    }

    @Override
    public int getDialogHeight() {
        return controller.getHeight();
    }

    @Override
    public View getCustomView() {
        return controller.getCustomView();
    }

    @Override
    public int getDialogWidth() {
        return controller.getWidth();
    }

    @Override
    public float getDimAmount() {
        return controller.getDimAmount();
    }

    @Override
    public int getGravity() {
        return controller.getGravity();
    }

}

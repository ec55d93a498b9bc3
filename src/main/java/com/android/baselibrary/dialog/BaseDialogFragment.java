/*
 * Abstract dialog fragment whose subclasses supply content and window settings through overridable
 * hooks. onCreateView picks the content view. onCreateDialog drops the title, and onViewCreated
 * applies the outside-touch, animation and key settings to the dialog. onStart sizes and places
 * the window each time the fragment starts. Subclasses must implement getLayoutId, getCustomView
 * and initView, and the other hooks have defaults.
 */
package com.android.baselibrary.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {

    public View contentView;
    public boolean cancelable = true;

    public DialogInterface.OnKeyListener getKeyListener() {
        return null;
    }

    public boolean shouldCancelOnTouchOutside() {
        return true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title is dropped here: the fragment sets the dialog's content before onViewCreated.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A positive layout id is inflated first. A non-null getCustomView result then replaces
        // it, so the custom view wins when both are given. If neither applies, initView receives
        // null and no view is returned.
        if (getLayoutId() > 0) {
            contentView = inflater.inflate(getLayoutId(), container, false);
        }
        if (getCustomView() != null) {
            contentView = getCustomView();
        }
        initView(contentView);

        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // With a transparent window background only the content view's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Only positive pixel sizes are used. Any other value, including MATCH_PARENT (-1) and
            // the default WRAP_CONTENT (-2), ends up as WRAP_CONTENT.
            if (getDialogWidth() > 0) {
                params.width = getDialogWidth();
            } else {
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            if (getDialogHeight() > 0) {
                params.height = getDialogHeight();
            } else {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            params.dimAmount = getDimAmount();
            params.gravity = getGravity();
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(shouldCancelOnTouchOutside());
        // An anim style of 0, which is the default, leaves the window animations unchanged.
        if (dialog.getWindow() != null && getAnimStyle() > 0) {
            dialog.getWindow().setWindowAnimations(getAnimStyle());
        }

        if (getKeyListener() != null) {
            dialog.setOnKeyListener(getKeyListener());
        }
    }

    /**
     * 需要传入自定义layout的情况需要返回-1
     *
     * @return layout的resId
     */
    public abstract int getLayoutId();

    /**
     * 返回自定义view
     */
    public abstract View getCustomView();

    public int getAnimStyle() {
        return 0;
    }

    public abstract void initView(View view);

    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * By default the content behind the dialog is dimmed by 30 percent.
     */
    public float getDimAmount() {
        return 0.3f;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

}

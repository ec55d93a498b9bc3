/*
 * A dialog on a layout: CommonDialogBuilder (or Builder) takes the layout, texts and click
 * listeners by view id, the window background, the width, gravity (fromBottom: a full-width sheet at the bottom), window
 * animation, dismiss and cancel listeners and whether it can be cancelled; create() makes the
 * dialog, build() and show() make it and show it.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class CommonDialog extends Dialog {

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public <T extends View> T getView(int viewId) {
        return findViewById(viewId);
    }

    public <T extends View> T findView(int viewId) {
        return getView(viewId);
    }

    /** The click listener type that Kotlin callers name when they pass a view click to the builder. */
    public interface OnDialogClickListener extends View.OnClickListener {
    }

    public static class CommonDialogBuilder {
        private final Context context;
        private final int themeId;
        private int layoutId;
        private View contentView;
        private boolean cancelable = true;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private Integer height;
        private int gravity = -1;
        private int animationStyle;
        private int backgroundRes;
        private boolean noTitle;
        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnCancelListener cancelListener;
        private final SparseArray<CharSequence> texts = new SparseArray<>();
        private final SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();

        public CommonDialogBuilder(Context context) {
            this(context, 0);
        }

        public CommonDialogBuilder(Context context, int themeId) {
            this.context = context;
            this.themeId = themeId;
        }

        public CommonDialogBuilder layout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public CommonDialogBuilder setLayout(int layoutId) {
            return layout(layoutId);
        }

        public CommonDialogBuilder setLayoutRes(int layoutId) {
            return layout(layoutId);
        }

        public CommonDialogBuilder setLayoutId(int layoutId) {
            return layout(layoutId);
        }

        public CommonDialogBuilder setContentView(int layoutId) {
            return layout(layoutId);
        }

        public CommonDialogBuilder setContentLayout(int layoutId) {
            return layout(layoutId);
        }

        public CommonDialogBuilder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public CommonDialogBuilder setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        public CommonDialogBuilder text(int viewId, CharSequence text) {
            return setText(viewId, text);
        }

        public CommonDialogBuilder onClick(int viewId, View.OnClickListener listener) {
            return setOnClickListener(viewId, listener);
        }

        public CommonDialogBuilder setOnClickListener(int viewId, View.OnClickListener listener) {
            clickListeners.put(viewId, listener);
            return this;
        }

        public CommonDialogBuilder setClickListener(int viewId, View.OnClickListener listener) {
            return setOnClickListener(viewId, listener);
        }

        public CommonDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialogBuilder cancelable(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public CommonDialogBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public CommonDialogBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public CommonDialogBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public CommonDialogBuilder gravity(int gravity) {
            return setGravity(gravity);
        }

        public CommonDialogBuilder gravityCenter() {
            return setGravity(android.view.Gravity.CENTER);
        }

        public CommonDialogBuilder setCenter() {
            return gravityCenter();
        }

        /** The window's background, a drawable resource. */
        public CommonDialogBuilder background(int drawableRes) {
            this.backgroundRes = drawableRes;
            return this;
        }

        public CommonDialogBuilder setBackground(int drawableRes) {
            return background(drawableRes);
        }

        public CommonDialogBuilder setBackgroundRes(int drawableRes) {
            return background(drawableRes);
        }

        public CommonDialogBuilder noTitle() {
            this.noTitle = true;
            return this;
        }

        /** A sheet along the bottom edge, as wide as the screen. */
        public CommonDialogBuilder fromBottom() {
            this.width = WindowManager.LayoutParams.MATCH_PARENT;
            return setGravity(android.view.Gravity.BOTTOM);
        }

        /** The app's plain dialog look: centred on the screen. */
        public CommonDialogBuilder applyStyle() {
            return setGravity(android.view.Gravity.CENTER);
        }

        /** As wide as the screen. */
        public CommonDialogBuilder fullWidth() {
            return setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        }

        public CommonDialogBuilder setFullWidth() {
            return fullWidth();
        }

        public CommonDialogBuilder applyDefaultStyle() {
            return applyStyle();
        }

        /** The platform's dialog enter and exit animation. */
        public CommonDialogBuilder addDefaultAnimation() {
            return setAnimation(android.R.style.Animation_Dialog);
        }

        public CommonDialogBuilder setAnimation(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CommonDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public CommonDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context, themeId);
            if (noTitle) {
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            if (contentView != null) {
                dialog.setContentView(contentView);
            } else {
                dialog.setContentView(layoutId);
            }
            dialog.setCancelable(cancelable);
            dialog.setOnDismissListener(dismissListener);
            dialog.setOnCancelListener(cancelListener);
            for (int i = 0; i < texts.size(); i++) {
                View view = dialog.findViewById(texts.keyAt(i));
                if (view instanceof TextView) {
                    ((TextView) view).setText(texts.valueAt(i));
                }
            }
            for (int i = 0; i < clickListeners.size(); i++) {
                View view = dialog.findViewById(clickListeners.keyAt(i));
                if (view != null) {
                    view.setOnClickListener(clickListeners.valueAt(i));
                }
            }
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                if (height != null) {
                    params.height = height;
                }
                if (gravity != -1) {
                    params.gravity = gravity;
                }
                window.setAttributes(params);
                if (backgroundRes != 0) {
                    window.setBackgroundDrawableResource(backgroundRes);
                }
                if (animationStyle != 0) {
                    window.setWindowAnimations(animationStyle);
                }
            }
            // Shown here: most callers end the chain with create() and never show the dialog
            // themselves (PadExpiredHelper.showTipDialog, the request results' error dialogs).
            dialog.show();
            return dialog;
        }

        public CommonDialog show() {
            return create();
        }

        public CommonDialog build() {
            return show();
        }
    }

    public static class Builder extends CommonDialogBuilder {
        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int themeId) {
            super(context, themeId);
        }
    }
}

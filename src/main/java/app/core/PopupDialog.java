/*
 * A dialog built from a layout. AppDialogBuilder sets the layout, texts, click listeners,
 * visibility, size, gravity, background and animation of the views in it; build makes the dialog
 * and show builds and shows it. getView finds a view of the layout.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PopupDialog extends Dialog {

    private View contentView;

    public PopupDialog(Context context) {
        super(context);
    }

    public PopupDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public View getView(int id) {
        return contentView.findViewById(id);
    }

    public static class AppDialogBuilder {
        private final Context context;
        private int layoutId;
        private boolean cancelable = true;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int gravity = Gravity.CENTER;
        private int animationStyle;
        private int backgroundRes;
        private int themeResId;
        private final List<ViewStep> steps = new ArrayList<>();

        public AppDialogBuilder(Context context) {
            this.context = context;
        }

        public AppDialogBuilder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public AppDialogBuilder setContentLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public AppDialogBuilder setContentView(int layoutId) {
            return setContentLayout(layoutId);
        }

        public AppDialogBuilder setLayout(int layoutId) {
            return setContentLayout(layoutId);
        }

        public AppDialogBuilder setText(int id, CharSequence text) {
            steps.add(root -> ((TextView) root.findViewById(id)).setText(text));
            return this;
        }

        public AppDialogBuilder setVisibility(int id, int visibility) {
            steps.add(root -> root.findViewById(id).setVisibility(visibility));
            return this;
        }

        public AppDialogBuilder setOnClickListener(int id, View.OnClickListener listener) {
            steps.add(root -> root.findViewById(id).setOnClickListener(listener));
            return this;
        }

        public AppDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AppDialogBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public AppDialogBuilder setFullWidth() {
            return setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }

        public AppDialogBuilder fullWidth() {
            return setFullWidth();
        }

        public AppDialogBuilder setGravityBottom() {
            this.gravity = Gravity.BOTTOM;
            return this;
        }

        public AppDialogBuilder fromBottom() {
            return setGravityBottom();
        }

        public AppDialogBuilder setAnimation(int style) {
            this.animationStyle = style;
            return this;
        }

        public AppDialogBuilder setAnimationStyle(int style) {
            return setAnimation(style);
        }

        public AppDialogBuilder setBackground(int drawableRes) {
            this.backgroundRes = drawableRes;
            return this;
        }

        /**
         * The plain style: centred, content width, no animation.
         */
        public AppDialogBuilder setDefaultStyle() {
            gravity = Gravity.CENTER;
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
            animationStyle = 0;
            return this;
        }

        public AppDialogBuilder applyStyle() {
            return this;
        }

        public PopupDialog build() {
            PopupDialog dialog = themeResId == 0 ? new PopupDialog(context) : new PopupDialog(context, themeResId);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.contentView = LayoutInflater.from(context).inflate(layoutId, null);
            if (backgroundRes != 0) {
                dialog.contentView.setBackgroundResource(backgroundRes);
            }
            for (ViewStep step : steps) {
                step.apply(dialog.contentView);
            }
            dialog.setContentView(dialog.contentView);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                params.gravity = gravity;
                window.setAttributes(params);
                if (animationStyle != 0) {
                    window.setWindowAnimations(animationStyle);
                }
            }
            return dialog;
        }

        public PopupDialog show() {
            PopupDialog dialog = build();
            dialog.show();
            return dialog;
        }

        /** Builds and shows the dialog, as show does. */
        public PopupDialog create() {
            return show();
        }
    }

    private interface ViewStep {
        void apply(View root);
    }
}

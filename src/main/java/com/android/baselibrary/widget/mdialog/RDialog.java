/*
 * Dialog fragment built by RDialog.Builder: a layout, its size as a share of the screen, the
 * animation, key and outside-touch settings, and the ids of views whose clicks go to the
 * builder's click listener. The ViewBinder binds the views once the layout is inflated.
 */
package com.android.baselibrary.widget.mdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.Arrays;

import androidx.fragment.app.FragmentManager;

import com.android.baselibrary.dialog.BaseDialogFragment;

import app.core.DialogClickListener;
import app.core.ViewBinder;

public class RDialog extends BaseDialogFragment {

    private FragmentManager fragmentManager;
    private int layoutRes;
    private int width;
    private int height;
    private int animRes;
    private boolean cancelableOutside = true;
    private DialogInterface.OnKeyListener keyListener;
    private int[] clickIds;
    private ViewBinder viewBinder;
    private DialogClickListener dialogClickListener;
    private OnViewClickListener viewClickListener;

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void initView(View view) {
        if (view == null) {
            return;
        }
        final BindViewHolder holder = new BindViewHolder(view, this);
        if (clickIds != null) {
            for (int id : clickIds) {
                View child = view.findViewById(id);
                if (child == null) {
                    continue;
                }
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogClickListener != null) {
                            dialogClickListener.onDialogView(holder, v, RDialog.this);
                        }
                        if (viewClickListener != null) {
                            viewClickListener.onViewClick(holder, v, RDialog.this);
                        }
                    }
                });
            }
        }
        if (viewBinder != null) {
            viewBinder.bindView(holder);
        }
    }

    @Override
    public int getDialogWidth() {
        return width;
    }

    @Override
    public int getDialogHeight() {
        return height;
    }

    @Override
    public int getAnimStyle() {
        return animRes;
    }

    @Override
    public boolean shouldCancelOnTouchOutside() {
        return cancelableOutside;
    }

    @Override
    public DialogInterface.OnKeyListener getKeyListener() {
        return keyListener;
    }

    /**
     * Shows the dialog on the builder's fragment manager.
     */
    public RDialog show() {
        show(fragmentManager, RDialog.class.getSimpleName());
        return this;
    }

    public static class Builder {

        private final RDialog dialog = new RDialog();

        public Builder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            dialog.layoutRes = layoutRes;
            return this;
        }

        public Builder setScreenWidthAspect(Context context, float aspect) {
            dialog.width = (int) (context.getResources().getDisplayMetrics().widthPixels * aspect);
            return this;
        }

        public Builder setScreenHeightAspect(Context context, float aspect) {
            dialog.height = (int) (context.getResources().getDisplayMetrics().heightPixels * aspect);
            return this;
        }

        public Builder setDialogAnimationRes(int animRes) {
            dialog.animRes = animRes;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            dialog.cancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener keyListener) {
            dialog.keyListener = keyListener;
            return this;
        }

        public Builder setOnBindViewListener(ViewBinder viewBinder) {
            dialog.viewBinder = viewBinder;
            return this;
        }

        /**
         * The views with these ids report their clicks to the click listener.
         */
        public Builder addOnClickListener(int... ids) {
            if (dialog.clickIds == null) {
                dialog.clickIds = ids;
            } else if (ids != null) {
                int[] merged = Arrays.copyOf(dialog.clickIds, dialog.clickIds.length + ids.length);
                System.arraycopy(ids, 0, merged, dialog.clickIds.length, ids.length);
                dialog.clickIds = merged;
            }
            return this;
        }

        public Builder addOnClickIds(int... ids) {
            return addOnClickListener(ids);
        }

        public Builder setOnViewClickListener(DialogClickListener listener) {
            dialog.dialogClickListener = listener;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            dialog.viewClickListener = listener;
            return this;
        }

        public RDialog create() {
            return dialog;
        }
    }
}

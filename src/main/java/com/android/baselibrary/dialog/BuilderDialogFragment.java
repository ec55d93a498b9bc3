/*
 * Dialog fragment whose layout, gravity, size and cancelability are held in public fields rather
 * than overridden hooks. The nested Builder writes these into an arguments Bundle. onCreate reads
 * them back through readArguments, preferring saved state, and onSaveInstanceState writes the same
 * keys so the settings survive recreation. onCreateView inflates the layout. onStart then applies
 * the window attributes and binds click listeners that were registered before the view existed.
 * Every dismissal takes the state-loss-tolerant path and clears the queued listeners.
 */
package com.android.baselibrary.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.baselibrary.R;

import app.core.DialogUtils;

public class BuilderDialogFragment extends DialogFragment {

    /** 布局文件ResId */
    public int layoutId;
    /** Dialog的显示位置 */
    public int gravity;
    /** 宽度 */
    public int width;
    /** 高度 */
    public int height;
    /** 布局内容控件 */
    public View contentView;
    /** 传递至弹窗的参数集合 */
    public Bundle arguments;
    /** 是否能通过Back或触摸弹窗外部区域消失 **/
    public boolean cancellable = true;
    /** Fragment 弹窗本身 **/
    public Dialog dialog = null;
    /** 格式为 <Int ViewId, OnClickListener listener> **/
    public SparseArray clickListeners = new SparseArray();
    public View.OnClickListener defaultClickListener = null;

    /**
     * Plain dismiss is routed to the state-loss-allowing variant, so it can be called after the
     * host has saved its state.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Any exception from the superclass is swallowed, so the listener cleanup below still
        // runs.
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {}
        //clear all
        clickListeners.clear();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before onCreateView, so layoutId and the other fields are filled in before
        // inflation.
        readArguments(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        contentView = inflater.inflate(layoutId, container, false);
        dialog = getDialog();
        return contentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The reference is dropped after detaching, so the fragment no longer keeps the old
        // Dialog.
        DialogUtils.recycleFragmentMessages(this);
        dialog = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        //数据备份
        outState.putInt("layoutId", layoutId);
        outState.putInt("gravity", gravity);
        outState.putInt("width", width);
        outState.putInt("height", height);
        // These keys match the ones readArguments reads and Builder.build writes, so a recreated
        // fragment gets the same settings back. The nested arguments Bundle is stored as-is and
        // may be null.
        outState.putBundle("arguments", arguments);
        outState.putBoolean("cancellable", cancellable);
    }

    @Override
    public void onStart() {
        super.onStart();

        //设置Dialog显示位置与大小
        applyWindowAttributes();
        // dialog is normally set in onCreateView. This covers the case where getDialog was still
        // null at that point.
        if (dialog == null) {
            dialog = getDialog();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        try {
            // 已添加、正在移除或同tag的Fragment已存在时不再添加
            if (isAdded() || isRemoving() || manager.findFragmentByTag(tag) != null) {
                return;
            }
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
            manager.executePendingTransactions(); //立即执行
        } catch (Exception e) {
            // Failures during the transaction are printed and not rethrown, so show never throws
            // to its caller.
            e.printStackTrace();
        }
    }

    /** The arguments Bundle the Builder was given (setArguments). */
    public Bundle getBundle() {
        return arguments;
    }

    /**
     * 读取输入参数
     */
    public final void readArguments(Bundle savedInstanceState) {
        // Saved state takes priority over the fragment arguments. Both use the same keys, so
        // either source restores the full configuration. If neither is present, the fields keep
        // their current values.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        if (savedInstanceState == null) {
            return;
        }
        //恢复数据
        layoutId = savedInstanceState.getInt("layoutId");
        // Missing keys fall back to NO_GRAVITY, 0 for each size and true for cancellable.
        // applyWindowAttributes later turns NO_GRAVITY into CENTER and 0 into WRAP_CONTENT.
        gravity = savedInstanceState.getInt("gravity", Gravity.NO_GRAVITY);
        width = savedInstanceState.getInt("width", 0);
        height = savedInstanceState.getInt("height", 0);
        arguments =  savedInstanceState.getBundle("arguments");
        cancellable = savedInstanceState.getBoolean("cancellable", true);
    }

    /**
     * 在Dialog视图内绑定View的事件
     * @param viewId View控件Id
     * @param listener OnClickListener 监听器
     */
    public void bindClickListener(int viewId, View.OnClickListener listener) {
        // Until the view exists, the listener is queued in clickListeners, keyed by view id, and a
        // later call with the same id replaces the queued one. Once the view exists, the listener
        // is attached directly. An id not found in contentView is ignored.
        if (contentView == null) {
            //storage
            clickListeners.put(viewId, listener);
            return;
        }
        View view = contentView.findViewById(viewId);
        if (view == null) {
            return;
        }
        view.setOnClickListener(listener);
    }

    /**
     * 绑定已保存的点击事件Listener
     */
    public final void bindPendingClickListeners() {
        // Each queued entry goes back through bindClickListener, which now finds contentView set
        // and attaches the listener directly. The queue is not emptied here, so it is replayed on
        // every start until a dismiss clears it.
        for (int i=0; i<clickListeners.size(); ++i) {
            int viewId = clickListeners.keyAt(i);
            View.OnClickListener listener = (View.OnClickListener)clickListeners.valueAt(i);
            bindClickListener(viewId, listener);
        }
    }

    /**
     * 设置窗口属性，显示位置，宽度，高度
     */
    public final void applyWindowAttributes() {
        if (getDialog() == null) {
            return;
        }
        if (getDialog().getWindow() == null) {
            return;
        }
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow == null) {
            return;
        }
        //设置Dialog显示位置与大小
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Example: gravity BOTTOM, width 0 and height 600 give window gravity BOTTOM, width
        // WRAP_CONTENT, height 600 px, and the bottom animation style below. Only 0 is remapped,
        // so MATCH_PARENT (-1) passes through unchanged.
        params.gravity = this.gravity == Gravity.NO_GRAVITY ? Gravity.CENTER : this.gravity;
        params.width = this.width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : this.width;
        params.height = this.height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : this.height;
        dialogWindow.setAttributes(params);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //set animation
        if (this.gravity == Gravity.BOTTOM) {
            dialogWindow.setWindowAnimations(R.style.base_style_anim_dialog_bottom);
        }
        //bind methods
        setCancelable(cancellable);
        // This runs from onStart, after onCreateView has set contentView, so the queued listeners
        // attach immediately. setCancelable above applies the stored cancellable flag on every
        // start.
        bindPendingClickListeners();
    }

    /**
     * Builder的意图是能够创建一个通用的Dialog对象，用于显示Dialog
     */
    public static class Builder {
        /** 布局文件ResId */
        public int layoutId;
        /** Dialog的显示位置 */
        public int gravity;
        /** 宽度 */
        public int width;
        /** 高度 */
        public int height;
        /** 目标fragment的类型 */
        public Class fragmentClass;
        /** 传递至弹窗的参数集合 */
        public Bundle arguments = null;
        /** 是否能通过Back或触摸弹窗外部区域消失 **/
        public boolean cancellable = true;

        /**
         * 创建一个BuilderDialogFragment
         * @return BuilderDialogFragment
         */
        public BuilderDialogFragment build() {
            //这里一定要是BuilderDialogFragment的子类
            if (fragmentClass == null) {
                // Without a class there is nothing to instantiate, so build fails at once.
                throw new IllegalArgumentException("BuilderDialogFragment: subclass must not be null!");
            }

            BuilderDialogFragment fragment = null;
            // newInstance needs an accessible no-argument constructor. A class that is not a
            // BuilderDialogFragment fails the cast with a ClassCastException, which is not caught
            // here.
            try {
                //通过反射获得子类实例
                fragment = (BuilderDialogFragment) fragmentClass.newInstance();
                // Builder fields are stored under the keys readArguments reads. They only reach
                // the window when the fragment starts.
                Bundle bundleData = new Bundle();
                bundleData.putInt("layoutId", layoutId);
                bundleData.putInt("gravity", gravity);
                bundleData.putInt("width", width);
                bundleData.putInt("height", height);
                bundleData.putBundle("arguments", arguments);
                bundleData.putBoolean("cancellable", cancellable);
                fragment.setArguments(bundleData);
                //返回fragment
                return fragment;
            } catch (IllegalAccessException e) {
                // Reflection failures are only printed. Control then falls through to the
                // exception at the end, so build never returns null.
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }
            //如果前面的代码顺利执行，那么这里不会被执行
            throw new NullPointerException("BuilderDialogFragment: Instantiate fragment instance failed.");
        }

        /**
         * 添加额外参数到BuilderDialogFragment，其ID为"arguments"
         * @param arguments 额外参数
         * @return Builder
         */
        public Builder setArguments(Bundle arguments) {
            this.arguments = arguments;
            return this;
        }

        /**
         * 设置Dialog是否能取消
         * @param cancellable 能取消
         * @return Builder
         */
        public Builder setCancelable(boolean cancellable) {
            // Stored only in the arguments. applyWindowAttributes later passes it to
            // setCancelable.
            this.cancellable = cancellable;
            return this;
        }

        /**
         * 设置弹窗显示位置
         * @param gravity 弹窗显示位置，例如: Gravity.Center
         * @return Builder
         */
        public Builder setGravity(int gravity) {
            // Gravity.BOTTOM also selects the bottom animation style. A value of 0 means
            // NO_GRAVITY and is shown centered.
            this.gravity = gravity;
            return this;
        }

        /**
         * 设置弹窗高度
         * @param height 0等价于WRAP_CONTENT
         * @return Builder
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * 设置弹窗布局
         * @param layout 布局文件
         * @return Builder
         */
        public Builder setLayoutId(int layout) {
            this.layoutId = layout;
            return this;
        }

        /**
         * 设置弹窗宽度
         * @param width 0等价于WRAP_CONTENT
         * @return Builder
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * 设置弹窗实现类
         * @param subFragment 弹窗实现
         * @return 弹窗Builder
         */
        public Builder setFragmentClass(Class subFragment) {
            this.fragmentClass = subFragment;
            return this;
        }
    }
}

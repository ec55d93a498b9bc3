/*
 * Base fragment with the same helpers as the activity base: toasts, a repeated-tap guard, keyboard
 * control, and View or RecyclerView skeletons that report hides through onSkeletonHideo. It keeps
 * the attaching activity as a fallback context and calls the subclass's initView from
 * onActivityCreated. Unlike the activity version, its toast and keyboard calls run on the caller's
 * thread. FragmentHandler only holds a weak fragment reference for subclasses to read.
 */
package com.android.baselibrary.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.R;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import java.lang.ref.WeakReference;

import app.core.AppLogger;

public abstract class BaseFragment extends Fragment {
    ViewSkeletonScreen viewSkeletonScreenView;
    RecyclerViewSkeletonScreen viewSkeletonScreenRec;

    public abstract void initView();

    public void longToast(String toastText) {
        // No exception handling here; toastShort and toastLong are the variants that log failures
        // instead.
        Toast.makeText(getContext(), toastText, Toast.LENGTH_LONG).show();
    }

    public void shortToast(String toastText) {
        Toast.makeText(getContext(), toastText, Toast.LENGTH_SHORT).show();
    }

    public void toastShort(String toastText) {
        // Runs on the calling thread, unlike the activity version, and logs any exception from
        // creating or showing the toast.
        try {
            Toast.makeText(getContext(), toastText, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            AppLogger.error("error:" + e);
        }
    }

    public void toastLong(String toastText) {
        try {
            Toast.makeText(getContext(), toastText, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            AppLogger.error("error:" + e);
        }
    }

    /**
     * Empty hook for subclasses to override.
     */
    public void onExit(boolean isExit, int pos) {
    }


    /**
     * 最近一次点击的时间
     */
    private long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * Same 500 ms rule as the activity: true when the previous call was under 500 ms ago, with the
     * time recorded on every call.
     */
    public boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean isFast = false;
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            isFast = true;
        }
        lastClickTime = curClickTime;
        return isFast;
    }

    /**
     * Shares lastClickTime with the no-argument version, so a call to either counts as the
     * previous tap for both. With a limit of 1000 and calls 700 ms apart, this returns true.
     */
    public boolean isFastClick(int MIN_CLICK_DELAY_TIME) {
        long curClickTime = System.currentTimeMillis();
        boolean isFast = false;
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            isFast = true;
        }
        lastClickTime = curClickTime;
        return isFast;
    }

    /**
     * Set only in onAttach(Activity), to the attaching activity.
     */
    protected Context mContext;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public Context getContext() {
        // Prefers the framework context and falls back to the stored activity once the fragment
        // has none; the result is null if onAttach(Activity) never ran.
        if (super.getContext() != null) {
            return super.getContext();
        } else {
            return mContext;
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs once the host activity has finished onCreate, so subclasses can reach
        // their views there.
        initView();
    }


    public void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }


    public static abstract class FragmentHandler extends Handler {
        /**
         * Weak, so a queued message does not keep the fragment alive; subclasses read it through
         * getRef and check for null themselves.
         */
        public final WeakReference fragmentRef;

        public FragmentHandler(Fragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        public WeakReference getRef() {
            return this.fragmentRef;
        }

        @Override
        public void handleMessage(Message msg) {
            // Adds nothing to the base Handler; subclasses supply the handling.
            super.handleMessage(msg);
        }
    }

    public void setKeyboardStatus(boolean isShow, EditText editText) {
        // Without an attached activity there is no system service to ask, so the call does
        // nothing.
        if (getActivity() != null) {
            if (isShow) {
                editText.requestFocus();
                editText.setFocusableInTouchMode(true);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 2);
            } else {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }

    }

    public void showLoadingBySkeleton(View view, int layout, boolean shimmerState) {
        if (viewSkeletonScreenView != null) {
            viewSkeletonScreenView.hide();
        }

        // Any earlier View skeleton was hidden above; this one replaces it in the field.
        viewSkeletonScreenView = Skeleton.bind(view)
                .shimmer(shimmerState)
                .color(R.color.shem_load_light)
                .load(layout)
                .show();

    }

    public void loadingBySkeletonHide(View view) {
        if (viewSkeletonScreenView != null) {
            viewSkeletonScreenView.hide();
            // The view argument is ignored; 2 tells onSkeletonHideo that a View skeleton was
            // hidden.
            onSkeletonHideo(2);
        }
    }

    public void showLoadingBySkeleton(RecyclerView recyclerView, int layout, boolean shimmerState) {
        if (viewSkeletonScreenRec != null) {
            viewSkeletonScreenRec.hide();
        }
        // Shows 10 placeholder rows over the list's current adapter until hidden.
        viewSkeletonScreenRec = Skeleton.bind(recyclerView)
                .adapter(recyclerView.getAdapter())
                .count(10)// 骨架数量
                .color(R.color.shem_load_light)
                .shimmer(shimmerState)
                .load(layout)
                .show();


    }

    public void loadingBySkeletonHide(RecyclerView recyclerView) {
        if (viewSkeletonScreenRec != null) {
            viewSkeletonScreenRec.hide();
            viewSkeletonScreenRec = null;
            // 1 tells onSkeletonHideo that the RecyclerView skeleton was hidden.
            onSkeletonHideo(1);
        }
    }

    public void showLoadingBySkeleton(RecyclerView recyclerView, int layout, int count, boolean shimmerState) {
        if (viewSkeletonScreenRec != null) {
            viewSkeletonScreenRec.hide();
        }
        viewSkeletonScreenRec = Skeleton.bind(recyclerView)
                .adapter(recyclerView.getAdapter())
                .count(count)// 骨架数量
                .color(R.color.shem_load_light)
                .shimmer(shimmerState)
                .load(layout)
                .show();


    }

    /**
     * Empty hook run after each hide: 1 means the list skeleton, 2 the View one.
     */
    public void onSkeletonHideo(int type) {

    }
}

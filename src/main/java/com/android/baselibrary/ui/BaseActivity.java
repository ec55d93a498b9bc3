/*
 * Base activity for subclasses to extend. In onCreate it optionally goes full screen and registers
 * with ActivityStackManager, and it unregisters in onDestroy and hides the keyboard on every
 * pause. It also offers toast helpers, a repeated-tap guard, a weak-referencing Handler that
 * forwards messages to the handleMessage hook, and skeleton placeholders for a View or a
 * RecyclerView. Each skeleton kind lives in one field, so showing a new one first hides the old
 * one.
 */
package com.android.baselibrary.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.R;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import app.core.ActivityStackManager;
import app.core.ActivityStateUtils;
import app.core.AppLogger;
import app.core.DefaultScene;
import app.core.SceneProvider;
import app.core.StatusBarUtils;

public abstract class BaseActivity extends AppCompatActivity implements  SceneProvider {
    /**
     * Skeleton last shown over a plain View. It is replaced on each show but never reset to null,
     * so a second hide call hides it and fires the hook again.
     */
    ViewSkeletonScreen viewSkeletonScreenView;
    /**
     * Skeleton last shown over a RecyclerView, kept the same way as the View one.
     */
    RecyclerViewSkeletonScreen viewSkeletonScreenRec;

    /**
     * 是否全屏
     */
    public abstract boolean isFull();

    /**
     * 长Toast
     */
    public final void showLongToast(String content) {
        // Uses the application context, so it does not depend on this activity still being alive;
        // toastLong posts this call to the main thread.
        Toast.makeText(getApplicationContext(), content, Toast.LENGTH_LONG).show();
    }


    @NonNull
    @Override
    public Class<? extends SceneProvider> currentScene() {
        return DefaultScene.class;
    }

    @Override
    public List<Class<? extends SceneProvider>> currentScenes() {
        // No extra scenes by default; the returned list is immutable.
        return Collections.emptyList();
    }

    /**
     * 短Toast
     */
    public final void showShortToast(String content) {
        Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT).show();
    }

    public View getViewById(int id) {
        return findViewById(id);
    }

    /**
     * Empty hook run after a skeleton is hidden: 1 means the RecyclerView skeleton, 2 the View
     * one.
     */
    public void onSkeletonHideo(int type) {
    }


    /**
     * 最近一次点击的时间
     */
    private long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * Returns true when less than 500 ms passed since the previous call, and records the time on
     * every call, fast or not. The first call compares against 0 and returns false. With calls at
     * t, t+400 and t+800 ms, the second and third both return true, because each is measured from
     * the one before.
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
     * 通知数据
     */
    public void notifyGetData(boolean statusOK) {

    }

    public static class ActivityHandler extends Handler {
        /**
         * Weak, so a message waiting in the queue does not keep a finished activity from being
         * collected.
         */
        public final WeakReference activityRef;

        public ActivityHandler(BaseActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Forwards only while the activity is still referenced and ActivityStateUtils counts
            // it alive; otherwise the message is dropped.
            if (ActivityStateUtils.isActivityAlive((Activity) activityRef.get())) {
                ((BaseActivity) activityRef.get()).handleMessage(msg);
            }
        }
    }

    /**
     * 处理消息队列
     */
    public void handleMessage(@NonNull Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so full screen is set before a subclass that calls super
        // first goes on to set its layout.
        if (isFull()) { //需要全屏
            AppLogger.log("全屏");
            setFullScreen();
        }
        super.onCreate(savedInstanceState);
        // Paired with the remove in onDestroy, so each instance stays on the shared stack until it
        // is destroyed.
        ActivityStackManager.getInstance().push(this);
        AppLogger.log("当前Activity:" + this.getClass().getName() + "  " + this.getClass().getSimpleName());

    }


    public void setFullScreen() {
        StatusBarUtils.setFullScreen(this);
    }

    public void longToast(String toastText) {
        try {
            // Uses the activity context and logs any exception from building or showing the toast
            // instead of throwing it.
            Toast.makeText(this, toastText, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            AppLogger.error("error:" + e);
        }

    }

    public void shortToast(String toastText) {
        try {
            Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            AppLogger.error("error:" + e);
        }
    }


    public void toastShort(String toastText) {
        // Posts to the main looper, so this may be called from a worker thread; the toast appears
        // after this method returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            showShortToast(toastText);
        });
    }

    public void toastLong(String toastText) {
        new Handler(Looper.getMainLooper()).post(() -> {
            showLongToast(toastText);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().remove(this);
    }


    public void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }


    /**
     * 显示或隐藏软键盘
     */
    public void setKeyboardStatus(boolean isShow, EditText editText) {
        if (isShow) {
            try {
                editText.requestFocus();
                editText.setFocusableInTouchMode(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 2);
            } catch (Exception e) {
                AppLogger.error("error：" + e);
            }
        } else {
            // Hides using the decor view's window token, so editText is not read here and may be
            // null, as onPause passes.
            try {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            } catch (Exception e) {
                AppLogger.error("error：" + e);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setKeyboardStatus(false, null);
    }

    public void showLoadingBySkeleton(View view, int layout, boolean shimmerState) {
        // Hide any earlier View skeleton first so two are never left stacked.
        if (viewSkeletonScreenView != null) {
            viewSkeletonScreenView.hide();
        }
        // A null view only hides the old skeleton, and the field keeps pointing at it.
        if (view == null) return;
        viewSkeletonScreenView = Skeleton.bind(view)
                .shimmer(shimmerState)
                .color(R.color.shem_load_light)
                .load(layout)
                .show();

    }

    public void loadingBySkeletonHide(View view) {
        if (viewSkeletonScreenView != null) {
            viewSkeletonScreenView.hide();
            // The view argument is ignored: this hides whatever View skeleton was last shown, and
            // does nothing if none ever was.
            onSkeletonHideo(2);
        }
    }

    public void showLoadingBySkeleton(RecyclerView recyclerView, int layout, boolean shimmerState) {
        if (viewSkeletonScreenRec != null) {
            viewSkeletonScreenRec.hide();
        }
        // Wraps the list's current adapter and shows 10 placeholder rows from layout until hidden.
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
            onSkeletonHideo(1);
        }
    }

    /**
     * Same as the 10-row overload, but the caller chooses the placeholder count.
     */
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
}

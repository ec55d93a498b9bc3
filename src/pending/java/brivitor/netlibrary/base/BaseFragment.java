/*
 * Base fragment that keeps its inflated layout and calls the subclass hooks initView, bindEvent
 * and initData each time a view is created. It also runs loadData once, lazily, when the view
 * exists and the user-visible hint is true. Clicks on views passed to bindClickListener are routed
 * into processClick. The fragment can register itself on the event bus between attach and destroy,
 * and its toast, soft-keyboard and activity-launch helpers rely on the context captured in
 * onAttach.
 */
package brivitor.netlibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.core.ActivityStarter;
import app.core.ColorResourceHelper;

import brivitor.netlibrary.event.BusManager;
import brivitor.netlibrary.utils.LoggUtils;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Context mContext;

    protected Resources mResources;

    protected LayoutInflater mInflater;

    private static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * Static, so the interval check in isfastClick is shared by every instance: a click in one
     * fragment counts against the next click in another.
     */
    private static long lastClickTime;

    /**
     * Must be set through setRegisterEvent before the fragment attaches, because onAttach
     * registers and onDestroy unregisters only when it is true; changing it in between leaves the
     * two calls unmatched.
     */
    private boolean mIsRegisterEvent = false;

    private boolean isViewCreated;

    private boolean isVisibleToUser;

    private boolean isDataLoaded;

    protected View mConvertView;

    private Toast toast;

    public boolean isUserVisiale = false;

    public boolean isOnresume = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        mResources = activity.getResources();
        mInflater = LayoutInflater.from(mContext);
        if (mIsRegisterEvent) {
            BusManager.getBus().register(this);
        }

    }

    public BaseFragment setRegisterEvent(boolean registerEvent) {
        mIsRegisterEvent = registerEvent;
        return this;
    }

    public boolean isRegisterEvent() {
        return mIsRegisterEvent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, and onCreateView reuses mConvertView, so a recreated
        // hierarchy hands the same view to initView and bindEvent again; they must tolerate
        // repeated calls.
        initView(view);
        bindEvent();
        initData();
    }

    public void loadData() {
    }

    @Override
    public Context getContext() {
        // Prefers the framework context while attached and falls back to the activity saved in
        // onAttach, so callers still get a context after detach.
        if (super.getContext() != null) return super.getContext();
        return mContext;
    }

    public Context getCachContext() {
        if (getContext() != null) return getContext();
        return mContext;
    }

    public abstract int getLayoutID();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view outlives onDestroyView, so the same view objects, with whatever state
        // they hold, come back on the next onCreateView.
        if (null == mConvertView) {
            mConvertView = inflater.inflate(getLayoutID(), container, false);
        }
        return mConvertView;
    }

    public abstract void initView(View convertView);

    public abstract void bindEvent();

    public abstract void initData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view as ready; data loads here only if the visible hint already arrived,
        // otherwise the later setUserVisibleHint call triggers it.
        isViewCreated = true;
        tryLoadData();
    }

    /**
     * 显示固定内容的Toast
     *
     * @param text 内容
     */
    public void showShortToast(String text) {
        // One Toast is reused, so its duration is set by whichever method first creates it;
        // calling showShortToast first means later showLongToast calls also show briefly.
        if (toast == null) {
            toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        }
        // Empty or null text keeps the previous message, which on first creation is the empty
        // string.
        if (!TextUtils.isEmpty(text)) toast.setText(text);
        if (getActivity() != null && !getActivity().isFinishing()) toast.show();
    }

    /**
     * 显示固定内容的Toast
     *
     * @param text 内容
     */
    public void showLongToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(mContext, "", Toast.LENGTH_LONG);
        }
        if (!TextUtils.isEmpty(text)) toast.setText(text);
        if (getActivity() != null && !getActivity().isFinishing()) toast.show();
    }

    /**
     * 显示或隐藏键盘
     */
    public void setKeyboardStatus(boolean isShow, EditText editText) {
        if (isShow) {
            editText.requestFocus();
            editText.setFocusableInTouchMode(true);
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } else {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    // =================================================================
    //              点击事件处理（可继承或通过该方法自行处理）
    // =================================================================

    @SuppressWarnings("unchecked")
    public <E extends View> E findViewById(@NonNull View convertView, int resId) {
        return (E) convertView.findViewById(resId);
    }

    public <E extends View> E findChildView(int resId) {
        if (mConvertView == null) return null;
        return (E) mConvertView.findViewById(resId);
    }

    public <E extends View> void bindClickListener(@NonNull E view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    public abstract void processClick(View v);

    /**
     * 判断当前点击距上次点击是否已超过最小间隔
     * 类型：双/多连击
     *
     * @return true 非快速点击；false 快速点击
     */
    public boolean isfastClick() {
        long curClickTime = System.currentTimeMillis();
        // True when at least 500 ms passed since the previous call, which for the first call is
        // measured from 0. With calls at 1000, 1300 and 1700 ms, the second and third return false
        // because the timestamp is updated on every call.
        boolean result = (curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME;
        lastClickTime = curClickTime;
        return result;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LoggUtils.i("fragment_log", getClass().getSimpleName() + "  hidden:" + hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isUserVisiale = false;
        isOnresume = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // This can arrive before the view exists, in which case tryLoadData waits for
        // onActivityCreated.
        tryLoadData();
        LoggUtils.i("fragment_log", toString() + "     setUserVisibleHint:" + isVisibleToUser);
    }

    public void tryLoadData() {
        // All three conditions must hold. The flag is set only after loadData returns, so an
        // exception inside loadData leaves it false and permits another attempt.
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            loadData();
            isDataLoaded = true;
        }
    }

    public void setDataLoaded(boolean dataLoaded) {
        isDataLoaded = dataLoaded;
    }

    public void launchActivity(Intent intent) {
        ColorResourceHelper.startActivity((Activity) mContext, intent, null);
    }

    public void launchActivityForResult(Intent intent, int requestCode) {
        ActivityStarter.startActivityForResult((Activity) mContext, intent, requestCode, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mIsRegisterEvent) {
            BusManager.getBus().unregister(this);
        }
    }
}

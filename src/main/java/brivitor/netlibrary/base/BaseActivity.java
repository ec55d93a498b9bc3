/*
 * Base activity of the older screens: setContentView runs the subclass hooks initView, bindEvent
 * and initData in that order, and clicks on views passed to setClickListener are routed into
 * processClick. It also holds the toast, fast-click and activity-launch helpers that those screens
 * call (f and c are the short names of findViewWithId and setClickListener).
 */
package brivitor.netlibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.core.ActivityStarter;
import app.core.ColorResourceHelper;

import brivitor.netlibrary.widget.SimpleToolbar;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 500;

    private static long lastClickTime;

    protected Context mContext;

    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initView();
        bindEvent();
        initData();
    }

    protected abstract void initView();

    protected abstract void bindEvent();

    protected abstract void initData();

    protected abstract void processClick(View v);

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    @SuppressWarnings("unchecked")
    public <E extends View> E findViewWithId(int resId) {
        return (E) findViewById(resId);
    }

    public <E extends View> E f(int resId) {
        return findViewWithId(resId);
    }

    public <E extends View> void setClickListener(E view) {
        view.setOnClickListener(this);
    }

    public <E extends View> void c(E view) {
        setClickListener(view);
    }

    /**
     * Looks up the toolbar and makes its back button finish this screen.
     */
    public SimpleToolbar initBack(int toolbarId) {
        SimpleToolbar toolbar = findViewWithId(toolbarId);
        toolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return toolbar;
    }

    /**
     * True when less than 500 ms passed since the previous call (the timestamp is shared by every
     * screen and updated on each call).
     */
    public boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean fast = (curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME;
        lastClickTime = curClickTime;
        return fast;
    }

    public void showShortToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public void showLongToast(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    private void showToast(String text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(this, "", duration);
        }
        toast.setDuration(duration);
        if (!TextUtils.isEmpty(text)) toast.setText(text);
        if (!isFinishing()) toast.show();
    }

    public void launchActivity(Intent intent) {
        ColorResourceHelper.startActivity(this, intent, null);
    }

    public void launchActivityForResult(Intent intent, int requestCode) {
        ActivityStarter.startActivityForResult(this, intent, requestCode, null);
    }
}

/*
 * Base activity that applies a stored language choice to its base context, builds the content view
 * from either a view binding or a layout id, and then runs the subclass hooks initView,
 * initObserver and initData in that order. onCreate injects router fields before any layout work.
 * When this activity is the task root, the onFinishWithMainLauncher variants route back to the
 * main page and rely on the stack manager to close the rest once it arrives.
 */
package com.android.basecomp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.android.baselibrary.ui.BaseActivity;

import java.util.Locale;

import app.core.ActivityStackManager;
import app.core.MmkvStore;
import app.core.LanguageUtil;
import app.core.DeviceInfo;
import app.core.LocaleContextUtil;
import app.core.Router;
import app.core.AppLogger;

public abstract class BaseLayoutActivity<VB extends ViewBinding> extends BaseActivity {

    protected VB viewBinDing;


    @Override
    public void attachBaseContext(Context newBase) {

        // The stored key defaults to the device language code. Only a value with exactly one
        // underscore can produce a locale, for example zh_CN splitting into zh and CN.
        String language_key = MmkvStore.getString2("language_key", LanguageUtil.getLanguageCode(newBase));

        AppLogger.logWithTag("lang", "当前语言编码：" + LanguageUtil.getLanguageCode(newBase));
        String[] split = language_key.split("_");
        if (split.length == 2) {
            String _language_key_code = split[0];
            String _language_key_country = split[1];
            // A well-formed stored key is still ignored unless the language_isSet_key flag is
            // true, so the device locale wins until a language has been chosen.
            if (MmkvStore.getBoolean2("language_isSet_key", false)) {
                AppLogger.logWithTag("lang", "设置语言编码：" + _language_key_code + "_" + _language_key_country);
                Locale locale = new Locale(_language_key_code, _language_key_country);
                Context localeContext = LocaleContextUtil.wrapLocale(newBase, locale);
                // If attaching the wrapped context throws, the original context is attached
                // instead so the activity still starts.
                try {
                    super.attachBaseContext(localeContext);
                } catch (Throwable e) {
                    e.printStackTrace();
                    super.attachBaseContext(newBase);
                }
            } else {
                AppLogger.logWithTag("lang", "不需要设置语言编码：" + _language_key_code + "_" + _language_key_country);
                super.attachBaseContext(newBase);
            }
        } else {
            super.attachBaseContext(newBase);

        }
    }

    public VB getVB() {
        return viewBinDing;
    }

    public boolean isCustomLayout() {
        return customLayout();
    }

    public VB setViewBinding(LayoutInflater layoutInflater) {
        return null;
    }

    public void onCreateBefore() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateBefore();
        // Injection runs after onCreateBefore and before the layout is set, so autowired fields
        // are filled by the time initView and the other hooks read them.
        Router.getInstance().inject(this);

        // When customLayout() returns false, no content view is set here and the subclass must set
        // one itself.
        if (isCustomLayout()) {
            viewBinDing = setViewBinding(getLayoutInflater());
            // A null binding falls back to getContentLayoutId(). A zero id means neither source
            // was given, and creation fails with IllegalArgumentException.
            if (viewBinDing == null) {
                int layoutID = getContentLayoutId();
                if (layoutID != 0) {
                    setContentView(layoutID);
                } else {
                    throw new IllegalArgumentException("需要在getContentLayoutId()设置布局");
                }
            } else {
                AppLogger.log("BaseLayoutActivity getViewBinding ------");
                setContentView(viewBinDing.getRoot());
            }
        }


        initView();
        initObserver();
        initData();
    }


    public abstract int getContentLayoutId();

    public abstract boolean customLayout();

    public abstract void initView();

    public abstract void initObserver();

    public abstract void initData();

    /**
     * 结束当前页面；若当前页面是任务栈的根，则跳转到首页
     */
    public void onFinishWithMainLauncher() {
        if (!isTaskRoot()) {
            this.finish();
        } else {
            // 当前的Activity是任务栈的根
            Router.getInstance().build("/app_layer/main").navigation(BaseLayoutActivity.this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    ActivityStackManager.getInstance().finishExcept("MainActivity");
                }
            });

        }

    }

    public void onPermissionRefuse(String... strings) {
    }

    public void onPermissionNoAsk(String... strings) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLogger.log("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Device info is refreshed on every resume, so it is current each time the page returns to
        // the foreground.
        DeviceInfo.refresh(this);
    }


    /**
     * 设置结果码并结束当前页面；若当前页面是任务栈的根，则跳转到首页
     */
    public void onFinishWithMainLauncher(int resultCode) {
        if (!isTaskRoot()) {
            // The result code is only set on this branch; when this activity is the task root it
            // is not recorded.
            this.setResult(resultCode);
            this.finish();
        } else {
            // 当前的Activity是任务栈的根
            Router.getInstance().build("/app_layer/main").navigation(BaseLayoutActivity.this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    ActivityStackManager.getInstance().finishExcept("MainActivity");
                }
            });

        }
    }

    public void onFinishWithMainLauncher(boolean forceFinish) {
        // Both branches navigate to the main page. forceFinish only matters when this activity is
        // not the task root, where it first closes activities matched by MainActivity.
        if (!isTaskRoot()) {
            if (forceFinish) {
                ActivityStackManager.getInstance().finishActivitiesContaining("MainActivity");
            }
            Router.getInstance().build("/app_layer/main").navigation(BaseLayoutActivity.this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    ActivityStackManager.getInstance().finishExcept("MainActivity");
                }
            });

        } else {
            //当前的Activity是任务栈的根
            Router.getInstance().build("/app_layer/main").navigation(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    ActivityStackManager.getInstance().finishExcept("MainActivity");
                }
            });

        }
    }

}

/*
 * Settings screen that loads stored preferences into four switches, writes them back as the user
 * toggles them, and routes row taps to other screens or to the logout flow. initView binds every
 * view and the click handler, and initData then seeds the switches from AppConfigHolder and
 * MmkvStore before it attaches their listeners. The sound and recording switches go through
 * ActionGuard first and may flip themselves back, which re-enters their own listeners. Logout runs
 * through the injected presenter, and both success and failure end in doLogout, which wipes the
 * local session and moves to the login route.
 */
package com.brivitor.global.activity;

import android.Manifest;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.config.BriviTorConfigManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.annotation.PermissionCheck;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.lang.entity.LangEntity;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.presenter.UserLogoutPresenterImpl;
import com.brivitor.global.view.UserLogoutView;
import com.zzhoujay.richtext.RichText;

import java.util.List;

import app.core.ActivityStackManager;
import app.core.ActionWidget;
import common.ActionGuard;
import app.core.AppConfigHolder;
import app.core.AppUpdateManager;
import app.core.DeviceInfo;
import app.core.LanguageCatalog;
import app.core.MmkvStore;
import app.core.NotificationPrefs;
import app.core.PermissionHelper;
import app.core.PopupDialog;
import app.core.Router;
import app.core.ScreenBitmapCache;
import app.core.ScreenUtils;
import app.core.StatusBarUtils;
import app.core.ThemeConfig;
import app.core.TimerListener;
import app.core.UserSession;
import app.core.UserSessionManager;
import app.core.WebJumpManager;
import app.core.SystemBarsHelper;

import brivitor.netlibrary.cache.SpCache;

/**
 * 功能：系统设置页面<br></br>
 */
@Route(path = "/app_layer/center")
public class SettingActivity extends BaseMVPActivity implements TimerListener,UserLogoutView, View.OnClickListener {

    /**
     * Presenter supplied through the InjectPresenter annotation; onClick calls its logout() and it
     * answers through logoutSuccess, logoutFail or logoutErrorCode.
     */
    @InjectPresenter
    UserLogoutPresenterImpl mLogoutPresenter;

    private ActionWidget navigationBar;
    private ViewGroup contentLayout;
    /**
     * Snapshots of stored settings taken once in initData; they only decide the initial switch
     * states and are not updated when a switch changes later.
     */
    private boolean wifiFlag = false;
    private boolean dataFlag = false;
    private boolean soundFlag = false;
    private boolean recodeFlag = false;
    private SwitchCompat wifiCB;
    private SwitchCompat dataCB;
    private SwitchCompat soundCB;
    private SwitchCompat recordCB;
    private View layout_message_notify;
    private TextView messageNotifyTV;
    private View layout_help;
    private View layout_acout;
    private View layout_check_version;
    private TextView tv_version_name;
    private View testView;
    private TextView tv_language;
    private View rl_language;
    private View layout_account_security;
    private ViewGroup rl_wallet_auto_renewal;

    private ViewGroup rl_account_switch;
    private ViewGroup rl_logout;
    /**
     * Holds the latest logout dialog so it can be dismissed before a new one is shown, from its
     * own buttons, or in onDestroy.
     */
    private PopupDialog mLoginDialog;
    private ViewGroup anonymous_input_method;
    private SwitchCompat cb_anonymous_input_method;

    /**
     * Needs initView to have run first, because every switch field it touches is bound there.
     * Checked states are set before any listener is attached, so restoring saved values neither
     * writes them back nor fires the tracking methods.
     */
    @Override
    public void initData() {

        // Starts the global service-time settings query; this class does not read its result.
        GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
        wifiFlag = AppConfigHolder.getInstance().isWifiPreviewEnabled();
        dataFlag = AppConfigHolder.getInstance().isMobileDataPreviewEnabled();
        soundFlag = AppConfigHolder.getInstance().isPadSoundEnabled();
        // The recording flag lives in MmkvStore under "isShowRecode", unlike the other three
        // flags, which come from AppConfigHolder.
        recodeFlag = MmkvStore.getBoolean2("isShowRecode", false);
        if (wifiFlag) {
            wifiCB.setChecked(true);
        }
        if (dataFlag) {
            dataCB.setChecked(true);
        }
        if (soundFlag) {
            soundCB.setChecked(true);
        }
        if (recodeFlag) {
            recordCB.setChecked(true);
        }
        wifiCB.isChecked();
        wifiCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    AppConfigHolder.getInstance().setWifiPreviewEnabled(true);
                    wifiPreOnBuired();
                } else {
                    wifiPreOffBuired();
                    AppConfigHolder.getInstance().setWifiPreviewEnabled(false);

                }
            }
        });
        dataCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                LoggerDebug.i("wifi_log", isChecked + "");
                // Turning mobile-data preview on also resets the "wifi_tip_nerver_not" flag to
                // false; the tracking call below runs for both directions.
                if (isChecked) {
                    AppConfigHolder.getInstance().setMobileDataPreviewEnabled(true);
                    MmkvStore.putBoolean2("wifi_tip_nerver_not", false);
                } else {
                    AppConfigHolder.getInstance().setMobileDataPreviewEnabled(false);
                }
                neworkDataBuired();
            }
        });

        soundCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking the box stores nothing yet: the stored flag changes only when
                // ActionGuard reports back, and the switch is then forced to match it. Unchecking
                // stores false at once with no prompt.
                if (isChecked) {
                    ActionGuard.requestPadSound(SettingActivity.this, new ActionGuard.Callback() {
                        @Override
                        public void onCancel() {
                            if (AppConfigHolder.getInstance().isPadSoundEnabled()) {
                                if (getSoundSwitch() != null) {
                                    getSoundSwitch().setChecked(true);
                                }
                                padSoundSwitchOnBuired();
                            } else {
                                if (getSoundSwitch() != null) {
                                    getSoundSwitch().setChecked(false);
                                }
                                padSoundSwitchOffBuired();
                            }
                        }
                        @Override
                        public void onResult(boolean isOpen) {
                            // setChecked(true) does not notify listeners here because the box is
                            // already checked; setChecked(false) re-enters this listener with
                            // false, which only stores false once more.
                            if (isOpen) {
                                AppConfigHolder.getInstance().setPadSoundEnabled(true);
                                if (getSoundSwitch() != null) {
                                    getSoundSwitch().setChecked(true);
                                }

                            } else {
                                AppConfigHolder.getInstance().setPadSoundEnabled(false);
                                if (getSoundSwitch() != null) {
                                    getSoundSwitch().setChecked(false);
                                }
                            }
                        }
                    });


                } else {
                    AppConfigHolder.getInstance().setPadSoundEnabled(false);

                }

            }
        });
        recordCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The choice is stored before the permission result is known, so a denied request
                // leaves true stored until the switch is reset below.
                MmkvStore.putBoolean2("isShowRecode", isChecked);
                if (isChecked) {
                    ActionGuard.requestAudioRecord(SettingActivity.this, new PermissionHelper.Callback() {
                        @Override
                        public void onResult(boolean isOpen) {
                            if (isOpen) {
                                // audioRecordAction has an empty body; whatever it adds comes from
                                // its PermissionCheck annotation.
                                audioRecordAction();
                                padVoiceSwitchOnBuired();
                            } else {
                                // Unchecking here re-enters this listener with false, which
                                // overwrites the stored flag with false and calls the voice-off
                                // tracking method.
                                getRecordSwitch().setChecked(false);
                            }
                        }
                    });
                } else {
                    padVoicedSwitchOffBuired();


                }
            }
        });

        // The anonymous input method row is always hidden, yet its switch is still seeded from and
        // written to "local_input_method_config".
        anonymous_input_method.setVisibility(View.GONE);
        cb_anonymous_input_method.setChecked(isAnonymousInputMethod());
        cb_anonymous_input_method.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MmkvStore.putBoolean2("local_input_method_config", isChecked);
            }
        });

    }

    /**
     * Binds every view, fills the version, language and push labels, sets row visibility and
     * routes row clicks to onClick; the switch listeners are attached later in initData.
     */
    @Override
    @BuriedTrace(action = "view", category = "page", label = "Settings", scrren = "Settings")
    public void initView() {

        StatusBarUtils.setStatusBarColor(this, R.color.white);

        contentLayout = (ViewGroup) findViewById(R.id.layout_content);
        navigationBar = new ActionWidget.Builder(this,
                R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.setting))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A back tap is ignored when isFastClick reports a rapid repeat.
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).build();
        wifiCB = ((SwitchCompat) findViewById(R.id.cb_wifi));
        dataCB = (SwitchCompat) findViewById(R.id.cb_data);
        soundCB = (SwitchCompat) findViewById(R.id.cb_sound);
        recordCB = (SwitchCompat) findViewById(R.id.cb_recode);
        layout_message_notify = findViewById(R.id.rl_message_notify);
        layout_help = findViewById(R.id.rl_help);
        layout_check_version = findViewById(R.id.rl_check_version);
        layout_acout = findViewById(R.id.rl_about_brivitor);
        rl_language = findViewById(R.id.rl_language);
        layout_account_security = findViewById(R.id.rl_login_history);

        // The test row starts hidden here; loadDataforMvp may show it again.
        testView = findViewById(R.id.test);
        testView.setVisibility(View.GONE);

        cb_anonymous_input_method = findViewById(R.id.cb_input_method);
        anonymous_input_method = findViewById(R.id.input_method_layout);
        rl_wallet_auto_renewal = findViewById(R.id.rl_wallet_auto_renewal);
        rl_account_switch = (ViewGroup) findViewById(R.id.rl_account_switch);
        rl_logout = findViewById(R.id.rl_logout);
        tv_version_name = findViewById(R.id.tv_version_name);
        String versionName = "1.9.14.75";
        tv_version_name.setText(versionName);

        tv_language  = findViewById(R.id.tv_language);
        messageNotifyTV = findViewById(R.id.tv_message_notify);

        showLocalLanguage();
        refreshPushStatus();

        // Visibility of the wallet auto-renewal row follows BriviTorConfigManager.isClose for
        // "config_purse_disable" and "1": true hides the row, false shows it.
        if (BriviTorConfigManager.getInstance().isClose("config_purse_disable", "1")) {
            rl_wallet_auto_renewal.setVisibility(View.GONE);
        } else {
            rl_wallet_auto_renewal.setVisibility(View.VISIBLE);
        }
        // The logout row is shown only while a user is logged in; this is read once here and not
        // refreshed on resume.
        rl_logout.setVisibility(UserSessionManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);

        RichText.initCacheDir(this);

        // Every row shares this activity as its click handler, and onClick dispatches on the view
        // id.
        setClickListener(layout_help, this);
        setClickListener(layout_check_version, this);
        setClickListener(layout_acout, this);
        setClickListener(testView, this);
        setClickListener(layout_account_security, this);
        setClickListener(rl_language, this);
        setClickListener(rl_wallet_auto_renewal, this);

        setClickListener(layout_message_notify, this);
        setClickListener(rl_account_switch, this);
        setClickListener(rl_logout, this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 窗口获得焦点时重新应用系统栏设置
        if (hasFocus) {
            applyStatusBarStyle();
        }


    }

    /**
     * Hides the system bars through the insets controller returned by SystemBarsHelper, and
     * does nothing when no controller is returned.
     */
    private void applyStatusBarStyle() {
        WindowInsetsControllerCompat controller =
                SystemBarsHelper.getInsetsController(getWindow(), getWindow().getDecorView());
        if (controller != null) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(ThemeConfig.InsetsType.systemBars());
        }
    }

    /**
     * Reached only from the test row, which has no fast-click guard.
     */
    public void openTestPage() {
        Router.getInstance().build("/app_layer/test").navigation();
    }

    /**
     * 显示本地语言
     */
    private void showLocalLanguage() {
        // Shows the first language flagged isLocalSet; if none is flagged, the label keeps its
        // layout text.
        List<LangEntity> langList = LanguageCatalog.INSTANCE.getLanguages(this);
        for (LangEntity entity : langList) {
            if (entity.isLocalSet()) {
                tv_language.setText(entity.getLang());
                break;
            }
        }
    }

    /**
     * 刷新当前的push状态
     */
    private void refreshPushStatus(){
        // Called from initView and again from onResume, so the label follows changes made while
        // the screen was away.
        updatePushStatusText();
    }

    @Override
    public void loadDataforMvp() {
        // Overrides the GONE set in initView: the test row appears only when DeviceInfo reports a
        // test environment.
        testView.setVisibility(DeviceInfo.isTestEnvironment() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void logoutErrorCode(JSONObject jsonObject) {
        // Shows the server's resultInfo as a long toast; a missing key or any other exception is
        // only logged, so the user then sees nothing.
        try {
            longToast(jsonObject.getString("resultInfo"));
        } catch (Exception e) {
            LoggerDebug.e(e + "");
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(int error, String errorInfo) {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public boolean customLayout() {
        return true;
    }



    @Override
    public boolean isFull() {
        return false;
    }


    /**
     * Timer ticks are only logged.
     */
    @Override
    public void onTick(long countdownTime) {
        LoggerDebug.i("global_timer_log", "setting 倒计时：" + countdownTime);
    }

    /**
     * 开启录音
     */
    @PermissionCheck(Manifest.permission.RECORD_AUDIO)
    public void audioRecordAction() {

    }


    /**
     * Public accessor that the ActionGuard callbacks in initData use to reach the sound switch.
     */
    public SwitchCompat getSoundSwitch() {
        return soundCB;
    }

    private SwitchCompat getRecordSwitch() {
        return recordCB;
    }

   @BuriedTrace(action = "click", category = "app", label = "about",
            scrren = "Settings")
    public void about() {
        Router.getInstance().build("/app_layer/about_brivitor").navigation();
    }

    /**
     * 显示切换账号页面
     */
    @BuriedTrace(action = "click", category = "profile", label = "accountSwitch",
            scrren = "Settings")
    public void accountSwitchManagerAction() {
        Router.getInstance().build("/user_layer/account_manager").navigation();
    }

    /**
     * Any open dialog is dismissed first so repeated taps never stack two. Width is 80% of the
     * screen, e.g. 1080 px gives (int) 864.0 = 864. It is not cancelable, so only its two buttons
     * (both handled in onClick) or onDestroy close it.
     */
    @BuriedTrace(action = "click", category = "profile", label = "signOut",
            scrren = "Settings")
    public void showLogoutDialog() {
        if (mLoginDialog != null)
            mLoginDialog.dismiss();
        mLoginDialog = new PopupDialog.AppDialogBuilder(this)
                .setContentView(R.layout.dialog_logout)
                .setOnClickListener(R.id.tv_cancel_logou, this)
                .setOnClickListener(R.id.tv_sure_logou, this)
                .setWidth((int) (ScreenUtils.getScreenWidth(this) * 0.8))
                .setCancelable(false)
                .show();
    }

    @BuriedTrace(action = "click", category = "app",
            label = "userbook",
            scrren = "Settings")
    public void userbookBuired() {
        // The help URL comes from BriviTor.configJson at resultInfo.userBookGuideUrl; an empty
        // value, or any exception while reading it such as a missing object or null config, opens
        // the fixed default help page instead.
        try {
            String userBookGuideUrl = BriviTor.configJson.getJSONObject("resultInfo").getString("userBookGuideUrl");
            if (!TextUtils.isEmpty(userBookGuideUrl)) {
                WebJumpManager.jumpToUrl(SettingActivity.this, userBookGuideUrl, "help");
            } else {
                WebJumpManager.jumpToUrl(SettingActivity.this, "https://www.phonehost.example/userbook/#android", "help");
            }
        } catch (Exception e) {
            LoggerDebug.e("error:" + e);
            WebJumpManager.jumpToUrl(SettingActivity.this, "https://www.phonehost.example/userbook/#android", "help");
        }
    }

    @BuriedTrace(action = "click", category = "app",
            label = "update",
            scrren = "Settings")
    public void checkUpdateBuired() {
        // Runs the update check with this activity as context.
        AppUpdateManager.getInstance().checkUpdate(this, true, false);
    }

    /**
     * 通知部分设置
     */
    @BuriedTrace(action = "settings", category = "app",
            label = "app_push_on",
            scrren = "Settings")
    public void messageNotfyOnBuired() {
        // Opens the notification settings page; the label here is refreshed by onResume when the
        // user comes back.
        Router.getInstance().build("/app_layer/message_notify_setting").navigation(this);
    }

    @BuriedTrace(action = "settings", category = "app",
            label = "app_push_off",
            scrren = "Settings")
    public void messageNotfyOffBuired() throws NoSuchMethodException {

    }

    /**
     * 使用移动流量打开预览
     */
    @BuriedTrace(action = "settings", category = "app",
            label = "mobile_data_tips", scrren = "Settings")
    public void neworkDataBuired() {
    }

    /**
     * 打开wifi情况下预览
     */
    @BuriedTrace(action = "settings", category = "app",
            label = "wifi_preview_on", scrren = "Settings")
    public void wifiPreOnBuired() {
    }
    /**
     * 录音开启
     */
    @BuriedTrace(action = "settings", category = "app",
            label = "cloud_phone_voice_on", scrren = "Settings")
    public void padVoiceSwitchOnBuired(){

    }

    /**
     * 录音关闭
     */
    @BuriedTrace(action = "settings", category = "app",
            label = "cloud_phone_voice_off", scrren = "Settings")
    public void padVoicedSwitchOffBuired(){

    }
  /**
     * 声音开启
     */
    @BuriedTrace(action = "settings", category = "app",
            label = "cloud_phone_sound_on", scrren = "Settings")
    public void padSoundSwitchOnBuired(){

    }

    /**
     * 声音关闭
     */
    @BuriedTrace(action = "settings", category = "app",
            label = "cloud_phone_audio_off", scrren = "Settings")
    public void padSoundSwitchOffBuired(){

    }
    /**
     * 关闭Wifi情况下预览
     */
    @BuriedTrace(action = "settings", category = "app",
            label = "wifi_preview_off", scrren = "Settings")
    public void wifiPreOffBuired() {

    }

    @Override
    public void onRequestFail(int errorCode, String errorInfo) {

    }

    /**
     * 退出登录成功
     */
    @Override
    public void logoutSuccess(JSONObject jsonObject) {
        // Logs the success event, then clears the session with forced set to false.
        BuiredLogUploadHelper.logEvent("app", "logout", "sucess", "Settings");
        doLogout(false);
    }

    /**
     * Clears the session and cached user data first, then opens the login route with forced passed
     * as isRestart. Once that route arrives, ActivityStackManager is asked to finish every
     * activity except the one named "LoginThirdActivity".
     */
    private void doLogout(boolean forced) {
        UserSession sessionManager =
                UserSessionManager.getInstance();
        sessionManager.clearAllUserData();
        MmkvStore.putBoolean2("invite_code_guide_need_show", false);
        ScreenBitmapCache.getInstance().clear();
        // SpCache is reset alongside the session: logoutTag becomes "no", and userId and
        // userSession become empty strings.
        SpCache.getInstance(this).put("logoutTag", "no");
        SpCache.getInstance(this).put("userId", "");
        SpCache.getInstance(this).put("userSession", "");
        // Navigation runs only after every store above is cleared, so the login screen starts from
        // a logged-out state.
        Router.getInstance().build("/user_layer/third_logins").withBoolean("isRestart", forced).navigation(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                ActivityStackManager.getInstance().finishExcept("LoginThirdActivity");
            }
        });
    }

    @Override
    public void logoutFail(int errorCode, String errorInfo) {
        // A failed server logout still logs the user out locally, this time with forced set to
        // true and sent on as isRestart.
        BuiredLogUploadHelper.logEventFail("app", "logout", "fail",
                "Settings", errorCode, errorInfo);
        doLogout(true);
    }
    @Override
    public void onClick(View view) {
        // Dispatch is by view id. Most rows ignore taps reported by isFastClick, while the test
        // row and the two dialog buttons act on every tap.
        switch (view.getId()) {

            case R.id.rl_help:
                if (!isFastClick()) {
                    userbookBuired();
                }
                break;
            case R.id.test:
                openTestPage();
                break;
            case R.id.rl_about_brivitor:
                if (!isFastClick()) {
                    about();
                }
                break;
            case R.id.tv_cancel_logou:
                if (mLoginDialog != null) {
                    mLoginDialog.dismiss();
                }
                break;
            // The dialog is dismissed before the presenter call; the outcome arrives later through
            // logoutSuccess, logoutFail or logoutErrorCode.
            case R.id.tv_sure_logou:
                if (mLoginDialog != null) {
                    mLoginDialog.dismiss();
                }
                mLogoutPresenter.logout();

                break;

            case R.id.rl_check_version:
                if (!isFastClick()) {
                    // Sets the shared BriviTor.debugEnabled flag to true before each update check
                    // started from this row.
                    BriviTor.debugEnabled = true;
                    checkUpdateBuired();
                }
                break;

            case R.id.rl_message_notify:
                if (!isFastClick()) {
                    messageNotfyOnBuired();
                }
                break;

            case R.id.rl_login_history:
                if (!isFastClick()) {
                    Router.getInstance().build("/user_layer/account_security").navigation();
                }
                break;

            case R.id.rl_language:
                if (!isFastClick()) {
                    Router.getInstance().build("/language_layer/language_list").navigation();
                }
                break;

            case R.id.rl_wallet_auto_renewal:
                if (!isFastClick()) {
                    setAutoRenewalManager();
                }
                break;

            case R.id.rl_account_switch:
                if (!isFastClick()) {
                    accountSwitchManagerAction();
                }
                break;
            case R.id.rl_logout:
                if (!isFastClick()) {
                    showLogoutDialog();
                }
                break;
            default:
                break;
        }

    }

    @BuriedTrace(action = "click", category = "app", label = "wallet_auto_renewal", scrren = "Settings")
    public void setAutoRenewalManager() {
        Router.getInstance().build("/pay_layer/wallet_auto_renewal").navigation();
    }

    /**
     * Dismisses a still-open logout dialog so it does not outlive the activity's window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoginDialog != null) {
            mLoginDialog.dismiss();
        }
        RichText.recycle();
    }

    /**
     * Reads the same key the hidden input-method switch writes, defaulting to false when nothing
     * is stored.
     */
    private boolean isAnonymousInputMethod() {
        return MmkvStore.getBoolean2("local_input_method_config", false);
    }

    /**
     * When notifications are enabled the label shows the allowed text in grey #999999; otherwise
     * it shows the enable prompt in blue #237AFF.
     */
    private void updatePushStatusText() {
        if (NotificationPrefs.isNotificationEnabled(this)) {
            messageNotifyTV.setText(R.string.basecomp_setting_push_allowed);
            messageNotifyTV.setTextColor(Color.parseColor("#999999"));
        } else {
            messageNotifyTV.setText(R.string.basecomp_push_notification_banner_enable);
            messageNotifyTV.setTextColor(Color.parseColor("#237AFF"));
        }
    }

    /**
     * Refreshes the push label on every resume, so a change made in system notification settings
     * or on the notify settings page shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshPushStatus();
    }

}

/*
 * Shows the account security screen: a back bar, three rows that open password change (or email
 * binding when the session has no email), login records and device lock, and a switch for
 * multi-device login. initView must run before initData, because initData uses the switch that
 * initView looks up. The switch starts from multiDeviceEnabled and is then overwritten by the
 * global server config. Only a user's own press sends the new value to the presenter, as 1 or 0,
 * and calls the matching trace method.
 */
package com.brivitor.user.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.user.R;
import com.brivitor.user.presenter.impl.MultDevicePresenterImp;
import com.brivitor.user.view.MultDeviceView;

import app.core.ActionWidget;
import app.core.Router;
import app.core.StatusBarUtils;
import app.core.StringUtils;
import app.core.UserSession;

@Route(path = "/user_layer/account_security")
public class AccountSecurityActivity extends BaseMVPActivity implements MultDeviceView, View.OnClickListener {

    /**
     * Filled through the InjectPresenter annotation, not in this class; updateMultiDevice uses it
     * without a null check.
     */
    @InjectPresenter
    public MultDevicePresenterImp mPresenter;

    public SwitchCompat onlineSwitch;
    public View modifyPwView;
    public View loginRecordView;
    public View padLockView;
    public ActionWidget navigationBar;
    public ViewGroup contentLayout;
    /**
     * Boxed Boolean: setChecked unboxes it, so it must not be null when initData runs. It only
     * sets what the switch shows at first, and the server config below can replace it.
     */
    public Boolean multiDeviceEnabled = false;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_account_security;
    }

    @Override
    public void onError(int requestId, String message) {

    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void initData() {
        onlineSwitch.setChecked(multiDeviceEnabled);
        onlineSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The setChecked calls in initData and in the config callback also fire this
                // listener. The isPressed check drops those calls, so only a user's tap reaches
                // the presenter. Without it, loading the screen would send the stored value back
                // as if the user had changed it.
                if (!buttonView.isPressed()) {
                    return;
                }
                // Sends 1 for on and 0 for off, then calls the matching empty traced method so the
                // direction of the change is recorded.
                updateMultiDevice(isChecked ? 1 : 0);
                if (isChecked) {
                    setMultiDeviceOn();
                } else {
                    setMultiDeviceOff();
                }
            }

        });
        // The switch changes here only when the config succeeds; on failure it keeps
        // multiDeviceEnabled. This setChecked is not a press, so it never triggers an update.
        GlobalSettingConfigManager.getInstance().getServerConfig(new GlobalSettingConfigManager.ServiceConfoigListener() {

            @Override
            public void onConfigSuccessed(GlobalSettingBean bean) {
                try {
                    String multiDevice = bean.getMultiDeviceSwitch();
                    // Only the exact string "1" turns the switch on; null, "0" or any other value
                    // turns it off. Anything thrown while reading the bean is logged and
                    // swallowed.
                    boolean isClick = multiDevice != null && "1".equals(multiDevice);
                    onlineSwitch.setChecked(isClick);
                } catch (Throwable e) {
                    LoggerDebug.e(e.toString());
                }
            }

            @Override
            public void onCinfigFail(int code, String message) {
            }
        });
    }

    public final void updateMultiDevice(int switchValue) {
        mPresenter.setMultiDevice(this, switchValue);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = findViewById(R.id.layout_content);

        ActionWidget.Builder actionWidgetBuilder = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout);
        actionWidgetBuilder.setText(R.id.tv_title, getResources().getString(R.string.account_safety_title));
        actionWidgetBuilder.setOnClickListener(R.id.rl_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only when isFastClick returns false, so a tap that it flags is dropped.
                if (!isFastClick()) {
                    finish();
                }
            }
        });
        navigationBar = actionWidgetBuilder.build();

        modifyPwView = findViewById(R.id.as_modify_pw);
        loginRecordView = findViewById(R.id.as_login_recode);
        padLockView = findViewById(R.id.as_pad_lock);

        onlineSwitch = (SwitchCompat) findViewById(R.id.as_online_sw);

        setClickListener(modifyPwView, this);
        setClickListener(loginRecordView, this);
        setClickListener(padLockView, this);
    }

    @Override
    public void onClick(View v) {

        // Every row checks isFastClick before routing, so taps that it flags never reach resetPW,
        // loginRecords or deviceLock.
        int id = v.getId();
        if (id == R.id.as_modify_pw) {
            if (!isFastClick()) {
                resetPW();
            }
        } else if (id == R.id.as_login_recode) {
            if (!isFastClick()) {
                loginRecords();
            }
        } else if (id == R.id.as_pad_lock) {
            if (!isFastClick()) {
                deviceLock();
            }
        }
    }

    @BuriedTrace(action = "click", category = "accountSecurity", label = "changePwd", scrren = "AccountSecurity")
    public void resetPW() {
        // A non-empty session email leads to the password screen. An empty or missing email sends
        // the user to bind an email first.
        if (!StringUtils.isEmpty(UserSession.getInstance().getUserEmail())) {
            Router.getInstance().build("/user_layer/password").navigation(this);
        } else {
            Router.getInstance().build("/user_layer/bindemail").navigation(this);
        }
    }

    // Only reported through the BuriedTrace aspect.
    @BuriedTrace(action = "click", category = "accountSecurity", label = "multiDeviceOff", scrren = "AccountSecurity")
    public void setMultiDeviceOff() {

    }

    // Only reported through the BuriedTrace aspect.
    @BuriedTrace(action = "click", category = "accountSecurity", label = "multiDeviceOn", scrren = "AccountSecurity")
    public void setMultiDeviceOn() {

    }

    @BuriedTrace(action = "click", category = "accountSecurity", label = "loginRecords", scrren = "AccountSecurity")
    public void loginRecords() {
        // Unlike resetPW, these two routes navigate without passing this activity as the context.
        Router.getInstance().build("/user_layer/login_record").navigation();
    }

    @BuriedTrace(action = "click", category = "accountSecurity", label = "deviceLock", scrren = "AccountSecurity")
    public void deviceLock() {
        Router.getInstance().build("/user_layer/device_lock").navigation();
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void onRequestFail(int requestId, String msg) {

    }

}

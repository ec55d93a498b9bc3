/*
 * Screen for granting a pad, either directly to an account or by generating a grant code. The pad
 * is looked up by padCode, which must be injected before loadDataforMvp runs. Its name, code and
 * remaining days fill the header, and the remaining days cap every grant time entered. Two check
 * boxes act as exclusive mode toggles: their listeners go through switchGrantType to
 * onGrantTypeChanged, which swaps the visible input and sets currentMode. Confirm runs onClick and
 * then submitGrant, which validates before calling the presenter; results return through the
 * GenerateGrantView callbacks, and result code 535 closes this screen and is passed on to its
 * caller.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.bean.AuthorizationCode;
import com.brivitor.device.presenter.imp.GenerateGrantPresenterImpl;
import com.brivitor.device.view.GenerateGrantView;

import app.core.ActionWidget;
import app.core.AppConfig2;
import app.core.GrantTypeListener;
import app.core.IdcManager;
import app.core.PadDataManager;
import app.core.PadEntityCallback;
import app.core.Router;
import app.core.StatusBarUtils;
import app.core.StringUtils;
import app.core.UserSession;
import app.core.WebJumpManager;

/**
 * Description:授权（通过账号或者授权码）
 */
@Route(path = "/pad_layer/authorization_process")
public class AuthorizationProcessActivity extends BaseMVPActivity implements GrantTypeListener, GenerateGrantView, View.OnClickListener {

    public ViewGroup contentLayout;
    public ActionWidget titleBar;

    @InjectPresenter
    public GenerateGrantPresenterImpl presenter;
    /**
     * Read from the "pad_code" extra by the ARouter injector, and used as the lookup key in
     * loadDataforMvp.
     */
    public String padCode;
    /**
     * Stays null until onPadLoaded delivers a pad. onClick silently ignores confirm while it is
     * null, and isWithinOnlineTime reads its remaining time.
     */
    public PadEntity pad;

    public TextView nickNameText;
    public TextView deviceNumText;
    public TextView leftTimeText;
    public CheckBox accountCheck;
    public CheckBox authorizationCodeCheck;
    public View accountLayout;
    public View authorizationCodeLayout;
    public EditText authorizationTimeInput;
    public TextView confirmButton;
    public CheckBox controllerLimitCheck;
    public CheckBox proxyCheck;
    public EditText authorizationCodeInput;
    public TextView proxyText;
    public View controllerLayout;
    public View agreeProxyLayout;

    public View grantAccountLayout;
    public View grantCodeLayout;

    /**
     * Receives mode changes from switchGrantType. Until loadDataforMvp sets it to this activity,
     * toggling the boxes changes neither currentMode nor the visible layouts.
     */
    public GrantTypeListener callback;

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_authorization_process;
    }

    @Override
    public void initView() {
        StatusBarUtils.setColor(this, R.color.white);
        //布局
        contentLayout = findViewById(R.id.layout_content);
        titleBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.authorization_device_title))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick())
                            finish();
                    }
                })
                .build();

        nickNameText = findViewById(R.id.tv_device_nick_name);
        deviceNumText = findViewById(R.id.tv_device_num);
        leftTimeText = findViewById(R.id.tv_left_time);
        accountCheck = findViewById(R.id.account_check);
        authorizationCodeCheck = findViewById(R.id.authorization_code_check);
        accountLayout = findViewById(R.id.layout_account);
        authorizationCodeLayout = findViewById(R.id.tv_author_code_tv);
        authorizationTimeInput = findViewById(R.id.et_authorization_time);
        confirmButton = findViewById(R.id.tv_confirm_authori);
        controllerLimitCheck = findViewById(R.id.device_controller_limit);
        proxyCheck = findViewById(R.id.authorization_proxy);
        // Confirm starts gray and unclickable; only the agreement box's listener in loadDataforMvp
        // turns it blue and clickable.
        confirmButton.setBackgroundColor(getResources().getColor(R.color.gray_f));
        authorizationCodeInput = findViewById(R.id.et_authorization_code);
        proxyText = findViewById(R.id.tv_auhorization_proxy);
        controllerLayout = findViewById(R.id.layput_grant_controller);
        agreeProxyLayout = findViewById(R.id.tv_agree_proxy);

        grantAccountLayout = findViewById(R.id.layout_grant_account);
        grantCodeLayout = findViewById(R.id.layout_grant_code);

        // Every registered view shares onClick, which dispatches on the view id.
        setClickListener(confirmButton, this);
        confirmButton.setClickable(false);
        setClickListener(proxyText, this);
        setClickListener(controllerLayout, this);
        setClickListener(agreeProxyLayout, this);
        setClickListener(grantAccountLayout, this);
        setClickListener(grantCodeLayout, this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {
        // The pad is fetched for the current user and IDC. On error only a log line is written, so
        // pad stays null and confirm does nothing.
        PadDataManager.getInstance().loadPadEntity(padCode, UserSession.getInstance().getUserId(), IdcManager.getInstance().getCurrentIdc(), new PadEntityCallback() {
            @Override
            public void onPadLoaded(PadEntity pad) {
                LoggerDebug.i("当前线程：" + Thread.currentThread().getName());
                AuthorizationProcessActivity.this.pad = pad;
                if (AuthorizationProcessActivity.this.pad != null) {
                    nickNameText.setText(AuthorizationProcessActivity.this.pad.getPadName() + "");
                    deviceNumText.setText(AuthorizationProcessActivity.this.pad.getPadCode() + "");
                    String leftTime = AuthorizationProcessActivity.this.pad.getLeftOnlineTime();
                    // A missing remaining time is shown as 0 days, the same fallback
                    // isWithinOnlineTime applies.
                    if (StringUtils.isEmpty(leftTime)) {
                        leftTime = "0";
                    }
                    leftTimeText.setText(leftTime + getResources().getString(R.string.days));
                }
            }

            @Override
            public void onPadError(int code, String msg) {
                LoggerDebug.i("当前错误：" + msg);
            }
        });

        // The callback must be set before the check listeners can fire, or a mode switch would
        // never reach onGrantTypeChanged.
        setCallback(this);

        bindCheckListeners();
        // The time is checked on every edit. For example, with 30 days left, typing "3" passes,
        // while "31" shows the over-limit toast. Non-numeric or int-overflowing text makes
        // parseInt throw, which shows the number-format toast instead. An emptied field is
        // skipped.
        authorizationTimeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String timeString = String.valueOf(charSequence);
                if (StringUtils.isEmpty(timeString)) {
                    return;
                }
                try {
                    int time = Integer.parseInt(timeString);
                    if (pad != null && !isWithinOnlineTime(time)) {
                        longToast(getResources().getString(R.string.authori_time_warnning));
                    }
                } catch (Exception e) {
                    LoggerDebug.e(e.toString());
                    longToast(getResources().getString(R.string.input_type_num_tip));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The agreement box alone enables confirm; submitGrant still re-checks it, so the click
        // path never bypasses the agreement.
        proxyCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    confirmButton.setClickable(true);
                    confirmButton.setBackgroundColor(getResources().getColor(R.color.color_237aff));
                } else {
                    confirmButton.setClickable(false);
                    confirmButton.setBackgroundColor(getResources().getColor(R.color.gray_f));
                }
            }
        });
    }

    public void setCallback(GrantTypeListener callback) {
        this.callback = callback;
    }

    /**
     * Setting the other box to the opposite state fires its listener, which calls back here with
     * the same mode. That nested call changes nothing, because CompoundButton notifies only on a
     * real change, so the recursion stops after one round. Unchecking either box therefore checks
     * the other.
     */
    public void switchGrantType(boolean isAccount) {
        if (isAccount) {
            accountCheck.setChecked(true);
            authorizationCodeCheck.setChecked(false);
            if (callback != null) callback.onGrantTypeChanged(true);
        } else {
            authorizationCodeCheck.setChecked(true);
            accountCheck.setChecked(false);
            if (callback != null) callback.onGrantTypeChanged(false);
        }
    }

    @Override
    public void onGrantTypeChanged(boolean isAccount) {
        if (isAccount) {
            accountLayout.setVisibility(View.VISIBLE);
            authorizationCodeLayout.setVisibility(View.GONE);
            // currentMode is the only state onClick reads to choose between the account and code
            // paths.
            currentMode = accountMode;
        } else {
            accountLayout.setVisibility(View.GONE);
            authorizationCodeLayout.setVisibility(View.VISIBLE);
            currentMode = codeMode;
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void applyAuthoriAccountSuccess(String message) {
        longToast(getResources().getString(R.string.authorization_success_by_account));
        // 535 tells the caller that a grant was completed; onActivityResult forwards the same code
        // from the info screen.
        setResult(535);
        finish();
    }

    @Override
    public void applyAuthoriAccountFail(int code, String msg) {
        longToast(msg);
    }

    @Override
    public void generateGrantByCodeSuccess(AuthorizationCode authorizationCode) {
        longToast(getResources().getString(R.string.generate_grant_code_success));
        // The grant code id and pad code for the info screen come from the server result, not from
        // this screen's fields.
        String grantId = String.valueOf(authorizationCode.getResultInfo().getGrantCodeId());
        Router.getInstance().build("/pad_layer/authorization/info")
                .withString("grant_code_id", grantId)
                .withBoolean("is_grant_come", true)
                .withString("padCode", authorizationCode.getResultInfo().getPadCode())
                //标识用授权码授权
                .withString("authorization_type", "2")
                .navigation(AuthorizationProcessActivity.this, 0x1);
    }

    @Override
    public void generateGrantByCodeFail(int code, String msg) {
        longToast(msg);
    }

    /**
     * 0 matches neither mode, so confirm only warns about choosing a grant method until a box has
     * been toggled.
     */
    public int currentMode = 0;
    public int accountMode = 0x11;
    public int codeMode = 0x12;

    public void bindCheckListeners() {
        accountCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches keep the two boxes exclusive: checking this box selects account
                // mode, and unchecking it selects code mode.
                if (isChecked)
                    switchGrantType(true);
                else
                    switchGrantType(false);
            }
        });
        authorizationCodeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    switchGrantType(false);
                else
                    switchGrantType(true);
            }
        });
    }

    /**
     * Returns whether the requested days fit within the pad's remaining online days. An empty
     * remaining time counts as 0, so any positive request fails. A non-integer remaining time
     * returns false.
     */
    public boolean isWithinOnlineTime(int time) {
        String leftTime = pad.getLeftOnlineTime();
        if (StringUtils.isEmpty(leftTime)) {
            leftTime = "0";
        }
        int leftTimeNum = 0;
        try {
            leftTimeNum = Integer.parseInt(leftTime);
            // The bound is inclusive: with "5" days left, 5 passes and 6 fails.
            return time <= leftTimeNum;
        } catch (Exception e) {
            LoggerDebug.e(e.toString());
            return false;
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm_authori) {
            String timeString = authorizationTimeInput.getText().toString().trim();
            if (currentMode == accountMode) {
                // In account mode the account or ID is taken from authorizationCodeInput.
                String account = authorizationCodeInput.getText().toString().trim();
                if (StringUtils.isEmpty(account)) {
                    longToast(getResources().getString(R.string.input_authorizationn_account_or_id));
                    return;
                }
                if (pad != null)
                    submitGrant(pad.getPadCode(), account
                            , timeString, controllerLimitCheck.isChecked(), proxyCheck.isChecked(), true);
            } else if (currentMode == codeMode) {
                if (pad != null)
                    submitGrant(pad.getPadCode(), "", timeString, controllerLimitCheck.isChecked(), proxyCheck.isChecked(), false);
            } else {
                // Reached while currentMode is still 0, that is, before either box was toggled.
                longToast(getResources().getString(R.string.authori_way_warnning));
            }
        } else if (id == R.id.tv_auhorization_proxy) {
            WebJumpManager.jumpToUrl(this, AppConfig2.GRANT_AGREEMENT_URL, "");
        } else if (id == R.id.layput_grant_controller) {
            // These row clicks only flip their check boxes; the boxes' own listeners then do the
            // real work, such as switching mode or enabling confirm.
            controllerLimitCheck.setChecked(!controllerLimitCheck.isChecked());
        } else if (id == R.id.tv_agree_proxy) {
            proxyCheck.setChecked(!proxyCheck.isChecked());
        } else if (id == R.id.layout_grant_account) {
            accountCheck.setChecked(!accountCheck.isChecked());
        } else if (id == R.id.layout_grant_code) {
            authorizationCodeCheck.setChecked(!authorizationCodeCheck.isChecked());
        }
    }

    public void submitGrant(String padCode, String account, String time, boolean isControllerChecked, boolean isProxyChecked, boolean isAccountMode) {

        // The checks run in this order: agreement, then an empty time, then a numeric time, then
        // the range, and finally the account (account mode only). The first failure shows its
        // toast and stops.
        if (!isProxyChecked) {
            longToast(getResources().getString(R.string.accpet_authorization_tip));
            return;
        }
        if (StringUtils.isEmpty(time)) {
            longToast(getResources().getString(R.string.authori_time_empty_warnning));
            return;
        }

        try {
            // Non-numeric or overflowing text throws here and lands in the catch below with the
            // number-format toast.
            int timeNum = Integer.parseInt(time);
            if (!isWithinOnlineTime(timeNum)) {
                longToast(getResources().getString(R.string.authori_time_warnning));
            } else {
                if (isAccountMode) {
                    if (StringUtils.isEmpty(account)) {
                        longToast(getResources().getString(R.string.authori_time_warnning));
                        return;
                    }
                    // The controller limit is sent as "1" when checked and "0" otherwise; the code
                    // path below encodes it the same way.
                    presenter.grantByAccount(this, padCode, account, isControllerChecked ? "1" : "0", time);
                } else {
                    String controller = "0";
                    if (isControllerChecked) {
                        controller = "1";
                    }
                    presenter.generateGrantCode(this, padCode, controller, time);
                }
            }
            // This runs whenever the time parses, whether or not a request was sent.
            logGrantClick(isAccountMode);
        } catch (Exception e) {
            LoggerDebug.e(e.toString());
            longToast(getResources().getString(R.string.input_type_num_tip));
        }
    }

    /**
     * 埋点：授权和授权码授权按钮点击
     */
    public void logGrantClick(boolean isAccountMode) {
        BuiredLogUploadHelper.logEvent("grant", "click",
                isAccountMode?"useAccount":"useCode", "GrantManager");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 535 from the grant info screen is passed up to this screen's caller, and this screen
        // is closed.
        if (resultCode == 535) {
            setResult(535);
            finish();
        }
    }
}

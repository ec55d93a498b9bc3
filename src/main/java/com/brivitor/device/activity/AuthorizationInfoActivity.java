/*
 * Shows the details of one device authorization, either a grant to an account or a redeem code,
 * and lets the user cancel the grant or copy the code. loadDataforMvp picks the visible panel from
 * authorizationType and asks the query presenter for the grant info. The presenter answers through
 * getGrantInfoSuccess, and showGrantInfo then fills both panels' views and starts a countdown that
 * refreshes the expiry text every tick until the grant expires. A successful cancel returns result
 * 535 to the caller and closes the screen.
 */
package com.brivitor.device.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.brivitor.device.R;
import com.brivitor.device.bean.AuthoriListBean;
import com.brivitor.device.bean.GrantInfo;
import com.brivitor.device.presenter.imp.GrantCancelPresenterImpl;
import com.brivitor.device.presenter.imp.QueryAuthorizationPresenterImpl;
import com.brivitor.device.view.GrantCancelView;
import com.brivitor.device.view.QueryAuthorizationView;

import app.core.ActionWidget;
import app.core.CountDownTimerBase;
import app.core.StatusBarUtils;
import app.core.StringUtils;
import app.core.TimeFormatter;

/**
 * 机器授权具体信息
 */

@Route(path = "/pad_layer/authorization/info")
public class AuthorizationInfoActivity extends BaseMVPActivity implements QueryAuthorizationView, GrantCancelView, View.OnClickListener {
    public ActionWidget navigationBar;
    public ViewGroup layoutContent;
    @InjectPresenter
    public QueryAuthorizationPresenterImpl presenter;
    @InjectPresenter
    public GrantCancelPresenterImpl grantCancelPresenter;
    /**
     * Filled from the "is_grant_come" extra by the autowired injector.
     */
    public boolean isGrantCome;
    /**
     * "1" selects the account-grant panel and any other value selects the redeem-code panel.
     * loadDataforMvp turns an empty value into "1".
     */
    public String authorizationType;
    /**
     * These identifiers start as "" so the StringUtils.isEmpty checks work when the injector finds
     * no matching extra.
     */
    public String grantCodeId = "";
    public String padCode = "";
    public String grantId = "";
    /**
     * Only one of these two panels is shown at a time, chosen in loadDataforMvp.
     */
    public View layoutAuthoriAccount;
    public View layoutAuthoriCode;
    public TextView tvDeviceNickName;
    public TextView tvDeviceNum;
    public TextView tvLeftTime;
    public TextView tvAuthoriCodeId;
    public TextView tvAuthoriCode;
    public TextView tvAuthoriCodeStatus;
    public TextView tvAuthoriCodePermission;
    public TextView tvAuthoriCodeExpireTime;
    public TextView tvAuthoriId;
    public TextView tvAuthoriPermission;
    public TextView tvAuthoriExpireTime;
    public TextView tvGrantCancel;
    public TextView tvAuthoriCodeCopy;
    public TextView tvGrantIdAccount;
    public TextView tvGrantIdCode;
    public TextView tvGrantDes;


    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_authorization_info;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        layoutContent = (ViewGroup) findViewById(R.id.layout_content);
        // The back arrow finishes the screen unless isFastClick reports a repeated tap.
        navigationBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, layoutContent)
                .setText(R.id.tv_title, getResources().getString(R.string.authori_info))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).build();
        //初始化控件
        layoutAuthoriAccount = findViewById(R.id.layout_authori_account);
        layoutAuthoriCode = findViewById(R.id.layout_authori_code);

        tvDeviceNickName = (TextView) findViewById(R.id.tv_device_nick_name);
        tvDeviceNum = (TextView) findViewById(R.id.tv_device_num);
        tvLeftTime = (TextView) findViewById(R.id.tv_left_time);

        tvAuthoriCodeId = (TextView) findViewById(R.id.tv_authori_code_id);
        tvAuthoriCode = (TextView) findViewById(R.id.tv_authori_code);
        tvAuthoriCodeStatus = (TextView) findViewById(R.id.tv_authori_code_status);
        tvAuthoriCodePermission = (TextView) findViewById(R.id.tv_authori_code_permission);
        tvAuthoriCodeExpireTime = (TextView) findViewById(R.id.tv_authori_code_expire_time);

        tvAuthoriId = (TextView) findViewById(R.id.tv_authori_id);
        tvAuthoriPermission = (TextView) findViewById(R.id.tv_authori_permission);
        tvAuthoriExpireTime = (TextView) findViewById(R.id.tv_authori_expire_time);
        tvGrantCancel = (TextView) findViewById(R.id.tv_grant_cancel);
        tvAuthoriCodeCopy = (TextView) findViewById(R.id.tv_authori_code_copy);
        tvGrantIdAccount = (TextView) findViewById(R.id.tv_grant_id_account);
        tvGrantIdCode = (TextView) findViewById(R.id.tv_grant_id_code);
        tvGrantDes = (TextView) findViewById(R.id.tv_grant_des);
        // Only the cancel and copy buttons are routed to this activity's onClick.
        setClickListener(tvGrantCancel, this);
        setClickListener(tvAuthoriCodeCopy, this);
    }

    @Override
    public void loadDataforMvp() {
        // A missing type is treated as an account grant, so the account panel is the fallback
        // view.
        if (StringUtils.isEmpty(authorizationType)) {
            authorizationType = "1";
        }
        // For an account grant, the query is made only when a grantId is known; with no grantId no
        // request is sent and the views keep their layout defaults.
        if ("1".equals(authorizationType)) {
            layoutAuthoriAccount.setVisibility(View.VISIBLE);
            layoutAuthoriCode.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(grantId)) {
                presenter.getGrantInfo(this, grantId, padCode, "");
            }
        } else {//当为兑换码授权时，如果grantCodeId为空则用grantId查
            layoutAuthoriAccount.setVisibility(View.GONE);
            layoutAuthoriCode.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(grantCodeId)) {
                if (!StringUtils.isEmpty(grantId)) {
                    presenter.getGrantInfo(this, grantId, padCode, "");
                    return;
                } else {
                    grantCodeId = "";
                }
            }
            presenter.getGrantInfo(this, "", padCode, grantCodeId);
        }


    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; other ids are ignored.
        int id = view.getId();
        if (id == R.id.tv_grant_cancel) {
            // The cancel request carries only padCode; the outcome comes back through
            // grantCancelSuccess or grantCancelFail.
            grantCancelPresenter.grantCancel(this, padCode);
        } else if (id == R.id.tv_authori_code_copy) {
            // Copies whatever text the code view currently shows, which showGrantInfo fills with
            // the grant code.
            copyGrantCode(tvAuthoriCode.getText().toString());
        }
    }

    /**
     * Puts the code on the system clipboard and reports the outcome with a long toast.
     */
    public void copyGrantCode(String code) {
        // An empty code shows the failure toast and leaves the clipboard untouched.
        if (StringUtils.isEmpty(code)) {
            longToast(getResources().getString(R.string.copy_coupon_fail));
            return;
        }
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (cm != null) {

            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("grant_code_lab", code);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);

            // The clipboard is checked for a primary clip after the write so that the success
            // toast appears only once a clip is present.
            if (cm.hasPrimaryClip()) {
                ClipData clipData = cm.getPrimaryClip();
                ClipData.Item item = clipData.getItemAt(0);
                item.getText();
                longToast(getResources().getString(R.string.grant_code_copy));
            } else {
                longToast(getResources().getString(R.string.copy_coupon_fail));
            }
        } else {
            longToast(getResources().getString(R.string.copy_coupon_fail));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown here stops later ticks from writing to the views of a destroyed
        // activity.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }


    @Override
    public void getAuthorizationSuccess(AuthoriListBean bean) {

    }

    @Override
    public void getAuthorizationFail(int code, String msg) {

    }


    /**
     * 查询授权信息成功
     */
    @Override
    public void getGrantInfoSuccess(GrantInfo grantInfo) {
        // All rendering of the response is done in showGrantInfo.
        showGrantInfo(grantInfo);
    }

    /**
     * 查询授权信息失败
     */
    @Override
    public void getGrantInfoFail(int code, String msg) {

    }

    /**
     * 取消授权信息成功
     */
    @Override
    public void grantCancelSuccess(int code, String msg) {
        longToast(msg);
        // AuthorizationManagerActivity's onActivityResult treats result 535 as a finished flow and
        // closes itself too.
        setResult(535);
        finish();
    }

    /**
     * 取消授权信息失败
     */
    @Override
    public void grantCancelFail(int code, String msg) {
        longToast(msg);
    }

    /**
     * 展示授权信息
     */
    public void showGrantInfo(GrantInfo grantInfo) {
        // Stays 0 when the response has no result info, so no countdown starts.
        long leftTime = 0;
        GrantInfo.ResultInfoBean data = grantInfo.getResultInfo();
        if (data != null) {
            // String concatenation turns each value into text; a null value shows as "null".
            tvDeviceNickName.setText("" + data.getPadName());
            tvDeviceNum.setText("" + data.getPadCode());
            tvLeftTime.setText(data.getLeftDays() + getResources().getString(R.string.days));
            // Grant type "1" uses the "granted user id" label and description; any other type uses
            // the authorization id label. Both panels receive the same userId either way.
            if (String.valueOf(1).equals(data.getGrantType())) {
                tvGrantIdAccount.setText(getResources().getString(R.string.be_grant_user_id));
                tvGrantIdCode.setText(getResources().getString(R.string.be_grant_user_id));
                tvAuthoriCodeId.setText(data.getUserId() + "");
                tvAuthoriId.setText(data.getUserId() + "");
                tvGrantDes.setText(getResources().getString(R.string.grant_by_account_des));
            } else {
                tvGrantIdAccount.setText(getResources().getString(R.string.authori_id));
                tvGrantIdCode.setText(getResources().getString(R.string.authori_id));
                tvAuthoriCodeId.setText("" + data.getUserId());
                tvAuthoriId.setText("" + data.getUserId());
                tvGrantDes.setText(getResources().getString(R.string.grant_des));
            }
            String grantCodeValue = data.getGrantCode();
            tvAuthoriCode.setText(grantCodeValue + "");

            // Status "0" marks an unused code; its non-empty value is copied to the clipboard at
            // once, with the same toasts as a manual copy.
            if ("0".equals(data.getGrantCodeStatus())) {
                tvAuthoriCodeStatus.setText(getResources().getString(R.string.authori_status_not_usee));
                //显示兑换码时自动复制兑换码
                if (!StringUtils.isEmpty(grantCodeValue)) {
                    copyGrantCode(grantCodeValue);
                }
            } else {
                tvAuthoriCodeStatus.setText(getResources().getString(R.string.authori_status_used));
            }
            // Grant control "1" means control permission and anything else means view-only. Both
            // panels get the same text.
            if ("1".equals(data.getGrantControl())) {
                tvAuthoriCodePermission.setText(getResources().getString(R.string.grant_permission_controller));
                tvAuthoriPermission.setText(getResources().getString(R.string.grant_permission_controller));
            } else {
                tvAuthoriCodePermission.setText(getResources().getString(R.string.grant_permission_look));
                tvAuthoriPermission.setText(getResources().getString(R.string.grant_permission_look));
            }
        }
        if (data != null) {
            // Remaining time is the server's expire time minus its current time, for example
            // 90,000 minus 30,000 gives 60,000, in the same unit that is handed to the countdown.
            leftTime = data.getExpireTime() - data.getCurrentTime();
        }
        // A zero or negative difference skips both the first display and the countdown, so the
        // expiry views keep their previous text.
        if (leftTime > 0) {
            // The text is set once right away so it shows before the first timer tick.
            updateLeftTime(leftTime);
            startCountDown(leftTime);
        }
    }


    /**
     * Held in a field so onDestroy can cancel it.
     */
    public CountDownTimerBase countDownTimer;

    public void startCountDown(long leftTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Built with the remaining time and a 1000 step. Each onTick passes the time still left to
        // updateLeftTime, and onFinish sets the account panel's expiry text to "0".
        countDownTimer = new CountDownTimerBase(leftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateLeftTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                tvAuthoriExpireTime.setText("0");
            }
        }.start();
    }

    /**
     * Formats the remaining time as day, hour, minute and second parts and writes the same string
     * to both expiry views.
     */
    public void updateLeftTime(long leftTime) {
        String surplusDay = "";
        String surplusHour = "";
        String surplusMinute = "";
        String surplusSecond = "";
        // 依次为天、时、分、秒
        long dataArray[] = TimeFormatter.splitTime(leftTime);
        // Zero parts are left out. For example {0, 2, 0, 5} gives the hours part and the seconds
        // part only, and all zeros give an empty string.
        if (dataArray[0] > 0) {
            surplusDay = dataArray[0] + getResources().getString(R.string.grant_days) + " ";
        }
        if (dataArray[1] > 0) {
            surplusHour = dataArray[1] + getResources().getString(R.string.grant_hours) + " ";
        }
        if (dataArray[2] > 0) {
            surplusMinute = dataArray[2] + getResources().getString(R.string.grant_minutes) + " ";
        }
        if (dataArray[3] > 0) {
            surplusSecond = dataArray[3] + getResources().getString(R.string.grant_seconds);
        }

        tvAuthoriExpireTime.setText(surplusDay + surplusHour + surplusMinute + surplusSecond);
        tvAuthoriCodeExpireTime.setText(surplusDay + surplusHour + surplusMinute + surplusSecond);
    }
}

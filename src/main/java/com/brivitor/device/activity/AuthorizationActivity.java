/*
 * Redeems a grant code that another user generated (AuthorizationProcessActivity's code mode): the
 * code is sent through BindDeviceByAuthioriCodePresenterImpl, and a bound pad ends the screen with
 * result 84, which AuthorizationManagerActivity reads as a finished authorization flow. A failure
 * only shows the server's message, so another code can be tried.
 */
package com.brivitor.device.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.brivitor.device.R;
import com.brivitor.device.presenter.imp.BindDeviceByAuthioriCodePresenterImpl;
import com.brivitor.device.view.BindDeviceByAuthioriCodeView;

import app.core.ActionWidget;
import app.core.StatusBarUtils;
import app.core.StringUtils;

@Route(path = "/pad_layer/authorization/grant")
public class AuthorizationActivity extends BaseMVPActivity implements BindDeviceByAuthioriCodeView, View.OnClickListener {

    public ViewGroup contentLayout;
    public ActionWidget titleBar;
    public EditText grantCodeInput;
    public TextView confirmButton;

    @InjectPresenter
    public BindDeviceByAuthioriCodePresenterImpl presenter;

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
        return R.layout.activity_authorization_grant;
    }

    @Override
    public void initView() {
        StatusBarUtils.setColor(this, R.color.white);
        contentLayout = findViewById(R.id.layout_content);
        titleBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.use_grant_code))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick())
                            finish();
                    }
                })
                .build();
        grantCodeInput = findViewById(R.id.et_grant_code);
        confirmButton = findViewById(R.id.tv_confirm_grant_code);
        setClickListener(confirmButton, this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm_grant_code && !isFastClick()) {
            String code = grantCodeInput.getText().toString().trim();
            if (StringUtils.isEmpty(code)) {
                longToast(getResources().getString(R.string.device_input_grant_code));
                return;
            }
            presenter.bindDevice(this, code);
        }
    }

    @Override
    public void bindSuccessByGrant() {
        longToast(getResources().getString(R.string.device_grant_code_bound));
        setResult(84);
        finish();
    }

    @Override
    public void bindSuccessByFail(int code, String msg) {
        longToast(msg);
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }
}

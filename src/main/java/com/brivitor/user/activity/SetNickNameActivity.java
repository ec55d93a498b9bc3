/*
 * Lets the user edit their nickname. The screen fills a ClearEditText with the current name from
 * the "user_nick_name" extra, and the right-hand navigation text sends the trimmed entry to
 * SetNickNamePresenterImp. The presenter answers through setNickNameSucessed or setNickNameFail.
 * The submitted name is kept in nickName so both callbacks can use it, and on success the new name
 * goes back to the caller as an activity result before the screen closes.
 */
package com.brivitor.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.widget.ClearEditText;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.user.R;
import com.brivitor.user.presenter.impl.SetNickNamePresenterImp;
import com.brivitor.user.view.SetNickNameView;

import app.core.ActionWidget;
import app.core.StatusBarUtils;

@Route(path = "/user_layer/sickname")
public class SetNickNameActivity extends BaseMVPActivity implements  SetNickNameView, View.OnClickListener {
    @InjectPresenter
    SetNickNamePresenterImp mPresenter;
    ActionWidget navigationBar;
    ViewGroup contentLayout;
    private ClearEditText nickNameEdit;
    /**
     * ARouter injection fills this from the "user_nick_name" extra, and initView then overwrites
     * it by reading the same extra straight from the intent.
     */
    @Autowired(name = "user_nick_name")
    public String originalNickName = "";
    private String nickName = "";

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_set_nick_name;
    }

    @Override
    @BuriedTrace(action = "view", category = "page", label = "SetNickname", scrren = "SetNickname")
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = (ViewGroup) findViewById(R.id.layout_content);
        ActionWidget.Builder b = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.set_nick_name))
                .setOnClickListener(R.id.tv_nav_right, this)
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                });
        navigationBar = b.build();
        nickNameEdit = (ClearEditText) findViewById(R.id.et_nick_name);
        originalNickName = getIntent().getStringExtra("user_nick_name");
        nickNameEdit.setText(originalNickName + "");
        // Puts the cursor after the last character only for a non-empty name of at most 12
        // characters. For example, "Alice" puts it at 5, while a 15-character name leaves the
        // selection where setText left it.
        if(!TextUtils.isEmpty(originalNickName)&&originalNickName.length()<=12){
            nickNameEdit.setSelection(originalNickName.length());
        }
        // Requests the soft keyboard for the field 100 ms after initView, through a Handler on the
        // current thread's looper, instead of during initView itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setKeyboardStatus(true, nickNameEdit);
            }
        }, 100);
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_nav_right) {
            // The trimmed text is stored in the field so the result callbacks compare and return
            // exactly what was sent to the presenter.
            nickName = nickNameEdit.getText().toString().trim();
            mPresenter.setNickName(this, nickName);
        }
    }

    @Override
    public void setNickNameFail(int retCode, String message) {
        // A failure is shown as success when the sent name equals the original, as when "Alice" is
        // resubmitted unchanged. Any other failure shows the message passed to the callback.
        if (originalNickName.equals(nickName)) {
            longToast(getResources().getString(R.string.set_nick_name_sucessed));
        } else {
            longToast(message);
        }

    }

    @Override
    public void setNickNameSucessed(String message) {
        longToast(getResources().getString(R.string.set_nick_name_sucessed));
        Intent intent = new Intent();
        // The caller receives the new name under "new_nickname_name" with result code 51.
        intent.putExtra("new_nickname_name", nickName);
        setResult(51, intent);
        finish();
    }

    @Override
    public void onRequestFail(int errorCode, String message) {

    }
}

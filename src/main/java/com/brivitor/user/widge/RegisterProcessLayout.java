/*
 * A three-step email registration panel: enter the email, verify the code, then set a password,
 * with showStep choosing which section is visible. onFinishInflate looks up the child views, binds
 * input checks through LoginInputBinder and registers this object as the click listener. onClick
 * then checks the relevant field and forwards it to RegisterProcessListener. account is stored
 * when the send-code button is clicked and reused by the verify, register and resend callbacks, so
 * the later steps depend on step one having run. The countdown text doubles as the resend control.
 */
package com.brivitor.user.widge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.android.baselibrary.widget.DrawableEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.user.R;
import com.brivitor.user.dialog.CodeNotReceivedDialog;

import app.core.ButtonStyleUtil;
import app.core.LoginInputBinder;

public class RegisterProcessLayout extends FrameLayout implements View.OnClickListener, DrawableEditText.DropArrowClickListener{
    public ViewGroup inputEmailLayout;
    public ViewGroup verCodeLayout;
    public ViewGroup registerLayout;
    public Button nextSendCodeButton;
    public Button verCodeButton;
    public Button registerButton;
    public TextInputLayout passwordLayout;
    public DrawableEditText passwordEdit;
    public TextView countDownText;
    public ImageView closeImage;
    public TextView tipText;
    public TextInputLayout accountLayout;
    public EditText accountEdit;
    public TextInputLayout codeLayout;
    public EditText codeEdit;
    public LoginInputBinder validator;
    /**
     * Read only once, when onFinishInflate passes it to bindAccountInput; changing it afterwards
     * has no effect on that binding.
     */
    public boolean nextEnabled = true;
    public RegisterProcessListener listener;
    /**
     * Tells what the next eye click will do: starting true means the first click reveals the
     * password, and the flag then flips.
     */
    public boolean passwordVisible = true;
    /**
     * Stays null until the send-code button is clicked, even though later steps pass it to the
     * listener.
     */
    public String account;
    public String verCode;
    public String password;
    public RegisterProcessLayout(@NonNull Context context, AttributeSet attrs){
        super(context,attrs);
    }

    /**
     * Turns the countdown text into a clickable blue resend link; the overload below behaves the
     * same whatever email it is given.
     */
    public void enableResend() {
        countDownText.setClickable(true);
        countDownText.setTextColor(getResources().getColor(R.color.color_0078ff));
        countDownText.setText(getResources().getString(R.string.retry_send));
    }

    public void enableResend(String email) {
        countDownText.setClickable(true);
        countDownText.setTextColor(getResources().getColor(R.color.color_0078ff));
        countDownText.setText(getResources().getString(R.string.retry_send));
    }

    /**
     * Shows a request's failure message (RegisterCountdownDialog.showMessage) as a toast.
     */
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    public void setListener(RegisterProcessListener listener){
        this.listener=listener;
    }

    @SuppressLint("SetTextI18n")
    public void updateCountDown(Long s) {
        if (0 == s) {
            countDownText.setTextColor(getResources().getColor(R.color.color_0078ff));
            countDownText.setText(getResources().getString(R.string.retry_send));
        } else {
            countDownText.setClickable(false);
            countDownText.setTextColor(getResources().getColor(R.color.color_aeb3c0));
            countDownText.setText(getResources().getString(R.string.retry_send) + "(" + s + "s)");
        }
    }

    /**
     * Wired in onFinishInflate only when the layout contains tv_code_not_received.
     */
    public final void onCodeNotReceivedClick(View view) {
        CodeNotReceivedDialog dialog = CodeNotReceivedDialog.newInstance();
        dialog.showDialog((FragmentActivity) getContext());
    }

    /**
     * Any value other than 2 or 3, such as 0, shows the email step exactly as 1 does.
     */
    public void showStep(int step){
        switch (step){
            case 1:
                inputEmailLayout.setVisibility(View.VISIBLE);
                verCodeLayout.setVisibility(View.GONE);
                registerLayout.setVisibility(View.GONE);
                break;
            case 2:
                inputEmailLayout.setVisibility(View.GONE);
                verCodeLayout.setVisibility(View.VISIBLE);
                registerLayout.setVisibility(View.GONE);
                break;
            case 3:
                inputEmailLayout.setVisibility(View.GONE);
                verCodeLayout.setVisibility(View.GONE);
                registerLayout.setVisibility(View.VISIBLE);
                break;
            default:
                inputEmailLayout.setVisibility(View.VISIBLE);
                verCodeLayout.setVisibility(View.GONE);
                registerLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v){
        // Each button checks only its own field through validator, so the listener is called only
        // with values that passed LoginInputBinder.
        int id=v.getId();
        if(id==R.id.imv_close){
            if(listener!=null){
                listener.onCloseClick();
            }
        }else if(id==R.id.btn_next_send_code){
            // account is overwritten before validation, so it holds the last typed email even when
            // that email is rejected.
            account=accountEdit.getText().toString().trim();
            if (validator.validateEmail(getContext(), account)) {
                if(listener!=null){
                    listener.onSendEmailCodeProcess(account);
                }
            }
        }else if(id==R.id.btn_ver_code){
            verCode=codeEdit.getText().toString().trim();
            if (validator.validateCode(getContext(), verCode)) {
                if(listener!=null){
                    // Passes the account captured in step one, not a value read from the email
                    // field now.
                    listener.onVerifyCode(account,verCode);
                }
            }
        }else if(id==R.id.btn_register){
            password=passwordEdit.getText().toString().trim();
            if (validator.validatePassword(getContext(), password)) {
                if(listener!=null){
                    listener.onRegisterClick(account,password);
                }
            }
        }else if(id==R.id.tv_countdowm){
            // Resending reuses the stored account without checking it again.
            if(listener!=null){
                listener.restartCountDown(account);
            }
        }
    }

    @Override
    public void onDropArrowClick(View view){
        // Swaps both the eye icon and the input type, so the icon always matches what is shown.
        if(passwordVisible){
            passwordEdit.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.eye_show), null);
            passwordEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else {
            passwordEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.eye_hide), null);
            passwordEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor back at the end of the text after the input type change.
        passwordEdit.setSelection(passwordEdit.getText().toString().length());
        passwordVisible = !passwordVisible;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        inputEmailLayout=findViewById(R.id.input_email_layout);
        verCodeLayout=findViewById(R.id.ver_code_layout);
        registerLayout=findViewById(R.id.register_layout);
        nextSendCodeButton=findViewById(R.id.btn_next_send_code);
        verCodeButton=findViewById(R.id.btn_ver_code);
        registerButton=findViewById(R.id.btn_register);
        passwordLayout=findViewById(R.id.tlayot_password);
        passwordEdit= findViewById(R.id.et_password);
        countDownText=findViewById(R.id.tv_countdowm);
        closeImage=findViewById(R.id.imv_close);
        closeImage.setOnClickListener(this);
        nextSendCodeButton.setOnClickListener(this);
        verCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        tipText = findViewById(R.id.vt_tip);
        tipText.setText(Html.fromHtml(getResources().getString(R.string.welcome_to_register)));
        accountLayout = findViewById(R.id.tlayot_account);
        accountEdit = findViewById(R.id.et_account);
        codeLayout=findViewById(R.id.user_register_tlayot_code);
        codeEdit=findViewById(R.id.et_code);
        // validator exists only after inflation, so onClick must not run before onFinishInflate.
        validator = new LoginInputBinder();
        validator.bindAccountInput(getContext(), accountLayout, accountEdit, nextSendCodeButton, nextEnabled);
        validator.bindVerifyCodeInput(getContext(),codeLayout,codeEdit,verCodeButton);
        validator.bindPasswordInput(getContext(), passwordLayout, passwordEdit, registerButton);
        // All three buttons get the same normal and disabled backgrounds.
        ButtonStyleUtil.setStateBackground(getContext(), nextSendCodeButton, R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, false);
        ButtonStyleUtil.setStateBackground(getContext(), verCodeButton, R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, false);
        ButtonStyleUtil.setStateBackground(getContext(), registerButton, R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, false);
        countDownText.setOnClickListener(this);
        passwordEdit.setOnDropArrowClickListener(this);
        // This optional view is handled last, because the early return skips everything after it.
        TextView codeNotReceivedView = (TextView) findViewById(R.id.tv_code_not_received);
        if (null == codeNotReceivedView) {
            return;
        }
        // Keeps the existing paint flags and only adds the underline.
        codeNotReceivedView.setPaintFlags(codeNotReceivedView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        codeNotReceivedView.setOnClickListener(this::onCodeNotReceivedClick);
    }

    public RegisterProcessLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the verify, register and resend callbacks carry the stored account, and only the first
     * three actions check their input before calling.
     */
    public interface RegisterProcessListener{
        //关闭当前弹窗
        void onCloseClick();
        //请求验证码
        void onSendEmailCodeProcess(String account);
        //验证码校验
        void onVerifyCode(String account,String code);
        //点击注册按钮
        void onRegisterClick(String account,String password);
        //倒计时结束，重新发送邮箱
        void restartCountDown(String account);
    }
}

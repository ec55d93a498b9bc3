/*
 * Validates login form fields and wires floating-label hints and submit-button state to the email,
 * password and verification-code inputs. Each validate method shows a long toast for the first
 * rule the value breaks and returns false, or returns true when it passes. Each bind method moves
 * the prompt between the EditText hint and the TextInputLayout label as focus changes. It also
 * switches the given button through ButtonStyleUtil as the text becomes empty or non-empty.
 */
package app.core;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.android.baselibrary.widget.DrawableEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.user.R;

public class LoginInputBinder {

    /**
     * 验证邮箱
     *
     * @return 匹配成功返回true
     */
    public boolean validateEmail(Context context, String email) {
        // Emptiness is checked first and gets its own toast, so StringUtils.isEmail only sees
        // non-empty input.
        if (StringUtils.isEmpty(email)) {
            ToastUtil.showLongToast(context.getResources().getString(R.string.input_account_hint));
            return false;
        }
        if (!StringUtils.isEmail(email)) {
            ToastUtil.showLongToast(context.getResources().getString(R.string.incorrect_email));
            return false;
        }

        return true;
    }

    /**
     * 8-20位
     */
    public boolean validatePassword(Context context, String password) {

        // Empty input reuses the length-limit message rather than a separate one.
        if (StringUtils.isEmpty(password)) {
            ToastUtil.showLongToast(context.getString(R.string.password_length_limit));
            return false;
        }

        // Both bounds are inclusive: 8 and 20 characters pass, 7 and 21 fail. length counts UTF-16
        // units, so a surrogate pair counts as two.
        if (password.length() < 8 || password.length() > 20) {
            ToastUtil.showLongToast(context.getString(R.string.password_length_limit));
            return false;
        }
        return true;
    }

    public boolean validateCode(Context context, String verifyCode) {

        // Only emptiness is checked, so any non-empty code passes whatever its length or
        // characters.
        if (StringUtils.isEmpty(verifyCode)) {
            ToastUtil.showLongToast(context.getString(R.string.enter_code));
            return false;
        }
        return true;
    }

    public void bindVerifyCodeInput(final Context context, final TextInputLayout inputLayout, final EditText
            editText, final View button) {
        // Starts in the unfocused empty state: blank label, prompt in the inner hint. The button
        // is left as the caller set it until the text first changes.
        inputLayout.setHint("");
        editText.setHint(context.getResources().getString(R.string.ver_code_hint));
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When focused, the layout label takes the prompt and the inner hint is cleared,
                // so the two never show at once.
                if (hasFocus) {
                    inputLayout.setHint(context.getResources().getString(R.string.enter_verification_code));
                    editText.setHint("");
                } else {
                    // When unfocused with text, the label keeps the prompt, because the text
                    // covers the inner hint. When unfocused and empty, it returns to the starting
                    // hint-only state.
                    if (editText.getText().toString().length() > 0) {
                        inputLayout.setHint(context.getResources().getString(R.string.enter_verification_code));
                    } else {
                        inputLayout.setHint("");
                        editText.setHint(context.getResources().getString(R.string.ver_code_hint));
                    }
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button follows emptiness only: any character enables it and clearing the
                // field disables it. The final boolean picks which of the two drawables
                // ButtonStyleUtil applies.
                if (s.length() > 0) {
                    ButtonStyleUtil.applyState(context, button, R.drawable.bg_btn_normal_state, R.drawable .bg_btn_unnormal_state, true);
                } else {
                    ButtonStyleUtil.applyState(context, button, R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void bindPasswordInput(final Context context, final TextInputLayout inputLayout, final
    DrawableEditText editText, final View button) {
        inputLayout.setHint("");
        editText.setHint(context.getResources().getString(R.string.set_login_password));
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputLayout.setHint(context.getResources().getString(R.string
                            .password));
                    editText.setHint("");
                    // Only the password field opens the keyboard explicitly when it gains focus.
                    KeyboardUtils.showKeyboard(editText);
                } else {
                    // The inner hint is restored before the text check. With text present it stays
                    // hidden behind the text while the label keeps showing the password prompt.
                    editText.setHint(context.getResources().getString(R.string.set_login_password));
                    if (editText.getText().toString().length() > 0) {
                        inputLayout.setHint(context.getResources().getString(R.string
                                .password));
                    } else {
                        inputLayout.setHint("");
                        editText.setHint(context.getResources().getString(R.string.set_login_password));
                    }
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the code field: non-empty text enables the button, empty text
                // disables it.
                if (s.length() > 0) {
                    ButtonStyleUtil.applyState(context, button, R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, true);
                } else {
                    ButtonStyleUtil.applyState(context, button, R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void bindAccountInput(final Context context, final TextInputLayout inputLayout, final
    EditText editText, final View button, final boolean enabled) {
        inputLayout.setHint("");
        editText.setHint(context.getResources().getString(R.string.input_account_hint));
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputLayout.setHint(context.getResources().getString(R.string
                            .account));
                    editText.setHint("");
                } else {
                    // As with the password field, the inner hint comes back on blur. It is visible
                    // only when the field is empty.
                    editText.setHint(context.getResources().getString(R.string
                            .input_account_hint));
                    if (editText.getText().toString().length() > 0) {
                        inputLayout.setHint(context.getResources().getString(R.string
                                .account));
                    } else {
                        inputLayout.setHint("");
                        editText.setHint(context.getResources().getString(R.string
                                .input_account_hint));
                    }
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // The enabled flag caps the result: when it is false, typing still leaves the
                    // button disabled, so this field can only turn it off.
                    if (enabled) {
                        ButtonStyleUtil.applyState(context, button, R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, true);
                    } else {
                        ButtonStyleUtil.applyState(context, button, R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, false);
                    }

                } else {
                    ButtonStyleUtil.applyState(context, button, R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}

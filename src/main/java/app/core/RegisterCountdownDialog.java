/*
 * Keeps one process-wide registration dialog and passes countdown events to its
 * RegisterProcessLayout. show builds a fresh dialog and takes the layout and the remember-password
 * checkbox from it. The Callback methods, updateProgress and showMessage then act on that layout
 * and do nothing while it is null. startCountdown stores its subscription so cancelCountdown or
 * release can stop it, and release clears the layout so later ticks are ignored.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.user.R;
import com.brivitor.user.widge.RegisterProcessLayout;

import io.reactivex.disposables.Disposable;

public class RegisterCountdownDialog implements CountdownTimer.Callback {

    /**
     * Created lazily by getInstance and kept for the life of the process; release clears only the
     * layout.
     */
    public static RegisterCountdownDialog instance;
    public RegisterProcessLayout layout;
    public PopupDialog dialog;
    public CheckBox rememberCheckBox;
    public Disposable timerSubscription;

    public static RegisterCountdownDialog getInstance() {
        if (instance == null) {
            synchronized (RegisterCountdownDialog.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new RegisterCountdownDialog();
                }
            }
        }
        return instance;
    }

    @Override
    public void updateCountdown(Long number) {
        if (layout!=null){
            layout.updateCountDown(number);
        }
    }

    @Override
    public void onCountdownFinished() {
        if (layout!=null){
            layout.enableResend();
        }
    }

    public boolean isRememberChecked() {
        // Before show has run, this reports unchecked.
        if (rememberCheckBox == null) {
            return false;
        }
        return rememberCheckBox.isChecked();
    }

    public void release() {
        dismissDialog();
        cancelCountdown();
        layout = null;
    }

    public void dismissDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable e) {
                LoggerDebug.e(e.toString());
            }
        }
    }

    public void updateProgress(int status) {
        if (layout != null) {
            layout.showStep(status);
        }
    }

    public void showMessage(String message) {
        if (layout != null) {
            layout.showMessage(message);
        }
    }

    public void startCountdown() {
        // A running countdown is cancelled first, so only one ever ticks and cancelCountdown
        // stops it.
        CountdownTimer.cancel(timerSubscription);
        timerSubscription = CountdownTimer.start(60L, this);
    }

    public void show(final Activity activity, Context context, RegisterProcessLayout.RegisterProcessListener listener) {
        // The previous dialog is dismissed first so that only one is on screen.
        dismissDialog();

        dialog = new PopupDialog.AppDialogBuilder(context, R.style.UserRegisterDialogStyle)
                .setContentLayout(R.layout.user_register_process_dialog)
                .setWidth(DensityUtils.getScreenWidth(context))
                .setAnimationStyle(R.style.dialog_scale_anim)
                .setOnClickListener(R.id.tv_user_terms, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TermsNavigator.navigateToTerms(activity);
                    }
                })
                .setCancelable(false)
                .build();
        // Until these assignments run, callbacks still reach the previous layout, or nothing.
        layout = (RegisterProcessLayout) dialog.getView(R.id.layout_user_register_process);
        layout.setListener(listener);

        rememberCheckBox = (CheckBox) dialog.getView(R.id.remember_pw_cb);
    }

    public void cancelCountdown() {
        if (timerSubscription != null) {
            // The subscription field is kept after cancelling.
            CountdownTimer.cancel(timerSubscription);
        }
    }
}

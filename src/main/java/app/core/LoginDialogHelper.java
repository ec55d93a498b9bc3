/*
 * Puts features behind login. When the session has no user id, it shows a two-button dialog; the
 * confirm button routes to the third-party login page and sends a page UTM bean as a serializable
 * extra. One shared instance holds the current dialog and the last UTM bean. Each show call first
 * dismisses the earlier dialog, so at most one dialog is tracked at a time.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.android.basecomp.R;
import com.android.basecomp.bean.PageUtmArgBean;

public class LoginDialogHelper {

    /**
     * The dialog now shown, or null after a successful dismiss; every show call replaces it.
     */
    public CommonDialog dialog;
    /**
     * Set by showLoginIfNeeded and read only when showLoginDialog's confirm button is clicked, so
     * a later call can change what gets sent.
     */
    public PageUtmArgBean pageUtmArg;

    public static LoginDialogHelper instance;

    /**
     * Lazy singleton that uses double-checked locking on the class.
     */
    public static LoginDialogHelper getInstance() {
        if (instance == null) {
            synchronized (LoginDialogHelper.class) {
                if (instance == null) {
                    instance = new LoginDialogHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The callback runs at once: it gets true when the user is already logged in, otherwise false
     * right after the dialog appears, not after a login.
     */
    public void showLoginIfNeeded(Activity activity, String title, String hint, LoginDialogHelper.ResultCallback callback, PageUtmArgBean pageUtmArgBean) {
        this.pageUtmArg = pageUtmArgBean;
        if (isLoggedIn()) {
            if (callback != null) callback.onResult(true);
            return;
        }
        showLoginDialog(activity, title, hint);
        if (callback != null) callback.onResult(false);
    }

    public void dismissDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
                // The reference is cleared only when dismiss succeeds; if dismiss throws, the
                // stale reference stays and the error is ignored.
                dialog = null;
            } catch (Throwable ignored) {
            }
        }
    }

    public boolean isLoggedIn() {
        // Login state depends only on a non-empty user id; a null or empty id counts as logged
        // out.
        return !TextUtils.isEmpty(UserSessionManager.getInstance().getUserId());
    }

    // 回调接口
    public interface ResultCallback {
        void onResult(boolean logged);
    }

    public void showLoginDialog(Activity activity, String title, String hint) {
        // Closing the earlier dialog first keeps it from staying on screen untracked once the
        // field is overwritten.
        dismissDialog();
        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        // Not cancelable, so only the two buttons close it; the width is 82% of the screen, for
        // example (int)(0.82 × 1080) = 885 px.
        dialog = builder.setLayout(R.layout.basecomp_dialog_botton_confirm_with_cancel_title_notify)
                .setCancelable(false)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_content, hint)
                .setWidth((int) (0.82 * ScreenUtils.getScreenWidth(activity)))
                .setText(R.id.tv_confirm, activity.getResources().getString(R.string.login))
                .setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        // The pageUtmArg field is read at click time, not when the dialog is
                        // built.
                        Router.getInstance().build("/user_layer/third_logins")
                                .withSerializable("page_utm_arg", pageUtmArg)
                                .navigation(activity, new NavigationCallback() {
                                    @Override
                                    public void onFound(Postcard postcard) {
                                    }

                                    @Override
                                    public void onLost(Postcard postcard) {
                                    }

                                    @Override
                                    public void onArrival(Postcard postcard) {
                                        // Once the login page is reached, every open activity
                                        // whose name contains RedeemActivity is finished.
                                        ActivityStackManager.getInstance().finishActivitiesContaining("RedeemActivity");
                                    }

                                    @Override
                                    public void onInterrupt(Postcard postcard) {
                                    }
                                });
                    }
                })
                .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                }).show();
        releaseOnDestroy(activity, dialog);
    }

    /**
     * Same dialog as showLoginDialog, except the UTM bean comes from this parameter, which shadows
     * the field and leaves it unchanged, and reaching the login page finishes no other activities.
     */
    public void showLoginDialogWithUtm(Activity activity, String title, String hint, PageUtmArgBean pageUtmArg) {
        dismissDialog();
        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        dialog = builder.setLayout(R.layout.basecomp_dialog_botton_confirm_with_cancel_title_notify)
                .setCancelable(false)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_content, hint)
                .setWidth((int) (0.82 * ScreenUtils.getScreenWidth(activity)))
                .setText(R.id.tv_confirm, activity.getResources().getString(R.string.login))
                .setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        Router.getInstance().build("/user_layer/third_logins")
                                .withSerializable("page_utm_arg", pageUtmArg)
                                .navigation(activity, new NavigationCallback() {
                                    @Override
                                    public void onFound(Postcard postcard) {
                                    }

                                    @Override
                                    public void onLost(Postcard postcard) {
                                    }

                                    @Override
                                    public void onArrival(Postcard postcard) {
                                    }

                                    @Override
                                    public void onInterrupt(Postcard postcard) {
                                    }
                                });
                    }
                })
                .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                }).show();
        releaseOnDestroy(activity, dialog);
    }

    private void releaseOnDestroy(final Activity owner, final CommonDialog shown) {
        owner.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a != owner) return;
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
                if (dialog == shown) {
                    dismissDialog();
                    dialog = null;
                }
            }
        });
    }
}

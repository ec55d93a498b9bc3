/*
 * Screen where the signed-in user asks to delete their account. It first shows the user's avatar,
 * name or email, and region-prefixed id, taken from the local user table when a row exists and
 * otherwise fetched remotely through UserInfoPresenterImp. The submit button is enabled only while
 * the confirmation box is ticked. Submitting calls AccountCancellationPresenterImp. Its callbacks
 * toast an error, offer a contact-support dialog, or on success go to the third-party login screen
 * and close every other activity. Each step is recorded through BuriedTrace annotations or
 * BidDataBuiredManager.
 */
package com.brivitor.user.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.widget.CircleImageView;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.user.R;
import com.brivitor.user.bean.UserLogoBean;
import com.brivitor.user.presenter.impl.AccountCancellationPresenterImp;
import com.brivitor.user.presenter.impl.UserInfoPresenterImp;
import com.brivitor.user.view.AccountCancellationView;
import com.brivitor.user.view.UserInfoView;
import com.brivitor.userapi.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

import app.core.ActionWidget;
import app.core.ActivityStackManager;
import app.core.IdcConfig;
import app.core.ContactDialogHelper;
import app.core.ImageLoadManager;
import app.core.Router;
import app.core.StatusBarUtils;
import app.core.UserDatabaseHelper;
import app.core.UserSession;

@Route(path = "/user_layer/account_cancellation")
public class AccountCancellationActivity extends BaseMVPActivity implements View.OnClickListener, AccountCancellationView, UserInfoView {

    public ViewGroup contentLayout;
    /**
     * Both presenters are injected by the MVP base, so they are not constructed here.
     * loadDataforMvp still checks mPresenter for null.
     */
    @InjectPresenter()
    public AccountCancellationPresenterImp accountCancellationPresenterImp;
    @InjectPresenter()
    public UserInfoPresenterImp mPresenter;
    public TextView termsTextView;
    public CircleImageView avatarView;
    public TextView accountNameView;
    public TextView userIdView;
    public TextView submitButton;
    public CheckBox confirmCheckBox;

    /**
     * Created on first use and reused for later failures, then dismissed in onDestroy.
     */
    public ContactDialogHelper contactDialog;

    /**
     * Read at click time, so a click only counts when the box is ticked at that moment.
     */
    public boolean isConfirmChecked() {
        return this.confirmCheckBox.isChecked();
    }

    /**
     * On confirm, the user is taken to the customer center through onContactAction.
     */
    public void showContactDialog(String message) {
        if (contactDialog == null) {
            contactDialog = new ContactDialogHelper();
        }

        contactDialog.show(this, message, new ContactDialogHelper.ConfirmCallback() {
            @Override
            public void onConfirm() {
                onContactAction();
            }
        });
    }

    /**
     * Clickability and background always change together, so the button looks disabled exactly
     * when taps are ignored.
     */
    public void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            submitButton.setClickable(true);
            submitButton.setBackground(getResources().getDrawable(R.drawable.res_btn_solid_theme_24_corner_default_shape));
        } else {
            submitButton.setClickable(false);
            submitButton.setBackground(getResources().getDrawable(R.drawable.res_unclick_btn_solid_theme_24_corner_default_shape));
        }
    }

    /**
     * The prefix depends only on the configured region. For example, userId "123" shows "ID:
     * US-123" in the US region and "ID: ASIA-123" otherwise. A null id shows as "null".
     */
    public void showUserId(String userId){
        if (IdcConfig.getInstance().isUsRegion()){
            // 美国
            userIdView.setText("ID: US-" + userId);
        }else {
            // 亚洲
            userIdView.setText("ID: ASIA-" + userId);
        }
    }

    /**
     * A null row changes nothing. Without an image URL the avatar keeps its layout default. The
     * name line prefers the nickname, falls back to the email, and is hidden when both are empty.
     */
    public void showLocalUserInfo(Users userInfo){
        if (userInfo != null) {
            String imageUrl = userInfo.getLogoPic();
            String accountName = userInfo.getNickName();
            String accountEmail = userInfo.getEmail();
            String userId = userInfo.getUserId();

            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoadManager.getInstance().loadImage(this, imageUrl, avatarView, R.drawable.icon_user_image);
            }
            if (!TextUtils.isEmpty(accountName)) {
                accountNameView.setText(accountName);
                accountNameView.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(accountEmail)) {
                    accountNameView.setText(accountEmail);
                    accountNameView.setVisibility(View.VISIBLE);
                } else {
                    accountNameView.setVisibility(View.GONE);
                }
            }

            showUserId(userId);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_account_cancellation;
    }


    @Override
    public void initData() {

    }
    /**
     * Called by UserInfoPresenterImp when the remote fetch started in loadDataforMvp succeeds.
     */
    @Override
    public void getUserInfoSuccess(UserBean userData) {
       showRemoteUserInfo(userData);
    }

    /**
     * Same display rules as showLocalUserInfo, reading the UserBean field names instead of the
     * Users ones.
     */
    public void showRemoteUserInfo(UserBean userInfo){
        if (userInfo != null) {
            String imageUrl = userInfo.getImageUrl();
            String accountName = userInfo.getNickName();
            String accountEmail = userInfo.getUserEmail();
            String userId = userInfo.getUserId();

            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoadManager.getInstance().loadImage(this, imageUrl, avatarView, R.drawable.icon_user_image);
            }
            if (!TextUtils.isEmpty(accountName)) {
                accountNameView.setText(accountName);
                accountNameView.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(accountEmail)) {
                    accountNameView.setText(accountEmail);
                    accountNameView.setVisibility(View.VISIBLE);
                } else {
                    accountNameView.setVisibility(View.GONE);
                }
            }

            showUserId(userId);
        }
    }
    /**
     * A failed remote fetch leaves the header views as the layout inflated them.
     */
    @Override
    public void getUserInfoFail(int errorCode, String errorMessage) {

    }

    @Override
    public void uploadUserPicSucessed(UserLogoBean userLogoBean) {

    }

    @Override
    public void uploadUserPicFail(int errorCode, String errorMsg) {

    }

    /**
     * Errors from either presenter arrive here and are ignored. Cancellation problems come through
     * onCancellationError and onCancellationFail instead.
     */
    @Override
    public void onError(int errorCode, String errorMessage) {

    }

    @Override
    public void onRequestFail(int errorCode, String errorMsg) {

    }
    @Override
    @BuriedTrace(action = "view", category = "page", label = "DeleteAccount",scrren = "DeleteAccount")
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = findViewById(R.id.layout_content);
        // Inflates the back-and-title bar into layout_content. Back taps pass through isFastClick
        // so a quick double tap finishes only once.
        new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title,getResources().getString(R.string.basecomp_account_cancellation))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            onBackAction();
                        }
                    }
                })
                .build();

        termsTextView = findViewById(R.id.terms_tv);
        // The notice string holds HTML, which fromHtml turns into styled text.
        termsTextView.setText(
                Html.fromHtml(getResources().getString(R.string.basecomp_matter_attention))
        );
        avatarView = findViewById(R.id.sdv_image);
        accountNameView = findViewById(R.id.account_tv);
        userIdView = findViewById(R.id.user_id_tv);
        submitButton = findViewById(R.id.cancellation_submit);
        confirmCheckBox = findViewById(R.id.confirm_check);
        setClickListener(submitButton, this);
        // Each tick or untick immediately enables or disables submit.
        confirmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                setSubmitEnabled(isChecked);
            }
        });

        // Submit starts disabled because the box starts unticked.
        setSubmitEnabled(false);
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    /**
     * The local row is looked up by the current environment and user id. The network is used only
     * when no row exists.
     */
    @Override
    public void loadDataforMvp() {
        String env = IdcConfig.getInstance().getEnvironment();
        String uid = UserSession.getInstance().getUserId();
        Users usersInfo = UserDatabaseHelper.getInstance(getApplicationContext())
                .getUser(env, uid);
        if (null != usersInfo) {
            showLocalUserInfo(usersInfo);
        }else {
            // 从远程获取
            if (null != mPresenter) {
                mPresenter.getUserInfo();
            }
        }
    }

    /**
     * Submit is guarded twice: taps in quick succession are dropped, and the confirmation box is
     * checked again, even though an unticked box already makes the button unclickable.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancellation_submit) {
            if (isFastClick()) {
                return ;
            }

            if (isConfirmChecked()) {
                onAccountCancellationAction();
            }
        }
    }

    @BuriedTrace(action = "click", category = "delete-account", label = "request-btn", scrren = "DeleteAccount")
    public void onAccountCancellationAction() {
        // The presenter receives this activity as its context along with the flag true. Its result
        // comes back through the three onCancellation callbacks.
        accountCancellationPresenterImp.cancellation(this, true);
    }

    @BuriedTrace(action = "click", category = "delete-account", label = "back", scrren = "DeleteAccount")
    public void onBackAction() {
        this.finish();
    }

    /**
     * Error case: the message is only toasted, and a failed event with the code and message is
     * recorded.
     */
    @Override
    public void onCancellationError(int errorCode, String errorMsg) {
        shortToast(errorMsg);
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("resultMsg",errorMsg);
        paramMap.put("resultCode",String.valueOf(errorCode));
        BidDataBuiredManager.buired("delete-account","request","failed","DeleteAccount",paramMap);
    }

    /**
     * Fail case: the message goes into the contact-support dialog. The recorded event is identical
     * to the one in onCancellationError.
     */
    @Override
    public void onCancellationFail(int errorCode, String errorMsg) {
        showContactDialog(errorMsg);
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("resultMsg",errorMsg);
        paramMap.put("resultCode",String.valueOf(errorCode));
        BidDataBuiredManager.buired("delete-account","request","failed","DeleteAccount",paramMap);
    }

    @Override
    @BuriedTrace(action = "request", category = "delete-account", label = "success", scrren = "DeleteAccount")
    public void onCancellationSuccess(String msg) {
        // pw_check is sent as false. Only after the login screen has arrived is the message
        // toasted and every other activity, this one included, finished except LoginThirdActivity.
        Router.getInstance()
                .build("/user_layer/third_logins")
                .withBoolean("pw_check", false)
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        shortToast(msg);
                        ActivityStackManager.getInstance().finishExcept("LoginThirdActivity");
                    }
                });
    }

    @BuriedTrace(action = "click", category = "delete-account", label = "go-support", scrren = "DeleteAccount")
    public void onContactAction() {
        // Opens the customer center route with no extras and no result expected.
        Router.getInstance()
                .build("/customer_layer/customer_center")
                .navigation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog exists only if a cancellation failed while this screen was open. Any dialog
        // that was created is dismissed as the activity is destroyed.
        if (contactDialog != null) {
            contactDialog.dismiss();
        }
    }
}

/*
 * Shows and edits the user's profile: avatar, nickname, bound email and server region, with entry
 * points to the password, account management and account cancellation screens. After initView
 * binds the views and click listeners, loadDataforMvp asks the presenter for the user info, and
 * the answer arrives in getUserInfoSuccess or getUserInfoFail. Tapping the header opens an action
 * sheet whose gallery and camera items hand a picked file to the presenter for upload, and the
 * outcome arrives in uploadUserPicSucessed or uploadUserPicFail. Screens opened for a result
 * report back through onActivityResult, which either updates the nickname or closes this screen.
 */
package com.brivitor.user.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.annotation.PermissionCheck;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.user.R;
import com.brivitor.user.bean.UserLogoBean;
import com.brivitor.user.presenter.impl.UserInfoPresenterImp;
import com.brivitor.user.view.UserInfoView;
import com.brivitor.userapi.bean.UserBean;

import java.io.File;

import app.core.ActionSheetDialog;
import app.core.ActionSheetItem;
import app.core.ActionSheetItemListener;
import app.core.ActionWidget;
import app.core.IdcConfig;
import app.core.ImageLoadManager;
import app.core.PictureCaptureManager;
import app.core.Router;
import app.core.StatusBarUtils;
import app.core.StringUtils;
import app.core.UserLocalDataManager;
import app.core.UserSessionManager;

/**
 * Registered under this router path, which other screens use to open it.
 */
@Route(path = "/user_layer/center")
public class UserCenterActivity extends BaseMVPActivity implements UserInfoView, View.OnClickListener {
    public View headerLogoView;
    public CircleImageView avatarView;
    public TextView nickNameView;
    public TextView emailView;
    public View resetPwdLayout;
    public View setNickLayout;
    public View accountManagerLayout;
    public View accountCancelLayout;
    public TextView serviceAddressView;
    public ActionWidget navigationBar;
    public ViewGroup contentLayout;
    public ActionSheetDialog actionSheet;

    /**
     * Empty until initView sets it to the external storage root plus "/DCIM"; picDir is built from
     * it there and created if it is missing.
     */
    public String picDirPath = "";
    public File picDir;
    public boolean ready = true;
    /**
     * Not assigned anywhere in this class; every user-info request and avatar upload goes through
     * it.
     */
    @InjectPresenter
    public UserInfoPresenterImp mPresenter;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_user_center;
    }

    /**
     * Takes a new photo with the camera and uploads it as the avatar.
     */
    @PermissionCheck(Manifest.permission.CAMERA)
    public void getPhotoFromCarmera() {
        // The boolean flag is the only difference from openGalleryPicker, which passes false; both
        // pickers send the resulting file to the same upload call.
        PictureCaptureManager.getInstance().startCapture(this, true, new PictureCaptureManager.PictureCallback() {
            @Override
            public void onPictureReady(File file) {
                // The outcome is shown by uploadUserPicSucessed or uploadUserPicFail on this view.
                mPresenter.uploadUserPic(UserCenterActivity.this, file);
            }
        });
    }

    /**
     * Picks a picture from the device and uploads it as the avatar.
     */
    public final void openGalleryPicker() {
        PictureCaptureManager.getInstance().startCapture(this, false, new PictureCaptureManager.PictureCallback() {
            @Override
            public void onPictureReady(File file) {
                mPresenter.uploadUserPic(UserCenterActivity.this, file);
            }
        });
    }

    @Override
    public void getUserInfoFail(int code, String msg) {
        // Shows the message as it is and ignores the code, unlike uploadUserPicFail, which puts
        // the code in front.
        longToast(msg);
    }

    @Override
    public void getUserInfoSuccess(UserBean logoBean) {
        // Each field updates its view only when it is non-empty, so a blank avatar URL or nickname
        // leaves the previous content in place.
        String imageUrl = logoBean.getImageUrl();
        if (!StringUtils.isEmpty(imageUrl))
            Glide.with(this).load(imageUrl).into(this.avatarView);
        String nickName = logoBean.getNickName();
        if (!StringUtils.isEmpty(nickName)) {
            nickNameView.setText(nickName);
        }
        String userEmail = logoBean.getUserEmail();
        // The session email is always written, as an empty string when missing, because
        // setPWkAction later picks the password or email-binding screen by whether this value is
        // empty; emailView itself is left untouched when the value is empty.
        if (!StringUtils.isEmpty(userEmail)) {
            emailView.setText(userEmail);
            UserSessionManager.getInstance().setUserEmail(userEmail);
        } else {
            UserSessionManager.getInstance().setUserEmail("");
        }

        // Runs after the session email is stored and hands the whole bean to the local data
        // manager, which onPause resets.
        UserLocalDataManager.getInstance().syncUserFromServer(this, logoBean);
    }


    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    @BuriedTrace(action = "view", category = "page", label = "UserInfo", scrren = "UserInfo")
    public void initView() {
        picDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM";
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = findViewById(R.id.layout_content);
        // The navigation bar is inflated into contentLayout, so layout_content must be looked up
        // first; its back button finishes the screen only when isFastClick returns false.
        navigationBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout).setText(R.id.tv_title, getResources().getString(R.string.user_center)).setClickListener(R.id.rl_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick())
                    finish();
            }
        }).build();
        headerLogoView = findViewById(R.id.layout_header_logo);
        nickNameView = findViewById(R.id.tv_nickname);
        emailView = findViewById(R.id.tv_user_bind_email_address);
        resetPwdLayout = findViewById(R.id.layout_reset_pw);
        setNickLayout = findViewById(R.id.layput_set_nick_name);
        serviceAddressView = findViewById(R.id.tv_service_address);
        avatarView = findViewById(R.id.imv_user_logo);
        accountManagerLayout = findViewById(R.id.layout_account_manager);
        accountCancelLayout = findViewById(R.id.account_cancellation);
        // All five rows share this activity's onClick, which dispatches by view id.
        setClickListener(headerLogoView, this);
        setClickListener(resetPwdLayout, this);
        setClickListener(setNickLayout, this);
        setClickListener(accountManagerLayout, this);
        setClickListener(accountCancelLayout, this);
        picDir = new File(picDirPath);
        if (!picDir.exists()) {
            picDir.mkdirs();
        }
    }

    @Override
    public void loadDataforMvp() {
        // This is the only request made on load; results land in getUserInfoSuccess or
        // getUserInfoFail.
        mPresenter.getUserInfo();
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String failMsg) {

    }


    @BuriedTrace(action = "click", category = "userInfo", label = "avatar", scrren = "UserInfo")
    @PermissionCheck(Manifest.permission.CAMERA)
    private void showPhotoChooseDialog() {
        // A new dialog is built on every tap and replaces the one previously held in actionSheet.
        actionSheet = new ActionSheetDialog(this);
        actionSheet.applyDefaults()
                .setCancelable(true).setDimAmount(1f).setDuration(2000L);
        // This cancel item gets a null listener, unlike the gallery and camera items below.
        ActionSheetItem item0 = new ActionSheetItem(getResources().getString(R.string.cancel_x), null);
        item0.setTextColor(getResources().getColor(R.color.n_blue));
        ActionSheetItem item1 = new ActionSheetItem(getResources().getString(R.string.take_from_device), new ActionSheetItemListener() {
            @Override
            public void onItemClick(ActionSheetItem item) {
                openGalleryPicker();
            }
        });

        ActionSheetItem item2 = new ActionSheetItem(getResources().getString(R.string.take_new_photo), new ActionSheetItemListener() {
            @Override
            public void onItemClick(ActionSheetItem item) {
                getPhotoFromCarmera();
            }
        });

        // Items are passed in the order cancel, gallery, camera.
        actionSheet.show("", true, item0, item1, item2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the capture manager before the checks below, which look
        // only at resultCode and ignore requestCode.
        PictureCaptureManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
        // Result 51 carries the edited nickname in the new_nickname_name extra; with no Intent,
        // the current text stays.
        if (resultCode == 51) {
            if (data != null) {
                String newNickName = data.getStringExtra("new_nickname_name");
                nickNameView.setText(newNickName);
            }
        }

        // Result 405 is passed on to whatever opened this screen, and this screen then closes;
        // accountManagerAction is the screen opened with 405 as its request code.
        if (resultCode == 405) {
            setResult(405);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch runs its action only when isFastClick returns false.
        int id = v.getId();
        if (id == R.id.layout_header_logo) {
            if (!isFastClick())
                showPhotoChooseDialog();
        } else if (id == R.id.layout_reset_pw) {
            if (!isFastClick())
                setPWkAction();
        } else if (id == R.id.layput_set_nick_name) {
            if (!isFastClick())
                setNickAction();
        } else if (id == R.id.layout_account_manager) {
            if (!isFastClick())
                accountManagerAction();
        } else if (id == R.id.account_cancellation) {
            if (!isFastClick()) accountCancelAction();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with syncUserFromServer in getUserInfoSuccess: the manager is cleared each time
        // this screen pauses.
        UserLocalDataManager.getInstance().reset();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once in initView, so a server switch made elsewhere
        // shows on return.
        if (IdcConfig.getInstance().isLosServer()) {
            serviceAddressView.setText(getResources().getString(R.string.los));
        } else {
            serviceAddressView.setText(getResources().getString(R.string.taiwan));
        }
    }

    @Override
    public void uploadUserPicFail(int code, String failMsg) {
        // Code and message are joined with a colon, e.g. code 500 and message "busy" show as
        // "500:busy".
        longToast(code + ":" + failMsg);
    }

    @Override
    public void uploadUserPicSucessed(UserLogoBean logoBean) {
        // A null bean shows nothing; otherwise the result message is toasted and the new URL is
        // loaded with icon_user_image passed as the fallback drawable.
        if (logoBean != null) {
            longToast(logoBean.getResultMsg());
            String imageUrl = logoBean.getImageUrl();
            ImageLoadManager.getInstance().load(this, imageUrl, avatarView, R.drawable.icon_user_image, new ImageLoadManager.LoadCallback() {
                @Override
                public void onSuccess() {
                    // Both callbacks only write a log line.
                    LoggerDebug.i("头像加载成功");
                }

                @Override
                public void onFailure() {
                    LoggerDebug.i("头像加载失败");
                }
            });
        }

    }

    /**
     * 修改昵称
     */
    @BuriedTrace(action = "click", category = "userInfo", label = "nickname", scrren = "UserInfo")
    public void setNickAction() {
        // The current text is sent along as the starting value; the editor is opened with request
        // code 35, and its reply is applied in onActivityResult when resultCode is 51.
        String nickName = nickNameView.getText().toString();
        Router.getInstance().build("/user_layer/sickname")
                .withString("user_nick_name", StringUtils.isEmpty(nickName) ? "" : nickName)
                .navigation(this, 35);

    }

    /**
     * 修改密码
     */
    @BuriedTrace(action = "click", category = "userInfo", label = "changePwd", scrren = "UserInfo")
    public void setPWkAction() {
        // Relies on the session email stored in getUserInfoSuccess: with an email the password
        // screen opens, otherwise the email-binding screen.
        if (!StringUtils.isEmpty(UserSessionManager.getInstance().getUserEmail()))
            Router.getInstance().build("/user_layer/password").navigation(this);
        else
            Router.getInstance().build("/user_layer/bindemail").navigation(this);
    }

    /**
     * 账号管理
     */
    @BuriedTrace(action = "click", category = "userInfo", label = "account_manager", scrren = "UserInfo")
    public void accountManagerAction() {
        // Opened for a result; a resultCode of 405 from it makes onActivityResult pass 405 up and
        // finish this screen.
        Router.getInstance().build("/user_layer/account_manager").navigation(this, 405);
    }

    /**
     * 账号注销
     */
    @BuriedTrace(action = "click", category = "userInfo", label = "deleteAccount", scrren = "UserInfo")
    public void accountCancelAction() {
        // Opened without a request code, so onActivityResult gets nothing from it when it closes.
        Router.getInstance().build("/user_layer/account_cancellation").navigation();
    }
}

/*
 * Puts a storage-permission check in front of the batch-install screen, then opens it for the pad
 * ids this screen was started with. padIds is filled from the padIds extra by router injection,
 * and loadDataforMvp starts the check. On API 30 and above, the global package opens the installer
 * directly, while other packages go through the MANAGE_EXTERNAL_STORAGE check. Older versions
 * request read and write storage at runtime. onActivityResult re-checks the grant after the
 * permission screen returns, closes when the installer returns, and passes a 1003 result code up
 * to the caller.
 */
package com.brivitor.global.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.channel.ChannelManager;
import com.brivitor.aop.annotation.PermissionCheck;
import com.brivitor.global.R;

import java.util.ArrayList;

import app.core.PermissionCallback;
import app.core.PermissionHelper;
import app.core.Router;
import app.core.StatusBarUtils;
import app.core.ToastUtil;

@Route(path = "/app_layer/permission")
public class PermissionRequestActivity extends BaseMVPActivity {

    /**
     * Raw list from the padIds extra, passed unchanged to the installer.
     */
    public ArrayList padIds;

    @Override
    public void initView() {
        StatusBarUtils.setTransparent(this);
    }

    @Override
    public void loadDataforMvp() {
        checkPermissionAndProceed();
    }

    //Check for permission
    public void checkPermissionAndProceed() {
        // SDK_INT above 29 means API 30 or newer.
        if (Build.VERSION.SDK_INT > 29) {
            if (ChannelManager.getInstance().isGlobalPackage()) {
                // Opens the installer and closes this screen at once, so no installer result comes
                // back through this activity.
                installAndFinish();
                return;
            }
            fullSDPermissionCheck();
        } else {
            normalsdPermissionCheck();
        }

    }

    //Full permissions
    @PermissionCheck(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    public void fullSDPermissionCheck() {
        // The body only opens the installer; the MANAGE_EXTERNAL_STORAGE check comes from the
        // @PermissionCheck annotation.
        openBatchInstall();
    }

    //Jump to the app installation page
    public void openBatchInstall() {
        // Request code 1003 lets onActivityResult recognise the installer's return.
        Router.getInstance().build("/pad_layer/batch_installtion_home").withStringArrayList("padIds", padIds).navigation(this, 1003);
    }

    public void normalsdPermissionCheck() {
        PermissionHelper.getInstance().requestPermissions(PermissionRequestActivity.this,
                new PermissionCallback() {
                    @Override
                    public void onRequestAllow(String permissionName) {
                        openBatchInstall();
                    }

                    // A refusal, with or without don't-ask-again, shows the warning toast and
                    // closes without opening the installer.
                    @Override
                    public void onRequestRefuse(String permissionName) {
                        ToastUtil.showShortToast(getResources().getString(R.string.permission_warnning));
                        finish();
                    }

                    @Override
                    public void onRequestNoAsk(String permissionName) {
                        ToastUtil.showShortToast(getResources().getString(R.string.permission_warnning));
                        finish();
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Runs after the permission screen returns. If the permission is granted it opens the
     * installer; otherwise it only closes this screen.
     */
    public void onStorageResult() {
        if (Build.VERSION.SDK_INT > 29) {
            boolean check = PermissionHelper.getInstance().isPermissionGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            if (check) {
                openBatchInstall();

            } else {
                finish();
            }

        } else {
            // On older versions only the write permission is checked, though both read and write
            // were requested.
            boolean check = PermissionHelper.getInstance().isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (check) {
                openBatchInstall();

            } else {
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //storage
        if (requestCode == PermissionHelper.getInstance().getRequestCode()) {
            // The request code matches PermissionHelper's own, so the user is back from the
            // permission prompt and the grant is read again.
            onStorageResult();
        } else if (requestCode == 1003) {
            // The installer has closed, whatever its result, so this screen closes too.
            if (resultCode == 1003) {
                setResult(1003);
            }
            finish();
        }

        // Checked apart from the request code, so a 1003 result is forwarded to this screen's
        // caller whichever request code it came back on.
        if (resultCode == 1003) {
            setResult(1003);
            finish();
        }
    }


    @Override
    public boolean customLayout() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_permission_request;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void initData() {

    }

    public void installAndFinish() {
        openBatchInstall();
        finish();
    }

    @Override
    public void onRequestFail(int requestCode, String msg) {

    }

    @Override
    public void onError(int requestCode, String msg) {

    }
}

/*
 * Runs the batch-install screen. Loading first obtains storage access, by a path that depends on
 * the SDK level and the channel. Once access is granted, setupTabs builds a cloud-store tab and a
 * local-upload tab, both given padIds, and asks the presenter to check the task status. The
 * presenter's onCheckInstall callback queries the upload repository and may show a notice dialog
 * that leads to the history screen or the uploading screen. The permission checks go through
 * PermissionAspectJ.rxPermission. They use join-point descriptors built once in the static
 * initializer and PermissionCheck annotations cached in static fields.
 */
package com.brivitor.device.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.google.android.material.tabs.TabLayout;
import com.brivitor.aop.annotation.PermissionCheck;
import com.brivitor.aop.aspectj.PermissionAspectJ;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.device.fragment.CloudStoreFragment;
import com.brivitor.device.fragment.LocalAppFragment;
import com.brivitor.device.presenter.imp.InstallTaskPresenterImp;
import com.brivitor.device.view.InstallTaskView;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.CommonDialog;
import app.core.InstallationAroundClosure;
import app.core.ListCallback;
import app.core.NormalSdPermissionClosure;
import app.core.PermissionHelper;
import app.core.FileResultCallback;
import app.core.ResultNotifier;
import app.core.Router;
import app.core.SafAction;
import app.core.SafResultDispatcher;
import app.core.StatusBarUtils;
import app.core.TabLayoutHelper;
import app.core.DeviceTabPagerAdapter;
import app.core.UploadFileRepository;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/pad_layer/batch_installtion_home")
public class InstallationActivity extends BaseMVPActivity implements InstallTaskView {


    /**
     * Container that receives the navigation bar built in initView.
     */
    public ViewGroup contentLayout;
    /**
     * Holds the dialog currently shown so dismissDialog can close it; cleared to null once it is
     * dismissed.
     */
    public CommonDialog noticeDialog;
    /**
     * Set by the router injector from the "padIds" intent extra, so it is null when the extra is
     * absent; passed to both fragments and forwarded to the uploading screen.
     */
    public ArrayList padIds;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @InjectPresenter
    public InstallTaskPresenterImp installTaskPresenterImp;
    /**
     * setupTabs adds the cloud-store fragment and then the local-upload fragment, in the same
     * order as its titles array.
     */
    public List fragmentList = new ArrayList();
    public DeviceTabPagerAdapter pagerAdapter;
    public TabLayoutHelper tabLayoutHelper = new TabLayoutHelper();

    static {
        // Runs before any instance exists, so both static parts are ready before either
        // permission-check method builds a join point from them.
        initJoinPoints();
    }

    /**
     * Builds one static join-point descriptor for each permission-check method. Each descriptor
     * names a no-argument void method declared on this class, with empty parameter-type,
     * parameter-name and exception lists.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("InstallationActivity.java",
                InstallationActivity.class);
         normalSdPermissionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "normalsdPermissionCheck",
                        "com.brivitor.device.activity.InstallationActivity",
                        "",
                        "",
                        "",
                        "void"), 133);

         fullSdPermissionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "fullSDPermissionCheck",
                        "com.brivitor.device.activity.InstallationActivity",
                        "",
                        "",
                        "",
                        "void"), 139);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_installation;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = findViewById(R.id.content_layout);
        LoggerDebug.i("padIds："+padIds);
        ActionWidget.Builder builder = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_batch_install))
                .setText(R.id.tv_nav_right, getResources().getString(R.string.basecomp_install_history))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                })
                .setOnClickListener(R.id.tv_nav_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens InstallationHistoryActivity, whose route is this path; no
                        // "isInstallSuccess" extra is passed, so its installSuccess stays false.
                        Router.getInstance().build("/pad_layer/batch_installtion_history").navigation();

                    }
                });

        builder
                .create();
    }

    /**
     * The cancel flag only chooses where confirm leads: true opens install history, false opens
     * the uploading screen with padIds. Cancel just closes the dialog. The dialog is not
     * cancelable, so only these two buttons close it.
     */
    public final void showNoticeDialog(final boolean cancel) {
        noticeDialog = new CommonDialog.CommonDialogBuilder(this)
                .setContentView(R.layout.basecomp_dialog_both_notify)
                .setText(R.id.tv_content, getResources().getString(R.string.basecomp_upload_task_tip))
                .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                })
                .setText(R.id.tv_confirm, getResources().getString(R.string.basecomp_view))
                .setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        if (cancel) {
                            Router.getInstance().build("/pad_layer/batch_installtion_history").navigation();
                        } else {
                            Router.getInstance().build("/upload_file_layer/upload_ing_layer").withStringArrayList("padIds", padIds).navigation();
                        }
                    }
                })
                .setCancelable(false)
                .show();

        // The title and close icon are looked up on the dialog after show and hidden, leaving only
        // the tip text and the two buttons.
        View appTvTitle = noticeDialog.getView(R.id.tv_title);
        appTvTitle.setVisibility(View.GONE);
        View close = noticeDialog.getView(R.id.basecomp_imv_close);
        close.setVisibility(View.GONE);

    }

    /**
     * The null check means a second call does nothing. The field is cleared only when dismiss
     * returns normally, and any throwable from dismiss is swallowed.
     */
    public final void dismissDialog() {
        if (noticeDialog != null) {
            try {
                noticeDialog.dismiss();
                noticeDialog = null;
            } catch (Throwable ignored) {

            }
        }
    }

    /**
     * Loads upload files with the filter arguments 2, 0 and 3 and chooses a dialog from the
     * result. If any file comes back, it shows the uploading-screen variant whatever cancel is. If
     * none come back, it shows the history variant only when cancel is true. Example: cancel false
     * with an empty result shows nothing; cancel true with an empty result shows the history
     * dialog.
     */
    public final void checkInstallTask(boolean cancel) {
        UploadFileRepository.getInstance().loadUploadFilesByStatus(this, new ListCallback() {
            @Override
            public void onStarted() {}

            @Override
            public void onLoaded(List data) {
                // A null list is handled the same as an empty one.
                if (data!=null && data.size()>0){
                    showNoticeDialog(false);
                }else {
                    if (cancel) {
                        showNoticeDialog(true);
                    }
                }
            }
        }, 2, 0, 3);
    }


    @Override
    public void loadDataforMvp() {
        // Tabs are not built here; they appear only after the permission path reaches setupTabs.
        requestStoragePermission();
    }

    @Override
    public boolean isFull() {
        return false;
    }


    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onError(int code, String e) {

    }

    /**
     * Callback from the presenter through InstallTaskView; the cancel flag is passed through
     * unchanged to choose the dialog behaviour.
     */
    @Override
    public void onCheckInstall(boolean cancel) {
        checkInstallTask(cancel);
    }

    /**
     * Used on SDK levels above Q for the global package, which skips the permission request and
     * builds the tabs directly.
     */
    public void onStoragePermissionReady(){

        setupTabs();
    }

    /**
     * Builds a runtime join point from fullSdPermissionPart and wraps it, together with this
     * activity, in an InstallationAroundClosure. The linked ProceedingJoinPoint and the cached
     * PermissionCheck annotation are handed to PermissionAspectJ.rxPermission, which decides
     * whether to proceed. The annotation is read by reflection only on the first call and is then
     * kept in a static field shared by all instances.
     */
    @PermissionCheck("android.permission.MANAGE_EXTERNAL_STORAGE")
    public void fullSDPermissionCheck() {
        try {
            JoinPoint joinPoint = Factory.makeJP(fullSdPermissionPart, this,
                    this);
             InstallationAroundClosure constructor =
                    new InstallationAroundClosure(new Object[]{this, joinPoint});
            PermissionAspectJ aspectOf = PermissionAspectJ.aspectOf();
            ProceedingJoinPoint closureAndJoinPoint =
                    constructor.linkClosureAndJoinPoint(69648);
            Annotation annotationTwo = fullSdPermissionAnnotation;
            if (annotationTwo == null) {
                annotationTwo = InstallationActivity.class.getDeclaredMethod("fullSDPermissionCheck")
                        .getAnnotation(PermissionCheck.class);
                fullSdPermissionAnnotation = annotationTwo;
            }
            aspectOf.rxPermission(closureAndJoinPoint,
                    (PermissionCheck) annotationTwo);
        } catch (Throwable throwable) {
            // Rethrows checked failures, such as NoSuchMethodException from getDeclaredMethod,
            // without wrapping them. sneakyThrow never returns normally; the throw statement only
            // gives the method an exit path.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Same flow as fullSDPermissionCheck, but it uses NormalSdPermissionClosure and the annotation
     * that lists the write and read storage permissions.
     */
    @PermissionCheck(
            value = {
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
            }
    )
    public void normalsdPermissionCheck() {
        try {
            JoinPoint joinPoint = Factory.makeJP(normalSdPermissionPart, this,
                    this);
            NormalSdPermissionClosure constructor =
                    new NormalSdPermissionClosure(new Object[]{this, joinPoint});
            PermissionAspectJ aspectOf = PermissionAspectJ.aspectOf();
            ProceedingJoinPoint closureAndJoinPoint =
                    constructor.linkClosureAndJoinPoint(69648);
            Annotation annotationOne = normalSdPermissionAnnotation;
            if (annotationOne == null) {
                annotationOne = InstallationActivity.class.getDeclaredMethod("normalsdPermissionCheck")
                        .getAnnotation(PermissionCheck.class);
                normalSdPermissionAnnotation = annotationOne;
            }
            aspectOf.rxPermission(closureAndJoinPoint, (PermissionCheck) annotationOne);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    /**
     * Static so it can be called with the activity passed explicitly; the join point is not read,
     * and the call only builds the tabs.
     */
    public static final void normalSdPermissionAdvice(final InstallationActivity installationActivity,
                                                  JoinPoint joinPoint) {
        installationActivity.setupTabs();

    }
    public static final void fullSdPermissionAdvice(final InstallationActivity installationActivity,
                                                       JoinPoint joinPoint) {
        installationActivity.setupTabs();

    }

    /**
     * Re-checks access after returning from a permission request. Above Q it tests
     * MANAGE_EXTERNAL_STORAGE, otherwise WRITE_EXTERNAL_STORAGE. A grant builds the tabs and a
     * denial closes the screen. Example: SDK 30 is above Q (29), so MANAGE_EXTERNAL_STORAGE
     * decides.
     */
    public void checkStoragePermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (PermissionHelper.getInstance().isPermissionGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                setupTabs();
            } else {
                finish();
            }
        } else {
            if (PermissionHelper.getInstance().isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                setupTabs();
            } else {
                finish();
            }
        }
    }

    /**
     * Chooses the permission path. Above Q, the global package skips straight to
     * onStoragePermissionReady and every other package uses the full-storage check. At Q and
     * below, the read/write check is used.
     */
    public void requestStoragePermission() {

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (ChannelManager.getInstance().isGlobalPackage()) {
                onStoragePermissionReady();
            } else {
                fullSDPermissionCheck();

            }
        } else {
            normalsdPermissionCheck();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for PermissionHelper's own request code triggers the storage re-check.
        if (requestCode == PermissionHelper.getInstance().getRequestCode()) {
            //回调权限
            checkStoragePermission();

        } else if (requestCode == 1003) {
            ResultNotifier.getInstance().notifyResult();
        }

        // Checked separately from the request-code branches, so any request returning 1003
        // finishes this screen with 1003 as well. This is the same code
        // InstallationHistoryActivity sets after a successful install.
        if (resultCode == 1003) {
            LoggerDebug.i("InstallationActivity", "onActivityResult: 跳转成功");
            setResult(1003);
            finish();
        }

        // Results for request code 17 are forwarded as SAF_OPEN results; the success flag passed
        // to the callback is ignored.
        if (requestCode == 17) {
            SafResultDispatcher.getInstance().onActivityResult(this, SafAction.SAF_OPEN, data, requestCode, resultCode, new FileResultCallback() {

                @Override
                public void onResult(boolean success) {
                }
            });
        }
        LoggerDebug.i("InstallationActivity","onActivityResult");

    }
    /**
     * The titles array is indexed like fragmentList: cloud store first, then local upload. The tab
     * views are looked up here and wired by tabLayoutHelper. The final call asks the presenter to
     * check task status with false. If that comes back through onCheckInstall(false), a dialog
     * appears only when matching upload files exist.
     */
    public final void setupTabs() {
        fragmentList.add(CloudStoreFragment.newInstance(padIds));
        fragmentList.add(LocalAppFragment.newInstance(padIds));
        String[] titles = new String[]{getResources().getString(R.string.basecomp_cloud_store), getResources().getString(R.string.basecomp_local_upload)};
        pagerAdapter = new DeviceTabPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        tabLayout = findViewById(R.id.install_tab);
        viewPager = findViewById(R.id.install_viewpager);
        tabLayoutHelper.setup(tabLayout, viewPager, getSupportFragmentManager(), fragmentList, titles);
        installTaskPresenterImp.checkTaskStatus(this, false);
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Set once in the static initializer and reused for every join point built by
     * normalsdPermissionCheck.
     */
    public static JoinPoint.StaticPart normalSdPermissionPart;
    /**
     * Filled lazily on the first normalsdPermissionCheck call and then shared by all instances.
     */
    public static Annotation normalSdPermissionAnnotation;
    public static JoinPoint.StaticPart fullSdPermissionPart;
    public static Annotation fullSdPermissionAnnotation;
}

/*
 * Hosts the local-install screen. It holds two tabs of app selection, a running total of the
 * selected size, and a go button. The first tab always lists user apps. The second is the SAF
 * picker on the global package and the second LoadlAppsFragment variant otherwise. Both tabs write
 * to the SelectedAppManager singleton, which is cleared in onDestroy. The go button starts
 * installation and logs a tracking event on a background path. On the global package, each
 * selected app is copied from its URI one at a time, chained through installListener, before
 * uploading. Otherwise the upload step runs directly.
 */
package com.brivitor.device.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.basecomp.channel.ChannelManager;
import com.android.baselibrary.bean.AppInfoBean;
import com.google.android.material.tabs.TabLayout;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.aspectj.ThreadRunAspectj;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;
import com.brivitor.device.R;

import java.util.ArrayList;
import java.util.List;

import app.core.WriteCallback;
import app.core.AppLogger3;
import app.core.CommonDialog;
import app.core.CopyResultCallback;
import app.core.DeviceTabsController;
import app.core.FileCopyHelper;
import app.core.FileUtils;
import app.core.LocalAppFragmentClosure;
import app.core.Router;
import app.core.SelectedAppManager;
import app.core.UploadFileRepository;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * <p>
 * <p>
 * 本地安装APP
 */
public class LocalAppFragment extends BaseInstallFragment {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TextView goButton;
    public TextView totalSizeView;
    public List fragments = new ArrayList<>();
    /**
     * Binds the tab layout, the view pager and the child fragments in setupTabs.
     */
    public DeviceTabsController tabPagerAdapter = new DeviceTabsController();
    /**
     * Read from the arguments in initView. It is used for the tracking log and passed on as padIds
     * when navigating to the upload screen.
     */
    public ArrayList padIdList;

    public static LocalAppFragment newInstance(ArrayList padIdList) {
        LocalAppFragment fragment = new LocalAppFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("pad_id_list", padIdList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created lazily on the first installApk call and reused for every later copy.
     */
    public FileCopyHelper apkInstaller;

    @Override
    public int getLayoutID() {
        return R.layout.device_fragment_local_app;

    }

    @Override
    public void onRequestFail(int requestCode, String errorMessage) {

    }

    @Override
    public void onError(int requestCode, String errorMessage) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void initView() {
        goButton = findViewById(R.id.install_go);
        // Creating the fragment without newInstance leaves getArguments null here.
        padIdList = getArguments().getStringArrayList("pad_id_list");
        setClickListener(goButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The install starts first, and then the click is logged with the same pad ids.
                startInstall();
                installBuired(padIdList);
            }
        });

    }

    @Override
    public void loadDataMVP() {
        setupTabs();
    }

    private void setupTabs() {
        // Clearing keeps a second call from adding duplicate tabs.
        fragments.clear();
        fragments.add(LoadlAppsFragment.newInstance(true));
        // The titles array below must stay in the same order as this list, local first and
        // document second.
        fragments.add(ChannelManager.getInstance().isGlobalPackage() ? LoadlAppsSAFFragment.newInstance(false) : LoadlAppsFragment.newInstance(false));

        String local = getResources().getString(com.android.basecomp.R.string.basecomp_local_apply);
        String document = getResources().getString(com.android.basecomp.R.string.basecomp_local_document);
        String[] titles = {local, document};
        viewPager = findViewById(R.id.install_viewpager);
        tabLayout = findViewById(R.id.install_tab);
        tabPagerAdapter.setupWithPager(this.tabLayout, viewPager, getChildFragmentManager(), fragments, titles);
        // totalSizeView must be found before updateCapacityText, which writes to it without a null
        // check.
        totalSizeView = findViewById(R.id.upload_total_size_tv);
        updateCapacityText("0");
    }

    public void startInstall() {
        // Only the global package copies files first. Every other channel goes straight to
        // uploading.
        if (ChannelManager.getInstance().isGlobalPackage()) {
            startCopy();
        } else {
            startUpload();
        }

    }

    public void startUpload() {
        uploadToCloud();
    }

    /**
     * 埋點
     */
    @ThreadRun
    private void installBuired(ArrayList<String> padCodes) {
        // Packs this, the pad codes and a join point into LocalAppFragmentClosure. The join point
        // is made from the static installJoinPoint. The linked closure is then handed to
        // ThreadRunAspectj.runThread. The constant 69648 is passed through unchanged.
        LocalAppFragmentClosure localAppFragment = new LocalAppFragmentClosure(new Object[]{this, padCodes, Factory.makeJP(installJoinPoint, this, this, padCodes)});
        ThreadRunAspectj aspectj = ThreadRunAspectj.aspectOf();
        ProceedingJoinPoint linkClosure = localAppFragment.linkClosureAndJoinPoint(69648);
        aspectj.runThread(linkClosure);
    }

    /**
     * Joins the pad codes with commas, so ["A","B"] becomes "A,B", and logs them as a batchInstall
     * click. A null or empty list logs nothing.
     */
    public static final void logBatchInstall(LocalAppFragment localAppFragment, ArrayList padCodes, JoinPoint joinPoint) {
        if (padCodes != null && padCodes.size() > 0) {
            StringBuilder padCode = new StringBuilder();
            for (int i = 0; i < padCodes.size(); i++) {
                String padc = (String) padCodes.get(i);
                if (i == 0) {
                    padCode.append(padc);
                } else {
                    padCode.append("," + padc);
                }
            }
            BuiredLogUploadHelper.logEvent("batchInstall", "click", padCode.toString(), "BatchInstall");

        }
    }

    /**
     * Runs after every copy. A successful copy moves the chain on. A failed copy ends the chain
     * without uploading and clears the copied marks, so a later go press checks every app again.
     */
    public CopyResultCallback installListener = new CopyResultCallback() {
        @Override
        public void onCopyResult(String tag, boolean result) {
            if (!result) {
                for (AppInfoBean appInfoBean : SelectedAppManager.getInstance().getSelectedApps()) {
                    appInfoBean.setCopy(false);
                }
                dismissLoadingDialog();
                return;
            }
            copyNextApp();
        }
    };

    public void startCopy() {
        // The dialog is created before the chain starts, and copyNextApp dismisses it once no app
        // is left to copy.
        showLoadingDialog(getContext());
        copyNextApp();
    }

    public void updateCapacityText(String newMemory) {
        // The selected size goes into the first slot of the template and a fixed "5000MB" into the
        // second. The result is rendered as HTML.
        String s = String.format(getContext().getResources().getString(com.android.basecomp.R.string.basecomp_upolad_capacity), newMemory, "5000MB");
        totalSizeView.setText(Html.fromHtml(s));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 逐个复制尚未复制的应用，全部处理完后上传
     */
    public final void copyNextApp() {
        // Finds the first app not yet marked as copied. If its source file is missing, the app is
        // marked and an async copy starts, and the method returns. installListener then calls back
        // here. If the file exists, the app is only marked and the loop goes on. Example with A
        // present, B missing and C present: A is marked, B's copy starts and the method returns.
        // On the callback, A and B are skipped, C is marked, and the loop ends, so the upload
        // runs. Marking before the copy stops the same app from being copied twice.
        List<AppInfoBean> selectedApps = SelectedAppManager.getInstance().getSelectedApps();
        for (int i = 0; i < selectedApps.size(); i++) {
            AppInfoBean appInfoBean = selectedApps.get(i);
            if (appInfoBean.isCopy()) {
                continue;
            }
            boolean exists = fileExists(appInfoBean.getSourceDir());
            if (!exists) {
                appInfoBean.setCopy(true);
                installApk(appInfoBean);
                return;
            } else {
                appInfoBean.setCopy(true);
            }
        }
        // Reached only when every app is marked, including the case of an empty selection.
        dismissLoadingDialog();
        uploadToCloud();

    }

    public CommonDialog loadingDialog;

    public void showLoadingDialog(Context mContext) {
        // With a null context no dialog is created, and the later dismiss does nothing.
        if (mContext == null) {
            return;
        }
        // Any earlier dialog is dismissed first, so only one loading dialog is ever held.
        dismissLoadingDialog();
        loadingDialog = new CommonDialog.CommonDialogBuilder(mContext, com.android.basecomp.R.style.dialog_waiting).setContentLayout(R.layout.basecomp_dialog_process_circle).setCancelable(false).setGravity(Gravity.CENTER).build();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The selection is shared with both tabs through the singleton. Clearing it here makes the
        // next time this screen opens start with nothing selected.
        SelectedAppManager.getInstance().clear();
    }

    public final void installApk(AppInfoBean appInfoBean) {
        if (null == apkInstaller) {
            apkInstaller = new FileCopyHelper();
        }
        // Copies from the app's content URI, and installListener resumes the copy chain
        // afterwards.
        apkInstaller.copyUriToFile(getActivity(), appInfoBean.getUri(), installListener);
    }

    public final void uploadToCloud() {
        List<AppInfoBean> selectedApps = SelectedAppManager.getInstance().getSelectedApps();
        List<UploadFileEntity> entities = new ArrayList<>();
        for (int i = 0; i < selectedApps.size(); i++) {
            AppInfoBean appInfoBean = selectedApps.get(i);
            // Apps that already have a repository record, looked up by app name, are left out.
            // Picking the same app again therefore adds no second entry.
            UploadFileEntity fileByPath = UploadFileRepository.getInstance().getUploadFileByPath(getContext(), appInfoBean.getAppName());
            if (fileByPath != null) {
                continue;
            }
            UploadFileEntity uploadFileEntity = new UploadFileEntity();
            uploadFileEntity.setFileName(appInfoBean.getAppName());
            uploadFileEntity.setCreateTimestamp(System.currentTimeMillis());
            uploadFileEntity.setPath(appInfoBean.getSourceDir());
            // A new entry starts with progress 0, start offset 0 and upload status 2.
            uploadFileEntity.setProgress(0L);
            uploadFileEntity.setUploadStatus(2);
            uploadFileEntity.setStart(0L);
            // The total size is read from the file at the source path, not from the bean's apk
            // size.
            uploadFileEntity.setTotalSize(FileUtils.getFileSize(appInfoBean.getSourceDir()));
            entities.add(uploadFileEntity);
        }
        WriteCallback actionCallback = new WriteCallback() {
            @Override
            public void onWriteFailed() {

            }

            @Override
            public void onWritten() {
                // Navigation to the upload screen happens only when the repository fires
                // onWritten. It passes padIds and uses request code 1003.
                Router.getInstance().build("/upload_file_layer/upload_ing_layer").withStringArrayList("padIds", padIdList).navigation(getActivity(), 1003);
            }
        };
        // Only the newly built entities are passed to insertUploadFiles, together with the
        // callback.
        UploadFileRepository.getInstance().insertUploadFiles(getContext(), entities, actionCallback);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // Anything thrown by dismiss is logged instead of propagated. loadingDialog is reset
            // to null only when dismiss succeeds.
            try {
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Throwable throwable) {
                AppLogger3.error(throwable.toString());
            }
        }
    }

    public final boolean fileExists(String filePath) {
        return FileUtils.exists(filePath);
    }

    static {
        // Runs once when the class loads, so installJoinPoint is set before any installBuired call
        // can use it.
        initJoinPointStatics();
    }

    public static JoinPoint.StaticPart installJoinPoint;

    private static void initJoinPointStatics() {
        Factory factory = new Factory("LocalAppFragment.java", LocalAppFragment.class);
        // Describes installBuired's signature as a method-execution static part. The values "2"
        // and 252 are passed through unchanged.
        installJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "installBuired", "com.brivitor.device.fragment.LocalAppFragment", "java.util.ArrayList", "padCodes", "", "void"), 252);
    }

}

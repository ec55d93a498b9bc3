/*
 * Offers a file-picker tab for choosing install files through SafResultDispatcher. It does not
 * list installed apps. The permission dialog is shown once the views are ready. Confirming only
 * reveals the content, and the user then taps open_saf to pick files. When every picked path
 * ends in .apk, .aab or .xapk, all picked files are converted to AppInfoBean. They are added to
 * the selection in SelectedAppManager and to the list, and the parent's capacity text is
 * refreshed. Deleting a row removes it from the manager by app name and recomputes the total.
 */
package com.brivitor.device.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.bean.NormalTipBean;
import com.android.baselibrary.bean.AppInfoBean;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.filestorage.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

import app.core.AppListAdapter;
import app.core.FileType;
import app.core.FileUtils;
import app.core.ListListener;
import app.core.SafAction;
import app.core.SafFileHelper;
import app.core.SafResultDispatcher;
import app.core.SelectedAppManager;
import app.core.TipDialogCallback;
import app.core.TipDialogManager;

/**
 * <p>
 * <p>
 * 通过SAF 方式加载APP列表
 */
public class LoadlAppsSAFFragment extends BaseInstallFragment implements View.OnClickListener {

    public String tag = LoadlAppsSAFFragment.class.getSimpleName();

    public List apps = new ArrayList<>();
    public RecyclerView recyclerView;
    public AppListAdapter adapter;
    public TextView openSafView;
    public ArrayList selectedApps = new ArrayList();
    /**
     * One SafFileHelper per fragment. It turns the picked FileBean list into AppInfoBean objects.
     */
    public SafFileHelper safFileHelper = new SafFileHelper();
    //由参数 apk_status_type 传入
    public boolean apkStatusType = false;

    // 占位图
    public MultipleStateLayout stateLayout;
    public MultipleStateLayout.Builder stateBuilder;

    /**
     * Like the sibling tab, this requires a LocalAppFragment parent. The cast has no type or null
     * check.
     */
    private void refreshCapacity() {
        LocalAppFragment parentFragment = (LocalAppFragment) getParentFragment();
        parentFragment.updateCapacityText(computeTotalSize());
    }

    private void updateAdapter(List newApps) {
        // Goes through addNewItems on the adapter, unlike the sibling tab, which uses refreshData.
        adapter.addNewItems(newApps);
    }

    /**
     * 已选应用的总大小
     */
    private String computeTotalSize() {
        // No null check here, so getSelectedApps must return a list. The sum works as in the
        // sibling tab: sizes 1000 and 2500 give 3500, which is then formatted.
        List<AppInfoBean> apps = SelectedAppManager.getInstance().getSelectedApps();
        LoggerDebug.i(tag, "computeSize: " + apps.size());
        long total = 0;
        for (AppInfoBean bean : apps) {
            total += bean.getApkSize();
        }
        return FileUtils.formatSize(total);
    }

    /**
     * The flag goes into the arguments as in LoadlAppsFragment. Skipping this factory leaves
     * getArguments null in loadDataMVP.
     */
    public static LoadlAppsSAFFragment newInstance(boolean apkStatusType) {

        LoadlAppsSAFFragment fragment = new LoadlAppsSAFFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("apk_status_type", apkStatusType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.device_fragment_saf_apps;
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadDataMVP() {
        apkStatusType = getArguments().getBoolean("apk_status_type");
        // Removing a row drops the app from the shared selection, matched by app name. The
        // capacity text is then recomputed so the parent's total stays in step.
        adapter = new AppListAdapter(getContext(), apps, com.android.basecomp.R.layout.device_item_file_upload, new AppListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(AppInfoBean bean, int position) {
                SelectedAppManager.getInstance().removeByName(bean.getAppName());
                refreshCapacity();
            }
        });
        openSafView = findViewById(R.id.open_saf);
        recyclerView = findViewById(R.id.file_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Routes taps on open_saf to this fragment's onClick.
        setClickListener(openSafView, this);
        initStateLayout();
        // Shown as soon as the views are built. The state layout has to exist first because the
        // callbacks go through it.
        showPermissionDialog();
    }

    public final void showPermissionDialog() {
        NormalTipBean normalTipBean = new NormalTipBean(getResources().getString(com.android.basecomp.R.string.basecomp_upload_title), getResources().getString(com.android.basecomp.R.string.basecomp_upload_tip), getResources().getString(com.android.basecomp.R.string.basecomp_permission_grant_cancel), getResources().getString(com.android.basecomp.R.string.basecomp_permission_grant_confirm), false, "batch_inatsll_full_file_permission");
        TipDialogManager.getInstance().showTipDialog(getActivity(), normalTipBean, new TipDialogCallback() {
            @Override
            public void onResult(boolean result) {
                // Confirming only switches to content. Files are chosen later, by hand, through
                // open_saf.
                if (result) {
                    showSuccess();
                } else {
                    hideLoading();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only calls super and logs the result code. Picked files are delivered through the
        // ListListener given to openDocument.
        LoggerDebug.i(tag, "onActivityResult：" + resultCode + " " + resultCode);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.open_saf) {
            openSafPicker();
        }
    }

    public void hideLoading() {
        if (stateLayout != null && !stateLayout.isNetworkErrorState()) {
            stateLayout.showError();
        }
    }

    public void showSuccess() {
        if (stateLayout != null && !stateLayout.isContentState()) {
            stateLayout.showContent();
        }
    }

    public void openSafPicker() {
        SafResultDispatcher.getInstance().openDocument(getActivity(), SafAction.SAF_OPEN, FileType.ALL_TYPE, true, new ListListener() {
            @Override
            public void onListReady(List appInfoBeans) {
                if (appInfoBeans != null && appInfoBeans.size() > 0) {
                    // Every picked file's extension is checked. If all pass, every picked file
                    // is converted; otherwise the whole pick is rejected. The endsWith checks
                    // are case-sensitive, so a name ending in ".APK" is rejected.
                    FileBean fileBean = (FileBean) appInfoBeans.get(0);
                    String absolutePath = fileBean.getPath();
                    boolean allInstallable = true;
                    for (Object item : appInfoBeans) {
                        String path = ((FileBean) item).getPath();
                        if (!(path.endsWith(".apk") || path.endsWith(".aab") || path.endsWith(".xapk"))) {
                            allInstallable = false;
                        }
                    }
                    if (allInstallable) {
                        List<AppInfoBean> apps = safFileHelper.convertToAppInfos(appInfoBeans);
                        LoggerDebug.i("FileStorageManager", Thread.currentThread().getName() + "   " + appInfoBeans);
                        LoggerDebug.i("FileStorageManager", apps.toString());
                        // This pick is added to the shared selection, matching the rows the
                        // adapter appends. The capacity text is then computed from the new selection.
                        List<AppInfoBean> merged = new ArrayList<>(SelectedAppManager.getInstance().getSelectedApps());
                        merged.addAll(apps);
                        SelectedAppManager.getInstance().setSelectedApps(merged);
                        updateAdapter(apps);
                        refreshCapacity();
                    } else {
                        // For a wrong file type, the message is built by inserting the
                        // allowed-extensions string into the choose-file template.
                        toastShort(String.format(getResources().getString(com.android.basecomp.R.string.basecomp_choose_can_install_file), getResources().getString(com.android.basecomp.R.string.basecomp_apk_aab_xapk)));
                    }
                }
            }
        });
    }

    public void initStateLayout() {
        stateLayout = findViewById(R.id.layout_status);
        stateBuilder = new MultipleStateLayout.Builder(getActivity());
        stateLayout.setBuilder(stateBuilder);
        stateBuilder.setOnClickListener(R.id.tv_get_again, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops repeated taps before the permission dialog is shown again.
                if (!isFastClick()) {
                    showPermissionDialog();
                }
            }
        }).setText(R.id.tv_get_again, getResources().getString(com.android.basecomp.R.string.basecomp_file_authorize_error));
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
}

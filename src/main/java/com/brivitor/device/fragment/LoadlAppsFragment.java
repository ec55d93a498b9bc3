/*
 * Fills one tab of the local-install picker with installed apps. Apps are loaded only after the
 * user confirms a permission tip dialog. The apk_status_type argument picks the source:
 * AppInfoUtils user apps when true, LocalAppInfoHelper when false. Checking or unchecking a row
 * updates the shared SelectedAppManager singleton. It then pushes the formatted total size of all
 * selected apps to the parent LocalAppFragment. A MultipleStateLayout moves between loading,
 * content, empty and error. The error view's retry button opens the dialog again, so the dialog
 * callback is the only path into loadApps.
 */
package com.brivitor.device.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.bean.NormalTipBean;
import com.android.baselibrary.bean.AppInfoBean;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AppInfoUtils;
import app.core.AppSelectAdapter;
import app.core.AppSelectListener;
import app.core.FileUtils;
import app.core.LocalAppInfoHelper;
import app.core.PropertyListener;
import app.core.SelectedAppManager;
import app.core.TipDialogCallback;
import app.core.TipDialogManager;

/**
 * <p>
 * 本地安装加载APP列表
 */
public class LoadlAppsFragment extends BaseInstallFragment {
    public String tag = LoadlAppsFragment.class.getSimpleName();

    public AppSelectAdapter adapter;
    public List apps = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public ArrayList appList = new ArrayList();
    //true 时加载用户应用，false 时通过 LocalAppInfoHelper 加载
    public boolean apkStatusType = false;

    // 占位图
    public MultipleStateLayout stateLayout;
    public MultipleStateLayout.Builder stateBuilder;

    /**
     * The flag is stored in the arguments so it survives fragment recreation. Creating the
     * fragment without this factory leaves getArguments null, and loadDataMVP then fails.
     */
    public static LoadlAppsFragment newInstance(boolean apkStatusType) {
        LoadlAppsFragment fragment = new LoadlAppsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("apk_status_type", apkStatusType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.device_fragment_loadl_apps;
    }

    @Override
    public void loadDataMVP() {
        apkStatusType = getArguments().getBoolean("apk_status_type");
        // The state layout must exist before showLoading runs, because showLoading does nothing
        // while stateLayout is null.
        initStateLayout();
        showLoading();
        recyclerView = findViewById(R.id.rv_game);
        adapter = new AppSelectAdapter(getContext(), apps, com.android.basecomp.R.layout.device_local_soft_item_common_layout);
        // Both callbacks go through the SelectedAppManager singleton, which is shared with the
        // other tab. That is why the size is recomputed from the whole selection after every
        // change.
        adapter.setOnSelectListener(new AppSelectListener() {
            @Override
            public void onAdd(AppInfoBean appBean, int result) {
                SelectedAppManager.getInstance().select(appBean);
                refreshCapacity();
            }

            @Override
            public void onRemove(AppInfoBean appBean, int result) {
                SelectedAppManager.getInstance().deselect(appBean);
                refreshCapacity();
            }
        });
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        //展示权限
        showPermissionDialog(apkStatusType);
    }

    /**
     * Dispatches on the flag read from the arguments: true loads user apps, false uses
     * LocalAppInfoHelper.
     */
    private void loadApps() {
        if (apkStatusType) {
            loadUserApps();
        } else {
            loadSystemApps();
        }
    }

    /**
     * 加载用户应用
     */
    public final void loadUserApps() {
        AppInfoUtils.getInstance().loadAppsAsync(getContext(), AppInfoBean.AppType.USER, new PropertyListener() {
            @Override
            public void onLoaded(List appInfoBeans) {
                // A null or empty result shows the empty placeholder. Otherwise the content view
                // is shown and the adapter gets the list.
                if (appInfoBeans != null && appInfoBeans.size() > 0) {
                    showSuccess();
                    updateAdapter(appInfoBeans);
                } else {
                    showEmpty();
                }

            }
        });
    }

    /**
     * 通过 LocalAppInfoHelper 加载应用
     */
    public final void loadSystemApps() {
        LocalAppInfoHelper.getInstance().getAppInfo(getContext(), new PropertyListener() {
            @Override
            public void onLoaded(List appInfoBeans) {
                // Same handling as loadUserApps: a non-empty list fills the adapter, and a null or
                // empty one shows the empty placeholder.
                if (appInfoBeans != null && appInfoBeans.size() > 0) {
                    showSuccess();
                    updateAdapter(appInfoBeans);
                } else {
                    showEmpty();
                }
            }
        });
    }
    private void updateAdapter(List newApps) {
        // Hands the full result to refreshData each time apps are loaded.
        adapter.refreshData(newApps);
    }

    /**
     * Requires the fragment to be a child of LocalAppFragment. getParentFragment is cast directly,
     * with no type or null check.
     */
    public final void refreshCapacity() {
        LocalAppFragment parentFragment = (LocalAppFragment) getParentFragment();
        parentFragment.updateCapacityText(computeTotalSize());
    }


    /**
     * 申请权限弹框
     */
    public final void showPermissionDialog(boolean appStatusType) {
        // The flag picks both the title and message strings. It also picks the last NormalTipBean
        // argument, which differs between the two modes.
        String content = appStatusType ? getResources().getString(R.string.basecomp_file_storage_permission_tip) : getResources().getString(R.string.basecomp_upload_tip);
        String title = appStatusType ? getResources().getString(R.string.basecomp_app_info_totle) : getResources().getString(R.string.basecomp_upload_title);
        NormalTipBean normalTipBean = new NormalTipBean(title, content, getResources().getString(com.android.basecomp.R.string.basecomp_permission_grant_cancel), getResources().getString(com.android.basecomp.R.string.basecomp_permission_grant_confirm), false, appStatusType ? "batch_inatsll_full_app_permission" : "batch_inatsll_full_file_permission");
        TipDialogManager.getInstance().showTipDialog(getActivity(), normalTipBean, new TipDialogCallback() {
            @Override
            public void onResult(boolean result) {
                // Confirming loads the apps. Declining switches to the error view, whose retry
                // button shows this dialog again.
                if (result) {
                    loadApps();
                } else {
                    hideLoading();
                }
            }
        });
    }

    public void showLoading() {
        if (stateLayout != null) {
            LoggerDebug.i("----showLoading------");
            stateLayout.showLoading();
        }
    }

    public void hideLoading() {
        // Despite its name, this shows the error state, which is where declined permission ends
        // up. It is skipped when the network-error view is already showing.
        if (stateLayout != null && !stateLayout.isNetworkErrorState()) {
            stateLayout.showError();
        }
    }

    public void showEmpty() {
        // The state checks here and in showSuccess avoid switching to a state that is already
        // shown.
        if (stateLayout != null && !stateLayout.isEmptyState()) {
            stateLayout.showEmpty();
        }
    }

    public void showSuccess() {
        if (stateLayout != null && !stateLayout.isContentState()) {
            stateLayout.showContent();
        }
    }

    /**
     * 已选应用的总大小
     */
    public final String computeTotalSize() {
        // Sums getApkSize over every selected app from both tabs, because the selection is a
        // singleton. For example, apps of 1000 and 2500 bytes give a total of 3500, which
        // FileUtils.formatSize formats. A null list returns the literal "0" without formatting.
        List<AppInfoBean> apps = SelectedAppManager.getInstance().getSelectedApps();
        long total = 0;
        if (apps != null) {
            for (AppInfoBean bean : apps) {
                total += bean.getApkSize();
            }
            return FileUtils.formatSize(total);
        }
        return "0";
    }

    public void initStateLayout() {
        stateLayout = findViewById(R.id.layout_status);
        stateBuilder = new MultipleStateLayout.Builder(getContext());
        stateLayout.setBuilder(stateBuilder);
        // The retry button opens the permission dialog again. The isFastClick guard drops repeated
        // taps so two dialogs are not stacked.
        stateBuilder.setOnClickListener(R.id.tv_get_again, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    showPermissionDialog(apkStatusType);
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
    public void onEnd() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onLoading() {

    }
}

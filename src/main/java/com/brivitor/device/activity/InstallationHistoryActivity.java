/*
 * Shows the installation history as a paged list of 20 rows, with pull-to-refresh and load-more.
 * refreshData restarts at page 1 and loadNextPage advances pageIndex. The presenter's success or
 * failure callback then appends rows or rolls the page back. A MultipleStateLayout switches
 * between loading, error, empty and content views. Back returns result code 1003 when the
 * "isInstallSuccess" extra was true.
 */
package com.brivitor.device.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.device.R;
import com.brivitor.device.view.InstallationHistoryView;
import com.brivitor.device.presenter.imp.InstallationHistoryPresenterImp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.InstallHistoryAdapter;
import app.core.StatusBarUtils;

@Route(path = "/pad_layer/batch_installtion_history")
public class InstallationHistoryActivity extends BaseMVPActivity implements InstallationHistoryView {


    public ViewGroup contentLayout;
    public MultipleStateLayout stateLayout;
    /**
     * Its click listener on R.id.layout_refresh reruns refreshData from the state views.
     */
    public MultipleStateLayout.Builder stateBuilder;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public List historyList = new ArrayList();
    public InstallHistoryAdapter historyAdapter;
    @InjectPresenter
    public InstallationHistoryPresenterImp mInstallationHistoryPresenterImp;
    /**
     * 1-based page number. Page 1 means the next non-empty result replaces the list rather than
     * adding to it.
     */
    public int pageIndex = 1;

    /**
     * Set by the router injector from the "isInstallSuccess" extra and false when the extra is
     * absent; only read when back is pressed.
     */
    public boolean installSuccess;


    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_install_history;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this,R.color.white);
        contentLayout = findViewById(R.id.content_layout);
        refreshLayout = findViewById(R.id.layout_refresh);
        recyclerView = findViewById(R.id.rv_install_history);
        initStateLayout();
        ActionWidget.Builder builder = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title,getResources().getString(R.string.basecomp_install_history))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            // The result is set before finish so the caller receives 1003;
                            // InstallationActivity then finishes with 1003 itself.
                            if (installSuccess) {
                                setResult(1003);
                            }
                            finish();
                        }
                    }
                });

        builder
                .create();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                InstallationHistoryActivity.this.refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                InstallationHistoryActivity.this.loadNextPage();
            }
        });
    }

    @Override
    public void loadDataforMvp() {
        refreshData();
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
     * Shows the error view before the request only when the adapter exists and is empty. It then
     * resets to page 1 and asks for 20 rows.
     */
    private void refreshData() {
        if (historyAdapter != null) {
            if (historyAdapter.getItemCount() <= 0) {
                showErrorState();
            }
        }
        pageIndex = 1;
        mInstallationHistoryPresenterImp.getInstallationHistory(this, pageIndex, 20);
    }

    /**
     * Increments the page before the request so that appendHistory sees the page that was asked
     * for when the result arrives.
     */
    public final void loadNextPage() {
        ++pageIndex;
        mInstallationHistoryPresenterImp.getInstallationHistory(this, pageIndex, 20);
    }

    @Override
    public void onGetInstallationHistorySuccess(List historyData) {
        finishRefreshing();
        appendHistory(historyData);
    }

    @Override
    public void onGetInstallationHistoryFailure(int code, String msg) {
        // Undoes the increment made by loadNextPage. Example: a failed request for page 3 leaves
        // pageIndex at 2, so the next load-more asks for page 3 again.
        --pageIndex;
        finishRefreshing();
        toastShort(msg);
        showErrorState();
    }


    /**
     * Example: page 1 with 5 rows clears the adapter, appends the 5 rows and shows content. Page 3
     * with no rows keeps the list and marks no more data. Page 1 with no rows shows the empty
     * view. Any non-empty page turns load-more back on.
     */
    public final void appendHistory(List listData) {
        if (listData != null && !listData.isEmpty()) {
            showContentState();
            refreshLayout.setNoMoreData(false);
            if (pageIndex == 1) {
                historyAdapter.clearData();
            }
            historyAdapter.appendAllData(listData);
        } else {
            if (pageIndex == 1) {
                showEmptyState();
            } else {
                refreshLayout.setNoMoreData(true);
            }
        }
    }


    /**
     * Stops both indicators, because the callback does not know whether a refresh or a load-more
     * started the request.
     */
    public void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public void initStateLayout() {
        stateLayout = findViewById(R.id.layout_status);
        stateBuilder = new MultipleStateLayout.Builder(this);
        stateLayout.setBuilder(stateBuilder);
        stateBuilder.setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!InstallationHistoryActivity.this.isFastClick()) {
                    InstallationHistoryActivity.this.refreshData();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The adapter is built over historyList and then attached to the RecyclerView found in
        // initView.
        layoutManager = new LinearLayoutManager(this);
        historyAdapter = new InstallHistoryAdapter(this,historyList,R.layout.device_installation_history);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(historyAdapter);
    }


    /**
     * These state helpers do nothing while the state layout is not bound yet or already shows the
     * requested state.
     */
    public void showLoadingState() {
        if (stateLayout == null || stateLayout.isLoadingState()) {
            return;
        }
        stateLayout.showLoading();
    }

    public void showErrorState() {
        if (stateLayout == null || stateLayout.isErrorState()) {
            return;
        }
        stateLayout.showError();
    }

    public void showEmptyState() {
        if (stateLayout == null || stateLayout.isEmptyState()) {
            return;
        }
        stateLayout.showEmpty();
    }

    public void showContentState() {
        if (stateLayout == null || stateLayout.isContentState()) {
            return;
        }
        stateLayout.showContent();
    }

}

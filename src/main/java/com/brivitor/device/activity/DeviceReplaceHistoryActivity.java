/*
 * Shows the paged replacement history for one device, whose id is injected from the intent.
 * loadHistory sends a page number to the presenter. The success and failure callbacks then clear
 * or append rows in the adapter, switch the status layout, and keep pageIndex pointing at the last
 * page that actually loaded. Paging moves forward only through the refresh layout's load-more.
 * Restarting from page 1 comes from the navigation bar icon or the retry button on the status
 * layout.
 */
package com.brivitor.device.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.device.R;
import com.brivitor.device.presenter.imp.DeviceReplaceHistoryPresenterImpl;
import com.brivitor.device.view.DeviceReplaceHistoryView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.AppLogger;
import app.core.RenewalLogAdapter;
import app.core.StatusBarUtils;

@Route(path = "/pad_layer/device_replace_history_record")
public class DeviceReplaceHistoryActivity extends BaseMVPActivity implements DeviceReplaceHistoryView {
    public String replaceUserPadId;

    @InjectPresenter
    public DeviceReplaceHistoryPresenterImpl mDeviceReplaceHistoryPresenterImpl;
    /**
     * 1-based page last requested. It is raised before load-more, reset to 1 on restart, and
     * lowered again when a page fails or comes back empty, never below 1.
     */
    public int pageIndex = 1;

    public RenewalLogAdapter adapter;
    /**
     * Backing list handed to the adapter in initRecyclerView.
     */
    public List historyList = new ArrayList<>();

    public ViewGroup rootLayout;
    public ActionWidget navigationBar;
    public MultipleStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_device_replace_history;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);

        rootLayout = findViewById(R.id.layout_content);
        navigationBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_rigth_icon_navigation_bar, rootLayout)
                .setText(R.id.tv_title
                        , getResources().getString(R.string.basecomp_update_history))
                .setImageResource(R.id.imv_nav_right, R.drawable.device_history_replace_refresh)
                .setOnClickListener(R.id.imv_nav_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            // Both the refresh icon and the retry button restart from page 1,
                            // which also brings back the full loading state.
                            pageIndex = 1;
                            loadHistory(pageIndex);
                        }
                    }
                })
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick())
                            finish();
                    }
                })
                .create();
        stateLayout = findViewById(R.id.layout_status);
        recyclerView = findViewById(R.id.discover_content_rv);
        refreshLayout = findViewById(R.id.smart_layout_refresh);

        MultipleStateLayout.Builder builder = new MultipleStateLayout.Builder(this);
        builder.setImageResource(R.id.empty_image, R.drawable.order_history_empty)
                .setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            pageIndex = 1;
                            loadHistory(pageIndex);
                        }
                    }
                })
        ;
        stateLayout.setBuilder(builder);

        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void loadDataforMvp() {
        loadHistory(pageIndex);
    }

    public final void loadHistory(int pageIndex) {
        // Only page 1 covers the screen with the loading view; later pages rely on the load-more
        // footer.
        if (pageIndex == 1) {
            showLoadingState();
        }
        mDeviceReplaceHistoryPresenterImpl.getDeviceReplaceHistory(this, pageIndex, replaceUserPadId);
    }

    public void showLoadingState() {
        if (stateLayout != null) {
            stateLayout.showLoading();
        }
    }

    public void showFailState() {
        if (stateLayout != null) {
            stateLayout.showNetworkError();
        }
    }

    public void showEmptyState() {
        if (stateLayout != null) {
            stateLayout.showEmpty();
        }
    }

    public void showContentState() {
        if (stateLayout != null && !stateLayout.isContentState()) {
            stateLayout.showContent();
        }
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onRequestFail(int errCode, String errMsg) {

    }

    public void initRefreshLayout() {
        // Pull-to-refresh is turned off, so the listener is reached only through load-more at the
        // bottom of the list.
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex += 1;
                loadHistory(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadHistory(pageIndex);
            }
        });
    }

    @Override
    public void getDeviceReplaceHistoryFail(int errCode, String errMsg) {
        AppLogger.log("DeviceReplaceHistoryActivity", "getDeviceReplaceHistoryFail code "+errCode+" msg "+errMsg);

        // With no rows yet, the whole screen switches to the network error view; with rows already
        // shown, they stay visible and only a toast appears.
        if (adapter != null && adapter.getData().size() <= 0) {
            showFailState();
        } else {
            showContentState();
            toastShort(errMsg);
        }
        finishRefreshing();
        // Rolls back the failed page so the next load-more asks for it again. A failure on page 3
        // leaves 2, and the next attempt requests 3. A failure on page 1 gives 0, which is clamped
        // to 1.
        pageIndex--;
        if (pageIndex <= 0) {
            pageIndex = 1;
        }
    }

    @Override
    public void getDeviceReplaceHistorySuccess(List replaceHistoryList) {
        AppLogger.log("DeviceReplaceHistoryActivity", "getDeviceReplaceHistorySuccess "+replaceHistoryList);
        finishRefreshing();
        if (replaceHistoryList != null && replaceHistoryList.size() > 0) {
            showContentState();
            // Page 1 results replace any old rows, which is how a restart refreshes the list;
            // later pages are appended.
            if (pageIndex == 1 && adapter.getData().size() > 0 && replaceHistoryList.size() > 0) {
                adapter.clearData();
            }
            adapter.appendAllData(replaceHistoryList);
        } else {
            // An empty page 1, or an empty page with no rows, clears the list and shows the empty
            // state. Otherwise a "no more data" toast
            // appears and pageIndex is rolled back, so after page 4 comes back empty the index
            // returns to 3.
            if (pageIndex == 1 || (adapter != null && adapter.getData().size() <= 0)) {
                if (pageIndex == 1 && adapter != null) {
                    adapter.clearData();
                }
                showEmptyState();
            } else {
                toastShort(getResources().getString(R.string.no_more_data));
            }
            pageIndex--;
            if (pageIndex <= 0) {
                pageIndex = 1;
            }
        }
    }

    public void finishRefreshing() {
        if (refreshLayout != null) {
            // Both the refresh and load-more indicators are stopped, since either one may have
            // started the request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public void initRecyclerView() {
        // The adapter wraps historyList and lays it out in a vertical list.
        adapter = new RenewalLogAdapter(this, historyList, R.layout.item_device_replace_history);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onError(int errCode, String errMsg) {

    }
}

/*
 * Shows a paged list of upgrade tasks, twenty per request, inside a pull-to-refresh layout, and
 * opens a task's detail screen when its row is tapped. initView wires the adapter, the refresh
 * layout and the state layout in that order. loadDataforMvp then calls refreshData, which resets
 * page to 1 before loadHistory asks the presenter. The presenter answers through getUpdateHistory
 * or getUpdateHistoryFail. These stop the refresh spinners, keep page in step with what was really
 * loaded, and switch the state layout between loading, content, empty and network error.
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
import com.brivitor.device.presenter.imp.UpdatePadHistoryPresenterImp;
import com.brivitor.device.view.UpdatePadHistoryView;
import com.brivitor.deviceapi.bean.UpdatePadHistoryBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.CommonRecyclerAdapter;
import app.core.TimeFormatter;
import app.core.ViewHolder;
import app.core.Router;
import app.core.StatusBarUtils;

/**
 * 设备升级版本列表历史界面
 */
@Route(path = "/pad_layer/update_pad_history")
public class UpdateHistoryActivity extends BaseMVPActivity implements UpdatePadHistoryView {

    @InjectPresenter
    public UpdatePadHistoryPresenterImp updatePadHistoryPresenterImp;
    /**
     * One-based number of the last page requested. Load-more raises it before the request, and the
     * callbacks lower it again when that page brings nothing or fails, so the next load-more asks
     * for the same page.
     */
    public int page = 1;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter in initAdapter; rows are added and removed through the
     * adapter, not directly here.
     */
    public final List<UpdatePadHistoryBean.ResultInfoBean.RenewalTaskListBean> items = new ArrayList<>();
    public MultipleStateLayout stateLayout;
    public CommonRecyclerAdapter adapter;

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_update_history;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onError(int flag, String err) {

    }

    @Override
    public void onRequestFail(int flag, String err) {

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        ViewGroup layoutContent = (ViewGroup) findViewById(R.id.layout_content);
        new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_rigth_icon_navigation_bar, layoutContent)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_update_history))
                .setImageResource(R.id.imv_nav_right, R.drawable.icon_new_refresh)
                .setOnClickListener(R.id.rl_back, this::onBackClick)
                .setOnClickListener(R.id.imv_nav_right, this::onRefreshClick)
                .build();
        recyclerView = findViewById(R.id.update_rv);
        // The adapter must exist before the refresh listener is set, because every refresh reaches
        // loadHistory, which reads adapter.getData().
        initAdapter();
        refreshLayout = findViewById(R.id.refresh_layout);
        initStateLayout();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so getUpdateHistory sees the page it is answering;
                // from page 1 this asks for page 2.
                page += 1;
                loadHistory(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    /**
     * 初始化StateLayout
     */
    public void initStateLayout() {
        stateLayout = findViewById(R.id.layout_status);
        MultipleStateLayout.Builder builder = new MultipleStateLayout.Builder(this);
        stateLayout.setBuilder(builder);
        builder.setOnClickListener(R.id.tv_pad_status_network, this::onNetworkRetryClick);
    }

    public final void onNetworkRetryClick(View view) {
        if (isFastClick()) return;
        refreshData();
    }

    private void onBackClick(View view) {
        if (isFastClick()) return;
        finish();
    }

    private void onRefreshClick(View view) {
        // Starts the layout's own refresh animation, which calls onRefresh and so refreshData,
        // instead of loading directly.
        refreshLayout.autoRefresh();

    }

    @Override
    public void loadDataforMvp() {
        refreshData();
    }

    /**
     * Only the task id is sent, under the key "userPadRenewalTaskId" that the detail screen reads,
     * with request code 100.
     */
    public final void openOrderDetail(UpdatePadHistoryBean.ResultInfoBean.RenewalTaskListBean item, int position) {
        Router.getInstance().build("/pad_layer/update_pad_ordertail")
                .withString("userPadRenewalTaskId", item.getUserPadRenewalTaskId())
                .navigation(this, 100);
    }

    public void refreshData() {
        // Clears the no-more-data flag that an empty later page set, so load-more works again
        // after a refresh.
        refreshLayout.setNoMoreData(false);
        page = 1;
        loadHistory(page);
    }

    /**
     * 初始化 Adapter
     */
    public void initAdapter() {
        adapter = new CommonRecyclerAdapter(this, items, R.layout.device_item_update_pad_history) {
            @Override
            public void convertItem(ViewHolder holder, Object data, int position) {
                UpdatePadHistoryBean.ResultInfoBean.RenewalTaskListBean item = (UpdatePadHistoryBean.ResultInfoBean.RenewalTaskListBean) data;
                Long time = item.getCreateTimeMills();
                holder.setText(R.id.tv_update_time, time == null ? "--" : TimeFormatter.formatTime(time))
                        .setText(R.id.tv_update_status, getString("2".equals(item.getTaskFlag()) ? R.string.basecomp_update_pad_grade_status_success
                                : "0".equals(item.getTaskFlag()) ? R.string.basecomp_update_pad_grade_status_wait : R.string.basecomp_update_pad_grade_status_fail));
                holder.itemView.setOnClickListener(v -> openOrderDetail(item, position));
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取历史
     */
    public void loadHistory(int page) {
        // The loading screen appears only for a first page while the list is empty; refreshing a
        // filled list keeps the rows visible behind the pull spinner.
        if (page == 1) {
            if (adapter.getData().size() == 0) {
                showLoadingState();
            }
        }
        // 20 is the page size; the reply arrives later in getUpdateHistory or
        // getUpdateHistoryFail.
        this.updatePadHistoryPresenterImp.getHistory(this, page, 20);
    }

    @Override
    public void getUpdateHistory(List<UpdatePadHistoryBean.ResultInfoBean.RenewalTaskListBean> list) {
        finishRefreshing();
        if (list != null && list.size() > 0) {
            showContentState();
            // A first-page result replaces the old rows, while later pages are appended. For
            // example, a refresh after three pages clears 60 rows and shows the new 20.
            if (page == 1) {
                adapter.clearData();
            }
            adapter.appendAllData(list);
        } else {
            if (page == 1) {
                showEmptyState();
            }
            // An empty page marks the end. page steps back, so after an empty page 3 it is 2
            // again, and load-more stays off until refreshData clears the flag.
            page -= 1;
            refreshLayout.setNoMoreData(true);

        }
    }

    @Override
    public void getUpdateHistoryFail(int code, String msg) {
        finishRefreshing();
        // The failed page is given back so the next load-more asks for it again. The error screen
        // appears only when no rows are shown; otherwise the loaded rows stay.
        page -= 1;
        if (adapter.getData().size() <= 0) {
            showErrorState();
        }
    }

    /**
     * Both are called because the reply may answer either a pull-to-refresh or a load-more.
     */
    public void finishRefreshing(){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 显示空界面
     */
    public void showEmptyState() {
        // stateLayout is set in initView. The state check keeps the screen that is already showing
        // from being shown again, and the other show methods follow the same pattern.
        if (stateLayout != null) {
            if (!stateLayout.isEmptyState()) {
                stateLayout.showEmpty();
            }
        }
    }

    /**
     * 显示加载loading界面
     */
    public void showLoadingState() {
        if (stateLayout != null) {
            if (!stateLayout.isLoadingState()) {
                stateLayout.showLoading();
            }
        }
    }

    /**
     * 显示错误界面
     */
    public void showErrorState() {
        if (stateLayout != null) {
            if (!stateLayout.isNetworkErrorState()) {
                stateLayout.showNetworkError();
            }
        }
    }

    /**
     * 显示内容界面
     */
    public void showContentState() {
        if (stateLayout != null) {
            if (!stateLayout.isContentState()) {
                stateLayout.showContent();
            }
        }
    }
}

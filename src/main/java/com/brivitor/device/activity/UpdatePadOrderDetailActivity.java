/*
 * Shows the log entries of one upgrade task, identified by renewalTaskId, in a vertical list. The
 * id comes from the intent extra "userPadRenewalTaskId" set by the history screen. loadDataforMvp
 * asks the presenter for the task. getUpdatePadGradeDetaileds or getUpdatePadGradeDetailedsFail
 * then switch the state layout between content, empty and error. Retry from the error screen goes
 * through loadDetail, which checks the id first.
 */
package com.brivitor.device.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.device.R;
import com.brivitor.device.presenter.imp.PadUpdateDetailedPresenterImp;
import com.brivitor.device.view.PadUpdateDetailedView;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.RenewalLogAdapter;
import app.core.StatusBarUtils;

@Route(path = "/pad_layer/update_pad_ordertail")
public class UpdatePadOrderDetailActivity extends BaseMVPActivity implements PadUpdateDetailedView {


    /**
     * Filled from the intent before loading; it is null or empty when the caller gave no id.
     */
    public String renewalTaskId;
    public RecyclerView recyclerView;
    /**
     * The same list is given to RenewalLogAdapter, and rows change through the adapter.
     */
    public final List items = new ArrayList<>();
    public MultipleStateLayout stateLayout;
    public RenewalLogAdapter adapter;
    @InjectPresenter
    public PadUpdateDetailedPresenterImp padUpdateDetailedPresenterImp;

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_update_pad_ordertail;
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
        new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, layoutContent)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_update_pad_grade_detail))
                .setOnClickListener(R.id.rl_back, this::onBackClick)
                .build();
        recyclerView = findViewById(R.id.update_pad_detail_rv);
        // The adapter is created here, before any result can arrive, because the success callback
        // reads it.
        initRecyclerView();
        initStateLayout();

    }

    private void onBackClick(View view) {
        if (isFastClick()) return;
        finish();
    }

    /**
     * 初始化StateLayout
     */
    public void initStateLayout() {
        stateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        MultipleStateLayout.Builder builder = new MultipleStateLayout.Builder(this);
        stateLayout.setBuilder(builder);
        builder.setOnClickListener(R.id.tv_pad_status_network, this::onNetworkRetryClick);
    }

    public final void onNetworkRetryClick(View view) {
        if (isFastClick()) return;
        loadDetail();
    }

    public void loadDetail() {
        // A null or empty id shows the error state without sending a request.
        if (!TextUtils.isEmpty(renewalTaskId)) {
            showLoadingState();
            this.padUpdateDetailedPresenterImp.getUpdateDetailed(this, renewalTaskId);
        } else {
            showErrorState();
        }
    }


    @Override
    public void loadDataforMvp() {
        this.padUpdateDetailedPresenterImp.getUpdateDetailed(this, renewalTaskId);
    }

    @Override
    public void getUpdatePadGradeDetaileds(List renewalLogListBeans) {
        if (renewalLogListBeans != null && renewalLogListBeans.size() > 0) {
            showContentState();
            // Old rows are removed first, so a retry or repeat load replaces the list instead of
            // doubling it.
            if (adapter.getData().size() > 0) {
                adapter.clearData();
            }
            adapter.addAllData(renewalLogListBeans);
        } else {
            showEmptyState();
        }
    }

    @Override
    public void getUpdatePadGradeDetailedsFail(int code, String msg) {
        // The message from the failed request is shown as a toast, and the error screen offers
        // retry.
        toastShort(msg);
        showErrorState();
    }

    /**
     * 初始化RecyclerView
     */
    public void initRecyclerView() {
        adapter = new RenewalLogAdapter(this, items, R.layout.device_item_update_pad_success_result);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 显示空界面
     */
    public void showEmptyState() {
        // The null check and the state check keep the screen from showing a state it already
        // shows.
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

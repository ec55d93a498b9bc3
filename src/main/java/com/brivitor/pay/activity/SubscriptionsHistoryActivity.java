/*
 * Shows the user's auto-renew subscription history as a paged list and lets them cancel an entry.
 * Pages are fetched through the history presenter, starting at page 1 with 10 rows.
 * Pull-to-refresh resets to page 1 and load-more advances the page. The presenter answers through
 * getSubHistory, getSubHistoryNone or getSubHistoryFail, which use pageIndex and the adapter's
 * data to choose between the content, empty and error states. Tapping a row records its position
 * and opens a confirm dialog; a successful cancel removes that row and logs an event.
 */
package com.brivitor.pay.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.SubHistoryBean;
import com.brivitor.basepay.presenter.imp.SubCancelPresenterImp;
import com.brivitor.basepay.presenter.imp.SubHistoryPresenterImp;
import com.brivitor.basepay.view.SubCancelView;
import com.brivitor.basepay.view.SubHistoryView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.ActionWidget;
import app.core.CommonDialog;
import app.core.StatusBarUtils;
import app.core.ScreenUtils;
import app.core.SubHistoryAdapter;

/**
 * 描述：历史记录
 */
@Route(path = "/pay_layer/sub_history")
public class SubscriptionsHistoryActivity extends BaseMVPActivity implements SubHistoryView,
        SubCancelView {
    public ViewGroup contentLayout;
    public ActionWidget actionWidget;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public SubHistoryAdapter adapter;
    /**
     * Backing list handed to the adapter when it is built; after that, rows change only through
     * the adapter's clear, setData, addData and remove calls.
     */
    public List dataList = new ArrayList();
    /**
     * One-based page number last requested, shared by refresh, load-more and the result callbacks,
     * which step it back when a later page comes back empty.
     */
    public int pageIndex = 1;
    /**
     * Last page whose rows were shown; pageIndex returns to it when a request fails with rows on
     * screen.
     */
    private int loadedPage = 1;
    public int pageSize = 10;
    /**
     * Adapter position of the row whose cancel dialog was last opened; -1 until a row is tapped,
     * and bounds-checked before removal.
     */
    public int selectedPosition = -1;
    public CommonDialog dialog;
    public MultipleStateLayout stateLayout;
    public MultipleStateLayout.Builder stateBuilder;
    @InjectPresenter
    public SubHistoryPresenterImp subHistoryPresenterImp;
    @InjectPresenter
    public SubCancelPresenterImp subCancelPresenter;

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = (ViewGroup) findViewById(R.id.layout_contents);
        actionWidget = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_sub_enter))
                .setOnClickListener(R.id.rl_back, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        finish();
                    }
                }).build();

        recyclerView = (RecyclerView) findViewById(R.id.sub_rv);
        stateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        stateBuilder = new MultipleStateLayout.Builder(this);

        stateBuilder
                .setImageResource(R.id.empty_image, R.drawable.order_history_empty)
                .setOnClickListener(R.id.layout_refresh, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // Debounces the retry tap so repeated taps do not queue duplicate
                        // first-page requests.
                        if (isFastClick()) {
                            return;
                        }
                        showLoadingState();
                        // Retry restarts from page 1, so the next non-empty result clears the
                        // adapter instead of appending to stale rows.
                        pageIndex = 1;
                        requestHistory(pageIndex, pageSize);
                    }
                })
                .setText(R.id.tv_empty, getResources().getString(R.string.basecomp_history_empty_data))
                .setImageResource(R.id.imv_empty, R.drawable.icon_empty_data);


        stateLayout.setBuilder(stateBuilder);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_layout_refresh);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If that page is empty, the callbacks
                // decrement it again, so the next load-more asks for the same page: page 3 empty
                // sets pageIndex back to 2 and marks no more data.
                pageIndex++;
                requestHistory(pageIndex, pageSize);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes getSubHistory clear the adapter, so refreshed rows replace
                // the old ones rather than being appended.
                pageIndex = 1;
                requestHistory(pageIndex, pageSize);
            }
        });

        initAdapter();
    }

    /**
     * The parameters shadow the fields, so this call never changes pageIndex; callers set it
     * first.
     */
    public void requestHistory(int pageIndex, int pageSize) {
        if (subHistoryPresenterImp != null) {
            subHistoryPresenterImp.geSubHistory(this, pageIndex, pageSize);
        }
    }

    public void initAdapter() {
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        adapter = new SubHistoryAdapter(this, dataList, R.layout.pay_sub_item_history, new SubHistoryAdapter.SubHistoryClickListener() {
            @Override
            public void onItemClick(SubHistoryBean.ResultInfoBean.ObjectsBean bean, int position) {
                // The position is kept for onSubCancelSuccess, which removes the same row once the
                // server confirms.
                selectedPosition = position;
                showCancelDialog(bean.getOrderAutoRenewId());
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_subscriptions_history;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {
        // The first load uses the current pageIndex, which is 1 on a fresh screen.
        showLoadingState();
        requestHistory(pageIndex, pageSize);
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onRequestFail(int code, String message) {

    }

    @Override
    public void getSubHistory(List list) {
        // Both refresh and load-more spinners are stopped on every outcome, because the callback
        // cannot tell which gesture started the request.
        finishRefreshing();
        if (list != null && list.size() > 0) {
            // Only a first-page result clears old rows. Later pages fall through to showData,
            // which appends.
            if (pageIndex == 1) {
                adapter.clearData();
            }

            showContentState();
            showData(list);
            loadedPage = pageIndex;
        } else {
            LoggerDebug.i("sub_log", "当前页面：" + pageIndex);
            // An empty page 1 means no history at all. An empty later page undoes the increment
            // from onLoadMore and disables further load-more.
            if (pageIndex <= 1) {
                showEmptyState();
            } else {
                pageIndex--;
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Appends when rows already exist; otherwise replaces. After the page-1 clear, setData is the
     * branch taken.
     */
    public void showData(List list) {
        if (adapter != null) {
            if (adapter.getData().size() > 0) {
                adapter.addAllData(list);
            } else {
                adapter.setNewData(list);
            }
        }
    }

    @Override
    public void getSubHistoryFail(int code, String msg) {
        finishRefreshing();
        if (pageIndex > 1) pageIndex--;
        // With rows already on screen, a failure only toasts and returns to the last shown page,
        // so the list stays visible. With no rows, the full error state is shown.
        if (hasData()) {
            pageIndex = loadedPage;
            toastShort(msg);
        } else {
            showErrorState();
        }
    }

    @Override
    public void getSubHistoryNone() {
        finishRefreshing();
        // With no rows, the empty state is shown whatever the page. With rows, the same page rules
        // as the empty-list branch of getSubHistory apply.
        if (!hasData()) {
            showEmptyState();
        } else {
            if (pageIndex <= 1) {
                showEmptyState();
            } else {
                pageIndex--;
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    public boolean hasData() {
        if (adapter != null && adapter.getData().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public void showEmptyState() {
        if (stateLayout != null) {
            stateLayout.showEmpty();
        }

    }

    public void showLoadingState() {
        if (stateLayout != null) {
            stateLayout.showLoading();
        }
    }

    public void showContentState() {
        // Skips the switch when content is already showing, so appending later pages does not
        // re-trigger it.
        if (stateLayout != null && !stateLayout.isContentState()) {
            stateLayout.showContent();
        }
    }

    public void showErrorState() {
        if (stateLayout != null) {
            stateLayout.showError();
        }
    }

    public void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public void showCancelDialog(String orderId) {
        // Any open dialog is closed first, so `dialog` only ever refers to one. The width is 86%
        // of the screen, truncated: a 1080 px screen gives 928.
        dismissDialog();
        dialog = new CommonDialog.CommonDialogBuilder(this)
                .setContentView(R.layout.basecomp_dialog_notification_with_close)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_sub_cancel_title))
                .setText(R.id.tv_content, getResources().getString(R.string.basecomp_sub_cancel_des))
                .setWidth((int) (ScreenUtils.getScreenWidth(this) * 0.86))
                .setOnClickListener(R.id.tv_confirm, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        // The dialog is closed before the fast-click check, so a tap rejected as
                        // too fast still closes it but sends no request. The captured order id and
                        // the literal "third" are passed as-is.
                        dismissDialog();
                        if (isFastClick()) {
                            return;
                        }
                        subCancelPresenter.cancelSub(SubscriptionsHistoryActivity.this, orderId, "third");
                    }
                })
                .setOnClickListener(R.id.tv_cancel, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        dismissDialog();
                    }
                })
                .setOnClickListener(R.id.basecomp_imv_close, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                })
                .show();
    }

    /**
     * The reference is cleared only when dismiss returns normally. Any Throwable is caught and
     * printed so teardown, including onDestroy, continues.
     */
    public void dismissDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    @Override
    public void onSubCancelSuccess(String msg) {
        // Empty success messages are not toasted.
        if (!TextUtils.isEmpty(msg)) {
            toastShort(msg);
        }
        // Removes the row only when the stored position still fits the current list. Removing the
        // last row switches to the empty state.
        if (selectedPosition >= 0 && selectedPosition < adapter.getData().size()) {
            adapter.removeData(selectedPosition);
            if (adapter.getData().size() <= 0) {
                showEmptyState();
            }
        }

        BuiredLogUploadHelper.logEvent("subscribe",
                "cancel_result",
                "success",
                "Subscribe");
    }

    @Override
    public void onSubCancelFail(int errCode, String errMsg) {
        // When the server gives no message, the generic network-failure string is shown instead.
        if (!TextUtils.isEmpty(errMsg)) {
            toastShort(errMsg);
        } else {
            toastShort(getResources().getString(R.string.basecopn_sub_cancel_fail_for_net_tip));
        }

        // The event map records the raw message and code even when the message is empty or null.
        Map<String, String> map = new HashMap<>();
        map.put("msg", errMsg);
        map.put("errcode", String.valueOf(errCode));
        BuiredLogUploadHelper.logEvent("subscribe",
                "cancel_result",
                "fail",
                "Subscribe",
                map);
    }

    @Override
    public void onSubCancelError(int i, String s) {
        // The error path always shows the generic network tip and ignores the given message.
        toastShort(getResources().getString(R.string.basecopn_sub_cancel_fail_for_net_tip));
        Map<String, String> map = new HashMap<>();
        map.put("msg", s);
        map.put("errcode", String.valueOf(i));
        BuiredLogUploadHelper.logEvent("subscribe",
                "cancel_result",
                "fail",
                "Subscribe",
                map);
    }
}

/*
 * Shows a paged list of past sign-in records and opens a record's detail page when one is tapped.
 * Every request asks the presenter for the page held in pageIndex. Pull-to-refresh and the retry
 * tap reset it to 1, and load-more raises it by one before asking. The result callbacks stop both
 * refresh animations and replace or append adapter rows. When a later page brings nothing they
 * step pageIndex back, so the next load-more asks for the same page again. The state layout
 * switches between content, empty and network-error views depending on whether the adapter already
 * holds rows.
 */
package com.brivitor.user.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.user.R;
import com.brivitor.user.bean.UserLoginRecordBean;
import com.brivitor.user.presenter.impl.SignRecordPresenterImp;
import com.brivitor.user.view.SignRecordView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.LoginRecordAdapter;
import app.core.Router;
import app.core.StatusBarUtils;

@Route(path = "/user_layer/login_record")
public class DeviceSignRecordActivity extends BaseMVPActivity implements SignRecordView {

    public ActionWidget navigationBar;
    public ViewGroup contentLayout;
    public SmartRefreshLayout refreshLayout;
    public MultipleStateLayout stateLayout;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public LoginRecordAdapter adapter;
    public MultipleStateLayout.Builder stateBuilder;
    /**
     * Backing list handed to the adapter when it is built; rows are later changed through
     * adapter.clearData and addAllData, not through this field.
     */
    public List records = new ArrayList();

    @InjectPresenter
    public SignRecordPresenterImp signRecordPresenter;

    /**
     * Page last requested, starting at 1; raised before a load-more request and lowered again
     * after a failure or an empty later page.
     */
    public int pageIndex = 1;
    /** Last page whose rows were shown; pageIndex returns to it when a refresh fails with rows listed. */
    private int loadedPage = 1;

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_device_sign_record;
    }

    @Override
    public void loadDataforMvp() {
        // The first request uses pageIndex, which is still 1 here.
        signRecordPresenter.getSignRecord(this, pageIndex);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = findViewById(R.id.layout_content);
        navigationBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.login_history))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).build();
        recyclerView = findViewById(R.id.rv_sign_record);
        refreshLayout = findViewById(R.id.layout_refresh);
        stateLayout = findViewById(R.id.layout_status);
        stateBuilder = new MultipleStateLayout.Builder(this);
        // The empty/error placeholder gets its image, its text and a tap handler; tapping it
        // restarts from page 1, like pull-to-refresh.
        stateBuilder.setImageResource(R.id.imv_empty, R.drawable.order_history_empty)
                .setText(R.id.tv_empty, getResources().getString(R.string.have_not_grant_record)).setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                signRecordPresenter.getSignRecord(DeviceSignRecordActivity.this, pageIndex);
            }
        });
        stateLayout.setBuilder(stateBuilder);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                signRecordPresenter.getSignRecord(DeviceSignRecordActivity.this, pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A value below 1 is pulled back to 1 rather than incremented; otherwise, e.g.
                // after page 3 loaded, this asks for page 4.
                if (pageIndex < 1) {
                    pageIndex = 1;
                } else {
                    pageIndex++;
                }
                signRecordPresenter.getSignRecord(DeviceSignRecordActivity.this, pageIndex);
            }
        });
        initRecyclerView();
    }

    public void initRecyclerView() {
        adapter = new LoginRecordAdapter(this, records, R.layout.user_item_device_sign_record);
        // Item taps open the detail route, passing the record's log id as the only argument.
        adapter.setListener(new LoginRecordAdapter.LoginRecordClickListener() {
            @Override
            public void onItemClick(UserLoginRecordBean.LoginListBean loginListBean, int position) {
                Router.getInstance().build("/user_layer/sign_log_detail").withString("logId", loginListBean.getLogId()).navigation();
            }
        });
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onError(int code, String error) {

    }

    @Override
    public void onRequestFail(int code, String message) {

    }

    @Override
    public void getSignRecordsError(int code, String error) {
        finishRefreshAndLoad();
        // The failed request was for pageIndex; stepping back, e.g. from 3 to 2, lets the next
        // load-more retry page 3. Page 1 is never lowered to 0.
        if (pageIndex != 1) {
            pageIndex--;
        }
        // With rows already on screen the error is only toasted so they stay visible; with none,
        // the full-screen network error replaces the list.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            pageIndex = loadedPage;
            longToast(error);
        } else {
            stateLayout.showNetworkError();
        }
    }

    @Override
    public void getSignRecordsSucessed(List records) {
        finishRefreshAndLoad();
        stateLayout.showContent();
        if (records != null) {
            if (records.size() > 0) {
                // Page 1 means a refresh or the first load, so old rows are dropped before the new
                // ones are added; later pages append.
                if (pageIndex == 1) {
                    adapter.clearData();
                }
                adapter.addAllData(records);
                loadedPage = pageIndex;
            } else {
                // An empty later page marks the end: the counter is rolled back and a no-more-data
                // toast shown. An empty first page drops old rows and shows the empty view.
                if (pageIndex == 1) {
                    adapter.clearData();
                }
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    if (pageIndex != 1) {
                        pageIndex--;
                    }
                    longToast(getResources().getString(R.string.no_more_data));
                } else {
                    stateLayout.showEmpty();
                }
            }
        } else {
            // A null list is handled like an empty one, except the counter is rolled back even
            // when the adapter holds no rows.
            if (pageIndex != 1) {
                pageIndex--;
            }
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                longToast(getResources().getString(R.string.no_more_data));
            } else {
                stateLayout.showEmpty();
            }

        }

    }

    /**
     * 停止刷新和加载动画
     */
    public void finishRefreshAndLoad() {
        // Both are stopped because either a refresh or a load-more may have started the request;
        // any throwable is logged and swallowed so a result callback never fails here.
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } catch (Throwable throwable) {
            LoggerDebug.e(throwable.toString());
        }
    }
}

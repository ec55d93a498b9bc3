/*
 * Shows a paged list of GPS change records in a pull-to-refresh RecyclerView, with a multi-state
 * layout for loading, empty and error screens. Every load goes through requestPage, which asks the
 * presenter for pages of 10. Results return through onGetRecordsDataSuccess or
 * onGetRecordsDataFail, which read the shared page field to decide whether to replace or append.
 * page is moved forward before a load-more and moved back when that page is empty or fails, so it
 * stays on the last page that loaded.
 */
package com.elbero.map.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.map.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.elbero.map.presenter.imp.GPSRecordPresenterImp;
import com.elbero.map.view.GPSRecordView;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.GPSRecordAdapter;
import app.core.MapRecordBinding;
import app.core.StatusBarUtils;

@Route(path = "/map_layer/map_record")
public class GPSChangeRecordActivity extends BaseMVPActivity<MapRecordBinding> implements GPSRecordView {
    public ActionWidget navigationBar;

    public ViewGroup rootView;

    public MultipleStateLayout stateLayout;
    public MultipleStateLayout.Builder stateBuilder;

    public GPSRecordAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public ClassicsFooter footer;
    /**
     * The callbacks read this field rather than a request argument, so each response is judged by
     * the page value current when it arrives.
     */
    public int page = 1;
    @InjectPresenter
    public GPSRecordPresenterImp gpsRecordPresenterImp;

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public MapRecordBinding setViewBinding(LayoutInflater layoutInflater) {
        return MapRecordBinding.inflate(layoutInflater);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        refreshLayout = getVB().refreshLayout;
        footer = getVB().footer;
        rootView = getVB().getRoot();
        // The binding root is cast to LinearLayout to host the bar, so the layout's root must be a
        // LinearLayout or this throws ClassCastException.
        navigationBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, (LinearLayout) rootView)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_gps_record))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).build();
        stateLayout = getVB().statusLayout;
        stateBuilder = new MultipleStateLayout.Builder(this);
        // The state screen's refresh button restarts from page 1, the same as pull-to-refresh.
        stateBuilder.setImageResource(R.id.empty_image, R.drawable.order_history_empty).setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    page = 1;
                    requestPage(page);
                }
            }
        });
        stateLayout.setBuilder(stateBuilder);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 2 loaded, load-more sets 3; an empty or failed reply sets it
                // back to 2, so the next load-more asks for 3 again.
                page++;
                requestPage(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestPage(page);
            }
        });

        setupRecyclerView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {
        page = 1;
        requestPage(page);
    }

    private void setupRecyclerView() {
        getVB().recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new GPSRecordAdapter(this, new ArrayList<>(), R.layout.map_item_gps_record);
        getVB().recyclerView.setAdapter(adapter);
    }

    public final void requestPage(int page) {
        // Show the loading state only for a first page request on an empty list
        if (page == 1 && adapter != null && adapter.getData().size() <= 0) {
            showLoading();
        }
        // No code compares the returned count with 10, so the end of the data is detected only
        // when a later page comes back empty.
        gpsRecordPresenterImp.getRecord(this, page, 10);
    }

    public void showContent() {
        if (stateLayout != null && !stateLayout.isContentState()) {
            stateLayout.showContent();
        }
    }

    public void showEmpty() {
        if (stateLayout != null) {
            stateLayout.showEmpty();
        }
    }

    public void showLoading() {
        if (stateLayout != null) {
            stateLayout.showLoading();
        }
    }

    public void showError() {
        if (stateLayout != null) {
            stateLayout.showError();
        }
    }

    public void stopRefreshing() {
        if (refreshLayout != null) {
            // Both are finished because one listener drives refresh and load-more, and this does
            // not know which one started the request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public void showNoMoreData() {
        if (footer != null) {
            footer.setNoMoreData(true);
        }
    }

    @Override
    public void onError(int resultCode, String exceptionMessage) {

    }

    @Override
    public void onGetRecordsDataSuccess(List list) {
        stopRefreshing();
        // Page 1 replaces the list: old rows are cleared first to avoid duplicates, then either
        // the content or the empty screen is shown.
        if (page <= 1) {
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                adapter.clearData();
            }
            if (list != null && list.size() > 0) {
                showContent();
                adapter.addAllData(list);
            } else {
                showEmpty();
            }

        } else {
            if (list != null && list.size() > 0) {
                adapter.appendAllData(list);
            } else {
                page--;
                showNoMoreData();
            }
        }
    }

    @Override
    public void onGetRecordsDataFail(int resultCode, String exceptionMessage) {
        stopRefreshing();
        // A failed page 1 keeps any existing rows and only shows a toast; the full error screen
        // appears only when nothing is loaded. A failed later page rolls page back so the next
        // load-more retries it.
        if (page <= 1) {
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                toastShort(exceptionMessage);
            } else {
                showError();
            }
        } else {
            page--;
            toastShort(exceptionMessage);
        }
    }

    @Override
    public void onRequestFail(int resultCode, String exceptionMessage) {

    }
}

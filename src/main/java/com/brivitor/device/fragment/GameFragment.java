/*
 * Shows a paged list of installable items of one soft type, fetched from the cloud store, with
 * pull-to-refresh and load-more. The type comes from the arguments set by newInstance. Refresh and
 * the state layout's retry reload page 1, and load-more requests the next page, both with a page
 * size of 20. onCloudStoreSuccess and onCloudStoreFail stop the refresh animations, handle the
 * empty, error and no-more-data states, and add results to the adapter. Checking a row adds its
 * game id to InstallSelectionManager, the selection the cloud store's install button sends, and
 * unchecking removes it.
 */
package com.brivitor.device.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.device.R;
import com.brivitor.device.presenter.imp.CloudStorePresenterImp;
import com.brivitor.device.view.CloudStoreView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import app.core.InstallFileAdapter;
import app.core.InstallActionListener;
import app.core.InstallSelectionManager;

public class GameFragment extends BaseInstallFragment implements CloudStoreView {

    public RecyclerView recyclerView;

    public String softType;
    /**
     * The page last requested. It is set before each request and rolled back by one when a request
     * fails.
     */
    public int pageIndex = 1;
    public LinearLayoutManager layoutManager;
    @InjectPresenter
    public CloudStorePresenterImp cloudStorePresenterImp;
    public SmartRefreshLayout refreshLayout;
    public InstallFileAdapter adapter;
    public MultipleStateLayout.Builder builder;
    public MultipleStateLayout stateLayout;

    @Override
    public int getLayoutID() {
        return R.layout.device_fragment_game;
    }

    @Override
    public void initView() {
        softType = getArguments().getString("soft_type");
        recyclerView = findViewById(R.id.rv_game);
        // The adapter reports the game id of each row that is checked or unchecked.
        adapter = new InstallFileAdapter(getContext(), new ArrayList<>(), R.layout.device_soft_item_common_layout);
        adapter.setListener(new InstallActionListener() {
            @Override
            public void onItemChecked(String data, int position) {
                installItem(data);
            }

            @Override
            public void onItemUnchecked(String data, int position) {
                openItem(data);
            }
        });
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.layout_refresh);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh(GameFragment.this);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore(GameFragment.this);
            }
        });
    }

    @Override
    public void loadDataMVP() {
        // The state layout is set up here, before the first request, so the state helpers have a
        // layout to switch.
        initStateLayout();
        loadFirstPage();

    }

    private static void refresh(GameFragment gameFragment) {
        gameFragment.loadFirstPage();
    }

    private static void loadMore(GameFragment gameFragment) {
        gameFragment.loadNextPage();
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onError(int requestStyle, String errorMsg) {

    }

    @Override
    public void onRequestFail(int requestStyle, String errorMsg) {

    }

    @Override
    public void onCloudStoreSuccess(List datas) {
        finishRefreshing();
        // A first-page reply replaces the list; later pages are appended to it.
        if (pageIndex == 1) {
            adapter.clearData();
        }
        // Only an empty page stops load-more, so a page shorter than 20 items leaves it on. An
        // empty first page also shows the empty state. A non-empty page turns load-more back on,
        // undoing the flag set after an earlier empty page.
        if (datas != null && datas.size() <= 0) {
            setNoMoreData();
            if (pageIndex == 1) {
                showEmpty();
            }
        } else {
            showSuccess();
            refreshLayout.setNoMoreData(false);
        }
        updateList(datas);
    }


    @Override
    public void onCloudStoreFail(int code, String err) {
        finishRefreshing();
        // When the first page fails, the error state is shown only if the list is empty, so a
        // failed refresh keeps the items already shown.
        if (pageIndex == 1) {
            if (adapter != null && adapter.getData() != null && adapter.getData().size() <= 0) {
                showNetworkError();
            }
        }
        // Rolling back lets the next load-more retry the failed page. After a failed first page
        // the index becomes 0, so the next load-more asks for page 1 again.
        pageIndex--;
        toastShort(err);
    }

    @Override
    public void onEnd() {

    }

    public void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public final void setNoMoreData() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(true);
        }
    }

    private void updateList(List datas) {
        adapter.appendAllData(datas);
    }

    private void loadNextPage() {
        // Example: after pages 1 and 2 have loaded, pageIndex is 2 and this requests page 3.
        pageIndex++;
        cloudStorePresenterImp.getCloudStore(getContext(), softType, pageIndex, 20);
    }

    private void loadFirstPage() {
        pageIndex = 1;
        cloudStorePresenterImp.getCloudStore(getContext(), softType, pageIndex, 20);
    }

    public static GameFragment newInstance(String softType) {

        Bundle bundle = new Bundle();
        GameFragment gameFragment = new GameFragment();
        bundle.putString("soft_type", softType);
        gameFragment.setArguments(bundle);
        return gameFragment;
    }

    public void showNetworkError() {
        if (stateLayout != null && !stateLayout.isNetworkErrorState()) {
            stateLayout.showNetworkError();
        }
    }

    public void showEmpty() {
        if (stateLayout != null && !stateLayout.isEmptyState()) {
            stateLayout.showEmpty();
        }
    }

    public void showSuccess() {
        if (stateLayout != null && !stateLayout.isContentState()) {
            stateLayout.showContent();
        }
    }

    public void installItem(String url) {
        InstallSelectionManager.getInstance().select(url);
    }

    public void openItem(String packageName) {
        InstallSelectionManager.getInstance().deselect(packageName);
    }

    public void initStateLayout() {

        stateLayout = findViewById(R.id.layout_status);
        builder = new MultipleStateLayout.Builder(getContext());
        stateLayout.setBuilder(builder);
        builder.setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a click that isFastClick reports as a rapid repeat; otherwise reloads
                // from page 1.
                if (!isFastClick()) {
                    refresh(GameFragment.this);
                }
            }
        });
    }


}

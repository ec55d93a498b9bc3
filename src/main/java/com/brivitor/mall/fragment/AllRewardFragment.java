/*
 * Shows a paged, pull-to-refresh list of rewards of every type, which the empty type filter ""
 * passed to the presenter selects. initView wires the state layout, the refresh gestures and the
 * adapter. loadDataMVP makes the first request, and requestReward resets or advances pageIndex
 * before asking RewardPresenterImp for a page. The presenter answers through getRewardSuccess or
 * getRewardFail, which stop both refresh animations and then either fill the adapter or show the
 * empty or network-error state. Taps on items go through onReward to RewardDispatcher, along with
 * the UTM arguments taken from the host activity.
 */
package com.brivitor.mall.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.RewardBean;
import com.brivitor.mall.presenter.imp.RewardPresenterImp;
import com.brivitor.mall.view.RewardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.core.IntMapper;
import app.core.RewardReceiveCallback;
import app.core.RewardAdapter;
import app.core.RewardListAdapter;
import app.core.RewardDispatcher;

/**
 * ARouter finds the fragment by this path. The coupon and pad fragments share this flow and differ
 * only in the type filter and layout choices.
 */
@Route(path = "/mall_layer/reward_all")
public class AllRewardFragment extends ParentRewardFragment implements RewardView, RewardAdapter.OnRewardListener,RewardReceiveCallback {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public RewardListAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public MultipleStateLayout stateLayout;
    public MultipleStateLayout.Builder stateBuilder;

    @InjectPresenter
    public RewardPresenterImp mRewardPresenterImp;
    /**
     * Raw list that starts empty and is handed to the adapter when it is built.
     */
    public List rewardList = new ArrayList();
    /**
     * One-based page counter shared by requests and results: while it is 1, the next success
     * replaces the list instead of appending to it.
     */
    public int pageIndex = 1;

    @Override
    public void onReward(RewardBean.ResultInfoBean info, int productId) {
        // Drops taps that come too quickly after the last one, so one reward is not dispatched
        // twice.
        if (!isFastClick()) {
            RewardDispatcher.dispatch(getContext(), getActivity(), info, getPageUtmArg(), this);
        }
    }

    @Override
    public void onRewardReceived(String action, String erromsg) {
        // Any retry starts again from the first page.
        requestReward(true);
    }

    @Override
    public int getLayoutID() {
        return R.layout.mall_fragment_all_reward;
    }

    @Override
    public void getRewardFail(int code, String msg) {
        finishRefreshing();
        if (pageIndex > 1) {
            pageIndex--;
        }
        // The error view only appears when nothing is displayed; if items are already showing, a
        // failed page just stops the animations and leaves the list as it is.
        if (stateLayout != null && adapter != null && adapter.getData().size() <= 0) {
            stateLayout.showNetworkError();
        }
    }

    @Override
    public void getRewardSuccess(RewardBean bean) {
        finishRefreshing();
        if (bean != null) {
            List<RewardBean.ResultInfoBean> data = bean.getResultInfo();
            if (data != null) {

                // An empty page 1 or an empty page on an empty adapter shows the empty view. An
                // empty page after items are already loaded instead marks no more data, so further
                // pull-ups stop loading.
                if (data.size() <= 0 && adapter != null && (pageIndex == 1 || adapter.getData().size() <= 0)) {
                    stateLayout.showEmpty();
                } else if (data.size() <= 0 && adapter != null && adapter.getData().size() > 0) {
                    if (refreshLayout != null) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else if (data.size() > 0 && stateLayout != null) {
                    stateLayout.showContent();
                }
            }

            // Example: a refresh sets pageIndex to 1, so the old items are cleared first. A
            // load-more from page 1 moves it to 2, so the new items are appended.
            if (pageIndex == 1 && adapter != null) {
                adapter.clearData();
            }
            adapter.addAllData(data);

        }
    }

    @Override
    public void onRewardReceiveFailed(String action, String erromsg) {

    }

    @Override
    public void initView() {
        stateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.layout_sm_refresh);
        stateBuilder = new MultipleStateLayout.Builder(getContext());
        stateLayout.setBuilder(stateBuilder);
        // Hooks the refresh button inside the state layout's views, so an error or empty screen
        // can reload page 1.
        stateBuilder.setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    requestReward(true);
                }
            }
        });
        // Pulling down reloads page 1, and pulling up asks for the next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestReward(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestReward(true);
            }
        });
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // mall_item_coupon is the default layout; the mapper chooses a layout for each item from
        // its reward type.
        adapter = new RewardListAdapter(getContext(), rewardList, R.layout.mall_item_coupon, new IntMapper() {
            @Override
            public int apply(Object o, int position) {
                return resolveLayout((RewardBean.ResultInfoBean) o, position);
            }

            // Picks the item layout from the reward type
            public int resolveLayout(RewardBean.ResultInfoBean o, int position) {
                // Example: type "0" gives the pad layout, "2" gives the sapphire layout, and null
                // or any unknown value falls back to the coupon layout.
                String s = o.getRewardType();
                if ("0".equals(s)) {
                    return R.layout.mall_item_pad_reward;
                } else if ("1".equals(s)) {
                    return R.layout.mall_item_common_coupon;
                } else if ("2".equals(s)) {
                    return R.layout.mall_item_sapphire_reward;
                } else {
                    return R.layout.mall_item_coupon;
                }
            }
        });
        adapter.setListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_all_reward);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadDataMVP() {

        // Uses the current pageIndex, which is still 1 on first load, so the success handler
        // clears before adding.
        mRewardPresenterImp.getReward(getContext(), "", pageIndex);

    }

    public void requestReward(boolean isRefresh) {
        if (isRefresh) {
            if (refreshLayout != null) {
                // Clears any earlier no-more-data mark so load-more works again after a refresh.
                refreshLayout.setNoMoreData(false);
            }
            pageIndex = 1;
            mRewardPresenterImp.getReward(getContext(), "", pageIndex);
        } else {

            // Increments before requesting. getRewardFail rolls it back, so after a
            // failure the next load-more asks for the same page again.
            pageIndex++;
            mRewardPresenterImp.getReward(getContext(), "", pageIndex);
        }
    }

    /**
     * Both finish calls are made because the same result handlers serve a pull-down and a pull-up.
     */
    public void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Left empty; results are handled only through getRewardSuccess and getRewardFail.
     */
    @Override
    public void onEnd() {}

    @Override
    public void onError(int code, String msg) {}

    @Override
    public void onLoading() {}

    @Override
    public void onRequestFail(int code, String msg) {}

}

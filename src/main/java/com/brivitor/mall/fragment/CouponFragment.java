/*
 * Shows a paged, pull-to-refresh list of rewards filtered by the type code "1", which every
 * request sends to RewardPresenterImp. initView wires the state view, refresh gestures and
 * adapter, and loadDataMVP asks for the first page. requestReward sets pageIndex to 1 or
 * increments it before each request, and getRewardSuccess or getRewardFail then stop the refresh
 * animations and update the list or the empty and error views. A tapped reward is dispatched
 * through RewardDispatcher with the host activity's UTM arguments.
 */
package com.brivitor.mall.fragment;

import android.content.Intent;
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
 * ARouter resolves the fragment by this path.
 */
@Route(path = "/mall_layer/reward_coupon")
public class CouponFragment extends ParentRewardFragment implements RewardView, RewardAdapter.OnRewardListener,RewardReceiveCallback {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public RewardListAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public MultipleStateLayout stateLayout;
    public MultipleStateLayout.Builder stateBuilder;

    @InjectPresenter
    public RewardPresenterImp mRewardPresenterImp;
    /**
     * Empty raw list that seeds the adapter.
     */
    public List rewardList = new ArrayList();
    /**
     * Page counter starting at 1; the success handler reads it to choose between replacing the
     * list and appending to it.
     */
    public int pageIndex = 1;

    @Override
    public void onReward(RewardBean.ResultInfoBean info, int productId) {

        // Ignores taps that follow too closely on a previous one, so a reward is not dispatched
        // twice.
        if (!isFastClick()) {
            RewardDispatcher.dispatch(getContext(),getActivity(),info,getPageUtmArg(),this);
        }
    }

    @Override
    public void onRewardReceived(String action, String erromsg) {
        // A retry always goes back to page 1.
        requestReward(true);
    }

    @Override
    public int getLayoutID() {
        return R.layout.mall_fragment_coupon;
    }

    @Override
    public void getRewardFail(int code, String msg) {
        finishRefreshing();
        if (pageIndex > 1) {
            pageIndex--;
        }
        // Shows the network error only when the list is empty, so a failed load-more keeps the
        // items already visible.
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

                // No new items on page 1 or with nothing shown gives the empty view. No new items
                // while items are shown marks no more data, which stops later pull-ups.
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

            // Example: after a refresh pageIndex is 1, so the list is cleared; after one load-more
            // it is 2, so the page is appended.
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
        // The state layout's refresh button reloads from page 1.
        stateBuilder.setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    requestReward(true);
                }
            }
        });
        // A pull-down reloads page 1, and a pull-up fetches the next page.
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
        // The adapter starts with mall_item_coupon as its default; the mapper replaces it per item
        // by reward type.
        adapter = new RewardListAdapter(getContext(), rewardList, R.layout.mall_item_coupon, new IntMapper() {
            @Override
            public int apply(Object o, int position) {
                return resolveLayout((RewardBean.ResultInfoBean) o, position);
            }

            // Picks the item layout from the reward type
            public int resolveLayout(RewardBean.ResultInfoBean o, int position) {
                // Example: "0" maps to the pad layout, and both "1" and "2" map to the common
                // coupon layout; anything else, null included, falls back to mall_item_coupon.
                String s = o.getRewardType();
                if ("0".equals(s)) {
                    return R.layout.mall_item_pad_reward;
                } else if ("1".equals(s)) {
                    return R.layout.mall_item_common_coupon;
                } else if ("2".equals(s)) {
                    return R.layout.mall_item_common_coupon;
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

        // First load with pageIndex still 1, so a success clears before adding.
        mRewardPresenterImp.getReward(getContext(), "1", pageIndex);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result to the base class; this fragment adds no handling of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void requestReward(boolean isRefresh) {
        if (isRefresh) {
            // Clears the no-more-data mark so pull-up loading resumes after a refresh.
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
            }
            pageIndex = 1;
            mRewardPresenterImp.getReward(getContext(), "1", pageIndex);
        } else {

            // Advanced before the request and restored by getRewardFail, so after a failure
            // the next pull-up requests the same page again.
            pageIndex++;
            mRewardPresenterImp.getReward(getContext(), "1", pageIndex);
        }
    }

    /**
     * Ends both animations because either gesture leads to the same result callbacks.
     */
    public void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Empty; the outcome of a request arrives only in getRewardSuccess and getRewardFail.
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

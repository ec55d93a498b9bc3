/*
 * Shows a paged list of rewards requested with reward type "2", using several item layouts in one
 * RecyclerView. initView wires the state layout, pull-to-refresh and the adapter. Every refresh,
 * load-more or retry goes through requestReward, which sets page and asks RewardPresenterImp for that
 * page. Replies arrive in getRewardSuccess or getRewardFail, which first stop the refresh
 * animation and then either replace or append the adapter's rows. Which of the two happens depends
 * on whether page is 1, so page is the state shared by the request side and the reply side.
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
 * Reachable through the router path below. Item taps arrive through OnRewardListener, and the
 * fragment passes itself as the RewardReceiveCallback when dispatching them.
 */
@Route(path = "/mall_layer/reward_sapphire")
public class SapphireRewardFragment extends ParentRewardFragment implements RewardView, RewardAdapter.OnRewardListener, RewardReceiveCallback {

    public MultipleStateLayout stateLayout;
    public MultipleStateLayout.Builder stateBuilder;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RewardListAdapter adapter;

    public LinearLayoutManager layoutManager;

    @InjectPresenter
    public RewardPresenterImp mRewardPresenterImp;

    /**
     * Backing list handed to the adapter at construction; later updates go through
     * adapter.clearData and addAllData, not through this field.
     */
    public List rewardList = new ArrayList<>();
    /**
     * Page of the last request sent, starting at 1. requestReward resets it to 1 on refresh and raises
     * it by one before each load-more request. getRewardSuccess reads it to decide whether to
     * clear the existing rows.
     */
    public int page = 1;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_sapphire_reward;
    }

    @Override
    public void initView() {

        stateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.layout_sm_refresh);
        stateBuilder = new MultipleStateLayout.Builder(getContext());
        stateLayout.setBuilder(stateBuilder);

        // Retry button inside the views built by stateBuilder. isFastClick drops rapid repeat
        // taps, so one tap burst sends one refresh request.
        stateBuilder.setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastClick()){
                    requestReward(true);
                }
            }
        });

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


        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // R.layout.mall_item_coupon is the adapter's base layout; the IntMapper below picks the
        // actual layout for each item by position.
        adapter = new RewardListAdapter(getContext(), rewardList, R.layout.mall_item_coupon, new IntMapper() {
            @Override
            public int apply(Object t, int position) {
                
                return layoutFor((RewardBean.ResultInfoBean) t,position);
            }

            // Picks a row layout from getRewardType. "0" gives the pad reward layout, "1" the
            // common coupon layout and "2" the sapphire layout. Any other value, including null,
            // falls through to the common coupon layout, because the literal-first equals calls
            // return false for null instead of throwing.
            public int layoutFor(RewardBean.ResultInfoBean rewardItem,int position) {
                String rewardType = rewardItem.getRewardType();
                if ("0".equals(rewardType)){

                    return R.layout.mall_item_pad_reward;
                }else  if ("1".equals(rewardType)){

                    return R.layout.mall_item_common_coupon;
                }else  if ("2".equals(rewardType)){

                    return R.layout.mall_item_sapphire_reward;
                }
                return R.layout.mall_item_common_coupon;
            }

        });
        adapter.setListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_all_reward);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Requests whatever page is current without resetting it, unlike requestReward(true).
     */
    @Override
    public void loadDataMVP() {

        mRewardPresenterImp.getReward(getContext(), "2", page);
    }

    /**
     * A refresh requests page 1 and a load-more requests the next page. For example, one refresh
     * followed by two load-mores sends pages 1, 2 and then 3.
     */
    public void requestReward(boolean isRefresh) {

        if (isRefresh) {
            if (refreshLayout != null) {

                // Clears a no-more-data state left by an earlier empty page, so the footer can
                // load again after a refresh.
                refreshLayout.setNoMoreData(false);
            }

            page = 1;
            mRewardPresenterImp.getReward(getContext(), "2", page);
        } else {

            page++;
            mRewardPresenterImp.getReward(getContext(), "2", page);
        }
    }

    /**
     * Both finish calls are made because the same reply handlers serve a pull-down refresh and a
     * footer load-more, and they don't track which one is running.
     */
    public void finishRefreshing() {

        if (refreshLayout != null) {

            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onError(int what, String msg) {

    }

    @Override
    public void onRewardReceiveFailed(String val1, String val2) {

    }

    @Override
    public void onRequestFail(int what, String msg) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void getRewardSuccess(RewardBean rewardBean) {

        // Runs before the null check, so the animation stops even when rewardBean is null.
        finishRefreshing();
        if (rewardBean != null) {

            // On page 1 the old rows are cleared so a refresh replaces them; any other page
            // appends to what is shown.
            if (page == 1 && adapter != null) {

                adapter.clearData();
            }

            List<RewardBean.ResultInfoBean> list = rewardBean.getResultInfo();
            if (list != null) {

                // An empty reply with no rows shown switches to the empty view. An empty reply
                // while rows are shown marks the end of the list, so the footer stops offering
                // load-more.
                if (list.size() <= 0 && adapter != null && adapter.getData().size() <= 0) {

                    stateLayout.showEmpty();
                }else if (list.size() <= 0 && adapter != null && adapter.getData().size() > 0) {

                    if (refreshLayout != null) {

                        refreshLayout.setNoMoreData(true);
                    }
                } else if (list.size() > 0 && stateLayout != null) {
                    stateLayout.showContent();
                }
            }


            adapter.addAllData(list);
        }
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void getRewardFail(int what, String msg) {

        finishRefreshing();
        if (page > 1) {
            page--;
        }
        // The network error view replaces the list only when no rows are shown; after a failed
        // load-more the existing rows stay visible.
        if (stateLayout != null && adapter != null && adapter.getData().size() <= 0) {

            stateLayout.showNetworkError();
        }
    }

    @Override
    public void onReward(RewardBean.ResultInfoBean rewardItem, int position) {

        // isFastClick drops repeat taps. The item, the page's utm argument and this fragment as
        // RewardReceiveCallback go to RewardDispatcher, which handles the rest.
        if (!isFastClick()) {
            RewardDispatcher.dispatch(getContext(), getActivity(), rewardItem, getPageUtmArg(), this);
        }
    }

    @Override
    public void onRewardReceived(String extraInput, String requestWhat) {

        // A retry always restarts from page 1 through the refresh path.
        requestReward(true);
    }
}

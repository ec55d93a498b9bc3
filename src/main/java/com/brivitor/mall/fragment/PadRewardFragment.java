/*
 * Shows a paged, pull-to-refresh list of rewards filtered by the type code "0", the code that the
 * layout mapper also sends to the pad reward layout. The first page comes from loadDataMVP, and
 * later pages come from requestReward, which resets pageIndex to 1 on refresh and increments it on
 * load-more. Presenter replies arrive in getRewardSuccess and getRewardFail, which stop both
 * refresh animations and then refill the list or show the empty or error view. Item taps go to
 * RewardDispatcher together with the host activity's UTM arguments.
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
 * Route path under which ARouter resolves this fragment.
 */
@Route(path = "/mall_layer/reward_pad")
public class PadRewardFragment extends ParentRewardFragment implements RewardView, RewardAdapter.OnRewardListener ,RewardReceiveCallback {


    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public RewardListAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public MultipleStateLayout stateLayout;
    public MultipleStateLayout.Builder stateBuilder;

    @InjectPresenter
    public RewardPresenterImp mRewardPresenterImp;
    /**
     * Starts empty and is passed to the adapter as its initial data.
     */
    public List rewardList = new ArrayList();
    /**
     * One-based page number; when it equals 1 at success time, the adapter is cleared before the
     * new items are added.
     */
    public int pageIndex = 1;


    @Override
    public void onReward(RewardBean.ResultInfoBean info, int productId) {


        // Blocks rapid repeat taps, so one reward is not dispatched twice.
        if (!isFastClick()) {
            RewardDispatcher.dispatch(getContext(), getActivity(), info, getPageUtmArg(), this);
        }

    }


    @Override
    public void onRewardReceived(String action, String erromsg) {
        // Retry reloads from the first page.
        requestReward(true);
    }

    @Override
    public int getLayoutID() {
        return R.layout.mall_fragment_pad_reward;
    }

    @Override
    public void getRewardFail(int code, String msg) {
        finishRefreshing();
        if (pageIndex > 1) {
            pageIndex--;
        }
        // The error view replaces the list only when the adapter holds nothing; otherwise existing
        // items stay on screen.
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

                // An empty reply shows the empty view on page 1 or when nothing is loaded, or marks
                // no more data when items are already loaded, so pull-up loading stops.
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

            // Example: refresh leaves pageIndex at 1, so old items are dropped; a first load-more
            // makes it 2, so items are appended.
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
        // The refresh button in the state layout reloads page 1 from the error or empty view.
        stateBuilder.setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    requestReward(true);
                }
            }
        });
        // Pulling down restarts at page 1, and pulling up moves to the next page.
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
        // mall_item_coupon is the fallback layout; the mapper picks each item's layout from its
        // reward type.
        adapter = new RewardListAdapter(getContext(), rewardList, R.layout.mall_item_coupon, new IntMapper() {
            @Override
            public int apply(Object o, int position) {
                return resolveLayout((RewardBean.ResultInfoBean) o, position);
            }

            // Picks the item layout from the reward type
            public int resolveLayout(RewardBean.ResultInfoBean o, int position) {
                // Example: "0" gives the pad reward layout, "1" the common coupon layout, "2" the
                // sapphire layout, and null or other values the coupon layout.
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

        // pageIndex is 1 here on first load, so the success handler clears first.
        mRewardPresenterImp.getReward(getContext(), "0", pageIndex);

    }


    public void requestReward(boolean isRefresh) {
        if (isRefresh) {
            if (refreshLayout != null) {
                // Resets the no-more-data mark so a refreshed list can page again.
                refreshLayout.setNoMoreData(false);
            }
            pageIndex = 1;
            mRewardPresenterImp.getReward(getContext(), "0", pageIndex);
        } else {

            // Incremented before the call; getRewardFail steps it back, so the next
            // load-more asks for the same page again.
            pageIndex++;
            mRewardPresenterImp.getReward(getContext(), "0", pageIndex);
        }
    }

    /**
     * Calls both finish methods since either gesture may have started the request.
     */
    public void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * No-op; result handling lives in getRewardSuccess and getRewardFail.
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

/*
 * Shows the user's order history as a paged list with pull-to-refresh, load-more and an
 * order-detail screen opened on tap. initView builds the title bar, the views and the refresh
 * listeners. It also sets up a MultipleStateLayout that switches between loading, empty, error and
 * content states. loadDataforMvp then asks the injected presenter for the current page. The shared
 * page counter is advanced before a load-more and stepped back when a page fails or comes back
 * empty. The presenter's callbacks replace the adapter's rows on page 1, append them on later
 * pages, and pick the visible state.
 */
package com.brivitor.mall.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.widget.WrapLinearLayoutManager;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.OrderHistoryBean;
import com.brivitor.mall.presenter.imp.OrdersPresenterImp;
import com.brivitor.mall.view.OrdersView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.OrderHistoryAdapter;
import app.core.Router;
import app.core.StatusBarUtils;

@Route(path = "/mall_layer/history")
public class OrderActivity extends BaseMVPActivity implements OrdersView {

    /**
     * Filled in by the base class's presenter injection; requestOrders sends nothing while it is
     * still null.
     */
    @InjectPresenter
    public OrdersPresenterImp ordersPresenter;

    public ViewGroup contentLayout;
    public ActionWidget titleBar;
    public MultipleStateLayout stateLayout;

    public MultipleStateLayout.Builder stateBuilder;
    /**
     * Handed to the adapter in initAdapter; the rest of the class reads row counts through
     * adapter.getData().
     */
    public List orders = new ArrayList(); // 订单数据
    /**
     * 1-based number of the page last requested; refresh and retry reset it to 1, and the failure
     * and empty paths only step it back when it is above 1.
     */
    public int page = 1;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public OrderHistoryAdapter adapter;
    //没有更多的底栏
    public ClassicsFooter footer;


    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void onError(int requestCode, String errorMsg) {

    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    @BuriedTrace(action = "view", category = "page", label = "OrderHistory", scrren = "OrderHistory")
    public void initView() {

        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = (ViewGroup) findViewById(R.id.layout_content);
        titleBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.order_history))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps for which isFastClick returns true are ignored.
                        if (!isFastClick())
                            finish();
                    }
                })
                .create();

        stateLayout = (MultipleStateLayout) findViewById(com.brivitor.basepay.R.id.layout_status);
        stateBuilder = new MultipleStateLayout.Builder(this);
        stateBuilder.setImageResource(R.id.empty_image, R.drawable.order_history_empty);
        stateBuilder.setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state layout's retry button restarts from page 1; with no rows loaded,
                // requestOrders shows the full-screen loading state again.
                if (!isFastClick()) {
                    page = 1;
                    requestOrders(page);
                }
            }
        });
        stateLayout.setBuilder(stateBuilder);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        footer = (ClassicsFooter) findViewById(R.id.layout_refresh_footer);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new WrapLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // This manager replaces the WrapLinearLayoutManager set above, so it is the one in effect
        // for the list.
        recyclerView.setLayoutManager(layoutManager);

        initAdapter();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request and undone by the callbacks on failure or an empty
                // page. Example: at page 3, load-more asks for 4; if page 4 is empty, page returns
                // to 3, so the next load-more asks for 4 again.
                page = page + 1;
                requestOrders(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestOrders(page);
            }
        });
    }

    /**
     * Row taps copy the order's id, goods, pay mode, channel and type into a PayRequestInfo and
     * open the order-detail route with it. The customer-service button opens the customer center.
     */
    private void initAdapter() {

        adapter = new OrderHistoryAdapter(this, this.orders, R.layout.orders_history_item, new OrderHistoryAdapter.OnOrderClickListener() {
            @Override
            public void onOrderClick(OrderHistoryBean.ResultInfoBean.OrderListBean bean, int position) {
                LoggerDebug.i("点击了订单");
                String orderid = bean.getOrderId();
                PayRequestInfo payRequestInfo = new PayRequestInfo();
                payRequestInfo.setOrderId(orderid);
                payRequestInfo.setGoodsCode(bean.getGoodsCode());
                payRequestInfo.setPayModeCode(bean.getPayModeCode());
                payRequestInfo.setPayChannelCode(bean.getPayChannelCode());
                payRequestInfo.setType(bean.getCommodityType());
                payRequestInfo.setAutoPay(false);
                payRequestInfo.setPayModeName(bean.getPayModeName());
                payRequestInfo.setPayPath(1);


                // Started for a result with request code 405, so onActivityResult sees what the
                // detail screen returns.
                Router.getInstance()
                        .build("/pay_layer/order_detail")
                        .withSerializable("payrequest", payRequestInfo)
                        .navigation(OrderActivity.this, 405);

            }

            @Override
            public void onCustomerServiceClick(OrderHistoryBean.ResultInfoBean.OrderListBean bean, int position) {
                if (!isFastClick())
                    Router.getInstance().build("/customer_layer/customer_center").navigation();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadDataforMvp() {

        requestOrders(page);
    }

    public final void requestOrders(int page) {
        // Only a first-page request with an empty list shows the loading state, so pull-to-refresh
        // and load-more keep the current rows visible.
        if (page == 1 && adapter.getData().size() <= 0)
            showLoading();
        if (ordersPresenter != null)
            ordersPresenter.getOrders(this, String.valueOf(page), false);
    }

    @Override
    public void getOrdersSuccess(List data) {
        // Both spinners are stopped because either a refresh or a load-more may have triggered
        // this request.
        hideRefreshing();
        if (data != null) {
            // An empty page means no orders at all when the adapter holds nothing, and the end of
            // the list otherwise, where the footer is marked as having no more data.
            if (data.size() == 0) {
                if (page == 1)
                    adapter.clearData();
                if (adapter.getData().size() == 0) {
                    showEmpty();
                } else {
                    showNoMoreData();
                    showContent();
                }

                // Keeps page on the last page that had rows.
                if (page != 1)
                    page = page - 1;
                return;
            }
            // Page 1 replaces the rows, so a pull-to-refresh does not duplicate them.
            if (page == 1)
                adapter.clearData();
            adapter.addAllData(data);
            showContent();
        } else {
            // A null list keeps whatever rows are shown and only undoes the page step.
            if (page != 1)
                page = page - 1;
            showContent();
        }
    }

    @Override
    public void getOrdersFail(int code, String msg) {

        hideRefreshing();
        // Rows already on screen stay in the content state; an empty list shows the error state.
        // The message is toasted in both cases.
        if (adapter.getData().size() > 0) {
            showContent();
        } else
            showError();
        if (page != 1)
            page = page - 1;
        toastShort(msg);
    }

    @Override
    public void getOrdersError(int code, String msg) {

        hideRefreshing();
        if (page != 1)
            page = page - 1;
        // With rows present the list stays and only a toast appears; with none, the error state
        // and its retry button are shown.
        if (adapter.getData().size() > 0)
            toastShort(msg);
        else
            showError();
    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoggerDebug.i("Pay_log：" + resultCode);
        // Only results 405 and 1000001 are acted on: each is passed on to this screen's caller
        // with setResult and the screen closes. Any other code leaves it open.
        if (resultCode == 405) {
            LoggerDebug.i("Pay_log:返回1");
            setResult(405);
            finish();
        } else if (resultCode == 1000001) {
            LoggerDebug.i("Pay_log:返回2");
            setResult(1000001);
            finish();
        }
    }

    public void showNoMoreData() {
        if (footer != null)
            footer.setNoMoreData(true);
    }

    public void hideRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public void showEmpty() {
        if (stateLayout != null)
            stateLayout.showEmpty();
    }

    public void showError() {
        if (stateLayout != null)
            stateLayout.showError();
    }

    public void showContent() {
        // Switches only when another state is showing, so calling this after every page costs
        // nothing extra.
        if (stateLayout != null && !stateLayout.isContentState())
            stateLayout.showContent();
    }

    @Override
    public void initData() {

    }

    public void showLoading() {
        if (stateLayout != null)
            stateLayout.showLoading();
    }
}

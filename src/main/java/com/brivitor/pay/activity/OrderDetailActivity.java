/*
 * Shows one order's details and drives its payment. On load it either fetches the order by the pay
 * request's id, or reads orderNo, result and msg from a browser-return URI and fetches by that.
 * Each fetch whose status differs from the last rebuilds the rows, toggles the pay, cancel, FAQ
 * and status views, and starts a timer that re-fetches every three seconds until status "3" stops
 * it. Paying creates a pre-order, copies its URL, pay id and params into the pay request, and
 * hands it to PaymentManager. Channel callbacks then report to the server and to logging.
 */
package com.brivitor.pay.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.billingclient.api.Purchase;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;
import com.brivitor.basepay.activity.ParentPayActivity;
import com.brivitor.basepay.bean.OrderDetailBean;
import com.brivitor.basepay.bean.OrderDetailTypeBean;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayResult;
import com.brivitor.basepay.bean.PreOrderIdBean;
import com.brivitor.basepay.bean.PreOrderParams;
import com.brivitor.basepay.presenter.imp.OrderDetailPresenterImp;
import com.brivitor.basepay.presenter.imp.PayPresenterImp;
import com.brivitor.basepay.presenter.imp.PreOrderPresenterImp;
import com.brivitor.basepay.view.OrderDetailView;
import com.brivitor.basepay.view.OrderPreView;
import com.brivitor.basepay.view.PayView;
import com.brivitor.webviewapi.bean.WebRequestBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.core.ActionWidget;
import app.core.ActivityStackManager;
import app.core.ClipboardUtils;
import app.core.LoggingCountDownTimer;
import app.core.GooglePayManager;
import app.core.IntMapper;
import app.core.NotifyType;
import app.core.OrderDetailAdapter;
import app.core.OrderItemBuilder;
import app.core.OrderItemHelper;
import app.core.PayCallback;
import app.core.AppGlobals;
import app.core.PayLogger;
import app.core.PayPriceCalculator;
import app.core.PayRequestBuilder;
import app.core.PaymentManager;
import app.core.Router;
import app.core.StatusBarUtils;
import app.core.TimeFormatter;
import app.core.ToastUtil;
import app.core.TrackingManager;
import app.core.WebJumpManager;

/**
 * Reached through this router path. isPaySource is filled from the launching intent by the
 * generated injector class.
 */
@Route(path = "/pay_layer/order_detail")
public class OrderDetailActivity extends ParentPayActivity implements OrderPreView, OrderDetailView, PayCallback, LoggingCountDownTimer.CountDownListener, View.OnClickListener, PayView {

    /**
     * Filled from the intent extra of the same name. If the extra is absent, the field keeps its
     * default of false.
     */
    @Autowired
    public boolean isPaySource;

    public ActionWidget navigationBar;
    public RecyclerView detailRecyclerView;
    public LinearLayoutManager layoutManager;
    public OrderDetailAdapter orderDetailAdapter;
    /**
     * Backing list handed to the adapter when it is built. Rows are later replaced through the
     * adapter's clearData and addAllData, not by assigning this field.
     */
    public List<OrderDetailTypeBean> detailItems = new ArrayList<>();
    public TextView orderNoText, payQuestionText, backPadListText, faqTipText;
    public TextView cancelOrderText, resultTipText, taskText;
    public ViewGroup contentLayout, orderNumLayout;
    public View orderStatusLayout;

    public ViewGroup payLayout, preSaleTipLayout;

    public MultipleStateLayout stateLayout;

    public String pageName = "OrderDetail";
    public MultipleStateLayout.Builder stateLayoutBuilder;

    /**
     * While false, exitPage opens the unpaid-order questionnaire instead of finishing. It is set
     * from the server for status "0" orders and forced true for every other status.
     */
    public boolean cancelReasonLogged;
    /**
     * Only a status change seen while this is true starts the countdown. It is cleared at the end
     * of each fetch that changes status.
     */
    public boolean isFirstLoad = true;
    /**
     * Gates the toast for error 10000006 in getOrderDetailFail. It is cleared in onStop and when
     * payment launches, and set again in onResume and onNewIntent.
     */
    public boolean isResumed = true;
    /**
     * Wall-clock time the pre-order request was sent. It is copied into the pay request as its
     * creation time and used as the start time for launch logging.
     */
    public long preOrderStartTime;

    /**
     * Passed to the questionnaire route. It is set from the pay request on load, or when a "topay"
     * browser return builds a request.
     */
    public String orderId;

    @InjectPresenter
    public OrderDetailPresenterImp orderDetailPresenterImp;

    @InjectPresenter
    public PreOrderPresenterImp preOrderPresenterImp;

    @InjectPresenter
    public PayPresenterImp payPresenterImp;

    public PreOrderParams preOrderParams;

    /**
     * Raw result query parameter of the last browser return. isToPay compares it with "topay".
     */
    public String returnResult;

    public boolean countdownTicked;

    public int loadRetryCount = 0;
    /**
     * Makes the success-price log in getOrderDetailSuccessed fire at most once per activity
     * instance, even though polling fetches again every few seconds.
     */
    public boolean priceReported = false;
    /**
     * Request code used when opening the questionnaire. onActivityResult finishes this page with
     * 405 when that screen returns 405.
     */
    public int questionnaireRequestCode = 10001;
    public OrderItemHelper orderItemHelper = new OrderItemHelper();
    /**
     * Raw items from the latest fetch, shown by the distribution and assignment dialogs. It is
     * null until the first successful fetch.
     */
    public List orderItems;
    public ConstraintLayout teraBoxLayout;
    public TextView teraBoxTitleText;
    public TextView teraBoxKeyText;
    public LinearLayout teraBoxCopyLayout;
    public ImageView teraBoxCopyIcon;
    public TextView teraBoxButton;

    public void setCancelReasonLogged(boolean cancelReasonLogged) {
        this.cancelReasonLogged = cancelReasonLogged;
    }

    public LoggingCountDownTimer countdownTimer;

    /**
     * Makes onPayFinished act only on its first call for this activity instance.
     */
    public boolean payCallbackHandled = false;

    /**
     * 上次接口刷新的订单状态
     */
    public String lastOrderStatus = "";

    /**
     * 是否支付失败
     */
    public boolean payFailed = false;
    /**
     * Set by startPreOrder. The next changed-status fetch reporting status "19" shows the
     * assignment dialog once and then clears the flag.
     */
    public boolean pendingLaunchPay = false;

    /**
     * Read by isPaySuccess and by the success-price log. It is written by handlePayResultParams
     * from the browser result.
     */
    public String payStatus;

    /**
     * Set when the payment screen launched with request code 20 returns to this page.
     */
    public boolean returnedFromBuy = false;
    /**
     * Set when a browser result arrives and cleared when payment starts. While true, a status "0"
     * order hides the status layout unless it is on pay path 1.
     */
    public boolean returnedFromPay = false;
    /**
     * Written on the main thread by reportPayCallback before the server report.
     * callbackServiceSuccess and callbackServiceFail read it to choose between a toast, purchase
     * handling and consume logging.
     */
    public volatile PayResult payResult;
    public volatile Purchase purchase;

    /**
     * Each tick re-fetches the order, so the page polls about every three seconds. Polling stops
     * when status "3" cancels the timer or the activity is destroyed.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        LoggerDebug.i("pay_log", "倒计时中：" + millisUntilFinished);
        countdownTicked = true;
        refreshOrderDetail();
    }

    /**
     * Only logs: when the timer runs out, no final fetch is made.
     */
    @Override
    public void onFinish() {
        LoggerDebug.i("pay_log", "倒计时结束，获取订单详情");
    }

    /**
     * Builds the adapter with a per-row layout chooser and a click handler. detailRecyclerView
     * must already be bound, which is why initView calls this after its findViewById calls.
     */
    public void initAdapter() {
        orderDetailAdapter = new OrderDetailAdapter(this, detailItems, R.layout.pay_item_order_detail, new IntMapper() {
            @Override
            public int apply(Object item, int position) {
                return layoutFor((OrderDetailTypeBean) item, position);
            }

            // Every row type other than 10 falls back to the plain detail layout.
            public int layoutFor(OrderDetailTypeBean bean, int position) {
                // type 10 rows show how the ordered pads were distributed
                if (bean.getType() == 10) {
                    return R.layout.pay_item_order_pad_distribution;
                }
                return R.layout.pay_item_order_detail;
            }
        }, new OrderDetailAdapter.OrderDetailClickListener() {
            @Override
            public void onOrderDetailClick(OrderDetailTypeBean bean) {
                orderItemHelper.showDistribution(OrderDetailActivity.this, orderItems);
            }
        });
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        detailRecyclerView.setLayoutManager(layoutManager);
        detailRecyclerView.setAdapter(orderDetailAdapter);
    }

    /**
     * The caller computes the unassigned count as num minus assignNum. For example, 5 ordered and
     * 3 assigned gives 2.
     */
    public final void showOrderItemAssign(int num, int assignNum, int unassignedNum) {
        orderItemHelper.showAssignResult(this, orderItems, num, assignNum, unassignedNum);
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = findViewById(R.id.layout_contents);

        navigationBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_order_detail_title))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Drops repeated taps that fall inside the base class's fast-click window.
                        if (isFastClick()) {
                            return;
                        }

                        // When this page is the task root there is nothing behind it, so the else
                        // branch routes to splash and, on arrival, finishes every other activity.
                        if (!isTaskRoot()) {
                            // The order of these checks matters. On the browser path an open
                            // conversion screen wins, then an unpaid order simply finishes, then a
                            // paid one goes to main. Only non-browser paths reach exitPage.
                            if (isH5PayPath() && isConversionActivityAlive()) {
                                navigateToMain();
                                return;
                            }
                            if (isH5PayPath() && !isPaySuccess()) {
                                finish();
                                return;
                            }
                            if (isH5PayPath() && isPaySuccess()) {
                                navigateToMain();
                                return;
                            }
                            // Pay path 1 always exits without the result code, even after payment.
                            if (payRequestInfo != null && 1 == payRequestInfo.getPayPath()) {
                                exitPage(false);
                                return;
                            }
                            LoggerDebug.i("pay_log", "返回键 支付结果：" + isPaySuccess() + " " + isFinalStatus());
                            // Result code 1000001 goes to the caller only when payment succeeded
                            // or the last status is final (1, 3 or 4).
                            if (!isPaySuccess() && !isFinalStatus()) {
                                exitPage(false);
                            } else {
                                exitPage(true);
                            }
                        } else {
                            // Finishes everything except the splash screen once the route arrives,
                            // so back cannot return to stale pay pages.
                            Router.getInstance().build("/app_layer/splash").navigation(OrderDetailActivity.this, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    ActivityStackManager.getInstance().finishExcept("SplashActivity");
                                }
                            });
                        }
                    }
                }).build();

        detailRecyclerView = findViewById(R.id.detail_rv);
        orderStatusLayout = findViewById(R.id.order_status_layout);
        payLayout = findViewById(R.id.pay_layout);
        orderNumLayout = findViewById(R.id.order_num_layout);
        orderNoText = findViewById(R.id.tv_order_no);
        payQuestionText = findViewById(R.id.tv_pay_question);
        backPadListText = findViewById(R.id.back_pad_list);
        faqTipText = findViewById(R.id.faq_tip_tv);


        teraBoxLayout = findViewById(R.id.cl_tera_box);
        teraBoxTitleText = findViewById(R.id.tv_tera_box_title);
        teraBoxKeyText = findViewById(R.id.tv_tera_box_key);
        teraBoxCopyLayout = findViewById(R.id.ll_tera_box_copy);
        teraBoxCopyIcon = findViewById(R.id.iv_tera_box_copy);
        teraBoxButton = findViewById(R.id.tv_tera_box_button);

        cancelOrderText = findViewById(R.id.cancel_order_tv);
        resultTipText = findViewById(R.id.result_tip_tv);
        taskText = findViewById(R.id.tv_task);
        preSaleTipLayout = findViewById(R.id.pre_sale_tip_layout);
        // Runs for 24*60*60*1000 = 86,400,000 ms (one day) and ticks every 3000 ms. It is started
        // by the first status change in getOrderDetailSuccessed.
        countdownTimer = new LoggingCountDownTimer(24 * 60 * 60 * 1000, 3000);
        countdownTimer.setListener(this);
        initAdapter();

        stateLayout = findViewById(R.id.layout_status);
        // Empty and error view. Its refresh button re-fetches the order and is guarded against
        // fast repeats.
        stateLayoutBuilder = new MultipleStateLayout.Builder(this);
        stateLayoutBuilder.setImageResource(R.id.empty_image, R.drawable.order_history_empty)
                .setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            return;
                        }
                        refreshOrderDetail();
                    }
                }).setText(R.id.tv_empty, getResources().getString(R.string.data_error));
        stateLayout.setBuilder(stateLayoutBuilder);

        // Shows the known order number right away, before the first fetch completes. The fetch
        // later overwrites it.
        if (null != payRequestInfo) {
            String orderCode = payRequestInfo.getOrderId();
            orderNoText.setText(orderCode);
        }

        setClickListener(payQuestionText, this);
        setClickListener(payLayout, this);
        setClickListener(orderNumLayout, this);
        setClickListener(backPadListText, this);
        setClickListener(cancelOrderText, this);

        // Hidden until updateButtonVisibility decides from the first fetched status.
        payQuestionText.setVisibility(View.GONE);
    }

    @Override
    public boolean isFull() {
        return false;
    }

    /**
     * Auto pay is one-shot: getOrderDetailSuccessed clears the flag on the pay request after its
     * first changed-status fetch.
     */
    public boolean isAutoPay() {
        if (null != payRequestInfo) {
            return payRequestInfo.isAutoPay();
        }
        return false;
    }


    @Override
    public void initData() {

    }

    @Override
    public boolean isFree() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void onError(int what, String errorMessage) {

    }

    /**
     * If the layout is not in its content state, any failure switches to the network-error view.
     * Once content is shown, failures keep the old data, and only code 10000006 shows a toast, and
     * only while the page is in the foreground.
     */
    @Override
    public void getOrderDetailFail(int code, String msg) {
        if (!stateLayout.isContentState()) {
            showErrorState();
        } else {
            if (code == 10000006) {
                if (isResumed) {
                    toastShort(msg);
                }
            }
        }
    }

    /**
     * Shows the card only when the order carries a union code. Both buttons capture this call's
     * key and redirect text, so each changed-status fetch rebinds them. With an empty key the copy
     * control is hidden but the redeem button is still bound.
     */
    public final void showUnionPlatformSn(OrderDetailBean.ResultInfoBean orderDetailBean) {
        OrderDetailBean.UnionPlatformSn unionPlatformSn = orderDetailBean.getUnionPlatformSn();
        if (unionPlatformSn != null) {
            teraBoxLayout.setVisibility(View.VISIBLE);
            String tag = unionPlatformSn.getName();
            final String snKey = unionPlatformSn.getSnKey();
            final String redirectText = unionPlatformSn.getRedirectText();
            String redirectType = unionPlatformSn.getRedirectType();
            String title = unionPlatformSn.getTitle();
            teraBoxTitleText.setText(title);
            teraBoxKeyText.setText(snKey);
            teraBoxButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    redeemUnionCode(snKey, redirectText);
                }
            });
            teraBoxCopyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyUnionCode(snKey);
                }
            });
            if (TextUtils.isEmpty(snKey)) {
                teraBoxCopyLayout.setVisibility(View.GONE);
            }
        } else {
            teraBoxLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the key first so it is already on the clipboard when the redirect page opens. It then
     * navigates with the web-view flag off and logs the click.
     */
    public void redeemUnionCode(String unionKey, String url) {

        ClipboardUtils.copyText(this, unionKey);
        WebRequestBean webRequestBean = new WebRequestBean();
        webRequestBean.setWebView(false);
        webRequestBean.setUrl(url);
        WebJumpManager.jumpWithBean(this, webRequestBean);

        BuiredLogUploadHelper.logEvent("unionvip", "click", "go-redeem", "");
    }

    public void copyUnionCode(String unionSn) {
        ClipboardUtils.copyText(this, unionSn, "");
        BuiredLogUploadHelper.logEvent("unionvip", "click", "code-copy", "");
    }

    /**
     * Called only when the status changed. Status "19" after a pay launch shows the assignment
     * result once.
     */
    public final void handleOrderStatus(OrderDetailBean.ResultInfoBean data, String status) {
        LoggerDebug.i("pay_log", "订单状态：" + status + " isLaunchPay:" + pendingLaunchPay);
        if ("19".equals(status)) {
            if (pendingLaunchPay) {
                showOrderItemAssign(data.getNum(), data.getAssignNum(), data.getNum() - data.getAssignNum());
                pendingLaunchPay = false;
            }
        }
    }

    /**
     * Shared by the first load, browser returns and the three-second polling. Everything before
     * the lastOrderStatus check runs on every fetch. The list rebuild, countdown, auto pay and
     * union card run only when the status differs from the last one seen.
     */
    @Override
    public void getOrderDetailSuccessed(OrderDetailBean.ResultInfoBean data) {
        orderItems = data.getOrderItems();
        if (!stateLayout.isContentState()) {
            showContentState();
        }

        // A browser return with result=topay and no pay request yet builds one from the order. It
        // marks the request pay path 3, which isH5PayPath treats as the browser path, and computes
        // prices.
        if (payRequestInfo == null && isToPay()) {
            payRequestInfo = PayRequestBuilder.buildPayRequest(data, NotifyType.BROWSER_TYPE);
            payRequestInfo.setPayPath(3);
            orderId = payRequestInfo.getOrderId();
            calculatePrices();
        }

        // 订单状态为0的可以取消订单，判断是否提交取消原因，其它状态不需要保存
        if ("0".equals(data.getOrderStatus())) {
            setCancelReasonLogged(data.isExistsOrderCancelReasonLog());
        } else {
            setCancelReasonLogged(true);
        }

        // Runs on every fetch, including each poll, until a pay failure sets payFailed.
        loadPayChannel(data.getPayChannelCode());

        orderNoText.setText(data.getOrderId());
        // Logs the success once per instance when payStatus marks success. priceReported blocks
        // repeats on later polls.
        if (!TextUtils.isEmpty(payStatus) && !priceReported && isPaySuccess()) {
            priceReported = true;
            String usdPrice = data.getCurrencyOrderPrice();
            if (null == priceCalculator) {
                priceCalculator = new PayPriceCalculator();
            }
            priceCalculator.divideToString(usdPrice, "100");
            logPaySuccess("OrderDetail", data.getOrderId(), getUsdPrice(), 1);
        }

        if (null != payRequestInfo){
            payRequestInfo.setUsdPrice(data.getOrderPrice());
        }
        // Builds up to two lines, serial then shipment time. Either line is skipped when its value
        // is empty.
        if (data.getPresaleTask() != null) {
            StringBuilder strBuilder = new StringBuilder();
            String taskSn = data.getPresaleTask().getTaskSerial();
            String taskTime = data.getPresaleTask().getShipmentStartTime();
            if (!TextUtils.isEmpty(taskSn)) {
                strBuilder.append(String.format(getResources().getString(R.string.basecomp_pre_sale_task_serial), taskSn));
            }
            if (!TextUtils.isEmpty(taskTime)) {
                strBuilder.append("\n");
                // The shipment time must be a numeric string; Long.parseLong throws
                // NumberFormatException on any other text.
                strBuilder.append(String.format(getResources().getString(R.string.basecomp_pre_sale_task_time), TimeFormatter.format(Long.parseLong(taskTime))));
            }
            taskText.setText(strBuilder);
            preSaleTipLayout.setVisibility(View.VISIBLE);
        } else {
            preSaleTipLayout.setVisibility(View.GONE);
        }

        // An unchanged status returns here, so polling does not rebuild the list or restart the
        // timer.
        if (lastOrderStatus.equals(data.getOrderStatus())) {
            LoggerDebug.i("pay_log", "状态没更改：" + lastOrderStatus + " " + data.getOrderStatus());
            return;
        }
        // Status "3" stops polling. Any other status starts it, but only on the first load.
        if ("3".equals(data.getOrderStatus())) {
            LoggerDebug.i("pay_log", "停止倒计时getOrderDetailSuccessed");
            countdownTimer.cancel();
        } else {
            if (isFirstLoad) {
                LoggerDebug.i("pay_log", "开始倒计时");
                countdownTimer.start();
            } else {
                LoggerDebug.i("pay_log", "不是第一次进来");
            }
        }
        handleOrderStatus(data, data.getOrderStatus());
        lastOrderStatus = data.getOrderStatus();
        orderDetailAdapter.clearData();
        List orderTypeBeans = OrderItemBuilder.buildDetailItems(this, data);
        // Passes along the last built row, or null when the builder returns nothing.
        updateButtonVisibility(returnedFromPay, data.getOrderStatus(), false, orderTypeBeans != null && orderTypeBeans.size() > 0 ? (OrderDetailTypeBean) orderTypeBeans.get(orderTypeBeans.size() - 1) : null);
        orderDetailAdapter.addAllData(orderTypeBeans);

        // Auto pay starts a pre-order after the list is rebuilt. The flag is cleared right after,
        // so later status changes do not pay again.
        if (isAutoPay()) {
            startPreOrder(false);
        }

        if (null != payRequestInfo){
            payRequestInfo.setAutoPay(false);
        }
        isFirstLoad = false;
        showUnionPlatformSn(data);

        // First-purchase tracking events fire only when the base class reports a direct pay path,
        // at most once per status change.
        if (data.isFirstBuy() && isDirectPayPath()) {
            logGoodsPageView();
            reportAppsFlyerEvent();
        }
    }

    @Override
    public void getTokenSuccess(String token) {

    }

    @Override
    public void getTokenFail(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onProductQueried(PayResult payResult, long startTime) {
        // Logs code -1 when the result is null.
        logQueryComboResult(true, startTime, payResult != null ? payResult.getCode() : -1, "success");
    }

    @Override
    public void onLaunchStart(long startTime) {
        logLaunchBuy(false, startTime);
    }

    @Override
    public void onConsumeFail(PayResult payResult) {
        // Assumes payRequestInfo is set whenever the Google channel is active. It logs status 7002
        // with the result code.
        if (isGooglePayChannel()) {
            PayLogger.logAuthorization(isBuyMode(), payRequestInfo.getGoodsCode(), payRequestInfo.getPayId(), payRequestInfo.getOutOrderId(), payRequestInfo.getPadCode(),
                    7002, String.valueOf(payResult.getCode()));
        }
    }

    /**
     * Without a result, shows the network-failure text. With one, appends the code, for example
     * "Declined:12".
     */
    @Override
    public void onPrepareFail(PayResult payResult, long startTime) {
        String errorMessage = payResult != null ? payResult.getMsg() : getResources().getString(R.string.basecopn_sub_cancel_fail_for_net_tip);
        if (payResult != null) {
            errorMessage += ":" + payResult.getCode();
        }
        toastShort(errorMessage);
        logQueryComboResult(false, startTime, payResult != null ? payResult.getCode() : -1, payResult != null ? payResult.getMsg() : "default error");
    }

    @Override
    public void onLaunchFail(PayResult payResult) {
        if (payResult != null) {
            int code = payResult.getCode();
            String errorMessage = payResult.getMsg();
            // Code 4004 shows the store tip with the code instead of the server message. Every
            // rejection is still logged as a failure.
            if (code == 4004) {
                toastShort(getResources().getString(R.string.basecomp_pay_store_tip) + ": " + code);
            } else {
                errorMessage += ":" + code;
                toastShort(errorMessage);
            }
            logPayFailed(pageName, payResult.getCode(), payResult.getMsg());
        }
    }

    @Override
    public void onConsumeSuccess(PayResult payResult) {
        if (isGooglePayChannel()) {
            PayLogger.logAuthorization(isBuyMode(), payRequestInfo.getGoodsCode(), payRequestInfo.getPayId(), payRequestInfo.getOutOrderId(), payRequestInfo.getPadCode(),
                    7000, "");
        }
    }

    /**
     * Pending purchases are still reported to the server, then a warning dialog explains the
     * pending state.
     */
    @Override
    public void onPurchasePending(PayResult payResult) {
        reportPayCallback(payResult);

        googlePayErrorDialog(getResources().getString(R.string.pay_pend_warn_content), false);
    }

    @Override
    public void onLaunchSuccess(PayResult payResult) {
        if (payResult != null) {
            onLaunchResult(payResult.getCode(), payResult.getMsg(), payResult.getLaunchTime());
        }
    }

    /**
     * Uses payResult and payRequestInfo without null checks. It reports to the server through
     * reportPayCallback before logging the sale with the order quantity.
     */
    @Override
    public void onPurchased(PayResult payResult) {
        if (isGooglePayChannel()) {
            PayLogger.logCheckout(5000, isBuyMode(), payRequestInfo.getGoodsCode(), payResult.getOrderId(), payResult.getOutOrderId(), AppGlobals.extraInfo, "");
        }
        reportPayCallback(payResult);

        logPaySuccess(pageName, payResult.getOrderId(), getUsdPrice(), (int) payRequestInfo.getQuantity());
    }

    /**
     * Code 2 gets a short toast and every other code gets the error dialog. In both cases the
     * launch outcome is forwarded to onLaunchResult.
     */
    @Override
    public void onPayError(PayResult payResult) {
        String errorMessage = payResult != null ? payResult.getMsg() : getResources().getString(R.string.basecopn_sub_cancel_fail_for_net_tip);
        if (payResult != null) {
            if (2 == payResult.getCode()) {
                toastShort(errorMessage);
            } else {
                googlePayErrorDialog(errorMessage, false);
            }
        }
        if (payResult != null) {
            onLaunchResult(payResult.getCode(), payResult.getMsg(), payResult.getLaunchTime());
        }
    }

    /**
     * Runs after the server rejects a reported payment. Result code 3001 suppresses all feedback.
     * On the Google channel with a stored result, a consume failure 6002 is logged instead of a
     * toast.
     */
    @Override
    public void callbackServiceFail(int code, String msg) {
        LoggerDebug.i("pay_log", "回调的线程：" + Thread.currentThread().getName());
        if (payResult == null || payResult.getCode() != 3001) {
            if (isGooglePayChannel() && payResult != null) {
                String payId = payResult.getPayId();
                String subscriptionId = payResult.getSubscriptionId();
                PayLogger.logCallbackService(isBuyMode(), subscriptionId, payId, purchase.getOrderId(), getPadCode(), 6002, String.valueOf(code));
            } else {
                toastShort(msg);
            }
        }

        // Forces lastOrderStatus to "1", which isFinalStatus counts as final. The views are then
        // set as for status 1: pay, cancel and status layout hidden, FAQ shown.
        lastOrderStatus = "1";
        updateButtonVisibility(false, "1", false, null);
    }

    /**
     * With srcCode 0 or no stored result, shows the success toast and, on Google, hands the
     * purchase to GooglePayManager. The returned code is then stored as the pad code and consume
     * 6000 is logged.
     */
    @Override
    public void callbackServiceSuccess(String orderCode) {
        LoggerDebug.i("pay_log", "回调成功：" + orderCode);
        if (payResult == null || payResult.getSrcCode() == 0) {
            longToast(getResources().getString(R.string.payment_success));
            if (isGooglePayChannel() && payResult != null) {
                GooglePayManager.getInstance().handlePurchase(isBuyMode(), purchase, payResult.getPayId(), "");
            }
        }
        payRequestInfo.setPadCode(orderCode);
        if (isGooglePayChannel() && payResult != null) {
            String payId = payResult.getPayId();
            String subscriptionId = payResult.getSubscriptionId();
            LoggerDebug.i("pay_log", "开始消耗：" + subscriptionId + " " + subscriptionId);
            PayLogger.logCallbackService(isBuyMode(), subscriptionId, payId, payResult.getOrderId(), getPadCode(), 6000, "");
        }
    }

    /**
     * Finishes existing main-screen activities first so the routed one is new. On arrival it
     * finishes everything else.
     */
    public void navigateToMain() {
        ActivityStackManager.getInstance().finishActivitiesContaining("MainActivity");
        Router.getInstance().build("/app_layer/main").navigation(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                ActivityStackManager.getInstance().finishExcept("MainActivity");
            }
        });
    }

    @Override
    public void onOrderCancelSuccess() {

    }

    @Override
    public void onOrderCancelFail(int code, String msg) {

    }


    @Override
    public void onPayCancel() {
        longToast(getResources().getString(R.string.payment_canceled_by_user));
        logPayCancel(pageName);
    }

    @Override
    public void onGenerateOrdersSusscee(String orderId) {

    }

    @Override
    public void onGenerateOrdersFail(int errorCode, String errorMessage) {

    }

    /**
     * Copies the URL, browser flag, pay id and the goods, plan and offer params from the pre-order
     * into the pay request, then launches payment. startPayFlow routes to splash if there is still
     * no pay request.
     */
    @Override
    public void onPreOrderIdSuccessed(PreOrderIdBean.ResultInfoBean resultInfoBean) {
        if (payRequestInfo != null) {
            payRequestInfo.setPayUrl(resultInfoBean.getUrl());
            payRequestInfo.setOpenBrowser(resultInfoBean.getOpenBrowser());
            payRequestInfo.setPayId(resultInfoBean.getPayId());

            PreOrderIdBean.ResultInfoBean.ParamsBean source = resultInfoBean.getParams();
            if (source != null) {
                PayRequestInfo.ParamsBean target = new PayRequestInfo.ParamsBean();
                target.setGoodsCode(source.getGoodsCode());
                target.setBasePlanCode(source.getBasePlanCode());
                target.setOfferId(source.getOfferId());
                payRequestInfo.setParams(target);
            }
        }
        LoggerDebug.i("pay_log", "生成预支付订单成功，吊起支付：" + payRequestInfo);
        startPayFlow();
    }

    @Override
    public void onPreOrderIdFail(int errorCode, String errorMessage) {
        toastShort(errorMessage);
    }

    /**
     * Does nothing without a pay request, so polling and the retry button have no effect after a
     * browser return that did not build one.
     */
    public void refreshOrderDetail() {
        if (payRequestInfo != null) {
            orderDetailPresenterImp.getOrderDetail(this, payRequestInfo.getOrderId());
        }
    }

    /**
     * Prepares the channel through PaymentManager on every fetch. It is skipped after a pay
     * failure or when there is no request to pay.
     */
    public void loadPayChannel(String payChannelCode) {
        if (payFailed) {
            return;
        }
        if (payRequestInfo == null) {
            return;
        }
        PaymentManager.getInstance().payWithChannel(this, payChannelCode, payRequestInfo, this);
    }

    /**
     * Each view is touched only when its visibility actually changes. Example: status "0", pay
     * path 2, not returned from pay gives pay, cancel, FAQ and status layout visible and the
     * pad-list link hidden.
     */
    public void updateButtonVisibility(boolean returnedFromPay, String orderStatus, boolean needCopyedTip, OrderDetailTypeBean orderDetailTypeBean) {
        if ("3".equals(orderStatus)) {
            if (payQuestionText.getVisibility() != View.GONE) {
                payQuestionText.setVisibility(View.GONE);
            }
            if (faqTipText.getVisibility() != View.GONE) {
                faqTipText.setVisibility(View.GONE);
            }
            if (backPadListText.getVisibility() != View.VISIBLE) {
                backPadListText.setVisibility(View.VISIBLE);
            }
        } else {
            if (payQuestionText.getVisibility() != View.VISIBLE) {
                payQuestionText.setVisibility(View.VISIBLE);
            }
            if (faqTipText.getVisibility() != View.VISIBLE) {
                faqTipText.setVisibility(View.VISIBLE);
            }
            if (backPadListText.getVisibility() != View.GONE) {
                backPadListText.setVisibility(View.GONE);
            }
        }

        if ("0".equals(orderStatus) || "2".equals(orderStatus)
                || "9".equals(orderStatus)) {
            // The pay button is hidden only for Antom-channel orders of type "5". A missing pay
            // request keeps it visible.
            if (payRequestInfo == null || !isAntomPayChannel(payRequestInfo.getPayChannelCode()) || !"5".equals(payRequestInfo.getType())) {
                if (payLayout.getVisibility() != View.VISIBLE) {
                    payLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (payLayout.getVisibility() != View.GONE) {
                    payLayout.setVisibility(View.GONE);
                }
            }

            if ("0".equals(orderStatus)) {
                if (cancelOrderText.getVisibility() != View.VISIBLE) {
                    cancelOrderText.setVisibility(View.VISIBLE);
                }
            } else {
                if (cancelOrderText.getVisibility() != View.GONE) {
                    cancelOrderText.setVisibility(View.GONE);
                }
            }
        } else {
            if (payLayout.getVisibility() != View.GONE) {
                payLayout.setVisibility(View.GONE);
            }
            if (cancelOrderText.getVisibility() != View.GONE) {
                cancelOrderText.setVisibility(View.GONE);
            }
        }

        int payPath = 0;
        if (payRequestInfo != null) {
            payPath = payRequestInfo.getPayPath();
        }

        // On pay path 1 the status layout appears only when needCopyedTip is true, which onClick
        // passes just before starting a pre-order.
        if ("0".equals(orderStatus)) {
            if (1 == payPath) {
                if (needCopyedTip) {
                    if (orderStatusLayout.getVisibility() != View.VISIBLE) {
                        orderStatusLayout.setVisibility(View.VISIBLE);
                    }
                } else if (orderStatusLayout.getVisibility() != View.GONE) {
                    orderStatusLayout.setVisibility(View.GONE);
                }
            } else {
                if (returnedFromPay) {
                    if (orderStatusLayout.getVisibility() != View.GONE) {
                        orderStatusLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (orderStatusLayout.getVisibility() != View.VISIBLE) {
                        orderStatusLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            if (orderStatusLayout.getVisibility() != View.GONE) {
                orderStatusLayout.setVisibility(View.GONE);
            }
        }

        if ("3".equals(orderStatus)) {
            resultTipText.setVisibility(View.GONE);
        } else if ("4".equals(orderStatus)) {
            resultTipText.setVisibility(View.GONE);
        } else {
            resultTipText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the empty view. It is used when a browser return carries no orderNo and content is not
     * yet shown.
     */
    public void showLoadingState() {
        if (stateLayout != null) {
            stateLayout.showEmpty();
        }
    }

    public void showErrorState() {
        if (stateLayout != null) {
            stateLayout.showNetworkError();
        }
    }

    public void showContentState() {
        if (stateLayout != null) {
            stateLayout.showContent();
        }
    }

    /**
     * Entry point for the base class's MVP load. With a pay request it fetches by that request's
     * order id; without one, the launch intent is parsed as a browser return.
     */
    @Override
    public void loadDataforMvp() {
        stateLayout.showLoading();
        LoggerDebug.i("pay_log", "loadDataforMvp 订单详情：" + payRequestInfo);
        if (payRequestInfo == null) {
            handleBrowserCallback(getIntent());
        } else {
            orderId = payRequestInfo.getOrderId();
            refreshOrderDetail();
        }
    }

    /**
     * Reads orderNo, result and msg from the URI query; other parameters are only logged. For a
     * repeated name, getQueryParameter returns the first value.
     */
    public void handleBrowserCallback(Intent intent) {
        LoggerDebug.i("pay_log", "游览器回调：" + intent);
        if (intent != null) {
            String action = intent.getAction();
            Uri uri = intent.getData();
            if (uri != null) {
                String result = "";
                String orderNo = "";
                String errorMsg = "";
                Set<String> params = uri.getQueryParameterNames();
                for (String parma : params) {
                    LoggerDebug.i("pay_log", "接受到的参数：parma: " + parma + " value: " + uri.getQueryParameter(parma));
                    if ("orderNo".equals(parma)) {
                        orderNo = uri.getQueryParameter(parma);
                    }
                    if ("result".equals(parma)) {
                        result = uri.getQueryParameter(parma);
                    }
                    if ("msg".equals(parma)) {
                        errorMsg = uri.getQueryParameter(parma);
                    }
                }

                returnResult = result;

                if (null != payRequestInfo) {
                    String id = payRequestInfo.getOrderId();
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(orderNo) && !id.equals(orderNo)) {
                        payRequestInfo.setOrderId(orderNo);
                    }
                }

                // Result handling runs before the fetch, so the toast and the lastOrderStatus
                // reset are already in place when the fetch returns.
                handlePayResultParams(result, errorMsg);
                if (!TextUtils.isEmpty(orderNo)) {
                    orderDetailPresenterImp.getOrderDetail(this, orderNo);
                } else {
                    if (!stateLayout.isContentState()) {
                        showLoadingState();
                    }
                }
            } else {
                LoggerDebug.i("pay_log", "返回的data：" + intent);
            }
        } else {
            LoggerDebug.i("pay_log", "空的：" + intent);
        }
    }

    /**
     * Clears isResumed so fetch errors stay silent while the payment UI is in front. Request code
     * 20 matches onActivityResult's returnedFromBuy branch.
     */
    public void startPayFlow() {
        LoggerDebug.i("pay_log", "支付参数：" + payRequestInfo);
        isResumed = false;
        if (null != payRequestInfo) {
            returnedFromPay = false;
            payRequestInfo.setRequestCode(20);
            payRequestInfo.setCreatePreIdTime(preOrderStartTime);
            PaymentManager.getInstance().pay(this, payRequestInfo, this);
            logLaunchBuy(true, payRequestInfo.getCreatePreIdTime());
        } else {
            Router.getInstance().build("/app_layer/splash").navigation(OrderDetailActivity.this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    ActivityStackManager.getInstance().finishExcept("SplashActivity");
                }
            });
        }
    }

    /**
     * A non-zero result means the channel failed to load. payFailed then stops loadPayChannel on
     * later polls, and the dialog shows the channel message.
     */
    @Override
    public void onInitResult(int payResult, String payMsg, long startTime) {
        if (payCallbackHandled) {
            return;
        }
        if (payResult != 0) {
            payFailed = true;
            googlePayErrorDialog(payMsg, false);
            logPayLoadFailed(pageName, startTime);
            if (isGooglePayChannel()) {
                PayLogger.logProductQuery(false, isBuyMode(), payRequestInfo.getGoodsCode(), "");
            }
        } else {
            logPayLoadSuccess(pageName, startTime);
            if (isGooglePayChannel()) {
                PayLogger.logProductQuery(true, isBuyMode(), payRequestInfo.getGoodsCode(), "");
            }
        }
        payCallbackHandled = true;
    }

    /**
     * Statuses 1, 3 and 4 count as final. An empty status, meaning never fetched or just reset,
     * does not.
     */
    public boolean isFinalStatus() {
        if (TextUtils.isEmpty(lastOrderStatus)) {
            return false;
        }
        if ("3".equals(lastOrderStatus) || "4".equals(lastOrderStatus) || "1".equals(lastOrderStatus)) {
            return true;
        }
        return false;
    }

    public boolean isPaySuccess() {
        if (TextUtils.isEmpty(payStatus)) {
            return false;
        }
        if ("success".equals(payStatus)) {
            return true;
        }
        return false;
    }

    /**
     * A missing pay request is treated as the browser path, the same as pay path 3.
     */
    public boolean isH5PayPath() {
        if (payRequestInfo == null) {
            return true;
        }
        if (3 == payRequestInfo.getPayPath()) {
            return true;
        }
        return false;
    }

    public boolean isToPay() {
        if (!TextUtils.isEmpty(returnResult)) {
            return "topay".equals(returnResult);
        }
        return false;
    }

    /**
     * Switches to the main thread before storing the result and purchase, so the server callbacks
     * read values written on that thread. A pay object that is not a Purchase is caught and
     * logged, and the previous purchase is left in place. Only the Google and PayPal channels
     * report to the server.
     */
    public void reportPayCallback(final PayResult payResult) {
        Observable.just("OrderDetailActivity_callbackService").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) {
                LoggerDebug.i("pay_log", "购买成功 开始回调服务2：" + Thread.currentThread().getName());
                if (isGooglePayChannel()) {
                    OrderDetailActivity.this.payResult = payResult;
                    try {
                        OrderDetailActivity.this.purchase = (Purchase) payResult.getPayObject();
                    } catch (Throwable throwable) {
                        LoggerDebug.i(throwable.getMessage());
                    }
                }
                if (isGooglePayChannel()) {
                    payPresenterImp.googlePayReportService(OrderDetailActivity.this, payResult);
                } else if (isPaypalPayChannel()) {
                    payPresenterImp.paypalTransactionService(OrderDetailActivity.this, payResult);
                }
            }
        });
    }

    /**
     * Any recognised result clears lastOrderStatus so the follow-up fetch rebuilds the page. An
     * unknown result only sets returnedFromPay.
     */
    public void handlePayResultParams(String result, String errorMsg) {
        LoggerDebug.i("pay_log", "");
        returnedFromPay = true;
        if ("success".equals(result)) {
            this.payStatus = "success";
            lastOrderStatus = "";
            toastShort(getResources().getString(R.string.payment_success));
        } else if ("cancel".equals(result)) {
            this.payStatus = "2";
            lastOrderStatus = "";
            toastShort(getResources().getString(R.string.basecomp_pay_cancel));
            logPayCancel(pageName);
        } else if ("failed".equals(result)) {
            this.payStatus = "1001";
            lastOrderStatus = "";
            if (!TextUtils.isEmpty(errorMsg)) {
                toastShort(getResources().getString(R.string.basecomp_pay_fail) + ": " + errorMsg);
            } else {
                toastShort(getResources().getString(R.string.pay_fail));
            }
            logPayFailed(pageName, 1001, TextUtils.isEmpty(errorMsg) ? "payFail" : errorMsg);
        }
    }


    /**
     * Browser returns into the existing instance arrive here. isResumed is set first so later
     * fetch errors can toast again.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isResumed = true;
        LoggerDebug.i("pay_log", "onNewIntent 订单详情：" + payRequestInfo);
        handleBrowserCallback(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isResumed = false;
    }

    public boolean isConversionActivityAlive() {
        return ActivityStackManager.getInstance().hasActivity("PaymentConversionActivity");
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_pay_question) {
            Router.getInstance().build("/customer_layer/customer_center").navigation();
        } else if (viewId == R.id.pay_layout) {
            if (isFastClick()) {
                return;
            }
            // Status "0" with needCopyedTip=true is applied before the pre-order, so pay path 1
            // shows the status layout at once.
            updateButtonVisibility(false, "0", true, null);
            startPreOrder(false);
        } else if (viewId == R.id.back_pad_list) {
            if (!isTaskRoot()) {
                LoggerDebug.i("pay_log", "返回到云手机列表");
                if (isH5PayPath()) {
                    navigateToMain();
                } else {
                    exitPage(true);
                }
            } else {
                LoggerDebug.i("pay_log", "返回到设备列表页面");
                Router.getInstance().build("/app_layer/main").navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        ActivityStackManager.getInstance().finishExcept("MainActivity");
                    }
                });
            }
        } else if (viewId == R.id.order_num_layout) {
            // Without a pay request, copies the order number shown on screen.
            ClipboardUtils.copyText(this, payRequestInfo != null ? payRequestInfo.getOrderId() : orderNoText.getText().toString(), "");
        } else if (viewId == R.id.cancel_order_tv) {
            if (isH5PayPath()) {
                navigateToMain();
            } else {
                exitPage(true);
            }
        }
    }

    /**
     * Without a logged cancel reason, opens the questionnaire for a result instead of finishing.
     * If that screen returns 405, this page finishes with 405.
     */
    public final void exitPage(boolean result) {
        if (isCancelReasonLogged()) {
            if (result) {
                setResult(1000001);
                finish();
            } else {
                finish();
            }
        } else {
            Router.getInstance().build("/pay_layer/unpay_questionnaire")
                    .withString("orderId", orderId)
                    .withBoolean("isH5Jump", isH5PayPath())
                    .navigation(this, questionnaireRequestCode);
        }
    }

    public boolean isCancelReasonLogged() {
        return cancelReasonLogged;
    }

    /**
     * Marks a launch as pending, so a later status "19" shows the assignment dialog.
     */
    public void startPreOrder(boolean needCalculatePrice) {
        pendingLaunchPay = true;
        requestPreOrder(needCalculatePrice);
    }

    /**
     * The params object is created once and refilled from the current pay request on every call.
     * The start time is stamped just before the request is sent.
     */
    public final void requestPreOrder(boolean needCalculatePrice) {
        if (payRequestInfo == null) {
            ToastUtil.showShortToast(getString(com.brivitor.pay.R.string.pay_process_call_fail));
        } else {
            if (preOrderParams == null) {
                preOrderParams = new PreOrderParams();
            }
            preOrderParams.setOrderId(payRequestInfo.getOrderId());
            preOrderParams.setPayChannel(payRequestInfo.getPayChannelCode());
            preOrderParams.setPayMode(payRequestInfo.getPayModeCode());
            preOrderParams.setProcess(needCalculatePrice);
            preOrderParams.setPayModeName(payRequestInfo.getPayModeName());
            preOrderParams.setPackageName(TrackingManager.INSTANCE.getPackageName());
            preOrderParams.setAppInstanceId(TrackingManager.INSTANCE.getAppInstanceId());
            preOrderParams.setAppsflyerId(TrackingManager.INSTANCE.getAppsFlyerId());
            if (payRequestInfo != null) {
                preOrderStartTime = System.currentTimeMillis();
                preOrderPresenterImp.createPreOrder(this, preOrderParams);
            } else {
                LoggerDebug.i("pay_log", "不请求生成预支付订单");
            }
        }
    }

    /**
     * Consumes back by returning false without calling super. Unlike the toolbar button it has no
     * task-root or pay-path-1 branch, so every non-browser path exits without the result code.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isH5PayPath()) {
                if (isConversionActivityAlive()) {
                    navigateToMain();
                    return false;
                }
                if (isPaySuccess()) {
                    navigateToMain();
                } else {
                    finish();
                }
            } else {
                exitPage(false);
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Request 1000001 with result 20000 carries a browser-style intent and is parsed the same way
     * as onNewIntent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoggerDebug.i("pay_log", "从购买页面返回：" + requestCode);
        if (requestCode == 20) {
            returnedFromBuy = true;
        } else if (requestCode == 1000001 && resultCode == 20000) {
            handleBrowserCallback(data);
        } else if (requestCode == questionnaireRequestCode && resultCode == 405) {
            setResult(405);
            finish();
        }
    }

    /**
     * Order business type "0" counts as buy mode. The value tags every pay log in this class.
     */
    @Override
    public boolean isBuyMode() {
        if (payRequestInfo != null) {
            String orderType = payRequestInfo.getOrderBizType();
            return "0".equals(orderType);
        }
        return false;
    }

    /**
     * Stops polling, disables the Google Pay manager and releases the payment manager. Both
     * managers are shared getInstance singletons.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            LoggerDebug.i("pay_log", "停止倒计时onDestroy");
            countdownTimer.cancel();
        }

        GooglePayManager.getInstance().setEnabled(false);
        PaymentManager.getInstance().release();
    }
}

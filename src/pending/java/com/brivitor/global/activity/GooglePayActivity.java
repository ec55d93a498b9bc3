/*
 * Runs the order confirmation screen that buys or renews a cloud phone plan through Google Play
 * billing, and reports each step to the backend and an event log. initData loads the pay modes and
 * starts a GooglePayManager, which answers through the PayResponeListener callbacks here. A pay
 * tap first queries owned purchases. A pending purchase of the same item is refunded on the server
 * before a new order is created, and Play billing is then launched with that order id. Delivered
 * purchases go to the pay callback endpoint and are then consumed. The server order id is shared
 * between steps through mOrderId and SpCache.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BaseMVPActivity;
import app.core.IdcManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.constant.AppConstant;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import app.core.ActionWidget;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.GsonUtil;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.widget.MDialog.BindViewHolder;
import com.android.baselibrary.widget.MDialog.OnViewClickListener;
import com.android.baselibrary.widget.MDialog.RDialog;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.helper.DevicePostionHelper;
import com.brivitor.global.R;
import com.brivitor.global.adapter.PayMethodAdapter;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.bean.PayMethodBean;
import com.brivitor.global.pay.GoogleComsumeSilentHelper;
import com.brivitor.global.pay.GooglePayManager;
import com.brivitor.global.pay.PayResponeListener;
import com.brivitor.mall.bean.ShopBean;
import com.brivitor.report.log.PayLogReportManmager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brivitor.netlibrary.RLog;
import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.dialog.CommonDialog;
import brivitor.netlibrary.utils.DialogUtils;
import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import brivitor.netlibrary.utils.UIUtils;
import brivitor.netlibrary.widget.SimpleToolbar;
import brivitor.netlibrary.widget.WrapLinearLayoutManager;

@Route(path = "/app/google_pay")
public class GooglePayActivity extends BaseMVPActivity implements PayResponeListener, View.OnClickListener {

    private static final String TAG = "GooglePayActivity";

    /**
     * The item being bought. Its goods code is the Play SKU that purchases are matched against,
     * and its discount id and code replace the normal ones when a coupon is set.
     */
    @Autowired(name = "exper_shop")
    public ShopBean.ResultInfoBean.GoodsBean addToPayPackages;

    /**
     * When non-empty, getOrder orders the discount goods id and code and sends this coupon;
     * otherwise it sends the plain goods id with an empty coupon.
     */
    @Autowired(name = "couponCode")
    public String couponCode;

    /**
     * Sent as classifyValue when the order is created.
     */
    @Autowired(name = "pad_grade")
    public String mPadGrade;

    /**
     * Serialized back to JSON with Gson and sent as goodsOptionsTypeValueJson, but only for new
     * purchases (buyOrRenew "0").
     */
    @Autowired(name = "goodsOptionsTypeValueJson")
    public Map<String,String> mNeedPadProperty;

    /**
     * Pay modes returned by the server. The first is preselected, and after any tap at most one
     * entry has its choice flag set.
     */
    public List<PayMethodBean> payMethodList;

    /**
     * Code of the selected pay mode, or empty when the user deselects every entry; the order
     * request itself always sends GOOGLE_PAY.
     */
    public String choicePayMethod;

    /**
     * Parameters of the most recent order/buy request; callbackService and orderCancel build their
     * own local maps.
     */
    public Map<String, String> requestParamsII;

    private ViewGroup mContentLayout;
    private ActionWidget mToolBar;
    private TextView tv_order_type, tv_plan, tv_shop_money, tv_total_amount, tv_coupon, tv_pay;
    private RecyclerView rv_method_pay;
    private RelativeLayout ll_order_coupon;
    private GooglePayManager mGooglePayManager;
    private PayMethodAdapter adapter;
    /**
     * Server order id returned by order/buy. It is also stored in SpCache under ORDER_SERVICE_TAG,
     * which is where paySuccessed reads it from.
     */
    private String mOrderId;

    public SimpleToolbar simpleToolbar;

    /**
     * SpCache key for the latest server order id.
     */
    public static final String ORDER_SERVICE_TAG = "order_service_tag";

    public static String mStayTime = "";

    private com.android.baselibrary.dialog.CommonDialog googlePayPengDialog;

    private CommonDialog googlePayDialog;

    private static final int GOOGLE_NOT_STEP_UP = -1;

    private int googleStepUp = GOOGLE_NOT_STEP_UP;

    /**
     * Set to true after the user picks chat in the pending dialog. It decides which consume
     * outcome finishes the activity.
     */
    boolean isChat;


    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_google;
    }

    /**
     * Tagged as the OrderConfirm page view. This method builds the back-button toolbar, binds the
     * views and makes this activity the click handler for the pay button and the coupon row.
     */
    @BuriedTrace(category = "page", action = "view", label = "OrderConfirm", scrren = "OrderConfirm")
    @Override
    public void initView() {

        StatusBarUtil.setStatusBarColor(GooglePayActivity.this, R.color.white);

        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);

        mToolBar = new ActionWidget
                .Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, this.getResources().getString(R.string.order_confirm))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acts only when isFastClick returns false. The stay-time close event is
                        // logged before finish.
                        if (!isFastClick()) {
                            userExitTimeBuired();
                            finish();
                        }
                    }
                })
                .create();

        tv_order_type = (TextView) findViewById(R.id.tv_order_type);
        tv_plan = (TextView) findViewById(R.id.tv_plan);
        tv_shop_money = (TextView) findViewById(R.id.tv_shop_money);
        tv_total_amount = (TextView) findViewById(R.id.tv_total_amount);
        rv_method_pay = (RecyclerView) findViewById(R.id.rv_method_pay);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        tv_coupon = (TextView) findViewById(R.id.tv_coupon);
        ll_order_coupon = (RelativeLayout) findViewById(R.id.ll_order_coupon);
        ll_order_coupon.setVisibility(View.GONE);
        rv_method_pay.setLayoutManager(new WrapLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_method_pay.setItemAnimator(new DefaultItemAnimator());


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_method_pay.setLayoutManager(linearLayoutManager);
        setClickListener(tv_pay, this);
        setClickListener(ll_order_coupon, this);

        LoggerDebug.i(mNeedPadProperty.toString());
    }


    public void exit() {

        finish();
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void initData() {
        // The progress dialog stays up until the pay-mode request answers; every branch of that
        // callback dismisses it.
        DialogUtils.systemProcessBarDialog(this, false);
        getPayMethodData();
        initPayment();

        // buyOrRenew "0" is treated as a new purchase and any other value as a renewal, the same
        // rule isBuy uses.
        if ("0".equals(AppConstant.buyOrRenew)) {
            tv_order_type.setText(this.getResources().getString(R.string.new_cloud_phone));
        } else {
            tv_order_type.setText(this.getResources().getString(R.string.renew_cloud_phone));
        }

        if (addToPayPackages != null) {
            tv_plan.setText(addToPayPackages.getGoodsName());
            // The price is divided by 100 as a float, so a goods price of 999 shows as US$9.99.
            // Subtotal and total are the same because no coupon amount is applied here.
            tv_shop_money.setText("US$" + (addToPayPackages.getGoodsPrice() / 100.0f));
            tv_total_amount.setText("US$" + (addToPayPackages.getGoodsPrice() / 100.0f));
        }
        tv_coupon.setText(getResources().getString(R.string.not_use));
        // Pay stays disabled until the pay-mode list arrives with at least one entry.
        tv_pay.setEnabled(false);
        tv_pay.setBackground(getResources().getDrawable(R.drawable.bg_in_gray_out_gray));
        // Billing setup starts last; its outcome arrives in initPayResult.
        initGooglePay();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void preInitPay() {

    }

    public void initPayment() {

    }

    public void initGooglePay() {
        // Each call creates a new manager; postGetOrder calls this again when the manager is null.
        mGooglePayManager = new GooglePayManager();
        mGooglePayManager.setPayResponeListener(this);
        mGooglePayManager.initPay(this, false);
    }

    /**
     * Fetches the available pay modes with only the base parameters. On success the first mode is
     * preselected, pay is enabled, and message 80025 is posted so the handler creates the list
     * adapter. The failure paths show a toast and close the progress dialog without enabling pay.
     */
    public void getPayMethodData() {

        PostRequest request = RxHttpUtils
                .POST("pay/getPayMode.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(new HashMap<String, String>()));
        request.request(new ACallback<String>() {

            @Override
            public void onSuccess(JSONObject resultInfo) {
                RLog.d("getShopsData onSuccess:" + resultInfo);
                DialogUtils.dismiss();
                // Expected response shape: resultInfo.payModeList holds a JSON array that is
                // parsed into PayMethodBean objects.
                JSONObject jsonObject = resultInfo.getJSONObject("resultInfo");
                payMethodList = JSON.parseArray(jsonObject.getString("payModeList"), PayMethodBean.class);
                if (payMethodList != null && payMethodList.size() > 0) {
                    payMethodList.get(0).setChoice(true);
                    choicePayMethod = payMethodList.get(0).getPayModeCode();
                    tv_pay.setEnabled(true);
                    tv_pay.setBackground(getResources().getDrawable(R.drawable.btn_selector));
                }
                if (handler != null) {
                    // The handler only reacts to this what-code, and on it calls setAdapter.
                    handler.sendEmptyMessage(80025);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                RLog.d("getShopsData onErrorCode:" + msg);
                longToast(msg);
                DialogUtils.dismiss();
            }

            @Override
            public void onError(JSONObject errorInfo) {
                RLog.d("getShopsData onErrorCode:" + errorInfo);
                String errorMsg = errorInfo.getString("resultMsg");
                DialogUtils.dismiss();
                longToast(errorMsg);
            }
        });
    }

    /**
     * Binds payMethodList to the RecyclerView. A tap toggles the tapped entry and clears all the
     * others, so at most one mode is chosen. With A chosen and B not, tapping B leaves only B
     * chosen; tapping A again instead leaves none chosen, empties choicePayMethod and greys out
     * pay.
     */
    public void setAdapter() {

        adapter = new PayMethodAdapter(this, payMethodList);
        rv_method_pay.setAdapter(adapter);

        adapter.setmItemClickListener(new PayMethodAdapter.OnItemClickListener() {

            @Override
            public void onItemClickLister(View view, int position) {
                for (int i = 0; i < payMethodList.size(); i++) {
                    if (position == i) {
                        if (payMethodList.get(position).isChoice()) {
                            payMethodList.get(i).setChoice(false);
                        } else {
                            payMethodList.get(i).setChoice(true);
                        }
                    } else {
                        payMethodList.get(i).setChoice(false);
                    }
                }
                // After the loop, the pay button state and choicePayMethod follow the tapped
                // entry's new flag.
                if (payMethodList.get(position).isChoice()) {
                    choicePayMethod = payMethodList.get(position).getPayModeCode();
                    tv_pay.setEnabled(true);
                    tv_pay.setBackground(getResources().getDrawable(R.drawable.btn_selector));
                } else {
                    tv_pay.setEnabled(false);
                    tv_pay.setBackground(getResources().getDrawable(R.drawable.bg_in_gray_out_gray));
                    choicePayMethod = "";
                }
                // A full refresh is needed because any row's choice flag may have changed.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The query result arrives in queryOwnShops, which decides whether to refund a pending
     * purchase or create the order. The progress dialog shown here is closed by the later request
     * callbacks.
     */
    public void checkParchase(String shopId) {
        LoggUtils.i("pay_log", "开始查询未消耗的商品");
        DialogUtils.systemProcessBarDialog(this, false);
        mGooglePayManager.queryPurchase();
    }

    /**
     * Bound to the looper of the thread that builds the activity, so messages and delayed
     * runnables run on the UI thread. onDestroy removes all of them.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 80025) {
                setAdapter();
            }
        }
    };

    /**
     * Billing availability is checked again before an order is created. With a coupon the discount
     * goods id and code are ordered, otherwise the normal ones. When billing is unavailable, the
     * dialog shows the manager's status message and code joined by a colon.
     */
    private void getOrder() {
        if (mGooglePayManager.checkGooglePay()) {
            DialogUtils.systemProcessBarDialog(this, false);
            if (!TextUtils.isEmpty(couponCode)) {
                postGetOrder(addToPayPackages.getDiscountGoodsId(), addToPayPackages.getDiscountGoodsCode(), couponCode);
            } else {
                postGetOrder(addToPayPackages.getGoodsId(), addToPayPackages.getGoodsCode(), "");
            }
        } else {
            String errorMsg = mGooglePayManager.getmPayStatusRespone().getMsg();
            int errorCode = mGooglePayManager.getmPayStatusRespone().getCode();
            googlePayErrorDialog(errorMsg + ":" + errorCode);
        }
    }

    /**
     * Replaces any open error dialog with a new single-button one. If the activity is finishing,
     * or the dialog cannot be built, a pay_fail toast with suffix :001 or :002 is shown instead,
     * so the two cases can be told apart in reports.
     */
    public void googlePayErrorDialog(String errorMsg) {
        if (isFinishing()) {
            longToast(this.getResources().getString(R.string.pay_fail) + ":001");
            return;
        }
        // Dismiss errors are swallowed so that an old dialog cannot stop the new one from being
        // shown.
        if (this.googlePayDialog != null) {
            try {
                googlePayDialog.dismiss();
                googlePayDialog = null;
            } catch (Exception e) {

            }
        }

        try {
            this.googlePayDialog = new CommonDialog.Builder(this)
                    .setContentView(R.layout.dialog_default_single)
                    .setWidth((int) (UIUtils.getScreenWidth(this) * 0.8f))
                    .setText(R.id.tv_content, errorMsg)
                    .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (GooglePayActivity.this.googlePayDialog != null) {
                                GooglePayActivity.this.googlePayDialog.dismiss();
                            }
                        }
                    })
                    .setCancelable(false)
                    .show();
        } catch (Exception e) {
            longToast(this.getResources().getString(R.string.pay_fail) + ":002");
        }

    }

    /**
     * Shown when a purchase is pending. Both buttons send the purchase to the server. The chat
     * button also sets isChat and opens ContactActivity two seconds later, and isChat then keeps
     * consumeAsyncSuccess from finishing the activity.
     */
    public void googlePayPendSuccessDialog(Purchase purchase, String orderId) {

        if (this.googlePayPengDialog != null) {
            try {
                googlePayPengDialog.dismiss();
            } catch (Throwable throwable) {

            }
        }
        this.googlePayPengDialog = new com.android.baselibrary.dialog.CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_google_pay_pend)
                .setWidth((int) (UIUtils.getScreenWidth(this) * 0.8f))
                .setOnClick(R.id.tv_chat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (GooglePayActivity.this.googlePayPengDialog != null) {
                            GooglePayActivity.this.googlePayPengDialog.dismiss();
                        }
                        isChat = true;
                        callbackService(purchase, "inapp", orderId);
                        // Posted on the activity handler, so onDestroy cancels the contact screen
                        // if the activity goes away within the two seconds.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(ContactActivity.getStartIntent(GooglePayActivity.this));
                            }
                        }, 2000);

                    }
                })
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isChat = false;
                        if (GooglePayActivity.this.googlePayPengDialog != null) {
                            GooglePayActivity.this.googlePayPengDialog.dismiss();
                        }
                        callbackService(purchase, "inapp", orderId);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * True for a new purchase (buyOrRenew "0") and false for a renewal. It picks the buy or renew
     * name in every event and report.
     */
    public boolean isBuy() {
        if ("0".equals(AppConstant.buyOrRenew)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Creates the server order for the given goods id, with the pay mode fixed to GOOGLE_PAY. On
     * success, the returned id is stored in mOrderId and SpCache, and the manager then launches
     * Play billing with the goods code, type, user id and order id. Billing results come back
     * through paySuccessed, cancelPay, payError or queryShopResult.
     */
    private void postGetOrder(String shopId, String shopCode, String couponCode) {
        // The order-creation attempt is reported before the request; createOrderFormService
        // reports its outcome.
        PayLogReportManmager.createOrder(isBuy(), addToPayPackages.getGoodsCode(), AppConstant.mPadCode);
        requestParamsII = new HashMap<>();
        requestParamsII.put("goodsId", shopId);
        requestParamsII.put("payModeCode", "GOOGLE_PAY");
        requestParamsII.put("orderBizType", AppConstant.buyOrRenew);
        requestParamsII.put("couponCode", couponCode);
        requestParamsII.put("padCode", AppConstant.mPadCode);
        requestParamsII.put("classifyValue",mPadGrade);

        String goodsOptionsTypeValueJson = GsonUtil.gson().toJson(mNeedPadProperty);

        // The options JSON is added only for new purchases, never for renewals.
        if ("0".equals(AppConstant.buyOrRenew) && !StringUtil.isEmpty(goodsOptionsTypeValueJson)){
            requestParamsII.put("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson);
        }

        PostRequest request = RxHttpUtils
                .POST("order/buy.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(requestParamsII));
        request.request(new ACallback<String>() {

            @Override
            public void onSuccess(JSONObject resultInfo) {
                DialogUtils.dismiss();
                createOrderSuccessBuired();

                // In this response resultInfo is a plain string holding the new order id.
                mOrderId = resultInfo.getString("resultInfo");
                LoggerDebug.i(TAG, "创建的订单：" + mOrderId);
                PayLogReportManmager.createOrderFormService(true, isBuy(), addToPayPackages.getGoodsCode(), mOrderId, AppConstant.mPadCode, "");
                // Stored under ORDER_SERVICE_TAG; paySuccessed reads the id back from SpCache, not
                // from mOrderId.
                SpCache.getInstance(getApplicationContext()).put(ORDER_SERVICE_TAG, mOrderId);
                try {
                    if (mGooglePayManager != null) {
                        mGooglePayManager.queryShopBuy(GooglePayActivity.this, addToPayPackages.getGoodsCode(), addToPayPackages.getType(),
                                UserCacheManager.getInstance().getUserId(), mOrderId);
                    } else {
                        // On this path billing is only set up again and no purchase is launched.
                        initGooglePay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    longToast(GooglePayActivity.this.getResources().getString(R.string.pay_process_call_fail));
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                createOrderFailBuired(errorCode, msg);
                DialogUtils.dismiss();
                longToast(msg);
                // mOrderId still holds the previous order's id here, or null if no order has been
                // created yet.
                PayLogReportManmager.createOrderFormService(false, isBuy(), addToPayPackages.getGoodsCode(), mOrderId, AppConstant.mPadCode, String.valueOf(errorCode));
            }

            @Override
            public void onError(JSONObject errorInfo) {
                DialogUtils.dismiss();
                String errorMsg = errorInfo.getString("resultMsg");
                // If resultCode is missing or not numeric, the failure event is skipped, but the
                // toast and the report below still run.
                try {
                    int errorCode = errorInfo.getInteger("resultCode");
                    createOrderFailBuired(errorCode, errorMsg);
                } catch (Throwable throwable) {

                }
                longToast(errorMsg);
                PayLogReportManmager.createOrderFormService(false, isBuy(), addToPayPackages.getGoodsCode(), mOrderId, AppConstant.mPadCode, errorInfo.getString("resultCode"));
            }
        });
    }

    private void callbackService(Purchase purchase, String type, String orderId) {
        PayLogReportManmager.callbackServiceResult(isBuy(), purchase.getSku(), orderId, purchase.getOrderId(), AppConstant.mPadCode, 6001, "");
        DialogUtils.systemProcessBarDialog(this, false);
        LoggerDebug.i(TAG, "携带的用户ID：" + purchase.getAccountIdentifiers().getObfuscatedAccountId());
        LoggerDebug.i(TAG, "携带的用户订单ID：" + purchase.getAccountIdentifiers().getObfuscatedProfileId());
        Map<String, String> requestParamsII = new HashMap<>();
        // The SKU, Play order id, package name and purchase token identify the purchase for the
        // server.
        requestParamsII.put("subscriptionId", purchase.getSku());
        requestParamsII.put("outOrderId", purchase.getOrderId());
        requestParamsII.put("packageName", getPackageName());
        requestParamsII.put("orderId", purchase.getAccountIdentifiers().getObfuscatedProfileId());
        requestParamsII.put("type", type);
        requestParamsII.put("token", purchase.getPurchaseToken());

        String goodsOptionsTypeValueJson = GsonUtil.gson().toJson(mNeedPadProperty);

        if ("0".equals(AppConstant.buyOrRenew) && !StringUtil.isEmpty(goodsOptionsTypeValueJson)){
            requestParamsII.put("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson);
        }

        PostRequest request = RxHttpUtils
                .POST("osfingerpay/pay/syntony.json?")
                .baseUrl(BrivitorApi.BaseOsfingerPay)
                .addParams(BrivitorApi.baseParamII(requestParamsII))
                .connectTimeOut(12);
        request.request(new ACallback<String>() {

            @Override
            public void onSuccess(JSONObject resultInfo) {
                longToast(GooglePayActivity.this.getResources().getString(R.string.payment_success));
                // Records the pad code that was paid for. If the response carries a padCode, that
                // pad is also saved as the last one shown.
                SpCache.getInstance(GooglePayActivity.this).put("pPadCode", AppConstant.mPadCode);
                String padCode = "";
                if (resultInfo.containsKey("padCode")) {
                    padCode = resultInfo.getString("padCode");
                    DevicePostionHelper.saveLastShowPad(getApplicationContext(), padCode);
                }
                // Consumption starts only after the server accepts the purchase; its outcome
                // arrives in consumeAsyncSuccess or consumeAsyncFail.
                if (mGooglePayManager != null) {
                    mGooglePayManager.consumeAsync(isBuy(), purchase, orderId, "");
                }
                DialogUtils.dismiss();
                PayLogReportManmager.callbackServiceResult(isBuy(), purchase.getSku(), orderId, purchase.getOrderId(), AppConstant.mPadCode, 6000, "");
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // On this failure path the purchase is not consumed, so it remains owned in Play.
                longToast(msg);
                DialogUtils.dismiss();

                PayLogReportManmager.callbackServiceResult(isBuy(), purchase.getSku(), orderId, purchase.getOrderId(), AppConstant.mPadCode, 6002, String.valueOf(errorCode));
            }

            @Override
            public void onError(JSONObject errorInfo) {

                RLog.d("getShopsData onErrorCode:" + errorInfo);
                final int errorCode = errorInfo.getInteger("resultCode");

                RLog.d(TAG, "Purchase successful.");

                // Server codes 3001, 3002, 3004 and 3005 are handled like a success: they are
                // reported as 6000 and the purchase is consumed. Code 3003 shows the server
                // message in a dialog, and any other code shows it in a toast; both are reported
                // as 6002 and leave the purchase unconsumed.
                switch (errorCode) {
                    case 3001:
                    case 3002:
                    case 3004:
                    case 3005:
                        PayLogReportManmager.callbackServiceResult(isBuy(), purchase.getSku(), orderId, purchase.getOrderId(), AppConstant.mPadCode, 6000, String.valueOf(errorCode));
                        if (mGooglePayManager != null) {
                            mGooglePayManager.consumeAsync(isBuy(), purchase, orderId, "");
                        }
                        break;
                    case 3003:
                        googlePayErrorDialog(errorInfo.getString("resultMsg"));
                        LoggUtils.i("pay_log", "保存的订单联系：");
                        PayLogReportManmager.callbackServiceResult(isBuy(), purchase.getSku(), orderId, purchase.getOrderId(), AppConstant.mPadCode, 6002, String.valueOf(errorCode));
                        break;
                    default:
                        longToast(errorInfo.getString("resultMsg"));
                        LoggUtils.i("pay_log", "保存的订单联系：" + purchase.getOrderId() + "     " + orderId);
                        PayLogReportManmager.callbackServiceResult(isBuy(), purchase.getSku(), orderId, purchase.getOrderId(), AppConstant.mPadCode, 6002, String.valueOf(errorCode));
                        break;
                }
                // Dismissed after every branch of the switch.
                DialogUtils.dismiss();
            }
        });
    }


    /**
     * 创建确认弹出框
     */
    private void showPayFailDialog() {

        if (isFinishing()) {
            return;
        }
        // Cancel closes the dialog. Confirm opens the web plan page through an ACTION_VIEW intent
        // whose query carries the session, user id, orderBizType, server node and client version;
        // the pad code is added only for renewals (buyOrRenew "1").
        RDialog mTailoredScreenDialog = new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_pay_faild)
                .setScreenWidthAspect(this, 0.8f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_confirm)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder holder, View v, RDialog dialog) {
                        switch (v.getId()) {
                            case R.id.tv_cancel:
                                //取消弹出框
                                dialog.dismiss();
                                break;
                            case R.id.tv_confirm:
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                // The node is us when isLosIdc returns true, and tw otherwise.
                                String nodeStr = IdcManager.getInstance().isLosIdc() ?
                                        "us" : "tw";
                                if ("1".equals(AppConstant.buyOrRenew)) {
                                    intent.setData(Uri.parse("https://shop.example/plan.htm" + "?from=android&session=" + UserCacheManager.getInstance().getSessionId() + "&uid=" + UserCacheManager.getInstance().getUserId() + "&orderBizType=1&padCode=" + AppConstant.mPadCode + "&serverNode=" + nodeStr + "&clientVersion=" + DeviceUtils.OSVersionCode()));
                                } else {
                                    intent.setData(Uri.parse("https://shop.example/plan.htm" + "?from=android&session=" + UserCacheManager.getInstance().getSessionId() + "&uid=" + UserCacheManager.getInstance().getUserId() + "&orderBizType=0&serverNode=" + nodeStr + "&clientVersion=" + DeviceUtils.OSVersionCode()));
                                }
                                // When no app can handle the view intent, startActivity throws,
                                // and the no_web toast is shown instead.
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    longToast(GooglePayActivity.this.getResources().getString(R.string.no_web));
                                }
                                //确定弹出框
                                break;
                        }
                    }
                })
                .create();
        mTailoredScreenDialog.show();
    }

    /**
     * 内购初始化结果回调
     */
    @Override
    public void initPayResult(int code, String msg) {
        // Code 0 means billing setup succeeded. The load event is logged, and
        // GoogleComsumeSilentHelper checks for unconsumed purchases. Otherwise the failure is
        // logged and a dialog shows the manager's status message, with the code appended only when
        // an item is set.
        if (code == 0) {
            payLibLoadSuccess();
            GoogleComsumeSilentHelper.checkUnConsumeAsy(this);
            if (addToPayPackages != null) {
                PayLogReportManmager.reportInitPayResult(true, isBuy(), addToPayPackages.getGoodsCode(), "");
            }
        } else {
            payLibLoadFail();
            if (addToPayPackages != null) {
                String errorMsg = mGooglePayManager.getmPayStatusRespone().getMsg() + ":" + mGooglePayManager.getmPayStatusRespone().getCode();
                PayLogReportManmager.reportInitPayResult(false, isBuy(), addToPayPackages.getGoodsCode(), String.valueOf(mGooglePayManager.getmPayStatusRespone().getCode()));
                googlePayErrorDialog(errorMsg);
            } else {
                googlePayErrorDialog(mGooglePayManager.getmPayStatusRespone().getMsg());
            }
        }
    }

    @Override
    public void queryOwnShopsHistory(List<PurchaseHistoryRecord> purchaseHistoryRecordList) {

    }

    /**
     * 断开连接
     */
    @Override
    public void payServiceDisconnect() {
        // Logged as a pay failure with code 100, followed by the manager's last status as
        // message:code.
        payFailBuired(100, "pay disconnect");
        googlePayErrorDialog(mGooglePayManager.getmPayStatusRespone().getMsg() + ":" + mGooglePayManager.getmPayStatusRespone().getCode());
    }

    /**
     * 支付失败
     */
    @Override
    public void payFail(int code, String msg) {
        // The dialog shows the generic pay_process_call_fail text plus the code; the billing
        // message is only logged.
        googlePayErrorDialog(this.getResources().getString(R.string.pay_process_call_fail) + ":" + code);
        payFailBuired(code, msg);
    }

    /**
     * 支付成功
     */
    @Override
    public void paySuccessed(List<Purchase> purchases) {
        // The pay_success event is logged before the list is checked, so a null list logs success
        // and then shows the fail dialog.
        paySuccessBuired();
        if (purchases == null) {
            showPayFailDialog();
            return;
        }

        // The server order id saved by postGetOrder, or empty if none was saved.
        String orderId = SpCache.getInstance(getApplicationContext()).get(ORDER_SERVICE_TAG, "");

        for (int j = 0; j < purchases.size(); j++) {
            Purchase purchase = purchases.get(j);
            String shopId = addToPayPackages.getGoodsCode();
            // Purchases of the item on this screen use the current order id. Purchases of any
            // other SKU are sent with the order id saved earlier under their Play order id.
            if (purchase.getSku().equals(shopId)) {
                PayLogReportManmager.payResult(5000, isBuy(), purchase.getSku(), orderId, purchase.getOrderId(), AppConstant.mPadCode, "");
                LoggUtils.i(TAG, purchase.getOrderId() + "  ****  " + purchase.getPurchaseState() + "   ****   0");
                // A purchase that is neither unspecified nor purchased is split again: pending is
                // saved, sent to the server and shown in the pending dialog, while any other state
                // is sent and followed by the fail dialog. Unspecified and purchased are saved and
                // sent directly.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.UNSPECIFIED_STATE && purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                        LoggUtils.i("pay_log", "保存的订单联系");
                        callbackService(purchase, "inapp", orderId);
                        // Mapping the Play order id to the server order id lets a later callback
                        // for this purchase recover its server order.
                        SpCache.getInstance(this.getApplicationContext()).put(purchase.getOrderId(), orderId);
                        googlePayPendSuccessDialog(purchase, orderId);
                    } else {
                        callbackService(purchase, "inapp", orderId);
                        showPayFailDialog();
                    }
                } else {
                    LoggUtils.i("pay_log", "保存的订单联系");
                    SpCache.getInstance(this.getApplicationContext()).put(purchase.getOrderId(), orderId);
                    callbackService(purchase, "inapp", orderId);
                }
            } else {
                // Empty when no mapping was saved for this Play order id.
                String savedOrderId = SpCache.getInstance(this.getApplicationContext()).get(purchase.getOrderId(), "");
                PayLogReportManmager.payResult(5000, isBuy(), purchase.getSku(), savedOrderId, purchase.getOrderId(), AppConstant.mPadCode, purchase.getDeveloperPayload());
                callbackService(purchase, "inapp", savedOrderId);
            }
        }
    }


    @Override
    public void cancelPay() {
        longToast(getResources().getString(R.string.payment_canceled_by_user));
        payCancelBuired();
        // Report code 5001 marks a cancel; 5000 is used when purchases are delivered and 5002 for
        // billing errors.
        PayLogReportManmager.payResult(5001, isBuy(), addToPayPackages.getGoodsCode(), mOrderId, "", AppConstant.mPadCode, "");
    }

    /**
     * Called when Play says the item is already owned. With billing available, the silent helper
     * checks unconsumed purchases instead of starting an order.
     */
    @Override
    public void shopAleadOwn(String shopId) {
        if (mGooglePayManager == null) {
            return;
        }
        if (mGooglePayManager.checkGooglePay()) {
            GoogleComsumeSilentHelper.checkUnConsumeAsy(this);
        } else {
            googlePayErrorDialog(mGooglePayManager.getmPayStatusRespone().getMsg() + ":" + mGooglePayManager.getmPayStatusRespone().getCode());
        }

    }

    @Override
    public void payError(int code, String msg) {
        payFailBuired(code, msg);
        googlePayErrorDialog(msg + ":" + code);
        PayLogReportManmager.payResult(5002, isBuy(), addToPayPackages.getGoodsCode(), mOrderId, "", AppConstant.mPadCode, "");
    }

    /**
     * Continues the pay tap after queryPurchase. With no purchase list, the order is created at
     * once. A pending purchase of this item goes to orderCancel first, which creates the order
     * itself after a delay. Any other list also creates the order.
     */
    @Override
    public void queryOwnShops(List<Purchase> purchases) {

        LoggUtils.i("pay_log", "特么的，还没有回调成功");
        LoggUtils.i("pay_log", "查询到未消耗商品:");
        if (mGooglePayManager == null) {
            return;
        }

        if (purchases == null) {
            LoggUtils.i("pay_log", "还没有查询到未消耗商品，直接吊起支付:");
            getOrder();
            return;
        }

        /**
         * 若当前订单下存在未消耗的订单，需要先回调服务进行订单取消，然后在进行消耗
         */
        for (Purchase ownPurchase : purchases) {
            // Only the first pending purchase whose SKU matches the goods code is handled.
            // Purchased entries and other SKUs do not block a new order.
            if (ownPurchase.getSku().equals(addToPayPackages.getGoodsCode()) && ownPurchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                LoggUtils.i("pay_log", "查询到未消耗商品, 需要先回调服务进行订单取消");
                orderCancel(ownPurchase);
                return;
            }
        }
        LoggUtils.i("pay_log", "这笔订单商品不存在未消耗商品 中 则直接吊起支付:");
        getOrder();
    }

    /**
     * Asks the server to refund a pending Play purchase, identified by order id, token and SKU. On
     * success the silent helper runs a consume check, and getOrder is called two seconds later. On
     * failure only the progress dialog is closed, so no order is created.
     */
    public void orderCancel(Purchase purchase) {
        Map<String, String> requestParamsII = new HashMap<>();
        requestParamsII.put("outOrderId", purchase.getOrderId());
        requestParamsII.put("packageName", getPackageName());
        requestParamsII.put("token", purchase.getPurchaseToken());
        requestParamsII.put("subscriptionId", purchase.getSku());
        PostRequest request = RxHttpUtils
                .POST("pay/refundOrder.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(requestParamsII))
                .connectTimeOut(12);
        request.request(new ACallback<String>() {

            @Override
            public void onSuccess(JSONObject resultInfo) {

                LoggUtils.i("pay_log", "回调服务取消订单成功，需要再次进行消耗");
                GoogleComsumeSilentHelper.checkUnConsumeAsy(GooglePayActivity.this);
                DialogUtils.dismiss();
                // The two-second runnable sits on the activity handler and is dropped if onDestroy
                // runs first.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        LoggUtils.i("pay_log", "消耗完毕，需要进行吊起支付");
                        getOrder();
                    }
                }, 2000);
            }

            @Override
            public void onFail(int errorCode, String msg) {

                LoggUtils.i("pay_log", "回调服务取消订单失败:" + errorCode + "  " + msg);
                DialogUtils.dismiss();
            }

            @Override
            public void onError(JSONObject errorInfo) {

                LoggUtils.i("pay_log", "回调服务取消订单失败：" + errorInfo);
                DialogUtils.dismiss();
            }
        });
    }

    @Override
    public void consumeAsyncSuccess(Purchase purchase, String orderId, String billingResult) {
        // Report code 7000 marks a consumed purchase. The activity finishes with result 405 unless
        // the user chose chat, in which case it stays open.
        PayLogReportManmager.consumeResult(isBuy(), purchase.getSku(), orderId, purchase.getOrderId(), AppConstant.mPadCode, 7000, "");
        if (!isChat) {
            setResult(405);
            finish();
        }
    }

    @Override
    public void consumeAsyncFail(Purchase purchase, String orderId, int resultCode, String billingResult) {
        // Report code 7002 carries the billing code. The rule is reversed here: only the chat path
        // finishes with 405, and isChat is reset in either case.
        PayLogReportManmager.consumeResult(isBuy(), purchase.getSku(), orderId, purchase.getOrderId(), AppConstant.mPadCode, 7002, String.valueOf(resultCode));
        if (isChat) {
            setResult(405);
            finish();
        }
        isChat = false;
    }

    @Override
    public void queryShopResult(int result, SkuDetails skuDetails) {
        // Reports the SKU lookup: 3000 when result 0 came with details, 3001 when result 0 came
        // without them, and 3002 for any other result code.
        if (result == 0 && skuDetails != null) {
            PayLogReportManmager.matchGoodsResult(isBuy(), skuDetails.getSku(), mOrderId, "", AppConstant.mPadCode, 3000, "");
        } else if (result == 0 && skuDetails == null) {
            PayLogReportManmager.matchGoodsResult(isBuy(), "", mOrderId, "", AppConstant.mPadCode, 3001, String.valueOf(result));
        } else {
            PayLogReportManmager.matchGoodsResult(isBuy(), "", mOrderId, "", AppConstant.mPadCode, 3002, String.valueOf(result));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the handler's pending messages and the delayed contact and reorder runnables.
        // The pending dialog is then dismissed and the billing manager released.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (googlePayPengDialog != null) {
            try {
                googlePayPengDialog.dismiss();
            } catch (Throwable throwable) {

            }
        }

        if (mGooglePayManager != null) {
            mGooglePayManager.destoryPay();
        }
    }


    public void userExitTimeBuired() {
        // The close event carries the stay time returned by getRemaidTime.
        BuiredLogUploadHelper.logEvent("order", "0".equals(AppConstant.buyOrRenew) ? "buy" : "renew", "click_close", "OrderConfirm", getRemaidTime());
    }

    @Override
    protected void onPause() {
        // Any pending dialog is dismissed on pause, so it is gone when the user returns.
        if (googlePayPengDialog != null) {
            try {
                googlePayPengDialog.dismiss();
            } catch (Throwable throwable) {

            }
        }
        super.onPause();
    }

    /**
     * Every Buired helper sends pay method googleplay and a stay time from getRemaidTime under the
     * OrderConfirm screen; the failure helpers add errcode and msg.
     */
    public void payClickBuire() {
        Map<String, String> extra = new HashMap<>();
        extra.put("pay_method", "googleplay");
        extra.put("stay_time", String.valueOf(getRemaidTime()));
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "pay_click", "OrderConfirm", extra);
    }

    @Override
    public void onClick(View view) {
        // Pay tap: when billing is available the flow goes on through checkParchase; otherwise the
        // status message, or googel_error when that is empty, is shown with the code. Nothing
        // happens if no item was passed in.
        switch (view.getId()) {
            case R.id.tv_pay:
                if (!isFastClick()) {
                    payClickBuire();
                    if (addToPayPackages != null) {
                        if (mGooglePayManager.checkGooglePay()) {
                            checkParchase(addToPayPackages.getGoodsCode());
                        } else {
                            String errorMsg = mGooglePayManager.getmPayStatusRespone().getMsg();
                            googlePayErrorDialog((StringUtil.isEmpty(errorMsg) ? this.getResources().getString(R.string.googel_error) : errorMsg) + ":" + mGooglePayManager.getmPayStatusRespone().getCode());
                        }
                    }
                }
                break;

            // Opens CouponActivity without extras after the same repeated-tap check.
            case R.id.ll_order_coupon:
                if (!isFastClick()) {
                    Class CouponClass = null;
                    try {
                        CouponClass = CouponActivity.class;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (CouponClass != null) {
                        Intent intent = new Intent(GooglePayActivity.this, CouponClass);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    public void createOrderFailBuired(int errorCode, String errorMsg) {
        Map<String, String> extra = new HashMap<>();
        extra.put("pay_method", "googleplay");
        extra.put("stay_time", String.valueOf(getRemaidTime()));
        extra.put("errcode", String.valueOf(errorCode));
        extra.put("msg", errorMsg);
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "submit_failed", "OrderConfirm", extra);
    }

    public void createOrderSuccessBuired() {
        Map<String, String> extra = new HashMap<>();
        extra.put("pay_method", "googleplay");
        extra.put("stay_time", String.valueOf(getRemaidTime()));
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "submit_success", "OrderConfirm", extra);
    }

    public void paySuccessBuired() {
        Map<String, String> extra = new HashMap<>();
        extra.put("pay_method", "googleplay");
        extra.put("stay_time", String.valueOf(getRemaidTime()));
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "pay_success", "OrderConfirm", extra);
    }

    public void payFailBuired(int errorCode, String errorMsg) {
        Map<String, String> extra = new HashMap<>();
        extra.put("pay_method", "googleplay");
        extra.put("stay_time", String.valueOf(getRemaidTime()));
        extra.put("errcode", String.valueOf(errorCode));
        extra.put("msg", errorMsg);
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "pay_failed", "OrderConfirm", extra);
    }

    public void payCancelBuired() {
        Map<String, String> extra = new HashMap<>();
        extra.put("pay_method", "googleplay");
        extra.put("stay_time", String.valueOf(getRemaidTime()));
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "pay_cancel", "OrderConfirm", extra);
    }

    /**
     * Both load events are logged from initPayResult, matching the billing setup outcome.
     */
    public void payLibLoadSuccess() {
        Map<String, String> extra = new HashMap<>();
        extra.put("pay_method", "googleplay");
        extra.put("stay_time", String.valueOf(getRemaidTime()));
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "pay_load_success", "OrderConfirm", extra);
    }

    public void payLibLoadFail() {
        Map<String, String> extra = new HashMap<>();
        extra.put("pay_method", "googleplay");
        extra.put("stay_time", String.valueOf(getRemaidTime()));
        BuiredLogUploadHelper.logEvent("order", isBuy() ? "buy" : "renew", "pay_load_failed", "OrderConfirm", extra);
    }
}

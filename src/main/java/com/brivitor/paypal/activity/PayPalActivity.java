/*
 * A checkout screen that pays for a cloud phone order through PayPal. On load it shows the goods
 * name and price, asks a presenter for the payment methods, and sets up the machine room (IDC)
 * picker. Picking a method enables the pay button. Tapping it first creates an order, then fetches
 * a token, then launches PayPal through the PayPalManager singleton. This activity is the listener
 * at each step, and the flow ends when the service callback reports success. The shared
 * mPayRequestInfo gains its orderId and idcCode along the way and is passed to each later step.
 */
package com.brivitor.paypal.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import app.core.ActionWidget;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.pay.adapter.PayMethodAdapters;
import com.brivitor.basepay.bean.IdcBean;
import com.brivitor.basepay.bean.PayMethodBeans;
import com.brivitor.pay.bean.PayRequestInfo;
import com.brivitor.basepay.helper.IdcHelper;
import com.brivitor.pay.interfact.OnPayListener;
import com.brivitor.basepay.presenter.imp.PayMethodPresenterImp;
import com.brivitor.pay.presenter.imp.PayPresenterImp;
import com.brivitor.basepay.view.PayMethodView;
import com.brivitor.pay.view.PayView;
import com.brivitor.basepay.widget.OptionsIdcLayout;
import com.brivitor.basepay.widget.WrapLinearLayoutManager;
import com.brivitor.paypal.R;
import com.brivitor.paypal.manager.PayPalManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/paypal_layer/pay")
public class PayPalActivity extends BaseMVPActivity implements PayView,
        PayMethodView, OnPayListener,
        PayMethodAdapters.OnPaymethodListener,
        View.OnClickListener, IdcHelper.OnIdcOptionListener {

    private ViewGroup mContentLayout;
    private ActionWidget mToolBar;
    @InjectPresenter
    public PayMethodPresenterImp mMethodPresenterImp;
    @InjectPresenter
    public PayPresenterImp payPresenterImp;
    private RecyclerView rv_method_pay;
    private View mCouponLayoutView;
    private PayMethodAdapters mPayMethodAdapters;
    private TextView mPaySubmitTv;
    private String TAG = "PayPal_log";
    /**
     * This list is the adapter's backing data. It starts empty and is filled when paymethodSuccess
     * appends the methods.
     */
    private List<PayMethodBeans.ResultInfoBean.PayModeListBean> payModeListBeans = new ArrayList<>();
    /**
     * initData and loadDataforMvp read this object with no null check, so callers must always pass
     * the "payrequest" extra.
     */
    @Autowired(name = "payrequest")
    public PayRequestInfo mPayRequestInfo;
    @Autowired(name = "token")
    public String mToken;
    private TextView mOrderTypeTv;
    private TextView mPackageNameTv;
    private TextView mShopAmountTv;
    private TextView mTotalAmountTv;
    private OptionsIdcLayout optionsIdcLayout;
    private IdcHelper mIdcHelper = new IdcHelper();

    @Override
    public int getContentLayoutId() {
        return R.layout.paypal_activity_pay_pal;
    }

    @Override
    @BuriedTrace(action = "view",
            category = "page", label = "PayPalPay"
            , scrren = "PayPalPay")
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = (ViewGroup) findViewById(R.id.layout_contents);
        mToolBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.order_confirm))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!isFastClick()) {
                            finish();
                        }
                    }
                })
                .create();
        // The views looked up here are used later by initData, so initView must run before it.
        rv_method_pay = (RecyclerView) findViewById(R.id.rv_method_pay);
        mCouponLayoutView = findViewById(R.id.ll_order_coupon);
        mCouponLayoutView.setVisibility(View.GONE);
        mPaySubmitTv = (TextView) findViewById(R.id.tv_pay);
        // The pay button is wired here but stays disabled until onPaymethod selects a method.
        setClickListener(mPaySubmitTv, this);
        initAdapter();


        // The button starts grey and disabled, so no order can be created before a payment method
        // is chosen.
        mPaySubmitTv.setEnabled(false);
        mPaySubmitTv.setBackground(getResources().getDrawable(R.drawable.bg_in_gray_out_gray));

        mOrderTypeTv = (TextView) findViewById(R.id.tv_order_type);
        mPackageNameTv = (TextView) findViewById(R.id.tv_plan);
        mShopAmountTv = (TextView) findViewById(R.id.tv_shop_money);
        mTotalAmountTv = (TextView) findViewById(R.id.tv_total_amount);

    }

    public void initAdapter() {
        // This manager is replaced two lines later by a plain vertical LinearLayoutManager, so
        // that one is the one in effect.
        rv_method_pay.setLayoutManager(new WrapLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_method_pay.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_method_pay.setLayoutManager(layoutManager);
        mPayMethodAdapters = new PayMethodAdapters(this, payModeListBeans, R.layout.item_paymethod_list, this);
        rv_method_pay.setAdapter(mPayMethodAdapters);
    }

    @Override
    public void initData() {
        mPackageNameTv.setText(mPayRequestInfo.getGoodsName());
        // The price is divided by 100 as a float. For example, 1999 shows as "US$19.99" and 500
        // shows as "US$5.0", because float concatenation keeps one decimal place. The total
        // repeats the same figure because the coupon row is hidden.
        mShopAmountTv.setText("US$" + (mPayRequestInfo.getPrice() / 100f));
        mTotalAmountTv.setText("US$" + (mPayRequestInfo.getPrice() / 100f));
    }

    @Override
    public void loadDataforMvp() {
        optionsIdcLayout = (OptionsIdcLayout) findViewById(R.id.layout_idc);
        mIdcHelper.setIdcLayout(optionsIdcLayout);
        mIdcHelper.setListener(this);
        // The payment methods arrive asynchronously through paymethodSuccess or paymethodFail.
        mMethodPresenterImp.getPayMethodData(this, null);
        // An order type of "0" is treated as a new phone, and any other value as a renewal. Only
        // new orders record a machine room, as onIdcOption does.
        if ("0".equals(mPayRequestInfo.getOrderBizType())) {
            mOrderTypeTv.setText(getResources().getString(R.string.new_cloud_phone));
        } else {
            mOrderTypeTv.setText(getResources().getString(R.string.renew_cloud_phone));
            /**
             * 设置机房列表禁止请求
             */
            optionsIdcLayout.setForceGone(true);
        }

        // For renewals the layout was forced gone above, so this call runs after that flag is set.
        optionsIdcLayout.getIdcs();
    }

    /**
     * 生成订单成功
     *
     * @param orderId
     */
    @Override
    public void onGenerateOrdersSusscee(String orderId) {
        // The order id is stored on the shared request object so the later token and PayPal steps
        // carry it.
        mPayRequestInfo.setOrderId(orderId);
        payPresenterImp.token(this, 0);
    }

    @Override
    public void onGenerateOrdersFail(int ret, String msg) {
        longToast(msg);
    }

    /***
     * 获取token成功
     * @param token
     */
    @Override
    public void getTokenSuccess(String token) {
        longToast(getResources().getString(R.string.basecomp_paypal_waitting));
        // This activity is passed as the listener, so PayPal's outcome comes back through
        // onPayProcess, onPayCancel, onPayFail or onPayLaunchFail.
        PayPalManager.getInstance().lanuchPayPal(this, this, token, mPayRequestInfo, this);
    }

    /**
     * 获取token失败
     *
     * @param retcode
     * @param retmsg
     */
    @Override
    public void getTokenFail(int retcode, String retmsg) {
        longToast(retmsg);
    }

    @Override
    public void callbackServiceSuccess() {
        longToast(getResources().getString(R.string.payment_success));
        // Result code 405 tells the caller that payment succeeded before this screen closes.
        setResult(405);
        finish();
    }

    @Override
    public void callbackServiceFail(int retcode, String retmsg) {
        longToast(retmsg);
    }

    @Override
    public void onPaySuccess() {
    }

    @Override
    public void onPayCancel() {
        longToast(getResources().getString(R.string.payment_canceled_by_user));
    }

    @Override
    public void onPayProcess(PayRequestInfo process) {
        // The request object returned by PayPal is forwarded to the transaction service, whose
        // result arrives in callbackServiceSuccess or callbackServiceFail.
        payPresenterImp.paypalTransactionService(this, process);
    }

    @Override
    public void onPayFail(int retcode, String retmsg) {
        longToast(getResources().getString(R.string.pay_fail) + ":" + retmsg);
    }

    @Override
    public void onPayLaunchFail(int retcode, String retmsg) {
        longToast(getResources().getString(R.string.pay_process_call_fail) + ":" + retmsg);
    }

    @Override
    public void paymethodSuccess(List datas) {
        LoggerDebug.i("获取的支付方式：" + datas.toString());
        // New methods are appended to the adapter's list, the same one that onPaymethod later
        // iterates.
        mPayMethodAdapters.addData(datas);
    }

    @Override
    public void paymethodFail(int retcode, String retmsg) {
        longToast(retmsg);
    }

    @Override
    public void onPaymethod(int position, PayMethodBeans.ResultInfoBean.PayModeListBean payMethod) {
        // At most one method stays chosen. The tapped one is toggled and every other one is
        // cleared. For example, tapping item 1 twice selects it and then deselects it, which
        // disables the button again.
        for (int i = 0; i < mPayMethodAdapters.getDatas().size(); i++) {
            PayMethodBeans.ResultInfoBean.PayModeListBean payModeListBean = (PayMethodBeans.ResultInfoBean.PayModeListBean) mPayMethodAdapters.getDatas().get(i);
            if (position == i) {
                if (payMethod.isChoice()) {
                    payMethod.setChoice(false);
                } else {
                    payMethod.setChoice(true);
                }
            } else {
                payModeListBean.setChoice(false);
            }
        }
        // The button's state follows the tapped item alone, which is valid because the loop has
        // cleared all the others.
        if (payMethod.isChoice()) {

            mPaySubmitTv.setEnabled(true);
            mPaySubmitTv.setBackground(getResources().getDrawable(R.drawable.btn_selector));
        } else {
            mPaySubmitTv.setEnabled(false);
            mPaySubmitTv.setBackground(getResources().getDrawable(R.drawable.bg_in_gray_out_gray));
        }
        mPayMethodAdapters.notifyDataSetChanged();
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {

                }
                break;
                case 1: {

                }
                break;

                default:
                    break;
            }

        }
    };

    @Override
    public void onClick(View v) {
        // An order is created only when isFastClick returns false; generateOrders replies through
        // onGenerateOrdersSusscee or onGenerateOrdersFail.
        if (v.getId() == R.id.tv_pay && !isFastClick()) {
            payPresenterImp.generateOrders(this, mPayRequestInfo);
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onIdcOption(IdcBean.ResultInfoBean idcBean) {

        // The chosen machine room is stored only for new orders; renewals ignore the selection.
        if ("0".equals(mPayRequestInfo.getOrderBizType())) {
            mPayRequestInfo.setIdcCode(idcBean.getIdcCode());
        }
    }

    @Override
    public void onRequestFail(int retcode, String retmsg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The shared PayPalManager is released together with this screen, after the base class has
        // finished its own teardown.
        PayPalManager.getInstance().destory();
    }
}

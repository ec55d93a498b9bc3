/*
 * Runs the redeem-code screen. The user types a 12-character code. When payWay is 33 (the buy
 * flow), the code fetches selectable device properties and checks stock. For any other payWay (the
 * renew flow), a target device is picked from a dropdown list instead. The handler is given to the
 * device and property presenters, and it does three jobs: message 17 filters the device list,
 * message 18 binds property groups, and message 274 runs an inventory check after
 * collectCheckedProperties has taken a snapshot of the selections on a worker thread. That
 * snapshot is kept in propertyAssist and checkedProperties, which submitRedeemCode and
 * updateExchangeButton read later. Both success callbacks cache the chosen pad code, post a
 * device-list refresh and finish with result 405.
 */
package com.brivitor.global.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BasePageArgMVPActivity;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.mvp.InjectPresenter;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.presenter.imp.PadDataPresenterImp;
import com.brivitor.device.view.PadDataView;
import com.brivitor.deviceapi.bean.UpdateNewPadPropertyBean;
import com.brivitor.global.R;
import com.brivitor.global.dialog.RedeemRegionLimitDialog;
import com.brivitor.global.view.PadIIView;
import com.brivitor.mall.bean.NewPadProperty;
import com.brivitor.mall.bean.PadFreeConfigBean;
import com.brivitor.mall.bean.PadPropertyAssistBean;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.presenter.imp.PadFreePresenterImp;
import com.brivitor.mall.presenter.imp.PadPropertyPresenterImp;
import com.brivitor.mall.view.PadFreeView;
import com.brivitor.mall.view.PadPropertyView;
import com.brivitor.mall.widget.PadGroupPropertyLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.ActivityStackManager;
import app.core.ActionWidget;
import app.core.AllCapsTransformation;
import app.core.ActivationPresenter;
import app.core.AnchoredPopupWindow;
import app.core.AppConfig2;
import app.core.AppLogger;
import app.core.CommonDialog;
import app.core.CountdownTimer;
import app.core.FeatureSwitch;
import app.core.GsonProvider;
import app.core.GuideView;
import app.core.IdcCodeSorter;
import app.core.KeyboardUtils;
import app.core.LiveDataBus;
import app.core.LoginDialogHelper;
import app.core.PadAdapter;
import app.core.PadAdsManager;
import app.core.PadGroupPropertyAdapter;
import app.core.PadStatusUtil;
import app.core.PayPresenter2;
import app.core.PayPriceCalculator;
import app.core.RedeemCodeRomIdcHelper;
import app.core.ScreenUtils;
import app.core.StatusBarUtils;
import app.core.StringUtils;
import app.core.WebJumpManager;

import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.widget.SpaceEditText;

/**
 * The companion router injector fills payWay and goodsOptionsMap from the launching intent's
 * extras.
 */
@Route(path = "/app_layer/redeem_pad")
public class RedeemActivity extends BasePageArgMVPActivity implements AnchoredPopupWindow.Listener, PopupWindow.OnDismissListener,
        PadAdapter.OnPadClickListener, SpaceEditText.TextChangeListener, GuideView, CountdownTimer.CountdownListener, PadIIView,
        View.OnClickListener, PadPropertyView, PadFreeView, PadDataView {

    /**
     * Created and started in initView. submitRedeemCode sends every code through it, and
     * onPayError starts it again after a failed payment.
     */
    public PayPresenter2 redeemPresenter;

    /**
     * 要兑换的设备
     */
    public PadEntity selectedPad;
    /**
     * 所选择的设备PadCode
     */
    public String selectedPadCode = "";
    /**
     * 要兑换的设备列表数据
     */
    public List padList = new ArrayList();
    /**
     * 要兑换的设备列表adapet
     */
    public PadAdapter padListAdapter;
    /**
     * 要兑换的设备列表弹窗
     */
    public AnchoredPopupWindow padListPopup;
    /**
     * 要兑换的设备列表的 layoutManager
     */
    public LinearLayoutManager padListLayoutManager;
    /**
     * 要兑换的设备列表recyclerView
     */
    public RecyclerView padListRecyclerView;
    /**
     * 输入的兑换码（去掉分隔符并转大写）
     */
    public String pendingCode;
    /**
     * 已选中的机型属性
     */
    public Map checkedProperties = new HashMap();
    /**
     * 当前的属性选择情况
     */
    public PadPropertyAssistBean propertyAssist;
    /**
     * Layout manager, list and adapter for the property groups, all built together in
     * initPropertyList. textChange empties them whenever the code is incomplete or has just been
     * completed.
     */
    public LinearLayoutManager propertyLayoutManager;
    public RecyclerView propertyRecyclerView;
    public PadGroupPropertyAdapter propertyAdapter;
    /**
     * 所选设备显示框
     */
    public TextView selectedDeviceView;
    /**
     * 兑换码输入框
     */
    public SpaceEditText codeEditText;
    public ActionWidget titleBar;
    public TextView titleView;
    /**
     * Comes from the pay_way intent extra. 33 selects the buy flow, which hides the device
     * selector, loads property groups and checks inventory. Any other value selects the renew
     * flow, which needs a chosen device.
     */
    public int payWay;
    /**
     * Parsed by the injector from the goodsOptionsTypeValueJson extra into a string-to-string map.
     */
    public Map goodsOptionsMap;
    /**
     * Holds what the feature-switch check returns in loadDataforMvp. While it is true, the
     * ordinary login prompt there is skipped. The onLoginRequired callback sets it back to false
     * when it shows the prompt itself.
     */
    public boolean loginPending;
    /**
     * 兑换按钮
     */
    public TextView exchangeButton;
    /**
     * 内容布局
     */
    public ViewGroup contentLayout;
    /**
     * Computed once when the activity is constructed and sent with every property request made by
     * requestPadProperty.
     */
    public final String deviceId = IdcCodeSorter.INSTANCE.getSortedIdcCodes();
    /**
     * 价格格式转换类
     */
    public PayPriceCalculator priceFormatter = new PayPriceCalculator();
    /**
     * Presenters marked for injection. padDataPresenterImp loads the user's devices, and
     * mPadPropertyPresenterImp fetches code-specific properties and runs inventory checks.
     */
    @InjectPresenter
    public PadDataPresenterImp padDataPresenterImp;
    @InjectPresenter
    public PadPropertyPresenterImp mPadPropertyPresenterImp;
    @InjectPresenter
    public PadFreePresenterImp mPadFreePresenterImp;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_redeem;
    }

    /**
     * 处理设备列表与属性检查的消息
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is created in a field initializer, so it is bound to the looper of the
            // thread that builds the activity. This is why collectCheckedProperties posts its
            // snapshot task here and hands the result over as message 274.
            switch (msg.what) {
                //获取到设备列表
                case 17:
                    // A null list is treated as empty, so the dropdown ends up with no entries
                    // instead of failing.
                    List<? extends PadEntity> padEntityList = (List<PadEntity>) msg.obj;
                    if (padEntityList == null) {
                        padEntityList = new ArrayList<PadEntity>();
                    }
                    // The list is rebuilt from scratch on every message. Null entries and entries
                    // with an empty pad code are dropped along with the grant-status "2" ones.
                    padList.clear();
                    for (int i = 0; i < padEntityList.size(); i++) {
                        PadEntity entity = padEntityList.get(i);
                        if (entity != null) {
                            if (StringUtils.isEmpty(entity.getPadCode())) {
                                continue;
                            }
                            //授权状态为2的设备不加入列表
                            if ("2".equals(entity.getPadGrantStatus())) {
                                continue;
                            }
                            padList.add(entity);
                        }
                    }
                    // The buy flow needs no device, so the selector is hidden. In the renew flow,
                    // a pad code cached by an earlier successful redeem preselects that device and
                    // makes the selector unclickable. Without a cached code found in the list, the
                    // user has to pick a device.
                    if (payWay == 33) {
                        selectedDeviceView.setVisibility(View.GONE);
                        titleView.setText(getResources().getString(R.string.get_hypersapce));
                    } else {
                        titleView.setText(getResources().getString(R.string.renew_cloud_phone));
                        selectedDeviceView.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(AppConfig2.cachedPadCode) && !StringUtils.isEmpty(getSelectedPadName())) {
                            // Returns the cached pad's name, or its code when it has no name. It
                            // returns an empty string when the cached code is not in the filtered
                            // list.
                            String selectedPadName = RedeemActivity.this.getSelectedPadName();
                            selectedDeviceView.setText(selectedPadName);
                            selectedDeviceView.setClickable(false);
                            // submitRedeemCode sends selectedPadCode, so setting it here targets
                            // the cached device even though onPadClick never ran.
                            selectedPadCode = AppConfig2.cachedPadCode;
                            AppLogger.log("兑换码： false 1");
                        } else {
                            selectedDeviceView.setClickable(true);
                            AppLogger.log("兑换码： true");
                        }
                    }
                    break;
                case 18:
                    // Message 18 carries the property groups for the entered code. The button is
                    // disabled whenever any group is flagged as needing a check. Only
                    // checkPadPropertySuccess, through updateExchangeButton, or
                    // getPadPropertySuccess enables it again.
                    PadPropertyAssistBean padPropertyAssistBean = (PadPropertyAssistBean) msg.obj;
                    List<PadPropertyBean.ResultInfoBean> padGroupPropertys = padPropertyAssistBean.getPadGroupPropertys();
                    List<Integer> needCheckPropertyGroupNum = padPropertyAssistBean.getNeedCheckPropertyGroupNum();
                    if (needCheckPropertyGroupNum.size() > 0) {
                        setExchangeEnabled(false);
                    } else {
                        setExchangeEnabled(true);
                    }
                    // Binding ends with a selection snapshot. That posts message 274, so default
                    // selections can start an inventory check without any tap from the user.
                    bindPadProperties(padPropertyAssistBean, padGroupPropertys);
                    break;
                //属性选择情况触发的检查
                case 274:
                    // propertyAssist keeps the latest snapshot. updateExchangeButton and
                    // findCheckedIdcAttribute read it later, so they see selections only as of the
                    // last message 274.
                    propertyAssist = (PadPropertyAssistBean) msg.obj;
                    checkedProperties.clear();
                    checkedProperties.putAll(propertyAssist.getCheckProperty());
                    // The inventory check runs only when at least one option is selected. The map
                    // is sent as JSON keyed by option type, for example with keys idc_code and
                    // rom_version mapped to the chosen attribute values.
                    if (checkedProperties.size() > 0) {
                        LoggerDebug.i("RedeemActivity", "检查库存：" + checkedProperties.toString());
                        // If the checked IDC attribute is virtual, its virtual IDC code and the
                        // type "virtual" are sent; otherwise both are null. The flag argument is
                        // "0" in the buy flow and "1" otherwise.
                        String virtualCode = isVirtualIdcChecked() ? getVirtualIdcCode() : null;
                        String type = virtualCode != null ? "virtual" : null;
                        mPadPropertyPresenterImp.checkPadInventory(RedeemActivity.this, true, GsonProvider.getGson().toJson(checkedProperties), "", pendingCode, payWay == 33 ? "0" : "1", virtualCode, type, null);
                    }
                    break;
                // Message 34 only empties the backing list; the selector and popup are left
                // untouched.
                case 34:
                    padList.clear();
                    break;
                default:
                    break;

            }
        }
    };
    public List propertyGroups = new ArrayList();
    public CommonDialog dialog;
    public Disposable countdownDisposable;
    public String cleanedCode = "";

    @Override
    public void initData() {
        padList.clear();
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = findViewById(R.id.layout_content);
        // The back arrow leaves through exitWithResult, returning the same result code 405 as a
        // successful redeem. Taps that isFastClick reports as rapid repeats are ignored.
        titleBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, this.getResources().getString(R.string.use_grant_code))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            exitWithResult();
                        }
                    }
                })
                .build();
        titleView = (TextView) titleBar.getView().findViewById(R.id.tv_title);
        selectedDeviceView = (TextView) findViewById(R.id.selected_tv_device);
        exchangeButton = (TextView) findViewById(R.id.btn_exchange);
        //兑换码输入框
        codeEditText = findViewById(R.id.et_renewal_code);
        // The text is displayed through the AllCapsTransformation transformation, but every read in
        // this class uses the raw getText() value.
        codeEditText.setTransformationMethod(new AllCapsTransformation(this));
        // Every edit reaches textChange, which acts only once exactly 12 characters remain after
        // dashes are removed.
        codeEditText.setTextChangeListener(this);
        // Started here and again after each payment error in onPayError.
        redeemPresenter = new ActivationPresenter(this);
        redeemPresenter.start();
        // payWay must already be injected at this point, because it picks both the button label
        // and which page-view trace method is called.
        if (payWay == 33) {
            exchangeButton.setText(getResources().getString(R.string.activity_redeem));
            addScreenBuired();
        } else {
            exchangeButton.setText(getResources().getString(R.string.renewal_time));
            renwalScreenBuired();
        }
        setClickListener(selectedDeviceView, this);
        setClickListener(exchangeButton, this);
        // Runs last, after the views are found. textChange and collectCheckedProperties rely on
        // the adapter and layout manager it creates.
        initPropertyList();
    }


    /**
     * 加载
     */
    @Override
    public void loadDataforMvp() {
        if (payWay == 33) {
            exchangeButton.setText(getResources().getString(R.string.activity_redeem));
        } else {
            exchangeButton.setText(getResources().getString(R.string.renewal_time));
        }
        // When checkFeature returns true, the feature switch owns this entry and the ordinary
        // login prompt below is skipped. The callbacks then decide what happens.
        loginPending = false;
        loginPending = FeatureSwitch.getInstance().checkPrivacy(this, new FeatureSwitch.PrivacyListener() {
            @Override
            public void onLinkClick(String title, String url) {
                WebJumpManager.startWebViewWithTitle(RedeemActivity.this, title, url);
            }

            @Override
            public void onAgreeChanged(boolean fromSplash) {
                // Coming from the splash, the login prompt is shown and a successful login loads
                // the device list. Any other login requirement exits the whole app. For union VIP
                // users the prompt carries a fixed UTM argument bean pointing back to this route;
                // otherwise it gets null.
                if (fromSplash) {
                    loginPending = false;
                    LoginDialogHelper.getInstance().showLoginIfNeeded(
                            RedeemActivity.this,
                            getResources().getString(R.string.basecomp_please_login),
                            getResources().getString(R.string.basecomp_on_redeem_unLogin_tip),
                            new LoginDialogHelper.ResultCallback() {
                                @Override
                                public void onResult(boolean success) {
                                    if (success) {
                                        loadPadList();
                                    }
                                }
                            },
                            isUnionVip() ? new PageUtmArgBean("unionvip", "terabox", "redeem", true, false, "/app_layer/redeem_pad") : null);
                } else {
                    ActivityStackManager.getInstance().exitApp();
                }
            }
        });
        // On the ordinary path, loadPadList runs only when the login prompt's result reports
        // success.
        if (!loginPending) {
            LoginDialogHelper.getInstance().showLoginIfNeeded(
                    RedeemActivity.this,
                    getResources().getString(R.string.basecomp_please_login),
                    getResources().getString(R.string.basecomp_on_redeem_unLogin_tip),
                    new LoginDialogHelper.ResultCallback() {
                        @Override
                        public void onResult(boolean success) {
                            if (success) {
                                loadPadList();
                            }
                        }
                    },
                    isUnionVip() ? new PageUtmArgBean("unionvip", "terabox", "redeem", true, false, "/app_layer/redeem_pad") : null);
        }
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onStateChanged(int state) {

    }

    /**
     * These view callbacks stay empty. Device lists are processed in message 17 of the handler,
     * which is passed to getPads.
     */
    @Override
    public void onPadDataSuccess(List padList) {
    }

    @Override
    public void onPadDataFail(int errorCode, String errorMsg) {
    }

    @Override
    public void onRequestFail(int error, String message) {
    }

    public void startLoad() {
    }

    public void endLoad() {
    }

    /**
     * 支付失败
     */
    @Override
    public void onPayError(int code, String msg) {
        // Shows the server message, starts the presenter again and logs a pay_failed event with
        // the error code, the message and the time spent on the page.
        longToast(msg);
        redeemPresenter.start();
        logPayFailed(code, msg);
    }


    /**
     * 更新按钮的状态
     *
     * @param status
     */
    public void setExchangeEnabled(boolean status) {
        // Changes only clickability and background. The countdown in onTick and onFinish signals
        // the disabled state with alpha and button text instead.
        if (status) {
            exchangeButton.setClickable(true);
            exchangeButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_normal_state));
        } else {
            exchangeButton.setClickable(false);
            exchangeButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
        }
    }

    /**
     * Only a non-empty list is bound. The idc_code and rom_version groups are located, and if a
     * type appears twice the later group wins. They are handed to RedeemCodeRomIdcHelper, with an
     * empty list standing in for a missing group, and then added to the adapter.
     */
    public void bindPadProperties(final PadPropertyAssistBean padPropertyAssistBean, List padPropertyBeanList) {
        if (padPropertyBeanList != null && padPropertyBeanList.size() > 0) {
            List<PadPropertyBean.ResultInfoBean.AttributesBean> romAttrs = null;
            List<PadPropertyBean.ResultInfoBean.AttributesBean> idcAttrs = null;
            for (PadPropertyBean.ResultInfoBean bean : (List<PadPropertyBean.ResultInfoBean>) padPropertyBeanList) {
                if ("idc_code".equals(bean.getOptionsType())) {
                    idcAttrs = bean.getAttributes();
                } else if ("rom_version".equals(bean.getOptionsType())) {
                    romAttrs = bean.getAttributes();
                }
            }
            RedeemCodeRomIdcHelper.INSTANCE.syncRomAndIdc(
                    romAttrs == null ? Collections.emptyList() : romAttrs,
                    idcAttrs == null ? Collections.emptyList() : idcAttrs);
            propertyAdapter.addAllData(padPropertyBeanList);
        }
        // Runs even for an empty list, taking a snapshot of whatever the adapter holds at that
        // moment.
        collectCheckedProperties();
    }

    public void exitWithResult() {
        // Resets UTM data, then finishes with result 405, the same code both success callbacks
        // set.
        needResetUTM();
        setResult(405);
        finish();
    }

    /**
     * 提交兑换码
     */
    public void submitRedeemCode() {
        // Dashes are stripped and letters upper-cased, so "abcd-efgh-ijkl" becomes "ABCDEFGHIJKL".
        // That is 12 characters and passes the length check; any other length shows the code tip
        // instead.
        String text = codeEditText.getText().toString();
        String code = text.replace("-", "").toUpperCase();
        // The renew flow requires the selector to show some text. The buy flow skips this check
        // because the selector is hidden there.
        String padCode = selectedDeviceView.getText().toString();
        if (payWay != 33 && StringUtils.isEmpty(padCode)) {
            longToast(getResources().getString(R.string.choice_device));
            return;
        }
        if (!StringUtils.isEmpty(code) && code.length() == 12) {
            String propertyJson = "";
            // Only the buy flow sends the selected options as JSON; renewals send an empty string.
            if (payWay == 33) {
                propertyJson = GsonProvider.getGson().toJson(checkedProperties);
            }
            // Records the last code actually submitted, set only once validation has passed.
            cleanedCode = code;
            String virtualCode = isVirtualIdcChecked() ? getVirtualIdcCode() : null;
            String type = virtualCode != null ? "virtual" : null;
            // The flag is "1" when selectedPadCode is set and "0" otherwise. The pay_click event
            // is logged only after the request has been handed to the presenter.
            redeemPresenter.submitPay(this, selectedPadCode, code, "", 0, StringUtils.isEmpty(selectedPadCode) ? "0" : "1", propertyJson, virtualCode, type);
            logPayClick();
        } else {
            longToast(getResources().getString(R.string.code_tip));
        }
    }

    /**
     * Picks "buy" or "renew" as the action of the analytics events below.
     */
    private boolean isPayBuy() {
        return payWay == 33;
    }

    /**
     * stay_time records the getRemaidTime value at the moment of failure.
     */
    public void logPayFailed(int errorCode, String errorMsg) {
        Map<String, String> map1 = new HashMap<>();
        map1.put("pay_method", "code");
        map1.put("errcode", String.valueOf(errorCode));
        map1.put("msg", errorMsg);
        map1.put("stay_time", String.valueOf(getRemaidTime()));
        BuiredLogUploadHelper.logEvent("order", isPayBuy() ? "buy" : "renew",
                "pay_failed", "RedeemPay", map1);
    }

    public void logPayClick() {
        Map<String, String> map = new HashMap<>();
        map.put("pay_method", "code");
        map.put("stay_time", String.valueOf(getRemaidTime()));
        BuiredLogUploadHelper.logEvent("order", isPayBuy() ? "buy" : "renew",
                "pay_click", "RedeemPay", map);
    }

    /**
     * Sends two events: a plain pay_success, and a coded one for order_buy or order_renew. Both
     * callers pass the redeem code as orderId, so the redeem field holds that code. The price goes
     * through priceFormatter.centsToYuan before it is sent.
     */
    public void logPaySuccess(String orderId, String orderType, String currency, double price) {
        Map<String, String> map1 = new HashMap<>();
        map1.put("pay_method", "code");
        BuiredLogUploadHelper.logEvent("order", isPayBuy() ? "buy" : "renew",
                "pay_success", "RedeemPay", map1);

        Map<String, String> map2 = new HashMap<>();
        map2.put("pay_method", "code");
        map2.put("pay_mode", "code");
        map2.put("stay_time", String.valueOf(getRemaidTime()));
        map2.put("redeem", orderId);
        String formatPrice = priceFormatter.centsToYuan(price);
        BuiredLogUploadHelper.logEventWithEventCode(isPayBuy() ? "order_buy" : "order_renew", "success",
                "pay_success", isPayBuy() ? "RedeemCodeBuy" : "RedeemCodeRenew", map2,
                "RedeemCode", orderType, formatPrice, "", currency, null, 1);
    }

    @Override
    public void onPaySuccess(String redeemCode, String orderType, String currency, double price, String message) {
        longToast(message);
        logPaySuccess(redeemCode, orderType, currency, price);
        if (!StringUtils.isEmpty(selectedPadCode)) {
            AppConfig2.cachedPadCode = selectedPadCode;
        } else {
            AppConfig2.cachedPadCode = "";
        }
        SpCache.getInstance(this).put("pPadCode", AppConfig2.cachedPadCode);
        if (selectedPad != null && PadStatusUtil.isStatusTwo(selectedPad.getPadGrade())) {
            PadAdsManager.getInstance().setEnabled(false);
        }
        needResetUTM();
        // Posts true on key_refresh_device_list so observers of that key can reload devices, then
        // finishes with result 405.
        LiveDataBus.getInstance().with("key_refresh_device_list").postValue(Boolean.TRUE);
        setResult(405);
        finish();
    }

    /**
     * These methods have empty bodies; they exist to carry their BuriedTrace attributes. initView
     * and checkPadPropertyRequestFail call them to mark when each event applies.
     */
    @BuriedTrace(action = "view", category = "page", label = "RedeemCodeBuy", scrren = "RedeemCodeBuy")
    public void addScreenBuired() {

    }

    @BuriedTrace(action = "buy", category = "order", label = "no_phone_toast", scrren = "RedeemPay")
    public void notPadStockBuired() {

    }

    @BuriedTrace(action = "view", category = "page", label = "RedeemCodeRenew", scrren = "RedeemCodeRenew")
    public void renwalScreenBuired() {

    }

    /**
     * 兑换成功
     */
    @Override
    public void onRedeemSuccess(final int code, final String redeemCode, String orderType, String message) {
        longToast(message);
        logPaySuccess(redeemCode, orderType, "USD", 0.0);
        if (!StringUtils.isEmpty(selectedPadCode)) {
            AppConfig2.cachedPadCode = selectedPadCode;
        } else {
            AppConfig2.cachedPadCode = "";
        }
        SpCache.getInstance(this).put("pPadCode", AppConfig2.cachedPadCode);
        if (selectedPad != null && PadStatusUtil.isStatusTwo(selectedPad.getPadGrade())) {
            PadAdsManager.getInstance().setEnabled(false);
        }
        needResetUTM();
        LiveDataBus.getInstance().with("key_refresh_device_list").postValue(Boolean.TRUE);
        setResult(405);
        finish();
    }

    /**
     * 兑换码输入状态接受
     *
     * @param result
     */
    @Override
    public void textChange(String result) {
        // Work starts only at exactly 12 characters after dashes are removed, so "ABCD-EFGH-IJKL"
        // (14 characters with dashes) qualifies. Any other length just empties the property list.
        if (result.replace("-", "").length() == 12) {
            // Old groups are removed before new ones are requested, so properties from an earlier
            // code never show next to the new one.
            propertyLayoutManager.removeAllViews();
            propertyAdapter.clearData();
            propertyAdapter.notifyDataSetChanged();
            KeyboardUtils.hideKeyboard(getCurrentFocus());
            pendingCode = codeEditText.getText().toString().replace("-", "").toUpperCase();
            // Properties are requested only in the buy flow, and rapid repeats reported by
            // isFastClick are skipped; otherwise the list stays empty.
            if (isBuyFlow() && !isFastClick()) {
                requestPadProperty(pendingCode);
            } else {
                propertyAdapter.clearData();
                propertyAdapter.notifyDataSetChanged();
            }
            try {
                // Moves the cursor to the end of the text. Any failure here is only logged and
                // never interrupts typing.
                codeEditText.setSelection(codeEditText.getText().toString().length());
            } catch (Throwable e) {
                LoggerDebug.e("error:" + e);
            }
        } else {
            // For an incomplete code the adapter data is cleared without notifyDataSetChanged.
            // Removing the layout manager's views is what hides the old rows.
            propertyLayoutManager.removeAllViews();
            propertyAdapter.clearData();
        }
    }

    /**
     * 展示机型选择的popview
     */
    public void showPadPopup() {
        // The popup, its adapter and its list are built only on the first call and reused
        // afterwards. The height is fixed at 740 for more than five devices and wraps content
        // otherwise, and that choice is made only at build time.
        if (padListPopup == null) {
            View pview = LayoutInflater.from(this).inflate(R.layout.pad_rv, null);
            padListRecyclerView = (RecyclerView) pview.findViewById(R.id.pad_rv);
            padListAdapter = new PadAdapter(this, padList, this);
            padListLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            padListRecyclerView.setLayoutManager(padListLayoutManager);
            padListRecyclerView.setAdapter(padListAdapter);
            if (padListPopup == null) {
                if (padList.size() > 5) {
                    //设置list的高度为固定值
                    padListPopup = new AnchoredPopupWindow(pview, selectedDeviceView.getWidth(), 740);
                } else {
                    padListPopup = new AnchoredPopupWindow(pview, selectedDeviceView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            // A fully transparent background, together with focusable and outside-touchable, lets
            // a tap outside close the popup. Closing it calls onDismiss.
            padListPopup.setBackgroundDrawable(new ColorDrawable(0x000000));
            padListPopup.setListener(this);
            padListPopup.setFocusable(true);
            padListPopup.setOutsideTouchable(true);
            padListPopup.setOnDismissListener(this);
        }
        // Shown as a dropdown under the selector, offset 20 downward.
        padListPopup.showAsDropDown(selectedDeviceView, 0, 20);
    }

    @Override
    public void onPadClick(int position) {
        if (padListPopup != null) {
            padListPopup.dismiss();
        }
        selectedPad = (PadEntity) padListAdapter.getPadList().get(position);
        String padName = selectedPad.getPadName();
        String padCode = selectedPad.getPadCode();
        // The selector shows the pad name, or the pad code when the name is empty, while
        // selectedPadCode always takes the code.
        if (!StringUtils.isEmpty(padName)) {
            selectedDeviceView.setText(padName);
        } else {
            selectedDeviceView.setText(padCode);
        }
        selectedPadCode = selectedPad.getPadCode();
        String padGrade = selectedPad.getPadGrade();
        String padClassify = selectedPad.getPadClassify();
        // For the left icon, grade "2" always gets the free icon. Otherwise classify "1" and "5"
        // each get their own icon and everything else gets the free icon. The right icon is always
        // the down arrow.
        if ("2".equals(padGrade)) {
            selectedDeviceView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_pad_free), null,
                    getResources().getDrawable(R.drawable.icon_down), null);
        } else if ("1".equals(padClassify)) {
            selectedDeviceView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_pad_vip), null,
                    getResources().getDrawable(R.drawable.icon_down), null);
        } else if ("5".equals(padClassify)) {
            selectedDeviceView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_gvip), null,
                    getResources().getDrawable(R.drawable.icon_down), null);
        } else {
            selectedDeviceView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_pad_free), null,
                    getResources().getDrawable(R.drawable.icon_down), null);
        }
        padListAdapter.selectPad(selectedPad);
        // setKeyboardStatus(true, codeEditText) runs 500 ms later, after the popup has been
        // dismissed above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setKeyboardStatus(true, codeEditText);
            }
        }, 500);
    }

    /**
     * 设备列表弹窗关闭
     */
    @Override
    public void onDismiss() {
        // With a complete 12-character code, setKeyboardStatus(false) runs at once and again 500
        // ms later. Otherwise setKeyboardStatus(true) runs after 500 ms.
        String code = codeEditText.getText().toString().replace("-", "");
        if (code.length() == 12) {
            setKeyboardStatus(false, codeEditText);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setKeyboardStatus(false, codeEditText);
                }
            }, 500);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setKeyboardStatus(true, codeEditText);
                }
            }, 500);
        }

    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onShown() {

    }

    @Override
    public void getPadFail(int code, String errorMsg) {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Shows the code and message joined by a colon, so 404 and "x" would display as "404:x".
        longToast(errorCode + ":" + errorMsg);
    }

    @Override
    public void getPadsSuccess(JSONObject jsonObject, List padPropertyName, List padPropertyBeanList) {
    }

    /**
     * 获取机型属性请求失败
     */
    @Override
    public void getPadPropertyFail(int code, String errorMsg) {
        // Shows the server message and disables the exchange button.
        toastLong(errorMsg);
        setExchangeEnabled(false);
    }

    /**
     * 获取机型属性请求返回属性区域限制
     */
    @Override
    public void getPadPropertyRegionLimit(String tips) {
        // The property request and the redeem request both show this same region-limit dialog with
        // the server's tips.
        RedeemRegionLimitDialog.newInstance(tips).show(this);

    }

    /**
     * 兑换时返回区域限制
     */
    @Override
    public void onRegionLimit(String tips) {
        RedeemRegionLimitDialog.newInstance(tips).show(this);
    }

    /**
     * 恢复兑换按钮文字
     */
    public void onRemainingTimeFail(String msg) {
        if (payWay == 33) {
            exchangeButton.setText(getResources().getString(R.string.activity_redeem));
        } else {
            exchangeButton.setText(getResources().getString(R.string.renewal_time));
        }
    }

    /**
     * 库存检查成功
     */
    @Override
    public void checkPadPropertySuccess(int code, String msg) {
        // A successful inventory check does not enable the button by itself; updateExchangeButton
        // still compares the selection counts.
        updateExchangeButton();
    }

    public void updateExchangeButton() {
        // Enables the button only when the count of option types with a selected value equals the
        // count of groups needing a check. Two required groups with both selected gives 2 == 2 and
        // enables it; one left empty gives 2 vs 1 and disables it. propertyAssist must already be
        // set by message 274.
        List<Integer> propertyGroupNum = propertyAssist.getNeedCheckPropertyGroupNum();
        Map<String, String> checkProperty = propertyAssist.getCheckProperty();
        if (propertyGroupNum.size() == checkProperty.size()) {
            setExchangeEnabled(true);
        } else {
            setExchangeEnabled(false);
        }
    }

    @Override
    public void checkPadPropertyCountSuccess(int code, long count) {

    }

    @Override
    public void checkPadPropertyError(int code, String msg) {
        // Shows the error message and disables the button until a later check or property load
        // succeeds.
        toastLong(msg);
        setExchangeEnabled(false);
    }


    /**
     * 库存检查请求失败
     */
    @Override
    public void checkPadPropertyRequestFail(int code, String errorMsg) {
        // Code 20000011 gets a modal dialog instead of a toast. Codes 2108 and 5 call the no-stock
        // trace method. Any other code logs a failed no_phone_toast event with the code and
        // message.
        if (20000011 == code) {
            showErrorDialog(errorMsg);
        } else {
            longToast(errorMsg);
        }
        setExchangeEnabled(false);
        if (code == 2108 || code == 5) {
            notPadStockBuired();
        } else {
            BuiredLogUploadHelper.logEventFail("order", "buy", "no_phone_toast",
                    "PlanList", code, errorMsg);
        }
    }

    /**
     * 获取机型属性请求成功
     */
    @Override
    public void getPadPropertySuccess(PadPropertyBean padInfo) {
        // Enables the button directly, without the needs-check comparison that
        // updateExchangeButton makes.
        setExchangeEnabled(true);
    }

    @Override
    public void getNewUpdatePropertySuccess(UpdateNewPadPropertyBean newUpdatePropertyBean) {
    }

    @Override
    public void getPadPropertySuccess(NewPadProperty newPadProperty) {

    }

    @Override
    public void getPadFreeViewSuccess(PadFreeConfigBean padFreeConfigBean) {

    }

    @Override
    public void getPadFreeViewFail(int code, String errorMsg) {

    }

    @Override
    public void onClick(View v) {
        // A selector tap opens the device popup only when padList has entries. An exchange tap
        // submits only after the login prompt reports success.
        switch (v.getId()) {
            case R.id.selected_tv_device:
                if (padList.size() != 0) {
                    showPadPopup();
                } else {
                    longToast(getResources().getString(R.string.have_not_device));
                }
                break;
            case R.id.btn_exchange:
                LoginDialogHelper.getInstance().showLoginIfNeeded(
                        RedeemActivity.this,
                        getResources().getString(R.string.basecomp_please_login),
                        getResources().getString(R.string.basecomp_on_redeem_unLogin_tip),
                        new LoginDialogHelper.ResultCallback() {
                            @Override
                            public void onResult(boolean success) {
                                if (success) {
                                    submitRedeemCode();
                                }
                            }
                        },
                        isUnionVip() ? new PageUtmArgBean("unionvip", "terabox", "redeem", true, false, "/app_layer/redeem_pad") : null);
                break;
            default:
                break;
        }

    }

    /**
     * Each call posts a task to the handler that reads the adapter's data, then returns the result
     * as message 274. That message updates the views and starts the inventory request on the
     * handler's thread.
     */
    public final void collectCheckedProperties() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                final PadPropertyAssistBean assistBean = new PadPropertyAssistBean();
                Map checkPropery = new HashMap();
                List<Integer> propertyGroupNum = new ArrayList();
                List<PadPropertyBean.ResultInfoBean> dataList = propertyAdapter.getData();
                PadPropertyBean.ResultInfoBean resultInfoBean;
                List<PadPropertyBean.ResultInfoBean.AttributesBean> attributeBeenList;
                PadPropertyBean.ResultInfoBean.AttributesBean attributesBean;
                // A group's index joins the needs-check list when the group is flagged. Each
                // checked attribute writes optionsType to attributeValue, so if two attributes in
                // one group are checked, the later one in list order wins.
                for (int i = 0; i < dataList.size(); i++) {
                    resultInfoBean = dataList.get(i);
                    if (resultInfoBean.isNeedCheck()) {
                        propertyGroupNum.add(i);
                    }
                    attributeBeenList = resultInfoBean.getAttributes();
                    if (attributeBeenList != null) {
                        for (int j = 0; j < attributeBeenList.size(); j++) {
                            attributesBean = attributeBeenList.get(j);
                            if (attributesBean.isCheck()) {
                                checkPropery.put(resultInfoBean.getOptionsType(), attributesBean.getAttributeValue());
                            }
                        }
                    }
                }
                assistBean.setNeedCheckPropertyGroupNum(propertyGroupNum);
                assistBean.setCheckProperty(checkPropery);
                assistBean.setPadGroupPropertys(dataList);
                Message msg = new Message();
                msg.what = 274;
                msg.obj = assistBean;
                handler.sendMessage(msg);
            }
        });
    }

    public boolean isBuyFlow() {
        return payWay == 33;
    }

    /**
     * 初始化机型属性列表
     */
    public void initPropertyList() {
        // onPingFinished and onAttributeSelected both end by taking a fresh selection snapshot,
        // which leads to message 274.
        propertyAdapter = new PadGroupPropertyAdapter(this, propertyGroups, R.layout.item_pad_group_property, new PadGroupPropertyLayout.OnPropertyChangeListener() {

            @Override
            public void onPingFinished() {
                collectCheckedProperties();
            }

            @Override
            public void onAttributeSelected(int groupPosition, PadPropertyBean.ResultInfoBean resultInfoBean, String targetValue) {
                LoggerDebug.i("RedeemActivity", "选择了属性：" + resultInfoBean.getTitle() + "----" + targetValue);
                // Passes the adapter, its data, the changed group, the new value and the group
                // position to RedeemCodeRomIdcHelper before the snapshot is taken. The returned
                // boolean is not used.
                RedeemCodeRomIdcHelper.INSTANCE.onOptionChanged(
                        propertyAdapter,
                        propertyAdapter.getData(),
                        resultInfoBean,
                        targetValue,
                        groupPosition).booleanValue();
                collectCheckedProperties();
            }

            @Override
            public void onClassifyValueSelected(int classifyPosition, PadPropertyBean.ResultInfoBean resultInfoBean) {

            }
        });
        propertyLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        propertyRecyclerView = (RecyclerView) findViewById(R.id.rv_pad_property_class);
        propertyRecyclerView.setLayoutManager(propertyLayoutManager);
        propertyRecyclerView.setAdapter(propertyAdapter);

    }

    /**
     * 用兑换码获取设备属性
     *
     * @param pendingCode
     */
    public void requestPadProperty(final String pendingCode) {
        LoggerDebug.i("RedeemActivity", "开始请求设备属性");
        // The handler is passed along with the code and deviceId, and message 18 binds the
        // property groups it carries.
        mPadPropertyPresenterImp.getPadPropertyActivationCode(this, pendingCode, deviceId, handler);
    }

    public void loadPadList() {
        // The handler is passed to the device presenter, and message 17 filters and stores the
        // device list it carries.
        padDataPresenterImp.getPads(RedeemActivity.this, 1, 0, handler, true);
    }

    public void showErrorDialog(String tips) {
        // Any earlier dialog is dismissed first, so dialog holds only the newest one. The new
        // dialog is 80% of the screen width and dismisses itself on confirm.
        dismissDialog();
        dialog = new CommonDialog.CommonDialogBuilder(this)
                .setLayout(R.layout.basecomp_dialog_single_default)
                .setWidth((int) (ScreenUtils.getScreenWidth(RedeemActivity.this) * (0.8)))
                .setText(R.id.tv_content, tips)
                .setClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                })
                .build();
    }

    public String getSelectedPadName() {
        // A linear search of padList for AppConfig2.cachedPadCode. equals is called on the cached
        // code, so it must not be null; the handler checks it for emptiness first.
        for (int i = 0; i < padList.size(); i++) {
            PadEntity padEntity = (PadEntity) padList.get(i);
            if (padEntity != null) {
                String padName = padEntity.getPadName();
                String padCode = padEntity.getPadCode();
                if (AppConfig2.cachedPadCode.equals(padCode)) {
                    if (!StringUtils.isEmpty(padName)) {
                        return padName;
                    } else {
                        return padCode;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Both this method and isVirtualIdcChecked read the last snapshot in propertyAssist, not the
     * adapter's live state, so a selection made after the latest message 274 is not seen.
     */
    public final String getVirtualIdcCode() {
        PadPropertyBean.ResultInfoBean.AttributesBean attr = findCheckedIdcAttribute();
        return attr != null ? attr.getVirtualIdcCode() : null;
    }

    public final boolean isVirtualIdcChecked() {
        PadPropertyBean.ResultInfoBean.AttributesBean attr = findCheckedIdcAttribute();
        return attr != null && attr.isVirtualIdc();
    }

    /**
     * Returns null before the first snapshot, when there is no idc_code group, or when nothing in
     * it is checked. Null groups and null attribute lists are skipped, and the first checked
     * attribute found is returned.
     */
    public final PadPropertyBean.ResultInfoBean.AttributesBean findCheckedIdcAttribute() {
        if (propertyAssist == null || propertyAssist.getPadGroupPropertys() == null) {
            return null;
        }
        for (PadPropertyBean.ResultInfoBean group : propertyAssist.getPadGroupPropertys()) {
            if (group == null || !"idc_code".equals(group.getOptionsType())) {
                continue;
            }
            if (group.getAttributes() == null) {
                continue;
            }
            for (PadPropertyBean.ResultInfoBean.AttributesBean attr : group.getAttributes()) {
                if (attr.isCheck()) {
                    return attr;
                }
            }
        }
        return null;
    }

    @Override
    public void onCountdownUpdate(int timerType, int remainingSeconds) {
        // A positive remaining time starts a countdown that reports to onTick and onFinish. Its
        // disposable is kept so onDestroy can cancel it. Zero or less restores the button
        // immediately.
        if (remainingSeconds > 0) {
            countdownDisposable = CountdownTimer.startCountdown(remainingSeconds, this);
        } else {
            exchangeButton.setClickable(true);
            exchangeButton.setAlpha(1);
            if (payWay == 33) {
                exchangeButton.setText(getResources().getString(R.string.activity_redeem));
            } else {
                exchangeButton.setText(getResources().getString(R.string.renewal_time));
            }
        }
    }

    @Override
    public void onTick(Long time) {
        LoggerDebug.i("time_log", "倒计时:" + time);
        // The button is unclickable and half transparent on every tick until onFinish restores it.
        exchangeButton.setClickable(false);
        exchangeButton.setAlpha((float) 0.5);
        // Splits seconds into zero-padded hours, minutes and seconds. For example, 3725 gives 1, 2
        // and 5, shown as 01:02:05. Hours are not capped, so 90000 shows 25:00:00.
        int hour = (int) (time / 60 / 60);
        int minute = (int) (time - hour * 60 * 60) / 60;
        int second = (int) (time - hour * 60 * 60 - minute * 60);
        String hourStr = String.valueOf(hour);
        if (hourStr.length() < 2) {
            hourStr = "0" + hourStr;
        }
        String minuteStr = String.valueOf(minute);
        if (minuteStr.length() < 2) {
            minuteStr = "0" + minuteStr;
        }
        String secondStr = String.valueOf(second);
        if (secondStr.length() < 2) {
            secondStr = "0" + secondStr;
        }
        exchangeButton.setText(hourStr + ":" + minuteStr + ":" + secondStr);
    }

    /**
     * 定时器结束
     */
    @Override
    public void onFinish() {
        // Undoes what onTick set: clickability, full alpha and the flow's normal label.
        exchangeButton.setClickable(true);
        exchangeButton.setAlpha(1);
        if (payWay == 33) {
            exchangeButton.setText(getResources().getString(R.string.activity_redeem));
        } else {
            exchangeButton.setText(getResources().getString(R.string.renewal_time));
        }
    }

    @Override
    public void onCountdownError(String errorMsg) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The error dialog is dismissed on every pause, so it does not remain after the screen is
        // left.
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        // Cancels any running countdown so no more ticks reach the destroyed screen.
        CountdownTimer.cancelCountdown(countdownDisposable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and selector visibility are applied again on every resume. The renew flow always
        // shows the selector again here.
        if (payWay == 33) {
            titleView.setText(getResources().getString(R.string.get_hypersapce));
            selectedDeviceView.setVisibility(View.GONE);
        } else {
            titleView.setText(getResources().getString(R.string.renew_cloud_phone));
            selectedDeviceView.setVisibility(View.VISIBLE);
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            // A failure to dismiss is caught and logged, and dialog keeps its reference
            // afterwards.
            try {
                dialog.dismiss();
            } catch (Throwable e) {
                LoggerDebug.e("error:" + e);
            }
        }
    }
}

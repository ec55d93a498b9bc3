/*
 * Shows the buying-guide page. initView binds the views and click handlers, init attaches a
 * multi-type adapter to a shared row list, and setPayGuidData fills the titles, the user count and
 * that list from the PayGuidBean cached in PadDataManager, then reports page views. Purchase
 * actions go through annotated public methods whose real bodies live in static *_aroundBody
 * methods. Each public method builds a join point and passes a closure to the login-check or
 * main-thread aspect, which runs the body when it proceeds. The actions end in
 * PayJumpManager.startPayWithUtm with tracking arguments, and stayTime measures time on the page
 * between reports.
 */
package com.brivitor.device.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.recycleview.MultiTypeSupport;
import com.android.baselibrary.state.MultipleStateLayout;
import app.core.ActivityStackManager;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.annotation.LoginStatusCheck;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.aspectj.BuiredAspectJ;
import com.brivitor.aop.aspectj.LoginStatusCheckAspectJ;
import com.brivitor.aop.aspectj.MainThreadRunAspectj;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.basepay.bean.RecommendSoftBean;
import app.core.NotifyType;
import com.brivitor.basepay.constant.PayType;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PayGuidAdapter;
import com.brivitor.device.helper.CommuntifyHelper;
import com.brivitor.device.helper.PadGuidMediaAdapterHelper;
import com.brivitor.device.notification.NotificationListener;
import com.brivitor.device.widget.PadListBannerLayout;
import com.brivitor.device.widget.RecycleViewWithCountDown;
import com.brivitor.deviceapi.bean.PayGuidBean;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import app.core.GameSelector;
import app.core.PadDataManager;
import app.core.PayJumpManager;
import app.core.PayPriceCalculator;

/**
 * Fragment for the buying guide that acts as the banner's NotificationListener; every payment
 * action here ends in PayJumpManager.startPayWithUtm with a PageUtmArgBean naming page, element
 * and label.
 */
public class PayGuidFragment extends BaseMVPFragment implements NotificationListener, View.OnClickListener {
    private static final String TAG = "PayGuidFragment";
    // Annotation instances cached for the woven aspect calls
    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;
    private static Annotation ajc$anno$2;
    private static Annotation ajc$anno$3;
    private static Annotation ajc$anno$4;
    private static Annotation ajc$anno$5;
    private static Annotation ajc$anno$6;
    private static Annotation ajc$anno$7;
    private static Annotation ajc$anno$8;
    private static Annotation ajc$anno$9;
    /**
     * Static join point parts, one per advised method, built once in ajc$preClinit from the
     * method's name, parameter types and names; Factory.makeJP combines each with this and the
     * call's arguments at run time.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private LinearLayoutManager layoutManager;
    private RecycleViewWithCountDown payGuidRv;
    private TextView mPayGuidTitle;
    private TextView mPayGuidChildTitle;
    private TextView useringSumTv;
    private PayGuidAdapter payGuidAdapter;
    private View applyBuyLayout;
    /**
     * Rows shown by payGuidAdapter; init hands this same instance to the adapter, so
     * setPayGuidData clears and refills it rather than assigning a new list.
     */
    private List<PayGuidBean.GuidePadClassifyDtoListBean> padClassifyDtoListBeans = new ArrayList<>();
    private PadListBannerLayout mPadListBannerLayout;
    private MultipleStateLayout mMultipleStateLayout;
    private MultipleStateLayout.Builder mMuiltStateBuilder;
    private boolean isGetGamsData = false;
    private TextView gameTv;
    private String gameTitle;
    private List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> gameInfoListBeans;
    private RecyclerView gamesRv;
    /**
     * Its getGameIds result becomes the soft-id string when a plan card is tapped, in
     * jumpBuyGoodsPlanAction_aroundBody6.
     */
    private volatile GameSelector softWareAdapterHelper = new GameSelector();
    /**
     * Start of the current stay-time interval in epoch milliseconds; set in initView, reset when
     * guide data is shown and after each onStayTimeBuired report.
     */
    private long stayTime;
    /**
     * Lays out the guide's media items inside payGuidRv; onResume and onPause forward to it.
     */
    private PadGuidMediaAdapterHelper padGuidMediaAdapterHelper = new PadGuidMediaAdapterHelper();
    private ViewGroup toolbarLayout;

    static {
        // Runs once at class load, so every ajc$tjp_* field is set before any advised method
        // builds its join point.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // The factory records the source file and class; each makeSJP call below pairs the kind
        // method-execution with a signature of modifiers, name, declaring type, parameter types
        // and names, and return type.
        Factory factory = new Factory("PayGuidFragment.java", PayGuidFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onAddAction", "com.brivitor.device.fragment.PayGuidFragment", "", "", "",
                "void"), 182);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onPayGuidShowBuired", "com.brivitor.device.fragment.PayGuidFragment", "",
                "", "", "void"), 256);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onShowFreeTrialBuireBuired",
                "com.brivitor.device.fragment.PayGuidFragment", "", "", "", "void"), 380);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "jumpGoodsPlanAction", "com.brivitor.device.fragment.PayGuidFragment",
                "boolean:java.lang.String", "isFree:gameIds", "", "void"), 387);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "appylFreePadAction", "com.brivitor.device.fragment.PayGuidFragment", "",
                "", "", "void"), 401);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "jumpBuyGoodsPlanAction", "com.brivitor.device.fragment.PayGuidFragment",
                "com.brivitor.deviceapi.bean.PayGuidBean$GuidePadClassifyDtoListBean", "payGuidBean", "", "void"), 410);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onJumGoods", "com.brivitor.device.fragment.PayGuidFragment",
                "com.brivitor.deviceapi.bean.PayGuidBean$GuidePadClassifyDtoListBean:boolean:java.lang.String",
                "payGuidBean:isFree:gameIds", "", "void"), 420);
        ajc$tjp_7 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBuyClickBuired", "com.brivitor.device.fragment.PayGuidFragment", "", "",
                "", "void"), 445);
        ajc$tjp_8 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onShowBuyBuireBuired", "com.brivitor.device.fragment.PayGuidFragment", "",
                "", "", "void"), 458);
        ajc$tjp_9 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onShowBuired", "com.brivitor.device.fragment.PayGuidFragment", "", "", "",
                "void"), 492);
    }

    /**
     * Takes no arguments; all page data comes from PadDataManager in setPayGuidData.
     */
    public static PayGuidFragment newInstance() {
        return new PayGuidFragment();
    }

    @Override
    public void loadDataMVP() {
    }

    @Override
    public int getLayoutID() {
        return R.layout.device_fragemnt_pay_guid_layout;
    }

    @Override
    public void initView() {
        // Starts the first stay-time interval as soon as the view is built.
        stayTime = System.currentTimeMillis();
        LoggerDebug.i(TAG, "加载付费引导页initView");
        payGuidRv = (RecycleViewWithCountDown) findViewById(R.id.pay_guid_rv);
        mPayGuidTitle = (TextView) findViewById(R.id.pay_guid_title);
        mPayGuidChildTitle = (TextView) findViewById(R.id.pay_guid_child_title);
        useringSumTv = (TextView) findViewById(R.id.usering_sum_tv);
        mMultipleStateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        applyBuyLayout = findViewById(R.id.apply_buy_go_to);
        toolbarLayout = (ViewGroup) findViewById(R.id.toolbar_layout);
        findViewById(R.id.new_user_guid_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUserVideoGuid();
            }
        });
        findViewById(R.id.add_pad_imv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button checks login here as well as through onAddAction's own
                // annotation; when logged out it opens the third-party login route with pw_check
                // false and does not call onAddAction.
                if (UserCacheManager.getInstance().isLogin()) {
                    onAddAction();
                } else {
                    ARouter.getInstance()
                            .build("/user_layer/third_logins")
                            .withBoolean("pw_check", false)
                            .navigation(getActivity(), new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    // Called only after navigation reaches the login route,
                                    // passing LoginThirdActivity as the name.
                                    ActivityStackManager.getInstance().finishAllActivitiesUnName("LoginThirdActivity");
                                }
                            });
                }
            }
        });
        applyBuyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserCacheManager.getInstance().isLogin()) {
                    // A null pad selects the bottom-button branch in onJumGoods_aroundBody10, with
                    // auto-select off and an empty game-id string.
                    onJumGoods(null, false, "");
                } else {
                    ARouter.getInstance()
                            .build("/user_layer/third_logins")
                            .withBoolean("pw_check", false)
                            .navigation(getActivity(), new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    ActivityStackManager.getInstance().finishAllActivitiesUnName("LoginThirdActivity");
                                }
                            });
                }
            }
        });
        // Needs the layout already inflated; banner ads load at this point only if the fragment is
        // visible.
        setAdsBanner(findViewById(R.id.layput_lsit_banner));
        // The page stays in the loading state until one of the show methods switches it.
        showLoading();
        // The cast requires toolbarLayout's parent to be a FrameLayout; the top margin equals the
        // status bar height, so the toolbar sits below that bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        toolbarLayout.setLayoutParams(layoutParams);
    }

    /**
     * Body of onAddAction, run only when the login-check advice proceeds: opens the buy flow with
     * auto-select off, empty strings and 0L, tagged as the toolbar-buy button, then reports the
     * toolbar click directly.
     */
    static final void onAddAction_aroundBody0(PayGuidFragment fragment, JoinPoint joinPoint) {
        LoggerDebug.i(TAG, "onAddAction");
        PayJumpManager.startPayWithUtm(fragment.getActivity(),
                new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType(), PayType.BUY.getType(), "", "", "", "", 0l),
                new PageUtmArgBean("buying-guide", "btn", "toolbar-buy", true, false));
        fragment.onAddBuyClickBuired();
    }

    @LoginStatusCheck()
    public void onAddAction() {
        try {
            // Slot 0 is the fragment and slot 1 the join point, the order
            // PayGuidFragment$AjcClosure1.run reads, so the layouts must match.
            Object[] args = {this, Factory.makeJP(ajc$tjp_0, this, this)};
            LoginStatusCheckAspectJ aspect = LoginStatusCheckAspectJ.aspectOf();
            ProceedingJoinPoint joinPoint = new PayGuidFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648);
            // Read by reflection on the first call only; later calls reuse the stored instance.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = PayGuidFragment.class.getDeclaredMethod("onAddAction")
                        .getAnnotation(LoginStatusCheck.class);
                ajc$anno$0 = annotation;
            }
            // The aspect decides whether to proceed; the payment body runs only through the
            // closure, never directly from here.
            aspect.loginCheckAction(joinPoint, (LoginStatusCheck) annotation);
        } catch (Throwable thrown) {
            // Reflection failures and anything the advice throws are rethrown as the same object,
            // not wrapped.
            throw rethrow$(thrown);
        }
    }

    public void goUserVideoGuid() {
        // Opens the tutorial route; no login check applies.
        ARouter.getInstance().build("/user_layer/tutorial_guide").navigation();
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onError(int type, String msg) {

    }

    @Override
    public void onNoticationResult(String msg, int positiin) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {

    }

    public void setPayGuidData(boolean isFirst) {
        // These views are null before initView, so an earlier call does nothing, not even the pop
        // check at the end.
        if (useringSumTv == null || mPayGuidTitle == null || mPayGuidChildTitle == null) {
            return;
        }
        PayGuidBean payGuidBean = PadDataManager.getInstance().getPayGuidBean();
        if (payGuidBean != null) {
            // The use total is divided by 100 as a decimal string, then gets an M suffix inside
            // the basecomp_using_suer_sum format.
            String convertUint = new PayPriceCalculator().divideToString(String.valueOf(payGuidBean.getUseTotalNum()), "100");
            useringSumTv.setText(String.format(getResources().getString(R.string.basecomp_using_suer_sum), convertUint + "M"));
            // A null or empty title or content becomes an empty string.
            mPayGuidTitle.setText(TextUtils.isEmpty(payGuidBean.getTitle()) ? "" : payGuidBean.getTitle());
            mPayGuidChildTitle.setText(TextUtils.isEmpty(payGuidBean.getContent()) ? "" : payGuidBean.getContent());
            // Clearing happens whenever the bean exists, so a null or empty classify list leaves
            // no rows at all, not even the games header.
            padClassifyDtoListBeans.clear();
            if (payGuidBean.getGuidePadClassifyDtoList() != null && payGuidBean.getGuidePadClassifyDtoList().size() > 0) {
                // A synthetic row of type 2 goes first; init's getLayoutId maps type 2 to the
                // games-choose layout, so the game picker heads the list above the plan cards.
                PayGuidBean.GuidePadClassifyDtoListBean padClassifyDtoList = new PayGuidBean.GuidePadClassifyDtoListBean();
                padClassifyDtoList.setType(2);
                padClassifyDtoListBeans.add(padClassifyDtoList);
                padClassifyDtoListBeans.addAll(payGuidBean.getGuidePadClassifyDtoList());
            }
            padGuidMediaAdapterHelper.setMedia(getContext(), payGuidRv, payGuidBean.getItems());
            padGuidMediaAdapterHelper.setOnPayGuidScrollListener(new PadGuidMediaAdapterHelper.OnPayGuidScrollListener() {
                @Override
                public void oSlidePostion(int postion) {
                    LoggerDebug.i("communtify_log", "oSlidePostion:" + postion);
                    // Pops only while the fragment is marked visible to the user and only for
                    // positions 1 and up; position 0 is checked once at the end of setPayGuidData.
                    if (getUserVisibleHint()) {
                        if (postion >= 1) {
                            CommuntifyHelper.getInstance().checkPop(getContext(), postion);
                        }
                    }
                }
            });
            // Each load with a bean reports three show events and restarts the stay-time interval,
            // so time before the data arrived is not in the next report.
            onPayGuidShowBuired();
            onShowBuyBuireBuired();
            onShowBuired();
            stayTime = System.currentTimeMillis();
        }
        // Runs even when no bean is cached.
        CommuntifyHelper.getInstance().checkPop(getContext(), 0);
    }

    @BuriedTrace(action = "view", category = "page", label = "BuyingGuide", scrren = "BuyingGuide")
    public void onPayGuidShowBuired() {
        try {
            // No closure is built: the join point and annotation go straight to buiredReport with
            // no way to proceed, so the report is the whole effect of this method.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = PayGuidFragment.class.getDeclaredMethod("onPayGuidShowBuired")
                        .getAnnotation(BuriedTrace.class);
                ajc$anno$1 = annotation;
            }
            aspect.buiredReport(joinPoint, (BuriedTrace) annotation);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    public void setAdsBanner(View view) {
        // The cast requires the passed view to be a PadListBannerLayout.
        mPadListBannerLayout = (PadListBannerLayout) view;
        mPadListBannerLayout.setNotificationListener(this);
        mPadListBannerLayout.setActivity(getActivity(), this);
        mPadListBannerLayout.setBannerListener(new PadListBannerLayout.OnBannerListener() {
            @Override
            public void onBannerResult(boolean hasBanner) {
            }
        });
        // Ads are fetched only if visible at setup time.
        if (isVisibleToUser()) {
            LoggerDebug.e("topBanner_log", "----getBannerAdsData----4");
            mPadListBannerLayout.getBannerAdsData();
        }
    }

    public void init() {
        // Needs payGuidRv from initView. The adapter gets padClassifyDtoListBeans itself, with the
        // basic plan card as its default layout.
        payGuidAdapter = new PayGuidAdapter(getContext(), padClassifyDtoListBeans, R.layout.res_pay_guid_basic_pad_item, new MultiTypeSupport<PayGuidBean.GuidePadClassifyDtoListBean>() {

            @Override
            public int getLayoutId(PayGuidBean.GuidePadClassifyDtoListBean item, int viewType) {
                // Type 1 rows use the free-pad layout, type 2 the games header, and any other type
                // the basic plan card.
                if (1 == item.getType()) {
                    return R.layout.res_apply_free_pad_item;
                } else if (2 == item.getType()) {
                    return R.layout.basepay_games_choose_layout;
                } else {
                    return R.layout.res_pay_guid_basic_pad_item;
                }
            }
        }, new PayGuidAdapter.OnPayGuidListener() {
            @Override
            public void onPayGuidClick(PayGuidBean.GuidePadClassifyDtoListBean pad) {
                // Goes through jumpBuyGoodsPlanAction, which adds login and main-thread advice
                // before onJumGoods.
                jumpBuyGoodsPlanAction(pad);
            }

            @Override
            public void onAppylFreePad() {
                appylFreePadAction();
            }

            @Override
            public void onGameLayoutFinishInflate(View view) {
                LoggerDebug.i(TAG, "游戏推荐布局加载了");
                // gamesRv and gameTv come from the inflated header and stay null until this
                // callback fires.
                gamesRv = (RecyclerView) view.findViewById(R.id.soft_rv);
                gameTv = (TextView) view.findViewById(R.id.game_choose_title);
                LoggerDebug.i(TAG, "游戏推荐布局加载了：" + gamesRv + "   " + gameTv);
            }
        });
        // Vertical and not reversed.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        payGuidRv.setLayoutManager(layoutManager);
        payGuidRv.setAdapter(payGuidAdapter);
        LoggerDebug.i(TAG, "设置游戏推荐布局加载了");
    }

    public void showLoading() {
        // Each show method does nothing before initView or when the layout is already in the
        // target state, so repeated calls do not redraw the state view.
        if (mMultipleStateLayout != null && !mMultipleStateLayout.isLoadingState()) {
            mMultipleStateLayout.showLoading();
        }
    }

    public void showSuccess() {
        if (mMultipleStateLayout != null && !mMultipleStateLayout.isContentState()) {
            mMultipleStateLayout.showContent();
        }
    }

    public void showNetWork() {

        if (mMultipleStateLayout != null && !mMultipleStateLayout.isNetworkErrorState()) {
            mMultipleStateLayout.showNetworkError();
        }
    }

    public void showEmpty() {
        if (mMultipleStateLayout != null && !mMultipleStateLayout.isEmptyState()) {
            mMultipleStateLayout.showEmpty();
        }
    }

    /**功能描述：免费试用按钮的埋点
     */
    @BuriedTrace(action = "show", category = "buying-guide", label = "free-trial", scrren = "BuyingGuide")
    public void onShowFreeTrialBuireBuired() {
        try {
            // Like the other report methods, passes the join point and cached annotation to
            // buiredReport without building a closure.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
            BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = PayGuidFragment.class.getDeclaredMethod("onShowFreeTrialBuireBuired")
                        .getAnnotation(BuriedTrace.class);
                ajc$anno$2 = annotation;
            }
            aspect.buiredReport(joinPoint, (BuriedTrace) annotation);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Body of jumpGoodsPlanAction: starts a buy with the given auto-select flag and soft id, a
     * fixed classify value "2" and the free-trial label; unlike the other bodies it sends no click
     * report itself.
     */
    static final void jumpGoodsPlanAction_aroundBody2(PayGuidFragment fragment, boolean isAutoSelectFlag, String softId, JoinPoint joinPoint) {
        PayJumpManager.startPayWithUtm(fragment.getActivity(),
                new PayPropertyBean(isAutoSelectFlag, NotifyType.NORMAL_TYPE.getType(), PayType.BUY.getType(), "", "2", "", "", 0l, softId),
                new PageUtmArgBean("buying-guide", "vip-card", "free-trial", true, true));
    }

    @MainThreadRun
    public void jumpGoodsPlanAction(boolean isAutoSelectFlag, String softId) {
        // Slots follow the closure's layout: fragment, boxed flag, soft id, join point;
        // PayGuidFragment$AjcClosure3 unboxes slot 1 back to a boolean.
        Object[] args = new Object[4];
        args[0] = this;
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, Conversions.booleanObject(isAutoSelectFlag), softId);
        MainThreadRunAspectj aspect = MainThreadRunAspectj.aspectOf();
        args[1] = Conversions.booleanObject(isAutoSelectFlag);
        args[2] = softId;
        args[3] = joinPoint;
        // No annotation is read here; the main-thread advice receives only the proceeding join
        // point.
        aspect.mainUIThread(new PayGuidFragment$AjcClosure3(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Body of appylFreePadAction: opens the plan with auto-select on and an empty soft id, then
     * reports stay time and restarts the interval.
     */
    static final void appylFreePadAction_aroundBody4(PayGuidFragment fragment, JoinPoint joinPoint) {
        fragment.jumpGoodsPlanAction(true, "");
        fragment.onStayTimeBuired();
    }

    @BuriedTrace(action = "click", category = "buying-guide", label = "free-trial", scrren = "BuyingGuide")
    @LoginStatusCheck()
    public void appylFreePadAction() {
        try {
            // One join point feeds both aspects; it is made before the login check so the finally
            // block can report with it.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this);
            try {
                LoginStatusCheckAspectJ aspect = LoginStatusCheckAspectJ.aspectOf();
                Object[] args = {this, joinPoint};
                ProceedingJoinPoint proceedingJoinPoint = new PayGuidFragment$AjcClosure5(args).linkClosureAndJoinPoint(69648);
                Annotation annotation = ajc$anno$3;
                if (annotation == null) {
                    annotation = PayGuidFragment.class.getDeclaredMethod("appylFreePadAction")
                            .getAnnotation(LoginStatusCheck.class);
                    ajc$anno$3 = annotation;
                }
                // Login advice runs first; the body runs only if it proceeds.
                aspect.loginCheckAction(proceedingJoinPoint, (LoginStatusCheck) annotation);
            } finally {
                // The finally block makes the free-trial click report run after the login check
                // whether it proceeded, declined or threw.
                BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
                Annotation annotation = ajc$anno$4;
                if (annotation == null) {
                    annotation = PayGuidFragment.class.getDeclaredMethod("appylFreePadAction")
                            .getAnnotation(BuriedTrace.class);
                    ajc$anno$4 = annotation;
                }
                aspect.buiredReport(joinPoint, (BuriedTrace) annotation);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Innermost body of jumpBuyGoodsPlanAction: forwards the tapped pad with auto-select off and
     * softWareAdapterHelper's game ids to onJumGoods, which applies its own login and main-thread
     * advice again.
     */
    static final void jumpBuyGoodsPlanAction_aroundBody6(PayGuidFragment fragment,
            PayGuidBean.GuidePadClassifyDtoListBean pad, JoinPoint joinPoint) {
        fragment.onJumGoods(pad, false, fragment.softWareAdapterHelper.getGameIds());
    }

    /**
     * Middle layer, run when the login advice proceeds: wraps the body in main-thread advice
     * through PayGuidFragment$AjcClosure7.
     */
    static final void jumpBuyGoodsPlanAction_aroundBody8(PayGuidFragment fragment,
            PayGuidBean.GuidePadClassifyDtoListBean pad, JoinPoint joinPoint) {
        MainThreadRunAspectj aspect = MainThreadRunAspectj.aspectOf();
        Object[] args = {fragment, pad, joinPoint};
        AroundClosure closure = new PayGuidFragment$AjcClosure7(args);
        // The stack-linked closure must be unlinked on the normal and the exceptional path, which
        // is why unlink appears in both try and catch before the rethrow.
        ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
        try {
            aspect.mainUIThread(proceedingJoinPoint);
            closure.unlink();
        } catch (Throwable e) {
            closure.unlink();
            throw e;
        }
    }

    /**
     * Login check is outermost, then the main-thread advice, then the body:
     * PayGuidFragment$AjcClosure9 leads to jumpBuyGoodsPlanAction_aroundBody8, which leads through
     * PayGuidFragment$AjcClosure7 to jumpBuyGoodsPlanAction_aroundBody6.
     */
    @LoginStatusCheck()
    @MainThreadRun
    public void jumpBuyGoodsPlanAction(PayGuidBean.GuidePadClassifyDtoListBean pad) {
        try {
            // Slots are fragment, pad and join point, matching what
            // PayGuidFragment$AjcClosure9.run reads.
            Object[] args = {this, pad, Factory.makeJP(ajc$tjp_5, this, this, pad)};
            LoginStatusCheckAspectJ aspect = LoginStatusCheckAspectJ.aspectOf();
            AroundClosure closure = new PayGuidFragment$AjcClosure9(args);
            ProceedingJoinPoint joinPoint = closure.linkStackClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$5;
            if (annotation == null) {
                // The parameter type is named because getDeclaredMethod matches the exact
                // signature.
                annotation = PayGuidFragment.class
                        .getDeclaredMethod("jumpBuyGoodsPlanAction", PayGuidBean.GuidePadClassifyDtoListBean.class)
                        .getAnnotation(LoginStatusCheck.class);
                ajc$anno$5 = annotation;
            }
            LoginStatusCheck check = (LoginStatusCheck) annotation;
            try {
                // Unlinking in both branches keeps the closure stack balanced even when the advice
                // throws.
                aspect.loginCheckAction(joinPoint, check);
                closure.unlink();
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Middle layer of onJumGoods, run when the login advice proceeds: repacks all arguments into
     * PayGuidFragment$AjcClosure11 and hands it to the main-thread advice, whose proceed reaches
     * onJumGoods_aroundBody10.
     */
    static final void onJumGoods_aroundBody12(PayGuidFragment fragment, PayGuidBean.GuidePadClassifyDtoListBean pad,
            boolean isAutoSelectFlag, String softIds, JoinPoint joinPoint) {
        MainThreadRunAspectj aspect = MainThreadRunAspectj.aspectOf();
        Object[] args = {fragment, pad, Conversions.booleanObject(isAutoSelectFlag), softIds, joinPoint};
        AroundClosure closure = new PayGuidFragment$AjcClosure11(args);
        ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
        try {
            aspect.mainUIThread(proceedingJoinPoint);
            closure.unlink();
        } catch (Throwable e) {
            closure.unlink();
            throw e;
        }
    }

    /**功能描述：机型购买的跳转
     */
    @LoginStatusCheck()
    @MainThreadRun
    public void onJumGoods(PayGuidBean.GuidePadClassifyDtoListBean pad, boolean isAutoSelectFlag, String softIds) {
        try {
            // The array ends up as fragment, pad, boxed flag, soft ids, join point, the order
            // PayGuidFragment$AjcClosure13.run reads; the join point itself carries the three call
            // arguments.
            Object[] args = new Object[5];
            args[0] = this;
            JoinPoint.StaticPart staticPart = ajc$tjp_6;
            Object[] joinPointArgs = {pad, Conversions.booleanObject(isAutoSelectFlag), softIds};
            args[1] = pad;
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, joinPointArgs);
            LoginStatusCheckAspectJ aspect = LoginStatusCheckAspectJ.aspectOf();
            args[2] = Conversions.booleanObject(isAutoSelectFlag);
            args[3] = softIds;
            args[4] = joinPoint;
            AroundClosure closure = new PayGuidFragment$AjcClosure13(args);
            ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$6;
            if (annotation == null) {
                // boolean.class stands for the primitive parameter in the exact-signature lookup.
                annotation = PayGuidFragment.class
                        .getDeclaredMethod("onJumGoods", PayGuidBean.GuidePadClassifyDtoListBean.class, boolean.class,
                        String.class).getAnnotation(LoginStatusCheck.class);
                ajc$anno$6 = annotation;
            }
            LoginStatusCheck check = (LoginStatusCheck) annotation;
            try {
                aspect.loginCheckAction(proceedingJoinPoint, check);
                closure.unlink();
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Real body of onJumGoods, reached through login then main-thread advice. A non-null pad
     * supplies its classify value and its name as the tracking label under vip-card; null, as from
     * the bottom apply button, uses the btn element and buy-btn label.
     */
    static final void onJumGoods_aroundBody10(PayGuidFragment fragment, PayGuidBean.GuidePadClassifyDtoListBean pad,
            boolean isAutoSelectFlag, String softIds, JoinPoint joinPoint) {
        if (pad != null) {
            PayJumpManager.startPayWithUtm(fragment.getActivity(),
                    new PayPropertyBean(isAutoSelectFlag, NotifyType.NORMAL_TYPE.getType(), PayType.BUY.getType(), "", pad.getClassifyValue(), "", "", 0l, softIds),
                    new PageUtmArgBean("buying-guide", "vip-card", pad.getPadClassifyName(), true, false));
        } else {
            PayJumpManager.startPayWithUtm(fragment.getActivity(),
                    new PayPropertyBean(isAutoSelectFlag, NotifyType.NORMAL_TYPE.getType(), PayType.BUY.getType(), "", "", "", "", 0l, softIds),
                    new PageUtmArgBean("buying-guide", "btn", "buy-btn", true, false));
        }
        // Both branches send the buy-btn click report and then stay time, so a plan-card tap is
        // also logged under the buy-btn label.
        fragment.onBuyClickBuired();
        fragment.onStayTimeBuired();
    }

    /**功能描述：底部购买的埋点
     */
    @BuriedTrace(action = "click", category = "buying-guide", label = "buy-btn", scrren = "BuyingGuide")
    public void onBuyClickBuired() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this);
            BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
            Annotation annotation = ajc$anno$7;
            if (annotation == null) {
                annotation = PayGuidFragment.class.getDeclaredMethod("onBuyClickBuired")
                        .getAnnotation(BuriedTrace.class);
                ajc$anno$7 = annotation;
            }
            aspect.buiredReport(joinPoint, (BuriedTrace) annotation);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void onAddBuyClickBuired() {
        // Sent directly through BidDataBuiredManager, with no annotation or aspect.
        BidDataBuiredManager.buired("cloud_phone", "click", "buying_guide_toolbar_buy", "BuyingGuide");
    }

    /**功能描述：底部购买按钮显示的埋点
     */
    @BuriedTrace(action = "show", category = "buying-guide", label = "buy-btn", scrren = "BuyingGuide")
    public void onShowBuyBuireBuired() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, this);
            BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
            Annotation annotation = ajc$anno$8;
            if (annotation == null) {
                annotation = PayGuidFragment.class.getDeclaredMethod("onShowBuyBuireBuired")
                        .getAnnotation(BuriedTrace.class);
                ajc$anno$8 = annotation;
            }
            aspect.buiredReport(joinPoint, (BuriedTrace) annotation);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void onStayTimeBuired() {
        // Sends elapsed milliseconds as a string, then restarts the interval: with stayTime 10000
        // and a current time of 25500 the value sent is "15500" and stayTime becomes the new
        // current time.
        BidDataBuiredManager.buired("stay_time", "BuyingGuide",
                String.valueOf(System.currentTimeMillis() - stayTime), "BuyingGuide");
        stayTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Media playback resumes along with the fragment.
        padGuidMediaAdapterHelper.onActivityResumeVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Media playback is paused along with the fragment.
        padGuidMediaAdapterHelper.onActivityPauseVideo();
    }

    @Override
    public void onClick(View v) {
        // No view id has a case, so clicks routed here do nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @BuriedTrace(action = "view", category = "phone_list", label = "start", scrren = "PhoneList")
    public void onShowBuired() {
        try {
            // Although run on the buying guide, this reports a view event under category
            // phone_list and screen PhoneList, as the annotation states.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_9, this, this);
            BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
            Annotation annotation = ajc$anno$9;
            if (annotation == null) {
                annotation = PayGuidFragment.class.getDeclaredMethod("onShowBuired").getAnnotation(BuriedTrace.class);
                ajc$anno$9 = annotation;
            }
            aspect.buiredReport(joinPoint, (BuriedTrace) annotation);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so checked throwables pass through
        // methods that declare none; the cast is erased, the original object is thrown, and the
        // RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}

/*
 * Drives the screen where a user asks for a free trial device. loadDataforMvp starts three chains:
 * a free-pad eligibility check, a recommended-games request and an ad-config request. Game results
 * lead to grade (classify) loading, and a chosen grade loads Rom-version and idc options. Each
 * selection then triggers an inventory check that enables or disables the apply button. Pressing
 * apply fetches user info; a certified email leads to a rewarded-ad flow or a direct submission,
 * otherwise to email binding. Shared mutable fields (payProperty, inventoryParams,
 * roomVersionList, the auto-match and refresh flags) tie these asynchronous callbacks together, so
 * their order matters.
 */
package com.brivitor.mall.activity;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BasePageArgMVPActivity;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.brivitor.ads.bean.AdConfig;
import com.brivitor.ads.bean.AdsConfigBean;
import com.brivitor.ads.bean.AdsRequestBean;
import com.brivitor.ads.bean.PadAdsConfigBean;
import com.brivitor.adsapi.presenter.imp.PadActivityInfoPresenterImp;
import com.brivitor.adsapi.view.PadActivityInfoView;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.basepay.bean.RecommendSoftBean;
import com.brivitor.basepay.presenter.imp.SoftRecommendPresenterImp;
import com.brivitor.basepay.view.SoftRecommendView;
import com.brivitor.deviceapi.bean.BasePadProperty;
import com.brivitor.deviceapi.bean.UpdateNewPadPropertyBean;
import com.brivitor.deviceapi.presenter.FreePadPresenterImp;
import com.brivitor.deviceapi.view.FreePadView;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.AutoPropertyByGamesBean;
import com.brivitor.mall.bean.NewPadProperty;
import com.brivitor.mall.bean.PadClassifyBean;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.presenter.imp.ApplyExperPresenterImp;
import com.brivitor.mall.presenter.imp.AutoPadPropertyByGamesPresenterImp;
import com.brivitor.mall.presenter.imp.PadGradePresenterImp;
import com.brivitor.mall.presenter.imp.PadPropertyPresenterImp;
import com.brivitor.mall.view.ApplyExperView;
import com.brivitor.mall.view.AutoPadPropertyByGamesView;
import com.brivitor.mall.view.PadGradeView;
import com.brivitor.mall.view.PadPropertyView;
import com.brivitor.mall.widget.OptionsPadPropertyLayout;
import com.brivitor.userapi.bean.UserInfoBean;
import com.brivitor.userapi.presenter.imp.UserInfoWithCertifiedEmailPresenterImp;
import com.brivitor.userapi.view.UserInfoWithCertifiedEmailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.core.ActionWidget;
import app.core.ApplyFreeTrialAdsDialogHelper;
import app.core.AppLogger3;
import app.core.ColorStateUtils;
import app.core.CommonDialog;
import app.core.DensityUtils;
import app.core.FreeTrialAdsTracker;
import app.core.GameSelector;
import app.core.HtjManager;
import app.core.JsonProvider;
import app.core.MmkvStore;
import app.core.NotifyType;
import app.core.OptionPadPropertyAdapterHelper;
import app.core.PadGradeAdapterHelper;
import app.core.PadLevelHelper;
import app.core.PadPropertyAutoMatchByGamesHelper;
import app.core.OrderBizType;
import app.core.PayJumpManager;
import app.core.RewardAdPlayer;
import app.core.RewardAdsCallback;
import app.core.Router;
import app.core.SoftListAdapter;
import app.core.StatusBarUtils;
import app.core.UserHistoryHelper;
import app.core.UserSession;

/**
 * @desc: 申请免费体验页面
 */
@Route(path = "/mall_layer/free_trial")
public class ApplyFreeTrialActivity extends BasePageArgMVPActivity
        implements SoftRecommendView, PadGradeView, PadPropertyView, View.OnClickListener, ApplyExperView
        , FreePadView, AutoPadPropertyByGamesView, PadActivityInfoView, UserInfoWithCertifiedEmailView {

    /**
     * Builds the title bar with a buy link and a back button, caches the list, title and button
     * views, and leaves the apply button disabled. initPadGradeList hands the grade grid
     * payProperty as it is at this point.
     */
    @Override
    @BuriedTrace(action = "view", category = "page", label = "FreeTrial", scrren = "FreeTrial")
    public void initView() {
        StatusBarUtils.setStatusBarColor(ApplyFreeTrialActivity.this, R.color.white);
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.layout_content);
        new ActionWidget.Builder(ApplyFreeTrialActivity.this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, viewGroup)
                .setText(R.id.tv_title, getResources().getString(R.string.free))
                .setText(R.id.tv_nav_right, getResources().getString(R.string.basecomp_buy_pad))
                .setTextColor(R.id.tv_nav_right, getResources().getColor(R.color.n_black))
                .setOnClickListener(R.id.tv_nav_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that isFastClick reports as too quick are ignored, so repeated taps
                        // don't open the purchase flow more than once.
                        if (!isFastClick()) {
                            jumpBuy();
                        }
                    }
                })
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            onBackClicked();
                        }
                    }
                })
                .create();

        padPropertyList = (RecyclerView) findViewById(R.id.pad_property_rv);//设备属性

        initPadGradeList();

        softList = (RecyclerView) findViewById(R.id.soft_rv);

        applyButton = (TextView) findViewById(R.id.btn_apply_free);

        softChooseTitle = (TextView) findViewById(R.id.software_choose_title);
        setClickListener(applyButton, this);

        // The button stays disabled until checkPadPropertySuccess reports stock for the current
        // selection.
        setNextSubmitStatus(false);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.mall_activity_apply_free_trial;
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
    public void initData() {

    }

    /**
     * Clickability and background always change together, so the look matches whether a tap can
     * reach onClick. It is called with false at start and on inventory errors, and with true on
     * inventory success.
     */
    public void  setNextSubmitStatus(boolean status){
        LoggerDebug.i("ApplyFreeTrialActivity", "触发nextSubmitStatus:"+status+ "  "+toString());

        if(status){
            applyButton.setClickable(true);
            applyButton.setBackground(ColorStateUtils.getDrawable(this, R.drawable.basecomp_submit_normal_state_bg));
        }else{
            applyButton.setClickable(false);
            applyButton.setBackground(ColorStateUtils.getDrawable(this, R.drawable.basecomp_submit_unnormal_state_bg));
        }
    }



    /**
     * 购买页面跳转
     */
    public void jumpBuy(){
        // Opens the purchase page carrying the checked game ids (an empty string when payProperty
        // is null) and logs a click. The buy-games/go-buy label only feeds the UTM argument; the
        // logged event always uses go-buy.
        String busiType = "free-trail";
        String eventName = "buy";
        boolean hasGame = payProperty != null && !TextUtils.isEmpty(payProperty.getGameIds());
        String label = hasGame ? "buy-games" : "go-buy";
        // A fresh purchase bean is built from the action types and game ids alone; its other
        // string fields are empty and the numeric one is 0.
        PayPropertyBean payPropertyBean = new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType(), OrderBizType.BUY.getType(), "", "", "", "", 0L, payProperty != null ? payProperty.getGameIds() : "");
        PageUtmArgBean pageUtmArgBean = new PageUtmArgBean(busiType, eventName, label, true, false);
        PayJumpManager.startPayWithUtm(ApplyFreeTrialActivity.this, payPropertyBean, pageUtmArgBean);

        // levelBadge is added only when PadLevelHelper returns a non-empty tag, so the event map
        // may be empty.
        Map<String,String> map = new HashMap<>();
        String vip = PadLevelHelper.getVipTag();
        if(!TextUtils.isEmpty(vip)){
            map.put("levelBadge",vip);
        }
        BuiredLogUploadHelper.logEvent(busiType,"click","go-buy","FreeTrial",map);
    }



    /**
     * Filled from the intent extra pay_property by the autowired injector and may be null, so
     * every reader here checks it first. Game picks and auto-match results write their game ids
     * and classify values back into it.
     */
    public PayPropertyBean payProperty;//支付附加携带的参数


    /**
     * The remaining-time params are logged only when payProperty exists; the screen closes in
     * either case.
     */
    public void onBackClicked(){
        if (payProperty != null){
            long reaminParams = getRemaidTime();
            BuiredLogUploadHelper.logEvent("order","free-trial",
                    "click_back","FreeTrial",reaminParams);
        }
        finish();
    }

    @InjectPresenter
    public SoftRecommendPresenterImp softRecommendPresenterImp;//请求推荐游戏（软件）信息

    @InjectPresenter
    public PadPropertyPresenterImp mPadPropertyPresenterImp;//获取设备属性（包括机型、Rom版本等）

    @InjectPresenter
    public PadGradePresenterImp padGradePresenterImp;

    @InjectPresenter
    public FreePadPresenterImp freePadPresenterImp;

    @InjectPresenter
    public UserInfoWithCertifiedEmailPresenterImp userInfoPresenterImp;

    @InjectPresenter
    public AutoPadPropertyByGamesPresenterImp autoPadPropertyByGamesPresenterImp;

    /**
     * Holds the recommended games and the checked game ids that go into both the trial request and
     * the highest-config query.
     */
    public final GameSelector gameSelector = new GameSelector();

    public final PadGradeAdapterHelper padGradeHelper = new PadGradeAdapterHelper();

    @InjectPresenter
    public PadActivityInfoPresenterImp activityInfoPresenterImp;//广告信息


    public final PadPropertyAutoMatchByGamesHelper autoMatcher = new PadPropertyAutoMatchByGamesHelper();
    public Map extraMap = new HashMap<>();

    public final Map extraParams = new HashMap<>();

    /**
     * The last property selection sent for the stock check. It is cleared and refilled on every
     * check, and applyForTrialPad reuses it as the property JSON, so the trial request carries
     * whatever was last checked.
     */
    public final Map inventoryParams = new HashMap<>();

    /**
     * Owns the option groups bound to padPropertyList; getData returns the groups that are
     * currently bound.
     */
    public final OptionPadPropertyAdapterHelper propertyHelper= new OptionPadPropertyAdapterHelper();
    /**
     * Runs the game-based auto-match once per arming. When enabled, it applies autoMatchInfo to
     * the current groups, and when matching finishes it runs an inventory check with the idc group
     * flagged for auto-match. The flag is cleared right after the call, so later onChanged
     * callbacks skip matching until onAutoPropertySuccess arms it again.
     */
    public void autoChooseProperty() {
        if (isAutoMatchEnabled()) {
            LoggerDebug.i("ApplyFreeTrialActivity", "开始自动匹配属性 autoChoosePropertyAction");
            autoMatcher.autoMatchByProperty(getAutoMatchInfo(),
                    propertyHelper.getData(), new PadPropertyAutoMatchByGamesHelper.OnPropertyListener() {
                        @Override
                        public void onFinish() {
                            checkPadInventory(buildSelectedProperties(true));
                        }
                    });
            setAutoMatchEnabled(false);
        } else {
            LoggerDebug.i("ApplyFreeTrialActivity", "不需要自动匹配属性 autoChoosePropertyAction");
        }
    }

    public boolean isAutoMatchEnabled(){
        return autoMatchEnabled;
    }

    public boolean autoMatchEnabled = false;
    public void setAutoMatchEnabled(boolean autoMatch){
        autoMatchEnabled = autoMatch;
    }
    public AutoPropertyByGamesBean.ResultInfoBean autoMatchInfo;

    public AutoPropertyByGamesBean.ResultInfoBean getAutoMatchInfo(){
        return autoMatchInfo;
    }

    public void setAutoMatchInfo(AutoPropertyByGamesBean.ResultInfoBean autoMatchInfo){
        this.autoMatchInfo = autoMatchInfo;
    }
    /**
     * Collects the checked attribute values from the given groups, adds the selected grade's
     * classify_value, serialises the map to JSON and asks the presenter for stock.
     * checkPadPropertySuccess, checkPadPropertyError or checkPadPropertyRequestFail then toggles
     * the apply button.
     */
    public void checkPadInventory(List padPropertyDatas){
        inventoryParams.clear();
        inventoryParams.putAll(propertyHelper.collectCheckedAttributes(padPropertyDatas));

        //不要忘记传入它的classify_value
        if(padGradeHelper.getSelectedGrade() != null){
            inventoryParams.put("classify_value",padGradeHelper.getSelectedGrade().getClassifyValue());
        }

        String propertyJson = JsonProvider.get().toJson(inventoryParams);
        mPadPropertyPresenterImp.checkPadInventory(ApplyFreeTrialActivity.this, true,
                propertyJson, "2", "", OrderBizType.BUY.getType());
    }


    /**
     * Creates the presenter on demand if injection left it null, then runs the eligibility check
     * whose answer arrives in onCheckPadProbation.
     */
    public void checkFreePad(){
        if(freePadPresenterImp == null){
            freePadPresenterImp = new FreePadPresenterImp(this);

        }
        freePadPresenterImp.check(this);

    }



    //设备属性列表
    public RecyclerView padPropertyList;

    //软件列表
    public RecyclerView softList;

    //申请免费体验按钮
    public TextView applyButton;

    //软件标题栏
    public TextView softChooseTitle;

    /**
     * The result arrives in onClassifySuccess. Both recommend-soft callbacks and the failure
     * callback call this, so grades load even when the game list fails.
     */
    public void requestPadGrade(){
        padGradePresenterImp.getNewPadGrade(ApplyFreeTrialActivity.this,"free-trial");
    }

    public String getClassifyValue2(){
        return classifyValue;
    }

    /**
     * Asks for ad platform info with code "6" for the global package and "5" otherwise, creating
     * the presenter if injection left it null.
     */
    public void loadActivityAds(){
        if(activityInfoPresenterImp == null){
            activityInfoPresenterImp = new PadActivityInfoPresenterImp(this);
        }
        activityInfoPresenterImp.getAdPlatformInfo(ChannelManager.getInstance().isGlobalPackage() ? "6" : "5");//获取广告配置信息
    }

    public CommonDialog notifyDialog;

    /**
     * Shown when grade selection yields an empty classify value. Any previous dialog is dismissed
     * first, so notifyDialog only ever tracks one dialog. Confirm also opens the customer center
     * route; every button closes the dialog.
     */
    public void showNoMatchDialog() {
        dismiss();
        notifyDialog = new CommonDialog.CommonDialogBuilder(ApplyFreeTrialActivity.this)
                .setLayout(R.layout.basecomp_dialog_both_notify)
                .setWidth((int) (DensityUtils.getScreenWidth(ApplyFreeTrialActivity.this) * 0.82))
                .setText(R.id.tv_content, getResources().getString(R.string.basecomp_no_match_property))
                .setText(R.id.tv_confirm, getResources().getString(R.string.contract_customer_service))
                .setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        Router.getInstance().build("/customer_layer/customer_center").navigation();
                    }
                })
                .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                })
                .setOnClickListener(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }


    /**
     * Clearing notifyDialog after dismissing makes a second call do nothing. A Throwable from
     * dismissing is logged instead of propagated, and notifyDialog then keeps its old reference.
     */
    public void dismiss(){
        if (notifyDialog != null){
            try{
                notifyDialog.dismiss();
                notifyDialog = null;
            }catch (Throwable ex){
                LoggerDebug.i(Objects.requireNonNull(ex.getMessage()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the apply button is routed here. The press fetches user info first, because the
        // next step depends on whether the email is certified (see
        // getUserInfoWithCertifiedEmailSuccess).
        if (v.getId() == R.id.btn_apply_free) {
            LoggerDebug.i("HtjManager", "申请体验");
            requestUserInfo();
            logSubmitClick();
        }
    }

    public void requestUserInfo(){
        userInfoPresenterImp.getUserInfo(this, false);
    }

    public void logSubmitClick(){
        Map<String,String> map = new HashMap<>();
        String vip = PadLevelHelper.getVipTag();
        if(!TextUtils.isEmpty(vip)){
            map.put("levelBadge",vip);
        }
        BuiredLogUploadHelper.logEvent("free-trail","click","submit","FreeTrial",map);
    }


    /**
     * Submits the trial request with the last inventory-checked property JSON and the checked game
     * ids. The login type picks thirdApplyPad or bindTastePad, and both report to
     * bindExpPadSuccess, bindExpPadFail or bindExpPadError. Nothing is sent once the activity is
     * destroyed, and exceptions from the presenter call are logged rather than thrown.
     */
    public void applyForTrialPad(){
        HtjManager.getInstance().fetchZToken(ApplyFreeTrialActivity.this);
        String userId = UserSession.getInstance().getUserEmail();
        String propertyjson = "";
        if(inventoryParams != null){
            propertyjson =  JsonProvider.get().toJson(inventoryParams);
        }
        //判断是通过邮箱登录
        // 还是通过第三方登录
        if (!UserSession.getInstance().isNormalLogin()) {
            LoggerDebug.i("AdsRewardPlay","第三方登录方式进入申请体验设备");
            if(!isDestroyed()){
                try{//第三方登录
                    applyExperPresenterImp.thirdApplyPad(ApplyFreeTrialActivity.this
                            , userId, propertyjson, gameSelector.getGameIds());
                }catch (Throwable ex){
                    LoggerDebug.i(Objects.requireNonNull(ex.getMessage()));
                }

            }
        } else {
            LoggerDebug.i("AdsRewardPlay","邮箱登录方式进入申请体验设备");
            if(!isDestroyed()){
                try {
                    applyExperPresenterImp.bindTastePad(ApplyFreeTrialActivity.this
                            , userId, propertyjson, gameSelector.getGameIds());
                }catch (Throwable ex){
                    LoggerDebug.i(Objects.requireNonNull(ex.getMessage()));
                }
            }
        }
    }




    @InjectPresenter
    public ApplyExperPresenterImp applyExperPresenterImp;

    /**
     * True when a freshly bound property list should trigger one inventory check from onChanged. A
     * manual grade selection sets it, and that check clears it.
     */
    public boolean needPropertyRefresh = true;
    public boolean isNeedPropertyRefresh(){
        return needPropertyRefresh;
    }

    public void setNeedPropertyRefresh(boolean refresh){

        needPropertyRefresh = refresh;
    }
    public boolean hasGameIds(){
        return payProperty != null && !TextUtils.isEmpty(payProperty.getGameIds());
    }

    public final ApplyFreeTrialAdsDialogHelper adsHelper = new ApplyFreeTrialAdsDialogHelper();
    public final FreeTrialAdsTracker rewardAdsHelper = new FreeTrialAdsTracker();


    private static final String TAG = "ApplyFreeTrialActivity";



    /**
     * Plays a rewarded ad and maps its outcomes. A false load or ready result submits directly, a
     * finished flow replays the ad, closing the ad opens a follow-up dialog, and dismissing the ad
     * submits. Each branch also reports a tracking event using the request bean that adsManager
     * holds at that moment.
     */
    public void showRewardAds() {
        adsManager.startPlay(ApplyFreeTrialActivity.this,"","",new RewardAdsCallback() {
            @Override
            public void onAdsResult(boolean result) {
                    // A failed ad still ends in a direct submission through
                    // onAdsFailedToLoadAction.
                    if(!result){
                        onAdsFailedToLoadAction();//直接提交
                    }
            }

            @Override
            public void onAdsFlowFinished() {
                onAdsFlowDone();
            }

            @Override
            public void onAdsFailed() {
                onAdsLoadFailed(adsManager.getRequestBean());
            }

            @Override
            public void onAdsReady(boolean result) {
                if(!result){
                    onAdsFailedToLoadAction();//直接提交
                }
            }

            @Override
            public void onAdsClosed() {
                LoggerDebug.i(TAG, "onAdsClosed: 激励视频广告");
                // After the ad closes, a dialog decides the next step. Confirming restarts the ad
                // through onAdsFlowDone, declining only reports, and dismissal goes to
                // submitAfterAds, which only reports a tracking event and sends no request.
                adsHelper.closeAdsDialog(ApplyFreeTrialActivity.this, new ApplyFreeTrialAdsDialogHelper.OnAdsListener() {
                    @Override
                    public void onDismissed() {
                        submitAfterAds(adsManager.getRequestBean());
                    }

                    @Override
                    public void onResult(boolean result) {
                        if (result) {
                            onAdsFlowDone();
                        }else{
                            onAdsRewardDenied(adsManager.getRequestBean());
                        }
                    }
                });
            }

            @Override
            public void onAdsDismissed() {
                // Dismissal sends the trial application first, then reports the close.
                applyForTrialPad();
                onAdsCloseWithoutReward(adsManager.getRequestBean());

            }
        });
    }

    /**
     * One player instance is reused for every ad attempt; getRequestBean is read at report time,
     * so reports refer to its latest request.
     */
    public volatile RewardAdPlayer adsManager = new RewardAdPlayer();

    /**
     * Restarts playback. onAdsFlowFinished and the post-ad dialog both call this, so the ad can
     * repeat until a branch that submits is reached.
     */
    public void  onAdsFlowDone(){
        showRewardAds();//激励视频广告
    }

    /**
     * Submits directly when no ad could be loaded, then reports the failure for the current
     * request bean.
     */
    @MainThreadRun
    public void  onAdsFailedToLoadAction(){
        applyForTrialPad();//申请设备
        onAdsSubmitStarted(adsManager.getRequestBean());//广告请求失败

    }

    public void onAdsSubmitStarted(AdsRequestBean param){
        rewardAdsHelper.reportLoadFailed(param);
    }

    public void onAdsLoadFailed(AdsRequestBean param){
        rewardAdsHelper.reportWatch(param);
    }
    public void onAdsCloseWithoutReward(AdsRequestBean param){
        rewardAdsHelper.reportFinishWatch(param);
    }

    public void onAdsRewardDenied(AdsRequestBean param){
        rewardAdsHelper.reportReceiveClose(param);
    }

    /**
     * Taken when a certified user has no ad available: the request is sent immediately and the
     * empty-watch event is recorded.
     */
    public void submitWithoutAds(){
        applyForTrialPad();//申请设备
        rewardAdsHelper.onEmptyWatchAdsAction();
    }

    public void submitAfterAds(AdsRequestBean param) {
        rewardAdsHelper.reportCloseDialog(param);
    }

    /**
     * Logs a check or uncheck event for one game, keyed by its name and carrying its id.
     */
    @ThreadRun
    public void onGameClick(boolean isCheck,String gameName, String gameId){
        Map<String,String> map = new HashMap<>();
        map.put("gameId",gameId);
        String eventName = isCheck ? "game_click" : "game_unclick";
        BuiredLogUploadHelper.logEvent("free-trial",eventName, gameName,"FreeTrial",map);

    }

    @Override
    public void onPadActivityConfig(PadAdsConfigBean data) {

    }

    @Override
    public void onPadActivityConfigFail(int code, String msg) {

    }

    @Override
    public void onCheckPadProbation(int indexInPadList) {

    }

    /**
     * Only a negative answer has an effect: a single-button dialog shows the server message, or
     * the no-more-data string when the message is empty. Eligible users see nothing.
     */
    @Override
    public void onCheckPadProbation(boolean flag, String msg) {
        if(!flag){//不支持体验
            showSingleNotifyDialog(TextUtils.isEmpty(msg) ? getResources().getString(R.string.no_more_data) : msg);

        }
    }

    @Override
    public void onCheckPadProbationFail(int res, String msg) {

    }

    @Override
    public void onPadActivityConfig(AdsConfigBean data) {

    }


    /**
     * Replaces any open dialog; the confirm and close buttons both just dismiss it.
     */
    public void showSingleNotifyDialog(String content){
        dismiss();
        notifyDialog = new CommonDialog.CommonDialogBuilder(ApplyFreeTrialActivity.this)
                .setLayout(R.layout.basecomp_dialog_single_btn_center_notify)
                .setWidth((int) (DensityUtils.getScreenWidth(ApplyFreeTrialActivity.this) * 0.82))
                .setCancelable(false)
                .setText(R.id.tv_content, content)
                .setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                })
                .setOnClickListener(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onRequestFail(int type, String msg) {


    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }


    /**
     * This overload ignores the list and only moves on to loading grades.
     */
    @Override
    public void onRecommendSoft(List list, boolean suggestGame) {
        requestPadGrade();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Starts event 200015 on every resume; onTouchEvent reports touches under the same id, and
        // onDestroy releases the manager.
        HtjManager.getInstance().startEvent(ApplyFreeTrialActivity.this, 200015);
        UserHistoryHelper.getInstance().loadHistory(this);
    }

    /**
     * Runs parallel to the Rom-version options: entry i holds the idc group for the i-th distinct
     * Rom version. buildSelectedProperties relies on this to pick the idc group by the index of
     * the checked version. buildNewPropertyBean rebuilds it every time.
     */
    public final List  roomVersionList = new ArrayList<PadPropertyBean.ResultInfoBean>();//idc对象的容器

    /**
     * Turns the server's flat (Rom version, idc) pairs into option groups and binds them,
     * honouring needPropertyRefresh; a null bean or result info binds nothing.
     */
    @Override
    public void getNewUpdatePropertySuccess(UpdateNewPadPropertyBean bean) {
        if(bean!= null && bean.getResultInfo() != null){
            bindPropertyOptions(buildNewPropertyBean(bean), needPropertyRefresh);
        }
    }

    // 按 Rom 版本分组，每个版本对应一组 idc 选项
    public final PadPropertyBean buildNewPropertyBean(UpdateNewPadPropertyBean bean){
        // Example: pairs (A,x), (A,y), (B,z) give Rom options [A, B] and roomVersionList [[x, y],
        // [z]], with x and z pre-checked as the first idc of their groups. The returned bean holds
        // only the Rom group and the first version's idc group. Null or empty attributes yield a
        // bean with an empty list.
        roomVersionList.clear();
        PadPropertyBean padPropertyBean = new PadPropertyBean();
        List<PadPropertyBean.ResultInfoBean> outerList = new ArrayList<>();


        padPropertyBean.setResultInfo(outerList);


        BasePadProperty.ResultInfoBean newResultInfo = bean.getResultInfo();

        String idcTitle = newResultInfo.getIdcCodeTitle();//idc属性的说明
        String roomTitle = newResultInfo.getRomVersionTitle();//roomVersion属性的说明
        String idcOptionType = newResultInfo.getIdcCodeOptionsType();
        String roomOptionsType = newResultInfo.getRomVersionOptionsType();


        List<BasePadProperty.AttributesBean> attributesBeans = newResultInfo.getAttributes();




        PadPropertyBean.ResultInfoBean roomVersionBean = createPropertyGroup(roomTitle,roomOptionsType, false);
        List<PadPropertyBean.ResultInfoBean.AttributesBean> roomVersionBeans = roomVersionBean.getAttributes();

        boolean exist;
        if(attributesBeans !=null &&attributesBeans.size()>0 ){
            for (BasePadProperty.AttributesBean cpuBean : attributesBeans) {

                BasePadProperty.IdcCodeBean cpuValue =  cpuBean.getRomVersion();

                String cpu = cpuValue.getAttributeValue();
                exist = false;
                // A linear scan for an existing Rom option with the same value keeps each version
                // once, in first-seen order.
                for(int i=0;i<roomVersionBeans.size();i++){
                    PadPropertyBean.ResultInfoBean.AttributesBean existed = roomVersionBeans.get(i);
                    String speed = existed.getAttributeValue();
                    if(cpu.equals(speed)){//如果集合中存在了
                        exist = true;
                       break;
                    }
                }

                if(!exist){
                    roomVersionBeans.add(toAttributesBean(cpuValue));

                    PadPropertyBean.ResultInfoBean idcBeanOneByOne = createPropertyGroup(idcTitle,idcOptionType, true);
                    List<PadPropertyBean.ResultInfoBean.AttributesBean> idcBeanVersions =idcBeanOneByOne.getAttributes();

                    //类似于他的子选项
                    roomVersionList.add(idcBeanOneByOne);
                    // A second pass over all pairs gathers every idc for this Rom version. Only
                    // the first idc added is pre-checked, while the Rom options themselves start
                    // unchecked.
                    for (BasePadProperty.AttributesBean cpuBean1 : attributesBeans) {
                        BasePadProperty.IdcCodeBean idcCodeBean = cpuBean1.getIdcCode();
                        BasePadProperty.IdcCodeBean cpuValue1 =  cpuBean1.getRomVersion();
                        String attributeValue = cpuValue1.getAttributeValue();
                        if(cpu.equals(attributeValue)){

                            idcBeanVersions.add(toAttributesBean(idcCodeBean));
                            if(idcBeanVersions.size() == 1){
                                idcBeanVersions.get(0).setCheck(true);
                            }
                        }
                    }
                }



            }




            // Only the first version's idc group is shown at first; once a version is checked,
            // buildSelectedProperties swaps in the matching group.
            outerList.add(roomVersionBean);
            if(roomVersionList.size() > 0){
                outerList.add((PadPropertyBean.ResultInfoBean)roomVersionList.get(0));
            }
        }

        AppLogger3.log("getNewUpdatePropertySuccess","padPropertyDatas "+roomVersionBean+" roomVersionList "+roomVersionList);
        return padPropertyBean;

    }

    /**
     * Copies the display fields from the server option and resets the selection state: unchecked,
     * no ping, not recommended, default-select flag "0". The copied checkFlag is then overwritten
     * with "1".
     */
    public final PadPropertyBean.ResultInfoBean.AttributesBean toAttributesBean(BasePadProperty.IdcCodeBean cpuValue) {
        PadPropertyBean.ResultInfoBean.AttributesBean newPadPropertyBean = new PadPropertyBean.ResultInfoBean.AttributesBean();
        newPadPropertyBean.setAttributeValue(cpuValue.getAttributeValue());
        newPadPropertyBean.setCheck(false);
        newPadPropertyBean.setName(cpuValue.getName());
        newPadPropertyBean.setCheckFlag(cpuValue.getCheckFlag());
        newPadPropertyBean.setRemark(cpuValue.getRemark());
        newPadPropertyBean.setDefaultSelectFlag("0");
        newPadPropertyBean.setPingUrl(cpuValue.getPingUrl());
        newPadPropertyBean.setCheckFlag("1");
        newPadPropertyBean.setColorResId(0);
        newPadPropertyBean.setPing(false);
        newPadPropertyBean.setRecommend(false);

        newPadPropertyBean.setUpperLeftTag(cpuValue.getUpperLeftTag());
        newPadPropertyBean.setUpperRightTag(cpuValue.getUpperRightTag());

        newPadPropertyBean.setShowStatus(cpuValue.getShowStatus());
        return newPadPropertyBean;
    }


    /**
     * Creates an empty group with a mutable attribute list that callers fill in place. isIdc marks
     * the group that buildSelectedProperties treats as the dependent idc choice.
     */
    public final PadPropertyBean.ResultInfoBean createPropertyGroup(String title, String optionsType, boolean isIdc) {
        PadPropertyBean.ResultInfoBean beanInner = new PadPropertyBean.ResultInfoBean();
        beanInner.setAttributes(new ArrayList<>());

        beanInner.setChange(false);
        beanInner.setNeedCheck(false);

        beanInner.setOptionsType(optionsType);
        beanInner.setTitle(title);
        beanInner.setOrder(0);
        beanInner.setIdc(isIdc);
        beanInner.setAutoByServiceMatch(false);
        return beanInner;
    }

    @Override
    public void getPadPropertySuccess(NewPadProperty newPadProperty) {


    }


    /**
     * Shows the error and releases the option helper's state.
     */
    @Override
    public void getPadPropertyFail(int errorCode, String error) {
        shortToast(error);
        propertyHelper.release();
    }



    @Override
    public void getPadPropertySuccess(PadPropertyBean bean) {

        bindPropertyOptions(bean, needPropertyRefresh);

    }

    /**
     * Filters the given groups and rebinds them into padPropertyList. onChanged runs auto-match
     * and, once per refresh, an inventory check with idc auto-match forced. onOptionSelected
     * checks stock and forces idc auto-match only when the tapped group is the idc group.
     */
    public final void bindPropertyOptions(PadPropertyBean bean, boolean needPropertyRefresh) {
        LoggerDebug.i("ApplyFreeTrialActivity","获取设备属性成功："+bean);
        if(bean != null){
            propertyHelper.filterResultInfo(bean, needPropertyRefresh, false,
                        false);
            LoggerDebug.i("ApplyFreeTrialActivity","重新设置设备属性设");
                propertyHelper.setup(ApplyFreeTrialActivity.this, padPropertyList, bean.getResultInfo(),new OptionsPadPropertyLayout.PropertyChangeListener() {
                    @Override
                    public void onChanged() {
                        LoggerDebug.i("ApplyFreeTrialActivity","onPingCompile 开始检查库存");
                        ApplyFreeTrialActivity.this.autoChooseProperty();



                        // The flag is cleared before the check, so later onChanged calls skip it
                        // until a grade is picked again.
                        if(isNeedPropertyRefresh()){
                            setNeedPropertyRefresh(false);
                            checkPadInventory(buildSelectedProperties(true));
                        }
                    }

                    @Override
                    public void onOptionSelected(int position, PadPropertyBean.ResultInfoBean propertyItem, String option) {

                        checkPadInventory(buildSelectedProperties(propertyItem.isIdc()));

                    }
                });
        }

    }

    // 只保留选中的 Rom 版本分组及其对应的 idc 分组，并重新绑定
    public List buildSelectedProperties(boolean needIdc){

        // Finds the first non-idc group with a checked option at index j and narrows the list to
        // that group plus roomVersionList[j]. That idc group is flagged for auto-match when
        // needIdc is set or any of its options has ping set. Example: a checked version at index 1
        // gives [RomGroup, roomVersionList.get(1)]. If nothing is checked, the current data stays
        // as it is. Either way the result is rebound and returned for the inventory check.
        List padPropertyDatas = propertyHelper.getData();
        if(padPropertyDatas != null && padPropertyDatas.size()>0){
            boolean found = false;
            for (int i = 0; i < padPropertyDatas.size(); i++) {
                PadPropertyBean.ResultInfoBean group = (PadPropertyBean.ResultInfoBean)padPropertyDatas.get(i);

                List<PadPropertyBean.ResultInfoBean.AttributesBean> itemGroups = group.getAttributes();
                if(!group.isIdc() && itemGroups != null && itemGroups.size()>0){

                    for (int j = 0; j < itemGroups.size(); j++) {

                        if(itemGroups.get(j).isCheck()){

                            // A new list is built instead of adding to the one that getData
                            // returned.
                            padPropertyDatas = new ArrayList();
                            padPropertyDatas.add(group);

                            // A checked index with no matching idc group leaves only the Rom group
                            // in the result.
                            if(roomVersionList.size() > j){
                                PadPropertyBean.ResultInfoBean idc = (PadPropertyBean.ResultInfoBean)roomVersionList.get(j);
                                List<PadPropertyBean.ResultInfoBean.AttributesBean> checkedAttributeItems = idc.getAttributes();
                                boolean hasGameAutoMatch = false;
                                if(checkedAttributeItems != null){
                                    for (int k = 0; k < checkedAttributeItems.size(); k++) {
                                        PadPropertyBean.ResultInfoBean.AttributesBean item =  checkedAttributeItems.get(k);
                                        if(item.isPing()){
                                            hasGameAutoMatch = true;
                                            break;
                                        }
                                    }
                                }

                                idc.setAutoMatch(needIdc || hasGameAutoMatch);
                                padPropertyDatas.add(idc);

                            }
                            //发现机型被选中，退出
                            found = true;
                            break;
                        }
                    }
                }
                if(found){
                    break;
                }
            }

        }

        PadPropertyBean bean = new PadPropertyBean();
        bean.setResultInfo(padPropertyDatas);
        bindPropertyOptions(bean, false);
        return padPropertyDatas;
    }

    /**
     * Stock exists for the selection, so submission is allowed.
     */
    @Override
    public void checkPadPropertySuccess(int res, String msg) {

        setNextSubmitStatus(true);

    }

    /**
     * The business-error path and the request-failure path both show the message and disable
     * submission, so an earlier success can't leave the button enabled.
     */
    @Override
    public void checkPadPropertyError(int res, String msg) {
        toastShort(msg);
        setNextSubmitStatus(false);
    }

    @Override
    public void checkPadPropertyRequestFail(int res, String msg) {
        toastShort(msg);
        setNextSubmitStatus(false);
    }

    @Override
    public void checkPadPropertyCountSuccess(int res, long count) {
    }



    /**
     * Keeps the raw grade list for findGradeLevel and lets the helper pick a grade, starting from
     * classifyValue. An empty pick shows the no-match dialog; otherwise properties for that grade
     * are requested.
     */
    @Override
    public void onClassifySuccess(PadClassifyBean padClassifyBean) {
        classifyList = padClassifyBean != null ?  padClassifyBean.getResultInfo() : null;


        padGradeHelper.updateFromBean(getClassifyValue2(),padClassifyBean, new PadGradeAdapterHelper.OnPadGradeListener() {
            @Override
            public void onGradeSelected(String classifyValue) {
                if(TextUtils.isEmpty(classifyValue)){
                    showNoMatchDialog();
                    return;
                }
                requestPadProperty(classifyValue);
            }
        });
    }


    /**
     * Handles the highest-config match for the checked games. The high classify value wins, the
     * low one is the fallback, and null is used when both are empty; for example, an empty high
     * and a low "L" pick "L". When the helper maps that to a selectable grade, the grid refreshes,
     * auto-match is armed and that grade's properties load, after which onChanged runs
     * autoChooseProperty.
     */
    @Override
    public void onAutoPropertyFail(int code, String msg) {
        LoggerDebug.i(TAG, "onAutoPropertyFail: " + code + " " + msg);
    }

    @Override
    public void onAutoPropertySuccess(AutoPropertyByGamesBean.ResultInfoBean padPropertyBean) {
        setAutoMatchInfo(padPropertyBean);

        String highClassifyValue0 = padPropertyBean.getHighClassifyValue();
        String lowClassifyValue0 = padPropertyBean.getClassifyValue();
        int highClassifyLevel =padPropertyBean.getHighClassifyValueGradeLevel();
        int lowClassifyLevel =padPropertyBean.getClassifyValueGradeLevel();

        applyAutoMatchClassify(lowClassifyValue0,lowClassifyLevel,highClassifyValue0,highClassifyLevel);

        String displayClassifyValue = highClassifyValue0;

        if(TextUtils.isEmpty(highClassifyValue0)){
            if(TextUtils.isEmpty(lowClassifyValue0)){//都没有，啥都不干
                displayClassifyValue = null;
            }else{
                displayClassifyValue = lowClassifyValue0;
            }
        }

        // Both grade levels are recorded even when no grade ends up selected.
        PadLevelHelper.setHighLevel(padPropertyBean.getHighClassifyValueGradeLevel());
        PadLevelHelper.setLowLevel(padPropertyBean.getClassifyValueGradeLevel());
        String classifyValue =  padGradeHelper.pickClassifyValue(displayClassifyValue);
        if(!TextUtils.isEmpty(classifyValue)){

            padGradeHelper.refresh();
            if(!TextUtils.isEmpty(displayClassifyValue)){
                setAutoMatchEnabled(true);
            }
        }
        if(!TextUtils.isEmpty(classifyValue)){
            requestPadProperty(classifyValue);
        }
    }



    /**
     * Copies both match results into payProperty, and sets its overall classify value to the high
     * value only when that value is non-empty; otherwise the classify value is left as it was.
     * With a null payProperty this has no effect.
     */
    public void applyAutoMatchClassify(String lowClassifyValue0,int lowClassifyLevel,String highClassifyValue0, int highClassifyLevel){

        if(payProperty != null){
            payProperty.setLowClassifyValueGradeLevel(lowClassifyLevel);
            payProperty.setLowClassifyValue(lowClassifyValue0);

            payProperty.setHighClassifyValueGradeLevel(highClassifyLevel);
            payProperty.setHighClassifyValue(highClassifyValue0);

            if(!TextUtils.isEmpty(highClassifyValue0)){
                if(!TextUtils.isEmpty(highClassifyValue0)){
                    payProperty.setClassifyValue(highClassifyValue0);

                }else if(!TextUtils.isEmpty(lowClassifyValue0)){
                    payProperty.setClassifyValue(lowClassifyValue0);
                }
            }


        }
    }

    @Override
    public void onClassifyFail(int res, String msg) {

    }

    /**
     * Binds the game list and pre-checks the ids held in payProperty. Each toggle writes the
     * checked ids back into payProperty, reruns the highest-config query and logs the click.
     * Preset ids trigger one query right away, and grade loading follows in every case.
     */
    @Override
    public void onRecommendSoft(List list, String title, boolean suggestGame) {
        softChooseTitle.setText(title);
        gameSelector.loadSofts(list, payProperty != null ? payProperty.getGameIds() : "");
        gameSelector.setup(this, true, softList, list, new SoftListAdapter.OnSoftCheckListener() {
            @Override
            public void onSoftChecked(int position, RecommendSoftBean.ResultInfoBean.GameInfoListBean itemBean) {
                if(payProperty != null){
                    payProperty.setGameIds(gameSelector.getGameIds());
                }


                loadHighestConfigs();
                onGameClick(itemBean.isCheck(),itemBean.getGameName(), String.valueOf(itemBean.getGameId()));
            }

        });
        if(hasGameIds()){
            loadHighestConfigs();
        }

        requestPadGrade();
    }



    /**
     * Sends the checked game ids; the match arrives in onAutoPropertySuccess.
     */
    public void loadHighestConfigs(){
        autoPadPropertyByGamesPresenterImp.getHighestConfigs(ApplyFreeTrialActivity.this, gameSelector.getGameIds(),true);
    }
    /**
     * Grades still load when the game list fails.
     */
    @Override
    public void onRecommendSoftFail(int res, String msg) {
        requestPadGrade();
    }

    @Override
    public void onRecommendSoftTitle(String title) {
    }

    // 请求属性列表
    public void requestPadProperty(String classifyValue){

        LoggerDebug.i("ApplyFreeTrialActivity","开始请求设备属性："+classifyValue);
        // The pad grade comes from payProperty and defaults to "2" when payProperty is null.
        mPadPropertyPresenterImp.getNewUpdateProperty(ApplyFreeTrialActivity.this, classifyValue,payProperty!= null ? payProperty.getPadGrade() : "2","free-trial");
    }


    public List classifyList;

    /**
     * A linear lookup of the grade level for a classify value in the last classify list; it
     * returns -1 when the list is null or no entry matches.
     */
    public int findGradeLevel(String classifyValue){
        if(classifyList != null){
            PadClassifyBean.ResultInfo bean;
            for (int i = 0; i < classifyList.size(); i++) {
                bean = (PadClassifyBean.ResultInfo)classifyList.get(i);
                if(classifyValue.equals(bean.getClassifyValue())){
                    return bean.getGradeLevel();
                }
            }
        }
        return -1;
    }
    public String classifyValue;

    /**
     * A manual grade tap records the level, re-arms needPropertyRefresh so the new property list
     * gets one inventory check, and reloads the properties for that grade.
     */
    public void initPadGradeList(){
        RecyclerView padGradeList = (RecyclerView) findViewById(R.id.pad_grade_rv);
        padGradeHelper.setupGrid(ApplyFreeTrialActivity.this, padGradeList, payProperty, new PadGradeAdapterHelper.OnPadGradeListener() {
            @Override
            public void onGradeSelected(String classifyValue) {
                PadLevelHelper.setCurrentLevel(findGradeLevel(classifyValue));
                setNeedPropertyRefresh(true);
                LoggerDebug.i("ApplyFreeTrialActivity","onPadGrade getPadProperty");
                requestPadProperty(classifyValue);//根据点击刷新设备属性
            }
        });
    }

    /**
     * The answer arrives in one of the onRecommendSoft callbacks or in onRecommendSoftFail.
     */
    public void requestRecommendSofts() {
        softRecommendPresenterImp.getRecommendSofts(this, "free-trial", "9");
    }

    @Override
    public void onPause() {
        super.onPause();
        LoggerDebug.i("ApplyFreeTrialActivity","onPause()");
    }

    /**
     * Clears the shared static ad platform info and releases the HtjManager session that onResume
     * started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AdConfig.mAdPlatformInfo = null;
        HtjManager.getInstance().release(ApplyFreeTrialActivity.this);

    }

    /**
     * Starts three independent chains: the eligibility check, games leading to grades and
     * properties, and the ad config.
     */
    @Override
    public void loadDataforMvp() {
        checkFreePad();
        requestRecommendSofts();

        loadActivityAds();
    }

    /**
     * Only a certified email ("1") moves on. If an ad can be shown, an offer dialog appears:
     * accepting plays the ad and reports the click, declining only reports. If no ad is available,
     * the request is sent directly. Uncertified users go to email binding, and a null response
     * does nothing.
     */
    @Override
    public void getUserInfoWithCertifiedEmailSuccess(UserInfoBean userInfoBean) {

        if(userInfoBean!= null && userInfoBean.getResultInfo() != null){
            // "1" 表示邮箱已认证
            String certifiedEmail = userInfoBean.getResultInfo().getCertifiedEmail();
            if ("1".equals(certifiedEmail)) {
                adsManager.checkAdsAvailable(ApplyFreeTrialActivity.this, new RewardAdPlayer.AvailabilityCallback() {
                    @Override
                    public void onResult(boolean result) {
                        if(result){

                            adsHelper.showFreeTrialDialog(ApplyFreeTrialActivity.this, new ApplyFreeTrialAdsDialogHelper.OnAdsListener() {
                                @Override
                                public void onDismissed() {
                                    // Dismissal of the offer dialog is reported as a dialog-show
                                    // event.
                                    rewardAdsHelper.reportReceiveDialogShow(adsManager.getRequestBean());
                                }

                                @Override
                                public void onResult(boolean result) {
                                    if(result){
                                        showRewardAds();

                                        rewardAdsHelper.reportReceiveClick(adsManager.getRequestBean());
                                    }else{
                                        rewardAdsHelper.reportReceiveDialogClose(adsManager.getRequestBean());
                                    }
                                }
                            });
                        }else{
                            submitWithoutAds();
                        }
                    }
                });
            }else{
               navigateToEmailBind();
            }
        }
    }
    /**
     * An email on file only needs verifying, so the verify route opens; otherwise the bind route
     * opens with isApplayFreePad set. The request codes 8056 and 301 tell the two results apart.
     */
    public void navigateToEmailBind(){
        String userEmail = UserSession.getInstance().getUserEmail();
        if(!TextUtils.isEmpty(userEmail)){//已经有邮箱，但是没有认证
            Router.getInstance().build("/mall_layer/ver_email").navigation(this, 8056);
        }else {
            Router.getInstance().build("/user_layer/bindemail").
                    withBoolean("isApplayFreePad", true).navigation(this, 301);//跳转到邮箱绑定页面;
        }
    }

    @Override
    public void getUserInfoWithCertifiedEmailFail(int errorCode, String error) {
        toastShort(error);
    }

    /**
     * Marks success, shows the server message, logs success and stores the returned padCode under
     * pPadCode, or a fixed fallback string when it is empty or missing. It then sets result 405
     * and closes.
     */
    @Override
    public void bindExpPadSuccess(JSONObject jsonObject) {
        applySuccess = true;
        try {
            longToast(jsonObject.getString("resultMsg"));
        } catch (Exception e) {
            LoggerDebug.e("error:" + e);
        }

        Map<String,String> map = new HashMap<>();
        String vip = PadLevelHelper.getVipTag();
        if(!TextUtils.isEmpty(vip)){
            map.put("levelBadge",vip);
        }
        BuiredLogUploadHelper.logEvent("order","free_trial",
                "success","FreeTrial",map);
        if (!TextUtils.isEmpty(jsonObject.getString("padCode"))) {
            String pPadCode = jsonObject.getString("padCode");
            MmkvStore.putString2("pPadCode",pPadCode);
        } else {
            MmkvStore.putString2("pPadCode","brivitor");
        }
        setResult(405);
        finish();

    }




    /**
     * Code 1106 sends the user to email binding; other failures show a toast only if no earlier
     * submission succeeded. Code 2108 is logged as no_phone_toast, and any other code as failed
     * with the code and message.
     */
    @Override
    public void bindExpPadFail(int errorCode, String error) {

        if (1106 == errorCode) {
            navigateToEmailBind();

        } else if (!applySuccess) {
            longToast(error);
        }

        Map<String,String> map = new HashMap<>();
        String vip = PadLevelHelper.getVipTag();
        if(!TextUtils.isEmpty(vip)){
            map.put("levelBadge",vip);
        }
        if (2108 == errorCode) {
            BuiredLogUploadHelper.logEvent("order","free_trial",
                    "no_phone_toast","FreeTrial",map);

        } else {
            map.put("errcode",String.valueOf(errorCode));
            map.put("msg",error);
            BuiredLogUploadHelper.logEvent("order","free_trial",
                    "failed","FreeTrial",map);
        }


    }


    /**
     * Set once a submission succeeds; later failure toasts are suppressed.
     */
    public boolean applySuccess = false;

    @Override
    public void bindExpPadError(int errorCode, String error) {
        longToast(error);
        BuiredLogUploadHelper.logEventFail("order", "free_trial", "failed",
                "FreeTrial", errorCode, error);
    }

    /**
     * Down and up touches are forwarded to HtjManager under the same event id as onResume and
     * reported as not consumed; other actions fall through to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                HtjManager.getInstance().sendMotionEvent(ApplyFreeTrialActivity.this, 200015, ev);
                return false;
            case MotionEvent.ACTION_UP:
                HtjManager.getInstance().sendMotionEvent(ApplyFreeTrialActivity.this, 200015, ev);
                return false;
            default:
                break;
        }

        return super.onTouchEvent(ev);
    }

}

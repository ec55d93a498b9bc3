/*
 * Screen where a user claims a free trial device and sees how long the trial lasts. loadDataforMvp
 * asks PadFreePresenterImp for the free-trial config. getPadFreeViewSuccess picks a config code
 * from mNeedPadProperty, setPlanTime finds the matching entry, and setFreeTime shows its minutes
 * as hours; initView shows a 720-minute default that this result may replace. Tapping tv_pay sends
 * the claim through ApplyExperPresenter, and the answer returns through the bindExpPad callbacks.
 * Success stores the pad code, sets result 405 and finishes. Result 531 from a child screen is
 * passed up the same way.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.mvp.InjectPresenter;
import app.core.ActionWidget;
import com.android.baselibrary.utils.GsonUtil;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.IdcBean;
import com.brivitor.basepay.helper.IdcHelper;
import com.brivitor.global.R;
import com.brivitor.mall.bean.PadFreeConfigBean;
import com.brivitor.mall.presenter.ApplyExperPresenter;
import com.brivitor.mall.presenter.imp.ApplyExperPresenterImp;
import com.brivitor.mall.presenter.imp.PadFreePresenterImp;
import com.brivitor.mall.view.ApplyExperView;
import com.brivitor.mall.view.PadFreeView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.widget.SimpleToolbar;

@Route(path = "/app/apply_exper_pad")
public class ApplyExperDeviceActivity extends BaseMVPActivity implements ApplyExperView, IdcHelper.OnIdcOptionListener, View.OnClickListener, PadFreeView {
    private SimpleToolbar simpleToolbar;
    /**
     * Created and attached in initView, so onClick depends on initView having run first.
     */
    ApplyExperPresenter presenter;
    TextView onlineTime;
    String userEmail;
    private static final String TAG = "ApplyExperDeviceActivity";
    private ViewGroup mContentLayout;
    private ActionWidget mToolBar;
    /**
     * Requests the free-trial config in loadDataforMvp; its answers arrive in
     * getPadFreeViewSuccess and getPadFreeViewFail.
     */
    @InjectPresenter
    public PadFreePresenterImp mPadFreePresenterImp;
    /**
     * Stays null when no SerializationService is registered, so every reader checks it for null.
     */
    @Autowired(name = "goodsOptionsTypeValueJson")
    public Map<String,String> mNeedPadProperty;

    /**
     * May be null; onClick sends an empty string in that case.
     */
    @Autowired(name = "gameId")
    public String mGameId;//免费体验ID

    @Override
    public void loadDataforMvp() {
        mPadFreePresenterImp.getFreeConfig(this);
    }

    @BuriedTrace(action = "view", category = "page", label = "FreeTrial", scrren = "FreeTrial")
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        mToolBar = new ActionWidget
                .Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout).setText(R.id.tv_title, getResources().getString(R.string.order_confirm))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFastClick keeps a rapid second tap from calling finish again.
                        if (!isFastClick())
                            finish();
                    }
                }).create();

        onlineTime = (TextView) findViewById(R.id.tv_plan);
        findViewById(R.id.tv_pay).setOnClickListener(this);
        presenter = new ApplyExperPresenterImp();
        // Attaching here, before any click can reach onClick, lets the presenter report back
        // through the bindExpPad callbacks.
        presenter.attach(this);
        // Default shown before any config arrives: 720 minutes / 60 gives 12 hours.
        setFreeTime("720");
    }

    @Override
    public void initData() {
        userEmail = UserCacheManager.getInstance().getUserEmail();
    }

    public void startLoad() {

    }

    public void endLoad() {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_apply_exper_device_layout;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @BuriedTrace(action = "free_trial", category = "order", label = "success", scrren = "FreeTrial")
    @Override
    public void bindExpPadSuccess(JSONObject jsonObject) {
        // Any exception while showing the message is only logged, so the pad code is still stored
        // and the screen still finishes.
        try {
            //领取成功
            longToast(jsonObject.getString("resultMsg"));
        } catch (Exception e) {
            LoggerDebug.e("error:" + e);
        }
        // An empty padCode is stored as the literal "brivitor". The result code 405 is set before
        // finishing so the caller receives it.
        SpCache.getInstance(this).put("pPadCode", TextUtils.isEmpty(jsonObject.getString("padCode"))?"brivitor":jsonObject.getString("padCode"));
        setResult(405);
        finish();
    }

    @Override
    public void bindExpPadFail(int balance, String errMsg) {
        // Code 1106 opens an email screen for a result: verification when an email is cached
        // (request 8056), otherwise binding (request 0x12d, that is 301). Every other code, 2108
        // included, shows errMsg.
        if (1106 == balance) {
            if (!TextUtils.isEmpty(UserCacheManager.getInstance().getUserEmail())) {//验证邮箱
                ARouter.getInstance().build("/mall_layer/ver_email")
                        .navigation(this, 8056);

            } else {//绑定邮箱
                ARouter.getInstance().build("/bind/bindemail").withBoolean("isApplayFreePad" , true).navigation(this, 0x12d);
            }
        } else {
            longToast(errMsg);
        }
        // Tracking does not depend on the branch above: 2108 logs a no_phone_toast event, and
        // every other code, 1106 included, logs a failure with the code and message.
        if (2108 == balance){
            BuiredLogUploadHelper.logEvent("order","free_trial","no_phone_toast","FreeTrial");
        }else {
            BuiredLogUploadHelper.logEventFail("order","free_trial","failed","FreeTrial",balance,errMsg);
        }
    }

    @Override
    public void bindExpPadError(int errCode, String errMsg) {
        longToast(errMsg);
        BuiredLogUploadHelper.logEventFail("order","free_trial","failed","FreeTrial",errCode,errMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks only the result code, not the request code, so 531 from any screen started for a
        // result is passed to this screen's caller, and this screen closes.
        if (resultCode == 531) {
            setResult(531);
            finish();
        }
    }

    @Override
    public void onIdcOption(IdcBean.ResultInfoBean resultInfoBean) {

    }

    @Override
    public void onError(int errCode, String errMsg) {

    }

    @Override
    public void onRequestFail(int errCode, String errMsg) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pay) {
            String email = UserCacheManager.getInstance().getUserEmail();
            String needPadProperty = "";
            if (mNeedPadProperty != null) {
                // The property map is turned back into JSON with Gson for the request; an empty
                // string is sent when no map was injected.
                needPadProperty = GsonUtil.gson().toJson(mNeedPadProperty);
            }
            // The login type picks the request: non-email logins call thirdApplyPad, email logins
            // call bindTastePad, both with the same arguments.
            if (!UserCacheManager.getInstance().isLoginEmailType()) {//第三方申请平板
                LoggerDebug.i("apply_pad_log", "第三方登录方式进入申请体验设备");
                presenter.thirdApplyPad(this, email, needPadProperty, StringUtil.isEmpty(mGameId)?"":mGameId);
            }else {//邮箱申请平板
                LoggerDebug.i("apply_pad_log", "邮箱登录方式进入申请体验设备");
                presenter.bindTastePad(this, email, needPadProperty, StringUtil.isEmpty(mGameId)?"":mGameId);
            }
        }
    }


    /**
     * Scans for the first entry whose configCode equals padClass; padClass must not be null,
     * because equals is called on it. With a null list or no match, the text is left as it was, so
     * the default stays.
     */
    public void setPlanTime(String padClass, List<PadFreeConfigBean.ResultInfoBean.ExperienceInfoBean> experienceInfo) {
        PadFreeConfigBean.ResultInfoBean.ExperienceInfoBean freeTimeBean;
        if (experienceInfo != null) {
            for (int i = 0; i < experienceInfo.size(); i++) {
                freeTimeBean = experienceInfo.get(i);
                if (freeTimeBean != null && padClass.equals(freeTimeBean.getConfigCode())) {
                    try {
                        // A config value that Long.parseLong rejects throws here, and the catch
                        // then clears the text.
                        setFreeTime(freeTimeBean.getConfigValue());
                    } catch (Exception e) {
                        LoggerDebug.e("error:" + e);
                        setFreeTime("");
                    }
                    return;
                }
            }
        }
    }

    /**
     * Shows a trial length given in minutes as hours with at most two decimals, for example 90
     * gives 1.5 and 100 gives 1.67. An empty value clears the text. Any other non-numeric value
     * throws NumberFormatException from parseLong. onlineTime must already be set by initView.
     */
    public void setFreeTime(String freeTime) {
        LoggerDebug.i("体验时长：" + freeTime);
        if (StringUtil.isEmpty(freeTime)) {
            onlineTime.setText("");
        } else {
            String timeInfo = getResources().getString(R.string.exp_pad_time);
            long freeTimeLong = Long.parseLong(freeTime);
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            // Dividing by 60f keeps the fractional hours; an integer division would turn 100
            // minutes into 1.
            timeInfo = String.format(timeInfo,decimalFormat.format(freeTimeLong / 60f));
            onlineTime.setText(timeInfo);
        }
    }

    //配置需要读取不同的配置项
    private final static String DEFAULT_CONFIG_ITEM_KEY = "config_probation_pad_time";


    @Override
    public void getPadFreeViewSuccess(PadFreeConfigBean bean) {
        // A missing level anywhere in the response clears the text rather than keeping the
        // default.
        if (bean == null || bean.getResultInfo() == null || bean.getResultInfo().getExperienceInfo() == null) {
            setFreeTime("");
        }else {
            if (mNeedPadProperty != null){
                String idcKey = "";
                // The lowercase key is checked first, so when both spellings are present,
                // "idc_code" wins.
                if (mNeedPadProperty.containsKey("idc_code")){
                    idcKey = mNeedPadProperty.get("idc_code");
                }else if (mNeedPadProperty.containsKey("IDC_CODE")){
                    idcKey = mNeedPadProperty.get("IDC_CODE");
                }
                if (StringUtil.isEmpty(idcKey)){
                    idcKey = DEFAULT_CONFIG_ITEM_KEY;
                }
                List<PadFreeConfigBean.ResultInfoBean.ExperienceInfoBean> experienceInfo = bean.getResultInfo().getExperienceInfo();
                if (StringUtil.isEmpty(idcKey)){
                    setFreeTime("");
                }else {
                    setPlanTime(idcKey,experienceInfo);
                }
            }else {
                setFreeTime("");
            }
        }
    }

    @Override
    public void getPadFreeViewFail(int result, String resultMsg) {
        // A failed config request also clears the text, replacing the 720-minute default.
        setFreeTime("");
    }

}

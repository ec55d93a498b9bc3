/*
 * Shows a store page from which the user can buy a new device, renew devices, open a redeem web
 * page or open a full-screen web page labelled tiktok. Which entries are visible depends on
 * ChannelManager.isVietnamCps(): when it is true only the redeem entry shows; otherwise buy and
 * renew show, and the tk entry shows only while the checkstand_tiktok_switch config is open. Every
 * click goes through onClick to buy, renewal, openRedeemWeb or tkAction. buy and renewal both
 * carry couponId, which the router injector fills from the launching intent, into PayJumpManager.
 * Certain result codes coming back from the pay flow are passed up to this page's caller and close
 * the page.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BasePageArgMVPActivity;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.BriviTorConfigManager;
import com.android.basecomp.config.BriviTorConfigRequestManager;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.global.R;
import com.brivitor.webviewapi.bean.WebRequestBean;

import app.core.ActionWidget;
import app.core.CashierPreWarmHelper;
import app.core.NotifyType;
import app.core.OrderBizType;
import app.core.PageTraceCache;
import app.core.PayJumpManager;
import app.core.ServerUrls;
import app.core.StatusBarUtils;
import app.core.WebJumpManager;

/**
 * Opened through the router path below, whose generated injector sets couponId before the page
 * uses it.
 */
@Route(path = "/app_layer/shop_chioce")
public class PurchaseChoiceActivity extends BasePageArgMVPActivity implements View.OnClickListener {

    public ActionWidget navigationBar;
    public ViewGroup addDeviceLayout;
    public ViewGroup renewalLayout;
    public ViewGroup contentLayout;
    public View redeemLayout;
    public ViewGroup tkLayout;

    /**
     * Coupon passed to both pay flows; it stays null unless the launching intent has a "couponId"
     * extra.
     */
    public String couponId;

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void onError(int requdsCode, String msg) {

    }

    @Override
    public void onRequestFail(int requdsCode, String msg) {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_purchase_choice;
    }

    @BuriedTrace
    (
            scrren = "BuyOrRenew",
            category = "page",
            action = "view",
            label = "BuyOrRenew"
    )
    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(PurchaseChoiceActivity.this, R.color.white);
        addDeviceLayout = (ViewGroup) findViewById(R.id.layout_add_device);
        renewalLayout = (ViewGroup) findViewById(R.id.layout_renewal_device);
        // The navigation bar built below is inflated into this container, so it must be looked up
        // first.
        contentLayout = findViewById(R.id.layout_content);
        redeemLayout = findViewById(R.id.layout_redeem_device);
        tkLayout = findViewById(R.id.layout_tk);
        // Back button finishes the page only when isFastClick() returns false, so repeated taps
        // are not all acted on.
        navigationBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title,
                        getResources().getString(R.string.ll_shop))
                .setOnClick(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                })
                .build();
        setClickListener(addDeviceLayout, this);
        setClickListener(renewalLayout, this);
        setClickListener(redeemLayout, this);
        setClickListener(tkLayout, this);
        // The redeem entry is shown only for the Vietnam CPS channel, which is exactly when buy,
        // renew and tk are hidden.
        redeemLayout.setVisibility(ChannelManager.getInstance().isVietnamCps()?View.VISIBLE:View.GONE);
        // tk is hidden on the Vietnam CPS channel and whenever the checkstand_tiktok_switch config
        // is not open; it needs both conditions to pass to be shown.
        tkLayout.setVisibility(ChannelManager.getInstance().isVietnamCps() || !BriviTorConfigManager.getInstance().isOpen("checkstand_tiktok_switch", "1") ? View.GONE : View.VISIBLE);
        // The show event fires under the same isVietnamCps() condition that makes the redeem entry
        // visible, so it is logged only when the entry is actually on screen.
        logRedeemShow();
        addDeviceLayout.setVisibility(ChannelManager.getInstance().isVietnamCps() ? View.GONE : View.VISIBLE);
        renewalLayout.setVisibility(ChannelManager.getInstance().isVietnamCps() ? View.GONE : View.VISIBLE);
        BriviTorConfigRequestManager.getInstance().getConfig(this, null, null);
    }

    /**
     * Logs a "redeem"/"show" event for the BuyOrRenew screen; it logs nothing on other channels.
     */
    public void logRedeemShow(){
        if(ChannelManager.getInstance().isVietnamCps()) {
            BuiredLogUploadHelper.logEvent("redeem", "show", "BuyOrRenew", "BuyOrRenew");
        }
    }

    /**
     * Opens a fixed web page and then logs the redeem click event.
     */
    public void openRedeemWeb(){
       WebRequestBean webRequestBean=new WebRequestBean("","https://www.shop-portal.example/",false,false);
        WebJumpManager.jumpWithBean(this,webRequestBean);
        BuiredLogUploadHelper.logEvent("redeem", "click", "BuyOrRenew", "BuyOrRenew");
    }

    @Override
    public void initData() {
        LoggerDebug.i("RewardDialogHelper",couponId);
        // Prepares the cashier ahead of time, so a later buy or renewal can open it sooner.
        CashierPreWarmHelper.warmUp();
    }

    @Override
    public void loadDataforMvp() {
        super.loadDataforMvp();
        // Cleared after the base load, so page-trace data left by an earlier page does not carry
        // into purchases started here.
        PageTraceCache.value = "";
    }

    @BuriedTrace
    (
            action = "click",
            category = "buyOrRenew",
            scrren = "BuyOrRenew",
            label = "buy"
    )
    public void buy() {
        // A plain BUY order; couponId is the only field set beyond the constructor arguments.
        PayPropertyBean payPropertyBean = new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType(), OrderBizType.BUY.getType(), "", "", "", "");
        payPropertyBean.setCouponId(couponId);
        PayJumpManager.startPay(PurchaseChoiceActivity.this, payPropertyBean);
    }


    @BuriedTrace
    (
            action = "click",
            category = "tiktok",
            scrren = "BuyOrRenew",
            label = "buy"
    )
    public void tkAction() {
        // The URL is built with no extra parameters and opened as a full-screen web page.
        String url = ServerUrls.buildUrlWithParams(null);
        WebRequestBean webRequestBean = new WebRequestBean("", url, false, true, false);
        webRequestBean.setFull(true);
        WebJumpManager.jumpWithBean(PurchaseChoiceActivity.this, webRequestBean);
    }

    @BuriedTrace
    (
            action = "click",
            category = "buyOrRenew",
            scrren = "renew",
            label = "buy"
    )
    public void renewal() {
        PayPropertyBean payPropertyBean = new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType(), OrderBizType.RENEW.getType(), "", "", "", "");
        // Unlike buy, renewal asks the pay flow for the batch pad-choice step.
        payPropertyBean.setJumpBatchChoosePad(true);
        payPropertyBean.setCouponId(couponId);
        PayJumpManager.startPay(PurchaseChoiceActivity.this, payPropertyBean);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Both 18888 and 405 come back to this page's caller as 405, and 1000001 is passed on
        // unchanged; any other result code leaves this page open.
        if (resultCode==18888||resultCode==405){
            setResult(405);
            finish();
            return;
        }
        if (resultCode==1000001){
            setResult(1000001);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_add_device) {
            buy();
        } else if (id == R.id.layout_renewal_device) {
            renewal();
        } else if (id == R.id.layout_redeem_device) {
            openRedeemWeb();
        }else if(id==R.id.layout_tk&&!isFastClick()){
            tkAction();
        }
    }

    @Override
    public void onDestroy() {
        // needResetUTM runs before the base teardown.
        needResetUTM();
        super.onDestroy();
    }
}

/*
 * Shows a redeem-options screen that sends the user to one of four flows: buying a pad with a
 * code, renewing with a code, a web redeem page for the Vietnam channel, and a full-screen web
 * order page behind a config switch. initView builds the back bar, finds the four option views,
 * decides whether the last two are visible and wires all four to onClick, which dispatches by view
 * id. The buy flow is started for result with request code 405. onActivityResult passes a 405
 * result code back to this screen's caller and closes it, so the two screens close together.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.BriviTorConfigManager;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.global.R;
import com.brivitor.webviewapi.bean.WebRequestBean;

import java.util.HashMap;

import app.core.ActionWidget;
import app.core.AppConfig2;
import app.core.Router;
import app.core.ServerUrls;
import app.core.StatusBarUtils;
import app.core.WebJumpManager;

@Route(path = "/app_layer/pre_excchage_code_option")
public class OptionsRedeemActivity extends BaseMVPActivity implements View.OnClickListener {
    /**
     * Static, so it is shared across instances. Buy sets it to 33 and renew to 50, the same values
     * each passes as the pay_way extra, so it holds the flow chosen last.
     */
    public static int payWay = 33;
    public ViewGroup mainLayout;
    public ActionWidget navigationBar;
    public View addDeviceLayout, renewalLayout;
    public ViewGroup vnRedeemLayout;
    public ViewGroup tkLayout;

    @Override
    public void onRequestFail(int requestCode, String msg) {

    }

    @Override
    public void onError(int requestCode, String msg) {

    }

    public void openVnRedeemPage() {
        WebRequestBean bean = new WebRequestBean("",
                "https://www.redeem-portal.example/", false, false);
        WebJumpManager.jumpWithBean(this, bean);
        // Logged by hand here, unlike the buy, renew and tk actions, whose click events come from
        // their @BuriedTrace annotations.
        BuiredLogUploadHelper.logEvent("redeem", "click", "CodeRedeem",
                "CodeRedeem");

    }

    @BuriedTrace(action = "view",
            category = "page",
            label = "CodeRedeem",
            scrren = "CodeRedeem")
    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        mainLayout = (ViewGroup) findViewById(R.id.layout_redeem_main);
        navigationBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mainLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.red_code))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores taps that isFastClick reports as too close together, so a double
                        // tap does not call finish twice.
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).build();

        addDeviceLayout = findViewById(R.id.layout_add_device);
        renewalLayout = findViewById(R.id.layout_renewal);
        vnRedeemLayout = (ViewGroup) findViewById(R.id.layout_vn_redeem);
        tkLayout = (ViewGroup) findViewById(R.id.layout_tk);

        // The vn redeem entry is shown only in the Vietnam channel build.
        vnRedeemLayout
                .setVisibility(ChannelManager.getInstance().isVietnamCps() ? View.VISIBLE : View.GONE);
        // The tk entry is hidden in the Vietnam channel, and also whenever BriviTorConfigManager
        // does not report checkstand_tiktok_switch open (queried with "1"). It shows only when
        // neither holds.
        tkLayout
                .setVisibility(ChannelManager.getInstance().isVietnamCps()
                        || !BriviTorConfigManager.getInstance().isOpen("checkstand_tiktok_switch", "1")
                        ? View.GONE : View.VISIBLE);

        setClickListener(addDeviceLayout, this);
        setClickListener(renewalLayout, this);
        setClickListener(vnRedeemLayout, this);
        setClickListener(tkLayout, this);
        // Clears any redeem code left in AppConfig2 each time the view is built, so the next flow
        // starts without a stale code.
        AppConfig2.redeemCode = "";
    }

    @Override
    public void initData() {

    }

    //Intercept the return results of the next activity and forward them
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. A 405 from either the buy flow (request 405) or the
        // renew flow (request 0) closes this screen and hands 405 on to its own caller.
        if (resultCode == 405) {
            setResult(405);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Buy and renew have no fast-click guard here; only the two web entries do.
        if (id == R.id.layout_add_device) {
            redeemBuyAction();
        } else if (id == R.id.layout_renewal) {
            redeemRenewalAction();
        } else if (id == R.id.layout_vn_redeem) {
            if (isFastClick()) {
                return;
            }
            openVnRedeemPage();
        } else if (id == R.id.layout_tk) {
            if (isFastClick()) {
                return;
            }
            tkAction();
        }
    }

    @BuriedTrace(action = "click",
            category = "redeemBuyOrRenew",
            label = "buy",
            scrren = "CodeRedeem")
    public void redeemBuyAction() {
        payWay = 33;

        // An empty map is sent as goodsOptionsTypeValueJson. Buy and renew open the same
        // /app_layer/redeem_pad route and differ only in pay_way (33 or 50) and request code (405
        // or 0).
        HashMap<String, String> builtInfo = new HashMap<>();
        Router.getInstance()
                .build("/app_layer/redeem_pad")
                .withInt("pay_way", 33).withObject("goodsOptionsTypeValueJson", builtInfo)
                .navigation(this, 405);
    }

    @BuriedTrace(action = "click",
            category = "redeemBuyOrRenew",
            label = "renew",
            scrren = "CodeRedeem")
    public void redeemRenewalAction() {
        payWay = 50;

        HashMap<String, String> builtInfo = new HashMap<>();
        Router.getInstance().build("/app_layer/redeem_pad").withObject("goodsOptionsTypeValueJson", builtInfo)
                .withInt("pay_way", 50).navigation(this, 0);
    }

    @BuriedTrace(action = "click",
            category = "tiktok", label = "buy"
            , scrren = "CodeRedeem")
    public void tkAction() {
        // Opens the order URL that ServerUrls builds from a null argument, and setFull(true) marks
        // the web page as full screen.
        WebRequestBean bean = new WebRequestBean("", ServerUrls.getTkOrderUrl(null), false, true, false);
        bean.setFull(true);
        WebJumpManager.jumpWithBean(this, bean);
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_options_redeem;
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public boolean isFull() {
        return false;
    }

}

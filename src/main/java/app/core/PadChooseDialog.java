/*
 * Shows a full-width, cancelable dialog with close, buy, renew and redeem actions, and sends each
 * tap to a payment, renewal or web page after closing the dialog. The single dialog field is
 * shared by showDialog, the click listeners and dismissDialog, so a new dialog always closes the
 * previous one first. Which actions are visible depends on the channel: the Vietnam CPS channel
 * sees only redeem, and every other channel sees only buy and renew. Each action also records an
 * analytics event.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import com.android.basecomp.channel.ChannelManager;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.device.R;
import com.brivitor.webviewapi.bean.WebRequestBean;

/**
 *   Dialog that asks the user whether to buy a new pad or renew an existing one.
 */
public class PadChooseDialog {

    /**
     * Holds the dialog currently shown, or null once dismissDialog has succeeded; showDialog
     * overwrites it.
     */
    public CommonDialog dialog;

    public void showDialog(final Activity context) {
        BidDataBuiredManager.buired("cloud_phone", "click", "popup_buy_or_renew", "PhoneList");
        // Closes a dialog left from an earlier call so that two never stack and the old reference
        // is not lost.
        dismissDialog();
        // Every listener dismisses before it navigates, so the dialog is already gone when the
        // next screen or page opens.
        dialog = new CommonDialog.CommonDialogBuilder(context).setContentView(R.layout.device_add_enter_choose_dialog).fullWidth().setCancelable(true).addDefaultAnimation()
                .setOnClickListener(R.id.colse_imv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                }).setOnClickListener(R.id.add_pad_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        goToBuy(context);
                    }
                }).setOnClickListener(R.id.renew_pad_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        goToRenew(context);
                    }
                }).setOnClickListener(R.id.redeem_pad_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        openRedeemPage(context);
                    }
                }).show();
        CashierPreWarmHelper.onPurchaseIntent();
        // Visibility is set after show(), on views looked up in the shown dialog; a view that
        // comes back null is skipped.
        View redeemLayout = dialog.findView(R.id.redeem_pad_layout);
        if (redeemLayout != null) {
            // Example: on the Vietnam CPS channel the redeem row is shown and its show event
            // logged, while the lines below hide the buy and renew rows; on any other channel
            // redeem is hidden and both of those rows are shown.
            if (ChannelManager.getInstance().isVietnamCps()) {
                redeemLayout.setVisibility(View.VISIBLE);
                trackRedeemShown();
            } else {
                redeemLayout.setVisibility(View.GONE);
            }
        }
        View addPadLayout = dialog.findView(R.id.add_pad_layout);
        View renewPadLayout = dialog.findView(R.id.renew_pad_layout);
        if (addPadLayout != null) {
            addPadLayout.setVisibility(ChannelManager.getInstance().isVietnamCps() ? View.GONE : View.VISIBLE);
        }
        if (renewPadLayout != null) {
            renewPadLayout.setVisibility(ChannelManager.getInstance().isVietnamCps() ? View.GONE : View.VISIBLE);
        }
    }

    public void goToBuy(final Activity context) {
        PayJumpManager.startDefaultPay(context);
        BidDataBuiredManager.buired("buyOrRenew", "click", "popup_buy", "PhoneList");
    }

    public void goToRenew(final Activity context) {
        // Global packages go through the router to the renewal page, with 17 passed to navigation;
        // other builds open payment with a renew-type order that jumps to batch pad selection.
        if (ChannelManager.getInstance().isGlobalPackage()) {
            Router.getInstance().build("/app_layer/renewal").navigation(context, 17);
        } else {
            final PayPropertyBean payBean = new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType(), OrderBizType.RENEW.getType(), "", "", "", "");
            payBean.setJumpBatchChoosePad(true);
            PayJumpManager.startPay(context, payBean);
        }
        // Logged in both branches, after navigation has been started.
        BidDataBuiredManager.buired("buyOrRenew", "click", "popup_renew", "PhoneList");
    }

    public void dismissDialog() {
        if (dialog != null) {
            // dialog is cleared only when dismiss returns normally; if it throws, the message is
            // logged and the old reference stays, so a later call tries again.
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Throwable e) {
                LoggerDebug.i(e.getMessage());
            }
        }
    }

    public void openRedeemPage(Activity activity) {
        WebJumpManager.jumpWithBean(activity, new WebRequestBean(
                "",
                "https://www.redeem.example/",
                false, false));
        // Records the redeem click after the web page has been requested.
        BidDataBuiredManager.buired("redeem", "click", "Window", "PhoneList");
    }

    /**
     * showDialog calls this only when it makes the redeem row visible, so the event counts actual
     * displays.
     */
    public void trackRedeemShown() {
        BidDataBuiredManager.buired("redeem", "show", "Window", "PhoneList");
    }

}

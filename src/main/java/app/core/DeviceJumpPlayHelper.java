/*
 * Decides how a tapped cloud pad is opened. handlePadConnect screens the pad first: a boot-change
 * flag leads to a replace-pad confirmation, and an expired-disabled pad only gets a toast. For a
 * usable pad it caches the screenshot, reports the play entry, stores the pad code, then sends the
 * user to a renewal dialog when no control time is left or to playOrPromptWifi otherwise.
 * playOrPromptWifi plays at once on Wi-Fi; off Wi-Fi it may show a tip dialog whose confirm button
 * plays. Both play methods pass the same PlayGuard check and route to "/pad_layer/play".
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.activity.ReplacePadActivity;

public class DeviceJumpPlayHelper {
    /**
     * Control-deficiency dialog; it is replaced on every showControlDeficiencyDialog call so its
     * buttons can dismiss the current one.
     */
    public PopupDialog dialog;
    /**
     * The Wi-Fi tip dialog now showing; it is dismissed before a new one is built and read by the
     * confirm button for its checkbox.
     */
    public PopupDialog wifiTipDialog = null;
    /**
     * Created lazily on the first usable pad and then reused for every later report.
     */
    public PadPlayReporter playEntryHelper;

    /**
     * Wi-Fi connected always goes to toPlayWifi, whatever the config says. Off Wi-Fi: tip disabled
     * in config means toPlay; tip enabled and the stored "never" flag not set means the dialog,
     * whose confirm calls toPlay; flag set means toPlay.
     */
    public void playOrPromptWifi(Activity activity, Context context, PadEntity padEntity) {
        boolean isPrompt = AppConfigHolder.getInstance().isMobileDataPreviewEnabled();
        AppLogger.log("wifi_log", isPrompt+"");
        if (NetworkUtil.isWifiConnected(context)){
            toPlayWifi(activity,context,padEntity);
        }else {
            if (!isPrompt) {
                toPlay(activity,context,padEntity);
            } else {
                // Defaults to false, so the first play off Wi-Fi with the tip enabled always shows
                // the dialog.
                boolean isNerver = MmkvStore.getBoolean2("wifi_tip_nerver_not", false);
                if (!isNerver) {
                    showWifiTipDialog(activity,context,padEntity);
                }else{
                    toPlay(activity,context,padEntity);
                }
            }
        }
    }

    // Hook called when the user ticks "don't remind again"; no-op by default.
    public void onWifiTipAccepted() {
    }

    // Hook called when the user confirms without ticking "don't remind again"; no-op by default.
    public void onWifiTipDeclined() {
    }

    /**
     * Cancel only closes the dialog and nothing plays. Confirm saves the checkbox choice, runs the
     * matching hook, closes the dialog and calls toPlay.
     */
    public void showWifiTipDialog(Activity activity, Context context, PadEntity padEntity) {
        PopupDialog.AppDialogBuilder appDialogBuilder = new PopupDialog.AppDialogBuilder(context);
        if (wifiTipDialog != null) {
            // A failing dismiss of the old dialog is logged and does not stop the new one from
            // showing.
            try {
                wifiTipDialog.dismiss();
            } catch (Throwable e) {
                LoggerDebug.e(e.toString());
            }
        }
        // Not cancelable, so the user must pick a button. The width is 80% of the screen, e.g. 864
        // px on a 1080 px screen.
        PopupDialog dialog = appDialogBuilder.setContentView(R.layout.dialog_wifi_tips).setCancelable(false).setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8)).setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(wifiTipDialog!=null)
                wifiTipDialog.dismiss();
            }
        }).setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click can only come after show() returns, and by then wifiTipDialog has been
                // set below.
                boolean checked = ((CheckBox) wifiTipDialog.getView(R.id.cv_choice)).isChecked();
                if (checked) {
                    MmkvStore.putBoolean2("wifi_tip_nerver_not", true);
                    onWifiTipAccepted();
                } else {
                    // Writing false keeps the tip coming back on the next play off Wi-Fi.
                    MmkvStore.putBoolean2("wifi_tip_nerver_not", false);
                    onWifiTipDeclined();
                }
                if(wifiTipDialog!=null)
                    wifiTipDialog.dismiss();

                // Always toPlay here, never toPlayWifi, because this path is only reached off
                // Wi-Fi.
                toPlay(activity,context,padEntity);
            }
        }).show();
        // Stored after show() so the click handlers above can find this dialog through the field.
        this.wifiTipDialog = dialog;
    }

    /**
     * A null pad does nothing. Checks run in order: boot-change flag, availability and status
     * codes, expiry, then control time. Each failed check stops the rest.
     */
    public void handlePadConnect(Activity activity, Context context, PadEntity padEntity) {
        if (padEntity == null) {
            return;
        }
        String changeBootState = padEntity.getChangeBootState();
        if (PadStatusUtil.isOnFlag(changeBootState)) {
            // Cancel does nothing. Confirm opens ReplacePadActivity over the current top activity
            // with the choose-pad data for this pad.
            ConfirmDialogHelper.INSTANCE.show(activity, 0, new ConfirmDialogHelper.ConfirmListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm(int flag) {
                    ReplacePadActivity.Companion.start(ActivityStackManager.getInstance().getTopActivity(), ChoosePadFactory.padToChoose(padEntity, 1));
                }
            });
            return;
        }
        boolean isPadAvailable = PadStatusUtil.isPadAvailable(padEntity);
        int padStatus = padEntity.getShowPadStatus();
        boolean isCode10002 = PadStatusUtil.isCode10002(padStatus);
        // A pad that is unavailable or matches either status code check falls through silently: no
        // toast, no report, no guide flag handling.
        if (isPadAvailable && !isCode10002 && !PadStatusUtil.isCode10001(padStatus)) {
            String expireFlag = padEntity.getExpireFlag();
            boolean enabledFlag = PadStatusUtil.isEnabledFlag(expireFlag);
            // Returns before the report and before the pad code is stored, so expired-disabled
            // pads leave no trace of the tap.
            if (enabledFlag) {
                Resources resources = context.getResources();
                int i = R.string.basecomp_pad_expired_disabled;
                ToastUtil.showShortToast(resources.getString(i));
                return;
            }
            String padCode = padEntity.getPadCode();
            // Only a live bitmap is cached, keyed by pad code; a recycled one would fail when
            // drawn later.
            if (padEntity.getBitmap() != null && !padEntity.getBitmap().isRecycled()) {
                ScreenBitmapCache.getInstance().putBitmap(padCode, padEntity.getBitmap());
            }
            if (this.playEntryHelper == null) {
                this.playEntryHelper = new PadPlayReporter();
            }
            // Reported before the control-time check, so taps that end in the renewal dialog are
            // reported too.
            this.playEntryHelper.reportPlay(activity, padCode, "1", "", "");
            MmkvStore.putString2("mPadCode", padCode);
            // An empty value skips both the play and the renewal dialog, but the guide flag below
            // is still handled. A non-numeric value makes parseInt throw NumberFormatException.
            boolean empty = TextUtils.isEmpty(padEntity.getLeftControlTime());
            if (!empty) {
                int parseInt = Integer.parseInt(padEntity.getLeftControlTime());
                // For example, "0" or "-5" opens the renewal dialog and "30" goes on to
                // playOrPromptWifi.
                if (parseInt <= 0) {
                    showControlDeficiencyDialog(activity, padEntity);
                } else {
                    playOrPromptWifi(activity,context,padEntity);
                }
            }
            // The flag is cleared once it is used, so the guide click is reported only on the
            // first connect after it was set.
            boolean boolean2 = MmkvStore.getBoolean2("first_enter_pad_on_connect_with_pad_guid", false);
            if (boolean2) {
                onFirstGuidClick();
                MmkvStore.putBoolean2("first_enter_pad_on_connect_with_pad_guid", false);
            }
        }
    }

    // The click is reported by the BuriedTrace aspect woven around this method.
    @BuriedTrace(action = "btn_click", category = "phone_list", label = "guide", scrren = "PhoneList")
    public void onFirstGuidClick() {
    }

    /**
     * Cancel only closes the dialog. Confirm closes it and starts a renewal payment for this pad.
     * Long.parseLong throws if the pad's remaining time in milliseconds is not numeric.
     */
    public void showControlDeficiencyDialog(final Activity activity, final PadEntity padEntity) {
        this.dialog = new PopupDialog.AppDialogBuilder(activity).setContentView(R.layout.dialog_control_deficiency).setCancelable(false).setWidth((int) (ScreenUtils.getScreenWidth(activity) * 0.8)).setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (DeviceJumpPlayHelper.this.dialog != null) {
                    DeviceJumpPlayHelper.this.dialog.dismiss();
                }
            }
        }).setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (DeviceJumpPlayHelper.this.dialog != null) {
                    DeviceJumpPlayHelper.this.dialog.dismiss();
                }
                PayPropertyBean payPropertyBean = new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType(), OrderBizType.RENEW.getType(), padEntity.getPadCode(), padEntity.getPadClassify(), padEntity.getPadGrade(), padEntity.getPadName(), Long.parseLong(padEntity.getLeftTimeInMilliSecond()));
                PayJumpManager.startPay(activity, PayInfoBuilder.build(padEntity, payPropertyBean));
            }
        }).show();
    }

    /**
     * A guard rejection is only logged. Otherwise it starts the first-frame trace and logs a
     * crash-report breadcrumb and memory state before navigating with the pad code.
     */
    public  void toPlay(Activity activity,Context context,PadEntity padEntity){
        if (!PlayGuard.allow()) {
            LoggerDebug.i("PlayEntryGuard", "toPlayData rejected by guard");
            return;
        }
        PerfTraceManager.startPlayFirstFrame();
        CrashlyticsLogger.logAction("play_click:pad=" + padEntity.getPadCode());
        CrashlyticsLogger.logMemory(activity, "play_enter");
        Router.getInstance().build("/pad_layer/play").withString("padCode", padEntity.getPadCode()).navigation(activity,17);
    }

    /**
     * Same steps as toPlay; only the rejection log message differs.
     */
    public  void toPlayWifi(Activity activity,Context context,PadEntity padEntity){
        if (!PlayGuard.allow()) {
            LoggerDebug.i("PlayEntryGuard", "toPlayWifi rejected by guard");
            return;
        }
        PerfTraceManager.startPlayFirstFrame();
        CrashlyticsLogger.logAction("play_click:pad=" + padEntity.getPadCode());
        CrashlyticsLogger.logMemory(activity, "play_enter");
        Router.getInstance().build("/pad_layer/play").withString("padCode", padEntity.getPadCode()).navigation(activity,17);
    }

}

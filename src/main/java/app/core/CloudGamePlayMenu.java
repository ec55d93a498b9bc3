/*
 * Shows a cancelable dialog, 293dp wide, for a cloud game session. In it the user picks a stream
 * quality (code 0, 1 or 3), exits, goes back or starts play. Each choice goes to a PadMenuCallback
 * or MenuCallback, and then the dialog closes itself. show() stores the activity and both
 * callbacks, routes every button through one shared listener into handleClick, marks the current
 * quality, and fills an ad-count label once the ad config arrives. The dialog field is the shared
 * state: highlightQuality and updateRemainingTime read it, and they do nothing once dismiss() has
 * cleared it.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AdsConfigLoader.AdsConfigListener;
import app.core.CommonDialog.CommonDialogBuilder;

import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.device.R;

public final class CloudGamePlayMenu {
    /**
     * Null before show() and after dismiss(); every view lookup in this class checks it first.
     */
    public CommonDialog dialog;
    public Activity activity;
    public PadMenuCallback controller;
    public MenuCallback menuCallback;

    public interface MenuCallback {
        void onDismiss();
        void onPlay();
    }

    /**
     * Lets the anonymous ad-config callback read the dialog as it is when the config arrives, not
     * as it was when show() ran.
     */
    public static final CommonDialog getDialog(CloudGamePlayMenu menu) {
        return menu.dialog;
    }

    public final void show(Activity context, PadMenuCallback controller, MenuCallback callback) {
        this.activity = context;
        this.controller = controller;
        this.menuCallback = callback;
        
        // Create click listener
        View.OnClickListener clickListener = view -> handleClick(this, callback, view);
        
        // The dialog must be assigned before highlightQuality runs below, because highlightQuality
        // finds its views through this field.
        dialog = new CommonDialogBuilder(context)
            .setLayout(R.layout.device_cloud_game_menu)
            .setWidth(DensityUtils.dp2px(context, 293f))
            .setCancelable(true)
            // Set click listeners for all buttons
            .setOnClickListener(R.id.tv_720p, clickListener)
            .setOnClickListener(R.id.tv_480p, clickListener)
            .setOnClickListener(R.id.tv_240p, clickListener)
            .setOnClickListener(R.id.ll_exit_pad, clickListener)
            .setOnClickListener(R.id.ivPlay, clickListener)
            .setOnClickListener(R.id.tvAdAction, clickListener)
            .setOnClickListener(R.id.ll_back, clickListener)
            .setOnDismissListener(dialogInterface -> handleDismiss(callback, dialogInterface))
            .show();
            
        // Highlight current quality
        highlightQuality(CloudTimeSource.getQualityLevel());
        
        // Load ad config
        AdsConfigLoader.INSTANCE.fetchAdsConfig(context, new AdsConfigListener() {
            @Override
            public void onAdsConfigLoaded(AdsConfigEntity config) {
                // Update ad count display
                Dialog dialog = getDialog(CloudGamePlayMenu.this);
                // The config can arrive after dismiss() has cleared the field, and then the label
                // update is skipped. A config with 2 views used and a daily maximum of 5 shows
                // "2/5"; a null config shows "0/0".
                if (dialog != null) {
                    TextView tvAdCount = (TextView) dialog.findViewById(R.id.tvAdCount);
                    if (tvAdCount != null) {
                        tvAdCount.setText((config != null ? config.getUserViewCnt() : 0) + "/"
                                + (config != null ? config.getViewMaxCntPerDay() : 0));
                    }
                }
            }
        });
        
        BuiredLogUploadHelper.logEvent("popup", "show", "cloud_game_setting", "CluoudGamePlay");
    }

    /**
     * A second call only sets the already-null field again. Dismissing fires the dismiss listener,
     * so MenuCallback.onDismiss runs here as well.
     */
    public final void dismiss() {
        Dialog d = this.dialog;
        if (d != null) {
            d.dismiss();
        }
        this.dialog = null;
    }

    public final void onTick(int val) {
    }

    /**
     * val is read as seconds, and leftover seconds are dropped: 3725 gives h = 3725 / 3600 = 1 and
     * m = (3725 % 3600) / 60 = 2, so the label shows "1h 2m". Nothing happens when no dialog is
     * showing.
     */
    public final void updateRemainingTime(int val) {
        Dialog d = this.dialog;
        if (d != null) {
            TextView tv = (TextView) d.findViewById(R.id.onlineTime_tv);
            if (tv != null) {
                int h = val / 3600;
                int m = (val % 3600) / 60;
                LoggerDebug.i("CloudGamePlayManager", "更新剩余时间：h:" + h + "m:" + m);
                tv.setText(h + "h " + m + "m");
            }
        }
    }

    /**
     * Codes 0, 1 and 3 mark the tv_720p, tv_480p and tv_240p rows; any other value leaves all
     * three dark. The rows change only when all three views are found.
     */
    public final void highlightQuality(int val) {
        Dialog d = this.dialog;
        LinearLayout llFix = d != null ? (LinearLayout) d.findViewById(R.id.tv_720p) : null;
        Dialog lldev = this.dialog;
        LinearLayout rdClear = lldev != null ? (LinearLayout) lldev.findViewById(R.id.tv_480p) : null;
        Dialog llStr = this.dialog;
        LinearLayout clearev = llStr != null ? (LinearLayout) llStr.findViewById(R.id.tv_240p) : null;
        if (llFix != null && rdClear != null && clearev != null) {
            llFix.setBackgroundResource(val == 0 ? R.drawable.bg_item_blue : R.drawable.bg_item_dark);
            rdClear.setBackgroundResource(val == 1 ? R.drawable.bg_item_blue : R.drawable.bg_item_dark);
            clearev.setBackgroundResource(val == 3 ? R.drawable.bg_item_blue : R.drawable.bg_item_dark);
        }
    }

    /**
     * Runs for every way the dialog closes: dismiss(), the back key, or a touch outside, since the
     * dialog is cancelable.
     */
    public static final void handleDismiss(MenuCallback it, 
                                           DialogInterface dialogInterface) {
        if (it != null) {
            it.onDismiss();
        }
    }

    /**
     * Each branch forwards the action first and then closes the menu. Ids not listed here are
     * ignored.
     */
    public static final void handleClick(CloudGamePlayMenu menu,
                                           MenuCallback callback,
                                           View view) {
        int id = view.getId();
        if (id == R.id.tv_720p) {
            PadMenuCallback controller = menu.controller;
            if (controller != null) {
                controller.onQualitySelected(0, false);
            }
            // Must run before dismiss(), which nulls the dialog field and would leave
            // highlightQuality with no views to change.
            menu.highlightQuality(0);
            menu.dismiss();
        } else if (id == R.id.tv_480p) {
            PadMenuCallback controller = menu.controller;
            if (controller != null) {
                controller.onQualitySelected(1, false);
            }
            menu.highlightQuality(1);
            menu.dismiss();
        } else if (id == R.id.tv_240p) {
            PadMenuCallback controller = menu.controller;
            if (controller != null) {
                controller.onQualitySelected(3, false);
            }
            menu.highlightQuality(3);
            menu.dismiss();
        } else if (id == R.id.ll_exit_pad) {
            PadMenuCallback controller = menu.controller;
            if (controller != null) {
                controller.onExit(false);
            }
            menu.dismiss();
            BuiredLogUploadHelper.logEvent("page_game_play", "btn_click", "exit_game", "CluoudGamePlay");
        } else if (id == R.id.ivPlay) {
            // The play button and the ad-action button both call onPlay; only the ad action also
            // logs an event.
            if (callback != null) {
                callback.onPlay();
            }
            menu.dismiss();
        } else if (id == R.id.tvAdAction) {
            if (callback != null) {
                callback.onPlay();
            }
            menu.dismiss();
            BuiredLogUploadHelper.logEvent("page_game_play", "btn_click", "get_free_time", "CluoudGamePlay");
        } else if (id == R.id.ll_back) {
            PadMenuCallback controller = menu.controller;
            if (controller != null) {
                controller.onBackKey(false);
            }
            menu.dismiss();
            BuiredLogUploadHelper.logEvent("page_game_play", "btn_click", "back", "CluoudGamePlay");
        }
    }
}

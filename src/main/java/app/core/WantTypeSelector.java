/*
 * Fills a RecyclerView with three fixed reason options built from string and drawable resources,
 * then tracks which one the user taps. The adapter's item callback stores the chosen WantType on
 * the selector, passes it to the caller's listener and finally logs an analytics click event. The
 * static accessor helpers let that anonymous callback reach the selector's field and logging
 * method.
 */
package app.core;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.widget.ScrollStateLayoutManager;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.user.R;
import com.brivitor.user.bean.WantType;

import java.util.ArrayList;
import java.util.List;

public class WantTypeSelector {
    /**
     * This holds the most recently tapped option and stays null until the first tap.
     */
    public WantType wantType;

    public interface OnWantSelectedListener {
        void onWantSelected(WantType wantType);
    }

    public static WantType getWantType(WantTypeSelector selector) {
        return selector.wantType;
    }

    public static void setWantType(WantTypeSelector selector, WantType wantType) {
        selector.wantType = wantType;
    }

    public static void notifyWantSelected(WantTypeSelector selector, WantType wantType) {
        selector.logWantSelection(wantType);
    }

    public void setupWantList(Context context, RecyclerView rvTypeList, OnWantSelectedListener listener) {
        // If either argument is null, the method returns early, so no adapter is set and no
        // listener is attached.
        if (context == null || rvTypeList == null) return;
        ScrollStateLayoutManager layoutManager = new ScrollStateLayoutManager(context, RecyclerView.VERTICAL, false);
        layoutManager.setScrollEnabled(false);
        rvTypeList.setLayoutManager(layoutManager);
        rvTypeList.setAdapter(new WantTypeAdapter(context, buildWantTypes(context),
                R.layout.user_item_want_play, new WantTypeAdapter.OnWantSelectedListener() {
                    @Override
                    public void onWantSelected(int position, WantType wantType) {
                        // The choice is stored before the listener runs, so the listener gets the
                        // new value through getWantType. Logging happens only after the listener
                        // returns.
                        setWantType(WantTypeSelector.this, wantType);
                        if (listener != null) {
                            listener.onWantSelected(getWantType(WantTypeSelector.this));
                        }
                        notifyWantSelected(WantTypeSelector.this, wantType);
                    }
                }));

        // Every item animation duration is set to zero and change animations are switched off, so
        // adds, moves, removals and changes appear without animation.
        rvTypeList.getItemAnimator().setAddDuration(0);
        rvTypeList.getItemAnimator().setChangeDuration(0);
        rvTypeList.getItemAnimator().setMoveDuration(0);
        rvTypeList.getItemAnimator().setRemoveDuration(0);
        ((androidx.recyclerview.widget.SimpleItemAnimator) rvTypeList.getItemAnimator())
                .setSupportsChangeAnimations(false);
    }

    /**
     * The type codes 0, 1 and 2 must match the mapping in logWantSelection. A new code added here
     * without a matching branch there would be logged with an empty label.
     */
    public final List buildWantTypes(Context context) {
        List wantTypeList = new ArrayList();
        wantTypeList.add(new WantType(0,
                context.getResources().getString(R.string.basecomp_select_reason_option_title_01),
                context.getResources().getString(R.string.basecomp_select_reason_option_des_01),
                R.drawable.icon_game_hung));
        wantTypeList.add(new WantType(1,
                context.getResources().getString(R.string.basecomp_select_reason_option_title_02),
                context.getResources().getString(R.string.basecomp_select_reason_option_des_02),
                R.drawable.icon_large_game));
        wantTypeList.add(new WantType(2,
                context.getResources().getString(R.string.basecomp_select_reason_option_title_03),
                context.getResources().getString(R.string.basecomp_select_reason_option_des_03),
                R.drawable.icon_other_app));
        return wantTypeList;
    }

    public final void logWantSelection(WantType wantType) {
        // A null selection logs nothing.
        if (wantType == null) {
            return;
        }
        // Type 0 maps to HangOut, 1 to BigGame and 2 to OtherApp. For example, a tap on the second
        // row logs reason, btn_click, BigGame, Custom, and any other type logs an empty label.
        BuiredLogUploadHelper.logEvent(
                "reason", "btn_click",
                (wantType.getType() == 0 ? "HangOut" : (1 == wantType.getType() ? "BigGame" : (2 == wantType.getType() ? "OtherApp" : ""))),
                "Custom");
    }
}

package com.brivitor.device.helper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import brivitor.netlibrary.dialog.CommonDialog;
import com.android.baselibrary.widget.DividerGridItemDecoration;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.pad.OnPadModeDatabaseListener;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadModeChooseAdapter;

import java.util.List;

/**
 * Shows the display-mode chooser as a single bottom dialog, held statically so a later call or a
 * pick can close it.
 */
public class PadModeChooseHelper {

    private static CommonDialog dialog;

    public static void onPadModeChooseUI(final Context context, final OnPadModeChooseListener listener) {
        // Closing any earlier dialog first keeps at most one chooser open and its reference
        // current.
        dismss();
        dialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.device_dialog_pad_mode_choose)
                .setOnClick(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismss();
                    }
                })
                .setCancelable(true)
                .setDefaultBottomAnimation(true)
                .setFullWidth()
                .setBottom()
                .show();
        // The list is looked up only after show(), and filled later once the asynchronous mode
        // query returns.
        RecyclerView padmodeRv = (RecyclerView) dialog.getView(R.id.pad_mode_rv);
        queryPadModes(context, padmodeRv, listener);
    }


    /**
     * Only the list callback fills the grid; a single result, update, delete or failure leaves it
     * empty.
     */
    public static void queryPadModes(final Context context, final RecyclerView padModeRv, final OnPadModeChooseListener listener) {
        AppDatabaseManager.getInstance().getPadModes(context,new OnPadModeDatabaseListener() {
            @Override
            public void onQuerys(final List<PadDisplayModeEntity> padDisplayModeEntities) {
                setPadModeAdapter(context, padModeRv, padDisplayModeEntities, listener);
            }

            @Override
            public void onQuerys(PadDisplayModeEntity padDisplayModeEntitie) {

            }

            @Override
            public void onUpdate(List<PadDisplayModeEntity> padDisplayModeEntities) {

            }

            @Override
            public void onDelete() {

            }

            @Override
            public void onFail(int code) {

            }
        });
    }


    /**
     * Call once per RecyclerView, since each call adds a further divider decoration to the
     * two-column grid.
     */
    public static void setPadModeAdapter(final Context context, final RecyclerView padmodeRv, List<PadDisplayModeEntity> padDisplayModeEntities, final OnPadModeChooseListener listener) {
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
        PadModeChooseAdapter padmodeAdapter = new PadModeChooseAdapter(context, padDisplayModeEntities, R.layout.device_item_pad_mode, new PadModeChooseAdapter.OnPadModeListener() {

            @Override
            public void onPadModeClick(PadDisplayModeEntity mModel, int pos) {
                //回调窗口显示模式
                dismss();
                if (listener != null) {
                    listener.onPadModeClick(mModel);
                }
            }
        });
        // Zero durations make adapter updates appear at once, with no item animations.
        padmodeRv.getItemAnimator().setAddDuration(0);
        padmodeRv.getItemAnimator().setChangeDuration(0);
        padmodeRv.getItemAnimator().setMoveDuration(0);
        padmodeRv.getItemAnimator().setRemoveDuration(0);
        padmodeRv.setLayoutManager(mLayoutManager);
        padmodeRv.addItemDecoration(new DividerGridItemDecoration(context, R.drawable.res_pad_mode_item_divider));
        padmodeRv.setAdapter(padmodeAdapter);
    }

    public static void dismss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
                // The reference is cleared only after a successful dismiss; if dismiss throws, it
                // is logged and kept.
                dialog = null;
            } catch (Throwable throwable) {
                LoggerDebug.i(throwable.getMessage());
            }
        }
    }

    public interface OnPadModeChooseListener {
        void onPadModeClick(PadDisplayModeEntity mModel);
    }

}

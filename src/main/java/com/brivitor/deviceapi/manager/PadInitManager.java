/*
 * Synchronizes the pad display modes stored in the app database with the modes supplied by
 * PadDisplayModeProvider when the app initializes. onInitCreate calls readPadModeJson, which loads
 * the configured modes and asks AppDatabaseManager for the stored ones. The listener callbacks
 * pass both lists to refactData, which copies stored settings onto the configured modes and writes
 * the chosen list back through updateDatabase. The singleton holds only the application context,
 * which every step shares.
 */
package com.brivitor.deviceapi.manager;

import android.app.Application;
import android.content.Context;

import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.base.BaseAppInit;
import brivitor.netlibrary.utils.LoggUtils;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.pad.OnPadModeDatabaseListener;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import app.core.PadDisplayModeProvider;

import java.util.ArrayList;
import java.util.List;

public class PadInitManager implements BaseAppInit {

    public static final String TAG = "PadInitManager";

    private Context context;
    private static volatile PadInitManager instance;

    /**
     * Keeps the application context rather than the passed one, so the singleton does not hold on
     * to an Activity or another short-lived context.
     */
    private PadInitManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field creates a single instance; the context argument
     * is used only on the first call and ignored after that.
     */
    public static PadInitManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PadInitManager.class) {
                if (instance == null) {
                    instance = new PadInitManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public boolean onInitCreate(Application context) {
        readPadModeJson();
        return true;
    }

    @Override
    public boolean onInitTerminal(Application context) {
        return false;
    }

    @ThreadRun
    public void readPadModeJson() {
        try {
            if (context == null) {
                return;
            }
            List<PadDisplayModeEntity> padDisplayModes = PadDisplayModeProvider.getDisplayModes();
            queryPadModes(context, padDisplayModes);
        } catch (Exception e) {
            e.printStackTrace();
            LoggUtils.i(TAG, "模式数据IOException:" + e);
        }
    }

    public void queryPadModes(final Context context, final List<PadDisplayModeEntity> padDisplayModes) {
        if (context == null || padDisplayModes == null) {
            return;
        }
        // The stored modes arrive through one of the listener callbacks. A single entity is
        // wrapped into a one-element list, and a failure passes null so the configured modes are
        // written unchanged.
        AppDatabaseManager.getInstance().getPadModes(context, new OnPadModeDatabaseListener() {
            @Override
            public void onDelete() {

            }

            @Override
            public void onQuerys(PadDisplayModeEntity padDisplayModeEntity) {
                List<PadDisplayModeEntity> list = new ArrayList<>();
                list.add(padDisplayModeEntity);
                refactData(context, list, padDisplayModes);
            }

            @Override
            public void onQuerys(List<PadDisplayModeEntity> padDisplayModeEntities) {
                refactData(context, padDisplayModeEntities, padDisplayModes);
            }

            @Override
            public void onUpdate(List<PadDisplayModeEntity> padDisplayModeEntities) {

            }

            @Override
            public void onFail(int code) {
                refactData(context, null, padDisplayModes);
            }
        });
    }

    @ThreadRun
    public void refactData(Context context, List<PadDisplayModeEntity> padDisplayModeEntities, List<PadDisplayModeEntity> padDisplayModes) {
        // There are four cases. With both lists, stored settings are merged into the configured
        // modes and those are saved. With only stored modes, they are saved as they are. With only
        // configured modes, those are saved. With neither, nothing is written.
        if (padDisplayModeEntities != null) {
            if (padDisplayModes != null) {
                String userId = UserCacheManager.getInstance().getUserId();
                // Carry the stored orientation and selection over to the configured modes
                for (int i = 0; i < padDisplayModeEntities.size(); i++) {
                    PadDisplayModeEntity padDisplayMode = padDisplayModeEntities.get(i);
                    Integer mode = padDisplayMode.getMode();
                    // Every configured entry whose mode equals the stored one takes its vertical
                    // and select values plus the current user id, and if two stored entries share
                    // a mode, the later one wins. For example, stored {mode 2, vertical, selected}
                    // with configured modes 1 and 2 updates mode 2 and leaves mode 1 as
                    // configured, and both are saved.
                    for (int j = 0; j < padDisplayModes.size(); j++) {
                        PadDisplayModeEntity padDisplayModeEntity = padDisplayModes.get(j);
                        if (mode.intValue() == padDisplayModeEntity.getMode()) {
                            padDisplayModeEntity.setUserId(userId);
                            padDisplayModeEntity.setVertical(padDisplayMode.getVertical());
                            padDisplayModeEntity.setSelect(padDisplayMode.getSelect());
                        }
                    }
                }
                updateDatabase(context, padDisplayModes);
            } else {
                updateDatabase(context, padDisplayModeEntities);
            }
        } else {
            if (padDisplayModes != null) {
                updateDatabase(context, padDisplayModes);
            }
        }
    }

    public void updateDatabase(Context context, List<PadDisplayModeEntity> padDisplayModes) {
        AppDatabaseManager.getInstance().updatePadMode(context, padDisplayModes, null);
    }
}

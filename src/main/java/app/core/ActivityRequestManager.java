/*
 * Shared manager of the requests that the main screen's modules make on behalf of activities;
 * ActivityCallbacks initialises it with the application when MainActivity is created.
 */
package app.core;

import android.content.Context;

import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsConfigDatabseListener;

import java.util.List;

public class ActivityRequestManager {

    private static final ActivityRequestManager INSTANCE = new ActivityRequestManager();

    private Context context;

    public static ActivityRequestManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Ad configs stored for a position key (posKey): onSuccess with the list, onFailure(null)
     * when the database cannot be read.
     */
    public void loadAdsConfigs(Context context, String posKey, final RendererCallback callback) {
        AppDatabaseManager.getInstance().search(context, posKey, new AdsConfigListener(callback, null));
    }

    public void requestAds(Context context, String posKey, final RendererCallback<List<AdsConfigEntity>> callback) {
        loadAdsConfigs(context, posKey, callback);
    }

    /**
     * Writes the ad configs back: onSuccess with the list once written, onFailure with it when not.
     */
    public void saveAdsConfigs(Context context, List list, final RendererCallback callback) {
        AppDatabaseManager.getInstance().update(context, list, new AdsConfigListener(callback, list));
    }

    /**
     * Clears the stored ad configs before new ones are saved: onStart once cleared.
     */
    public void initialize(Context context, final RendererCallback callback) {
        AppDatabaseManager.getInstance().clear(context, new AdsConfigListener(callback, null));
    }

    private static class AdsConfigListener implements OnAdsConfigDatabseListener {
        private final RendererCallback callback;
        private final List list;

        AdsConfigListener(RendererCallback callback, List list) {
            this.callback = callback;
            this.list = list;
        }

        @Override
        public void onQuerys(List<AdsConfigEntity> entities) {
            if (callback != null) {
                callback.onSuccess(entities);
            }
        }

        @Override
        public void onUpdate(List<AdsConfigEntity> entities) {
            if (callback != null) {
                callback.onSuccess(entities);
            }
        }

        @Override
        public void onDelete() {
            if (callback != null) {
                callback.onStart();
            }
        }

        @Override
        public void onFail(int code) {
            if (callback != null) {
                callback.onFailure(list);
            }
        }
    }
}

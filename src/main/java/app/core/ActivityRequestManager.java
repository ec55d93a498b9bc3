/*
 * Shared manager of the requests that the main screen's modules make on behalf of activities;
 * ActivityCallbacks initialises it with the application when MainActivity is created.
 */
package app.core;

import android.content.Context;

import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsConfigDatabseListener;
import com.brivitor.databaseapi.dao.AppDatabase;
import com.brivitor.databaseapi.onnew.OnNewPadDatabaseListener;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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

    /**
     * The chosen pads (ChoosePadEntity) that the replace, batch and function screens work on: read
     * back with onSuccess, or onError(code) when the database cannot be read.
     */
    public void requestChosenPads(Context context, BatchTaskCallback callback) {
        AppDatabaseManager.getInstance().getNeedOneNewPads(context, new ChosenPadsListener(callback));
    }

    /**
     * Clears the chosen pads before a new choice is saved: onStart once cleared.
     */
    public void initializeBatch(Context context, BatchTaskCallback callback) {
        writeChosenPads(AppDatabase.getDatabase(context).getApiCacheDao().clearChoosePads(), callback, null, true);
    }

    public void refactorBatch(Context context, BatchTaskCallback callback) {
        initializeBatch(context, callback);
    }

    /**
     * Stores the chosen pads: onSuccess with them once written.
     */
    public void saveItems(Context context, List list, BatchTaskCallback callback) {
        writeChosenPads(AppDatabase.getDatabase(context).getApiCacheDao().insertChoosePads(list), callback, list, false);
    }

    public void saveBatch(Context context, List list, BatchTaskCallback callback) {
        saveItems(context, list, callback);
    }

    /**
     * The pads chosen for an upgrade (UpdatePadEntity): onSuccess with them, onFailure(null) when
     * they can't be read.
     */
    public void queryUpdatePads(Context context, DataCallback callback) {
        readUpdateData(AppDatabase.getDatabase(context).getApiCacheDao().queryUpdatePads(), callback);
    }

    public void query(Context context, DataCallback callback) {
        queryUpdatePads(context, callback);
    }

    /**
     * The grades that the chosen pads can be upgraded to (UpdateGradeEntity).
     */
    public void queryUpdateGrades(Context context, DataCallback callback) {
        readUpdateData(AppDatabase.getDatabase(context).getApiCacheDao().queryUpdateGrades(), callback);
    }

    public void saveUpdateGrades(Context context, List grades, DataCallback callback) {
        writeUpdateData(AppDatabase.getDatabase(context).getApiCacheDao().insertUpdateGrades(grades), callback, grades, null);
    }

    /**
     * Replaces the stored upgrade choice with these pads and grades, then runs done.
     */
    public void updateGrades(Context context, List pads, List grades, Runnable done) {
        EntityDao dao = AppDatabase.getDatabase(context).getApiCacheDao();
        writeUpdateData(dao.clearUpdatePads().andThen(dao.clearUpdateGrades()).andThen(dao.insertUpdatePads(pads))
                .andThen(dao.insertUpdateGrades(grades)), null, pads, done);
    }

    public void clearUpdateData(Context context, DataCallback callback) {
        EntityDao dao = AppDatabase.getDatabase(context).getApiCacheDao();
        writeUpdateData(dao.clearUpdatePads().andThen(dao.clearUpdateGrades()), callback, null, null);
    }

    /**
     * Clears the pads chosen in the batch renewal chooser (CommonChoosePadEntity) when one of its
     * tabs is left or the chooser closes.
     */
    public void cancel(Context context, DataCallback callback) {
        writeUpdateData(AppDatabase.getDatabase(context).getApiCacheDao().clearCommonChoosePads(), callback, null, null);
    }

    private static void readUpdateData(Single single, final DataCallback callback) {
        ((Single<Object>) single).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            if (callback != null) {
                callback.onSuccess(list);
            }
        }, throwable -> {
            if (callback != null) {
                callback.onFailure(null);
            }
        });
    }

    private static void writeUpdateData(Completable completable, final DataCallback callback, final List list, final Runnable done) {
        completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
            if (callback != null) {
                callback.onSuccess(list);
            }
            if (done != null) {
                done.run();
            }
        }, throwable -> {
            if (callback != null) {
                callback.onFailure(list);
            }
        });
    }

    private static void writeChosenPads(Completable completable, final BatchTaskCallback callback, final List list, final boolean clear) {
        completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
            if (callback == null) {
                return;
            }
            if (clear) {
                callback.onStart();
            } else {
                callback.onSuccess(list);
            }
        }, throwable -> {
            if (callback != null) {
                callback.onError(AppDatabaseManager.ERROR_CODE);
            }
        });
    }

    private static class ChosenPadsListener implements OnNewPadDatabaseListener {
        private final BatchTaskCallback callback;

        ChosenPadsListener(BatchTaskCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onQuerys(List<ChoosePadEntity> pads) {
            if (callback != null) {
                callback.onSuccess(pads);
            }
        }

        @Override
        public void onUpdate(List<ChoosePadEntity> pads) {
            if (callback != null) {
                callback.onSuccess(pads);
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
                callback.onError(code);
            }
        }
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

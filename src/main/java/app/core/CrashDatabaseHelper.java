/*
 * Sends crash records to a ClipboardCrashDao that is built fresh from AppDatabase on each call.
 * The write runs on the RxJava io scheduler and is observed on the Android main thread. Both
 * outcomes are only logged, so callers get no result and failures never propagate to them.
 */
package app.core;

import android.content.Context;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.databaseapi.crash.entity.CrashEntity;
import com.brivitor.databaseapi.dao.AppDatabase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

public abstract class CrashDatabaseHelper {
    /**
     * A null crash is ignored. Otherwise the crash is deleted, using the application from
     * AppStartHelper rather than a caller-supplied context.
     */
    public static void deleteCrash(final CrashEntity crash) {
        if (crash == null) {
            return;
        }

        createCrashRepository(AppStartHelper.INSTANCE.getApplication())
                .deleteCrashes(Collections.singletonList(crash))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        AppLogger.log("CrashDatabaseHelper", "删除崩溃成功："+crash.toString());
                    }
                }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                AppLogger.log("CrashDatabaseHelper", "删除崩溃失败："+throwable.toString());
                            }
                        });
    }

    /**
     * AppDatabase.getDatabase supplies the database for the given context, and its getApiCacheDao
     * result is wrapped in a new CacheDaoImpl on every call.
     */
    public static ClipboardCrashDao createCrashRepository(Context context) {
        AppDatabase db = AppDatabase.getDatabase(context);
        return new CacheDaoImpl(db.getApiCacheDao());
    }

    public interface CrashSaveCallback {
    }

    /**
     * Unlike deleteCrash there is no null check here, so a null crashEntity goes straight to
     * saveCrashRecord with the same io and main-thread scheduling.
     */
    public static void saveCrash(Context context, CrashEntity crashEntity,  CrashSaveCallback callback) {
        ClipboardCrashDao repository = createCrashRepository(context);
        repository.saveCrashRecord(crashEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        AppLogger.log("CrashDatabaseHelper", "崩溃信息存储成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLogger.log("CrashDatabaseHelper", "崩溃信息存储失败："+throwable.toString());
                    }
                });
    }
}

/*
 * Singleton wrapper around the DAO returned by provideDao that inserts, loads and deletes pad
 * records asynchronously. Every operation follows the same pattern: the DAO call runs on the
 * RxJava io scheduler, the result is observed on the Android main thread, and the optional
 * callback is told of success or receives onFailure with code 1001. Two callback types are
 * accepted, PadStoreCallback and CallbackContract, and each method takes one of them. A null
 * callback only suppresses notification; the database work still runs.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 更新机型信息数据库帮助类
 */
public class PadUpdateDatabaseHelper extends DatabaseModule {

    public static volatile PadUpdateDatabaseHelper instance = null;

    /**
     * The instance is created lazily on the first call, under a class lock.
     */
    public static PadUpdateDatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (PadUpdateDatabaseHelper.class) {
                if (instance == null) {
                    instance = new PadUpdateDatabaseHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 插入机型信息列表
     */
    public void insertPads(Context context, final List padList, final PadStoreCallback callback) {
        // A null or empty list returns without touching the database and without calling the
        // callback at all, so a caller waiting for a result gets none.
        if (padList == null || padList.size() <= 0) {
            return;
        }

        // The Disposable from subscribe is discarded, so the caller cannot cancel the operation
        // and it runs to completion.
        provideDao(context)
                .insertPads(padList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override public void run() throws Exception {
                        AppLogger.log("PadUpdateDatabaseHelper", "插入成功");
                        if (callback != null) {
                            // Success reports back the same list that was passed in, not rows
                            // re-read from the database.
                            callback.onItemsChanged(padList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        // getMessage can be null, in which case the log shows "null".
                        AppLogger.log("PadUpdateDatabaseHelper", "插入失败："+throwable.getMessage());
                        if (callback != null) {
                            // The same code is sent for every failure in this class, so callers
                            // cannot tell operations or causes apart by it.
                            callback.onFailure(1001);
                        }
                    }
                });
    }

    /**
     * 加载本地机型信息列表
     */
    public void loadPads(Context context, final CallbackContract callback) {
        // Differs from loadPadsAll only in the DAO query used and the callback type. The callback
        // is called for each list the query emits, as it arrives.
        provideDao(context)
                .queryPads()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List>() {
                    @Override public void accept(@NonNull List list) throws Exception {
                        if (callback != null) {
                            callback.onItemsLoaded(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(@NonNull Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onFailure(1001);
                        }
                    }
                });
    }

    /**
     * 加载本地所有机型信息列表
     */
    public void loadPadsAll(Context context, final PadStoreCallback callback) {
        provideDao(context)
                .queryAllPads()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List>() {
                    @Override public void accept(@NonNull List list) throws Exception {
                        if (callback != null) {
                            callback.onItemsLoaded(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(@NonNull Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onFailure(1001);
                        }
                    }
                });
    }

    /**
     * 清除所有数据
     */
    public void clearAll(Context context, final PadStoreCallback callback) {
        // Same pattern as deleteAll below, but it calls the DAO's clearAll, logs the outcome and
        // takes a PadStoreCallback callback.
        provideDao(context)
                .clearAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override public void run() throws Exception {
                        AppLogger.log("PadUpdateDatabaseHelper", "清除成功");
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        AppLogger.log("PadUpdateDatabaseHelper", "清除失败");
                        if (callback != null) {
                            callback.onFailure(1001);
                        }
                    }
                });
    }
    /**
     * 清除列表数据
     */
    public void deletePads(Context context, final List padList, final CallbackContract callback) {
        // Same guard as insertPads: nothing happens and no callback fires for a null or empty
        // list.
        if(padList==null||padList.size()<=0){
            return;
        }
        provideDao(context)
                .deletePads(padList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override public void run() throws Exception {
                        if (callback != null) {
                            callback.onItemsChanged(padList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onFailure(1001);
                        }
                    }
                });
    }

    /**
     * 清除所有数据
     */
    public void deleteAll(Context context, final CallbackContract callback) {
        // Completion is reported through onComplete only, with no list.
        provideDao(context)
                .deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override public void run() throws Exception {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onFailure(1001);
                        }
                    }
                });
    }


}

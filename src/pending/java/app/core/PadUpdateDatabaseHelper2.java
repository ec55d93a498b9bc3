/*
 * Clears or fills a table through the DAO from DatabaseModule, running the database work on the
 * RxJava io scheduler and delivering results on the Android main thread. One shared instance is
 * created lazily under a class lock. Each operation logs its outcome and reports to an optional
 * DataCallback: onSuccess after a clear, onInserted with the same list after an insert, and
 * onError(1001) on any failure of either operation.
 */
package app.core;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PadUpdateDatabaseHelper2 extends DatabaseModule {
    public static volatile PadUpdateDatabaseHelper2 instance;

    public static PadUpdateDatabaseHelper2 getInstance() {
        // The first null check avoids taking the lock once the instance exists. The second check,
        // inside the lock, stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (PadUpdateDatabaseHelper2.class) {
                if (instance == null) {
                    instance = new PadUpdateDatabaseHelper2();
                }
            }
        }
        return instance;
    }

    public void clearDatabase(Context context, final DataCallback callback) {
        // The call returns at once. The callback runs later on the main thread, so callers must
        // not expect the table to be empty when this method returns.
        provideDao(context).deleteAll().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        AppLogger.info("PadUpdateDatabaseHelper", "清除成功");
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLogger.info("PadUpdateDatabaseHelper", "清除失败");
                        if (callback != null) {
                            // Both operations report the same code 1001, so a callback cannot tell
                            // a failed clear from a failed insert.
                            callback.onError(1001);
                        }
                    }
                });
    }

    public void insertList(Context context, final List list, final DataCallback callback) {
        // A null or empty list starts no work and never calls the callback, so a caller waiting on
        // onInserted or onError will wait forever in that case.
        if (list != null && list.size() > 0) {
            provideDao(context).insertAll(list).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action() {
                        @Override
                        public void run() {
                            AppLogger.info("PadUpdateDatabaseHelper", "插入成功");
                            if (callback != null) {
                                // The list handed back is the caller's own list object, not rows
                                // read back from the database.
                                callback.onInserted(list);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            AppLogger.info("PadUpdateDatabaseHelper", "插入失败：" + throwable.getMessage());
                            if (callback != null) {
                                callback.onError(1001);
                            }
                        }
                    });
        }
    }
}

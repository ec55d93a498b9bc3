/*
 * Uploads locally stored crash records one at a time through DataManager and deletes a record only
 * after its upload reports success. reportPendingCrashes queries pending crashes on the io
 * scheduler, takes the result on the main thread and passes the first one to reportCrash. A failed
 * upload leaves the record in place, so a later call sends it again. getInstance lazily creates
 * one shared instance.
 */
package app.core;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.http.BigDataRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.crash.entity.CrashEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CrashReporter {

    public static CrashReporter instance;

    /**
     * Checks, locks the class, then checks again, so concurrent first calls create only one
     * instance and later calls skip the lock.
     */
    public static CrashReporter getInstance() {
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter();
                }
            }
        }
        return instance;
    }

    /**
     * 获取待上报数据
     */
    public void reportPendingCrashes() {
        //获取待上报的错误列表
        CrashDatabaseHelper.createCrashRepository(AppStartHelper.INSTANCE
                .getApplication()).fetchAllCrashes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CrashEntity>>() {
                    @Override
                    public void accept(List<CrashEntity> entities) {
                        LoggerDebug.i("ReportCrashBigDataManager", "崩溃：" + entities.size());
                        // Only the first pending entity is sent per call, so draining N records
                        // takes N calls. An empty list does nothing beyond the log line.
                        if (entities.size() > 0) {
                            CrashEntity entity = entities.get(0);
                            reportCrash(entity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Query errors are only logged, and nothing is retried here.
                        LoggerDebug.i("ReportCrashBigDataManager", "崩溃错误：" + throwable.toString());
                    }
                });
    }

    /**
     * 上报错误
     */
    public void reportCrash(CrashEntity entity) {
        // A null entity is ignored silently.
        if (entity != null) {
            String fact = entity.getFact();
            String body = entity.getBody();
            // The code 4001 is sent as a string together with the stored body and fact. The result
            // callback decides whether the local row is removed.
            DataManager.INSTANCE.reportNetDelayInfo(String.valueOf(4001), body, fact).subscribe(
                    new BigDataRequestResult() {
                        @Override
                        public void onSuccess() {
                            LoggerDebug.i("ReportCrashBigDataManager", "上报成功");
                            //删除数据
                            CrashDatabaseHelper.deleteCrash(entity);
                        }

                        @Override
                        public void onFail(int errorCode, String errMsg) {
                            LoggerDebug.i("ReportCrashBigDataManager", "上报失败：" + errorCode + " " +
                                    errMsg);
                        }
                    });
        }
    }
}

/*
 * Restarts a list of cloud phones one after another. startOperation copies the selected pads into
 * pendingPads and passes them to insertBatch. insertBatch stores one BatchRestart row per pad
 * through BatchDaoManager, and once that write succeeds, processNext takes pads from the head of
 * the queue and calls rebootPad. Every reboot outcome leads back to processNext; a successful
 * reboot first deletes that pad's row through deleteTask. At most one reboot request is therefore
 * in flight, and when the queue is empty the stored listener gets onBatchFinished(1,
 * allSucceeded).
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.android.basecomp.bean.HttpCommandBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.DeviceOperatorCommonRequestResult;
import com.brivitor.databaseapi.upload.entity.BatchRestart;
import com.brivitor.device.bean.OpeExtData;
import com.brivitor.deviceapi.bean.PadGroupBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐台重启所选云手机
 */
public class PadBatchRestartOperator implements BatchOperator {

    private static final String TAG = "PadBatchRestartOperator";

    public BatchOperateListener callback;
    /**
     * Queue of pads still to reboot, consumed from index 0. It is what processNext walks, not the
     * set of rows written to the database.
     */
    public List pendingPads = new ArrayList<>();
    public Disposable insertDisposable;
    public Disposable deleteDisposable;
    /**
     * Starts true and is cleared only by requestFail; onError leaves it unchanged.
     */
    public boolean allSucceeded = true;


    @Override
    public void execute(Context context, Activity activity, List list, OpeExtData extData, BatchOperateListener statusListener) {
        // A null or empty list returns at once, so the listener is neither stored nor called.
        if (null != list && list.size() > 0) {
            callback = statusListener;
            allSucceeded = true;
            pendingPads.clear();
            pendingPads.addAll(list);
            insertBatch(context, list);
        }
    }

    public void insertBatch(Context context, final List list) {
        List<BatchRestart> batchRestarts = new ArrayList<>();
        String userId = UserSessionManager.getInstance().getUserId();
        // Entries whose cast or getters throw are skipped, so fewer rows may be written than pads
        // are queued.
        for (int n = 0; n < list.size(); n++) {
            try {
                PadGroupBean.GroupListBean.PadListBean padInfos = (PadGroupBean.GroupListBean.PadListBean) list.get(n);
                String padCode = padInfos.getPadCode();
                String userPadName = padInfos.getUserPadName();
                BatchRestart batchRestart = new BatchRestart(padCode, userId, 0, userPadName);
                AppLogger.log(TAG, batchRestart.getPadCode());
                batchRestarts.add(batchRestart);
            } catch (Throwable e) {
                // 跳过无法解析的设备，继续处理下一台
            }
        }
        // The write runs on an io thread and its result arrives on the main thread. Only success
        // starts the reboot chain; a failed write is logged and the listener is told the run failed.
        insertDisposable = BatchDaoManager.getInstance()
                .setContext(context)
                .insertAll(batchRestarts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        AppLogger.log(TAG, "BatchDaoManager插入数据库成功：" + Thread.currentThread().getName() + "  " + batchRestarts.size());
                        processNext(context);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLogger.log(TAG, "BatchDaoManager插入数据库失败：" + throwable.getMessage());
                        callback.onBatchFinished(1, false);
                    }
                });


    }

    public void proceed(Context context) {
        processNext(context);
    }

    public void deleteTask(Context context, String padCode) {
        // Any earlier delete subscription still held in the field is disposed before the new one
        // replaces it.
        if (null != deleteDisposable) {
            deleteDisposable.dispose();
            deleteDisposable = null;
        }
        // Success and failure both call proceed, so a row that cannot be deleted does not stop the
        // remaining reboots.
        deleteDisposable = BatchDaoManager.getInstance().setContext(context).deleteByPadCode(padCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        AppLogger.log(TAG, "删除数据库成功：" + padCode);
                        proceed(context);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLogger.log(TAG, "删除数据库失败：" + padCode + "  " + throwable.getMessage());
                        proceed(context);

                    }
                });
    }

    public void rebootPad(Context context, String padCode) {

        // All three outcomes move on to the next pad. Only success deletes the pad's row, and only
        // requestFail marks the run as not fully successful.
        DataManager.INSTANCE.reboot(padCode).
                subscribeWith(new DeviceOperatorCommonRequestResult<HttpCommandBean>(context, HttpCommandBean.class, true) {

                    @Override
                    public void onSuccess(HttpCommandBean data) {
                        AppLogger.log(TAG, "onSuccess 重启成功 删除数据中的任务：" + padCode);
                        deleteTask(context, padCode);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        AppLogger.log(TAG, "onError 重启失败：" + padCode);
                        proceed(context);
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        allSucceeded = false;
                        AppLogger.log(TAG, "requestFail 重启失败：" + padCode);
                        proceed(context);
                    }
                });

    }

    public void processNext(Context context) {
        // Example: with pads A, B and C queued, successive calls reboot A, B and C in turn, and
        // the fourth call finds the queue empty and notifies the listener.
        if (pendingPads.size() > 0) {
            PadGroupBean.GroupListBean.PadListBean padListBean = (PadGroupBean.GroupListBean.PadListBean) pendingPads.get(0);
            String padCode = padListBean.getPadCode();
            // The head is removed before the request is sent, so a callback that re-enters
            // processNext gets the following pad and never the same one again.
            pendingPads.remove(0);
            rebootPad(context, padCode);
            AppLogger.log(TAG, "进行下一设备的重启：" + padCode);
        } else {
            AppLogger.log(TAG, "全部轮询完成 回调");
            // callback is assigned in startOperation, so this branch depends on that having run
            // first.
            callback.onBatchFinished(1, allSucceeded);
        }
    }

}

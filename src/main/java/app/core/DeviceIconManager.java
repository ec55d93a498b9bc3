/*
 * Provides one shared instance that reads the device list from the app database and writes updated
 * device icon data back. Both methods fetch the database through DatabaseProvider, using the
 * application from AppStartHelper. They run the database work on the RxJava io scheduler and
 * deliver the outcome on the Android main thread. Reads report through a ListLoadCallback, while
 * writes only log success or failure under the TAG value.
 */
package app.core;

import com.android.basecomp.application.AppStartHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 设置云机等级图标管理单例
 */

public class DeviceIconManager {

    private static final String TAG = "b93";

    private static DeviceIconManager instance;


    public static String getTag() {
        return TAG;
    }

    /**
     * Creates the instance lazily on the first call. The second null check, made under the class
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static DeviceIconManager getInstance() {
        //DCL单例模式
        if (instance == null) {
            synchronized (DeviceIconManager.class) {
                if (instance == null) {
                    instance = new DeviceIconManager();
                }
            }
        }
        return instance;
    }

    /**
     * 查询云机列表
     *
     * @param callback
     */
    public void queryDeviceList(final ListLoadCallback callback) {
        // The database is looked up again on every call rather than kept in a field.
        UploadFileDao appDatabase = DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication());//获取数据库实例
        appDatabase.queryDevices().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List appDeviceEntities) throws Exception {
                        // A null callback is allowed, and the result or error is then dropped.
                        if (null != callback) {
                            callback.onLoaded(appDeviceEntities);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null != callback) {
                            callback.onError();
                        }
                    }
                });
    }

    /**
     * 更新设备图标
     *
     * @param list
     */
    public void updateDeviceIcons(List list) {
        UploadFileDao appDatabase = DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication());//获取数据库实例
        // The list is referenced inside the success action, so it must stay effectively final.
        appDatabase.updateDevices(list).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        AppLogger.log(TAG, "更新设备等级图标成功：" + list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLogger.log(TAG, "更新设备等级图标失败");
                    }
                });
    }
}

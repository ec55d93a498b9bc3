/*
 * Gives access to stored upload-file records through one shared instance, building an
 * UploadFileStore over the app database's pad DAO on every call. The list loads, the save, the
 * update and the deletes run their reactive store calls on the io scheduler. They deliver the
 * outcome on the Android main thread to an optional callback, so the caller gets no return value
 * and must wait for that callback. The lookups by id and by path instead call the store directly
 * and return their result on the calling thread.
 */
package app.core;

import android.content.Context;

import com.brivitor.databaseapi.dao.AppDatabase;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UploadFileRepository {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    public static volatile UploadFileRepository sInstance;

    public static UploadFileRepository getInstance() {
        if (sInstance == null) {
            // The lock is taken on BatchDaoManager.class. The second null check inside it keeps
            // two racing threads from both creating an instance.
            synchronized (BatchDaoManager.class) {
                if (sInstance == null) {
                    sInstance = new UploadFileRepository();
                }
            }
        }
        return sInstance;
    }

    public UploadFileDelegate getDatabaseDao(Context context) {
        // A new delegate is wrapped around getPadDao on every call, so no store object is kept
        // between calls.
        AppDatabase database = AppDatabase.getDatabase(context);
        return new UploadFileDelegate(database.getPadDao());
    }

    /**
     * 加载所有上传文件
     */
    public void loadAllUploadFiles(Context context, final ListCallback callback) {
        // subscribeOn moves the query onto an io thread, and observeOn brings the list back to the
        // main thread, so onLoaded may touch views directly. A null callback just drops the
        // result.
        getDatabaseDao(context).queryAll().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UploadFileEntity>>() {
                    @Override
                    public void accept(List<UploadFileEntity> uploadFileEntities) {
                        if (callback != null) {
                            callback.onLoaded(uploadFileEntities);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (callback != null) {
                            callback.onStarted();
                        }
                    }
                });
    }

    /**
     * 根据状态ID加载上传文件
     */
    public void loadUploadFilesByStatus(Context context, final ListCallback callback, int... stateIds) {
        // Uses the same threading as loadAllUploadFiles; only the query differs, filtered by the
        // given state ids passed through as one array.
        getDatabaseDao(context).queryByIds(stateIds).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UploadFileEntity>>() {
                    @Override
                    public void accept(List<UploadFileEntity> entities) {
                        if (callback != null) {
                            callback.onLoaded(entities);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (callback != null) {
                            callback.onStarted();
                        }
                    }
                });
    }

    /**
     * 通过ID获取上传文件实体
     */

    public UploadFileEntity getUploadFileById(Context context, long entityId) {
        // Runs synchronously, unlike the reactive methods, so calling it from the main thread
        // performs the lookup on the main thread.
        return getDatabaseDao(context).queryById(entityId);
    }

    /**
     * 通过路径获取上传文件实体
     *
     * @param context 上下文
     * @param filePath 文件路径
     * @return 上传文件实体
     */
    public UploadFileEntity getUploadFileByPath(Context context, String filePath) {
        UploadFileDelegate dao = getDatabaseDao(context);
        return dao.queryByPath(filePath);
    }

    /**
     * 保存上传文件实体
     */
    public void saveUploadFile(Context context, final UploadFileEntity entity, final UploadListener callback) {
        // The completion Action hands back the same entity object that was passed in, once the
        // store call finishes.
        getDatabaseDao(context).updateEntity(entity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFileUploaded(entity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (callback != null) {
                            // Every store failure is reported with code -1 and the throwable's
                            // message, which may be null.
                            callback.onUploadError(-1, throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * 更新上传文件实体
     */
    public void updateUploadFile(Context context, final UploadFileEntity entity, final WriteCallback callback) {
        getDatabaseDao(context).saveEntity(entity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onWritten();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (callback != null) {
                            callback.onWriteFailed();
                        }
                    }
                });
    }

    /**
     * 根据ID删除上传文件
     */
    public void deleteById(Context context, int entityId) {
        // Both outcomes are ignored, so the caller cannot learn whether the delete happened. The
        // error consumer is still needed so that a failure is not reported as an unhandled RxJava
        // error.
        getDatabaseDao(context).deleteFileById(entityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    /**
     * 批量插入上传文件
     */
    public void insertUploadFiles(Context context, final List entities, final WriteCallback callback) {
        // Stores the whole list of new records in one call (their only caller, the local install,
        // hands in new records for the uploading screen); onWritten fires only when that call
        // completes.
        getDatabaseDao(context).insertFiles(entities).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onWritten();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (callback != null) {
                            callback.onWriteFailed();
                        }
                    }
                });
    }

}

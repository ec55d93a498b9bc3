/*
 * Holds the batch task DAO (the pads of a batch restart) of the app database. MainActivity opens
 * it with init; a batch restart writes its pads with insertAll and removes each one with
 * deleteByPadCode once it is restarted. The upload screen binds itself while it is open
 * (bind/start/unbind) and reads the pads of a batch upload through getBatchUploadDao.
 */
package app.core;

import android.content.Context;

import com.brivitor.databaseapi.dao.AppDatabase;

import io.reactivex.Completable;

import java.util.List;

public class BatchDaoManager {

    private static volatile BatchDaoManager instance;

    private PadRepository batchDao;

    private Context boundContext;

    public static BatchDaoManager getInstance() {
        if (instance == null) {
            synchronized (BatchDaoManager.class) {
                if (instance == null) {
                    instance = new BatchDaoManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (batchDao == null) {
            batchDao = AppDatabase.getDatabase(context.getApplicationContext()).getCrashDao();
        }
    }

    public BatchDaoManager setContext(Context context) {
        init(context);
        return this;
    }

    public BatchDaoManager bind(Context context) {
        boundContext = context;
        return this;
    }

    public void start() {
        if (boundContext != null) {
            init(boundContext);
        }
    }

    public void unbind(Context context) {
        if (boundContext == context) {
            boundContext = null;
        }
    }

    public PadRepository getDao(Context context) {
        init(context);
        return batchDao;
    }

    public PadRepository getBatchUploadDao(Context context) {
        return getDao(context);
    }

    public Completable insertAll(List restarts) {
        return batchDao.updatePads(restarts);
    }

    public Completable deleteByPadCode(String padCode) {
        return batchDao.savePad(padCode);
    }
}

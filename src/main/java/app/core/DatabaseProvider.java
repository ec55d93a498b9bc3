/*
 * Singleton created on first use that builds an UploadFileDao by wrapping the app database's ads
 * DAO in a RepositoryDelegate.
 */
package app.core;

import android.content.Context;

import com.brivitor.databaseapi.dao.AppDatabase;

public class DatabaseProvider extends DatabaseModule {

    public static volatile DatabaseProvider instance;

    /**
     * Double-checked locking on a class monitor; the volatile field lets other threads see the
     * instance only after it is fully built.
     */
    public static DatabaseProvider getInstance() {
        if (instance == null) {
            synchronized (BatchDaoManager.class) {
                if (instance == null) {
                    instance = new DatabaseProvider();
                }
            }
        }
        return instance;
    }

    public UploadFileDao createDao(Context context) {
        return new RepositoryDelegate((PadDao) AppDatabase.getDatabase(context).getAdsDao());
    }
}

/*
 * Supplies a ClipboardCrashDao by wrapping the AppDatabase API cache DAO for the given context in
 * a new CacheDaoImpl.
 */
package app.core;

import android.content.Context;

import com.brivitor.databaseapi.dao.AppDatabase;

public abstract class DatabaseModule {

    public ClipboardCrashDao provideDao(Context context) {
        return new CacheDaoImpl(
                AppDatabase.getDatabase(context).getApiCacheDao());
    }

}

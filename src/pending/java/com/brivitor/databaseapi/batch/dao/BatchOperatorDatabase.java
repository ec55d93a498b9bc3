/*
 * Room database over the four batch entities, stored in BatchOperator.db at schema version 1. It
 * is built once as a shared instance that hands out BatchOperatorDao.
 */
package com.brivitor.databaseapi.batch.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.brivitor.databaseapi.batch.bean.BatchReset;
import com.brivitor.databaseapi.batch.bean.BatchRestart;
import com.brivitor.databaseapi.batch.bean.BatchUpload;
import com.brivitor.databaseapi.batch.bean.BatchUploadRecord;

@Database(entities = {BatchRestart.class, BatchReset.class, BatchUpload.class, BatchUploadRecord.class}, version = 1)
public abstract class BatchOperatorDatabase extends RoomDatabase {
    private static volatile BatchOperatorDatabase INSTANCE;

    public abstract BatchOperatorDao batchDao();

    public static BatchOperatorDatabase getInstance(Context context) {
        // The outer check skips locking once the instance exists. The inner check, made under the
        // lock, stops two threads that both saw null from each building a database.
        if (INSTANCE == null) {
            synchronized (BatchOperatorDatabase.class) {
                if (INSTANCE == null) {
                    // The application context keeps the caller's Activity or Service from being
                    // held alive.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), BatchOperatorDatabase.class, "BatchOperator.db").build();
                }
            }
        }
        return INSTANCE;
    }

}

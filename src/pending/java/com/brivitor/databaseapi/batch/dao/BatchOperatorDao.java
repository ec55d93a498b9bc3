/*
 * Room DAO over the four batch tables, reading with Flowable and writing with Completable. Reads
 * by pad code match with LIKE, and reads and deletes of upload records go by id. Inserts replace
 * any row with the same primary key, and @Delete methods match on the bean's key.
 */
package com.brivitor.databaseapi.batch.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivitor.databaseapi.batch.bean.BatchReset;
import com.brivitor.databaseapi.batch.bean.BatchRestart;
import com.brivitor.databaseapi.batch.bean.BatchUpload;
import com.brivitor.databaseapi.batch.bean.BatchUploadRecord;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface BatchOperatorDao {

    /**
     * LIKE treats % and _ in the argument as wildcards and ignores ASCII case, so AB_1 also
     * matches ABC1 and ab_1. The table name matches batchreset case-insensitively. If several rows
     * match, the Flowable emits the first; if none match, it emits nothing. It emits again
     * whenever the table changes.
     */
    @Query("SELECT * FROM BatchReset WHERE padcode LIKE :padcode")
    public Flowable<BatchReset> getResetPad(String padcode);

    @Query("SELECT * FROM BatchRestart  WHERE padcode LIKE :padcode")
    public Flowable<BatchRestart> getRestartPad(String padcode);

    @Query("SELECT * FROM BatchUpload WHERE padcode LIKE :padcode")
    public Flowable<BatchUpload> getUpload(String padcode);

    @Query("SELECT * FROM BatchReset")
    public Flowable<List<BatchReset>> getResetPads();

    @Query("SELECT * FROM BatchRestart")
    public Flowable<List<BatchRestart>> getRestartPads();

    @Query("SELECT * FROM BatchUpload")
    public Flowable<List<BatchUpload>> getUploads();

    /**
     * REPLACE deletes any row whose key equals the bean's id and then inserts the bean, so a write
     * acts as an insert or an update depending on the id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public Completable insertRestartPad(BatchRestart bean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public Completable insertRestartPad(List<BatchRestart> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public Completable insertResetPad(BatchReset bean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public Completable insertResetPad(List<BatchReset> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public Completable insertUpload(BatchUpload bean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public Completable insertUpload(List<BatchUpload> list);

    @Delete
    public Completable deleteReset(BatchReset bean);

    @Query("DELETE  FROM BatchReset WHERE padcode LIKE :padcode")
    public Completable deleteReset(String padcode);

    @Delete
    public Completable deleteRestart(BatchRestart bean);

    @Query("DELETE  FROM BatchRestart WHERE padcode LIKE :padcode")
    public Completable deleteRestart(String padcode);

    @Delete
    public Completable deleteUpload(BatchUpload bean);

    @Query("DELETE  FROM BatchUpload WHERE padcode LIKE :padcode")
    public Completable deleteUpload(String padcode);

    @Query("DELETE FROM BatchReset")
    public Completable deleteAllBatchReset();

    @Query("DELETE FROM BatchRestart")
    public Completable deleteAllBatchRestart();

    @Query("DELETE FROM BatchUpload")
    public Completable deleteAllUpload();

    /**
     * The long is compared with LIKE, but a number has no wildcard characters, so only the record
     * with exactly that id matches.
     */
    @Query("SELECT * FROM BatchUploadRecord WHERE id LIKE :id")
    public Flowable<BatchUploadRecord> getUploadRecord(long id);

    @Query("SELECT * FROM BatchUploadRecord")
    public Flowable<List<BatchUploadRecord>> getUploadRecords();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public Completable insertUploadREcord(BatchUploadRecord bean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public Completable insertUploadRecord(List<BatchUploadRecord> list);

    /**
     * This deleteUpload overload takes a BatchUploadRecord. Room picks the table from the
     * parameter type, so it removes a row from batchuploadrecord, matched by id.
     */
    @Delete
    public Completable deleteUpload(BatchUploadRecord bean);

    @Query("DELETE  FROM BatchUploadRecord WHERE id LIKE :id")
    public Completable deleteUploadRecord(long id);

    @Query("DELETE FROM BatchUploadRecord")
    public Completable deleteAllUploadRecord();

}

/*
 * Declares a reactive data source over the batch reset, restart and upload tables, with the same
 * operations for each: read one row by code, read every row, write a single bean or a list, delete
 * by bean or by code, and delete all. Reads return Flowable and writes return Completable.
 */
package com.brivitor.databaseapi.batch.dao;

import com.brivitor.databaseapi.batch.bean.BatchReset;
import com.brivitor.databaseapi.batch.bean.BatchRestart;
import com.brivitor.databaseapi.batch.bean.BatchUpload;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

public interface BatchDataSource {
    public Flowable<BatchReset> getReset(String code);

    public Flowable<BatchRestart> getRestart(String code);

    public Flowable<BatchUpload> getUpload(String code);

    public Flowable<List<BatchReset>> getResets();

    public Flowable<List<BatchRestart>> getRestarts();

    public Flowable<List<BatchUpload>> getUploads();

    public Completable insertOrUpdateReset(BatchReset bean);

    public Completable insertOrUpdateRestart(BatchRestart bean);

    public Completable insertOrUpdateUpload(BatchUpload bean);

    /**
     * These list overloads write several beans in one call, alongside the single-bean forms above.
     */
    public Completable insertOrUpdateReset(List<BatchReset> list);

    public Completable insertOrUpdateRestart(List<BatchRestart> list);

    public Completable insertOrUpdateUpload(List<BatchUpload> list);

    public Completable deleteReset(BatchReset bean);

    /**
     * Deletes by code rather than by a loaded bean.
     */
    public Completable deleteReset(String code);

    public Completable deleteRestart(BatchRestart bean);

    public Completable deleteRestart(String code);

    public Completable deleteUpload(BatchUpload bean);

    public Completable deleteUpload(String code);

    public Completable deleteAllReset();

    public Completable deleteAllRestart();

    public Completable deleteAllUpload();

}

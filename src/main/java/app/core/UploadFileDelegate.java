/*
 * Gives UploadFileRepository its store calls by forwarding every call to an UploadFileStore and returning its
 * result unchanged. It adds no checks, threading or caching, so behaviour on null, missing or
 * duplicate records is whatever the store does.
 */
package app.core;

import com.brivitor.databaseapi.upload.entity.UploadFile;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public class UploadFileDelegate {
    public final UploadFileStore delegate;

    public UploadFileDelegate(UploadFileStore delegate) {
        this.delegate = delegate;
    }

    public Completable deleteFileById(int id) {
        return delegate.deleteTask(id);
    }

    /**
     * Looks the record up through the store's file name query, using the full path passed in.
     */
    public UploadFileEntity queryByPath(String filePath) {
        return delegate.findByFileName(filePath);
    }

    public Flowable queryUploadFiles(String userId) {
        return delegate.observeByFileName(userId);
    }

    public Completable insertFile(UploadFile file) {
        return delegate.insertFile(file);
    }

    /**
     * Forwards the ids to countByStatuses, so the Single carries whatever that store query
     * returns.
     */
    public Single queryByIds(int... ids) {
        return delegate.countByStatuses(ids);
    }

    public Completable insertFiles(List fileList) {
        return delegate.insertFiles(fileList);
    }

    public Completable deleteFiles(List fileList) {
        return delegate.deleteFiles(fileList);
    }

    public UploadFileEntity queryById(long fileId) {
        return delegate.findById(fileId);
    }

    /**
     * saveEntity forwards to the store's updateFile and updateEntity forwards to saveFile; keep
     * that pairing in mind when changing either.
     */
    public Completable saveEntity(UploadFileEntity entity) {
        return delegate.updateFile(entity);
    }

    public Completable updateEntity(UploadFileEntity entity) {
        return delegate.saveFile(entity);
    }

    public Single queryAll() {
        return delegate.loadAllFiles();
    }
}

/*
 * Implements UploadFileDao by forwarding every call to a PadDao with its arguments unchanged and
 * returning the delegate's result as is. Nothing is cached, converted or scheduled here, so when
 * the returned Completable or Single does its work, and on which thread, is decided by the
 * delegate and by whoever subscribes.
 */
package app.core;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class RepositoryDelegate implements UploadFileDao {
    /**
     * Set once in the constructor; every method depends on it, so a null PadDao fails on the first
     * call.
     */
    public final PadDao delegate;

    public RepositoryDelegate(PadDao padDao) {
        this.delegate = padDao;
    }

    @Override
    public Completable deleteAll() {
        return delegate.deleteAll();
    }

    @Override
    public Completable deleteCompleted() {
        return delegate.deleteCompleted();
    }

    @Override
    public Completable deleteFailed() {
        return delegate.deleteFailed();
    }

    @Override
    public Completable deleteByIds(List list) {
        return delegate.deleteByIds(list);
    }

    @Override
    public Completable insertAll(List list) {
        return delegate.insertAll(list);
    }

    @Override
    public Single queryByUserAndFile(String str, String str2) {
        return delegate.queryByUserAndFile(str,str2);
    }

    @Override
    public Single queryByUser(String str) {
        return delegate.queryByUser(str);
    }

    @Override
    public Completable updateAll(List list) {
        return delegate.updateAll(list);
    }

    @Override
    public Single queryAll() {
        return delegate.queryAll();
    }

    @Override
    public Single queryByKeys(String str, String str2, String str3) {
        return delegate.queryByKeys(str,str2,str3);
    }

    /**
     * Unlike the other methods, this returns a List directly rather than a Single or Completable,
     * so the caller waits for the result on its own thread.
     */
    @Override
    public List queryPending() {
        return delegate.queryPending();
    }

    @Override
    public Single queryByFileId(String str) {
        return delegate.queryByFileId(str);
    }

    @Override
    public Completable countAll() {
        return delegate.countAll();
    }

    @Override
    public Single queryByUserAndStatus(String str, String str2) {
        return delegate.queryByUserAndStatus(str,str2);
    }

    @Override
    public Completable markPending(List list) {
        return delegate.markPending(list);
    }

    @Override
    public Completable pauseAll(List list) {
        return delegate.pauseAll(list);
    }
}

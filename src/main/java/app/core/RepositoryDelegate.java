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
    public Completable deleteGroups() {
        return delegate.clearPadGroups();
    }

    @Override
    public Completable deleteLocalPads() {
        return delegate.clearPads();
    }

    @Override
    public Completable deleteControlNodes() {
        return delegate.clearPadControls();
    }

    @Override
    public Completable insertGroups(List list) {
        return delegate.insertPadGroups(list);
    }

    @Override
    public Completable insertControlNodes(List list) {
        return delegate.insertPadControls(list);
    }

    @Override
    public Single queryGroups(String userId, String idc) {
        return delegate.getPadGroupsWithItems(userId,idc);
    }

    @Override
    public Single queryPadWithControl(String str) {
        return delegate.getPadWithControlByCode(str);
    }

    @Override
    public Completable insertLocalPads(List list) {
        return delegate.insertPads(list);
    }

    @Override
    public Single queryDevices() {
        return delegate.getAllPadIcons();
    }

    @Override
    public Single queryPad(String padCode, String userId, String idc) {
        return delegate.getPadByCodeUserIdIdc(padCode,userId,idc);
    }

    /**
     * Unlike the other methods, this returns a List directly rather than a Single or Completable,
     * so the caller waits for the result on its own thread.
     */
    @Override
    public List getAll() {
        return delegate.loadAllPadIconsBlocking();
    }

    @Override
    public Single queryPadsByCode(String str) {
        return delegate.getPadsByCode(str);
    }

    @Override
    public Completable deleteGroupDevices() {
        return delegate.clearPadGroupItems();
    }

    @Override
    public Single queryPads(String userId, String idc) {
        return delegate.getPadsByUser(userId,idc);
    }

    @Override
    public Completable insertGroupDevices(List list) {
        return delegate.insertPadGroupItems(list);
    }

    @Override
    public Completable updateDevices(List list) {
        return delegate.insertPadIcons(list);
    }
}

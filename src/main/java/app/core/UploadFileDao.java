/*
 * The pad database as DatabaseProvider hands it out (a RepositoryDelegate over the pad DAO):
 * pads, their groups, group members and control nodes per user and idc, and the pad grade icons.
 * Its callers are PadDataManager, DeviceIconManager and ClientConfigHelper.
 */
package app.core;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface UploadFileDao {
    Completable deleteGroups();

    Completable deleteLocalPads();

    Completable deleteControlNodes();

    Completable insertGroups(List groups);

    Completable insertControlNodes(List controls);

    Single queryGroups(String userId, String idc);

    Single queryPadWithControl(String padCode);

    Completable insertLocalPads(List pads);

    Single queryDevices();

    Single queryPad(String padCode, String userId, String idc);

    List getAll();

    Single queryPadsByCode(String padCode);

    Completable deleteGroupDevices();

    Single queryPads(String userId, String idc);

    Completable insertGroupDevices(List devices);

    Completable updateDevices(List icons);
}

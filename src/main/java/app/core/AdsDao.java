/*
 * Data access for pads, their groups, group items, controls and icons and the P2P address cache (PadDaoImpl, through PadDao).
 */
package app.core;

import com.brivitor.databaseapi.pad.entity.P2pCacheEntity;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupItemEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupWithItem;
import com.brivitor.databaseapi.pad.entity.PadIconEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import io.reactivex.Completable;
import io.reactivex.Single;
import java.util.List;

public interface AdsDao {

    Completable clearPadGroups();

    Completable clearPads();

    Completable clearPadControls();

    Completable insertPadGroups(List groups);

    Completable insertPadControls(List controls);

    Single getPadGroupsWithItems(String userId, String idc);

    Single getPadWithControlByCode(String padCode);

    Completable insertPads(List pads);

    Single getAllPadIcons();

    Single getPadByCodeUserIdIdc(String padCode, String userId, String idc);

    List loadAllPadIconsBlocking();

    Single getPadsByCode(String padCode);

    Completable clearPadGroupItems();

    Single getPadsByUser(String userId, String idc);

    Completable insertPadGroupItems(List items);

    Completable insertPadIcons(List icons);

    void saveP2pCache(P2pCacheEntity entity);

    P2pCacheEntity getP2pCache(String padItemId);

    void pruneP2pCache(long cutoffTime);
}

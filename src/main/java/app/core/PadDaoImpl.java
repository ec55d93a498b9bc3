/*
 * Reads and writes six SQLite tables for the PadDao interface: PadEntity, PadControlEntity,
 * P2pCacheEntity, PadGroupEntity, PadGroupItemEntity and PadIconEntity. Each public method wraps
 * its work in a Function1 over a SupportDbConnection and hands it, with the shared __db, to
 * androidx.room.RxRoom (yielding an RxJava Completable or Single) or to DbUtil.performBlocking (returning a plain
 * value). Writes go through one InsertionAdapter per table, which pairs an INSERT OR REPLACE string
 * with a binder that fills the placeholders from entity getters in column order. The relation
 * reads make two passes over one statement: they collect join keys into a RelationMap, let
 * fillPadControls or fillPadGroupItems load the child rows with an IN query, and then build the
 * wrapper objects.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.core.DbUtil;
import app.core.SupportDbConnection;
import app.core.DaoStatement;
import app.core.RelationMap;
import androidx.room.util.StringUtil;
import app.core.InsertionAdapter;
import app.core.SupportDbStatement;
import app.core.RelationFetcher;
import app.core.SchemaDelegateDatabase;

/**
 * Raw List, ArrayList and Set types appear throughout the class, and each key set is cast through
 * a raw Set to Set<String>, so the unchecked warnings these casts raise are suppressed for the
 * whole class. Statement work lives in static or final helpers that take a SupportDbConnection argument, and the
 * interface methods only pick a helper and an entry point. A new query therefore needs a helper of
 * that shape plus a one-line wrapper.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PadDaoImpl implements PadDao {
    // Database handle passed in through the constructor. Every public method passes it as the
    // first argument to androidx.room.RxRoom or DbUtil.performBlocking, and it is never reassigned after construction.
    public final SchemaDelegateDatabase __db;

    // Write adapter for PadEntity. Its bind(Object) method receives each entity as Object and forwards it to
    // the typed bind below, and its createQuery method supplies the SQL. insertPadsTx is the only caller
    // shown, and it hands over the whole list at once.
    public final InsertionAdapter __insertAdapterOfPadEntity = new InsertionAdapter() {
        @Override
        public void bind(DaoStatement statement, Object entity) {
            // The cast throws ClassCastException if anything other than a PadEntity reaches this
            // adapter, so the list given to insertPads must hold only PadEntity objects.
            bind(statement, (PadEntity) entity);
        }

        // Walks all 85 columns in the exact order of the column list in createQuery(). Nullable getters take
        // the bindNull(position) branch when they return null and bindText(position, value) otherwise, while
        // primitive getters go straight to bindLong. If a column is added, removed or moved here, the SQL
        // string and every later position number must change with it, or values land in the wrong
        // column.
        public void bind(DaoStatement statement, PadEntity entity) {
            // The pattern is the same for every nullable field. For example, an entity with padId
            // "p1" and a null userId gives bindText(1, "p1") and then bindNull(2).
            if (entity.getPadId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, entity.getPadId());
            }
            if (entity.getUserId() == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, entity.getUserId());
            }
            if (entity.getIdc() == null) {
                statement.bindNull(3);
            } else {
                statement.bindText(3, entity.getIdc());
            }
            if (entity.getPadCode() == null) {
                statement.bindNull(4);
            } else {
                statement.bindText(4, entity.getPadCode());
            }
            if (entity.getPadStatus() == null) {
                statement.bindNull(5);
            } else {
                statement.bindText(5, entity.getPadStatus());
            }
            if (entity.getPadName() == null) {
                statement.bindNull(6);
            } else {
                statement.bindText(6, entity.getPadName());
            }
            if (entity.getControlCode() == null) {
                statement.bindNull(7);
            } else {
                statement.bindText(7, entity.getControlCode());
            }
            if (entity.getRoomName() == null) {
                statement.bindNull(8);
            } else {
                statement.bindText(8, entity.getRoomName());
            }
            if (entity.getBindMobile() == null) {
                statement.bindNull(9);
            } else {
                statement.bindText(9, entity.getBindMobile());
            }
            if (entity.getVideoUrl() == null) {
                statement.bindNull(10);
            } else {
                statement.bindText(10, entity.getVideoUrl());
            }
            if (entity.getBakVideoUrl() == null) {
                statement.bindNull(11);
            } else {
                statement.bindText(11, entity.getBakVideoUrl());
            }
            if (entity.getExpireTime() == null) {
                statement.bindNull(12);
            } else {
                statement.bindText(12, entity.getExpireTime());
            }
            if (entity.getExpireFlag() == null) {
                statement.bindNull(13);
            } else {
                statement.bindText(13, entity.getExpireFlag());
            }
            if (entity.getLeftRecoveryDays() == null) {
                statement.bindNull(14);
            } else {
                statement.bindText(14, entity.getLeftRecoveryDays());
            }
            if (entity.getLeftOnlineTime() == null) {
                statement.bindNull(15);
            } else {
                statement.bindText(15, entity.getLeftOnlineTime());
            }
            if (entity.getLeftControlTime() == null) {
                statement.bindNull(16);
            } else {
                statement.bindText(16, entity.getLeftControlTime());
            }
            if (entity.getPadGrade() == null) {
                statement.bindNull(17);
            } else {
                statement.bindText(17, entity.getPadGrade());
            }
            if (entity.getAdPlayTime() == null) {
                statement.bindNull(18);
            } else {
                statement.bindText(18, entity.getAdPlayTime());
            }
            if (entity.getRecoveryStatus() == null) {
                statement.bindNull(19);
            } else {
                statement.bindText(19, entity.getRecoveryStatus());
            }
            if (entity.getOfflineNotifyStatus() == null) {
                statement.bindNull(20);
            } else {
                statement.bindText(20, entity.getOfflineNotifyStatus());
            }
            if (entity.getLeftTimeInHour() == null) {
                statement.bindNull(21);
            } else {
                statement.bindText(21, entity.getLeftTimeInHour());
            }
            if (entity.getLeftTimeInMinute() == null) {
                statement.bindNull(22);
            } else {
                statement.bindText(22, entity.getLeftTimeInMinute());
            }
            if (entity.getLeftTimeInSecond() == null) {
                statement.bindNull(23);
            } else {
                statement.bindText(23, entity.getLeftTimeInSecond());
            }
            if (entity.getMaintStatus() == null) {
                statement.bindNull(24);
            } else {
                statement.bindText(24, entity.getMaintStatus());
            }
            if (entity.getUploadServer() == null) {
                statement.bindNull(25);
            } else {
                statement.bindText(25, entity.getUploadServer());
            }
            if (entity.getPadGrantStatus() == null) {
                statement.bindNull(26);
            } else {
                statement.bindText(26, entity.getPadGrantStatus());
            }
            if (entity.getPadGrantMode() == null) {
                statement.bindNull(27);
            } else {
                statement.bindText(27, entity.getPadGrantMode());
            }
            if (entity.getPadExpireReminded() == null) {
                statement.bindNull(28);
            } else {
                statement.bindText(28, entity.getPadExpireReminded());
            }
            if (entity.getPadRecoveryStr() == null) {
                statement.bindNull(29);
            } else {
                statement.bindText(29, entity.getPadRecoveryStr());
            }
            if (entity.getPadType() == null) {
                statement.bindNull(30);
            } else {
                statement.bindText(30, entity.getPadType());
            }
            if (entity.getRefundStatus() == null) {
                statement.bindNull(31);
            } else {
                statement.bindText(31, entity.getRefundStatus());
            }
            if (entity.getUseDay() == null) {
                statement.bindNull(32);
            } else {
                statement.bindText(32, entity.getUseDay());
            }
            if (entity.getPadModel() == null) {
                statement.bindNull(33);
            } else {
                statement.bindText(33, entity.getPadModel());
            }
            if (entity.getVideoCode() == null) {
                statement.bindNull(34);
            } else {
                statement.bindText(34, entity.getVideoCode());
            }
            if (entity.getVideoProtocol() == null) {
                statement.bindNull(35);
            } else {
                statement.bindText(35, entity.getVideoProtocol());
            }
            if (entity.getVideoDomain() == null) {
                statement.bindNull(36);
            } else {
                statement.bindText(36, entity.getVideoDomain());
            }
            if (entity.getVideoPort() == null) {
                statement.bindNull(37);
            } else {
                statement.bindText(37, entity.getVideoPort());
            }
            if (entity.getVideoContext() == null) {
                statement.bindNull(38);
            } else {
                statement.bindText(38, entity.getVideoContext());
            }
            if (entity.getBakVideoProtocol() == null) {
                statement.bindNull(39);
            } else {
                statement.bindText(39, entity.getBakVideoProtocol());
            }
            if (entity.getBakVideoDomain() == null) {
                statement.bindNull(40);
            } else {
                statement.bindText(40, entity.getBakVideoDomain());
            }
            if (entity.getBakVideoPort() == null) {
                statement.bindNull(41);
            } else {
                statement.bindText(41, entity.getBakVideoPort());
            }
            if (entity.getBakVideoContext() == null) {
                statement.bindNull(42);
            } else {
                statement.bindText(42, entity.getBakVideoContext());
            }
            if (entity.getFaultStatus() == null) {
                statement.bindNull(43);
            } else {
                statement.bindText(43, entity.getFaultStatus());
            }
            if (entity.getIsTooLate() == null) {
                statement.bindNull(44);
            } else {
                statement.bindText(44, entity.getIsTooLate());
            }
            if (entity.getLeftTimeInMilliSecond() == null) {
                statement.bindNull(45);
            } else {
                statement.bindText(45, entity.getLeftTimeInMilliSecond());
            }
            if (entity.getControlProtocol() == null) {
                statement.bindNull(46);
            } else {
                statement.bindText(46, entity.getControlProtocol());
            }
            if (entity.getVmStatus() == null) {
                statement.bindNull(47);
            } else {
                statement.bindText(47, entity.getVmStatus());
            }
            if (entity.getIsRefresh() == null) {
                statement.bindNull(48);
            } else {
                statement.bindText(48, entity.getIsRefresh());
            }
            // Primitive booleans cannot be null, so they are always written as numbers: isCheck
            // true gives 1L at position 49 and false gives 0L. The readers below turn the value
            // back with getLong(...) != 0, so 1 reads as true and 0 as false.
            statement.bindLong(49, entity.isCheck() ? 1L : 0L);
            statement.bindLong(50, entity.isSetUnderWifiLoadPreview() ? 1L : 0L);
            if (entity.getIdcCode() == null) {
                statement.bindNull(51);
            } else {
                statement.bindText(51, entity.getIdcCode());
            }
            if (entity.getGrantId() == null) {
                statement.bindNull(52);
            } else {
                statement.bindText(52, entity.getGrantId());
            }
            if (entity.getGrantCodeId() == null) {
                statement.bindNull(53);
            } else {
                statement.bindText(53, entity.getGrantCodeId());
            }
            if (entity.getPadGrantControl() == null) {
                statement.bindNull(54);
            } else {
                statement.bindText(54, entity.getPadGrantControl());
            }
            if (entity.getMaintainStatus() == null) {
                statement.bindNull(55);
            } else {
                statement.bindText(55, entity.getMaintainStatus());
            }
            if (entity.getMaintainDay() == null) {
                statement.bindNull(56);
            } else {
                statement.bindText(56, entity.getMaintainDay());
            }
            if (entity.getMaintainHour() == null) {
                statement.bindNull(57);
            } else {
                statement.bindText(57, entity.getMaintainHour());
            }
            if (entity.getMaintainMinute() == null) {
                statement.bindNull(58);
            } else {
                statement.bindText(58, entity.getMaintainMinute());
            }
            if (entity.getMaintainSecond() == null) {
                statement.bindNull(59);
            } else {
                statement.bindText(59, entity.getMaintainSecond());
            }
            if (entity.getPadMaintainTaskId() == null) {
                statement.bindNull(60);
            } else {
                statement.bindText(60, entity.getPadMaintainTaskId());
            }
            if (entity.getUserPadId() == null) {
                statement.bindNull(61);
            } else {
                statement.bindText(61, entity.getUserPadId());
            }
            if (entity.getMasterControlModel() == null) {
                statement.bindNull(62);
            } else {
                statement.bindText(62, entity.getMasterControlModel());
            }
            // screenByte is a byte array, so the non-null branch calls bindBlob rather than bindText, and the
            // same nullable check still guards it.
            if (entity.getScreenByte() == null) {
                statement.bindNull(63);
            } else {
                statement.bindBlob(63, entity.getScreenByte());
            }
            // Positions 64 to 66 come from primitive getters with no null branch: the timestamp
            // long, the int type, and isNeedMaintainPre encoded as 1L or 0L the same way as
            // isCheck.
            statement.bindLong(64, entity.getLastUpdatTimeTamp());
            statement.bindLong(65, entity.getType());
            statement.bindLong(66, entity.isNeedMaintainPre() ? 1L : 0L);
            if (entity.getPadClassify() == null) {
                statement.bindNull(67);
            } else {
                statement.bindText(67, entity.getPadClassify());
            }
            if (entity.getRootStatus() == null) {
                statement.bindNull(68);
            } else {
                statement.bindText(68, entity.getRootStatus());
            }
            if (entity.getExpireDisableInDay() == null) {
                statement.bindNull(69);
            } else {
                statement.bindText(69, entity.getExpireDisableInDay());
            }
            if (entity.getExpireDisableInHour() == null) {
                statement.bindNull(70);
            } else {
                statement.bindText(70, entity.getExpireDisableInHour());
            }
            if (entity.getExpireDisableInMinute() == null) {
                statement.bindNull(71);
            } else {
                statement.bindText(71, entity.getExpireDisableInMinute());
            }
            if (entity.getExpireDisableInSecond() == null) {
                statement.bindNull(72);
            } else {
                statement.bindText(72, entity.getExpireDisableInSecond());
            }
            if (entity.getRomVersion() == null) {
                statement.bindNull(73);
            } else {
                statement.bindText(73, entity.getRomVersion());
            }
            // idcId is a primitive, so it is written directly at position 74 between two nullable
            // strings. This is why the numbering here cannot be inferred from the getter types.
            statement.bindLong(74, entity.getIdcId());
            if (entity.getPingUrl() == null) {
                statement.bindNull(75);
            } else {
                statement.bindText(75, entity.getPingUrl());
            }
            // showPadStatus at 76 and showStatus at 79 are also primitive and are always written.
            // On the read side they come back through getLong cast to int with no isNull check.
            statement.bindLong(76, entity.getShowPadStatus());
            if (entity.getSimulationType() == null) {
                statement.bindNull(77);
            } else {
                statement.bindText(77, entity.getSimulationType());
            }

            if (entity.getShowSnapshotType() == null) {
                statement.bindNull(78);
            } else {
                statement.bindText(78, entity.getShowSnapshotType());
            }

            statement.bindLong(79, entity.getShowStatus());

            if (entity.getIsSupportP2p() == null) {
                statement.bindNull(80);
            } else {
                statement.bindText(80, entity.getIsSupportP2p());
            }

            if (entity.getSupportRenewal() == null) {
                statement.bindNull(81);
            } else {
                statement.bindText(81, entity.getSupportRenewal());
            }

            if (entity.getRomVersionValue() == null) {
                statement.bindNull(82);
            } else {
                statement.bindText(82, entity.getRomVersionValue());
            }

            if (entity.getChangeBootState() == null) {
                statement.bindNull(83);
            } else {
                statement.bindText(83, entity.getChangeBootState());
            }

            if (entity.getVmOpenNum() == null) {
                statement.bindNull(84);
            } else {
                statement.bindText(84, entity.getVmOpenNum());
            }

            // Position 85 is the last placeholder, and it matches screenSource, the last name in
            // the column list of createQuery(). A new column goes after it, as position 86, in both places.
            if (entity.getScreenSource() == null) {
                statement.bindNull(85);
            } else {
                statement.bindText(85, entity.getScreenSource());
            }
        }

        @Override
        public String createQuery() {
            // OR REPLACE means that a row colliding with an existing row on a primary key or
            // unique constraint replaces the old row instead of failing the insert. Repeated
            // inserts of the same pad therefore overwrite it, and the last write wins. The column
            // list and the 85 question marks must stay equal in count and order to the bind
            // positions above.
            return "INSERT OR REPLACE INTO `PadEntity` (`padId`,`userId`,`idc`,`padCode`,`padStatus`,`padName`,`controlCode`,`roomName`,`bindMobile`,`videoUrl`,`bakVideoUrl`,`expireTime`,`expireFlag`,`leftRecoveryDays`,`leftOnlineTime`,`leftControlTime`,`padGrade`,`adPlayTime`,`recoveryStatus`,`offlineNotifyStatus`,`leftTimeInHour`,`leftTimeInMinute`,`leftTimeInSecond`,`maintStatus`,`uploadServer`,`padGrantStatus`,`padGrantMode`,`padExpireReminded`,`padRecoveryStr`,`padType`,`refundStatus`,`useDay`,`padModel`,`videoCode`,`videoProtocol`,`videoDomain`,`videoPort`,`videoContext`,`bakVideoProtocol`,`bakVideoDomain`,`bakVideoPort`,`bakVideoContext`,`faultStatus`,`isTooLate`,`leftTimeInMilliSecond`,`controlProtocol`,`vmStatus`,`isRefresh`,`isCheck`,`isSetUnderWifiLoadPreview`,`idcCode`,`grantId`,`grantCodeId`,`padGrantControl`,`maintainStatus`,`maintainDay`,`maintainHour`,`maintainMinute`,`maintainSecond`,`padMaintainTaskId`,`userPadId`,`masterControlModel`,`screenByte`,`lastUpdatTimeTamp`,`type`,`isNeedMaintainPre`,`padClassify`,`rootStatus`,`expireDisableInDay`,`expireDisableInHour`,`expireDisableInMinute`,`expireDisableInSecond`,`romVersion`,`idcId`,`pingUrl`,`showPadStatus`,`simulationType`,`showSnapshotType`,`showStatus`,`isSupportP2p`,`supportRenewal`,`romVersionValue`,`changeBootState`,`vmOpenNum`,`screenSource`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    };

    // Write adapter for PadControlEntity, with seven positions in the order of its SQL column
    // list. It is used only by insertPadControlsTx.
    public final InsertionAdapter __insertAdapterOfPadControlEntity = new InsertionAdapter() {
        @Override
        public void bind(DaoStatement statement, Object entity) {
            bind(statement, (PadControlEntity) entity);
        }

        public void bind(DaoStatement statement, PadControlEntity entity) {
            if (entity.getControlId() == null) {
                statement.bindNull(1);
            } else {
                // controlId is a nullable Integer. When present it is unboxed and widened to long
                // before it goes to bindLong, and fillPadControls rebuilds it with Integer.valueOf on the
                // way back.
                statement.bindLong(1, (long) entity.getControlId().intValue());
            }
            if (entity.getUserId() == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, entity.getUserId());
            }
            if (entity.getControlIp() == null) {
                statement.bindNull(3);
            } else {
                statement.bindText(3, entity.getControlIp());
            }
            // controlPort is a primitive int, so it is always written, with no null branch.
            statement.bindLong(4, (long) entity.getControlPort());
            if (entity.getControlCode() == null) {
                statement.bindNull(5);
            } else {
                statement.bindText(5, entity.getControlCode());
            }
            if (entity.getIdc() == null) {
                statement.bindNull(6);
            } else {
                statement.bindText(6, entity.getIdc());
            }
            if (entity.getPadItemId() == null) {
                statement.bindNull(7);
            } else {
                statement.bindText(7, entity.getPadItemId());
            }
        }

        @Override
        public String createQuery() {
            // Seven columns and seven placeholders. OR REPLACE makes a re-inserted control
            // overwrite any row that conflicts on a key.
            return "INSERT OR REPLACE INTO `PadControlEntity` (`controlId`,`userId`,`controlIp`,`controlPort`,`controlCode`,`idc`,`padItemId`) VALUES (?,?,?,?,?,?,?)";
        }
    };

    // Write adapter for P2pCacheEntity. insertP2pCacheTx uses it through insert with one entity, not a
    // list.
    public final InsertionAdapter __insertAdapterOfP2pCacheEntity = new InsertionAdapter() {
        @Override
        public void bind(DaoStatement statement, Object entity) {
            bind(statement, (P2pCacheEntity) entity);
        }

        public void bind(DaoStatement statement, P2pCacheEntity entity) {
            if (entity.getPadItemId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, entity.getPadItemId());
            }
            if (entity.getRemoteWsIp() == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, entity.getRemoteWsIp());
            }
            if (entity.getRemoteUdpIp() == null) {
                statement.bindNull(3);
            } else {
                statement.bindText(3, entity.getRemoteUdpIp());
            }
            if (entity.getRemoteTcpIp() == null) {
                statement.bindNull(4);
            } else {
                statement.bindText(4, entity.getRemoteTcpIp());
            }
            // The three ports are primitive ints widened to long. queryP2pCache narrows them back
            // with an int cast, so any value that fits in an int survives the round trip
            // unchanged.
            statement.bindLong(5, (long) entity.getRemoteTcpPort());
            statement.bindLong(6, (long) entity.getRemoteWsPort());
            statement.bindLong(7, (long) entity.getRemoteUdpPort());
            // The cache time is already a long and goes in unconverted. It is the value that
            // deleteP2pCacheOlderThan compares against its cutoff.
            statement.bindLong(8, entity.getP2pCacheTime());
        }

        @Override
        public String createQuery() {
            // OR REPLACE here lets saveP2pCache refresh an existing entry. A second save with a
            // padItemId that conflicts on a key replaces the first save instead of failing.
            return "INSERT OR REPLACE INTO `P2pCacheEntity` (`padItemId`,`remoteWsIp`,`remoteUdpIp`,`remoteTcpIp`,`remoteTcpPort`,`remoteWsPort`,`remoteUdpPort`,`p2pCacheTime`) VALUES (?,?,?,?,?,?,?,?)";
        }
    };

    // Write adapter for PadGroupEntity: four nullable strings and the primitive sum at position 3.
    public final InsertionAdapter __insertAdapterOfPadGroupEntity = new InsertionAdapter() {
        @Override
        public void bind(DaoStatement statement, Object entity) {
            bind(statement, (PadGroupEntity) entity);
        }

        public void bind(DaoStatement statement, PadGroupEntity entity) {
            if (entity.getUserPadGroupId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, entity.getUserPadGroupId());
            }
            if (entity.getGroupName() == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, entity.getGroupName());
            }
            // sum is an int widened to long and always written. queryPadGroupsWithItems reads it
            // back through getLong with no null check.
            statement.bindLong(3, (long) entity.getSum());
            if (entity.getUserId() == null) {
                statement.bindNull(4);
            } else {
                statement.bindText(4, entity.getUserId());
            }
            if (entity.getIdc() == null) {
                statement.bindNull(5);
            } else {
                statement.bindText(5, entity.getIdc());
            }
        }

        @Override
        public String createQuery() {
            return "INSERT OR REPLACE INTO `PadGroupEntity` (`userPadGroupId`,`groupName`,`sum`,`userId`,`idc`) VALUES (?,?,?,?,?)";
        }
    };

    // Write adapter for PadGroupItemEntity. All twelve fields are nullable strings, so every
    // position uses the same bindNull or bindText branch.
    public final InsertionAdapter __insertAdapterOfPadGroupItemEntity = new InsertionAdapter() {
        @Override
        public void bind(DaoStatement statement, Object entity) {
            bind(statement, (PadGroupItemEntity) entity);
        }

        public void bind(DaoStatement statement, PadGroupItemEntity entity) {
            if (entity.getPadId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, entity.getPadId());
            }
            // userPadGroupId at position 2 is the column that fillPadGroupItems filters on with
            // its IN list, which is how these rows are later attached to their groups.
            if (entity.getUserPadGroupId() == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, entity.getUserPadGroupId());
            }
            if (entity.getUserPadId() == null) {
                statement.bindNull(3);
            } else {
                statement.bindText(3, entity.getUserPadId());
            }
            if (entity.getUserPadName() == null) {
                statement.bindNull(4);
            } else {
                statement.bindText(4, entity.getUserPadName());
            }
            if (entity.getPadName() == null) {
                statement.bindNull(5);
            } else {
                statement.bindText(5, entity.getPadName());
            }
            if (entity.getPadCode() == null) {
                statement.bindNull(6);
            } else {
                statement.bindText(6, entity.getPadCode());
            }
            if (entity.getPadStatus() == null) {
                statement.bindNull(7);
            } else {
                statement.bindText(7, entity.getPadStatus());
            }
            if (entity.getFaultStatus() == null) {
                statement.bindNull(8);
            } else {
                statement.bindText(8, entity.getFaultStatus());
            }
            if (entity.getMainStatus() == null) {
                statement.bindNull(9);
            } else {
                statement.bindText(9, entity.getMainStatus());
            }
            if (entity.getPadGrantStatus() == null) {
                statement.bindNull(10);
            } else {
                statement.bindText(10, entity.getPadGrantStatus());
            }
            if (entity.getPadGrantControl() == null) {
                statement.bindNull(11);
            } else {
                statement.bindText(11, entity.getPadGrantControl());
            }
            if (entity.getPadGrade() == null) {
                statement.bindNull(12);
            } else {
                statement.bindText(12, entity.getPadGrade());
            }
        }

        @Override
        public String createQuery() {
            // Twelve columns match twelve placeholders. The column order here is also the SELECT
            // order that fillPadGroupItems reads by position 0 to 11.
            return "INSERT OR REPLACE INTO `PadGroupItemEntity` (`padId`,`userPadGroupId`,`userPadId`,`userPadName`,`padName`,`padCode`,`padStatus`,`faultStatus`,`mainStatus`,`padGrantStatus`,`padGrantControl`,`padGrade`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    };

    // Write adapter for PadIconEntity: three nullable strings, two nullable byte arrays, a
    // primitive gradeLevel and two more nullable strings.
    public final InsertionAdapter __insertAdapterOfPadIconEntity = new InsertionAdapter() {
        @Override
        public void bind(DaoStatement statement, Object entity) {
            bind(statement, (PadIconEntity) entity);
        }

        public void bind(DaoStatement statement, PadIconEntity entity) {
            if (entity.getClassifyValue() == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, entity.getClassifyValue());
            }
            if (entity.getClassifyIcon() == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, entity.getClassifyIcon());
            }
            if (entity.getClassifyTasteIcon() == null) {
                statement.bindNull(3);
            } else {
                statement.bindText(3, entity.getClassifyTasteIcon());
            }
            // The two icon images are byte arrays, so their non-null branches call bindBlob at positions
            // 4 and 5. queryPadIcons reads them back with getBlob.
            if (entity.getIconByte() == null) {
                statement.bindNull(4);
            } else {
                statement.bindBlob(4, entity.getIconByte());
            }
            if (entity.getIconTasteByte() == null) {
                statement.bindNull(5);
            } else {
                statement.bindBlob(5, entity.getIconTasteByte());
            }
            // gradeLevel is primitive, so it is always written; on the read side it comes back
            // through getLong cast to int.
            statement.bindLong(6, (long) entity.getGradeLevel());
            if (entity.getStatus() == null) {
                statement.bindNull(7);
            } else {
                statement.bindText(7, entity.getStatus());
            }
            if (entity.getVersion() == null) {
                statement.bindNull(8);
            } else {
                statement.bindText(8, entity.getVersion());
            }
        }

        @Override
        public String createQuery() {
            // Eight columns and eight placeholders. OR REPLACE makes a re-sent icon overwrite the
            // stored one when it conflicts on a key.
            return "INSERT OR REPLACE INTO `PadIconEntity` (`classifyValue`,`classifyIcon`,`classifyTasteIcon`,`iconByte`,`iconTasteByte`,`gradeLevel`,`status`,`version`) VALUES (?,?,?,?,?,?,?,?)";
        }
    };

    public PadDaoImpl(final SchemaDelegateDatabase __db) {
        // The handle is stored once, and the adapter fields need nothing from it at construction
        // time.
        this.__db = __db;
    }

    // Returns the shared immutable empty list from java.util.Collections. Calling add on it throws
    // UnsupportedOperationException, so callers must copy it before changing it.
    public static List emptyPadList() {
        return Collections.emptyList();
    }

    // DELETE with no WHERE clause removes every PadEntity row. The method returns Unit.INSTANCE
    // from inside the try, and the finally block still closes the statement before the value
    // reaches clearPads.
    public static Unit deletePadsTx(SupportDbConnection connection) {
        DaoStatement statement = connection.prepare("DELETE  FROM PadEntity");
        try {
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }

    // Same shape as deletePadsTx, for every row of PadControlEntity. Only the table name in the
    // SQL differs, and the statement is closed in the finally block whether or not step() throws.
    public static Unit deletePadControlsTx(SupportDbConnection connection) {
        DaoStatement statement = connection.prepare("DELETE  FROM PadControlEntity ");
        try {
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }

    // Removes only cache rows whose time is strictly less than cutoffTime, which goes to position
    // 1, the only placeholder. With a cutoff of 1000, a row stamped 999 is deleted and a row
    // stamped 1000 is kept.
    public static Object deleteP2pCacheOlderThan(long cutoffTime, SupportDbConnection connection) {
        DaoStatement statement = connection.prepare("DELETE FROM P2pCacheEntity WHERE p2pCacheTime < ?");
        try {
            statement.bindLong(1, cutoffTime);
            statement.step();
        } finally {
            statement.close();
        }
        // Returns null instead of Unit because pruneP2pCache types its lambda as Function1<SupportDbConnection,
        // Object> and ignores the result.
        return null;
    }

    // Clears all PadGroupEntity rows, following the same try and finally pattern as the other bulk
    // deletes.
    public static Unit deletePadGroupsTx(SupportDbConnection connection) {
        DaoStatement statement = connection.prepare("DELETE  FROM PadGroupEntity");
        try {
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }

    // Clears all PadGroupItemEntity rows. Group items are removed separately from groups, so
    // clearPadGroups leaves these rows in place.
    public static Unit deletePadGroupItemsTx(SupportDbConnection connection) {
        DaoStatement statement = connection.prepare("DELETE  FROM PadGroupItemEntity");
        try {
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }

    // Looks up at most one cache row by padItemId, since the SQL has LIMIT 1, and returns null
    // when no row matches.
    public static P2pCacheEntity queryP2pCache(String padItemId, SupportDbConnection connection) {
        DaoStatement statement = connection.prepare("SELECT * FROM P2pCacheEntity WHERE padItemId = ? LIMIT 1");
        P2pCacheEntity p2pCacheEntity;
        try {
            // A null padItemId takes the bindNull branch at position 1 instead of bindText.
            if (padItemId == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, padItemId);
            }
            // Column positions are looked up by name before any row is read, so the mapping below
            // does not depend on the column order in the table.
            int padItemIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padItemId");
            int remoteWsIpIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "remoteWsIp");
            int remoteUdpIpIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "remoteUdpIp");
            int remoteTcpIpIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "remoteTcpIp");
            int remoteTcpPortIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "remoteTcpPort");
            int remoteWsPortIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "remoteWsPort");
            int remoteUdpPortIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "remoteUdpPort");
            int p2pCacheTimeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "p2pCacheTime");
            // The result starts as null and is replaced only if the single step() call returns true.
            // An empty table or a non-matching id therefore yields null and not an empty entity.
            p2pCacheEntity = null;
            if (statement.step()) {
                // The constructor takes only the padItemId, and the remaining seven fields are
                // filled through setters. Nullable strings keep null when the column is null.
                p2pCacheEntity = new P2pCacheEntity(statement.isNull(padItemIdIndex) ? null : statement.getText(padItemIdIndex));
                p2pCacheEntity.setRemoteWsIp(statement.isNull(remoteWsIpIndex) ? null : statement.getText(remoteWsIpIndex));
                p2pCacheEntity.setRemoteUdpIp(statement.isNull(remoteUdpIpIndex) ? null : statement.getText(remoteUdpIpIndex));
                p2pCacheEntity.setRemoteTcpIp(statement.isNull(remoteTcpIpIndex) ? null : statement.getText(remoteTcpIpIndex));
                // Ports are read with getLong and narrowed to int, and there is no isNull check on
                // these three columns or on p2pCacheTime.
                p2pCacheEntity.setRemoteTcpPort((int) statement.getLong(remoteTcpPortIndex));
                p2pCacheEntity.setRemoteWsPort((int) statement.getLong(remoteWsPortIndex));
                p2pCacheEntity.setRemoteUdpPort((int) statement.getLong(remoteUdpPortIndex));
                p2pCacheEntity.setP2pCacheTime(statement.getLong(p2pCacheTimeIndex));
            }
        } finally {
            statement.close();
        }
        return p2pCacheEntity;
    }

    // Returns every PadEntity whose padCode matches the argument under LIKE. The result list is
    // empty, never null, when nothing matches.
    public static List queryPadsByCode(String padCode, SupportDbConnection connection) {
        // LIKE treats % and _ in the argument as wildcards and compares ASCII letters without
        // regard to case. A code of "ab%" matches "abc" and "ABd", while a plain code matches only
        // itself apart from letter case.
        DaoStatement statement = connection.prepare("SELECT * FROM PadEntity  WHERE padCode LIKE ?");
        List list;
        try {
            if (padCode == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, padCode);
            }
            // All 85 column indexes are resolved by name up front. The constructor call below
            // picks its values by these names, not by position in the SELECT * result.
            int padIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padId");
            int userIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "userId");
            int idcIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "idc");
            int padCodeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padCode");
            int padStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padStatus");
            int padNameIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padName");
            int controlCodeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "controlCode");
            int roomNameIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "roomName");
            int bindMobileIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bindMobile");
            int videoUrlIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoUrl");
            int bakVideoUrlIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bakVideoUrl");
            int expireTimeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireTime");
            int expireFlagIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireFlag");
            int leftRecoveryDaysIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftRecoveryDays");
            int leftOnlineTimeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftOnlineTime");
            int leftControlTimeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftControlTime");
            int padGradeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padGrade");
            int adPlayTimeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "adPlayTime");
            int recoveryStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "recoveryStatus");
            int offlineNotifyStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "offlineNotifyStatus");
            int leftTimeInHourIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftTimeInHour");
            int leftTimeInMinuteIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftTimeInMinute");
            int leftTimeInSecondIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftTimeInSecond");
            int maintStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintStatus");
            int uploadServerIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "uploadServer");
            int padGrantStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padGrantStatus");
            int padGrantModeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padGrantMode");
            int padExpireRemindedIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padExpireReminded");
            int padRecoveryStrIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padRecoveryStr");
            int padTypeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padType");
            int refundStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "refundStatus");
            int useDayIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "useDay");
            int padModelIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padModel");
            int videoCodeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoCode");
            int videoProtocolIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoProtocol");
            int videoDomainIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoDomain");
            int videoPortIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoPort");
            int videoContextIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoContext");
            int bakVideoProtocolIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bakVideoProtocol");
            int bakVideoDomainIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bakVideoDomain");
            int bakVideoPortIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bakVideoPort");
            int bakVideoContextIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bakVideoContext");
            int faultStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "faultStatus");
            int isTooLateIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isTooLate");
            int leftTimeInMilliSecondIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftTimeInMilliSecond");
            int controlProtocolIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "controlProtocol");
            int vmStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "vmStatus");
            int isRefreshIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isRefresh");
            int isCheckIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isCheck");
            int isSetUnderWifiLoadPreviewIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isSetUnderWifiLoadPreview");
            int idcCodeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "idcCode");
            int grantIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "grantId");
            int grantCodeIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "grantCodeId");
            int padGrantControlIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padGrantControl");
            int maintainStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintainStatus");
            int maintainDayIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintainDay");
            int maintainHourIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintainHour");
            int maintainMinuteIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintainMinute");
            int maintainSecondIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintainSecond");
            int padMaintainTaskIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padMaintainTaskId");
            int userPadIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "userPadId");
            int masterControlModelIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "masterControlModel");
            int screenByteIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "screenByte");
            int lastUpdatTimeTampIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "lastUpdatTimeTamp");
            int typeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "type");
            int isNeedMaintainPreIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isNeedMaintainPre");
            int padClassifyIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padClassify");
            int rootStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "rootStatus");
            int expireDisableInDayIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireDisableInDay");
            int expireDisableInHourIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireDisableInHour");
            int expireDisableInMinuteIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireDisableInMinute");
            int expireDisableInSecondIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireDisableInSecond");
            int romVersionIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "romVersion");
            int idcIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "idcId");
            int pingUrlIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "pingUrl");
            int showPadStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "showPadStatus");
            int simulationTypeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "simulationType");
            int showSnapshotTypeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "showSnapshotType");
            int showStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "showStatus");
            int isSupportP2pIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isSupportP2p");
            int supportRenewalIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "supportRenewal");
            int romVersionValueIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "romVersionValue");
            int changeBootStateIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "changeBootState");
            int vmOpenNumIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "vmOpenNum");
            int screenSourceIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "screenSource");
            // The list is created inside the try block so that it is assigned before the finally
            // block closes the statement. Each loop iteration appends exactly one new PadEntity.
            list = new ArrayList<>();
            while (statement.step()) {
                // The constructor's argument order differs from the table's column order; near the
                // end, for example, showStatus comes before romVersion and idcId comes before
                // romVersionValue. Each argument is therefore tied to its own looked-up index.
                // When you edit it, move the index together with the argument instead of following
                // the SELECT order. Booleans are read as getLong(...) != 0 and the screen image
                // through getBlob.
                PadEntity entity = new PadEntity(
                        statement.isNull(padIdIndex) ? null : statement.getText(padIdIndex),
                        statement.isNull(userIdIndex) ? null : statement.getText(userIdIndex),
                        statement.isNull(idcIndex) ? null : statement.getText(idcIndex),
                        statement.isNull(padCodeIndex) ? null : statement.getText(padCodeIndex),
                        statement.isNull(padStatusIndex) ? null : statement.getText(padStatusIndex),
                        statement.isNull(padNameIndex) ? null : statement.getText(padNameIndex),
                        statement.isNull(controlCodeIndex) ? null : statement.getText(controlCodeIndex),
                        statement.isNull(roomNameIndex) ? null : statement.getText(roomNameIndex),
                        statement.isNull(bindMobileIndex) ? null : statement.getText(bindMobileIndex),
                        statement.isNull(videoUrlIndex) ? null : statement.getText(videoUrlIndex),
                        statement.isNull(bakVideoUrlIndex) ? null : statement.getText(bakVideoUrlIndex),
                        statement.isNull(expireTimeIndex) ? null : statement.getText(expireTimeIndex),
                        statement.isNull(expireFlagIndex) ? null : statement.getText(expireFlagIndex),
                        statement.isNull(leftRecoveryDaysIndex) ? null : statement.getText(leftRecoveryDaysIndex),
                        statement.isNull(leftOnlineTimeIndex) ? null : statement.getText(leftOnlineTimeIndex),
                        statement.isNull(leftControlTimeIndex) ? null : statement.getText(leftControlTimeIndex),
                        statement.isNull(padGradeIndex) ? null : statement.getText(padGradeIndex),
                        statement.isNull(adPlayTimeIndex) ? null : statement.getText(adPlayTimeIndex),
                        statement.isNull(recoveryStatusIndex) ? null : statement.getText(recoveryStatusIndex),
                        statement.isNull(offlineNotifyStatusIndex) ? null : statement.getText(offlineNotifyStatusIndex),
                        statement.isNull(leftTimeInHourIndex) ? null : statement.getText(leftTimeInHourIndex),
                        statement.isNull(leftTimeInMinuteIndex) ? null : statement.getText(leftTimeInMinuteIndex),
                        statement.isNull(leftTimeInSecondIndex) ? null : statement.getText(leftTimeInSecondIndex),
                        statement.isNull(maintStatusIndex) ? null : statement.getText(maintStatusIndex),
                        statement.isNull(uploadServerIndex) ? null : statement.getText(uploadServerIndex),
                        statement.isNull(padGrantStatusIndex) ? null : statement.getText(padGrantStatusIndex),
                        statement.isNull(padGrantModeIndex) ? null : statement.getText(padGrantModeIndex),
                        statement.isNull(padExpireRemindedIndex) ? null : statement.getText(padExpireRemindedIndex),
                        statement.isNull(padRecoveryStrIndex) ? null : statement.getText(padRecoveryStrIndex),
                        statement.isNull(padTypeIndex) ? null : statement.getText(padTypeIndex),
                        statement.isNull(refundStatusIndex) ? null : statement.getText(refundStatusIndex),
                        statement.isNull(useDayIndex) ? null : statement.getText(useDayIndex),
                        statement.isNull(padModelIndex) ? null : statement.getText(padModelIndex),
                        statement.isNull(videoCodeIndex) ? null : statement.getText(videoCodeIndex),
                        statement.isNull(videoProtocolIndex) ? null : statement.getText(videoProtocolIndex),
                        statement.isNull(videoDomainIndex) ? null : statement.getText(videoDomainIndex),
                        statement.isNull(videoPortIndex) ? null : statement.getText(videoPortIndex),
                        statement.isNull(videoContextIndex) ? null : statement.getText(videoContextIndex),
                        statement.isNull(bakVideoProtocolIndex) ? null : statement.getText(bakVideoProtocolIndex),
                        statement.isNull(bakVideoDomainIndex) ? null : statement.getText(bakVideoDomainIndex),
                        statement.isNull(bakVideoPortIndex) ? null : statement.getText(bakVideoPortIndex),
                        statement.isNull(bakVideoContextIndex) ? null : statement.getText(bakVideoContextIndex),
                        statement.isNull(faultStatusIndex) ? null : statement.getText(faultStatusIndex),
                        statement.isNull(isTooLateIndex) ? null : statement.getText(isTooLateIndex),
                        statement.isNull(leftTimeInMilliSecondIndex) ? null : statement.getText(leftTimeInMilliSecondIndex),
                        statement.isNull(controlProtocolIndex) ? null : statement.getText(controlProtocolIndex),
                        statement.isNull(vmStatusIndex) ? null : statement.getText(vmStatusIndex),
                        statement.isNull(isRefreshIndex) ? null : statement.getText(isRefreshIndex),
                        (int) statement.getLong(isSetUnderWifiLoadPreviewIndex) != 0,
                        statement.isNull(idcCodeIndex) ? null : statement.getText(idcCodeIndex),
                        statement.isNull(grantIdIndex) ? null : statement.getText(grantIdIndex),
                        statement.isNull(grantCodeIdIndex) ? null : statement.getText(grantCodeIdIndex),
                        statement.isNull(padGrantControlIndex) ? null : statement.getText(padGrantControlIndex),
                        statement.isNull(maintainStatusIndex) ? null : statement.getText(maintainStatusIndex),
                        statement.isNull(maintainDayIndex) ? null : statement.getText(maintainDayIndex),
                        statement.isNull(maintainHourIndex) ? null : statement.getText(maintainHourIndex),
                        statement.isNull(maintainMinuteIndex) ? null : statement.getText(maintainMinuteIndex),
                        statement.isNull(maintainSecondIndex) ? null : statement.getText(maintainSecondIndex),
                        statement.isNull(padMaintainTaskIdIndex) ? null : statement.getText(padMaintainTaskIdIndex),
                        statement.isNull(userPadIdIndex) ? null : statement.getText(userPadIdIndex),
                        statement.isNull(masterControlModelIndex) ? null : statement.getText(masterControlModelIndex),
                        statement.isNull(screenByteIndex) ? null : statement.getBlob(screenByteIndex),
                        statement.getLong(lastUpdatTimeTampIndex),
                        (int) statement.getLong(typeIndex),
                        (int) statement.getLong(isNeedMaintainPreIndex) != 0,
                        statement.isNull(padClassifyIndex) ? null : statement.getText(padClassifyIndex),
                        statement.isNull(rootStatusIndex) ? null : statement.getText(rootStatusIndex),
                        statement.isNull(expireDisableInDayIndex) ? null : statement.getText(expireDisableInDayIndex),
                        statement.isNull(expireDisableInHourIndex) ? null : statement.getText(expireDisableInHourIndex),
                        statement.isNull(expireDisableInMinuteIndex) ? null : statement.getText(expireDisableInMinuteIndex),
                        statement.isNull(expireDisableInSecondIndex) ? null : statement.getText(expireDisableInSecondIndex),
                        (int) statement.getLong(showStatusIndex),
                        statement.isNull(romVersionIndex) ? null : statement.getText(romVersionIndex),
                        (int) statement.getLong(idcIdIndex),
                        statement.isNull(romVersionValueIndex) ? null : statement.getText(romVersionValueIndex),
                        statement.isNull(pingUrlIndex) ? null : statement.getText(pingUrlIndex),
                        (int) statement.getLong(showPadStatusIndex),
                        statement.isNull(simulationTypeIndex) ? null : statement.getText(simulationTypeIndex),
                        statement.isNull(changeBootStateIndex) ? null : statement.getText(changeBootStateIndex));
                // isCheck, showSnapshotType, isSupportP2p, supportRenewal, vmOpenNum and
                // screenSource are not constructor parameters, so they are set after construction.
                // Leaving out one of these lines leaves that field at whatever the constructor
                // assigns.
                entity.setCheck((int) statement.getLong(isCheckIndex) != 0);
                entity.setShowSnapshotType(statement.isNull(showSnapshotTypeIndex) ? null : statement.getText(showSnapshotTypeIndex));
                entity.setIsSupportP2p(statement.isNull(isSupportP2pIndex) ? null : statement.getText(isSupportP2pIndex));
                entity.setSupportRenewal(statement.isNull(supportRenewalIndex) ? null : statement.getText(supportRenewalIndex));
                entity.setVmOpenNum(statement.isNull(vmOpenNumIndex) ? null : statement.getText(vmOpenNumIndex));
                entity.setScreenSource(statement.isNull(screenSourceIndex) ? null : statement.getText(screenSourceIndex));
                list.add(entity);
            }
        } finally {
            statement.close();
        }
        return list;
    }

    // Finds one pad by code, user and idc, and all three filters use LIKE. It returns the first
    // matching row, or null when there is none.
    public static PadEntity queryPadByCodeUserIdIdc(String padCode, String userId, String idc, SupportDbConnection connection) {
        DaoStatement statement = connection.prepare("SELECT * FROM PadEntity  WHERE padCode LIKE ? AND userId LIKE ? AND idc LIKE ?");
        PadEntity entity;
        try {
            if (padCode == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, padCode);
            }
            if (userId == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, userId);
            }
            // Each of the three arguments is handled on its own, so a null in any one of them
            // takes the bindNull branch at its own position without affecting the other two.
            if (idc == null) {
                statement.bindNull(3);
            } else {
                statement.bindText(3, idc);
            }
            int padIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padId");
            int userIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "userId");
            int idcIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "idc");
            int padCodeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padCode");
            int padStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padStatus");
            int padNameIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padName");
            int controlCodeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "controlCode");
            int roomNameIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "roomName");
            int bindMobileIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bindMobile");
            int videoUrlIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoUrl");
            int bakVideoUrlIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bakVideoUrl");
            int expireTimeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireTime");
            int expireFlagIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireFlag");
            int leftRecoveryDaysIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftRecoveryDays");
            int leftOnlineTimeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftOnlineTime");
            int leftControlTimeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftControlTime");
            int padGradeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padGrade");
            int adPlayTimeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "adPlayTime");
            int recoveryStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "recoveryStatus");
            int offlineNotifyStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "offlineNotifyStatus");
            int leftTimeInHourIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftTimeInHour");
            int leftTimeInMinuteIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftTimeInMinute");
            int leftTimeInSecondIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftTimeInSecond");
            int maintStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintStatus");
            int uploadServerIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "uploadServer");
            int padGrantStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padGrantStatus");
            int padGrantModeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padGrantMode");
            int padExpireRemindedIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padExpireReminded");
            int padRecoveryStrIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padRecoveryStr");
            int padTypeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padType");
            int refundStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "refundStatus");
            int useDayIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "useDay");
            int padModelIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padModel");
            int videoCodeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoCode");
            int videoProtocolIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoProtocol");
            int videoDomainIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoDomain");
            int videoPortIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoPort");
            int videoContextIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoContext");
            int bakVideoProtocolIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bakVideoProtocol");
            int bakVideoDomainIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bakVideoDomain");
            int bakVideoPortIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bakVideoPort");
            int bakVideoContextIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bakVideoContext");
            int faultStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "faultStatus");
            int isTooLateIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isTooLate");
            int leftTimeInMilliSecondIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftTimeInMilliSecond");
            int controlProtocolIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "controlProtocol");
            int vmStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "vmStatus");
            int isRefreshIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isRefresh");
            int isCheckIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isCheck");
            int isSetUnderWifiLoadPreviewIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isSetUnderWifiLoadPreview");
            int idcCodeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "idcCode");
            int grantIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "grantId");
            int grantCodeIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "grantCodeId");
            int padGrantControlIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padGrantControl");
            int maintainStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintainStatus");
            int maintainDayIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintainDay");
            int maintainHourIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintainHour");
            int maintainMinuteIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintainMinute");
            int maintainSecondIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintainSecond");
            int padMaintainTaskIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padMaintainTaskId");
            int userPadIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "userPadId");
            int masterControlModelIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "masterControlModel");
            int screenByteIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "screenByte");
            int lastUpdatTimeTampIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "lastUpdatTimeTamp");
            int typeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "type");
            int isNeedMaintainPreIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isNeedMaintainPre");
            int padClassifyIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padClassify");
            int rootStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "rootStatus");
            int expireDisableInDayIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireDisableInDay");
            int expireDisableInHourIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireDisableInHour");
            int expireDisableInMinuteIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireDisableInMinute");
            int expireDisableInSecondIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireDisableInSecond");
            int romVersionIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "romVersion");
            int idcIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "idcId");
            int pingUrlIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "pingUrl");
            int showPadStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "showPadStatus");
            int simulationTypeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "simulationType");
            int showSnapshotTypeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "showSnapshotType");
            int showStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "showStatus");
            int isSupportP2pIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isSupportP2p");
            int supportRenewalIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "supportRenewal");
            int romVersionValueIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "romVersionValue");
            int changeBootStateIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "changeBootState");
            int vmOpenNumIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "vmOpenNum");
            int screenSourceIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "screenSource");
            // The result stays null unless step() returns true once. The method never calls step() a
            // second time, so any further matching rows are ignored.
            entity = null;
            if (statement.step()) {
                // The mapping is the same as in queryPadsByCode, including the setters for the six
                // fields that are not in the constructor. Unlike queryPadsByUser, there is no
                // all-columns-null check here.
                entity = new PadEntity(
                        statement.isNull(padIdIndex) ? null : statement.getText(padIdIndex),
                        statement.isNull(userIdIndex) ? null : statement.getText(userIdIndex),
                        statement.isNull(idcIndex) ? null : statement.getText(idcIndex),
                        statement.isNull(padCodeIndex) ? null : statement.getText(padCodeIndex),
                        statement.isNull(padStatusIndex) ? null : statement.getText(padStatusIndex),
                        statement.isNull(padNameIndex) ? null : statement.getText(padNameIndex),
                        statement.isNull(controlCodeIndex) ? null : statement.getText(controlCodeIndex),
                        statement.isNull(roomNameIndex) ? null : statement.getText(roomNameIndex),
                        statement.isNull(bindMobileIndex) ? null : statement.getText(bindMobileIndex),
                        statement.isNull(videoUrlIndex) ? null : statement.getText(videoUrlIndex),
                        statement.isNull(bakVideoUrlIndex) ? null : statement.getText(bakVideoUrlIndex),
                        statement.isNull(expireTimeIndex) ? null : statement.getText(expireTimeIndex),
                        statement.isNull(expireFlagIndex) ? null : statement.getText(expireFlagIndex),
                        statement.isNull(leftRecoveryDaysIndex) ? null : statement.getText(leftRecoveryDaysIndex),
                        statement.isNull(leftOnlineTimeIndex) ? null : statement.getText(leftOnlineTimeIndex),
                        statement.isNull(leftControlTimeIndex) ? null : statement.getText(leftControlTimeIndex),
                        statement.isNull(padGradeIndex) ? null : statement.getText(padGradeIndex),
                        statement.isNull(adPlayTimeIndex) ? null : statement.getText(adPlayTimeIndex),
                        statement.isNull(recoveryStatusIndex) ? null : statement.getText(recoveryStatusIndex),
                        statement.isNull(offlineNotifyStatusIndex) ? null : statement.getText(offlineNotifyStatusIndex),
                        statement.isNull(leftTimeInHourIndex) ? null : statement.getText(leftTimeInHourIndex),
                        statement.isNull(leftTimeInMinuteIndex) ? null : statement.getText(leftTimeInMinuteIndex),
                        statement.isNull(leftTimeInSecondIndex) ? null : statement.getText(leftTimeInSecondIndex),
                        statement.isNull(maintStatusIndex) ? null : statement.getText(maintStatusIndex),
                        statement.isNull(uploadServerIndex) ? null : statement.getText(uploadServerIndex),
                        statement.isNull(padGrantStatusIndex) ? null : statement.getText(padGrantStatusIndex),
                        statement.isNull(padGrantModeIndex) ? null : statement.getText(padGrantModeIndex),
                        statement.isNull(padExpireRemindedIndex) ? null : statement.getText(padExpireRemindedIndex),
                        statement.isNull(padRecoveryStrIndex) ? null : statement.getText(padRecoveryStrIndex),
                        statement.isNull(padTypeIndex) ? null : statement.getText(padTypeIndex),
                        statement.isNull(refundStatusIndex) ? null : statement.getText(refundStatusIndex),
                        statement.isNull(useDayIndex) ? null : statement.getText(useDayIndex),
                        statement.isNull(padModelIndex) ? null : statement.getText(padModelIndex),
                        statement.isNull(videoCodeIndex) ? null : statement.getText(videoCodeIndex),
                        statement.isNull(videoProtocolIndex) ? null : statement.getText(videoProtocolIndex),
                        statement.isNull(videoDomainIndex) ? null : statement.getText(videoDomainIndex),
                        statement.isNull(videoPortIndex) ? null : statement.getText(videoPortIndex),
                        statement.isNull(videoContextIndex) ? null : statement.getText(videoContextIndex),
                        statement.isNull(bakVideoProtocolIndex) ? null : statement.getText(bakVideoProtocolIndex),
                        statement.isNull(bakVideoDomainIndex) ? null : statement.getText(bakVideoDomainIndex),
                        statement.isNull(bakVideoPortIndex) ? null : statement.getText(bakVideoPortIndex),
                        statement.isNull(bakVideoContextIndex) ? null : statement.getText(bakVideoContextIndex),
                        statement.isNull(faultStatusIndex) ? null : statement.getText(faultStatusIndex),
                        statement.isNull(isTooLateIndex) ? null : statement.getText(isTooLateIndex),
                        statement.isNull(leftTimeInMilliSecondIndex) ? null : statement.getText(leftTimeInMilliSecondIndex),
                        statement.isNull(controlProtocolIndex) ? null : statement.getText(controlProtocolIndex),
                        statement.isNull(vmStatusIndex) ? null : statement.getText(vmStatusIndex),
                        statement.isNull(isRefreshIndex) ? null : statement.getText(isRefreshIndex),
                        (int) statement.getLong(isSetUnderWifiLoadPreviewIndex) != 0,
                        statement.isNull(idcCodeIndex) ? null : statement.getText(idcCodeIndex),
                        statement.isNull(grantIdIndex) ? null : statement.getText(grantIdIndex),
                        statement.isNull(grantCodeIdIndex) ? null : statement.getText(grantCodeIdIndex),
                        statement.isNull(padGrantControlIndex) ? null : statement.getText(padGrantControlIndex),
                        statement.isNull(maintainStatusIndex) ? null : statement.getText(maintainStatusIndex),
                        statement.isNull(maintainDayIndex) ? null : statement.getText(maintainDayIndex),
                        statement.isNull(maintainHourIndex) ? null : statement.getText(maintainHourIndex),
                        statement.isNull(maintainMinuteIndex) ? null : statement.getText(maintainMinuteIndex),
                        statement.isNull(maintainSecondIndex) ? null : statement.getText(maintainSecondIndex),
                        statement.isNull(padMaintainTaskIdIndex) ? null : statement.getText(padMaintainTaskIdIndex),
                        statement.isNull(userPadIdIndex) ? null : statement.getText(userPadIdIndex),
                        statement.isNull(masterControlModelIndex) ? null : statement.getText(masterControlModelIndex),
                        statement.isNull(screenByteIndex) ? null : statement.getBlob(screenByteIndex),
                        statement.getLong(lastUpdatTimeTampIndex),
                        (int) statement.getLong(typeIndex),
                        (int) statement.getLong(isNeedMaintainPreIndex) != 0,
                        statement.isNull(padClassifyIndex) ? null : statement.getText(padClassifyIndex),
                        statement.isNull(rootStatusIndex) ? null : statement.getText(rootStatusIndex),
                        statement.isNull(expireDisableInDayIndex) ? null : statement.getText(expireDisableInDayIndex),
                        statement.isNull(expireDisableInHourIndex) ? null : statement.getText(expireDisableInHourIndex),
                        statement.isNull(expireDisableInMinuteIndex) ? null : statement.getText(expireDisableInMinuteIndex),
                        statement.isNull(expireDisableInSecondIndex) ? null : statement.getText(expireDisableInSecondIndex),
                        (int) statement.getLong(showStatusIndex),
                        statement.isNull(romVersionIndex) ? null : statement.getText(romVersionIndex),
                        (int) statement.getLong(idcIdIndex),
                        statement.isNull(romVersionValueIndex) ? null : statement.getText(romVersionValueIndex),
                        statement.isNull(pingUrlIndex) ? null : statement.getText(pingUrlIndex),
                        (int) statement.getLong(showPadStatusIndex),
                        statement.isNull(simulationTypeIndex) ? null : statement.getText(simulationTypeIndex),
                        statement.isNull(changeBootStateIndex) ? null : statement.getText(changeBootStateIndex));
                entity.setCheck((int) statement.getLong(isCheckIndex) != 0);
                entity.setShowSnapshotType(statement.isNull(showSnapshotTypeIndex) ? null : statement.getText(showSnapshotTypeIndex));
                entity.setIsSupportP2p(statement.isNull(isSupportP2pIndex) ? null : statement.getText(isSupportP2pIndex));
                entity.setSupportRenewal(statement.isNull(supportRenewalIndex) ? null : statement.getText(supportRenewalIndex));
                entity.setVmOpenNum(statement.isNull(vmOpenNumIndex) ? null : statement.getText(vmOpenNumIndex));
                entity.setScreenSource(statement.isNull(screenSourceIndex) ? null : statement.getText(screenSourceIndex));
            }
        } finally {
            statement.close();
        }
        return entity;
    }

    // Loads every PadIconEntity row into a new list for getAllPadIcons. An empty table yields an
    // empty list.
    public static List queryPadIcons(SupportDbConnection connection) {
        DaoStatement statement = connection.prepare("SELECT * FROM PadIconEntity");
        List list;
        try {
            int classifyValueIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "classifyValue");
            int classifyIconIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "classifyIcon");
            int classifyTasteIconIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "classifyTasteIcon");
            int iconByteIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "iconByte");
            int iconTasteByteIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "iconTasteByte");
            int gradeLevelIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "gradeLevel");
            int statusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "status");
            int versionIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "version");
            list = new ArrayList<>();
            while (statement.step()) {
                String classifyValue = statement.isNull(classifyValueIndex) ? null : statement.getText(classifyValueIndex);
                String classifyIcon = statement.isNull(classifyIconIndex) ? null : statement.getText(classifyIconIndex);
                String classifyTasteIcon = statement.isNull(classifyTasteIconIndex) ? null : statement.getText(classifyTasteIconIndex);
                // The two image columns are read with getBlob and kept null when the column is
                // null. gradeLevel is read without a null check.
                byte[] iconByte = statement.isNull(iconByteIndex) ? null : statement.getBlob(iconByteIndex);
                byte[] iconTasteByte = statement.isNull(iconTasteByteIndex) ? null : statement.getBlob(iconTasteByteIndex);
                int gradeLevel = (int) statement.getLong(gradeLevelIndex);
                String status = statement.isNull(statusIndex) ? null : statement.getText(statusIndex);
                String version = statement.isNull(versionIndex) ? null : statement.getText(versionIndex);
                // All eight values go straight to the constructor in table order, and no setters
                // are needed for this entity.
                list.add(new PadIconEntity(classifyValue, classifyIcon, classifyTasteIcon, iconByte, iconTasteByte, gradeLevel, status, version));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    // The body is the same as queryPadIcons. This copy is reached through DbUtil.performBlocking from
    // loadAllPadIconsBlocking, while queryPadIcons is reached through androidx.room.RxRoom.createSingle.
    public static List queryPadIconsBlocking(SupportDbConnection connection) {
        DaoStatement statement = connection.prepare("SELECT * FROM PadIconEntity");
        List list;
        try {
            int classifyValueIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "classifyValue");
            int classifyIconIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "classifyIcon");
            int classifyTasteIconIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "classifyTasteIcon");
            int iconByteIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "iconByte");
            int iconTasteByteIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "iconTasteByte");
            int gradeLevelIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "gradeLevel");
            int statusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "status");
            int versionIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "version");
            list = new ArrayList<>();
            while (statement.step()) {
                String classifyValue = statement.isNull(classifyValueIndex) ? null : statement.getText(classifyValueIndex);
                String classifyIcon = statement.isNull(classifyIconIndex) ? null : statement.getText(classifyIconIndex);
                String classifyTasteIcon = statement.isNull(classifyTasteIconIndex) ? null : statement.getText(classifyTasteIconIndex);
                byte[] iconByte = statement.isNull(iconByteIndex) ? null : statement.getBlob(iconByteIndex);
                byte[] iconTasteByte = statement.isNull(iconTasteByteIndex) ? null : statement.getBlob(iconTasteByteIndex);
                int gradeLevel = (int) statement.getLong(gradeLevelIndex);
                String status = statement.isNull(statusIndex) ? null : statement.getText(statusIndex);
                String version = statement.isNull(versionIndex) ? null : statement.getText(versionIndex);
                list.add(new PadIconEntity(classifyValue, classifyIcon, classifyTasteIcon, iconByte, iconTasteByte, gradeLevel, status, version));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    // Fills the lists in the map (keyed by control code) with the matching PadControlEntity rows;
    // maps with more than 999 keys are handled in chunks.
    public final void fillPadControls(SupportDbConnection connection, RelationMap controlsByCode) {
        Set<Object> keys = controlsByCode.keySet();
        // An empty map returns before any SQL is built, which avoids preparing an IN list with no
        // entries.
        if (keys.isEmpty()) {
            return;
        }
        // Above 999 keys, the map goes to RelationFetcher.fetchInChunks with a lambda that feeds whatever RelationMap it receives
        // back into this method through fillPadControlsUnit. Any map of 999 keys or fewer that
        // comes back this way takes the single IN-query path below.
        if (controlsByCode.size() > 999) {
            RelationFetcher.fetchInChunks(controlsByCode, true, (Function1<RelationMap, Unit>) chunk -> fillPadControlsUnit(connection, chunk));
            return;
        }
        // Only the seven PadControlEntity columns are selected, in a fixed order. The positional
        // reads 0 to 6 in the loop depend on this exact list.
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT `controlId`,`userId`,`controlIp`,`controlPort`,`controlCode`,`idc`,`padItemId` FROM `PadControlEntity` WHERE `controlCode` IN (");
        // StringUtil.appendPlaceholders receives the key count, and the loop below binds exactly that many positions, 1
        // through keys.size(). The generated SQL must therefore have that many placeholders.
        StringUtil.appendPlaceholders(sb, keys.size());
        DaoStatement statement = connection.prepare(sb.append(")").toString());
        // Positions start at 1 and follow the map's iteration order. For keys "c1", "c2" and "c3"
        // the binds are bindText(1, "c1"), bindText(2, "c2") and bindText(3, "c3").
        int i = 1;
        for (String key : (Set<String>) (Set) keys) {
            // Callers only put non-null control codes into the map, but a null key would still
            // take the bindNull branch rather than bindText.
            if (key == null) {
                statement.bindNull(i);
            } else {
                statement.bindText(i, key);
            }
            i++;
        }
        try {
            // The controlCode column is found by name with SupportDbStatement.getColumnIndex. A result of -1 returns early,
            // and that return still runs the finally block that closes the statement.
            int controlCodeIndex = SupportDbStatement.getColumnIndex(statement, "controlCode");
            if (controlCodeIndex == -1) {
                return;
            }
            while (statement.step()) {
                // Rows with a null controlCode are skipped. Rows whose code has no list in the map
                // are skipped too, because get returns null for them.
                String controlCode = statement.isNull(controlCodeIndex) ? null : statement.getText(controlCodeIndex);
                if (controlCode != null) {
                    // Every row with the same code is appended to the same ArrayList that the
                    // caller put in the map, so callers see the rows through their own list
                    // objects and not through a return value.
                    ArrayList controls = (ArrayList) controlsByCode.get(controlCode);
                    if (controls != null) {
                        // Positions 0 to 6 follow the SELECT order: controlId, userId, controlIp,
                        // controlPort, controlCode, idc, padItemId. controlId becomes a boxed
                        // Integer or null, and controlPort is read without a null check as a
                        // primitive.
                        controls.add(new PadControlEntity(
                                statement.isNull(0) ? null : Integer.valueOf((int) statement.getLong(0)),
                                statement.isNull(1) ? null : statement.getText(1),
                                statement.isNull(2) ? null : statement.getText(2),
                                (int) statement.getLong(3),
                                statement.isNull(4) ? null : statement.getText(4),
                                statement.isNull(5) ? null : statement.getText(5),
                                statement.isNull(6) ? null : statement.getText(6)));
                    }
                }
            }
        } finally {
            statement.close();
        }
    }

    // Fills the lists in the map (keyed by group id) with the matching PadGroupItemEntity rows;
    // maps with more than 999 keys are handled in chunks.
    public final void fillPadGroupItems(SupportDbConnection connection, RelationMap itemsByGroupId) {
        Set<Object> keys = itemsByGroupId.keySet();
        // As with controls, an empty key set means there is nothing to bind, so the method returns
        // before building SQL.
        if (keys.isEmpty()) {
            return;
        }
        // The same 999-key split as in fillPadControls, with the lambda returning to this method
        // through fillPadGroupItemsUnit.
        if (itemsByGroupId.size() > 999) {
            RelationFetcher.fetchInChunks(itemsByGroupId, true, (Function1<RelationMap, Unit>) chunk -> fillPadGroupItemsUnit(connection, chunk));
            return;
        }
        StringBuilder sb = new StringBuilder();
        // The twelve selected columns follow the PadGroupItemEntity adapter order, so positions 0
        // to 11 in the loop map one to one onto the constructor arguments.
        sb.append("SELECT `padId`,`userPadGroupId`,`userPadId`,`userPadName`,`padName`,`padCode`,`padStatus`,`faultStatus`,`mainStatus`,`padGrantStatus`,`padGrantControl`,`padGrade` FROM `PadGroupItemEntity` WHERE `userPadGroupId` IN (");
        StringUtil.appendPlaceholders(sb, keys.size());
        DaoStatement statement = connection.prepare(sb.append(")").toString());
        // Group ids are bound at positions 1 through keys.size() in map iteration order, matching
        // the count passed to StringUtil.appendPlaceholders.
        int i = 1;
        for (String key : (Set<String>) (Set) keys) {
            if (key == null) {
                statement.bindNull(i);
            } else {
                statement.bindText(i, key);
            }
            i++;
        }
        try {
            // The filter column is found by name, and in this SELECT it sits at position 1. A -1
            // result returns early after the finally block closes the statement.
            int groupIdIndex = SupportDbStatement.getColumnIndex(statement, "userPadGroupId");
            if (groupIdIndex == -1) {
                return;
            }
            while (statement.step()) {
                String groupId = statement.isNull(groupIdIndex) ? null : statement.getText(groupIdIndex);
                if (groupId != null) {
                    // Items are appended to the caller's list for their group id. A row whose id
                    // has no entry in the map, or whose id is null, is left out.
                    ArrayList items = (ArrayList) itemsByGroupId.get(groupId);
                    if (items != null) {
                        items.add(new PadGroupItemEntity(
                                statement.isNull(0) ? null : statement.getText(0),
                                statement.isNull(1) ? null : statement.getText(1),
                                statement.isNull(2) ? null : statement.getText(2),
                                statement.isNull(3) ? null : statement.getText(3),
                                statement.isNull(4) ? null : statement.getText(4),
                                statement.isNull(5) ? null : statement.getText(5),
                                statement.isNull(6) ? null : statement.getText(6),
                                statement.isNull(7) ? null : statement.getText(7),
                                statement.isNull(8) ? null : statement.getText(8),
                                statement.isNull(9) ? null : statement.getText(9),
                                statement.isNull(10) ? null : statement.getText(10),
                                statement.isNull(11) ? null : statement.getText(11)));
                    }
                }
            }
        } finally {
            statement.close();
        }
    }

    // Adapts the void fillPadControls to the Function1<RelationMap, Unit> shape expected by the lambda in
    // the over-999 branch, and always returns Unit.INSTANCE.
    public final Unit fillPadControlsUnit(SupportDbConnection connection, RelationMap controlsByCode) {
        fillPadControls(connection, controlsByCode);
        return Unit.INSTANCE;
    }

    // Same adaptation for fillPadGroupItems, so the chunk lambda can return Unit.
    public final Unit fillPadGroupItemsUnit(SupportDbConnection connection, RelationMap itemsByGroupId) {
        fillPadGroupItems(connection, itemsByGroupId);
        return Unit.INSTANCE;
    }

    @Override
    public Completable clearPadGroups() {
        // Runs deletePadGroupsTx inside a Completable. Like every write here it passes false and
        // true as the two flags, and it clears groups only, not their items.
        return androidx.room.RxRoom.createCompletable(__db, false, true, (Function1<SupportDbConnection, Unit>) connection -> deletePadGroupsTx(connection));
    }

    @Override
    public Completable clearPads() {
        // Completable wrapper around deletePadsTx with the same write flags. Control rows are
        // untouched, so clearPadControls must be called separately to remove them.
        return androidx.room.RxRoom.createCompletable(__db, false, true, (Function1<SupportDbConnection, Unit>) connection -> deletePadsTx(connection));
    }

    // Loads the groups that match the user and idc under LIKE and attaches each group's items. It
    // must run with a connection that can carry the extra IN query issued by fillPadGroupItems
    // while this statement is still open.
    public final List queryPadGroupsWithItems(String userId, String idc, SupportDbConnection connection) {
        DaoStatement statement = connection.prepare("SELECT * FROM PadGroupEntity WHERE userId LIKE ? AND idc LIKE ?");
        try {
            if (userId == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, userId);
            }
            if (idc == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, idc);
            }
            // Only five columns exist in PadGroupEntity, and their indexes are looked up by name
            // once and reused in both passes.
            int userPadGroupIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "userPadGroupId");
            int groupNameIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "groupName");
            int sumIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "sum");
            int userIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "userId");
            int idcIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "idc");
            // First pass collects the group ids, second pass builds the results.
            RelationMap itemsByGroupId = new RelationMap();
            while (statement.step()) {
                String groupId = statement.isNull(userPadGroupIdIndex) ? null : statement.getText(userPadGroupIdIndex);
                // containsKey keeps duplicate group ids to one map entry. Two rows with id "g1"
                // and one with "g2" give a map {g1: [], g2: []}, and the IN query gets two
                // placeholders.
                if (groupId != null && !itemsByGroupId.containsKey(groupId)) {
                    itemsByGroupId.put(groupId, new ArrayList<>());
                }
            }
            // reset is called so that the second loop over step() starts again from the first row.
            // Without it the second pass would build no results, because the first pass has
            // already consumed every row.
            statement.reset();
            // The child query runs between the two passes, so each list in the map is complete
            // before any wrapper is built.
            fillPadGroupItems(connection, itemsByGroupId);
            List list = new ArrayList<>();
            while (statement.step()) {
                PadGroupEntity padGroupEntity;
                // A row whose five columns are all null produces a wrapper with a null group, not
                // a skipped entry. The list therefore always has one wrapper per matching row.
                if (statement.isNull(userPadGroupIdIndex) && statement.isNull(groupNameIndex) && statement.isNull(sumIndex)
                        && statement.isNull(userIdIndex) && statement.isNull(idcIndex)) {
                    padGroupEntity = null;
                } else {
                    // sum is read through getLong and narrowed to int without a null check, unlike
                    // the four string columns.
                    padGroupEntity = new PadGroupEntity(
                            statement.isNull(userPadGroupIdIndex) ? null : statement.getText(userPadGroupIdIndex),
                            statement.isNull(groupNameIndex) ? null : statement.getText(groupNameIndex),
                            (int) statement.getLong(sumIndex),
                            statement.isNull(userIdIndex) ? null : statement.getText(userIdIndex),
                            statement.isNull(idcIndex) ? null : statement.getText(idcIndex));
                }
                String groupId = statement.isNull(userPadGroupIdIndex) ? null : statement.getText(userPadGroupIdIndex);
                // A non-null id always finds a list, because the first pass created one for each
                // id. Rows sharing an id share the same ArrayList instance, and a null id gets its
                // own fresh empty list.
                ArrayList items = groupId != null ? (ArrayList) itemsByGroupId.get(groupId) : new ArrayList<>();
                PadGroupWithItem padGroupWithItem = new PadGroupWithItem();
                padGroupWithItem.mPadGroupEntity = padGroupEntity;
                padGroupWithItem.mPadGroupItemEntities = items;
                list.add(padGroupWithItem);
            }
            return list;
        } finally {
            statement.close();
        }
    }

    @Override
    public Completable clearPadControls() {
        // Clears the control table on its own, inside a Completable, with the write flags false
        // and true.
        return androidx.room.RxRoom.createCompletable(__db, false, true, (Function1<SupportDbConnection, Unit>) connection -> deletePadControlsTx(connection));
    }

    @Override
    public Completable insertPadGroups(List groups) {
        // Inserts the given group list through the PadGroupEntity adapter. Because the SQL uses OR
        // REPLACE, groups that are already stored are overwritten instead of rejected.
        return androidx.room.RxRoom.createCompletable(__db, false, true, (Function1<SupportDbConnection, Unit>) connection -> insertPadGroupsTx(groups, connection));
    }

    @Override
    public Completable insertPadControls(List controls) {
        // Inserts controls through the PadControlEntity adapter, passing the whole list in one
        // call from insertPadControlsTx.
        return androidx.room.RxRoom.createCompletable(__db, false, true, (Function1<SupportDbConnection, Unit>) connection -> insertPadControlsTx(controls, connection));
    }

    // Loads every pad for the user and idc under LIKE, paired with the controls whose controlCode
    // equals the pad's controlCode. The list holds one PadWithControlEntity per matching row, or
    // is empty.
    public final List queryPadsByUser(String userId, String idc, SupportDbConnection connection) {
        DaoStatement statement = connection.prepare("SELECT * FROM PadEntity  WHERE userId LIKE ? AND idc LIKE ?");
        try {
            if (userId == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, userId);
            }
            if (idc == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, idc);
            }
            int padIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padId");
            int userIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "userId");
            int idcIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "idc");
            int padCodeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padCode");
            int padStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padStatus");
            int padNameIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padName");
            int controlCodeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "controlCode");
            int roomNameIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "roomName");
            int bindMobileIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bindMobile");
            int videoUrlIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoUrl");
            int bakVideoUrlIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bakVideoUrl");
            int expireTimeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireTime");
            int expireFlagIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireFlag");
            int leftRecoveryDaysIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftRecoveryDays");
            int leftOnlineTimeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftOnlineTime");
            int leftControlTimeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftControlTime");
            int padGradeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padGrade");
            int adPlayTimeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "adPlayTime");
            int recoveryStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "recoveryStatus");
            int offlineNotifyStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "offlineNotifyStatus");
            int leftTimeInHourIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftTimeInHour");
            int leftTimeInMinuteIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftTimeInMinute");
            int leftTimeInSecondIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftTimeInSecond");
            int maintStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintStatus");
            int uploadServerIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "uploadServer");
            int padGrantStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padGrantStatus");
            int padGrantModeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padGrantMode");
            int padExpireRemindedIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padExpireReminded");
            int padRecoveryStrIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padRecoveryStr");
            int padTypeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padType");
            int refundStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "refundStatus");
            int useDayIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "useDay");
            int padModelIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padModel");
            int videoCodeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoCode");
            int videoProtocolIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoProtocol");
            int videoDomainIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoDomain");
            int videoPortIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoPort");
            int videoContextIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoContext");
            int bakVideoProtocolIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bakVideoProtocol");
            int bakVideoDomainIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bakVideoDomain");
            int bakVideoPortIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bakVideoPort");
            int bakVideoContextIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bakVideoContext");
            int faultStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "faultStatus");
            int isTooLateIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isTooLate");
            int leftTimeInMilliSecondIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftTimeInMilliSecond");
            int controlProtocolIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "controlProtocol");
            int vmStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "vmStatus");
            int isRefreshIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isRefresh");
            int isCheckIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isCheck");
            int isSetUnderWifiLoadPreviewIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isSetUnderWifiLoadPreview");
            int idcCodeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "idcCode");
            int grantIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "grantId");
            int grantCodeIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "grantCodeId");
            int padGrantControlIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padGrantControl");
            int maintainStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintainStatus");
            int maintainDayIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintainDay");
            int maintainHourIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintainHour");
            int maintainMinuteIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintainMinute");
            int maintainSecondIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintainSecond");
            int padMaintainTaskIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padMaintainTaskId");
            int userPadIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "userPadId");
            int masterControlModelIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "masterControlModel");
            int screenByteIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "screenByte");
            int lastUpdatTimeTampIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "lastUpdatTimeTamp");
            int typeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "type");
            int isNeedMaintainPreIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isNeedMaintainPre");
            int padClassifyIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padClassify");
            int rootStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "rootStatus");
            int expireDisableInDayIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireDisableInDay");
            int expireDisableInHourIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireDisableInHour");
            int expireDisableInMinuteIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireDisableInMinute");
            int expireDisableInSecondIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireDisableInSecond");
            int romVersionIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "romVersion");
            int idcIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "idcId");
            int pingUrlIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "pingUrl");
            int showPadStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "showPadStatus");
            int simulationTypeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "simulationType");
            int showSnapshotTypeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "showSnapshotType");
            int showStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "showStatus");
            int isSupportP2pIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isSupportP2p");
            int supportRenewalIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "supportRenewal");
            int romVersionValueIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "romVersionValue");
            int changeBootStateIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "changeBootState");
            int vmOpenNumIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "vmOpenNum");
            int screenSourceIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "screenSource");
            // First pass collects the control codes, second pass builds the results.
            RelationMap controlsByCode = new RelationMap();
            while (statement.step()) {
                String controlCode = statement.isNull(controlCodeIndex) ? null : statement.getText(controlCodeIndex);
                // Only distinct non-null control codes enter the map. Three pads sharing code "k1"
                // give one key and one IN placeholder, and all three later point to the same
                // control list.
                if (controlCode != null && !controlsByCode.containsKey(controlCode)) {
                    controlsByCode.put(controlCode, new ArrayList<>());
                }
            }
            // reset rewinds the statement for the second pass; without it the following loop would
            // build no results.
            statement.reset();
            // The control rows for every collected code are loaded before the second pass, so each
            // pad can be given its list straight from the map.
            fillPadControls(connection, controlsByCode);
            List list = new ArrayList<>();
            while (statement.step()) {
                PadEntity entity;
                // The pad is set to null only when all 85 columns are null, which includes the
                // primitive-backed ones such as type and idcId. Any single non-null column is
                // enough to build the entity, and the wrapper is added to the list either way.
                if (statement.isNull(padIdIndex) && statement.isNull(userIdIndex) && statement.isNull(idcIndex)
                        && statement.isNull(padCodeIndex) && statement.isNull(padStatusIndex) && statement.isNull(padNameIndex)
                        && statement.isNull(controlCodeIndex) && statement.isNull(roomNameIndex) && statement.isNull(bindMobileIndex)
                        && statement.isNull(videoUrlIndex) && statement.isNull(bakVideoUrlIndex) && statement.isNull(expireTimeIndex)
                        && statement.isNull(expireFlagIndex) && statement.isNull(leftRecoveryDaysIndex)
                        && statement.isNull(leftOnlineTimeIndex) && statement.isNull(leftControlTimeIndex)
                        && statement.isNull(padGradeIndex) && statement.isNull(adPlayTimeIndex) && statement.isNull(recoveryStatusIndex)
                        && statement.isNull(offlineNotifyStatusIndex) && statement.isNull(leftTimeInHourIndex)
                        && statement.isNull(leftTimeInMinuteIndex) && statement.isNull(leftTimeInSecondIndex)
                        && statement.isNull(maintStatusIndex) && statement.isNull(uploadServerIndex)
                        && statement.isNull(padGrantStatusIndex) && statement.isNull(padGrantModeIndex)
                        && statement.isNull(padExpireRemindedIndex) && statement.isNull(padRecoveryStrIndex)
                        && statement.isNull(padTypeIndex) && statement.isNull(refundStatusIndex) && statement.isNull(useDayIndex)
                        && statement.isNull(padModelIndex) && statement.isNull(videoCodeIndex) && statement.isNull(videoProtocolIndex)
                        && statement.isNull(videoDomainIndex) && statement.isNull(videoPortIndex) && statement.isNull(videoContextIndex)
                        && statement.isNull(bakVideoProtocolIndex) && statement.isNull(bakVideoDomainIndex)
                        && statement.isNull(bakVideoPortIndex) && statement.isNull(bakVideoContextIndex)
                        && statement.isNull(faultStatusIndex) && statement.isNull(isTooLateIndex)
                        && statement.isNull(leftTimeInMilliSecondIndex) && statement.isNull(controlProtocolIndex)
                        && statement.isNull(vmStatusIndex) && statement.isNull(isRefreshIndex) && statement.isNull(isCheckIndex)
                        && statement.isNull(isSetUnderWifiLoadPreviewIndex) && statement.isNull(idcCodeIndex)
                        && statement.isNull(grantIdIndex) && statement.isNull(grantCodeIdIndex) && statement.isNull(padGrantControlIndex)
                        && statement.isNull(maintainStatusIndex) && statement.isNull(maintainDayIndex)
                        && statement.isNull(maintainHourIndex) && statement.isNull(maintainMinuteIndex)
                        && statement.isNull(maintainSecondIndex) && statement.isNull(padMaintainTaskIdIndex)
                        && statement.isNull(userPadIdIndex) && statement.isNull(masterControlModelIndex)
                        && statement.isNull(screenByteIndex) && statement.isNull(lastUpdatTimeTampIndex) && statement.isNull(typeIndex)
                        && statement.isNull(isNeedMaintainPreIndex) && statement.isNull(padClassifyIndex)
                        && statement.isNull(rootStatusIndex) && statement.isNull(expireDisableInDayIndex)
                        && statement.isNull(expireDisableInHourIndex) && statement.isNull(expireDisableInMinuteIndex)
                        && statement.isNull(expireDisableInSecondIndex) && statement.isNull(romVersionIndex)
                        && statement.isNull(idcIdIndex) && statement.isNull(pingUrlIndex) && statement.isNull(showPadStatusIndex)
                        && statement.isNull(simulationTypeIndex) && statement.isNull(showSnapshotTypeIndex)
                        && statement.isNull(showStatusIndex) && statement.isNull(isSupportP2pIndex)
                        && statement.isNull(supportRenewalIndex) && statement.isNull(romVersionValueIndex)
                        && statement.isNull(changeBootStateIndex) && statement.isNull(vmOpenNumIndex)
                        && statement.isNull(screenSourceIndex)) {
                    entity = null;
                } else {
                    // The constructor mapping is the same as in queryPadsByCode, with arguments
                    // that do not follow column order, so keep each index next to its argument
                    // when you change either one.
                    entity = new PadEntity(
                            statement.isNull(padIdIndex) ? null : statement.getText(padIdIndex),
                            statement.isNull(userIdIndex) ? null : statement.getText(userIdIndex),
                            statement.isNull(idcIndex) ? null : statement.getText(idcIndex),
                            statement.isNull(padCodeIndex) ? null : statement.getText(padCodeIndex),
                            statement.isNull(padStatusIndex) ? null : statement.getText(padStatusIndex),
                            statement.isNull(padNameIndex) ? null : statement.getText(padNameIndex),
                            statement.isNull(controlCodeIndex) ? null : statement.getText(controlCodeIndex),
                            statement.isNull(roomNameIndex) ? null : statement.getText(roomNameIndex),
                            statement.isNull(bindMobileIndex) ? null : statement.getText(bindMobileIndex),
                            statement.isNull(videoUrlIndex) ? null : statement.getText(videoUrlIndex),
                            statement.isNull(bakVideoUrlIndex) ? null : statement.getText(bakVideoUrlIndex),
                            statement.isNull(expireTimeIndex) ? null : statement.getText(expireTimeIndex),
                            statement.isNull(expireFlagIndex) ? null : statement.getText(expireFlagIndex),
                            statement.isNull(leftRecoveryDaysIndex) ? null : statement.getText(leftRecoveryDaysIndex),
                            statement.isNull(leftOnlineTimeIndex) ? null : statement.getText(leftOnlineTimeIndex),
                            statement.isNull(leftControlTimeIndex) ? null : statement.getText(leftControlTimeIndex),
                            statement.isNull(padGradeIndex) ? null : statement.getText(padGradeIndex),
                            statement.isNull(adPlayTimeIndex) ? null : statement.getText(adPlayTimeIndex),
                            statement.isNull(recoveryStatusIndex) ? null : statement.getText(recoveryStatusIndex),
                            statement.isNull(offlineNotifyStatusIndex) ? null : statement.getText(offlineNotifyStatusIndex),
                            statement.isNull(leftTimeInHourIndex) ? null : statement.getText(leftTimeInHourIndex),
                            statement.isNull(leftTimeInMinuteIndex) ? null : statement.getText(leftTimeInMinuteIndex),
                            statement.isNull(leftTimeInSecondIndex) ? null : statement.getText(leftTimeInSecondIndex),
                            statement.isNull(maintStatusIndex) ? null : statement.getText(maintStatusIndex),
                            statement.isNull(uploadServerIndex) ? null : statement.getText(uploadServerIndex),
                            statement.isNull(padGrantStatusIndex) ? null : statement.getText(padGrantStatusIndex),
                            statement.isNull(padGrantModeIndex) ? null : statement.getText(padGrantModeIndex),
                            statement.isNull(padExpireRemindedIndex) ? null : statement.getText(padExpireRemindedIndex),
                            statement.isNull(padRecoveryStrIndex) ? null : statement.getText(padRecoveryStrIndex),
                            statement.isNull(padTypeIndex) ? null : statement.getText(padTypeIndex),
                            statement.isNull(refundStatusIndex) ? null : statement.getText(refundStatusIndex),
                            statement.isNull(useDayIndex) ? null : statement.getText(useDayIndex),
                            statement.isNull(padModelIndex) ? null : statement.getText(padModelIndex),
                            statement.isNull(videoCodeIndex) ? null : statement.getText(videoCodeIndex),
                            statement.isNull(videoProtocolIndex) ? null : statement.getText(videoProtocolIndex),
                            statement.isNull(videoDomainIndex) ? null : statement.getText(videoDomainIndex),
                            statement.isNull(videoPortIndex) ? null : statement.getText(videoPortIndex),
                            statement.isNull(videoContextIndex) ? null : statement.getText(videoContextIndex),
                            statement.isNull(bakVideoProtocolIndex) ? null : statement.getText(bakVideoProtocolIndex),
                            statement.isNull(bakVideoDomainIndex) ? null : statement.getText(bakVideoDomainIndex),
                            statement.isNull(bakVideoPortIndex) ? null : statement.getText(bakVideoPortIndex),
                            statement.isNull(bakVideoContextIndex) ? null : statement.getText(bakVideoContextIndex),
                            statement.isNull(faultStatusIndex) ? null : statement.getText(faultStatusIndex),
                            statement.isNull(isTooLateIndex) ? null : statement.getText(isTooLateIndex),
                            statement.isNull(leftTimeInMilliSecondIndex) ? null : statement.getText(leftTimeInMilliSecondIndex),
                            statement.isNull(controlProtocolIndex) ? null : statement.getText(controlProtocolIndex),
                            statement.isNull(vmStatusIndex) ? null : statement.getText(vmStatusIndex),
                            statement.isNull(isRefreshIndex) ? null : statement.getText(isRefreshIndex),
                            (int) statement.getLong(isSetUnderWifiLoadPreviewIndex) != 0,
                            statement.isNull(idcCodeIndex) ? null : statement.getText(idcCodeIndex),
                            statement.isNull(grantIdIndex) ? null : statement.getText(grantIdIndex),
                            statement.isNull(grantCodeIdIndex) ? null : statement.getText(grantCodeIdIndex),
                            statement.isNull(padGrantControlIndex) ? null : statement.getText(padGrantControlIndex),
                            statement.isNull(maintainStatusIndex) ? null : statement.getText(maintainStatusIndex),
                            statement.isNull(maintainDayIndex) ? null : statement.getText(maintainDayIndex),
                            statement.isNull(maintainHourIndex) ? null : statement.getText(maintainHourIndex),
                            statement.isNull(maintainMinuteIndex) ? null : statement.getText(maintainMinuteIndex),
                            statement.isNull(maintainSecondIndex) ? null : statement.getText(maintainSecondIndex),
                            statement.isNull(padMaintainTaskIdIndex) ? null : statement.getText(padMaintainTaskIdIndex),
                            statement.isNull(userPadIdIndex) ? null : statement.getText(userPadIdIndex),
                            statement.isNull(masterControlModelIndex) ? null : statement.getText(masterControlModelIndex),
                            statement.isNull(screenByteIndex) ? null : statement.getBlob(screenByteIndex),
                            statement.getLong(lastUpdatTimeTampIndex),
                            (int) statement.getLong(typeIndex),
                            (int) statement.getLong(isNeedMaintainPreIndex) != 0,
                            statement.isNull(padClassifyIndex) ? null : statement.getText(padClassifyIndex),
                            statement.isNull(rootStatusIndex) ? null : statement.getText(rootStatusIndex),
                            statement.isNull(expireDisableInDayIndex) ? null : statement.getText(expireDisableInDayIndex),
                            statement.isNull(expireDisableInHourIndex) ? null : statement.getText(expireDisableInHourIndex),
                            statement.isNull(expireDisableInMinuteIndex) ? null : statement.getText(expireDisableInMinuteIndex),
                            statement.isNull(expireDisableInSecondIndex) ? null : statement.getText(expireDisableInSecondIndex),
                            (int) statement.getLong(showStatusIndex),
                            statement.isNull(romVersionIndex) ? null : statement.getText(romVersionIndex),
                            (int) statement.getLong(idcIdIndex),
                            statement.isNull(romVersionValueIndex) ? null : statement.getText(romVersionValueIndex),
                            statement.isNull(pingUrlIndex) ? null : statement.getText(pingUrlIndex),
                            (int) statement.getLong(showPadStatusIndex),
                            statement.isNull(simulationTypeIndex) ? null : statement.getText(simulationTypeIndex),
                            statement.isNull(changeBootStateIndex) ? null : statement.getText(changeBootStateIndex));
                    // The six fields that are not constructor parameters are set here. They are
                    // reached only when the entity was built, never for the all-null case.
                    entity.setCheck((int) statement.getLong(isCheckIndex) != 0);
                    entity.setShowSnapshotType(statement.isNull(showSnapshotTypeIndex) ? null : statement.getText(showSnapshotTypeIndex));
                    entity.setIsSupportP2p(statement.isNull(isSupportP2pIndex) ? null : statement.getText(isSupportP2pIndex));
                    entity.setSupportRenewal(statement.isNull(supportRenewalIndex) ? null : statement.getText(supportRenewalIndex));
                    entity.setVmOpenNum(statement.isNull(vmOpenNumIndex) ? null : statement.getText(vmOpenNumIndex));
                    entity.setScreenSource(statement.isNull(screenSourceIndex) ? null : statement.getText(screenSourceIndex));
                }
                // The code is read again from the current row. A non-null code always finds the
                // list created in the first pass, possibly still empty, and a null code gets a new
                // empty list, so padControlEntityList is never null.
                String controlCode = statement.isNull(controlCodeIndex) ? null : statement.getText(controlCodeIndex);
                ArrayList controls;
                if (controlCode != null) {
                    controls = (ArrayList) controlsByCode.get(controlCode);
                } else {
                    controls = new ArrayList<>();
                }
                // The wrapper's two fields are set directly, with no constructor arguments, and
                // the wrapper is appended even when padEntity is null.
                PadWithControlEntity padWithControlEntity = new PadWithControlEntity();
                padWithControlEntity.padEntity = entity;
                padWithControlEntity.padControlEntityList = controls;
                list.add(padWithControlEntity);
            }
            return list;
        } finally {
            statement.close();
        }
    }

    @Override
    public Single getPadGroupsWithItems(String userId, String idc) {
        // Single over queryPadGroupsWithItems. Like the other reads that also run a child IN
        // query, it passes true for both flags, while single-table reads pass true and false.
        return androidx.room.RxRoom.createSingle(__db, true, true, (Function1<SupportDbConnection, List>) connection -> queryPadGroupsWithItems(userId, idc, connection));
    }

    // Returns the pad whose code matches under LIKE, with its controls, or null when nothing
    // matches. Only the first matching row becomes the result.
    public final PadWithControlEntity queryPadWithControlByCode(String padCode, SupportDbConnection connection) {
        DaoStatement statement = connection.prepare("SELECT * FROM PadEntity  WHERE padCode LIKE ?");
        try {
            if (padCode == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, padCode);
            }
            int padIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padId");
            int userIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "userId");
            int idcIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "idc");
            int padCodeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padCode");
            int padStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padStatus");
            int padNameIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padName");
            int controlCodeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "controlCode");
            int roomNameIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "roomName");
            int bindMobileIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bindMobile");
            int videoUrlIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoUrl");
            int bakVideoUrlIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bakVideoUrl");
            int expireTimeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireTime");
            int expireFlagIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireFlag");
            int leftRecoveryDaysIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftRecoveryDays");
            int leftOnlineTimeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftOnlineTime");
            int leftControlTimeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftControlTime");
            int padGradeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padGrade");
            int adPlayTimeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "adPlayTime");
            int recoveryStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "recoveryStatus");
            int offlineNotifyStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "offlineNotifyStatus");
            int leftTimeInHourIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftTimeInHour");
            int leftTimeInMinuteIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftTimeInMinute");
            int leftTimeInSecondIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftTimeInSecond");
            int maintStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintStatus");
            int uploadServerIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "uploadServer");
            int padGrantStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padGrantStatus");
            int padGrantModeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padGrantMode");
            int padExpireRemindedIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padExpireReminded");
            int padRecoveryStrIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padRecoveryStr");
            int padTypeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padType");
            int refundStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "refundStatus");
            int useDayIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "useDay");
            int padModelIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padModel");
            int videoCodeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoCode");
            int videoProtocolIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoProtocol");
            int videoDomainIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoDomain");
            int videoPortIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoPort");
            int videoContextIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "videoContext");
            int bakVideoProtocolIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bakVideoProtocol");
            int bakVideoDomainIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bakVideoDomain");
            int bakVideoPortIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bakVideoPort");
            int bakVideoContextIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "bakVideoContext");
            int faultStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "faultStatus");
            int isTooLateIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isTooLate");
            int leftTimeInMilliSecondIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "leftTimeInMilliSecond");
            int controlProtocolIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "controlProtocol");
            int vmStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "vmStatus");
            int isRefreshIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isRefresh");
            int isCheckIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isCheck");
            int isSetUnderWifiLoadPreviewIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isSetUnderWifiLoadPreview");
            int idcCodeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "idcCode");
            int grantIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "grantId");
            int grantCodeIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "grantCodeId");
            int padGrantControlIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padGrantControl");
            int maintainStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintainStatus");
            int maintainDayIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintainDay");
            int maintainHourIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintainHour");
            int maintainMinuteIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintainMinute");
            int maintainSecondIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "maintainSecond");
            int padMaintainTaskIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padMaintainTaskId");
            int userPadIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "userPadId");
            int masterControlModelIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "masterControlModel");
            int screenByteIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "screenByte");
            int lastUpdatTimeTampIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "lastUpdatTimeTamp");
            int typeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "type");
            int isNeedMaintainPreIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isNeedMaintainPre");
            int padClassifyIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "padClassify");
            int rootStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "rootStatus");
            int expireDisableInDayIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireDisableInDay");
            int expireDisableInHourIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireDisableInHour");
            int expireDisableInMinuteIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireDisableInMinute");
            int expireDisableInSecondIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "expireDisableInSecond");
            int romVersionIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "romVersion");
            int idcIdIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "idcId");
            int pingUrlIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "pingUrl");
            int showPadStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "showPadStatus");
            int simulationTypeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "simulationType");
            int showSnapshotTypeIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "showSnapshotType");
            int showStatusIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "showStatus");
            int isSupportP2pIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "isSupportP2p");
            int supportRenewalIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "supportRenewal");
            int romVersionValueIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "romVersionValue");
            int changeBootStateIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "changeBootState");
            int vmOpenNumIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "vmOpenNum");
            int screenSourceIndex = SupportDbStatement.getColumnIndexOrThrow(statement, "screenSource");
            // First pass collects the control codes, second pass builds the result.
            RelationMap controlsByCode = new RelationMap();
            // The first pass still walks every matching row. When several pads match, controls are
            // loaded for each of their codes, although only the first row is turned into the
            // result below.
            while (statement.step()) {
                String controlCode = statement.isNull(controlCodeIndex) ? null : statement.getText(controlCodeIndex);
                if (controlCode != null && !controlsByCode.containsKey(controlCode)) {
                    controlsByCode.put(controlCode, new ArrayList<>());
                }
            }
            // The statement is rewound and the controls are filled before the single step() call
            // below reads the first row again.
            statement.reset();
            fillPadControls(connection, controlsByCode);
            // The result stays null when step() returns false, so an empty match gives null and not a
            // wrapper with a null pad.
            PadWithControlEntity padWithControlEntity = null;
            if (statement.step()) {
                PadEntity entity;
                // The all-columns-null rule matches queryPadsByUser. Such a row still yields a
                // wrapper, but with a null padEntity.
                if (statement.isNull(padIdIndex) && statement.isNull(userIdIndex) && statement.isNull(idcIndex)
                        && statement.isNull(padCodeIndex) && statement.isNull(padStatusIndex) && statement.isNull(padNameIndex)
                        && statement.isNull(controlCodeIndex) && statement.isNull(roomNameIndex) && statement.isNull(bindMobileIndex)
                        && statement.isNull(videoUrlIndex) && statement.isNull(bakVideoUrlIndex) && statement.isNull(expireTimeIndex)
                        && statement.isNull(expireFlagIndex) && statement.isNull(leftRecoveryDaysIndex)
                        && statement.isNull(leftOnlineTimeIndex) && statement.isNull(leftControlTimeIndex)
                        && statement.isNull(padGradeIndex) && statement.isNull(adPlayTimeIndex) && statement.isNull(recoveryStatusIndex)
                        && statement.isNull(offlineNotifyStatusIndex) && statement.isNull(leftTimeInHourIndex)
                        && statement.isNull(leftTimeInMinuteIndex) && statement.isNull(leftTimeInSecondIndex)
                        && statement.isNull(maintStatusIndex) && statement.isNull(uploadServerIndex)
                        && statement.isNull(padGrantStatusIndex) && statement.isNull(padGrantModeIndex)
                        && statement.isNull(padExpireRemindedIndex) && statement.isNull(padRecoveryStrIndex)
                        && statement.isNull(padTypeIndex) && statement.isNull(refundStatusIndex) && statement.isNull(useDayIndex)
                        && statement.isNull(padModelIndex) && statement.isNull(videoCodeIndex) && statement.isNull(videoProtocolIndex)
                        && statement.isNull(videoDomainIndex) && statement.isNull(videoPortIndex) && statement.isNull(videoContextIndex)
                        && statement.isNull(bakVideoProtocolIndex) && statement.isNull(bakVideoDomainIndex)
                        && statement.isNull(bakVideoPortIndex) && statement.isNull(bakVideoContextIndex)
                        && statement.isNull(faultStatusIndex) && statement.isNull(isTooLateIndex)
                        && statement.isNull(leftTimeInMilliSecondIndex) && statement.isNull(controlProtocolIndex)
                        && statement.isNull(vmStatusIndex) && statement.isNull(isRefreshIndex) && statement.isNull(isCheckIndex)
                        && statement.isNull(isSetUnderWifiLoadPreviewIndex) && statement.isNull(idcCodeIndex)
                        && statement.isNull(grantIdIndex) && statement.isNull(grantCodeIdIndex) && statement.isNull(padGrantControlIndex)
                        && statement.isNull(maintainStatusIndex) && statement.isNull(maintainDayIndex)
                        && statement.isNull(maintainHourIndex) && statement.isNull(maintainMinuteIndex)
                        && statement.isNull(maintainSecondIndex) && statement.isNull(padMaintainTaskIdIndex)
                        && statement.isNull(userPadIdIndex) && statement.isNull(masterControlModelIndex)
                        && statement.isNull(screenByteIndex) && statement.isNull(lastUpdatTimeTampIndex) && statement.isNull(typeIndex)
                        && statement.isNull(isNeedMaintainPreIndex) && statement.isNull(padClassifyIndex)
                        && statement.isNull(rootStatusIndex) && statement.isNull(expireDisableInDayIndex)
                        && statement.isNull(expireDisableInHourIndex) && statement.isNull(expireDisableInMinuteIndex)
                        && statement.isNull(expireDisableInSecondIndex) && statement.isNull(romVersionIndex)
                        && statement.isNull(idcIdIndex) && statement.isNull(pingUrlIndex) && statement.isNull(showPadStatusIndex)
                        && statement.isNull(simulationTypeIndex) && statement.isNull(showSnapshotTypeIndex)
                        && statement.isNull(showStatusIndex) && statement.isNull(isSupportP2pIndex)
                        && statement.isNull(supportRenewalIndex) && statement.isNull(romVersionValueIndex)
                        && statement.isNull(changeBootStateIndex) && statement.isNull(vmOpenNumIndex)
                        && statement.isNull(screenSourceIndex)) {
                    entity = null;
                } else {
                    entity = new PadEntity(
                            statement.isNull(padIdIndex) ? null : statement.getText(padIdIndex),
                            statement.isNull(userIdIndex) ? null : statement.getText(userIdIndex),
                            statement.isNull(idcIndex) ? null : statement.getText(idcIndex),
                            statement.isNull(padCodeIndex) ? null : statement.getText(padCodeIndex),
                            statement.isNull(padStatusIndex) ? null : statement.getText(padStatusIndex),
                            statement.isNull(padNameIndex) ? null : statement.getText(padNameIndex),
                            statement.isNull(controlCodeIndex) ? null : statement.getText(controlCodeIndex),
                            statement.isNull(roomNameIndex) ? null : statement.getText(roomNameIndex),
                            statement.isNull(bindMobileIndex) ? null : statement.getText(bindMobileIndex),
                            statement.isNull(videoUrlIndex) ? null : statement.getText(videoUrlIndex),
                            statement.isNull(bakVideoUrlIndex) ? null : statement.getText(bakVideoUrlIndex),
                            statement.isNull(expireTimeIndex) ? null : statement.getText(expireTimeIndex),
                            statement.isNull(expireFlagIndex) ? null : statement.getText(expireFlagIndex),
                            statement.isNull(leftRecoveryDaysIndex) ? null : statement.getText(leftRecoveryDaysIndex),
                            statement.isNull(leftOnlineTimeIndex) ? null : statement.getText(leftOnlineTimeIndex),
                            statement.isNull(leftControlTimeIndex) ? null : statement.getText(leftControlTimeIndex),
                            statement.isNull(padGradeIndex) ? null : statement.getText(padGradeIndex),
                            statement.isNull(adPlayTimeIndex) ? null : statement.getText(adPlayTimeIndex),
                            statement.isNull(recoveryStatusIndex) ? null : statement.getText(recoveryStatusIndex),
                            statement.isNull(offlineNotifyStatusIndex) ? null : statement.getText(offlineNotifyStatusIndex),
                            statement.isNull(leftTimeInHourIndex) ? null : statement.getText(leftTimeInHourIndex),
                            statement.isNull(leftTimeInMinuteIndex) ? null : statement.getText(leftTimeInMinuteIndex),
                            statement.isNull(leftTimeInSecondIndex) ? null : statement.getText(leftTimeInSecondIndex),
                            statement.isNull(maintStatusIndex) ? null : statement.getText(maintStatusIndex),
                            statement.isNull(uploadServerIndex) ? null : statement.getText(uploadServerIndex),
                            statement.isNull(padGrantStatusIndex) ? null : statement.getText(padGrantStatusIndex),
                            statement.isNull(padGrantModeIndex) ? null : statement.getText(padGrantModeIndex),
                            statement.isNull(padExpireRemindedIndex) ? null : statement.getText(padExpireRemindedIndex),
                            statement.isNull(padRecoveryStrIndex) ? null : statement.getText(padRecoveryStrIndex),
                            statement.isNull(padTypeIndex) ? null : statement.getText(padTypeIndex),
                            statement.isNull(refundStatusIndex) ? null : statement.getText(refundStatusIndex),
                            statement.isNull(useDayIndex) ? null : statement.getText(useDayIndex),
                            statement.isNull(padModelIndex) ? null : statement.getText(padModelIndex),
                            statement.isNull(videoCodeIndex) ? null : statement.getText(videoCodeIndex),
                            statement.isNull(videoProtocolIndex) ? null : statement.getText(videoProtocolIndex),
                            statement.isNull(videoDomainIndex) ? null : statement.getText(videoDomainIndex),
                            statement.isNull(videoPortIndex) ? null : statement.getText(videoPortIndex),
                            statement.isNull(videoContextIndex) ? null : statement.getText(videoContextIndex),
                            statement.isNull(bakVideoProtocolIndex) ? null : statement.getText(bakVideoProtocolIndex),
                            statement.isNull(bakVideoDomainIndex) ? null : statement.getText(bakVideoDomainIndex),
                            statement.isNull(bakVideoPortIndex) ? null : statement.getText(bakVideoPortIndex),
                            statement.isNull(bakVideoContextIndex) ? null : statement.getText(bakVideoContextIndex),
                            statement.isNull(faultStatusIndex) ? null : statement.getText(faultStatusIndex),
                            statement.isNull(isTooLateIndex) ? null : statement.getText(isTooLateIndex),
                            statement.isNull(leftTimeInMilliSecondIndex) ? null : statement.getText(leftTimeInMilliSecondIndex),
                            statement.isNull(controlProtocolIndex) ? null : statement.getText(controlProtocolIndex),
                            statement.isNull(vmStatusIndex) ? null : statement.getText(vmStatusIndex),
                            statement.isNull(isRefreshIndex) ? null : statement.getText(isRefreshIndex),
                            (int) statement.getLong(isSetUnderWifiLoadPreviewIndex) != 0,
                            statement.isNull(idcCodeIndex) ? null : statement.getText(idcCodeIndex),
                            statement.isNull(grantIdIndex) ? null : statement.getText(grantIdIndex),
                            statement.isNull(grantCodeIdIndex) ? null : statement.getText(grantCodeIdIndex),
                            statement.isNull(padGrantControlIndex) ? null : statement.getText(padGrantControlIndex),
                            statement.isNull(maintainStatusIndex) ? null : statement.getText(maintainStatusIndex),
                            statement.isNull(maintainDayIndex) ? null : statement.getText(maintainDayIndex),
                            statement.isNull(maintainHourIndex) ? null : statement.getText(maintainHourIndex),
                            statement.isNull(maintainMinuteIndex) ? null : statement.getText(maintainMinuteIndex),
                            statement.isNull(maintainSecondIndex) ? null : statement.getText(maintainSecondIndex),
                            statement.isNull(padMaintainTaskIdIndex) ? null : statement.getText(padMaintainTaskIdIndex),
                            statement.isNull(userPadIdIndex) ? null : statement.getText(userPadIdIndex),
                            statement.isNull(masterControlModelIndex) ? null : statement.getText(masterControlModelIndex),
                            statement.isNull(screenByteIndex) ? null : statement.getBlob(screenByteIndex),
                            statement.getLong(lastUpdatTimeTampIndex),
                            (int) statement.getLong(typeIndex),
                            (int) statement.getLong(isNeedMaintainPreIndex) != 0,
                            statement.isNull(padClassifyIndex) ? null : statement.getText(padClassifyIndex),
                            statement.isNull(rootStatusIndex) ? null : statement.getText(rootStatusIndex),
                            statement.isNull(expireDisableInDayIndex) ? null : statement.getText(expireDisableInDayIndex),
                            statement.isNull(expireDisableInHourIndex) ? null : statement.getText(expireDisableInHourIndex),
                            statement.isNull(expireDisableInMinuteIndex) ? null : statement.getText(expireDisableInMinuteIndex),
                            statement.isNull(expireDisableInSecondIndex) ? null : statement.getText(expireDisableInSecondIndex),
                            (int) statement.getLong(showStatusIndex),
                            statement.isNull(romVersionIndex) ? null : statement.getText(romVersionIndex),
                            (int) statement.getLong(idcIdIndex),
                            statement.isNull(romVersionValueIndex) ? null : statement.getText(romVersionValueIndex),
                            statement.isNull(pingUrlIndex) ? null : statement.getText(pingUrlIndex),
                            (int) statement.getLong(showPadStatusIndex),
                            statement.isNull(simulationTypeIndex) ? null : statement.getText(simulationTypeIndex),
                            statement.isNull(changeBootStateIndex) ? null : statement.getText(changeBootStateIndex));
                    entity.setCheck((int) statement.getLong(isCheckIndex) != 0);
                    entity.setShowSnapshotType(statement.isNull(showSnapshotTypeIndex) ? null : statement.getText(showSnapshotTypeIndex));
                    entity.setIsSupportP2p(statement.isNull(isSupportP2pIndex) ? null : statement.getText(isSupportP2pIndex));
                    entity.setSupportRenewal(statement.isNull(supportRenewalIndex) ? null : statement.getText(supportRenewalIndex));
                    entity.setVmOpenNum(statement.isNull(vmOpenNumIndex) ? null : statement.getText(vmOpenNumIndex));
                    entity.setScreenSource(statement.isNull(screenSourceIndex) ? null : statement.getText(screenSourceIndex));
                }
                String controlCode = statement.isNull(controlCodeIndex) ? null : statement.getText(controlCodeIndex);
                // The first row's code selects its list from the map. Without a code the wrapper
                // gets an empty list instead of null.
                ArrayList controls = controlCode != null ? (ArrayList) controlsByCode.get(controlCode) : new ArrayList<>();
                padWithControlEntity = new PadWithControlEntity();
                padWithControlEntity.padEntity = entity;
                padWithControlEntity.padControlEntityList = controls;
            }
            return padWithControlEntity;
        } finally {
            statement.close();
        }
    }

    @Override
    public Single getPadWithControlByCode(String padCode) {
        // Single over queryPadWithControlByCode, with both flags true because the helper also runs
        // fillPadControls.
        return androidx.room.RxRoom.createSingle(__db, true, true, (Function1<SupportDbConnection, PadWithControlEntity>) connection -> queryPadWithControlByCode(padCode, connection));
    }

    // Writes one cache entity through the adapter's single-entity call insert and returns null, which
    // saveP2pCache discards.
    public final Object insertP2pCacheTx(P2pCacheEntity entity, SupportDbConnection connection) {
        __insertAdapterOfP2pCacheEntity.insert(connection, entity);
        return null;
    }

    @Override
    public Completable insertPads(List pads) {
        // Completable that inserts the pads through the 85-column adapter. Because of OR REPLACE,
        // a pad that conflicts on a key replaces the stored one.
        return androidx.room.RxRoom.createCompletable(__db, false, true, (Function1<SupportDbConnection, Unit>) connection -> insertPadsTx(pads, connection));
    }

    // Passes the whole control list to the adapter in one insertAll call and returns Unit for the
    // Completable path.
    public final Unit insertPadControlsTx(List controls, SupportDbConnection connection) {
        __insertAdapterOfPadControlEntity.insertAll(connection, controls);
        return Unit.INSTANCE;
    }

    @Override
    public Single getAllPadIcons() {
        // Single over queryPadIcons. It uses the read flags true and false, because only one table
        // is queried.
        return androidx.room.RxRoom.createSingle(__db, true, false, (Function1<SupportDbConnection, List>) connection -> queryPadIcons(connection));
    }

    // Bulk insert of pads through the PadEntity adapter, returning Unit so the lambda in
    // insertPads satisfies Function1<SupportDbConnection, Unit>.
    public final Unit insertPadsTx(List pads, SupportDbConnection connection) {
        __insertAdapterOfPadEntity.insertAll(connection, pads);
        return Unit.INSTANCE;
    }

    @Override
    public Single getPadByCodeUserIdIdc(String padCode, String userId, String idc) {
        // Single over the three-filter pad lookup. The helper returns null when nothing matches,
        // so subscribers must expect that case.
        return androidx.room.RxRoom.createSingle(__db, true, false, (Function1<SupportDbConnection, PadEntity>) connection -> queryPadByCodeUserIdIdc(padCode, userId, idc, connection));
    }

    // Bulk insert of groups through their adapter in a single insertAll call.
    public final Unit insertPadGroupsTx(List groups, SupportDbConnection connection) {
        __insertAdapterOfPadGroupEntity.insertAll(connection, groups);
        return Unit.INSTANCE;
    }

    @Override
    public List loadAllPadIconsBlocking() {
        // Synchronous counterpart of getAllPadIcons. It runs queryPadIconsBlocking through DbUtil.performBlocking
        // with the read flags true and false and casts the Object result back to List.
        return (List) DbUtil.performBlocking(__db, true, false, (Function1<SupportDbConnection, List>) connection -> queryPadIconsBlocking(connection));
    }

    // Bulk insert of group items through their adapter. These rows are what fillPadGroupItems
    // later attaches by userPadGroupId.
    public final Unit insertPadGroupItemsTx(List items, SupportDbConnection connection) {
        __insertAdapterOfPadGroupItemEntity.insertAll(connection, items);
        return Unit.INSTANCE;
    }

    @Override
    public Single getPadsByCode(String padCode) {
        // Single over the LIKE lookup by pad code, with read flags true and false because no child
        // query runs.
        return androidx.room.RxRoom.createSingle(__db, true, false, (Function1<SupportDbConnection, List>) connection -> queryPadsByCode(padCode, connection));
    }

    // Bulk insert of icons through their adapter, blobs included.
    public final Unit insertPadIconsTx(List icons, SupportDbConnection connection) {
        __insertAdapterOfPadIconEntity.insertAll(connection, icons);
        return Unit.INSTANCE;
    }

    @Override
    public Completable clearPadGroupItems() {
        // Clears group items on their own. Together with clearPadGroups it empties both sides of
        // the group relation.
        return androidx.room.RxRoom.createCompletable(__db, false, true, (Function1<SupportDbConnection, Unit>) connection -> deletePadGroupItemsTx(connection));
    }

    @Override
    public Single getPadsByUser(String userId, String idc) {
        // Single over queryPadsByUser. Both flags are true because the helper runs the extra
        // control query between its two passes.
        return androidx.room.RxRoom.createSingle(__db, true, true, (Function1<SupportDbConnection, List>) connection -> queryPadsByUser(userId, idc, connection));
    }

    @Override
    public Completable insertPadGroupItems(List items) {
        // Completable that inserts group items through insertPadGroupItemsTx with the write flags
        // false and true.
        return androidx.room.RxRoom.createCompletable(__db, false, true, (Function1<SupportDbConnection, Unit>) connection -> insertPadGroupItemsTx(items, connection));
    }

    @Override
    public Completable insertPadIcons(List icons) {
        // Completable that inserts icons through insertPadIconsTx with the same write flags.
        return androidx.room.RxRoom.createCompletable(__db, false, true, (Function1<SupportDbConnection, Unit>) connection -> insertPadIconsTx(icons, connection));
    }

    @Override
    public void saveP2pCache(P2pCacheEntity entity) {
        // Writes one cache entry synchronously through DbUtil.performBlocking using the write flags. The null
        // returned by insertP2pCacheTx is dropped.
        DbUtil.performBlocking(__db, false, true, (Function1<SupportDbConnection, Object>) connection -> insertP2pCacheTx(entity, connection));
    }

    @Override
    public P2pCacheEntity getP2pCache(String padItemId) {
        // Synchronous lookup through DbUtil.performBlocking with the read flags true and false. The Object result
        // is cast to P2pCacheEntity and is null when no row matches.
        return (P2pCacheEntity) DbUtil.performBlocking(__db, true, false, (Function1<SupportDbConnection, P2pCacheEntity>) connection -> queryP2pCache(padItemId, connection));
    }

    @Override
    public void pruneP2pCache(long cutoffTime) {
        // Synchronously deletes cache rows stamped strictly before cutoffTime, using the write
        // flags false and true. The null returned by the helper is ignored.
        DbUtil.performBlocking(__db, false, true, (Function1<SupportDbConnection, Object>) connection -> deleteP2pCacheOlderThan(cutoffTime, connection));
    }

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}

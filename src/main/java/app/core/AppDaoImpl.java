/*
 * Implements UserDao over AppDatabase by pairing fixed SQL strings with code that binds and reads
 * columns by position, across twenty tables. The constructor builds, once, an insert adapter for
 * each entity type and a delete adapter for eight of them. Each adapter couples one SQL string
 * with a bindEntity routine whose position numbers follow that string's column order. Every DAO
 * method wraps either an adapter call or an inline statement in a lambda, passed with __db and
 * boolean flags to RxRoom.createCompletable, RxRoom.createFlowable, RxRoom.createSingle or RoomExecutor.execute. Read lambdas look up column positions by
 * name, rebuild one entity per row and close the statement in a finally block.
 */
package app.core;

import androidx.room.RxRoom;

import com.brivitor.databaseapi.ads.entity.AdsEntity;
import com.brivitor.databaseapi.clipboard.entity.ClipboardEntity;
import com.brivitor.databaseapi.crash.entity.CrashEntity;
import com.brivitor.databaseapi.lang.entity.LangEntity;
import com.brivitor.databaseapi.mall.entity.ApiCancheEntity;
import com.brivitor.databaseapi.pad.entity.CommonChoosePadEntity;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupItemEntity;
import com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity;
import com.brivitor.databaseapi.pad.entity.PadScreenEntity;
import com.brivitor.databaseapi.pad.entity.UpdateGradeEntity;
import com.brivitor.databaseapi.pad.entity.UpdatePadEntity;
import com.brivitor.databaseapi.search.entity.GameSearchEntity;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;
import com.brivitor.databaseapi.upload.entity.UploadFile;
import com.brivitor.databaseapi.upload.entity.UploadQueueEntity;
import com.brivitor.databaseapi.user.entity.Users;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import app.core.DaoStatement;
import com.brivitor.databaseapi.dao.AppDatabase;
import androidx.room.util.StringUtil;
import app.core.InsertionAdapter;
import app.core.SupportDbStatement;

public final class AppDaoImpl implements EntityDao {
    /**
     * Passed as the first argument to every RxRoom.createCompletable, RxRoom.createFlowable, RxRoom.createSingle and RoomExecutor.execute call in this
     * class, so all reads and writes go through the one AppDatabase instance given to the
     * constructor.
     */
    public final AppDatabase __db;
    /**
     * One insert adapter per entity table, created once in the constructor and reused for every
     * insert. Each anonymous InsertionAdapter returns its SQL from createQuery and binds fields in bind, and the position
     * numbers used in bind must stay aligned with the column order in the string from createQuery.
     */
    public final InsertionAdapter __insertAdapterOfPadEntity;
    public final InsertionAdapter __insertAdapterOfPadGroupEntity;
    public final InsertionAdapter __insertAdapterOfPadGroupItemEntity;
    public final InsertionAdapter __insertAdapterOfPadScreenEntity;
    public final InsertionAdapter __insertAdapterOfPadControlEntity;
    public final InsertionAdapter __insertAdapterOfPadMaintainInfoVosEntity;
    public final InsertionAdapter __insertAdapterOfUploadFile;
    public final InsertionAdapter __insertAdapterOfUploadQueueEntity;
    public final InsertionAdapter __insertAdapterOfUsers;
    public final InsertionAdapter __insertAdapterOfAdsEntity;
    public final InsertionAdapter __insertAdapterOfCrashEntity;
    public final InsertionAdapter __insertAdapterOfUpdatePadEntity;
    public final InsertionAdapter __insertAdapterOfUpdateGradeEntity;
    public final InsertionAdapter __insertAdapterOfChoosePadEntity;
    public final InsertionAdapter __insertAdapterOfPadDisplayModeEntity;
    public final InsertionAdapter __insertAdapterOfLangEntity;
    public final InsertionAdapter __insertAdapterOfCommonChoosePadEntity;
    public final InsertionAdapter __insertAdapterOfApiCancheEntity;
    public final InsertionAdapter __insertAdapterOfClipboardEntity;
    public final InsertionAdapter __insertAdapterOfGameSearchEntity;
    /**
     * Delete adapters exist only for the eight entity types that are removed one object at a time.
     * Each binds just the key column named in its WHERE clause, so every other field of the passed
     * entity is ignored.
     */
    public final EntityDeleteAdapter __deleteAdapterOfPadEntity;
    public final EntityDeleteAdapter __deleteAdapterOfUploadFile;
    public final EntityDeleteAdapter __deleteAdapterOfUploadQueueEntity;
    public final EntityDeleteAdapter __deleteAdapterOfUsers;
    public final EntityDeleteAdapter __deleteAdapterOfAdsEntity;
    public final EntityDeleteAdapter __deleteAdapterOfCrashEntity;
    public final EntityDeleteAdapter __deleteAdapterOfClipboardEntity;
    public final EntityDeleteAdapter __deleteAdapterOfGameSearchEntity;

    /**
     * Only stores the database and builds the adapters; no SQL runs here, and every statement is
     * executed later inside a DAO method's lambda.
     */
    public AppDaoImpl(final AppDatabase database) {
        this.__db = database;
        // PadEntity has the widest mapping: 85 columns, each bound at a fixed position from 1 to
        // 85 in the same order as the column list returned by createQuery. Most fields are null-checked,
        // while a handful are bound unconditionally.
        this.__insertAdapterOfPadEntity = new InsertionAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                // The Object is cast to PadEntity before any position is bound, so handing this
                // adapter any other type fails with a ClassCastException; every adapter below has
                // the same cast-then-bind shape.
                bindEntity(statement, (PadEntity) entity);
            }

            // Each nullable getter is tested first so that null never reaches bindText; the null case
            // takes the bindNull branch with only the position number. Positions must match the column
            // order in createQuery exactly: putting a new column in the middle means renumbering every later
            // position and adding one more placeholder.
            public void bindEntity(DaoStatement statement, PadEntity entity) {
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
                // isCheck and isSetUnderWifiLoadPreview are never tested for null, so positions 49
                // and 50 always receive 1 or 0 through bindLong; for example, a checked pad without the
                // preview flag binds 1 and 0.
                final int _tmp = entity.isCheck() ? 1 : 0;
                statement.bindLong(49, _tmp);
                final int _tmp_1 = entity.isSetUnderWifiLoadPreview() ? 1 : 0;
                statement.bindLong(50, _tmp_1);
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
                // screenByte is the only PadEntity field passed to bindBlob rather than bindText. When it is
                // absent it is routed to bindNull like the other nullable fields, so position 63 is
                // filled either way.
                if (entity.getScreenByte() == null) {
                    statement.bindNull(63);
                } else {
                    statement.bindBlob(63, entity.getScreenByte());
                }
                // lastUpdatTimeTamp and type are bound through bindLong with no null check, unlike their
                // neighbours, so positions 64 and 65 never take the bindNull branch.
                statement.bindLong(64, entity.getLastUpdatTimeTamp());
                statement.bindLong(65, entity.getType());
                // isNeedMaintainPre follows the same 1-or-0 rule as positions 49 and 50; a pad
                // flagged true writes 1 into column 66.
                final int _tmp_2 = entity.isNeedMaintainPre() ? 1 : 0;
                statement.bindLong(66, _tmp_2);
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
                // idcId at position 74 is another unconditional a binding, sitting between the
                // nullable romVersion at 73 and pingUrl at 75. Moving it would shift the meaning
                // of both neighbouring positions.
                statement.bindLong(74, entity.getIdcId());
                if (entity.getPingUrl() == null) {
                    statement.bindNull(75);
                } else {
                    statement.bindText(75, entity.getPingUrl());
                }
                // showPadStatus at 76 and showStatus at 79 are also bound without a null check,
                // leaving the nullable simulationType and showSnapshotType at positions 77 and 78
                // between them.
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
                if (entity.getScreenSource() == null) {
                    statement.bindNull(85);
                } else {
                    // screenSource is position 85, the last one. The placeholder list in createQuery also
                    // ends at its 85th question mark, so adding a field means appending both a
                    // column name and one more placeholder.
                    statement.bindText(85, entity.getScreenSource());
                }
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE turns every insert into a replacement in SQLite. When the new
                // row clashes with a stored row on its primary key or a unique constraint, the old
                // row is deleted and this one is written in full. Fields left null on the new
                // object therefore become null in the table instead of keeping their old values.
                return "INSERT OR REPLACE INTO `PadEntity` (`padId`,`userId`,`idc`,`padCode`,`padStatus`,`padName`,`controlCode`,`roomName`,`bindMobile`,`videoUrl`,`bakVideoUrl`,`expireTime`,`expireFlag`,`leftRecoveryDays`,`leftOnlineTime`,`leftControlTime`,`padGrade`,`adPlayTime`,`recoveryStatus`,`offlineNotifyStatus`,`leftTimeInHour`,`leftTimeInMinute`,`leftTimeInSecond`,`maintStatus`,`uploadServer`,`padGrantStatus`,`padGrantMode`,`padExpireReminded`,`padRecoveryStr`,`padType`,`refundStatus`,`useDay`,`padModel`,`videoCode`,`videoProtocol`,`videoDomain`,`videoPort`,`videoContext`,`bakVideoProtocol`,`bakVideoDomain`,`bakVideoPort`,`bakVideoContext`,`faultStatus`,`isTooLate`,`leftTimeInMilliSecond`,`controlProtocol`,`vmStatus`,`isRefresh`,`isCheck`,`isSetUnderWifiLoadPreview`,`idcCode`,`grantId`,`grantCodeId`,`padGrantControl`,`maintainStatus`,`maintainDay`,`maintainHour`,`maintainMinute`,`maintainSecond`,`padMaintainTaskId`,`userPadId`,`masterControlModel`,`screenByte`,`lastUpdatTimeTamp`,`type`,`isNeedMaintainPre`,`padClassify`,`rootStatus`,`expireDisableInDay`,`expireDisableInHour`,`expireDisableInMinute`,`expireDisableInSecond`,`romVersion`,`idcId`,`pingUrl`,`showPadStatus`,`simulationType`,`showSnapshotType`,`showStatus`,`isSupportP2p`,`supportRenewal`,`romVersionValue`,`changeBootState`,`vmOpenNum`,`screenSource`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // PadGroupEntity maps five columns. sum goes through bindLong with no null check at position 3,
        // while the four fields around it take the bindNull branch when null.
        this.__insertAdapterOfPadGroupEntity = new InsertionAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (PadGroupEntity) entity);
            }

            public void bindEntity(DaoStatement statement, PadGroupEntity entity) {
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
                statement.bindLong(3, entity.getSum());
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
                // The conflict policy is OR REPLACE here too, so re-inserting a group that clashes
                // with a stored one overwrites groupName, sum, userId and idc together.
                return "INSERT OR REPLACE INTO `PadGroupEntity` (`userPadGroupId`,`groupName`,`sum`,`userId`,`idc`) VALUES (?,?,?,?,?)";
            }
        };
        // PadGroupItemEntity binds twelve fields at positions 1 to 12, and every one passes
        // through the same null check, so none is bound unconditionally.
        this.__insertAdapterOfPadGroupItemEntity = new InsertionAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (PadGroupItemEntity) entity);
            }

            public void bindEntity(DaoStatement statement, PadGroupItemEntity entity) {
                if (entity.getPadId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getPadId());
                }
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
                // getMainStatus is written to a column called mainStatus; PadEntity keeps
                // similarly named values in maintStatus and maintainStatus, so the column names do
                // not line up across the two tables.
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
                return "INSERT OR REPLACE INTO `PadGroupItemEntity` (`padId`,`userPadGroupId`,`userPadId`,`userPadName`,`padName`,`padCode`,`padStatus`,`faultStatus`,`mainStatus`,`padGrantStatus`,`padGrantControl`,`padGrade`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // PadScreenEntity repeats five of PadEntity's fields, padId, padCode, userId, idc and
        // screenByte, in its own table; writing here does not touch any PadEntity row.
        this.__insertAdapterOfPadScreenEntity = new InsertionAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (PadScreenEntity) entity);
            }

            public void bindEntity(DaoStatement statement, PadScreenEntity entity) {
                if (entity.getPadId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getPadId());
                }
                if (entity.getPadCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getPadCode());
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getUserId());
                }
                if (entity.getIdc() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getIdc());
                }
                if (entity.getScreenByte() == null) {
                    statement.bindNull(5);
                } else {
                    // screenByte goes through bindBlob, the same call PadEntity uses for its own
                    // screenByte at position 63.
                    statement.bindBlob(5, entity.getScreenByte());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `PadScreenEntity` (`padId`,`padCode`,`userId`,`idc`,`screenByte`) VALUES (?,?,?,?,?)";
            }
        };
        // PadControlEntity's leading key, controlId, is null-checked but then passed to bindLong, the
        // call used elsewhere for counters, flags and timestamps, rather than to bindText as the other
        // adapters' leading keys are.
        this.__insertAdapterOfPadControlEntity = new InsertionAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (PadControlEntity) entity);
            }

            public void bindEntity(DaoStatement statement, PadControlEntity entity) {
                if (entity.getControlId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getControlId());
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
                // controlPort has no null check and is always passed to bindLong at position 4, between
                // the nullable controlIp and controlCode.
                statement.bindLong(4, entity.getControlPort());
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
                return "INSERT OR REPLACE INTO `PadControlEntity` (`controlId`,`userId`,`controlIp`,`controlPort`,`controlCode`,`idc`,`padItemId`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // Five nullable fields in column order. padMaintainTaskId is position 1 here, while
        // PadEntity carries a field of the same name at its position 60.
        this.__insertAdapterOfPadMaintainInfoVosEntity = new InsertionAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (PadMaintainInfoVosEntity) entity);
            }

            public void bindEntity(DaoStatement statement, PadMaintainInfoVosEntity entity) {
                if (entity.getPadMaintainTaskId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getPadMaintainTaskId());
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getUserId());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getContent());
                }
                if (entity.getIdc() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getIdc());
                }
                if (entity.getPadMaintainId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getPadMaintainId());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `PadMaintainInfoVosEntity` (`padMaintainTaskId`,`userId`,`content`,`idc`,`padMaintainId`) VALUES (?,?,?,?,?)";
            }
        };
        // UploadFile writes to the lowercase table uploadfile. Most of its column names are
        // lowercased getter names, such as padcode for getPadCode and totalsize for getTotalSize,
        // so raw SQL against this table must use the lowercase spellings.
        this.__insertAdapterOfUploadFile = new InsertionAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (UploadFile) entity);
            }

            public void bindEntity(DaoStatement statement, UploadFile entity) {
                // id is nullable here and goes through bindLong when present. The delete adapter for
                // uploadfile repeats exactly this check, so an id is bound the same way when
                // deleting as when inserting.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getUserId());
                }
                if (entity.getFileName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getFileName());
                }
                if (entity.getIconByte() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindBlob(4, entity.getIconByte());
                }
                // progress is bound without a null check, as are start, finish, totalSize,
                // uploadStatus and createTimestamp at positions 8 to 11 and 13.
                statement.bindLong(5, entity.getProgress());
                if (entity.getPath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getPath());
                }
                if (entity.getPadCode() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getPadCode());
                }
                statement.bindLong(8, entity.getStart());
                statement.bindLong(9, entity.getFinish());
                statement.bindLong(10, entity.getTotalSize());
                statement.bindLong(11, entity.getUploadStatus());
                if (entity.getUploadStatusStr() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getUploadStatusStr());
                }
                statement.bindLong(13, entity.getCreateTimestamp());
                // The three flags become 1 or 0 at positions 14, 15 and 16; an entity that is
                // checked, hides its checkbox and is uploading binds 1, 0, 1.
                final int _tmp = entity.isCheck() ? 1 : 0;
                statement.bindLong(14, _tmp);
                final int _tmp_1 = entity.isShowCheckBox() ? 1 : 0;
                statement.bindLong(15, _tmp_1);
                final int _tmp_2 = entity.isUploading() ? 1 : 0;
                statement.bindLong(16, _tmp_2);
                if (entity.getUploadId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, entity.getUploadId());
                }
                if (entity.getPadName() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, entity.getPadName());
                }
                // isDelete lands in the column named delete, which the SQL in createQuery wraps in backticks
                // because DELETE is an SQL keyword; without the backticks the statement would not
                // parse.
                final int _tmp_3 = entity.isDelete() ? 1 : 0;
                statement.bindLong(19, _tmp_3);
                if (entity.getPadGrade() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, entity.getPadGrade());
                }
                if (entity.getAddress() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, entity.getAddress());
                }
            }

            @Override
            public String createQuery() {
                // Twenty-one columns and twenty-one placeholders. Unlike the upload queue, the id
                // placeholder here has no nullif wrapper, so a present id is written exactly as
                // given.
                return "INSERT OR REPLACE INTO `uploadfile` (`id`,`userId`,`fileName`,`iconbyte`,`progress`,`path`,`padcode`,`start`,`finish`,`totalsize`,`uploadstatus`,`uploadstatusstr`,`createtimestamp`,`ischeck`,`isshowcheckbox`,`isuploading`,`uploadid`,`padname`,`delete`,`padgrade`,`address`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // UploadQueueEntity is read through public fields rather than getters. id, progress,
        // start, finish, totalSize, uploadSPCD, idcId, upLoadFileState and uploadStartTime are
        // bound without null checks.
        this.__insertAdapterOfUploadQueueEntity = new InsertionAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (UploadQueueEntity) entity);
            }

            public void bindEntity(DaoStatement statement, UploadQueueEntity entity) {
                // id is always bound at position 1. With nullif(?, 0) in the SQL, an entity whose
                // id is still 0 is inserted with a NULL id, which SQLite replaces with a fresh
                // rowid if id is an INTEGER PRIMARY KEY. A nonzero id is passed through unchanged.
                statement.bindLong(1, entity.id);
                if (entity.fileName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.fileName);
                }
                if (entity.iconByte == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, entity.iconByte);
                }
                statement.bindLong(4, entity.progress);
                if (entity.path == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.path);
                }
                if (entity.padCode == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.padCode);
                }
                statement.bindLong(7, entity.start);
                statement.bindLong(8, entity.finish);
                statement.bindLong(9, entity.totalSize);
                // uploadStatus here is null-checked and passed to bindText, whereas UploadFile sends
                // getUploadStatus straight to bindLong, so the two upload tables store their status
                // differently.
                if (entity.uploadStatus == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.uploadStatus);
                }
                if (entity.uploadStatusStr == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, entity.uploadStatusStr);
                }
                if (entity.createTimeStr == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.createTimeStr);
                }
                // isCheck, isShowCheckBox and isUploading are written as 1 or 0 at positions 13 to
                // 15. queryUploadQueues reads them back with a nonzero test, so 1 returns as true
                // and 0 as false.
                final int _tmp = entity.isCheck ? 1 : 0;
                statement.bindLong(13, _tmp);
                final int _tmp_1 = entity.isShowCheckBox ? 1 : 0;
                statement.bindLong(14, _tmp_1);
                final int _tmp_2 = entity.isUploading ? 1 : 0;
                statement.bindLong(15, _tmp_2);
                if (entity.uploadId == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, entity.uploadId);
                }
                // uploadSPCD at 17 is bound unconditionally, and queryUploadQueues narrows it back
                // to an int when reading.
                statement.bindLong(17, entity.uploadSPCD);
                if (entity.value == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, entity.value);
                }
                if (entity.padName == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindText(19, entity.padName);
                }
                if (entity.outId == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, entity.outId);
                }
                if (entity.uploadServer == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, entity.uploadServer);
                }
                // idcId at 22 is bound without a check, between the nullable uploadServer and
                // userPadId.
                statement.bindLong(22, entity.idcId);
                if (entity.userPadId == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, entity.userPadId);
                }
                // upLoadFileState and uploadStartTime close the list at positions 24 and 25,
                // matching the last two column names and the last two placeholders in createQuery.
                statement.bindLong(24, entity.upLoadFileState);
                statement.bindLong(25, entity.uploadStartTime);
            }

            @Override
            public String createQuery() {
                // Only the first placeholder is nullif(?, 0); the other 24 are plain. SQLite's
                // nullif returns NULL when its two arguments are equal, so a bound id of 0 becomes
                // NULL and an id of 7 stays 7.
                return "INSERT OR REPLACE INTO `UploadQueueEntity` (`id`,`fileName`,`iconByte`,`progress`,`path`,`padCode`,`start`,`finish`,`totalSize`,`uploadStatus`,`uploadStatusStr`,`createTimeStr`,`isCheck`,`isShowCheckBox`,`isUploading`,`uploadId`,`uploadSPCD`,`value`,`padName`,`outId`,`uploadServer`,`idcId`,`userPadId`,`upLoadFileState`,`uploadStartTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Users maps thirteen columns whose names often differ from the getters, so the link is
        // purely positional: getUserName feeds username, getLogoPic feeds picurl, getChannelCode
        // feeds channelcode and getUpdateTimtamp feeds timtamp.
        this.__insertAdapterOfUsers = new InsertionAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (Users) entity);
            }

            public void bindEntity(DaoStatement statement, Users entity) {
                if (entity.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getUserId());
                }
                if (entity.getUserName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getUserName());
                }
                if (entity.getSessionId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getSessionId());
                }
                if (entity.getNickName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getNickName());
                }
                if (entity.getLogoPic() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getLogoPic());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getEmail());
                }
                if (entity.getTmp() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getTmp());
                }
                if (entity.getIdc() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getIdc());
                }
                if (entity.getChannelCode() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getChannelCode());
                }
                if (entity.getPw() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getPw());
                }
                if (entity.getKey() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, entity.getKey());
                }
                if (entity.getLoginType() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getLoginType());
                }
                // getUpdateTimtamp is the only Users field bound without a null check, at position
                // 13, the timtamp column.
                statement.bindLong(13, entity.getUpdateTimtamp());
            }

            @Override
            public String createQuery() {
                // The users table uses lowercase column names, and key is quoted with backticks
                // because KEY is an SQLite keyword. The Users delete adapter matches rows on
                // userid, the column bound at position 1 here.
                return "INSERT OR REPLACE INTO `users` (`userid`,`username`,`sessionId`,`nickname`,`picurl`,`email`,`tmp`,`idc`,`channelcode`,`pw`,`key`,`logintype`,`timtamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // AdsEntity keeps both URL strings and byte payloads. The URLs at positions 4 to 7 go
        // through bindText, the three byte fields at 8 to 10 go through bindBlob, and each is null-checked
        // first.
        this.__insertAdapterOfAdsEntity = new InsertionAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (AdsEntity) entity);
            }

            public void bindEntity(DaoStatement statement, AdsEntity entity) {
                if (entity.getActivityCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getActivityCode());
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
                if (entity.getStartPageImgUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getStartPageImgUrl());
                }
                if (entity.getPopImgUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getPopImgUrl());
                }
                if (entity.getEnterIconUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getEnterIconUrl());
                }
                if (entity.getRedirectUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getRedirectUrl());
                }
                if (entity.getStartPageImg() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindBlob(8, entity.getStartPageImg());
                }
                if (entity.getPopImg() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindBlob(9, entity.getPopImg());
                }
                if (entity.getEnterIconImg() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindBlob(10, entity.getEnterIconImg());
                }
                // startTimestamp and validTimestamp are always bound through bindLong at positions 11 and
                // 12, so whatever their getters return is written, with no bindNull branch.
                statement.bindLong(11, entity.getStartTimestamp());
                statement.bindLong(12, entity.getValidTimestamp());
                if (entity.getLanguage() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.getLanguage());
                }
                if (entity.getLinkType() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.getLinkType());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AdsEntity` (`activityCode`,`userId`,`idc`,`startPageImgUrl`,`popImgUrl`,`enterIconUrl`,`redirectUrl`,`startPageImg`,`popImg`,`enterIconImg`,`startTimestamp`,`validTimestamp`,`language`,`linkType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // CrashEntity's id at position 1 is always bound, and the SQL wraps it in nullif(?, 0), so
        // a new crash built with id 0 is inserted with a NULL id rather than the literal 0.
        this.__insertAdapterOfCrashEntity = new InsertionAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (CrashEntity) entity);
            }

            public void bindEntity(DaoStatement statement, CrashEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getFact() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getFact());
                }
                if (entity.getBody() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getBody());
                }
                if (entity.getCrashInfo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getCrashInfo());
                }
                // crashTimestamp is bound with no null check; queryCrashes reads it back with
                // getLong into a long.
                statement.bindLong(5, entity.getCrashTimestamp());
            }

            @Override
            public String createQuery() {
                // For example, inserting two crashes that both carry id 0 binds 0 twice; nullif
                // turns each into NULL, so OR REPLACE sees no clash on id between them.
                return "INSERT OR REPLACE INTO `CrashEntity` (`id`,`fact`,`body`,`crashInfo`,`crashTimestamp`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        // UpdatePadEntity has nine columns: seven fields null-checked and passed to bindText, and
        // leftOnlineTime and timestamp passed to bindLong unchecked at positions 6 and 7.
        this.__insertAdapterOfUpdatePadEntity = new InsertionAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (UpdatePadEntity) entity);
            }

            public void bindEntity(DaoStatement statement, UpdatePadEntity entity) {
                if (entity.getPadId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getPadId());
                }
                if (entity.getUserPadId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getUserPadId());
                }
                if (entity.getPadCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getPadCode());
                }
                if (entity.getPadName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getPadName());
                }
                if (entity.getPadClassifyId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getPadClassifyId());
                }
                statement.bindLong(6, entity.getLeftOnlineTime());
                statement.bindLong(7, entity.getTimestamp());
                // getGroudId is written to a column spelled groudId, so queries must use that
                // spelling; queryUpdatePads looks the column up under the same name.
                if (entity.getGroudId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getGroudId());
                }
                if (entity.getRomVersion() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getRomVersion());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `UpdatePadEntity` (`padId`,`userPadId`,`padCode`,`padName`,`padClassifyId`,`leftOnlineTime`,`timestamp`,`groudId`,`romVersion`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        // UpdateGradeEntity is stored as six nullable fields passed to bindText, plus an isCheck flag
        // that can take three states.
        this.__insertAdapterOfUpdateGradeEntity = new InsertionAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (UpdateGradeEntity) entity);
            }

            public void bindEntity(DaoStatement statement, UpdateGradeEntity entity) {
                if (entity.getPadClassifyId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getPadClassifyId());
                }
                if (entity.getClassifyName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getClassifyName());
                }
                if (entity.getClassifyValue() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getClassifyValue());
                }
                if (entity.getGradeLevel() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getGradeLevel());
                }
                if (entity.getClassifyIcon() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getClassifyIcon());
                }
                if (entity.getClassifyTasteIcon() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getClassifyTasteIcon());
                }
                // isCheck returns a nullable Boolean, so it is first mapped to a nullable Integer.
                // Null stays null and takes the bindNull branch at position 7; true becomes 1 and false
                // becomes 0 through bindLong. queryUpdateGrades reverses this, so all three states
                // round-trip.
                final Integer _tmp;
                if (entity.isCheck() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.isCheck() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `UpdateGradeEntity` (`padClassifyId`,`classifyName`,`classifyValue`,`gradeLevel`,`classifyIcon`,`classifyTasteIcon`,`isCheck`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // ChoosePadEntity starts with an id that is always bound and wrapped in nullif in the SQL,
        // followed by twelve other columns, most of them null-checked.
        this.__insertAdapterOfChoosePadEntity = new InsertionAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (ChoosePadEntity) entity);
            }

            public void bindEntity(DaoStatement statement, ChoosePadEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getPadId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getPadId());
                }
                if (entity.getUserPadId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getUserPadId());
                }
                if (entity.getPadCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getPadCode());
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getUserId());
                }
                // status is null-checked but, when present, goes to bindLong rather than bindText;
                // queryChoosePads reads it back into an Integer that may be null.
                if (entity.getStatus() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getStatus());
                }
                if (entity.getPadName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getPadName());
                }
                if (entity.getPadClassifyId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getPadClassifyId());
                }
                // leftOnlineTime is bound without a check at position 9, and the read side uses
                // getLong for it with no null test.
                statement.bindLong(9, entity.getLeftOnlineTime());
                if (entity.getIdc() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getIdc());
                }
                if (entity.getPadGrade() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, entity.getPadGrade());
                }
                if (entity.getShowSnapshotType() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getShowSnapshotType());
                }
                if (entity.getChangeBootState() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.getChangeBootState());
                }
            }

            @Override
            public String createQuery() {
                // Because of nullif(?, 0), pads inserted fresh with id 0 each get a NULL id, so a
                // batch of new choices does not clash with itself on id. queryChoosePads later
                // copies the stored id back with setId.
                return "INSERT OR REPLACE INTO `ChoosePadEntity` (`id`,`padId`,`userPadId`,`padCode`,`userId`,`status`,`padName`,`padClassifyId`,`leftOnlineTime`,`idc`,`padGrade`,`showSnapshotType`,`changeBootState`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // PadDisplayModeEntity mixes binding styles: mode always through bindLong, columns as a
        // null-checked value through bindLong, and two boolean flags with different null handling.
        this.__insertAdapterOfPadDisplayModeEntity = new InsertionAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (PadDisplayModeEntity) entity);
            }

            public void bindEntity(DaoStatement statement, PadDisplayModeEntity entity) {
                statement.bindLong(1, entity.getMode());
                if (entity.getColumns() == null) {
                    statement.bindNull(2);
                } else {
                    // columns, when present, goes to bindLong rather than bindText, the same as mode above it.
                    statement.bindLong(2, entity.getColumns());
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getUserId());
                }
                // getVertical may be null, so it gets the same three-state mapping as
                // UpdateGradeEntity's isCheck: null to the bindNull branch, true to 1 and false to 0, all
                // at position 4, the isVertical column.
                final Integer _tmp;
                if (entity.getVertical() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.getVertical() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
                if (entity.getLanguageResKey() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getLanguageResKey());
                }
                if (entity.getIconRedId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getIconRedId());
                }
                // getSelect is used directly in the ternary without a null test, so the isSelect
                // column always receives 1 or 0.
                final int _tmp_1 = entity.getSelect() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                if (entity.getTag() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getTag());
                }
            }

            @Override
            public String createQuery() {
                // Column names carry an is prefix that the getters lack, getVertical to isVertical
                // and getSelect to isSelect; the only link between them is positions 4 and 7.
                return "INSERT OR REPLACE INTO `PadDisplayModeEntity` (`mode`,`columns`,`userId`,`isVertical`,`languageResKey`,`iconRedId`,`isSelect`,`tag`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        // LangEntity binds id at position 1 with no nullif, unlike CrashEntity or ClipboardEntity.
        // An id of 0 is written as 0 and, under OR REPLACE, replaces any stored row with id 0 if
        // id is the primary key.
        this.__insertAdapterOfLangEntity = new InsertionAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (LangEntity) entity);
            }

            public void bindEntity(DaoStatement statement, LangEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getLangCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getLangCode());
                }
                if (entity.getCountryCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getCountryCode());
                }
                if (entity.getLang() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getLang());
                }
                // localSet is written as 1 or 0 at position 5, with no null test.
                final int _tmp = entity.isLocalSet() ? 1 : 0;
                statement.bindLong(5, _tmp);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LangEntity` (`id`,`langCode`,`countryCode`,`lang`,`localSet`) VALUES (?,?,?,?,?)";
            }
        };
        // CommonChoosePadEntity uses the same first nine columns and binding order as
        // UpdatePadEntity, with padGrade appended as a tenth null-checked column.
        this.__insertAdapterOfCommonChoosePadEntity = new InsertionAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (CommonChoosePadEntity) entity);
            }

            public void bindEntity(DaoStatement statement, CommonChoosePadEntity entity) {
                if (entity.getPadId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getPadId());
                }
                if (entity.getUserPadId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getUserPadId());
                }
                if (entity.getPadCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getPadCode());
                }
                if (entity.getPadName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getPadName());
                }
                if (entity.getPadClassifyId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getPadClassifyId());
                }
                statement.bindLong(6, entity.getLeftOnlineTime());
                statement.bindLong(7, entity.getTimestamp());
                if (entity.getGroudId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getGroudId());
                }
                if (entity.getRomVersion() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getRomVersion());
                }
                if (entity.getPadGrade() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getPadGrade());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CommonChoosePadEntity` (`padId`,`userPadId`,`padCode`,`padName`,`padClassifyId`,`leftOnlineTime`,`timestamp`,`groudId`,`romVersion`,`padGrade`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // ApiCancheEntity is keyed by an id that goes through bindText and may be null. value and
        // paramsJson are also null-checked, and timestamp is always bound through bindLong at position 4.
        this.__insertAdapterOfApiCancheEntity = new InsertionAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (ApiCancheEntity) entity);
            }

            public void bindEntity(DaoStatement statement, ApiCancheEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getId());
                }
                if (entity.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getValue());
                }
                if (entity.getParamsJson() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getParamsJson());
                }
                statement.bindLong(4, entity.getTimestamp());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ApiCancheEntity` (`id`,`value`,`paramsJson`,`timestamp`) VALUES (?,?,?,?)";
            }
        };
        // ClipboardEntity has only three columns: an id that is always bound and passed through
        // nullif, the null-checked clipboardStr, and createTime with no null check.
        this.__insertAdapterOfClipboardEntity = new InsertionAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (ClipboardEntity) entity);
            }

            public void bindEntity(DaoStatement statement, ClipboardEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getClipboardStr() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getClipboardStr());
                }
                statement.bindLong(3, entity.getCreateTime());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ClipboardEntity` (`id`,`clipboardStr`,`createTime`) VALUES (nullif(?, 0),?,?)";
            }
        };
        // GameSearchEntity follows the ClipboardEntity pattern: id always bound and wrapped in
        // nullif, a null-checked gameName, and an unconditional timestamp.
        this.__insertAdapterOfGameSearchEntity = new InsertionAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (GameSearchEntity) entity);
            }

            public void bindEntity(DaoStatement statement, GameSearchEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getGameName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getGameName());
                }
                statement.bindLong(3, entity.getTimestamp());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `GameSearchEntity` (`id`,`gameName`,`timestamp`) VALUES (nullif(?, 0),?,?)";
            }
        };
        // Only padId is bound, so two PadEntity objects with the same padId delete the same row
        // whatever their other 84 fields hold.
        this.__deleteAdapterOfPadEntity = new EntityDeleteAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (PadEntity) entity);
            }

            public void bindEntity(DaoStatement statement, PadEntity entity) {
                if (entity.getPadId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getPadId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `PadEntity` WHERE `padId` = ?";
            }
        };
        // Matches uploadfile rows by id using the same null check and a call as the insert
        // adapter, so an id is bound identically on both paths.
        this.__deleteAdapterOfUploadFile = new EntityDeleteAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (UploadFile) entity);
            }

            public void bindEntity(DaoStatement statement, UploadFile entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `uploadfile` WHERE `id` = ?";
            }
        };
        // id is bound directly with no nullif, so the entity must carry the id the row actually
        // has. An entity still holding the 0 it was inserted with will not match a row whose id
        // was turned from 0 into NULL on insert.
        this.__deleteAdapterOfUploadQueueEntity = new EntityDeleteAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (UploadQueueEntity) entity);
            }

            public void bindEntity(DaoStatement statement, UploadQueueEntity entity) {
                statement.bindLong(1, entity.id);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `UploadQueueEntity` WHERE `id` = ?";
            }
        };
        // Removes a users row by userid only, the column that getUserId fills at position 1 on
        // insert.
        this.__deleteAdapterOfUsers = new EntityDeleteAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (Users) entity);
            }

            public void bindEntity(DaoStatement statement, Users entity) {
                if (entity.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getUserId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `users` WHERE `userid` = ?";
            }
        };
        // AdsEntity rows are matched on activityCode, which is position 1 of the insert.
        this.__deleteAdapterOfAdsEntity = new EntityDeleteAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (AdsEntity) entity);
            }

            public void bindEntity(DaoStatement statement, AdsEntity entity) {
                if (entity.getActivityCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getActivityCode());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `AdsEntity` WHERE `activityCode` = ?";
            }
        };
        // The crash delete binds the id straight through bindLong, so the entity should carry the id read
        // from the table, as queryCrashes supplies, rather than the 0 used for fresh inserts.
        this.__deleteAdapterOfCrashEntity = new EntityDeleteAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (CrashEntity) entity);
            }

            public void bindEntity(DaoStatement statement, CrashEntity entity) {
                statement.bindLong(1, entity.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `CrashEntity` WHERE `id` = ?";
            }
        };
        // The same id rule as the crash delete applies here. observeClipboards sets each item's
        // stored id with setId, which is what lets a later delete by id find the row.
        this.__deleteAdapterOfClipboardEntity = new EntityDeleteAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (ClipboardEntity) entity);
            }

            public void bindEntity(DaoStatement statement, ClipboardEntity entity) {
                statement.bindLong(1, entity.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `ClipboardEntity` WHERE `id` = ?";
            }
        };
        // GameSearch rows are deleted by id. queryGameSearches and queryGameSearchByName both pass
        // the stored id into the constructor, so entities from those queries can be passed here.
        this.__deleteAdapterOfGameSearchEntity = new EntityDeleteAdapter() {
            @Override
            public void bind(DaoStatement statement, Object entity) {
                bindEntity(statement, (GameSearchEntity) entity);
            }

            public void bindEntity(DaoStatement statement, GameSearchEntity entity) {
                statement.bindLong(1, entity.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `GameSearchEntity` WHERE `id` = ?";
            }
        };
    }

    /**
     * Returns an empty list: this DAO declares no type converters, and every column is handled by
     * the explicit binding and reading code in this class.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Every Completable write here follows this shape. The adapter call runs inside the lambda
     * given to RxRoom.createCompletable with flags false and true, and the lambda returns Unit.INSTANCE because it
     * produces no data.
     */
    @Override
    public Completable insertCrash(final CrashEntity action) {
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                // insert is the single-entity form on the adapter; the list methods further down call insertAll
                // on the same adapters instead.
                __insertAdapterOfCrashEntity.insert(_connection, action);
                return Unit.INSTANCE;
            });
    }

    /**
     * Removes one crash by id through the delete adapter, using the same RxRoom.createCompletable call and flags as the
     * inserts.
     */
    @Override
    public Completable deleteCrash(final CrashEntity action) {
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                __deleteAdapterOfCrashEntity.delete(_connection, action);
                return Unit.INSTANCE;
            });
    }

    /**
     * Reads every crash row. There is no ORDER BY, so the list follows whatever order SQLite
     * returns.
     */
    @Override
    public Single queryCrashes() {
        final String _sql = "SELECT * FROM CrashEntity";
        // Reads use RxRoom.createSingle with flags true and false, the reverse of the write pair, and the method's
        // Single comes from that call.
        return RxRoom.createSingle(__db, true, false, (_connection) -> {
                final DaoStatement _stmt = _connection.prepare(_sql);
                try {
                    // Column positions are found by name through SupportDbStatement.getColumnIndexOrThrow once, before the loop, and
                    // every row is then read with those integers. Because the query is SELECT *,
                    // looking positions up by name keeps this code independent of the table's
                    // column order.
                    final int _columnIndexOfId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "id");
                    final int _columnIndexOfFact = SupportDbStatement.getColumnIndexOrThrow(_stmt, "fact");
                    final int _columnIndexOfBody = SupportDbStatement.getColumnIndexOrThrow(_stmt, "body");
                    final int _columnIndexOfCrashInfo = SupportDbStatement.getColumnIndexOrThrow(_stmt, "crashInfo");
                    final int _columnIndexOfCrashTimestamp = SupportDbStatement.getColumnIndexOrThrow(_stmt, "crashTimestamp");
                    final List<CrashEntity> _result = new ArrayList<CrashEntity>();
                    // One CrashEntity is built per pass while step returns true; an empty table skips
                    // the loop and returns an empty list, never null.
                    while (_stmt.step()) {
                        final CrashEntity _item;
                        final int _tmpId;
                        // The id is read as a long and narrowed to int, so a stored value above
                        // Integer.MAX_VALUE wraps: 2147483648 becomes -2147483648.
                        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                        final String _tmpFact;
                        // A column is read with getText only after isNull returns false, so a NULL fact
                        // becomes a null field.
                        if (_stmt.isNull(_columnIndexOfFact)) {
                            _tmpFact = null;
                        } else {
                            _tmpFact = _stmt.getText(_columnIndexOfFact);
                        }
                        final String _tmpBody;
                        if (_stmt.isNull(_columnIndexOfBody)) {
                            _tmpBody = null;
                        } else {
                            _tmpBody = _stmt.getText(_columnIndexOfBody);
                        }
                        final String _tmpCrashInfo;
                        if (_stmt.isNull(_columnIndexOfCrashInfo)) {
                            _tmpCrashInfo = null;
                        } else {
                            _tmpCrashInfo = _stmt.getText(_columnIndexOfCrashInfo);
                        }
                        final long _tmpCrashTimestamp;
                        _tmpCrashTimestamp = _stmt.getLong(_columnIndexOfCrashTimestamp);
                        // The id is passed to the constructor here, unlike ClipboardEntity and
                        // ChoosePadEntity, where it is applied afterwards with setId.
                        _item = new CrashEntity(_tmpId,_tmpFact,_tmpBody,_tmpCrashInfo,_tmpCrashTimestamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // close is in finally so the statement is closed whether the loop finishes or
                    // a read throws partway through.
                    _stmt.close();
                }
            });
    }

    /**
     * Inserts one search entry. With id 0, the nullif in the SQL means repeated searches do not
     * clash with one another on id.
     */
    @Override
    public Completable insertGameSearch(final GameSearchEntity action) {
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                __insertAdapterOfGameSearchEntity.insert(_connection, action);
                return Unit.INSTANCE;
            });
    }

    @Override
    public Single queryGameSearches() {
        // ORDER BY timestamp DESC puts the newest first: rows with timestamps 300, 100 and 200
        // come back as 300, 200, 100.
        final String _sql = "SELECT * FROM GameSearchEntity ORDER BY timestamp DESC";
        return RxRoom.createSingle(__db, true, false, (_connection) -> {
                final DaoStatement _stmt = _connection.prepare(_sql);
                try {
                    final int _columnIndexOfId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "id");
                    final int _columnIndexOfGameName = SupportDbStatement.getColumnIndexOrThrow(_stmt, "gameName");
                    final int _columnIndexOfTimestamp = SupportDbStatement.getColumnIndexOrThrow(_stmt, "timestamp");
                    final List<GameSearchEntity> _result = new ArrayList<GameSearchEntity>();
                    while (_stmt.step()) {
                        final GameSearchEntity _item;
                        final int _tmpId;
                        // The id is narrowed from long to int, the same as for crashes, before
                        // being passed to the constructor.
                        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                        final String _tmpGameName;
                        if (_stmt.isNull(_columnIndexOfGameName)) {
                            _tmpGameName = null;
                        } else {
                            _tmpGameName = _stmt.getText(_columnIndexOfGameName);
                        }
                        final long _tmpTimestamp;
                        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                        _item = new GameSearchEntity(_tmpId,_tmpGameName,_tmpTimestamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            });
    }

    /**
     * Looks up one entry by exact gameName. Because of LIMIT 1, when several rows share the name
     * only the first one SQLite returns is used.
     */
    @Override
    public Single queryGameSearchByName(final String gameName) {
        final String _sql = "SELECT * FROM GameSearchEntity WHERE gameName = ? LIMIT 1";
        return RxRoom.createSingle(__db, true, false, (_connection) -> {
                final DaoStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    // The argument is bound at position 1, the only placeholder, before the column
                    // lookups and before any row is read.
                    if (gameName == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindText(_argIndex, gameName);
                    }
                    final int _columnIndexOfId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "id");
                    final int _columnIndexOfGameName = SupportDbStatement.getColumnIndexOrThrow(_stmt, "gameName");
                    final int _columnIndexOfTimestamp = SupportDbStatement.getColumnIndexOrThrow(_stmt, "timestamp");
                    final GameSearchEntity _result;
                    // A single if replaces the loop, since LIMIT 1 allows at most one row.
                    if (_stmt.step()) {
                        final int _tmpId;
                        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                        final String _tmpGameName;
                        if (_stmt.isNull(_columnIndexOfGameName)) {
                            _tmpGameName = null;
                        } else {
                            _tmpGameName = _stmt.getText(_columnIndexOfGameName);
                        }
                        final long _tmpTimestamp;
                        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                        _result = new GameSearchEntity(_tmpId,_tmpGameName,_tmpTimestamp);
                    } else {
                        // No match leaves _result as null, and that null is what the lambda
                        // returns.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            });
    }

    /**
     * Deletes by the entity's id only; gameName is not consulted.
     */
    @Override
    public Completable deleteGameSearch(final GameSearchEntity action) {
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                __deleteAdapterOfGameSearchEntity.delete(_connection, action);
                return Unit.INSTANCE;
            });
    }

    /**
     * Empties the whole table with a DELETE that has no WHERE clause.
     */
    @Override
    public Completable clearGameSearch() {
        final String _sql = "DELETE FROM GameSearchEntity";
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                final DaoStatement _stmt = _connection.prepare(_sql);
                try {
                    // step is called once and its result is ignored, since a DELETE yields no rows to
                    // walk.
                    _stmt.step();
                    return Unit.INSTANCE;
                } finally {
                    _stmt.close();
                }
            });
    }

    /**
     * Unlike the Single reads, this goes through RxRoom.createFlowable, which takes one flag instead of two plus an
     * array naming ClipboardEntity, the only table this SELECT reads.
     */
    @Override
    public Flowable observeClipboards() {
        // createTime DESC lists the most recent clipboard entries first; entries created at 50 and
        // 80 come back as 80, then 50.
        final String _sql = "SELECT * FROM ClipboardEntity ORDER BY createTime DESC";
        return RxRoom.createFlowable(
            __db, false, new String[] {"ClipboardEntity"}, (_connection) -> {
                final DaoStatement _stmt = _connection.prepare(_sql);
                try {
                    final int _columnIndexOfId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "id");
                    final int _columnIndexOfClipboardStr = SupportDbStatement.getColumnIndexOrThrow(_stmt, "clipboardStr");
                    final int _columnIndexOfCreateTime = SupportDbStatement.getColumnIndexOrThrow(_stmt, "createTime");
                    final List<ClipboardEntity> _result = new ArrayList<ClipboardEntity>();
                    while (_stmt.step()) {
                        final ClipboardEntity _item;
                        final String _tmpClipboardStr;
                        if (_stmt.isNull(_columnIndexOfClipboardStr)) {
                            _tmpClipboardStr = null;
                        } else {
                            _tmpClipboardStr = _stmt.getText(_columnIndexOfClipboardStr);
                        }
                        final long _tmpCreateTime;
                        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                        // The entity is built from clipboardStr and createTime alone, and the id
                        // from the same row is applied with setId. The returned objects therefore
                        // carry their stored ids and can be passed to deleteClipboard code that
                        // matches on id.
                        _item = new ClipboardEntity(_tmpClipboardStr,_tmpCreateTime);
                        _item.setId(_stmt.getLong(_columnIndexOfId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            });
    }

    @Override
    public Completable insertClipboard(final ClipboardEntity action) {
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                __insertAdapterOfClipboardEntity.insert(_connection, action);
                return Unit.INSTANCE;
            });
    }

    /**
     * Batch insert: the whole list goes to the adapter's insertAll inside one lambda, so every element is
     * written within a single RxRoom.createCompletable call rather than one call per entry.
     */
    @Override
    public Completable insertClipboards(final List list) {
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                __insertAdapterOfClipboardEntity.insertAll(_connection, list);
                return Unit.INSTANCE;
            });
    }

    /**
     * Removes every clipboard row, using the same single-statement pattern as clearGameSearch.
     */
    @Override
    public Completable clearClipboards() {
        final String _sql = "DELETE FROM ClipboardEntity";
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                final DaoStatement _stmt = _connection.prepare(_sql);
                try {
                    _stmt.step();
                    return Unit.INSTANCE;
                } finally {
                    _stmt.close();
                }
            });
    }

    /**
     * Inserts a user under OR REPLACE, so a Users object that clashes with a stored one replaces
     * all thirteen columns, including any left null.
     */
    @Override
    public Completable insertUser(final Users action) {
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                __insertAdapterOfUsers.insert(_connection, action);
                return Unit.INSTANCE;
            });
    }

    /**
     * Stores a cached API entry keyed by its id. If id is the primary key, re-inserting the same
     * id replaces the old value, paramsJson and timestamp together.
     */
    @Override
    public Completable insertApiCanche(final ApiCancheEntity action) {
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                __insertAdapterOfApiCancheEntity.insert(_connection, action);
                return Unit.INSTANCE;
            });
    }

    /**
     * Returns every cached entry without ordering, each with an id that may be null.
     */
    @Override
    public Single queryApiCanches() {
        final String _sql = "SELECT * FROM ApiCancheEntity";
        return RxRoom.createSingle(__db, true, false, (_connection) -> {
                final DaoStatement _stmt = _connection.prepare(_sql);
                try {
                    final int _columnIndexOfId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "id");
                    final int _columnIndexOfValue = SupportDbStatement.getColumnIndexOrThrow(_stmt, "value");
                    final int _columnIndexOfParamsJson = SupportDbStatement.getColumnIndexOrThrow(_stmt, "paramsJson");
                    final int _columnIndexOfTimestamp = SupportDbStatement.getColumnIndexOrThrow(_stmt, "timestamp");
                    final List<ApiCancheEntity> _result = new ArrayList<ApiCancheEntity>();
                    while (_stmt.step()) {
                        final ApiCancheEntity _item;
                        final String _tmpId;
                        // The id here is read with getText after the isNull test, unlike the numeric ids
                        // of the other tables, which are read with getLong.
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _stmt.getText(_columnIndexOfId);
                        }
                        final String _tmpValue;
                        if (_stmt.isNull(_columnIndexOfValue)) {
                            _tmpValue = null;
                        } else {
                            _tmpValue = _stmt.getText(_columnIndexOfValue);
                        }
                        final String _tmpParamsJson;
                        if (_stmt.isNull(_columnIndexOfParamsJson)) {
                            _tmpParamsJson = null;
                        } else {
                            _tmpParamsJson = _stmt.getText(_columnIndexOfParamsJson);
                        }
                        final long _tmpTimestamp;
                        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                        _item = new ApiCancheEntity(_tmpId,_tmpValue,_tmpParamsJson,_tmpTimestamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            });
    }

    /**
     * The result of RoomExecutor.execute is cast and returned directly, not wrapped in a Single,
     * so the caller receives the entity as this method's return value, or null when no id matches.
     */
    @Override
    public ApiCancheEntity queryApiCanche(final String id) {
        final String _sql = "SELECT * FROM ApiCancheEntity WHERE id = ?";
        return (ApiCancheEntity) RoomExecutor.execute(__db, true, false, (_connection) -> {
            final DaoStatement _stmt = _connection.prepare(_sql);
            try {
                // With one placeholder, _argIndex is 1 and never changes in this method.
                int _argIndex = 1;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, id);
                }
                final int _columnIndexOfId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfValue = SupportDbStatement.getColumnIndexOrThrow(_stmt, "value");
                final int _columnIndexOfParamsJson = SupportDbStatement.getColumnIndexOrThrow(_stmt, "paramsJson");
                final int _columnIndexOfTimestamp = SupportDbStatement.getColumnIndexOrThrow(_stmt, "timestamp");
                final ApiCancheEntity _result;
                if (_stmt.step()) {
                    final String _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getText(_columnIndexOfId);
                    }
                    final String _tmpValue;
                    if (_stmt.isNull(_columnIndexOfValue)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _stmt.getText(_columnIndexOfValue);
                    }
                    final String _tmpParamsJson;
                    if (_stmt.isNull(_columnIndexOfParamsJson)) {
                        _tmpParamsJson = null;
                    } else {
                        _tmpParamsJson = _stmt.getText(_columnIndexOfParamsJson);
                    }
                    final long _tmpTimestamp;
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                    _result = new ApiCancheEntity(_tmpId,_tmpValue,_tmpParamsJson,_tmpTimestamp);
                } else {
                    // No row leaves _result null, and the cast on the way out passes that null
                    // through.
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Matches ids with LIKE. idLike is bound as given, so the caller supplies any % or _
     * wildcards, for example abc% for every id starting with abc. Without wildcards, LIKE acts as
     * an equality test that ignores ASCII case.
     */
    @Override
    public List queryApiCanchesLike(final String idLike) {
        final String _sql = "SELECT * FROM ApiCancheEntity WHERE id LIKE ?";
        return (List) RoomExecutor.execute(__db, true, false, (_connection) -> {
            final DaoStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (idLike == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, idLike);
                }
                final int _columnIndexOfId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfValue = SupportDbStatement.getColumnIndexOrThrow(_stmt, "value");
                final int _columnIndexOfParamsJson = SupportDbStatement.getColumnIndexOrThrow(_stmt, "paramsJson");
                final int _columnIndexOfTimestamp = SupportDbStatement.getColumnIndexOrThrow(_stmt, "timestamp");
                final List<ApiCancheEntity> _result = new ArrayList<ApiCancheEntity>();
                while (_stmt.step()) {
                    final ApiCancheEntity _item;
                    final String _tmpId;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _stmt.getText(_columnIndexOfId);
                    }
                    final String _tmpValue;
                    if (_stmt.isNull(_columnIndexOfValue)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _stmt.getText(_columnIndexOfValue);
                    }
                    final String _tmpParamsJson;
                    if (_stmt.isNull(_columnIndexOfParamsJson)) {
                        _tmpParamsJson = null;
                    } else {
                        _tmpParamsJson = _stmt.getText(_columnIndexOfParamsJson);
                    }
                    final long _tmpTimestamp;
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                    _item = new ApiCancheEntity(_tmpId,_tmpValue,_tmpParamsJson,_tmpTimestamp);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Deletes several cached entries by id in one statement. The SQL text is built outside the
     * lambda, so its placeholder count is fixed from the list size at the moment this method is
     * called.
     */
    @Override
    public Completable deleteApiCanches(final List list) {
        // The statement text is assembled in three steps: the fixed prefix, the text StringUtil.appendPlaceholders appends
        // for the given count, then the closing parenthesis.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM ApiCancheEntity WHERE id IN (");
        // One placeholder per id; a null list still gets a single placeholder bound to NULL.
        StringUtil.appendPlaceholders(_stringBuilder, list == null ? 1 : list.size());
        final String _sql = _stringBuilder.append(")").toString();
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                // The list must keep the same length between this call and the lambda, because the
                // loop binds one argument per element into a statement whose text was fixed
                // earlier.
                final DaoStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    if (list == null) {
                        _stmt.bindNull(1);
                    } else {
                        // Elements are cast to String while iterating, so a non-String element
                        // throws ClassCastException there. A null element takes the bindNull branch at
                        // its own position, and duplicate ids each take a position of their own.
                        for (String _item : (List<String>) list) {
                            if (_item == null) {
                                _stmt.bindNull(_argIndex);
                            } else {
                                _stmt.bindText(_argIndex, _item);
                            }
                            // _argIndex starts at 1 and rises once per element, so the third
                            // element binds at position 3.
                            _argIndex++;
                        }
                    }
                    // step is called once; the single DELETE removes every matching id at once rather
                    // than one per element.
                    _stmt.step();
                    return Unit.INSTANCE;
                } finally {
                    _stmt.close();
                }
            });
    }

    /**
     * Deletes one cached entry by id, with the same null check on the argument as queryApiCanche.
     */
    @Override
    public Completable deleteApiCanche(final String id) {
        final String _sql = "DELETE FROM ApiCancheEntity WHERE id = ?";
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                final DaoStatement _stmt = _connection.prepare(_sql);
                try {
                    if (id == null) {
                        _stmt.bindNull(1);
                    } else {
                        _stmt.bindText(1, id);
                    }
                    _stmt.step();
                    return Unit.INSTANCE;
                } finally {
                    _stmt.close();
                }
            });
    }

    /**
     * Batch insert of chosen pads. Each element with id 0 gets a NULL id through nullif, so new
     * choices do not clash with each other on id.
     */
    @Override
    public Completable insertChoosePads(final List list) {
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                __insertAdapterOfChoosePadEntity.insertAll(_connection, list);
                return Unit.INSTANCE;
            });
    }

    /**
     * Removes every chosen-pad row with one DELETE.
     */
    @Override
    public Completable clearChoosePads() {
        final String _sql = "DELETE FROM ChoosePadEntity";
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                final DaoStatement _stmt = _connection.prepare(_sql);
                try {
                    _stmt.step();
                    return Unit.INSTANCE;
                } finally {
                    _stmt.close();
                }
            });
    }

    /**
     * Rebuilds each ChoosePadEntity from thirteen columns: twelve go to the constructor and id is
     * set afterwards with setId.
     */
    @Override
    public Single queryChoosePads() {
        final String _sql = "SELECT * FROM ChoosePadEntity";
        return RxRoom.createSingle(__db, true, false, (_connection) -> {
                final DaoStatement _stmt = _connection.prepare(_sql);
                try {
                    final int _columnIndexOfId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "id");
                    final int _columnIndexOfPadId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "padId");
                    final int _columnIndexOfUserPadId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "userPadId");
                    final int _columnIndexOfPadCode = SupportDbStatement.getColumnIndexOrThrow(_stmt, "padCode");
                    final int _columnIndexOfUserId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "userId");
                    final int _columnIndexOfStatus = SupportDbStatement.getColumnIndexOrThrow(_stmt, "status");
                    final int _columnIndexOfPadName = SupportDbStatement.getColumnIndexOrThrow(_stmt, "padName");
                    final int _columnIndexOfPadClassifyId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "padClassifyId");
                    final int _columnIndexOfLeftOnlineTime = SupportDbStatement.getColumnIndexOrThrow(_stmt, "leftOnlineTime");
                    final int _columnIndexOfIdc = SupportDbStatement.getColumnIndexOrThrow(_stmt, "idc");
                    final int _columnIndexOfPadGrade = SupportDbStatement.getColumnIndexOrThrow(_stmt, "padGrade");
                    final int _columnIndexOfShowSnapshotType = SupportDbStatement.getColumnIndexOrThrow(_stmt, "showSnapshotType");
                    final int _columnIndexOfChangeBootState = SupportDbStatement.getColumnIndexOrThrow(_stmt, "changeBootState");
                    final List<ChoosePadEntity> _result = new ArrayList<ChoosePadEntity>();
                    while (_stmt.step()) {
                        final ChoosePadEntity _item;
                        final String _tmpPadId;
                        if (_stmt.isNull(_columnIndexOfPadId)) {
                            _tmpPadId = null;
                        } else {
                            _tmpPadId = _stmt.getText(_columnIndexOfPadId);
                        }
                        final String _tmpUserPadId;
                        if (_stmt.isNull(_columnIndexOfUserPadId)) {
                            _tmpUserPadId = null;
                        } else {
                            _tmpUserPadId = _stmt.getText(_columnIndexOfUserPadId);
                        }
                        final String _tmpPadCode;
                        if (_stmt.isNull(_columnIndexOfPadCode)) {
                            _tmpPadCode = null;
                        } else {
                            _tmpPadCode = _stmt.getText(_columnIndexOfPadCode);
                        }
                        final String _tmpUserId;
                        if (_stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
                        }
                        // status is the only nullable numeric column read here. NULL stays null;
                        // otherwise the long is narrowed to int, mirroring the a branch used on
                        // insert.
                        final Integer _tmpStatus;
                        if (_stmt.isNull(_columnIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
                        }
                        final String _tmpPadName;
                        if (_stmt.isNull(_columnIndexOfPadName)) {
                            _tmpPadName = null;
                        } else {
                            _tmpPadName = _stmt.getText(_columnIndexOfPadName);
                        }
                        final String _tmpPadClassifyId;
                        if (_stmt.isNull(_columnIndexOfPadClassifyId)) {
                            _tmpPadClassifyId = null;
                        } else {
                            _tmpPadClassifyId = _stmt.getText(_columnIndexOfPadClassifyId);
                        }
                        final long _tmpLeftOnlineTime;
                        _tmpLeftOnlineTime = _stmt.getLong(_columnIndexOfLeftOnlineTime);
                        final String _tmpIdc;
                        if (_stmt.isNull(_columnIndexOfIdc)) {
                            _tmpIdc = null;
                        } else {
                            _tmpIdc = _stmt.getText(_columnIndexOfIdc);
                        }
                        final String _tmpPadGrade;
                        if (_stmt.isNull(_columnIndexOfPadGrade)) {
                            _tmpPadGrade = null;
                        } else {
                            _tmpPadGrade = _stmt.getText(_columnIndexOfPadGrade);
                        }
                        final String _tmpShowSnapshotType;
                        if (_stmt.isNull(_columnIndexOfShowSnapshotType)) {
                            _tmpShowSnapshotType = null;
                        } else {
                            _tmpShowSnapshotType = _stmt.getText(_columnIndexOfShowSnapshotType);
                        }
                        final String _tmpChangeBootState;
                        if (_stmt.isNull(_columnIndexOfChangeBootState)) {
                            _tmpChangeBootState = null;
                        } else {
                            _tmpChangeBootState = _stmt.getText(_columnIndexOfChangeBootState);
                        }
                        _item = new ChoosePadEntity(_tmpPadId,_tmpUserPadId,_tmpPadCode,_tmpUserId,_tmpStatus,_tmpPadName,_tmpPadClassifyId,_tmpLeftOnlineTime,_tmpIdc,_tmpPadGrade,_tmpShowSnapshotType,_tmpChangeBootState);
                        // The constructor takes no id, so setId is how the stored value reaches
                        // the object; queryChoosePads is the source of ids for these entities.
                        _item.setId(_stmt.getLong(_columnIndexOfId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            });
    }

    /**
     * Batch insert into CommonChoosePadEntity through its adapter; this class has no read method
     * for that table.
     */
    @Override
    public Completable insertCommonChoosePads(final List list) {
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                __insertAdapterOfCommonChoosePadEntity.insertAll(_connection, list);
                return Unit.INSTANCE;
            });
    }

    /**
     * Removes every row of CommonChoosePadEntity.
     */
    @Override
    public Completable clearCommonChoosePads() {
        final String _sql = "DELETE FROM CommonChoosePadEntity";
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                final DaoStatement _stmt = _connection.prepare(_sql);
                try {
                    _stmt.step();
                    return Unit.INSTANCE;
                } finally {
                    _stmt.close();
                }
            });
    }

    /**
     * Reads all grade rows. isCheck is decoded through a nullable Integer so that NULL, 0 and
     * nonzero map back to null, false and true.
     */
    @Override
    public Single queryUpdateGrades() {
        final String _sql = "SELECT * FROM UpdateGradeEntity";
        return RxRoom.createSingle(__db, true, false, (_connection) -> {
                final DaoStatement _stmt = _connection.prepare(_sql);
                try {
                    final int _columnIndexOfPadClassifyId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "padClassifyId");
                    final int _columnIndexOfClassifyName = SupportDbStatement.getColumnIndexOrThrow(_stmt, "classifyName");
                    final int _columnIndexOfClassifyValue = SupportDbStatement.getColumnIndexOrThrow(_stmt, "classifyValue");
                    final int _columnIndexOfGradeLevel = SupportDbStatement.getColumnIndexOrThrow(_stmt, "gradeLevel");
                    final int _columnIndexOfClassifyIcon = SupportDbStatement.getColumnIndexOrThrow(_stmt, "classifyIcon");
                    final int _columnIndexOfClassifyTasteIcon = SupportDbStatement.getColumnIndexOrThrow(_stmt, "classifyTasteIcon");
                    final int _columnIndexOfIsCheck = SupportDbStatement.getColumnIndexOrThrow(_stmt, "isCheck");
                    final List<UpdateGradeEntity> _result = new ArrayList<UpdateGradeEntity>();
                    while (_stmt.step()) {
                        final UpdateGradeEntity _item;
                        final String _tmpPadClassifyId;
                        if (_stmt.isNull(_columnIndexOfPadClassifyId)) {
                            _tmpPadClassifyId = null;
                        } else {
                            _tmpPadClassifyId = _stmt.getText(_columnIndexOfPadClassifyId);
                        }
                        final String _tmpClassifyName;
                        if (_stmt.isNull(_columnIndexOfClassifyName)) {
                            _tmpClassifyName = null;
                        } else {
                            _tmpClassifyName = _stmt.getText(_columnIndexOfClassifyName);
                        }
                        final String _tmpClassifyValue;
                        if (_stmt.isNull(_columnIndexOfClassifyValue)) {
                            _tmpClassifyValue = null;
                        } else {
                            _tmpClassifyValue = _stmt.getText(_columnIndexOfClassifyValue);
                        }
                        final String _tmpGradeLevel;
                        if (_stmt.isNull(_columnIndexOfGradeLevel)) {
                            _tmpGradeLevel = null;
                        } else {
                            _tmpGradeLevel = _stmt.getText(_columnIndexOfGradeLevel);
                        }
                        final String _tmpClassifyIcon;
                        if (_stmt.isNull(_columnIndexOfClassifyIcon)) {
                            _tmpClassifyIcon = null;
                        } else {
                            _tmpClassifyIcon = _stmt.getText(_columnIndexOfClassifyIcon);
                        }
                        final String _tmpClassifyTasteIcon;
                        if (_stmt.isNull(_columnIndexOfClassifyTasteIcon)) {
                            _tmpClassifyTasteIcon = null;
                        } else {
                            _tmpClassifyTasteIcon = _stmt.getText(_columnIndexOfClassifyTasteIcon);
                        }
                        // The two-step decode mirrors the insert: the column becomes an Integer or
                        // null, then that Integer becomes a Boolean or null.
                        final Boolean _tmpIsCheck;
                        final Integer _tmp;
                        if (_stmt.isNull(_columnIndexOfIsCheck)) {
                            _tmp = null;
                        } else {
                            _tmp = (int) (_stmt.getLong(_columnIndexOfIsCheck));
                        }
                        if (_tmp == null) {
                            _tmpIsCheck = null;
                        } else {
                            // Any nonzero value counts as true, so a stored 2 also reads as true.
                            _tmpIsCheck = _tmp != 0;
                        }
                        _item = new UpdateGradeEntity(_tmpPadClassifyId,_tmpClassifyName,_tmpClassifyValue,_tmpGradeLevel,_tmpClassifyIcon,_tmpClassifyTasteIcon,_tmpIsCheck);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            });
    }

    /**
     * Batch insert of grades; a null isCheck is kept as a separate third state on the way in.
     */
    @Override
    public Completable insertUpdateGrades(final List list) {
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                __insertAdapterOfUpdateGradeEntity.insertAll(_connection, list);
                return Unit.INSTANCE;
            });
    }

    /**
     * Removes every UpdateGradeEntity row.
     */
    @Override
    public Completable clearUpdateGrades() {
        final String _sql = "DELETE FROM UpdateGradeEntity";
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                final DaoStatement _stmt = _connection.prepare(_sql);
                try {
                    _stmt.step();
                    return Unit.INSTANCE;
                } finally {
                    _stmt.close();
                }
            });
    }

    /**
     * Reads all UpdatePadEntity rows in storage order. leftOnlineTime and timestamp are read with
     * getLong and no null test, matching their unconditional binding.
     */
    @Override
    public Single queryUpdatePads() {
        final String _sql = "SELECT * FROM UpdatePadEntity";
        return RxRoom.createSingle(__db, true, false, (_connection) -> {
                final DaoStatement _stmt = _connection.prepare(_sql);
                try {
                    final int _columnIndexOfPadId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "padId");
                    final int _columnIndexOfUserPadId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "userPadId");
                    final int _columnIndexOfPadCode = SupportDbStatement.getColumnIndexOrThrow(_stmt, "padCode");
                    final int _columnIndexOfPadName = SupportDbStatement.getColumnIndexOrThrow(_stmt, "padName");
                    final int _columnIndexOfPadClassifyId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "padClassifyId");
                    final int _columnIndexOfLeftOnlineTime = SupportDbStatement.getColumnIndexOrThrow(_stmt, "leftOnlineTime");
                    final int _columnIndexOfTimestamp = SupportDbStatement.getColumnIndexOrThrow(_stmt, "timestamp");
                    final int _columnIndexOfGroudId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "groudId");
                    final int _columnIndexOfRomVersion = SupportDbStatement.getColumnIndexOrThrow(_stmt, "romVersion");
                    final List<UpdatePadEntity> _result = new ArrayList<UpdatePadEntity>();
                    while (_stmt.step()) {
                        final UpdatePadEntity _item;
                        final String _tmpPadId;
                        if (_stmt.isNull(_columnIndexOfPadId)) {
                            _tmpPadId = null;
                        } else {
                            _tmpPadId = _stmt.getText(_columnIndexOfPadId);
                        }
                        final String _tmpUserPadId;
                        if (_stmt.isNull(_columnIndexOfUserPadId)) {
                            _tmpUserPadId = null;
                        } else {
                            _tmpUserPadId = _stmt.getText(_columnIndexOfUserPadId);
                        }
                        final String _tmpPadCode;
                        if (_stmt.isNull(_columnIndexOfPadCode)) {
                            _tmpPadCode = null;
                        } else {
                            _tmpPadCode = _stmt.getText(_columnIndexOfPadCode);
                        }
                        final String _tmpPadName;
                        if (_stmt.isNull(_columnIndexOfPadName)) {
                            _tmpPadName = null;
                        } else {
                            _tmpPadName = _stmt.getText(_columnIndexOfPadName);
                        }
                        final String _tmpPadClassifyId;
                        if (_stmt.isNull(_columnIndexOfPadClassifyId)) {
                            _tmpPadClassifyId = null;
                        } else {
                            _tmpPadClassifyId = _stmt.getText(_columnIndexOfPadClassifyId);
                        }
                        final long _tmpLeftOnlineTime;
                        _tmpLeftOnlineTime = _stmt.getLong(_columnIndexOfLeftOnlineTime);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                        final String _tmpGroudId;
                        if (_stmt.isNull(_columnIndexOfGroudId)) {
                            _tmpGroudId = null;
                        } else {
                            _tmpGroudId = _stmt.getText(_columnIndexOfGroudId);
                        }
                        final String _tmpRomVersion;
                        if (_stmt.isNull(_columnIndexOfRomVersion)) {
                            _tmpRomVersion = null;
                        } else {
                            _tmpRomVersion = _stmt.getText(_columnIndexOfRomVersion);
                        }
                        _item = new UpdatePadEntity(_tmpPadId,_tmpUserPadId,_tmpPadCode,_tmpPadName,_tmpPadClassifyId,_tmpLeftOnlineTime,_tmpTimestamp,_tmpGroudId,_tmpRomVersion);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            });
    }

    /**
     * Batch insert of UpdatePadEntity rows through the list form insertAll on the adapter.
     */
    @Override
    public Completable insertUpdatePads(final List list) {
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                __insertAdapterOfUpdatePadEntity.insertAll(_connection, list);
                return Unit.INSTANCE;
            });
    }

    /**
     * Removes every UpdatePadEntity row.
     */
    @Override
    public Completable clearUpdatePads() {
        final String _sql = "DELETE FROM UpdatePadEntity";
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                final DaoStatement _stmt = _connection.prepare(_sql);
                try {
                    _stmt.step();
                    return Unit.INSTANCE;
                } finally {
                    _stmt.close();
                }
            });
    }

    /**
     * Batch insert into uploadfile. Because that table's id has no nullif, each element's id is
     * written as given.
     */
    @Override
    public Completable insertUploadFiles(final List list) {
        return RxRoom.createCompletable(__db, false, true, (_connection) -> {
                __insertAdapterOfUploadFile.insertAll(_connection, list);
                return Unit.INSTANCE;
            });
    }

    /**
     * Returns void. The lambda is handed straight to RoomExecutor.execute with the write flags
     * false and true, and returns null because there is no Unit to report.
     */
    @Override
    public void insertUploadQueue(final UploadQueueEntity action) {
        RoomExecutor.execute(__db, false, true, (_connection) -> {
            __insertAdapterOfUploadQueueEntity.insert(_connection, action);
            return null;
        });
    }

    /**
     * Deletes by the entity's id through the delete adapter; the id must be the stored one, not
     * the 0 of a fresh insert.
     */
    @Override
    public void deleteUploadQueue(final UploadQueueEntity action) {
        RoomExecutor.execute(__db, false, true, (_connection) -> {
            __deleteAdapterOfUploadQueueEntity.delete(_connection, action);
            return null;
        });
    }

    /**
     * Batch form of insertUploadQueue: each element with id 0 gets a NULL id through nullif.
     */
    @Override
    public void insertUploadQueues(final List list) {
        RoomExecutor.execute(__db, false, true, (_connection) -> {
            __insertAdapterOfUploadQueueEntity.insertAll(_connection, list);
            return null;
        });
    }

    /**
     * Reads the whole queue and returns the list itself, so an empty table gives an empty list
     * rather than null.
     */
    @Override
    public List queryUploadQueues() {
        final String _sql = "SELECT * FROM UploadQueueEntity";
        return (List) RoomExecutor.execute(__db, true, false, (_connection) -> {
            final DaoStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfFileName = SupportDbStatement.getColumnIndexOrThrow(_stmt, "fileName");
                final int _columnIndexOfIconByte = SupportDbStatement.getColumnIndexOrThrow(_stmt, "iconByte");
                final int _columnIndexOfProgress = SupportDbStatement.getColumnIndexOrThrow(_stmt, "progress");
                final int _columnIndexOfPath = SupportDbStatement.getColumnIndexOrThrow(_stmt, "path");
                final int _columnIndexOfPadCode = SupportDbStatement.getColumnIndexOrThrow(_stmt, "padCode");
                final int _columnIndexOfStart = SupportDbStatement.getColumnIndexOrThrow(_stmt, "start");
                final int _columnIndexOfFinish = SupportDbStatement.getColumnIndexOrThrow(_stmt, "finish");
                final int _columnIndexOfTotalSize = SupportDbStatement.getColumnIndexOrThrow(_stmt, "totalSize");
                final int _columnIndexOfUploadStatus = SupportDbStatement.getColumnIndexOrThrow(_stmt, "uploadStatus");
                final int _columnIndexOfUploadStatusStr = SupportDbStatement.getColumnIndexOrThrow(_stmt, "uploadStatusStr");
                final int _columnIndexOfCreateTimeStr = SupportDbStatement.getColumnIndexOrThrow(_stmt, "createTimeStr");
                final int _columnIndexOfIsCheck = SupportDbStatement.getColumnIndexOrThrow(_stmt, "isCheck");
                final int _columnIndexOfIsShowCheckBox = SupportDbStatement.getColumnIndexOrThrow(_stmt, "isShowCheckBox");
                final int _columnIndexOfIsUploading = SupportDbStatement.getColumnIndexOrThrow(_stmt, "isUploading");
                final int _columnIndexOfUploadId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "uploadId");
                final int _columnIndexOfUploadSPCD = SupportDbStatement.getColumnIndexOrThrow(_stmt, "uploadSPCD");
                final int _columnIndexOfValue = SupportDbStatement.getColumnIndexOrThrow(_stmt, "value");
                final int _columnIndexOfPadName = SupportDbStatement.getColumnIndexOrThrow(_stmt, "padName");
                final int _columnIndexOfOutId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "outId");
                final int _columnIndexOfUploadServer = SupportDbStatement.getColumnIndexOrThrow(_stmt, "uploadServer");
                final int _columnIndexOfIdcId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "idcId");
                final int _columnIndexOfUserPadId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "userPadId");
                final int _columnIndexOfUpLoadFileState = SupportDbStatement.getColumnIndexOrThrow(_stmt, "upLoadFileState");
                final int _columnIndexOfUploadStartTime = SupportDbStatement.getColumnIndexOrThrow(_stmt, "uploadStartTime");
                final List<UploadQueueEntity> _result = new ArrayList<UploadQueueEntity>();
                while (_stmt.step()) {
                    // UploadQueueEntity is built with a no-argument constructor and then has its
                    // public fields assigned one by one, instead of taking values through a
                    // constructor.
                    final UploadQueueEntity _item = new UploadQueueEntity();
                    _item.id = _stmt.getLong(_columnIndexOfId);
                    if (_stmt.isNull(_columnIndexOfFileName)) {
                        _item.fileName = null;
                    } else {
                        _item.fileName = _stmt.getText(_columnIndexOfFileName);
                    }
                    if (_stmt.isNull(_columnIndexOfIconByte)) {
                        _item.iconByte = null;
                    } else {
                        // iconByte is read with getBlob after the isNull test, the read-side
                        // counterpart of the bindBlob call used on insert.
                        _item.iconByte = _stmt.getBlob(_columnIndexOfIconByte);
                    }
                    // progress is read as a long and narrowed to int, which wraps for values
                    // outside the int range.
                    _item.progress = (int) (_stmt.getLong(_columnIndexOfProgress));
                    if (_stmt.isNull(_columnIndexOfPath)) {
                        _item.path = null;
                    } else {
                        _item.path = _stmt.getText(_columnIndexOfPath);
                    }
                    if (_stmt.isNull(_columnIndexOfPadCode)) {
                        _item.padCode = null;
                    } else {
                        _item.padCode = _stmt.getText(_columnIndexOfPadCode);
                    }
                    _item.start = _stmt.getLong(_columnIndexOfStart);
                    _item.finish = _stmt.getLong(_columnIndexOfFinish);
                    _item.totalSize = _stmt.getLong(_columnIndexOfTotalSize);
                    if (_stmt.isNull(_columnIndexOfUploadStatus)) {
                        _item.uploadStatus = null;
                    } else {
                        _item.uploadStatus = _stmt.getText(_columnIndexOfUploadStatus);
                    }
                    if (_stmt.isNull(_columnIndexOfUploadStatusStr)) {
                        _item.uploadStatusStr = null;
                    } else {
                        _item.uploadStatusStr = _stmt.getText(_columnIndexOfUploadStatusStr);
                    }
                    if (_stmt.isNull(_columnIndexOfCreateTimeStr)) {
                        _item.createTimeStr = null;
                    } else {
                        _item.createTimeStr = _stmt.getText(_columnIndexOfCreateTimeStr);
                    }
                    // The three flags are decoded with != 0, so only a stored 0 yields false.
                    _item.isCheck = (int) (_stmt.getLong(_columnIndexOfIsCheck)) != 0;
                    _item.isShowCheckBox = (int) (_stmt.getLong(_columnIndexOfIsShowCheckBox)) != 0;
                    _item.isUploading = (int) (_stmt.getLong(_columnIndexOfIsUploading)) != 0;
                    if (_stmt.isNull(_columnIndexOfUploadId)) {
                        _item.uploadId = null;
                    } else {
                        _item.uploadId = _stmt.getText(_columnIndexOfUploadId);
                    }
                    // uploadSPCD, idcId and upLoadFileState are all narrowed to int the same way,
                    // with no null test.
                    _item.uploadSPCD = (int) (_stmt.getLong(_columnIndexOfUploadSPCD));
                    if (_stmt.isNull(_columnIndexOfValue)) {
                        _item.value = null;
                    } else {
                        _item.value = _stmt.getText(_columnIndexOfValue);
                    }
                    if (_stmt.isNull(_columnIndexOfPadName)) {
                        _item.padName = null;
                    } else {
                        _item.padName = _stmt.getText(_columnIndexOfPadName);
                    }
                    if (_stmt.isNull(_columnIndexOfOutId)) {
                        _item.outId = null;
                    } else {
                        _item.outId = _stmt.getText(_columnIndexOfOutId);
                    }
                    if (_stmt.isNull(_columnIndexOfUploadServer)) {
                        _item.uploadServer = null;
                    } else {
                        _item.uploadServer = _stmt.getText(_columnIndexOfUploadServer);
                    }
                    _item.idcId = (int) (_stmt.getLong(_columnIndexOfIdcId));
                    if (_stmt.isNull(_columnIndexOfUserPadId)) {
                        _item.userPadId = null;
                    } else {
                        _item.userPadId = _stmt.getText(_columnIndexOfUserPadId);
                    }
                    _item.upLoadFileState = (int) (_stmt.getLong(_columnIndexOfUpLoadFileState));
                    _item.uploadStartTime = _stmt.getLong(_columnIndexOfUploadStartTime);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Uses the same IN-list construction as deleteApiCanches. The placeholder count is fixed by
     * list.size() before the lambda is built, and each element is cast to String while binding, so
     * ids passed as numbers throw ClassCastException.
     */
    @Override
    public void deleteUploadQueues(final List list) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM UploadQueueEntity WHERE id IN (");
        // One placeholder per id; a null list still gets a single placeholder bound to NULL.
        StringUtil.appendPlaceholders(_stringBuilder, list == null ? 1 : list.size());
        final String _sql = _stringBuilder.append(")").toString();
        // Unlike deleteApiCanches, nothing is returned to the caller; the lambda's null result is
        // discarded.
        RoomExecutor.execute(__db, false, true, (_connection) -> {
            final DaoStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (list == null) {
                    _stmt.bindNull(1);
                } else {
                    for (String _item : (List<String>) list) {
                        if (_item == null) {
                            _stmt.bindNull(_argIndex);
                        } else {
                            _stmt.bindText(_argIndex, _item);
                        }
                        _argIndex++;
                    }
                }
                _stmt.step();
            } finally {
                _stmt.close();
            }
            // null is returned after the try block, so it is reached only when both the delete and
            // close complete without throwing.
            return null;
        });
    }
}

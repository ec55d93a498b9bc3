/*
 * Describes a 28-table SQLite schema and hands out the data-access objects that work on it,
 * filling in the hooks its AppDatabase superclass calls. The anonymous SchemaDelegate built in
 * createOpenDelegate creates, drops and checks the tables. clearAllTables,
 * createInvalidationTracker, createAllTables, dropAllTables and onValidateSchema each repeat the
 * same table list, so a table added in one place must be added in all five. Five getters each
 * build one DAO implementation on first use and cache it in a volatile field.
 * getRequiredTypeConverters pairs the same DAO interfaces with the same implementation classes.
 * When a connection opens, the delegate starts invalidation tracking, and after a migration it
 * calls RoomExecutor.initialize with the same connection.
 */
package com.brivitor.databaseapi.dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.AppDaoImpl;
import app.core.BatchTaskDaoImpl;
import app.core.EntityDao;
import app.core.PadDao;
import app.core.PadDaoImpl;
import app.core.PadRepository;
import app.core.RoomExecutor;
import app.core.SchemaDelegate;
import app.core.SQLiteConnection;
import app.core.SqlUtil;
import app.core.TableInfo;
import app.core.UploadFileStoreImpl;
import app.core.UploadFileStore;
import app.core.UserDao;
import app.core.UsersDao;
import app.core.UserDaoImpl;

/**
 * Concrete database for AppDatabase. Each instance owns its own five cached DAO fields, and every
 * DAO it builds gets this instance through its constructor, so two database objects never share
 * DAO instances.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Holds the UserDaoImpl built by getClipboardDao and stays null until that getter first runs.
   * Being volatile lets the unlocked first read in the getter see the instance that another thread
   * wrote inside the lock.
   */
  public volatile UsersDao uploadDao;

  /**
   * Holds the BatchTaskDaoImpl built by getCrashDao, despite the field's name. It is null until
   * first use and volatile for the same double-checked read as the other DAO fields.
   */
  public volatile PadRepository padDao;

  /**
   * Holds the UploadFileStoreImpl built by getPadDao. The field name does not match its type or its
   * getter, so search by getter rather than by field name when tracing its use.
   */
  public volatile UploadFileStore adsDao;

  /**
   * Holds the PadDaoImpl built by getAdsDao. Once set it is never reset, so every later getAdsDao
   * call returns this same object for the life of the database instance.
   */
  public volatile PadDao chooseDao;

  /**
   * Holds the AppDaoImpl built by getApiCacheDao. The EntityDao type matches the key that
   * getRequiredTypeConverters pairs with AppDaoImpl's converters.
   */
  public volatile EntityDao userDao;

  /**
   * Static bridge that lets the anonymous delegate reach internalInitInvalidationTracker on a
   * chosen database instance. onOpen passes AppDatabase_Impl.this, so tracking starts for the
   * database that owns the delegate, using the connection just opened.
   */
  public static void initInvalidationTracker(AppDatabase_Impl _db,
                                    app.core.SQLiteConnection connection) {
    _db.internalInitInvalidationTracker(connection);
  }

  /**
   * Passes false and all 28 table names to the superclass's performClear. The list must match
   * createAllTables exactly, because a table left out here keeps its rows while the others are
   * emptied. room_master_table is not listed, so it is not among the tables handed over for
   * clearing.
   */
  @Override
  public void clearAllTables() {
      super.performClear(false, "users", "PadEntity", "PadControlEntity", "PadMaintainInfoVosEntity", "PadGroupEntity", "PadGroupItemEntity", "PadScreenEntity", "uploadfile", "batchrestart", "batchreset", "batchupload", "batchuploadrecord", "AdsEntity", "CrashEntity", "UpdatePadEntity", "UpdateGradeEntity", "ChoosePadEntity", "PadDisplayModeEntity", "AdsConfigEntity", "LangEntity", "CommonChoosePadEntity", "ApiCancheEntity", "ClipboardEntity", "GameSearchEntity", "UploadFileEntity", "P2pCacheEntity", "PadIconEntity", "UploadQueueEntity");
  }

  @Override
  public androidx.room.InvalidationTracker createInvalidationTracker() {
    // Empty because no table in this schema is a full-text table with companion shadow tables that
    // would need to be reported under another name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views, so no view has to be mapped to the tables it
    // reads from.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches these same 28 tables. A table created in createAllTables but missing
    // from this list would change without any InvalidationTracker observer being told.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","PadEntity","PadControlEntity","PadMaintainInfoVosEntity","PadGroupEntity","PadGroupItemEntity","PadScreenEntity","uploadfile","batchrestart","batchreset","batchupload","batchuploadrecord","AdsEntity","CrashEntity","UpdatePadEntity","UpdateGradeEntity","ChoosePadEntity","PadDisplayModeEntity","AdsConfigEntity","LangEntity","CommonChoosePadEntity","ApiCancheEntity","ClipboardEntity","GameSearchEntity","UploadFileEntity","P2pCacheEntity","PadIconEntity","UploadQueueEntity");
  }

  /**
   * Returns a new empty list on each call, so this database supplies no automatic migrations. The
   * autoMigrationSpecs argument is never read.
   */
  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  /**
   * Also empty, which agrees with getAutoMigrations defining nothing that would need a spec class.
   */
  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final Set _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Builds a new map on every call, keyed by DAO interface, whose values are whatever each
   * implementation's static getRequiredConverters returns. The interface-to-implementation pairs
   * must match the getters below. For example, PadRepository is paired with BatchTaskDaoImpl here,
   * and getCrashDao also builds a BatchTaskDaoImpl for PadRepository.
   */
  @Override
  public Map getRequiredTypeConverters() {
    final Map _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(EntityDao.class, AppDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UsersDao.class, UserDaoImpl.getRequiredConverters());
    // PadRepository's converters come from BatchTaskDaoImpl, not from a class named after the
    // interface. If getCrashDao is changed to construct another class, this line must follow it.
    _typeConvertersMap.put(PadRepository.class, BatchTaskDaoImpl.getRequiredConverters());
    // UploadFileStore is paired with UploadFileStoreImpl, the class getPadDao constructs and stores in
    // adsDao.
    _typeConvertersMap.put(UploadFileStore.class, UploadFileStoreImpl.getRequiredConverters());
    _typeConvertersMap.put(PadDao.class, PadDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation. The first read returns at once without locking once padDao is
   * set. The second read inside synchronized(this) makes sure that two threads which both saw null
   * create only one BatchTaskDaoImpl between them.
   */
  @Override
  public PadRepository getCrashDao() {
    if (padDao != null) {
      return padDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have finished creating the
        // object between the unlocked read and entering this block. Without this check a second
        // instance would overwrite the first.
        if(padDao == null) {
          padDao = new BatchTaskDaoImpl(this);
        }
        // Reads the field again rather than a local, so a thread that lost the race returns the
        // instance the winner stored.
        return padDao;
      }
    }
  }

  /**
   * Follows the same pattern as getCrashDao, but for AppDaoImpl. All five getters lock on this, so
   * building one DAO briefly makes a caller of any other getter wait, even though the getters
   * touch different fields.
   */
  @Override
  public EntityDao getApiCacheDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          // The new AppDaoImpl gets this database, so its queries run against this instance's
          // connections and not those of another AppDatabase_Impl.
          userDao = new AppDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Returns the UploadFileStore kept in adsDao. The getter's name, the field's name and the type
   * differ, so this method is the only reliable link between them.
   */
  @Override
  public UploadFileStore getPadDao() {
    if (adsDao != null) {
      return adsDao;
    } else {
      synchronized(this) {
        if(adsDao == null) {
          // Created at most once per database instance; the second null test above prevents a
          // duplicate when two threads arrive together.
          adsDao = new UploadFileStoreImpl(this);
        }
        return adsDao;
      }
    }
  }

  /**
   * Returns the PadDao backed by PadDaoImpl and cached in chooseDao. It uses the same lock and the
   * same two null tests as the other getters.
   */
  @Override
  public PadDao getAdsDao() {
    if (chooseDao != null) {
      return chooseDao;
    } else {
      synchronized(this) {
        if(chooseDao == null) {
          chooseDao = new PadDaoImpl(this);
        }
        return chooseDao;
      }
    }
  }

  /**
   * Returns the UserDao backed by UserDaoImpl and cached in uploadDao. After the first call, every
   * call takes the unlocked fast path and returns the stored object.
   */
  @Override
  public UsersDao getClipboardDao() {
    if (uploadDao != null) {
      return uploadDao;
    } else {
      synchronized(this) {
        if(uploadDao == null) {
          uploadDao = new UserDaoImpl(this);
        }
        return uploadDao;
      }
    }
  }

  /**
   * Builds the delegate that the superclass uses to create, drop, validate and open the schema. It
   * makes a new anonymous object on every call, and that object refers back to this database
   * through AppDatabase_Impl.this.
   */
  @Override
  public SchemaDelegate createOpenDelegate() {
    // The delegate receives 25 and two hash strings. The first string is the same literal that
    // createAllTables writes into room_master_table, so both places must be edited together
    // whenever the schema is changed.
    final SchemaDelegate _openDelegate = new SchemaDelegate(25, "c91e1c91831cbbaa277170cdeb691400", "5d28a4e039c2f5ac194fa01c9d370f4b") {
      // Every statement uses IF NOT EXISTS, so running this against a file that already holds some
      // tables only adds the missing ones. An existing table with an older column list is left
      // untouched, and it is onValidateSchema that reports the difference.
      @Override
      public void createAllTables(app.core.SQLiteConnection connection) {
        // Keyed by the text column userid. timtamp is the only other NOT NULL column, matching the
        // true flag given to it in onValidateSchema. Backticks let key be used as a column name.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `users` (`userid` TEXT NOT NULL, `username` TEXT, `sessionId` TEXT, `nickname` TEXT, `picurl` TEXT, `email` TEXT, `tmp` TEXT, `idc` TEXT, `channelcode` TEXT, `pw` TEXT, `key` TEXT, `logintype` TEXT, `timtamp` INTEGER NOT NULL, PRIMARY KEY(`userid`))");
        // The widest table, with 85 columns keyed by padId. Here leftOnlineTime is TEXT, while
        // UpdatePadEntity, ChoosePadEntity and CommonChoosePadEntity declare it INTEGER NOT NULL,
        // so code copying this value between those tables moves it between text and integer
        // columns.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `PadEntity` (`padId` TEXT NOT NULL, `userId` TEXT, `idc` TEXT, `padCode` TEXT, `padStatus` TEXT, `padName` TEXT, `controlCode` TEXT, `roomName` TEXT, `bindMobile` TEXT, `videoUrl` TEXT, `bakVideoUrl` TEXT, `expireTime` TEXT, `expireFlag` TEXT, `leftRecoveryDays` TEXT, `leftOnlineTime` TEXT, `leftControlTime` TEXT, `padGrade` TEXT, `adPlayTime` TEXT, `recoveryStatus` TEXT, `offlineNotifyStatus` TEXT, `leftTimeInHour` TEXT, `leftTimeInMinute` TEXT, `leftTimeInSecond` TEXT, `maintStatus` TEXT, `uploadServer` TEXT, `padGrantStatus` TEXT, `padGrantMode` TEXT, `padExpireReminded` TEXT, `padRecoveryStr` TEXT, `padType` TEXT, `refundStatus` TEXT, `useDay` TEXT, `padModel` TEXT, `videoCode` TEXT, `videoProtocol` TEXT, `videoDomain` TEXT, `videoPort` TEXT, `videoContext` TEXT, `bakVideoProtocol` TEXT, `bakVideoDomain` TEXT, `bakVideoPort` TEXT, `bakVideoContext` TEXT, `faultStatus` TEXT, `isTooLate` TEXT, `leftTimeInMilliSecond` TEXT, `controlProtocol` TEXT, `vmStatus` TEXT, `isRefresh` TEXT, `isCheck` INTEGER NOT NULL, `isSetUnderWifiLoadPreview` INTEGER NOT NULL, `idcCode` TEXT, `grantId` TEXT, `grantCodeId` TEXT, `padGrantControl` TEXT, `maintainStatus` TEXT, `maintainDay` TEXT, `maintainHour` TEXT, `maintainMinute` TEXT, `maintainSecond` TEXT, `padMaintainTaskId` TEXT, `userPadId` TEXT, `masterControlModel` TEXT, `screenByte` BLOB, `lastUpdatTimeTamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isNeedMaintainPre` INTEGER NOT NULL, `padClassify` TEXT, `rootStatus` TEXT, `expireDisableInDay` TEXT, `expireDisableInHour` TEXT, `expireDisableInMinute` TEXT, `expireDisableInSecond` TEXT, `romVersion` TEXT, `idcId` INTEGER NOT NULL, `pingUrl` TEXT, `showPadStatus` INTEGER NOT NULL, `simulationType` TEXT, `showSnapshotType` TEXT, `showStatus` INTEGER NOT NULL, `isSupportP2p` TEXT, `supportRenewal` TEXT, `romVersionValue` TEXT, `changeBootState` TEXT, `vmOpenNum` TEXT, `screenSource` TEXT, PRIMARY KEY(`padId`))");
        // controlId uses AUTOINCREMENT, which in SQLite means an id freed by a delete is not
        // handed out again. controlPort must be supplied because it is NOT NULL without a default.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `PadControlEntity` (`controlId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `controlIp` TEXT, `controlPort` INTEGER NOT NULL, `controlCode` TEXT, `idc` TEXT, `padItemId` TEXT)");
        // Keyed by padMaintainTaskId, a name PadEntity also has as a plain column. No REFERENCES
        // clause links the two, so nothing in the schema keeps them consistent.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `PadMaintainInfoVosEntity` (`padMaintainTaskId` TEXT NOT NULL, `userId` TEXT, `content` TEXT, `idc` TEXT, `padMaintainId` TEXT, PRIMARY KEY(`padMaintainTaskId`))");
        // Keyed by userPadGroupId. sum is NOT NULL, so an insert must give it a value even for an
        // empty group.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `PadGroupEntity` (`userPadGroupId` TEXT NOT NULL, `groupName` TEXT, `sum` INTEGER NOT NULL, `userId` TEXT, `idc` TEXT, PRIMARY KEY(`userPadGroupId`))");
        // padId alone is the primary key, and userPadGroupId is an ordinary column. A pad can
        // therefore sit in at most one row, and so in at most one group, at a time.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `PadGroupItemEntity` (`padId` TEXT NOT NULL, `userPadGroupId` TEXT, `userPadId` TEXT, `userPadName` TEXT, `padName` TEXT, `padCode` TEXT, `padStatus` TEXT, `faultStatus` TEXT, `mainStatus` TEXT, `padGrantStatus` TEXT, `padGrantControl` TEXT, `padGrade` TEXT, PRIMARY KEY(`padId`))");
        // Keyed by padId and holding a screenByte BLOB, the same column name and type PadEntity
        // also carries.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `PadScreenEntity` (`padId` TEXT NOT NULL, `padCode` TEXT, `userId` TEXT, `idc` TEXT, `screenByte` BLOB, PRIMARY KEY(`padId`))");
        // Uses all-lowercase column names, unlike UploadFileEntity. The backticks are what allow
        // delete, an SQL keyword, to be a column name; written bare, the statement would not
        // parse.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `uploadfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `fileName` TEXT, `iconbyte` BLOB, `progress` INTEGER NOT NULL, `path` TEXT, `padcode` TEXT, `start` INTEGER NOT NULL, `finish` INTEGER NOT NULL, `totalsize` INTEGER NOT NULL, `uploadstatus` INTEGER NOT NULL, `uploadstatusstr` TEXT, `createtimestamp` INTEGER NOT NULL, `ischeck` INTEGER NOT NULL, `isshowcheckbox` INTEGER NOT NULL, `isuploading` INTEGER NOT NULL, `uploadid` TEXT, `padname` TEXT, `delete` INTEGER NOT NULL, `padgrade` TEXT, `address` TEXT)");
        // Unlike batchreset, batchupload and batchuploadrecord, this id is a plain INTEGER primary
        // key without AUTOINCREMENT. SQLite may then reuse the id of a deleted highest row.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `batchrestart` (`id` INTEGER NOT NULL, `padcode` TEXT, `userid` TEXT, `status` INTEGER NOT NULL, `padname` TEXT, PRIMARY KEY(`id`))");
        // Same five columns as batchrestart, but its id is AUTOINCREMENT.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `batchreset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `padcode` TEXT, `userid` TEXT, `status` INTEGER NOT NULL, `padname` TEXT)");
        // Adds uploadServer, idcId and userPadId to the batch columns. idcId is NOT NULL.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `batchupload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `padcode` TEXT, `userid` TEXT, `status` INTEGER NOT NULL, `padname` TEXT, `uploadServer` TEXT, `idcId` INTEGER NOT NULL, `userPadId` TEXT)");
        // Per-file record table that carries both filename and filepath, plus an iconbyte BLOB.
        // Four integer columns are NOT NULL: status, isbatch, uploadtime and totalsize, along with
        // createtimestamp.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `batchuploadrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `padcode` TEXT, `userid` TEXT, `status` INTEGER NOT NULL, `filename` TEXT, `filepath` TEXT, `isbatch` INTEGER NOT NULL, `uploadtime` INTEGER NOT NULL, `padname` TEXT, `iconbyte` BLOB, `totalsize` INTEGER NOT NULL, `createtimestamp` INTEGER NOT NULL, `uploadid` TEXT)");
        // Keyed by activityCode. Each of the three image URLs has a matching BLOB column
        // (startPageImg, popImg, enterIconImg), and both timestamps are NOT NULL.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `AdsEntity` (`activityCode` TEXT NOT NULL, `userId` TEXT, `idc` TEXT, `startPageImgUrl` TEXT, `popImgUrl` TEXT, `enterIconUrl` TEXT, `redirectUrl` TEXT, `startPageImg` BLOB, `popImg` BLOB, `enterIconImg` BLOB, `startTimestamp` INTEGER NOT NULL, `validTimestamp` INTEGER NOT NULL, `language` TEXT, `linkType` TEXT, PRIMARY KEY(`activityCode`))");
        // Append-style table with an AUTOINCREMENT id. crashTimestamp is its only required non-key
        // value.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `CrashEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fact` TEXT, `body` TEXT, `crashInfo` TEXT, `crashTimestamp` INTEGER NOT NULL)");
        // Keyed by padId, with leftOnlineTime and timestamp as NOT NULL integers. The column
        // groudId is spelled this way and must be queried by that exact name.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `UpdatePadEntity` (`padId` TEXT NOT NULL, `userPadId` TEXT, `padCode` TEXT, `padName` TEXT, `padClassifyId` TEXT, `leftOnlineTime` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `groudId` TEXT, `romVersion` TEXT, PRIMARY KEY(`padId`))");
        // isCheck here is a nullable INTEGER, unlike PadEntity's and UploadQueueEntity's isCheck,
        // which are NOT NULL. Readers must therefore allow null.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `UpdateGradeEntity` (`padClassifyId` TEXT NOT NULL, `classifyName` TEXT, `classifyValue` TEXT, `gradeLevel` TEXT, `classifyIcon` TEXT, `classifyTasteIcon` TEXT, `isCheck` INTEGER, PRIMARY KEY(`padClassifyId`))");
        // Rows are keyed by an AUTOINCREMENT id, while padId is an ordinary nullable column, so
        // the same pad can appear in several rows. status is nullable, but leftOnlineTime is not.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `ChoosePadEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `padId` TEXT, `userPadId` TEXT, `padCode` TEXT, `userId` TEXT, `status` INTEGER, `padName` TEXT, `padClassifyId` TEXT, `leftOnlineTime` INTEGER NOT NULL, `idc` TEXT, `padGrade` TEXT, `showSnapshotType` TEXT, `changeBootState` TEXT)");
        // mode is the primary key and has no AUTOINCREMENT, so each display mode is one row chosen
        // by the caller. columns and isVertical are nullable integers, but isSelect is not.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `PadDisplayModeEntity` (`mode` INTEGER NOT NULL, `columns` INTEGER, `userId` TEXT, `isVertical` INTEGER, `languageResKey` TEXT, `iconRedId` TEXT, `isSelect` INTEGER NOT NULL, `tag` TEXT, PRIMARY KEY(`mode`))");
        // Besides the key, platform, posKey and thirdPosId are NOT NULL TEXT, so inserting a row
        // with any of them null fails. The view counters and times are all NOT NULL integers.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `AdsConfigEntity` (`adConfigId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `posKey` TEXT NOT NULL, `thirdAppId` TEXT, `thirdPosId` TEXT NOT NULL, `title` TEXT, `extraData` TEXT, `banPadClassify` TEXT, `userViewCnt` INTEGER NOT NULL, `viewInterval` INTEGER NOT NULL, `viewMaxCntPerDay` INTEGER NOT NULL, `userLastViewTime` INTEGER NOT NULL, `isPlay` INTEGER NOT NULL, `propertyValue` INTEGER NOT NULL, `cloudGameTimeLimit` TEXT, `receiveFreeTime` TEXT, `rewardType` TEXT, `rewardCloudGameTime` TEXT, PRIMARY KEY(`adConfigId`))");
        // Keyed by a caller-supplied integer id. localSet is its only required value.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `LangEntity` (`id` INTEGER NOT NULL, `langCode` TEXT, `countryCode` TEXT, `lang` TEXT, `localSet` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Same columns as UpdatePadEntity plus padGrade, again keyed by padId.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `CommonChoosePadEntity` (`padId` TEXT NOT NULL, `userPadId` TEXT, `padCode` TEXT, `padName` TEXT, `padClassifyId` TEXT, `leftOnlineTime` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `groudId` TEXT, `romVersion` TEXT, `padGrade` TEXT, PRIMARY KEY(`padId`))");
        // Keyed by a text id, so writing the same id twice collides on the key unless the caller
        // replaces the row. timestamp is required.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `ApiCancheEntity` (`id` TEXT NOT NULL, `value` TEXT, `paramsJson` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // clipboardStr is NOT NULL, so an empty clip must be stored as an empty string rather than
        // null.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `ClipboardEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `clipboardStr` TEXT NOT NULL, `createTime` INTEGER NOT NULL)");
        // Keeps gameName rows under an AUTOINCREMENT id, and nothing makes gameName unique, so the
        // same name can be stored more than once.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `GameSearchEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameName` TEXT, `timestamp` INTEGER NOT NULL)");
        // A separate table from uploadfile, with camelCase names and fewer columns. For example,
        // it has no padcode, userId, delete or address.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `UploadFileEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT, `iconByte` BLOB, `progress` INTEGER NOT NULL, `path` TEXT, `start` INTEGER NOT NULL, `finish` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `uploadStatus` INTEGER NOT NULL, `createTimestamp` INTEGER NOT NULL, `uploadId` TEXT)");
        // Keyed by padItemId. All three port columns and p2pCacheTime are NOT NULL, while the
        // three IP columns may be null.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `P2pCacheEntity` (`padItemId` TEXT NOT NULL, `remoteWsIp` TEXT, `remoteUdpIp` TEXT, `remoteTcpIp` TEXT, `remoteTcpPort` INTEGER NOT NULL, `remoteWsPort` INTEGER NOT NULL, `remoteUdpPort` INTEGER NOT NULL, `p2pCacheTime` INTEGER NOT NULL, PRIMARY KEY(`padItemId`))");
        // Keyed by classifyValue. gradeLevel is INTEGER NOT NULL here, but TEXT in
        // UpdateGradeEntity, so the same name holds different types in the two tables.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `PadIconEntity` (`classifyValue` TEXT NOT NULL, `classifyIcon` TEXT, `classifyTasteIcon` TEXT, `iconByte` BLOB, `iconTasteByte` BLOB, `gradeLevel` INTEGER NOT NULL, `status` TEXT, `version` TEXT, PRIMARY KEY(`classifyValue`))");
        // uploadStatus is TEXT and nullable here, whereas uploadfile's uploadstatus and
        // UploadFileEntity's uploadStatus are NOT NULL integers.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS `UploadQueueEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT, `iconByte` BLOB, `progress` INTEGER NOT NULL, `path` TEXT, `padCode` TEXT, `start` INTEGER NOT NULL, `finish` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `uploadStatus` TEXT, `uploadStatusStr` TEXT, `createTimeStr` TEXT, `isCheck` INTEGER NOT NULL, `isShowCheckBox` INTEGER NOT NULL, `isUploading` INTEGER NOT NULL, `uploadId` TEXT, `uploadSPCD` INTEGER NOT NULL, `value` TEXT, `padName` TEXT, `outId` TEXT, `uploadServer` TEXT, `idcId` INTEGER NOT NULL, `userPadId` TEXT, `upLoadFileState` INTEGER NOT NULL, `uploadStartTime` INTEGER NOT NULL)");
        // Bookkeeping table holding one row of identity_hash. It is not in clearAllTables, the
        // tracker list or dropAllTables.
        SqlUtil.execute(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 overwrites any earlier row with that id, so
        // repeated runs leave exactly one row carrying the current hash.
        SqlUtil.execute(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c91e1c91831cbbaa277170cdeb691400')");
      }

      // Drops the same 28 tables in the order they were created and leaves room_master_table
      // alone. IF EXISTS lets it run against a file missing some tables, and since no table
      // declares REFERENCES, the order has no effect.
      @Override
      public void dropAllTables(app.core.SQLiteConnection connection) {
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `users`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `PadEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `PadControlEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `PadMaintainInfoVosEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `PadGroupEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `PadGroupItemEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `PadScreenEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `uploadfile`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `batchrestart`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `batchreset`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `batchupload`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `batchuploadrecord`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `AdsEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `CrashEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `UpdatePadEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `UpdateGradeEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `ChoosePadEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `PadDisplayModeEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `AdsConfigEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `LangEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `CommonChoosePadEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `ApiCancheEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `ClipboardEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `GameSearchEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `UploadFileEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `P2pCacheEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `PadIconEntity`");
        SqlUtil.execute(connection, "DROP TABLE IF EXISTS `UploadQueueEntity`");
      }

      // Does nothing after the tables are created, so no seed rows are inserted.
      @Override
      public void onCreate(app.core.SQLiteConnection connection) {
      }

      // Runs on each open and starts invalidation tracking for the owning database with this
      // connection.
      @Override
      public void onOpen(app.core.SQLiteConnection connection) {
        AppDatabase_Impl.initInvalidationTracker(AppDatabase_Impl.this, connection);
      }

      // No work is needed before a migration starts.
      @Override
      public void onPreMigrate(app.core.SQLiteConnection connection) {
      }

      // After a migration, RoomExecutor.initialize receives the migrated connection.
      @Override
      public void onPostMigrate(app.core.SQLiteConnection connection) {
          RoomExecutor.initialize(connection);
      }

      // For each table in creation order, this builds the expected description, reads the live one
      // with TableInfo.read, and returns at the first mismatch. If both PadEntity and
      // UploadQueueEntity differ, only PadEntity is reported. The result is a pass only when all
      // 28 match.
      @Override
      public SchemaDelegate.ValidationResult onValidateSchema(
          app.core.SQLiteConnection connection) {
        // The capacity of 13 equals the column count. With HashMap's default load factor of 0.75,
        // a request for 13 becomes a 16-slot table with a threshold of 12, so the 13th put causes
        // one resize. The number sizes the map and does not limit it.
        final Map<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(13);
        // The third argument is true exactly where createAllTables says NOT NULL. The fourth is 1
        // for the primary-key column and 0 elsewhere, and userid is the only column here with
        // both. The fifth is null throughout, and no DDL column has a DEFAULT.
        _columnsUsers.put("userid", new TableInfo.Column("userid", "TEXT", true, 1, null, 1));
        _columnsUsers.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        _columnsUsers.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, 1));
        _columnsUsers.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
        _columnsUsers.put("picurl", new TableInfo.Column("picurl", "TEXT", false, 0, null, 1));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUsers.put("tmp", new TableInfo.Column("tmp", "TEXT", false, 0, null, 1));
        _columnsUsers.put("idc", new TableInfo.Column("idc", "TEXT", false, 0, null, 1));
        _columnsUsers.put("channelcode", new TableInfo.Column("channelcode", "TEXT", false, 0, null, 1));
        _columnsUsers.put("pw", new TableInfo.Column("pw", "TEXT", false, 0, null, 1));
        // Named key to match the backticked column in the CREATE statement; a map key needs no
        // quoting.
        _columnsUsers.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
        _columnsUsers.put("logintype", new TableInfo.Column("logintype", "TEXT", false, 0, null, 1));
        // true because timtamp is INTEGER NOT NULL in the DDL. It must change together with that
        // statement.
        _columnsUsers.put("timtamp", new TableInfo.Column("timtamp", "INTEGER", true, 0, null, 1));
        // Both sets stay empty for every table, matching DDL that declares no foreign keys and no
        // indexes.
        final Set _foreignKeysUsers = new HashSet<>(0);
        final Set _indicesUsers = new HashSet<>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(connection, "users");
        // Any difference in the compared description, such as a changed type or a changed not-null
        // flag, makes equals false and ends validation here.
        if (!_infoUsers.equals(_existingUsers)) {
          // The message carries the table name and a fixed class-name text in parentheses, then
          // both descriptions through string concatenation. The class name is literal text only
          // and is not checked against anything.
          return new SchemaDelegate.ValidationResult(false, "users(com.brivitor.databaseapi.user.entity.Users).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // 85 columns. HashMap(85) rounds up to 128 slots with a threshold of 96, so all 85 puts
        // fit without a resize, unlike the users map.
        final Map<String, TableInfo.Column> _columnsPadEntity = new HashMap<String, TableInfo.Column>(85);
        _columnsPadEntity.put("padId", new TableInfo.Column("padId", "TEXT", true, 1, null, 1));
        _columnsPadEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("idc", new TableInfo.Column("idc", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("padCode", new TableInfo.Column("padCode", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("padStatus", new TableInfo.Column("padStatus", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("padName", new TableInfo.Column("padName", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("controlCode", new TableInfo.Column("controlCode", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("roomName", new TableInfo.Column("roomName", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("bindMobile", new TableInfo.Column("bindMobile", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("bakVideoUrl", new TableInfo.Column("bakVideoUrl", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("expireTime", new TableInfo.Column("expireTime", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("expireFlag", new TableInfo.Column("expireFlag", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("leftRecoveryDays", new TableInfo.Column("leftRecoveryDays", "TEXT", false, 0, null, 1));
        // Declared TEXT and nullable here, matching PadEntity's DDL, even though other pad tables
        // use INTEGER NOT NULL for this name.
        _columnsPadEntity.put("leftOnlineTime", new TableInfo.Column("leftOnlineTime", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("leftControlTime", new TableInfo.Column("leftControlTime", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("padGrade", new TableInfo.Column("padGrade", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("adPlayTime", new TableInfo.Column("adPlayTime", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("recoveryStatus", new TableInfo.Column("recoveryStatus", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("offlineNotifyStatus", new TableInfo.Column("offlineNotifyStatus", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("leftTimeInHour", new TableInfo.Column("leftTimeInHour", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("leftTimeInMinute", new TableInfo.Column("leftTimeInMinute", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("leftTimeInSecond", new TableInfo.Column("leftTimeInSecond", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("maintStatus", new TableInfo.Column("maintStatus", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("uploadServer", new TableInfo.Column("uploadServer", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("padGrantStatus", new TableInfo.Column("padGrantStatus", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("padGrantMode", new TableInfo.Column("padGrantMode", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("padExpireReminded", new TableInfo.Column("padExpireReminded", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("padRecoveryStr", new TableInfo.Column("padRecoveryStr", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("padType", new TableInfo.Column("padType", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("refundStatus", new TableInfo.Column("refundStatus", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("useDay", new TableInfo.Column("useDay", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("padModel", new TableInfo.Column("padModel", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("videoCode", new TableInfo.Column("videoCode", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("videoProtocol", new TableInfo.Column("videoProtocol", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("videoDomain", new TableInfo.Column("videoDomain", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("videoPort", new TableInfo.Column("videoPort", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("videoContext", new TableInfo.Column("videoContext", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("bakVideoProtocol", new TableInfo.Column("bakVideoProtocol", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("bakVideoDomain", new TableInfo.Column("bakVideoDomain", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("bakVideoPort", new TableInfo.Column("bakVideoPort", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("bakVideoContext", new TableInfo.Column("bakVideoContext", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("faultStatus", new TableInfo.Column("faultStatus", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("isTooLate", new TableInfo.Column("isTooLate", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("leftTimeInMilliSecond", new TableInfo.Column("leftTimeInMilliSecond", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("controlProtocol", new TableInfo.Column("controlProtocol", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("vmStatus", new TableInfo.Column("vmStatus", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("isRefresh", new TableInfo.Column("isRefresh", "TEXT", false, 0, null, 1));
        // isCheck is a NOT NULL INTEGER in PadEntity, so the flag is true, in contrast to
        // UpdateGradeEntity's nullable isCheck.
        _columnsPadEntity.put("isCheck", new TableInfo.Column("isCheck", "INTEGER", true, 0, null, 1));
        _columnsPadEntity.put("isSetUnderWifiLoadPreview", new TableInfo.Column("isSetUnderWifiLoadPreview", "INTEGER", true, 0, null, 1));
        _columnsPadEntity.put("idcCode", new TableInfo.Column("idcCode", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("grantId", new TableInfo.Column("grantId", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("grantCodeId", new TableInfo.Column("grantCodeId", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("padGrantControl", new TableInfo.Column("padGrantControl", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("maintainStatus", new TableInfo.Column("maintainStatus", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("maintainDay", new TableInfo.Column("maintainDay", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("maintainHour", new TableInfo.Column("maintainHour", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("maintainMinute", new TableInfo.Column("maintainMinute", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("maintainSecond", new TableInfo.Column("maintainSecond", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("padMaintainTaskId", new TableInfo.Column("padMaintainTaskId", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("userPadId", new TableInfo.Column("userPadId", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("masterControlModel", new TableInfo.Column("masterControlModel", "TEXT", false, 0, null, 1));
        // screenByte is a BLOB that may be null, matching the DDL.
        _columnsPadEntity.put("screenByte", new TableInfo.Column("screenByte", "BLOB", false, 0, null, 1));
        _columnsPadEntity.put("lastUpdatTimeTamp", new TableInfo.Column("lastUpdatTimeTamp", "INTEGER", true, 0, null, 1));
        _columnsPadEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsPadEntity.put("isNeedMaintainPre", new TableInfo.Column("isNeedMaintainPre", "INTEGER", true, 0, null, 1));
        _columnsPadEntity.put("padClassify", new TableInfo.Column("padClassify", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("rootStatus", new TableInfo.Column("rootStatus", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("expireDisableInDay", new TableInfo.Column("expireDisableInDay", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("expireDisableInHour", new TableInfo.Column("expireDisableInHour", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("expireDisableInMinute", new TableInfo.Column("expireDisableInMinute", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("expireDisableInSecond", new TableInfo.Column("expireDisableInSecond", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("romVersion", new TableInfo.Column("romVersion", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("idcId", new TableInfo.Column("idcId", "INTEGER", true, 0, null, 1));
        _columnsPadEntity.put("pingUrl", new TableInfo.Column("pingUrl", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("showPadStatus", new TableInfo.Column("showPadStatus", "INTEGER", true, 0, null, 1));
        _columnsPadEntity.put("simulationType", new TableInfo.Column("simulationType", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("showSnapshotType", new TableInfo.Column("showSnapshotType", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("showStatus", new TableInfo.Column("showStatus", "INTEGER", true, 0, null, 1));
        _columnsPadEntity.put("isSupportP2p", new TableInfo.Column("isSupportP2p", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("supportRenewal", new TableInfo.Column("supportRenewal", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("romVersionValue", new TableInfo.Column("romVersionValue", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("changeBootState", new TableInfo.Column("changeBootState", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("vmOpenNum", new TableInfo.Column("vmOpenNum", "TEXT", false, 0, null, 1));
        _columnsPadEntity.put("screenSource", new TableInfo.Column("screenSource", "TEXT", false, 0, null, 1));
        final Set _foreignKeysPadEntity = new HashSet<>(0);
        final Set _indicesPadEntity = new HashSet<>(0);
        final TableInfo _infoPadEntity = new TableInfo("PadEntity", _columnsPadEntity, _foreignKeysPadEntity, _indicesPadEntity);
        // Reads PadEntity's live structure from the same connection the delegate was given.
        final TableInfo _existingPadEntity = TableInfo.read(connection, "PadEntity");
        if (!_infoPadEntity.equals(_existingPadEntity)) {
          return new SchemaDelegate.ValidationResult(false, "PadEntity(com.brivitor.databaseapi.pad.entity.PadEntity).\n"
                  + " Expected:\n" + _infoPadEntity + "\n"
                  + " Found:\n" + _existingPadEntity);
        }
        // controlId is listed as INTEGER, not null, key position 1. Nothing passed to Column
        // records AUTOINCREMENT, so its description has the same shape as batchrestart's plain
        // key.
        final Map<String, TableInfo.Column> _columnsPadControlEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsPadControlEntity.put("controlId", new TableInfo.Column("controlId", "INTEGER", true, 1, null, 1));
        _columnsPadControlEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsPadControlEntity.put("controlIp", new TableInfo.Column("controlIp", "TEXT", false, 0, null, 1));
        _columnsPadControlEntity.put("controlPort", new TableInfo.Column("controlPort", "INTEGER", true, 0, null, 1));
        _columnsPadControlEntity.put("controlCode", new TableInfo.Column("controlCode", "TEXT", false, 0, null, 1));
        _columnsPadControlEntity.put("idc", new TableInfo.Column("idc", "TEXT", false, 0, null, 1));
        _columnsPadControlEntity.put("padItemId", new TableInfo.Column("padItemId", "TEXT", false, 0, null, 1));
        final Set _foreignKeysPadControlEntity = new HashSet<>(0);
        final Set _indicesPadControlEntity = new HashSet<>(0);
        final TableInfo _infoPadControlEntity = new TableInfo("PadControlEntity", _columnsPadControlEntity, _foreignKeysPadControlEntity, _indicesPadControlEntity);
        final TableInfo _existingPadControlEntity = TableInfo.read(connection, "PadControlEntity");
        if (!_infoPadControlEntity.equals(_existingPadControlEntity)) {
          return new SchemaDelegate.ValidationResult(false, "PadControlEntity(com.brivitor.databaseapi.pad.entity.PadControlEntity).\n"
                  + " Expected:\n" + _infoPadControlEntity + "\n"
                  + " Found:\n" + _existingPadControlEntity);
        }
        // Five columns; padMaintainTaskId is the key and all the others are nullable text.
        final Map<String, TableInfo.Column> _columnsPadMaintainInfoVosEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsPadMaintainInfoVosEntity.put("padMaintainTaskId", new TableInfo.Column("padMaintainTaskId", "TEXT", true, 1, null, 1));
        _columnsPadMaintainInfoVosEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsPadMaintainInfoVosEntity.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsPadMaintainInfoVosEntity.put("idc", new TableInfo.Column("idc", "TEXT", false, 0, null, 1));
        _columnsPadMaintainInfoVosEntity.put("padMaintainId", new TableInfo.Column("padMaintainId", "TEXT", false, 0, null, 1));
        final Set _foreignKeysPadMaintainInfoVosEntity = new HashSet<>(0);
        final Set _indicesPadMaintainInfoVosEntity = new HashSet<>(0);
        final TableInfo _infoPadMaintainInfoVosEntity = new TableInfo("PadMaintainInfoVosEntity", _columnsPadMaintainInfoVosEntity, _foreignKeysPadMaintainInfoVosEntity, _indicesPadMaintainInfoVosEntity);
        final TableInfo _existingPadMaintainInfoVosEntity = TableInfo.read(connection, "PadMaintainInfoVosEntity");
        if (!_infoPadMaintainInfoVosEntity.equals(_existingPadMaintainInfoVosEntity)) {
          return new SchemaDelegate.ValidationResult(false, "PadMaintainInfoVosEntity(com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity).\n"
                  + " Expected:\n" + _infoPadMaintainInfoVosEntity + "\n"
                  + " Found:\n" + _existingPadMaintainInfoVosEntity);
        }
        // sum is the only non-key column marked true, matching its NOT NULL in the DDL.
        final Map<String, TableInfo.Column> _columnsPadGroupEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsPadGroupEntity.put("userPadGroupId", new TableInfo.Column("userPadGroupId", "TEXT", true, 1, null, 1));
        _columnsPadGroupEntity.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, 1));
        _columnsPadGroupEntity.put("sum", new TableInfo.Column("sum", "INTEGER", true, 0, null, 1));
        _columnsPadGroupEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsPadGroupEntity.put("idc", new TableInfo.Column("idc", "TEXT", false, 0, null, 1));
        final Set _foreignKeysPadGroupEntity = new HashSet<>(0);
        final Set _indicesPadGroupEntity = new HashSet<>(0);
        final TableInfo _infoPadGroupEntity = new TableInfo("PadGroupEntity", _columnsPadGroupEntity, _foreignKeysPadGroupEntity, _indicesPadGroupEntity);
        final TableInfo _existingPadGroupEntity = TableInfo.read(connection, "PadGroupEntity");
        if (!_infoPadGroupEntity.equals(_existingPadGroupEntity)) {
          return new SchemaDelegate.ValidationResult(false, "PadGroupEntity(com.brivitor.databaseapi.pad.entity.PadGroupEntity).\n"
                  + " Expected:\n" + _infoPadGroupEntity + "\n"
                  + " Found:\n" + _existingPadGroupEntity);
        }
        // Twelve TEXT columns, and only padId is not null. The key position of 1 on padId is what
        // limits each pad to one group row.
        final Map<String, TableInfo.Column> _columnsPadGroupItemEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsPadGroupItemEntity.put("padId", new TableInfo.Column("padId", "TEXT", true, 1, null, 1));
        _columnsPadGroupItemEntity.put("userPadGroupId", new TableInfo.Column("userPadGroupId", "TEXT", false, 0, null, 1));
        _columnsPadGroupItemEntity.put("userPadId", new TableInfo.Column("userPadId", "TEXT", false, 0, null, 1));
        _columnsPadGroupItemEntity.put("userPadName", new TableInfo.Column("userPadName", "TEXT", false, 0, null, 1));
        _columnsPadGroupItemEntity.put("padName", new TableInfo.Column("padName", "TEXT", false, 0, null, 1));
        _columnsPadGroupItemEntity.put("padCode", new TableInfo.Column("padCode", "TEXT", false, 0, null, 1));
        _columnsPadGroupItemEntity.put("padStatus", new TableInfo.Column("padStatus", "TEXT", false, 0, null, 1));
        _columnsPadGroupItemEntity.put("faultStatus", new TableInfo.Column("faultStatus", "TEXT", false, 0, null, 1));
        _columnsPadGroupItemEntity.put("mainStatus", new TableInfo.Column("mainStatus", "TEXT", false, 0, null, 1));
        _columnsPadGroupItemEntity.put("padGrantStatus", new TableInfo.Column("padGrantStatus", "TEXT", false, 0, null, 1));
        _columnsPadGroupItemEntity.put("padGrantControl", new TableInfo.Column("padGrantControl", "TEXT", false, 0, null, 1));
        _columnsPadGroupItemEntity.put("padGrade", new TableInfo.Column("padGrade", "TEXT", false, 0, null, 1));
        final Set _foreignKeysPadGroupItemEntity = new HashSet<>(0);
        final Set _indicesPadGroupItemEntity = new HashSet<>(0);
        final TableInfo _infoPadGroupItemEntity = new TableInfo("PadGroupItemEntity", _columnsPadGroupItemEntity, _foreignKeysPadGroupItemEntity, _indicesPadGroupItemEntity);
        final TableInfo _existingPadGroupItemEntity = TableInfo.read(connection, "PadGroupItemEntity");
        if (!_infoPadGroupItemEntity.equals(_existingPadGroupItemEntity)) {
          return new SchemaDelegate.ValidationResult(false, "PadGroupItemEntity(com.brivitor.databaseapi.pad.entity.PadGroupItemEntity).\n"
                  + " Expected:\n" + _infoPadGroupItemEntity + "\n"
                  + " Found:\n" + _existingPadGroupItemEntity);
        }
        // Five columns, with screenByte as a nullable BLOB, the same as the PadEntity column of
        // that name.
        final Map<String, TableInfo.Column> _columnsPadScreenEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsPadScreenEntity.put("padId", new TableInfo.Column("padId", "TEXT", true, 1, null, 1));
        _columnsPadScreenEntity.put("padCode", new TableInfo.Column("padCode", "TEXT", false, 0, null, 1));
        _columnsPadScreenEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsPadScreenEntity.put("idc", new TableInfo.Column("idc", "TEXT", false, 0, null, 1));
        _columnsPadScreenEntity.put("screenByte", new TableInfo.Column("screenByte", "BLOB", false, 0, null, 1));
        final Set _foreignKeysPadScreenEntity = new HashSet<>(0);
        final Set _indicesPadScreenEntity = new HashSet<>(0);
        final TableInfo _infoPadScreenEntity = new TableInfo("PadScreenEntity", _columnsPadScreenEntity, _foreignKeysPadScreenEntity, _indicesPadScreenEntity);
        final TableInfo _existingPadScreenEntity = TableInfo.read(connection, "PadScreenEntity");
        if (!_infoPadScreenEntity.equals(_existingPadScreenEntity)) {
          return new SchemaDelegate.ValidationResult(false, "PadScreenEntity(com.brivitor.databaseapi.pad.entity.PadScreenEntity).\n"
                  + " Expected:\n" + _infoPadScreenEntity + "\n"
                  + " Found:\n" + _existingPadScreenEntity);
        }
        // 21 columns. HashMap(21) gives 32 slots with a threshold of 24, so no resize occurs.
        final Map<String, TableInfo.Column> _columnsUploadfile = new HashMap<String, TableInfo.Column>(21);
        _columnsUploadfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUploadfile.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsUploadfile.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsUploadfile.put("iconbyte", new TableInfo.Column("iconbyte", "BLOB", false, 0, null, 1));
        _columnsUploadfile.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsUploadfile.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsUploadfile.put("padcode", new TableInfo.Column("padcode", "TEXT", false, 0, null, 1));
        _columnsUploadfile.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        _columnsUploadfile.put("finish", new TableInfo.Column("finish", "INTEGER", true, 0, null, 1));
        _columnsUploadfile.put("totalsize", new TableInfo.Column("totalsize", "INTEGER", true, 0, null, 1));
        _columnsUploadfile.put("uploadstatus", new TableInfo.Column("uploadstatus", "INTEGER", true, 0, null, 1));
        _columnsUploadfile.put("uploadstatusstr", new TableInfo.Column("uploadstatusstr", "TEXT", false, 0, null, 1));
        _columnsUploadfile.put("createtimestamp", new TableInfo.Column("createtimestamp", "INTEGER", true, 0, null, 1));
        _columnsUploadfile.put("ischeck", new TableInfo.Column("ischeck", "INTEGER", true, 0, null, 1));
        _columnsUploadfile.put("isshowcheckbox", new TableInfo.Column("isshowcheckbox", "INTEGER", true, 0, null, 1));
        _columnsUploadfile.put("isuploading", new TableInfo.Column("isuploading", "INTEGER", true, 0, null, 1));
        _columnsUploadfile.put("uploadid", new TableInfo.Column("uploadid", "TEXT", false, 0, null, 1));
        _columnsUploadfile.put("padname", new TableInfo.Column("padname", "TEXT", false, 0, null, 1));
        // The map key is plain delete. Only the SQL text needed backticks, and here true matches
        // its NOT NULL.
        _columnsUploadfile.put("delete", new TableInfo.Column("delete", "INTEGER", true, 0, null, 1));
        _columnsUploadfile.put("padgrade", new TableInfo.Column("padgrade", "TEXT", false, 0, null, 1));
        _columnsUploadfile.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        final Set _foreignKeysUploadfile = new HashSet<>(0);
        final Set _indicesUploadfile = new HashSet<>(0);
        final TableInfo _infoUploadfile = new TableInfo("uploadfile", _columnsUploadfile, _foreignKeysUploadfile, _indicesUploadfile);
        final TableInfo _existingUploadfile = TableInfo.read(connection, "uploadfile");
        if (!_infoUploadfile.equals(_existingUploadfile)) {
          return new SchemaDelegate.ValidationResult(false, "uploadfile(com.brivitor.databaseapi.upload.entity.UploadFile).\n"
                  + " Expected:\n" + _infoUploadfile + "\n"
                  + " Found:\n" + _existingUploadfile);
        }
        // id is the key at position 1 and status is the only other required column.
        final Map<String, TableInfo.Column> _columnsBatchrestart = new HashMap<String, TableInfo.Column>(5);
        _columnsBatchrestart.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBatchrestart.put("padcode", new TableInfo.Column("padcode", "TEXT", false, 0, null, 1));
        _columnsBatchrestart.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, 1));
        _columnsBatchrestart.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsBatchrestart.put("padname", new TableInfo.Column("padname", "TEXT", false, 0, null, 1));
        final Set _foreignKeysBatchrestart = new HashSet<>(0);
        final Set _indicesBatchrestart = new HashSet<>(0);
        final TableInfo _infoBatchrestart = new TableInfo("batchrestart", _columnsBatchrestart, _foreignKeysBatchrestart, _indicesBatchrestart);
        final TableInfo _existingBatchrestart = TableInfo.read(connection, "batchrestart");
        if (!_infoBatchrestart.equals(_existingBatchrestart)) {
          return new SchemaDelegate.ValidationResult(false, "batchrestart(com.brivitor.databaseapi.upload.entity.BatchRestart).\n"
                  + " Expected:\n" + _infoBatchrestart + "\n"
                  + " Found:\n" + _existingBatchrestart);
        }
        // Built from the same column list as batchrestart; only the table name passed to TableInfo
        // differs.
        final Map<String, TableInfo.Column> _columnsBatchreset = new HashMap<String, TableInfo.Column>(5);
        _columnsBatchreset.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBatchreset.put("padcode", new TableInfo.Column("padcode", "TEXT", false, 0, null, 1));
        _columnsBatchreset.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, 1));
        _columnsBatchreset.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsBatchreset.put("padname", new TableInfo.Column("padname", "TEXT", false, 0, null, 1));
        final Set _foreignKeysBatchreset = new HashSet<>(0);
        final Set _indicesBatchreset = new HashSet<>(0);
        final TableInfo _infoBatchreset = new TableInfo("batchreset", _columnsBatchreset, _foreignKeysBatchreset, _indicesBatchreset);
        final TableInfo _existingBatchreset = TableInfo.read(connection, "batchreset");
        if (!_infoBatchreset.equals(_existingBatchreset)) {
          return new SchemaDelegate.ValidationResult(false, "batchreset(com.brivitor.databaseapi.upload.entity.BatchReset).\n"
                  + " Expected:\n" + _infoBatchreset + "\n"
                  + " Found:\n" + _existingBatchreset);
        }
        // Eight columns, with idcId marked true alongside status and id.
        final Map<String, TableInfo.Column> _columnsBatchupload = new HashMap<String, TableInfo.Column>(8);
        _columnsBatchupload.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBatchupload.put("padcode", new TableInfo.Column("padcode", "TEXT", false, 0, null, 1));
        _columnsBatchupload.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, 1));
        _columnsBatchupload.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsBatchupload.put("padname", new TableInfo.Column("padname", "TEXT", false, 0, null, 1));
        _columnsBatchupload.put("uploadServer", new TableInfo.Column("uploadServer", "TEXT", false, 0, null, 1));
        _columnsBatchupload.put("idcId", new TableInfo.Column("idcId", "INTEGER", true, 0, null, 1));
        _columnsBatchupload.put("userPadId", new TableInfo.Column("userPadId", "TEXT", false, 0, null, 1));
        final Set _foreignKeysBatchupload = new HashSet<>(0);
        final Set _indicesBatchupload = new HashSet<>(0);
        final TableInfo _infoBatchupload = new TableInfo("batchupload", _columnsBatchupload, _foreignKeysBatchupload, _indicesBatchupload);
        final TableInfo _existingBatchupload = TableInfo.read(connection, "batchupload");
        if (!_infoBatchupload.equals(_existingBatchupload)) {
          return new SchemaDelegate.ValidationResult(false, "batchupload(com.brivitor.databaseapi.upload.entity.BatchUpload).\n"
                  + " Expected:\n" + _infoBatchupload + "\n"
                  + " Found:\n" + _existingBatchupload);
        }
        // 13 columns. isbatch, uploadtime, totalsize and createtimestamp are all required integers
        // here.
        final Map<String, TableInfo.Column> _columnsBatchuploadrecord = new HashMap<String, TableInfo.Column>(13);
        _columnsBatchuploadrecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBatchuploadrecord.put("padcode", new TableInfo.Column("padcode", "TEXT", false, 0, null, 1));
        _columnsBatchuploadrecord.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, 1));
        _columnsBatchuploadrecord.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsBatchuploadrecord.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, 1));
        _columnsBatchuploadrecord.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0, null, 1));
        _columnsBatchuploadrecord.put("isbatch", new TableInfo.Column("isbatch", "INTEGER", true, 0, null, 1));
        _columnsBatchuploadrecord.put("uploadtime", new TableInfo.Column("uploadtime", "INTEGER", true, 0, null, 1));
        _columnsBatchuploadrecord.put("padname", new TableInfo.Column("padname", "TEXT", false, 0, null, 1));
        _columnsBatchuploadrecord.put("iconbyte", new TableInfo.Column("iconbyte", "BLOB", false, 0, null, 1));
        _columnsBatchuploadrecord.put("totalsize", new TableInfo.Column("totalsize", "INTEGER", true, 0, null, 1));
        _columnsBatchuploadrecord.put("createtimestamp", new TableInfo.Column("createtimestamp", "INTEGER", true, 0, null, 1));
        _columnsBatchuploadrecord.put("uploadid", new TableInfo.Column("uploadid", "TEXT", false, 0, null, 1));
        final Set _foreignKeysBatchuploadrecord = new HashSet<>(0);
        final Set _indicesBatchuploadrecord = new HashSet<>(0);
        final TableInfo _infoBatchuploadrecord = new TableInfo("batchuploadrecord", _columnsBatchuploadrecord, _foreignKeysBatchuploadrecord, _indicesBatchuploadrecord);
        final TableInfo _existingBatchuploadrecord = TableInfo.read(connection, "batchuploadrecord");
        if (!_infoBatchuploadrecord.equals(_existingBatchuploadrecord)) {
          return new SchemaDelegate.ValidationResult(false, "batchuploadrecord(com.brivitor.databaseapi.upload.entity.BatchUploadRecord).\n"
                  + " Expected:\n" + _infoBatchuploadrecord + "\n"
                  + " Found:\n" + _existingBatchuploadrecord);
        }
        // 14 columns. The three image BLOBs are nullable, while startTimestamp and validTimestamp
        // are required.
        final Map<String, TableInfo.Column> _columnsAdsEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsAdsEntity.put("activityCode", new TableInfo.Column("activityCode", "TEXT", true, 1, null, 1));
        _columnsAdsEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsAdsEntity.put("idc", new TableInfo.Column("idc", "TEXT", false, 0, null, 1));
        _columnsAdsEntity.put("startPageImgUrl", new TableInfo.Column("startPageImgUrl", "TEXT", false, 0, null, 1));
        _columnsAdsEntity.put("popImgUrl", new TableInfo.Column("popImgUrl", "TEXT", false, 0, null, 1));
        _columnsAdsEntity.put("enterIconUrl", new TableInfo.Column("enterIconUrl", "TEXT", false, 0, null, 1));
        _columnsAdsEntity.put("redirectUrl", new TableInfo.Column("redirectUrl", "TEXT", false, 0, null, 1));
        _columnsAdsEntity.put("startPageImg", new TableInfo.Column("startPageImg", "BLOB", false, 0, null, 1));
        _columnsAdsEntity.put("popImg", new TableInfo.Column("popImg", "BLOB", false, 0, null, 1));
        _columnsAdsEntity.put("enterIconImg", new TableInfo.Column("enterIconImg", "BLOB", false, 0, null, 1));
        _columnsAdsEntity.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", true, 0, null, 1));
        _columnsAdsEntity.put("validTimestamp", new TableInfo.Column("validTimestamp", "INTEGER", true, 0, null, 1));
        _columnsAdsEntity.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        _columnsAdsEntity.put("linkType", new TableInfo.Column("linkType", "TEXT", false, 0, null, 1));
        final Set _foreignKeysAdsEntity = new HashSet<>(0);
        final Set _indicesAdsEntity = new HashSet<>(0);
        final TableInfo _infoAdsEntity = new TableInfo("AdsEntity", _columnsAdsEntity, _foreignKeysAdsEntity, _indicesAdsEntity);
        final TableInfo _existingAdsEntity = TableInfo.read(connection, "AdsEntity");
        if (!_infoAdsEntity.equals(_existingAdsEntity)) {
          return new SchemaDelegate.ValidationResult(false, "AdsEntity(com.brivitor.databaseapi.ads.entity.AdsEntity).\n"
                  + " Expected:\n" + _infoAdsEntity + "\n"
                  + " Found:\n" + _existingAdsEntity);
        }
        // crashTimestamp is the only required value besides the AUTOINCREMENT id.
        final Map<String, TableInfo.Column> _columnsCrashEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsCrashEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCrashEntity.put("fact", new TableInfo.Column("fact", "TEXT", false, 0, null, 1));
        _columnsCrashEntity.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsCrashEntity.put("crashInfo", new TableInfo.Column("crashInfo", "TEXT", false, 0, null, 1));
        _columnsCrashEntity.put("crashTimestamp", new TableInfo.Column("crashTimestamp", "INTEGER", true, 0, null, 1));
        final Set _foreignKeysCrashEntity = new HashSet<>(0);
        final Set _indicesCrashEntity = new HashSet<>(0);
        final TableInfo _infoCrashEntity = new TableInfo("CrashEntity", _columnsCrashEntity, _foreignKeysCrashEntity, _indicesCrashEntity);
        final TableInfo _existingCrashEntity = TableInfo.read(connection, "CrashEntity");
        if (!_infoCrashEntity.equals(_existingCrashEntity)) {
          return new SchemaDelegate.ValidationResult(false, "CrashEntity(com.brivitor.databaseapi.crash.entity.CrashEntity).\n"
                  + " Expected:\n" + _infoCrashEntity + "\n"
                  + " Found:\n" + _existingCrashEntity);
        }
        // leftOnlineTime is INTEGER and true here, which differs from PadEntity's TEXT column of
        // the same name.
        final Map<String, TableInfo.Column> _columnsUpdatePadEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsUpdatePadEntity.put("padId", new TableInfo.Column("padId", "TEXT", true, 1, null, 1));
        _columnsUpdatePadEntity.put("userPadId", new TableInfo.Column("userPadId", "TEXT", false, 0, null, 1));
        _columnsUpdatePadEntity.put("padCode", new TableInfo.Column("padCode", "TEXT", false, 0, null, 1));
        _columnsUpdatePadEntity.put("padName", new TableInfo.Column("padName", "TEXT", false, 0, null, 1));
        _columnsUpdatePadEntity.put("padClassifyId", new TableInfo.Column("padClassifyId", "TEXT", false, 0, null, 1));
        _columnsUpdatePadEntity.put("leftOnlineTime", new TableInfo.Column("leftOnlineTime", "INTEGER", true, 0, null, 1));
        _columnsUpdatePadEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsUpdatePadEntity.put("groudId", new TableInfo.Column("groudId", "TEXT", false, 0, null, 1));
        _columnsUpdatePadEntity.put("romVersion", new TableInfo.Column("romVersion", "TEXT", false, 0, null, 1));
        final Set _foreignKeysUpdatePadEntity = new HashSet<>(0);
        final Set _indicesUpdatePadEntity = new HashSet<>(0);
        final TableInfo _infoUpdatePadEntity = new TableInfo("UpdatePadEntity", _columnsUpdatePadEntity, _foreignKeysUpdatePadEntity, _indicesUpdatePadEntity);
        final TableInfo _existingUpdatePadEntity = TableInfo.read(connection, "UpdatePadEntity");
        if (!_infoUpdatePadEntity.equals(_existingUpdatePadEntity)) {
          return new SchemaDelegate.ValidationResult(false, "UpdatePadEntity(com.brivitor.databaseapi.pad.entity.UpdatePadEntity).\n"
                  + " Expected:\n" + _infoUpdatePadEntity + "\n"
                  + " Found:\n" + _existingUpdatePadEntity);
        }
        // Seven columns keyed by padClassifyId. Its isCheck entry below is false, following the
        // nullable DDL.
        final Map<String, TableInfo.Column> _columnsUpdateGradeEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsUpdateGradeEntity.put("padClassifyId", new TableInfo.Column("padClassifyId", "TEXT", true, 1, null, 1));
        _columnsUpdateGradeEntity.put("classifyName", new TableInfo.Column("classifyName", "TEXT", false, 0, null, 1));
        _columnsUpdateGradeEntity.put("classifyValue", new TableInfo.Column("classifyValue", "TEXT", false, 0, null, 1));
        _columnsUpdateGradeEntity.put("gradeLevel", new TableInfo.Column("gradeLevel", "TEXT", false, 0, null, 1));
        _columnsUpdateGradeEntity.put("classifyIcon", new TableInfo.Column("classifyIcon", "TEXT", false, 0, null, 1));
        _columnsUpdateGradeEntity.put("classifyTasteIcon", new TableInfo.Column("classifyTasteIcon", "TEXT", false, 0, null, 1));
        // false, because the DDL gives isCheck INTEGER without NOT NULL.
        _columnsUpdateGradeEntity.put("isCheck", new TableInfo.Column("isCheck", "INTEGER", false, 0, null, 1));
        final Set _foreignKeysUpdateGradeEntity = new HashSet<>(0);
        final Set _indicesUpdateGradeEntity = new HashSet<>(0);
        final TableInfo _infoUpdateGradeEntity = new TableInfo("UpdateGradeEntity", _columnsUpdateGradeEntity, _foreignKeysUpdateGradeEntity, _indicesUpdateGradeEntity);
        final TableInfo _existingUpdateGradeEntity = TableInfo.read(connection, "UpdateGradeEntity");
        if (!_infoUpdateGradeEntity.equals(_existingUpdateGradeEntity)) {
          return new SchemaDelegate.ValidationResult(false, "UpdateGradeEntity(com.brivitor.databaseapi.pad.entity.UpdateGradeEntity).\n"
                  + " Expected:\n" + _infoUpdateGradeEntity + "\n"
                  + " Found:\n" + _existingUpdateGradeEntity);
        }
        // 13 columns keyed by an integer id. padId is an ordinary nullable column, so duplicates
        // of the same pad validate fine.
        final Map<String, TableInfo.Column> _columnsChoosePadEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsChoosePadEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChoosePadEntity.put("padId", new TableInfo.Column("padId", "TEXT", false, 0, null, 1));
        _columnsChoosePadEntity.put("userPadId", new TableInfo.Column("userPadId", "TEXT", false, 0, null, 1));
        _columnsChoosePadEntity.put("padCode", new TableInfo.Column("padCode", "TEXT", false, 0, null, 1));
        _columnsChoosePadEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        // status is marked false, matching its nullable INTEGER in the DDL, while leftOnlineTime
        // below is true.
        _columnsChoosePadEntity.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
        _columnsChoosePadEntity.put("padName", new TableInfo.Column("padName", "TEXT", false, 0, null, 1));
        _columnsChoosePadEntity.put("padClassifyId", new TableInfo.Column("padClassifyId", "TEXT", false, 0, null, 1));
        _columnsChoosePadEntity.put("leftOnlineTime", new TableInfo.Column("leftOnlineTime", "INTEGER", true, 0, null, 1));
        _columnsChoosePadEntity.put("idc", new TableInfo.Column("idc", "TEXT", false, 0, null, 1));
        _columnsChoosePadEntity.put("padGrade", new TableInfo.Column("padGrade", "TEXT", false, 0, null, 1));
        _columnsChoosePadEntity.put("showSnapshotType", new TableInfo.Column("showSnapshotType", "TEXT", false, 0, null, 1));
        _columnsChoosePadEntity.put("changeBootState", new TableInfo.Column("changeBootState", "TEXT", false, 0, null, 1));
        final Set _foreignKeysChoosePadEntity = new HashSet<>(0);
        final Set _indicesChoosePadEntity = new HashSet<>(0);
        final TableInfo _infoChoosePadEntity = new TableInfo("ChoosePadEntity", _columnsChoosePadEntity, _foreignKeysChoosePadEntity, _indicesChoosePadEntity);
        final TableInfo _existingChoosePadEntity = TableInfo.read(connection, "ChoosePadEntity");
        if (!_infoChoosePadEntity.equals(_existingChoosePadEntity)) {
          return new SchemaDelegate.ValidationResult(false, "ChoosePadEntity(com.brivitor.databaseapi.upload.entity.ChoosePadEntity).\n"
                  + " Expected:\n" + _infoChoosePadEntity + "\n"
                  + " Found:\n" + _existingChoosePadEntity);
        }
        // Eight columns keyed by mode; columns and isVertical are nullable integers.
        final Map<String, TableInfo.Column> _columnsPadDisplayModeEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsPadDisplayModeEntity.put("mode", new TableInfo.Column("mode", "INTEGER", true, 1, null, 1));
        _columnsPadDisplayModeEntity.put("columns", new TableInfo.Column("columns", "INTEGER", false, 0, null, 1));
        _columnsPadDisplayModeEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsPadDisplayModeEntity.put("isVertical", new TableInfo.Column("isVertical", "INTEGER", false, 0, null, 1));
        _columnsPadDisplayModeEntity.put("languageResKey", new TableInfo.Column("languageResKey", "TEXT", false, 0, null, 1));
        _columnsPadDisplayModeEntity.put("iconRedId", new TableInfo.Column("iconRedId", "TEXT", false, 0, null, 1));
        _columnsPadDisplayModeEntity.put("isSelect", new TableInfo.Column("isSelect", "INTEGER", true, 0, null, 1));
        _columnsPadDisplayModeEntity.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        final Set _foreignKeysPadDisplayModeEntity = new HashSet<>(0);
        final Set _indicesPadDisplayModeEntity = new HashSet<>(0);
        final TableInfo _infoPadDisplayModeEntity = new TableInfo("PadDisplayModeEntity", _columnsPadDisplayModeEntity, _foreignKeysPadDisplayModeEntity, _indicesPadDisplayModeEntity);
        final TableInfo _existingPadDisplayModeEntity = TableInfo.read(connection, "PadDisplayModeEntity");
        if (!_infoPadDisplayModeEntity.equals(_existingPadDisplayModeEntity)) {
          return new SchemaDelegate.ValidationResult(false, "PadDisplayModeEntity(com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity).\n"
                  + " Expected:\n" + _infoPadDisplayModeEntity + "\n"
                  + " Found:\n" + _existingPadDisplayModeEntity);
        }
        // 18 columns. HashMap(18) gives 32 slots with a threshold of 24, so no resize. platform,
        // posKey and thirdPosId are the non-key TEXT columns marked true.
        final Map<String, TableInfo.Column> _columnsAdsConfigEntity = new HashMap<String, TableInfo.Column>(18);
        _columnsAdsConfigEntity.put("adConfigId", new TableInfo.Column("adConfigId", "INTEGER", true, 1, null, 1));
        _columnsAdsConfigEntity.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, 1));
        _columnsAdsConfigEntity.put("posKey", new TableInfo.Column("posKey", "TEXT", true, 0, null, 1));
        _columnsAdsConfigEntity.put("thirdAppId", new TableInfo.Column("thirdAppId", "TEXT", false, 0, null, 1));
        _columnsAdsConfigEntity.put("thirdPosId", new TableInfo.Column("thirdPosId", "TEXT", true, 0, null, 1));
        _columnsAdsConfigEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsAdsConfigEntity.put("extraData", new TableInfo.Column("extraData", "TEXT", false, 0, null, 1));
        _columnsAdsConfigEntity.put("banPadClassify", new TableInfo.Column("banPadClassify", "TEXT", false, 0, null, 1));
        _columnsAdsConfigEntity.put("userViewCnt", new TableInfo.Column("userViewCnt", "INTEGER", true, 0, null, 1));
        _columnsAdsConfigEntity.put("viewInterval", new TableInfo.Column("viewInterval", "INTEGER", true, 0, null, 1));
        _columnsAdsConfigEntity.put("viewMaxCntPerDay", new TableInfo.Column("viewMaxCntPerDay", "INTEGER", true, 0, null, 1));
        _columnsAdsConfigEntity.put("userLastViewTime", new TableInfo.Column("userLastViewTime", "INTEGER", true, 0, null, 1));
        _columnsAdsConfigEntity.put("isPlay", new TableInfo.Column("isPlay", "INTEGER", true, 0, null, 1));
        _columnsAdsConfigEntity.put("propertyValue", new TableInfo.Column("propertyValue", "INTEGER", true, 0, null, 1));
        _columnsAdsConfigEntity.put("cloudGameTimeLimit", new TableInfo.Column("cloudGameTimeLimit", "TEXT", false, 0, null, 1));
        _columnsAdsConfigEntity.put("receiveFreeTime", new TableInfo.Column("receiveFreeTime", "TEXT", false, 0, null, 1));
        _columnsAdsConfigEntity.put("rewardType", new TableInfo.Column("rewardType", "TEXT", false, 0, null, 1));
        _columnsAdsConfigEntity.put("rewardCloudGameTime", new TableInfo.Column("rewardCloudGameTime", "TEXT", false, 0, null, 1));
        final Set _foreignKeysAdsConfigEntity = new HashSet<>(0);
        final Set _indicesAdsConfigEntity = new HashSet<>(0);
        final TableInfo _infoAdsConfigEntity = new TableInfo("AdsConfigEntity", _columnsAdsConfigEntity, _foreignKeysAdsConfigEntity, _indicesAdsConfigEntity);
        final TableInfo _existingAdsConfigEntity = TableInfo.read(connection, "AdsConfigEntity");
        if (!_infoAdsConfigEntity.equals(_existingAdsConfigEntity)) {
          return new SchemaDelegate.ValidationResult(false, "AdsConfigEntity(com.brivitor.databaseapi.ads.entity.AdsConfigEntity).\n"
                  + " Expected:\n" + _infoAdsConfigEntity + "\n"
                  + " Found:\n" + _existingAdsConfigEntity);
        }
        // Five columns with an integer key; localSet is the only other required value.
        final Map<String, TableInfo.Column> _columnsLangEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsLangEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLangEntity.put("langCode", new TableInfo.Column("langCode", "TEXT", false, 0, null, 1));
        _columnsLangEntity.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
        _columnsLangEntity.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, 1));
        _columnsLangEntity.put("localSet", new TableInfo.Column("localSet", "INTEGER", true, 0, null, 1));
        final Set _foreignKeysLangEntity = new HashSet<>(0);
        final Set _indicesLangEntity = new HashSet<>(0);
        final TableInfo _infoLangEntity = new TableInfo("LangEntity", _columnsLangEntity, _foreignKeysLangEntity, _indicesLangEntity);
        final TableInfo _existingLangEntity = TableInfo.read(connection, "LangEntity");
        if (!_infoLangEntity.equals(_existingLangEntity)) {
          return new SchemaDelegate.ValidationResult(false, "LangEntity(com.brivitor.databaseapi.lang.entity.LangEntity).\n"
                  + " Expected:\n" + _infoLangEntity + "\n"
                  + " Found:\n" + _existingLangEntity);
        }
        // Ten columns; the same set as UpdatePadEntity plus padGrade.
        final Map<String, TableInfo.Column> _columnsCommonChoosePadEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsCommonChoosePadEntity.put("padId", new TableInfo.Column("padId", "TEXT", true, 1, null, 1));
        _columnsCommonChoosePadEntity.put("userPadId", new TableInfo.Column("userPadId", "TEXT", false, 0, null, 1));
        _columnsCommonChoosePadEntity.put("padCode", new TableInfo.Column("padCode", "TEXT", false, 0, null, 1));
        _columnsCommonChoosePadEntity.put("padName", new TableInfo.Column("padName", "TEXT", false, 0, null, 1));
        _columnsCommonChoosePadEntity.put("padClassifyId", new TableInfo.Column("padClassifyId", "TEXT", false, 0, null, 1));
        _columnsCommonChoosePadEntity.put("leftOnlineTime", new TableInfo.Column("leftOnlineTime", "INTEGER", true, 0, null, 1));
        _columnsCommonChoosePadEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsCommonChoosePadEntity.put("groudId", new TableInfo.Column("groudId", "TEXT", false, 0, null, 1));
        _columnsCommonChoosePadEntity.put("romVersion", new TableInfo.Column("romVersion", "TEXT", false, 0, null, 1));
        _columnsCommonChoosePadEntity.put("padGrade", new TableInfo.Column("padGrade", "TEXT", false, 0, null, 1));
        final Set _foreignKeysCommonChoosePadEntity = new HashSet<>(0);
        final Set _indicesCommonChoosePadEntity = new HashSet<>(0);
        final TableInfo _infoCommonChoosePadEntity = new TableInfo("CommonChoosePadEntity", _columnsCommonChoosePadEntity, _foreignKeysCommonChoosePadEntity, _indicesCommonChoosePadEntity);
        final TableInfo _existingCommonChoosePadEntity = TableInfo.read(connection, "CommonChoosePadEntity");
        if (!_infoCommonChoosePadEntity.equals(_existingCommonChoosePadEntity)) {
          return new SchemaDelegate.ValidationResult(false, "CommonChoosePadEntity(com.brivitor.databaseapi.pad.entity.CommonChoosePadEntity).\n"
                  + " Expected:\n" + _infoCommonChoosePadEntity + "\n"
                  + " Found:\n" + _existingCommonChoosePadEntity);
        }
        // The key is TEXT, so id is a string and not an integer row id.
        final Map<String, TableInfo.Column> _columnsApiCancheEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsApiCancheEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsApiCancheEntity.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsApiCancheEntity.put("paramsJson", new TableInfo.Column("paramsJson", "TEXT", false, 0, null, 1));
        _columnsApiCancheEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final Set _foreignKeysApiCancheEntity = new HashSet<>(0);
        final Set _indicesApiCancheEntity = new HashSet<>(0);
        final TableInfo _infoApiCancheEntity = new TableInfo("ApiCancheEntity", _columnsApiCancheEntity, _foreignKeysApiCancheEntity, _indicesApiCancheEntity);
        final TableInfo _existingApiCancheEntity = TableInfo.read(connection, "ApiCancheEntity");
        if (!_infoApiCancheEntity.equals(_existingApiCancheEntity)) {
          return new SchemaDelegate.ValidationResult(false, "ApiCancheEntity(com.brivitor.databaseapi.mall.entity.ApiCancheEntity).\n"
                  + " Expected:\n" + _infoApiCancheEntity + "\n"
                  + " Found:\n" + _existingApiCancheEntity);
        }
        // clipboardStr is one of the few non-key TEXT columns marked true.
        final Map<String, TableInfo.Column> _columnsClipboardEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsClipboardEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsClipboardEntity.put("clipboardStr", new TableInfo.Column("clipboardStr", "TEXT", true, 0, null, 1));
        _columnsClipboardEntity.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        final Set _foreignKeysClipboardEntity = new HashSet<>(0);
        final Set _indicesClipboardEntity = new HashSet<>(0);
        final TableInfo _infoClipboardEntity = new TableInfo("ClipboardEntity", _columnsClipboardEntity, _foreignKeysClipboardEntity, _indicesClipboardEntity);
        final TableInfo _existingClipboardEntity = TableInfo.read(connection, "ClipboardEntity");
        if (!_infoClipboardEntity.equals(_existingClipboardEntity)) {
          return new SchemaDelegate.ValidationResult(false, "ClipboardEntity(com.brivitor.databaseapi.clipboard.entity.ClipboardEntity).\n"
                  + " Expected:\n" + _infoClipboardEntity + "\n"
                  + " Found:\n" + _existingClipboardEntity);
        }
        // Three columns; gameName may be null and timestamp may not.
        final Map<String, TableInfo.Column> _columnsGameSearchEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsGameSearchEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGameSearchEntity.put("gameName", new TableInfo.Column("gameName", "TEXT", false, 0, null, 1));
        _columnsGameSearchEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final Set _foreignKeysGameSearchEntity = new HashSet<>(0);
        final Set _indicesGameSearchEntity = new HashSet<>(0);
        final TableInfo _infoGameSearchEntity = new TableInfo("GameSearchEntity", _columnsGameSearchEntity, _foreignKeysGameSearchEntity, _indicesGameSearchEntity);
        final TableInfo _existingGameSearchEntity = TableInfo.read(connection, "GameSearchEntity");
        if (!_infoGameSearchEntity.equals(_existingGameSearchEntity)) {
          return new SchemaDelegate.ValidationResult(false, "GameSearchEntity(com.brivitor.databaseapi.search.entity.GameSearchEntity).\n"
                  + " Expected:\n" + _infoGameSearchEntity + "\n"
                  + " Found:\n" + _existingGameSearchEntity);
        }
        // Eleven columns in camelCase, kept separate from the lowercase uploadfile description.
        final Map<String, TableInfo.Column> _columnsUploadFileEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsUploadFileEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUploadFileEntity.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsUploadFileEntity.put("iconByte", new TableInfo.Column("iconByte", "BLOB", false, 0, null, 1));
        _columnsUploadFileEntity.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsUploadFileEntity.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsUploadFileEntity.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        _columnsUploadFileEntity.put("finish", new TableInfo.Column("finish", "INTEGER", true, 0, null, 1));
        _columnsUploadFileEntity.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0, null, 1));
        _columnsUploadFileEntity.put("uploadStatus", new TableInfo.Column("uploadStatus", "INTEGER", true, 0, null, 1));
        _columnsUploadFileEntity.put("createTimestamp", new TableInfo.Column("createTimestamp", "INTEGER", true, 0, null, 1));
        _columnsUploadFileEntity.put("uploadId", new TableInfo.Column("uploadId", "TEXT", false, 0, null, 1));
        final Set _foreignKeysUploadFileEntity = new HashSet<>(0);
        final Set _indicesUploadFileEntity = new HashSet<>(0);
        final TableInfo _infoUploadFileEntity = new TableInfo("UploadFileEntity", _columnsUploadFileEntity, _foreignKeysUploadFileEntity, _indicesUploadFileEntity);
        final TableInfo _existingUploadFileEntity = TableInfo.read(connection, "UploadFileEntity");
        if (!_infoUploadFileEntity.equals(_existingUploadFileEntity)) {
          return new SchemaDelegate.ValidationResult(false, "UploadFileEntity(com.brivitor.databaseapi.upload.entity.UploadFileEntity).\n"
                  + " Expected:\n" + _infoUploadFileEntity + "\n"
                  + " Found:\n" + _existingUploadFileEntity);
        }
        // Eight columns; the three ports and p2pCacheTime are required, and the IP strings are
        // not.
        final Map<String, TableInfo.Column> _columnsP2pCacheEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsP2pCacheEntity.put("padItemId", new TableInfo.Column("padItemId", "TEXT", true, 1, null, 1));
        _columnsP2pCacheEntity.put("remoteWsIp", new TableInfo.Column("remoteWsIp", "TEXT", false, 0, null, 1));
        _columnsP2pCacheEntity.put("remoteUdpIp", new TableInfo.Column("remoteUdpIp", "TEXT", false, 0, null, 1));
        _columnsP2pCacheEntity.put("remoteTcpIp", new TableInfo.Column("remoteTcpIp", "TEXT", false, 0, null, 1));
        _columnsP2pCacheEntity.put("remoteTcpPort", new TableInfo.Column("remoteTcpPort", "INTEGER", true, 0, null, 1));
        _columnsP2pCacheEntity.put("remoteWsPort", new TableInfo.Column("remoteWsPort", "INTEGER", true, 0, null, 1));
        _columnsP2pCacheEntity.put("remoteUdpPort", new TableInfo.Column("remoteUdpPort", "INTEGER", true, 0, null, 1));
        _columnsP2pCacheEntity.put("p2pCacheTime", new TableInfo.Column("p2pCacheTime", "INTEGER", true, 0, null, 1));
        final Set _foreignKeysP2pCacheEntity = new HashSet<>(0);
        final Set _indicesP2pCacheEntity = new HashSet<>(0);
        final TableInfo _infoP2pCacheEntity = new TableInfo("P2pCacheEntity", _columnsP2pCacheEntity, _foreignKeysP2pCacheEntity, _indicesP2pCacheEntity);
        final TableInfo _existingP2pCacheEntity = TableInfo.read(connection, "P2pCacheEntity");
        if (!_infoP2pCacheEntity.equals(_existingP2pCacheEntity)) {
          return new SchemaDelegate.ValidationResult(false, "P2pCacheEntity(com.brivitor.databaseapi.pad.entity.P2pCacheEntity).\n"
                  + " Expected:\n" + _infoP2pCacheEntity + "\n"
                  + " Found:\n" + _existingP2pCacheEntity);
        }
        // gradeLevel is INTEGER and required here, while UpdateGradeEntity describes a column of
        // the same name as nullable TEXT.
        final Map<String, TableInfo.Column> _columnsPadIconEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsPadIconEntity.put("classifyValue", new TableInfo.Column("classifyValue", "TEXT", true, 1, null, 1));
        _columnsPadIconEntity.put("classifyIcon", new TableInfo.Column("classifyIcon", "TEXT", false, 0, null, 1));
        _columnsPadIconEntity.put("classifyTasteIcon", new TableInfo.Column("classifyTasteIcon", "TEXT", false, 0, null, 1));
        _columnsPadIconEntity.put("iconByte", new TableInfo.Column("iconByte", "BLOB", false, 0, null, 1));
        _columnsPadIconEntity.put("iconTasteByte", new TableInfo.Column("iconTasteByte", "BLOB", false, 0, null, 1));
        _columnsPadIconEntity.put("gradeLevel", new TableInfo.Column("gradeLevel", "INTEGER", true, 0, null, 1));
        _columnsPadIconEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsPadIconEntity.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        final Set _foreignKeysPadIconEntity = new HashSet<>(0);
        final Set _indicesPadIconEntity = new HashSet<>(0);
        final TableInfo _infoPadIconEntity = new TableInfo("PadIconEntity", _columnsPadIconEntity, _foreignKeysPadIconEntity, _indicesPadIconEntity);
        final TableInfo _existingPadIconEntity = TableInfo.read(connection, "PadIconEntity");
        if (!_infoPadIconEntity.equals(_existingPadIconEntity)) {
          return new SchemaDelegate.ValidationResult(false, "PadIconEntity(com.brivitor.databaseapi.pad.entity.PadIconEntity).\n"
                  + " Expected:\n" + _infoPadIconEntity + "\n"
                  + " Found:\n" + _existingPadIconEntity);
        }
        // 25 columns. HashMap(25) rounds to 32 slots with a threshold of 24, so the 25th put
        // triggers one resize; this has no effect on the result.
        final Map<String, TableInfo.Column> _columnsUploadQueueEntity = new HashMap<String, TableInfo.Column>(25);
        _columnsUploadQueueEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUploadQueueEntity.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsUploadQueueEntity.put("iconByte", new TableInfo.Column("iconByte", "BLOB", false, 0, null, 1));
        _columnsUploadQueueEntity.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsUploadQueueEntity.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsUploadQueueEntity.put("padCode", new TableInfo.Column("padCode", "TEXT", false, 0, null, 1));
        _columnsUploadQueueEntity.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        _columnsUploadQueueEntity.put("finish", new TableInfo.Column("finish", "INTEGER", true, 0, null, 1));
        _columnsUploadQueueEntity.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0, null, 1));
        // uploadStatus is TEXT and nullable here, unlike the integer status columns in the other
        // upload tables.
        _columnsUploadQueueEntity.put("uploadStatus", new TableInfo.Column("uploadStatus", "TEXT", false, 0, null, 1));
        _columnsUploadQueueEntity.put("uploadStatusStr", new TableInfo.Column("uploadStatusStr", "TEXT", false, 0, null, 1));
        _columnsUploadQueueEntity.put("createTimeStr", new TableInfo.Column("createTimeStr", "TEXT", false, 0, null, 1));
        _columnsUploadQueueEntity.put("isCheck", new TableInfo.Column("isCheck", "INTEGER", true, 0, null, 1));
        _columnsUploadQueueEntity.put("isShowCheckBox", new TableInfo.Column("isShowCheckBox", "INTEGER", true, 0, null, 1));
        _columnsUploadQueueEntity.put("isUploading", new TableInfo.Column("isUploading", "INTEGER", true, 0, null, 1));
        _columnsUploadQueueEntity.put("uploadId", new TableInfo.Column("uploadId", "TEXT", false, 0, null, 1));
        _columnsUploadQueueEntity.put("uploadSPCD", new TableInfo.Column("uploadSPCD", "INTEGER", true, 0, null, 1));
        _columnsUploadQueueEntity.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsUploadQueueEntity.put("padName", new TableInfo.Column("padName", "TEXT", false, 0, null, 1));
        _columnsUploadQueueEntity.put("outId", new TableInfo.Column("outId", "TEXT", false, 0, null, 1));
        _columnsUploadQueueEntity.put("uploadServer", new TableInfo.Column("uploadServer", "TEXT", false, 0, null, 1));
        _columnsUploadQueueEntity.put("idcId", new TableInfo.Column("idcId", "INTEGER", true, 0, null, 1));
        _columnsUploadQueueEntity.put("userPadId", new TableInfo.Column("userPadId", "TEXT", false, 0, null, 1));
        _columnsUploadQueueEntity.put("upLoadFileState", new TableInfo.Column("upLoadFileState", "INTEGER", true, 0, null, 1));
        _columnsUploadQueueEntity.put("uploadStartTime", new TableInfo.Column("uploadStartTime", "INTEGER", true, 0, null, 1));
        final Set _foreignKeysUploadQueueEntity = new HashSet<>(0);
        final Set _indicesUploadQueueEntity = new HashSet<>(0);
        final TableInfo _infoUploadQueueEntity = new TableInfo("UploadQueueEntity", _columnsUploadQueueEntity, _foreignKeysUploadQueueEntity, _indicesUploadQueueEntity);
        final TableInfo _existingUploadQueueEntity = TableInfo.read(connection, "UploadQueueEntity");
        if (!_infoUploadQueueEntity.equals(_existingUploadQueueEntity)) {
          return new SchemaDelegate.ValidationResult(false, "UploadQueueEntity(com.brivitor.databaseapi.upload.entity.UploadQueueEntity).\n"
                  + " Expected:\n" + _infoUploadQueueEntity + "\n"
                  + " Found:\n" + _existingUploadQueueEntity);
        }
        // Reached only when all 28 tables matched, so the success result carries no message.
        return new SchemaDelegate.ValidationResult(true, null);
      }
    };
    // A new delegate object comes back on each call to createOpenDelegate.
    return _openDelegate;
  }
}

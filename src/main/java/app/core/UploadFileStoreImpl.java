/*
 * Stores and reads upload records in two tables, uploadfile (mapped to UploadFile) and
 * UploadFileEntity, behind the UploadFileStore interface. Each public method hands the shared
 * RoomDatabaseCompat and a lambda to androidx.room.RxRoom or RoomExecutor. That lambda calls a static or
 * final helper that prepares a statement, binds parameters by 1-based index, steps it and closes
 * it in a finally block. Writes go through four adapter objects built once in the constructor.
 * Each adapter pairs a fixed INSERT OR REPLACE or DELETE statement with a bind routine whose
 * parameter order must match that statement's column list. Reads map rows back to objects by
 * column name and apply id with setId after construction.
 */
package app.core;

import com.brivitor.databaseapi.upload.entity.UploadFile;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;

import androidx.room.util.StringUtil;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements UploadFileStore; an instance holds only its database and four prebuilt adapters, all
 * final, which every call reuses.
 */
public final class UploadFileStoreImpl implements UploadFileStore {

    /**
     * Database handed to androidx.room.RxRoom or RoomExecutor by every public method; the helpers never
     * touch it and use only the DbConnection passed to their lambda.
     */
    public final RoomDatabaseCompat data;

    /**
     * Writes one UploadFile into uploadfile with INSERT OR REPLACE, for insertFile; it binds all
     * 21 columns in statement order.
     */
    public final EntityInsertAdapter uploadFileInsertion;

    /**
     * Writes UploadFileEntity rows for insertFiles and insertEntity; its id placeholder is wrapped
     * in nullif, so an id of 0 is stored as NULL.
     */
    public final EntityInsertAdapter uploadFileEntityInsertion;

    /**
     * Deletes an uploadfile row by id; a null id binds NULL, and id = NULL is never true in SQL,
     * so nothing is deleted.
     */
    public final EntityDeleteAdapter uploadFileDeletion;

    /**
     * Deletes an UploadFileEntity row by its primitive id; used by deleteEntity.
     */
    public final EntityDeleteAdapter uploadFileEntityDeletion;

    /**
     * Builds the four adapters once; each anonymous class casts the Object it receives to its own
     * entity type, so passing the wrong type throws ClassCastException at bind time.
     */
    public UploadFileStoreImpl(RoomDatabaseCompat data) {
        this.data = data;
        this.uploadFileInsertion = new EntityInsertAdapter() {
            @Override
            public void bind(DbStatement dbstatement, Object value) {
                bindValues(dbstatement, (UploadFile) value);
            }

            @Override
            public String getStatement() {
                // Parameter i binds column i of this list; reordering columns here without
                // changing bindValues would shift every value into the wrong column.
                return "INSERT OR REPLACE INTO `uploadfile` (`id`,`userId`,`fileName`,`iconbyte`,`progress`,`path`,`padcode`,`start`,`finish`,`totalsize`,`uploadstatus`,`uploadstatusstr`,`createtimestamp`,`ischeck`,`isshowcheckbox`,`isuploading`,`uploadid`,`padname`,`delete`,`padgrade`,`address`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills parameters 1 to 21; nullable references (the Long id, the strings and the icon
            // bytes) bind NULL when absent.
            public void bindValues(DbStatement dbstatement, UploadFile err) {
                // A null id binds NULL and leaves the key value to the table definition; a set id
                // makes OR REPLACE overwrite the row that conflicts on that id.
                if (err.getId() == null) {
                    dbstatement.bindNull(1);
                } else {
                    dbstatement.bindLong(1, err.getId());
                }

                if (err.getUserId() == null) {
                    dbstatement.bindNull(2);
                } else {
                    dbstatement.bindText(2, err.getUserId());
                }

                if (err.getFileName() == null) {
                    dbstatement.bindNull(3);
                } else {
                    dbstatement.bindText(3, err.getFileName());
                }

                if (err.getIconByte() == null) {
                    dbstatement.bindNull(4);
                } else {
                    dbstatement.bindBlob(4, err.getIconByte());
                }

                dbstatement.bindLong(5, err.getProgress());
                if (err.getPath() == null) {
                    dbstatement.bindNull(6);
                } else {
                    dbstatement.bindText(6, err.getPath());
                }

                if (err.getPadCode() == null) {
                    dbstatement.bindNull(7);
                } else {
                    dbstatement.bindText(7, err.getPadCode());
                }

                dbstatement.bindLong(8, err.getStart());
                dbstatement.bindLong(9, err.getFinish());
                dbstatement.bindLong(10, err.getTotalSize());
                dbstatement.bindLong(11, err.getUploadStatus());
                if (err.getUploadStatusStr() == null) {
                    dbstatement.bindNull(12);
                } else {
                    dbstatement.bindText(12, err.getUploadStatusStr());
                }

                dbstatement.bindLong(13, err.getCreateTimestamp());
                // Booleans are stored as 1 or 0, and findByUserId reads any nonzero value back as
                // true; for example, isCheck true binds 1 at index 14.
                int tmp = err.isCheck() ? 1 : 0;
                dbstatement.bindLong(14, tmp);
                tmp = err.isShowCheckBox() ? 1 : 0;
                dbstatement.bindLong(15, tmp);
                tmp = err.isUploading() ? 1 : 0;
                dbstatement.bindLong(16, tmp);
                if (err.getUploadId() == null) {
                    dbstatement.bindNull(17);
                } else {
                    dbstatement.bindText(17, err.getUploadId());
                }

                if (err.getPadName() == null) {
                    dbstatement.bindNull(18);
                } else {
                    dbstatement.bindText(18, err.getPadName());
                }

                tmp = err.isDelete() ? 1 : 0;
                dbstatement.bindLong(19, tmp);
                if (err.getPadGrade() == null) {
                    dbstatement.bindNull(20);
                } else {
                    dbstatement.bindText(20, err.getPadGrade());
                }

                if (err.getAddress() == null) {
                    dbstatement.bindNull(21);
                } else {
                    dbstatement.bindText(21, err.getAddress());
                }

            }
        };
        this.uploadFileEntityInsertion = new EntityInsertAdapter() {
            @Override
            public void bind(DbStatement dbstatement, Object value) {
                bindValues(dbstatement, (UploadFileEntity) value);
            }

            @Override
            public String getStatement() {
                // nullif(?, 0) yields NULL when the bound id is 0 and the id itself otherwise. An
                // id of 0 inserts with a NULL id, while an id of 7 replaces any row that conflicts
                // on 7.
                return "INSERT OR REPLACE INTO `UploadFileEntity` (`id`,`fileName`,`iconByte`,`progress`,`path`,`start`,`finish`,`totalSize`,`uploadStatus`,`createTimestamp`,`uploadId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            public void bindValues(DbStatement dbstatement, UploadFileEntity err) {
                // The entity id is always bound as a long; the nullif in the statement, not this
                // code, turns the value 0 into NULL.
                dbstatement.bindLong(1, err.getId());
                if (err.getFileName() == null) {
                    dbstatement.bindNull(2);
                } else {
                    dbstatement.bindText(2, err.getFileName());
                }

                if (err.getIconByte() == null) {
                    dbstatement.bindNull(3);
                } else {
                    dbstatement.bindBlob(3, err.getIconByte());
                }

                dbstatement.bindLong(4, err.getProgress());
                if (err.getPath() == null) {
                    dbstatement.bindNull(5);
                } else {
                    dbstatement.bindText(5, err.getPath());
                }

                dbstatement.bindLong(6, err.getStart());
                dbstatement.bindLong(7, err.getFinish());
                dbstatement.bindLong(8, err.getTotalSize());
                dbstatement.bindLong(9, err.getUploadStatus());
                dbstatement.bindLong(10, err.getCreateTimestamp());
                if (err.getUploadId() == null) {
                    dbstatement.bindNull(11);
                } else {
                    dbstatement.bindText(11, err.getUploadId());
                }

            }
        };
        this.uploadFileDeletion = new EntityDeleteAdapter() {
            @Override
            public void bind(DbStatement dbstatement, Object value) {
                // Casts to UploadFile, so UploadFileEntity objects must go through
                // uploadFileEntityDeletion instead.
                bindValues(dbstatement, (UploadFile) value);
            }

            // Binds only the key; every other field of the UploadFile is ignored by the delete.
            public void bindValues(DbStatement dbstatement, UploadFile entity) {
                if (entity.getId() == null) {
                    dbstatement.bindNull(1);
                } else {
                    dbstatement.bindLong(1, entity.getId());
                }
            }

            @Override
            public String getStatement() {
                return "DELETE FROM `uploadfile` WHERE `id` = ?";
            }
        };
        this.uploadFileEntityDeletion = new EntityDeleteAdapter() {
            @Override
            public void bind(DbStatement dbstatement, Object value) {
                bindValues(dbstatement, (UploadFileEntity) value);
            }

            public void bindValues(DbStatement dbstatement, UploadFileEntity entity) {
                // Only id matters: two entities with equal ids delete the same row, and an id with
                // no row deletes nothing.
                dbstatement.bindLong(1, entity.getId());
            }

            @Override
            public String getStatement() {
                return "DELETE FROM `UploadFileEntity` WHERE `id` = ?";
            }
        };

    }

    /**
     * Returns an immutable empty list, so no converter types are declared for this store.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Deletes every UploadFileEntity row whose uploadStatus matches status, passing RxRoom.createCompletable the flags
     * false and true and a lambda that runs the static helper on the supplied connection.
     */
    @Override
    public Completable deleteTask(final int status) {
        return androidx.room.RxRoom.createCompletable(this.data, false, true, (Function1<DbConnection, Unit>) (__connection) -> __preparedStmtOfDeleteByStatus(status,
                __connection)
        );
    }

    /**
     * Prepares, binds and steps the delete once; the statement is closed in finally, so it is
     * released even when binding or stepping throws.
     */
    public static Unit __preparedStmtOfDeleteByStatus(int status, DbConnection __connection) {
        DbStatement __stmt = __connection.prepare("DELETE  FROM UploadFileEntity WHERE uploadStatus LIKE ?");
        // status is widened to long because the statement binds only longs; for example, 3 binds
        // as 3L.
        long statusValue = status;
        try {
            __stmt.bindLong(1, statusValue);
            __stmt.step();
            return Unit.INSTANCE;
        } finally {
            __stmt.close();
        }
    }

    /**
     * Returns the row itself rather than an Rx type, passing RoomExecutor.performBlocking the
     * flags true and false and a lambda that runs the static overload; the result is null when no
     * row matches.
     */
    @Override
    public UploadFileEntity findByFileName(String fileName) {
        return (UploadFileEntity) RoomExecutor.performBlocking(this.data, true, false, (Function1<DbConnection, UploadFileEntity>) (connection) -> findByFileName(fileName, connection));
    }

    /**
     * Looks up one UploadFileEntity whose fileName is LIKE the argument. The argument acts as a
     * pattern, so % and _ in a name are wildcards, and only the first returned row is mapped.
     */
    public static UploadFileEntity findByFileName(String fileName, DbConnection __connection) {
        String __sql = "SELECT * FROM UploadFileEntity WHERE fileName LIKE ?";
        DbStatement __statement = __connection.prepare(__sql);
        try {
            // A null fileName binds NULL; LIKE NULL is never true in SQL, so the lookup then
            // returns null.
            if (fileName == null) {
                __statement.bindNull(1);
            } else {
                __statement.bindText(1, fileName);
            }
            // Column positions are resolved by name once, after prepare and before stepping, so
            // the mapping doesn't depend on the table's column order.
            final int _cursorIndexOfId = StatementUtil.getColumnIndexOrThrow(__statement,
                    "id");
            final int _cursorIndexOfFileName = StatementUtil.getColumnIndexOrThrow(__statement, "fileName");
            final int _cursorIndexOfIconByte = StatementUtil.getColumnIndexOrThrow(__statement, "iconByte");
            final int _cursorIndexOfProgress = StatementUtil.getColumnIndexOrThrow(__statement, "progress");
            final int _cursorIndexOfPath = StatementUtil.getColumnIndexOrThrow(__statement, "path");
            final int _cursorIndexOfStart = StatementUtil.getColumnIndexOrThrow(__statement, "start");
            final int _cursorIndexOfFinish = StatementUtil.getColumnIndexOrThrow(__statement, "finish");
            final int _cursorIndexOfTotalSize = StatementUtil.getColumnIndexOrThrow(__statement, "totalSize");
            final int _cursorIndexOfUploadStatus = StatementUtil.getColumnIndexOrThrow(__statement, "uploadStatus");
            final int _cursorIndexOfCreateTimestamp = StatementUtil.getColumnIndexOrThrow(__statement, "createTimestamp");
            final int _cursorIndexOfUploadId = StatementUtil.getColumnIndexOrThrow(__statement, "uploadId");
            final UploadFileEntity _result;
            // step is called only once: true means a row can be read, false means there is no
            // match and _result becomes null.
            if (__statement.step()) {
                final UploadFileEntity _tmp;
                final String _tmpFileName;
                if (__statement.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = __statement.getText(_cursorIndexOfFileName);
                }
                final byte[] _tmpIconByte;
                if (__statement.isNull(_cursorIndexOfIconByte)) {
                    _tmpIconByte = null;
                } else {
                    _tmpIconByte = __statement.getBlob(_cursorIndexOfIconByte);
                }
                final long _tmpProgress;
                _tmpProgress = __statement.getLong(_cursorIndexOfProgress);
                final String _tmpPath;
                if (__statement.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = __statement.getText(_cursorIndexOfPath);
                }
                final long _tmpStart;
                _tmpStart = __statement.getLong(_cursorIndexOfStart);
                final long _tmpFinish;
                _tmpFinish = __statement.getLong(_cursorIndexOfFinish);
                final long _tmpTotalSize;
                _tmpTotalSize = __statement.getLong(_cursorIndexOfTotalSize);
                final int _tmpUploadStatus;
                _tmpUploadStatus = (int) (__statement.getLong(_cursorIndexOfUploadStatus));
                final long _tmpCreateTimestamp;
                _tmpCreateTimestamp = __statement.getLong(_cursorIndexOfCreateTimestamp);
                final String _tmpUploadId;
                if (__statement.isNull(_cursorIndexOfUploadId)) {
                    _tmpUploadId = null;
                } else {
                    _tmpUploadId = __statement.getText(_cursorIndexOfUploadId);
                }
                // The constructor takes every column except id, so id is read as a primitive long
                // and applied afterwards with setId.
                _tmp = new UploadFileEntity(_tmpFileName, _tmpIconByte, _tmpProgress, _tmpPath, _tmpStart, _tmpFinish, _tmpTotalSize, _tmpUploadStatus, _tmpCreateTimestamp, _tmpUploadId);
                final long _tmpId;
                _tmpId = __statement.getLong(_cursorIndexOfId);
                _tmp.setId(_tmpId);
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            __statement.close();
        }
    }



    /**
     * Filters on userId, not on file name. The lambda runs findByUserId, and the array passed to
     * RxRoom.createFlowable together with flag false names the UploadFile table.
     */
    @Override
    public Flowable observeByFileName(String userId) {
        return androidx.room.RxRoom.createFlowable(this.data, false, new String[]{"UploadFile"}, (Function1<DbConnection, List>) (connection) -> findByUserId(userId, connection));
    }

    /**
     * Maps every uploadfile row whose userId is LIKE the argument into a list of UploadFile; no
     * matching rows give an empty list, never null.
     */
    public static List findByUserId(String userId, DbConnection __connection) {

        String __sql = "SELECT * FROM UploadFile  WHERE userId LIKE ?";
        DbStatement __statement = __connection.prepare(__sql);

        List _list;
        try {
            // A null userId binds NULL, which makes LIKE match nothing, so the list comes back
            // empty.
            if (userId == null) {
                __statement.bindNull(1);
            } else {
                __statement.bindText(1, userId);
            }

            // These lookups use the lowercase column names written by uploadFileInsertion, such as
            // iconbyte and totalsize.
            int _cursorIndexOfId = StatementUtil.getColumnIndexOrThrow(__statement, "id");
            int _cursorIndexOfUserId = StatementUtil.getColumnIndexOrThrow(__statement, "userId");
            int _cursorIndexOfFileName2 = StatementUtil.getColumnIndexOrThrow(__statement, "fileName");
            int _cursorIndexOfIconByte = StatementUtil.getColumnIndexOrThrow(__statement, "iconbyte");
            int _cursorIndexOfProgress2 = StatementUtil.getColumnIndexOrThrow(__statement, "progress");
            int _cursorIndexOfPath2 = StatementUtil.getColumnIndexOrThrow(__statement, "path");
            int _cursorIndexOfPadCode = StatementUtil.getColumnIndexOrThrow(__statement, "padcode");
            int _cursorIndexOfStart2 = StatementUtil.getColumnIndexOrThrow(__statement, "start");
            int _cursorIndexOfFinish2 = StatementUtil.getColumnIndexOrThrow(__statement, "finish");
            int _cursorIndexOfTotalSize2 = StatementUtil.getColumnIndexOrThrow(__statement, "totalsize");
            int _cursorIndexOfUploadStatus2 = StatementUtil.getColumnIndexOrThrow(__statement, "uploadstatus");
            int _cursorIndexOfUploadStatusStr = StatementUtil.getColumnIndexOrThrow(__statement, "uploadstatusstr");
            int _cursorIndexOfCreateTimestamp2 = StatementUtil.getColumnIndexOrThrow(__statement, "createtimestamp");
            int _cursorIndexOfIsCheck = StatementUtil.getColumnIndexOrThrow(__statement, "ischeck");
            int _cursorIndexOfIsShowCheckBox = StatementUtil.getColumnIndexOrThrow(__statement, "isshowcheckbox");
            int _cursorIndexOfIsUploading = StatementUtil.getColumnIndexOrThrow(__statement, "isuploading");
            int _cursorIndexOfUploadId2 = StatementUtil.getColumnIndexOrThrow(__statement, "uploadid");
            int _cursorIndexOfPadName = StatementUtil.getColumnIndexOrThrow(__statement, "padname");
            int _cursorIndexOfIsDelete = StatementUtil.getColumnIndexOrThrow(__statement, "delete");
            int _cursorIndexOfPadGrade = StatementUtil.getColumnIndexOrThrow(__statement, "padgrade");
            int _cursorIndexOfAddress = StatementUtil.getColumnIndexOrThrow(__statement, "address");
            // The loop fills this list, and the same object is returned through _list after the
            // statement is closed.
            ArrayList _items = new ArrayList();

            // Each step advances one row and the loop stops when step returns false, so the items
            // keep the order the query yields them in.
            while (__statement.step()) {
                String _tmpUserId;
                if (__statement.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = __statement.getText(_cursorIndexOfUserId);
                }

                String _tmpFileName3;
                if (__statement.isNull(_cursorIndexOfFileName2)) {
                    _tmpFileName3 = null;
                } else {
                    _tmpFileName3 = __statement.getText(_cursorIndexOfFileName2);
                }

                byte[] _tmpIconByte;
                if (__statement.isNull(_cursorIndexOfIconByte)) {
                    _tmpIconByte = null;
                } else {
                    _tmpIconByte = __statement.getBlob(_cursorIndexOfIconByte);
                }

                // progress and uploadstatus are narrowed from long to int for UploadFile, whereas
                // the UploadFileEntity mappers keep progress as a long.
                int _tmpProgress2 = (int) __statement.getLong(_cursorIndexOfProgress2);
                String _tmpPath2;
                if (__statement.isNull(_cursorIndexOfPath2)) {
                    _tmpPath2 = null;
                } else {
                    _tmpPath2 = __statement.getText(_cursorIndexOfPath2);
                }

                String _tmpPadCode;
                if (__statement.isNull(_cursorIndexOfPadCode)) {
                    _tmpPadCode = null;
                } else {
                    _tmpPadCode = __statement.getText(_cursorIndexOfPadCode);
                }

                long _tmpStart2 = __statement.getLong(_cursorIndexOfStart2);
                long _tmpFinish2 = __statement.getLong(_cursorIndexOfFinish2);
                long _tmpTotalSize2 = __statement.getLong(_cursorIndexOfTotalSize2);
                int _tmpUploadStatus2 = (int) __statement.getLong(_cursorIndexOfUploadStatus2);
                String _tmpUploadStatusStr;
                if (__statement.isNull(_cursorIndexOfUploadStatusStr)) {
                    _tmpUploadStatusStr = null;
                } else {
                    _tmpUploadStatusStr = __statement.getText(_cursorIndexOfUploadStatusStr);
                }

                long _tmpCreateTimestamp2 = __statement.getLong(_cursorIndexOfCreateTimestamp2);
                // Stored flags become booleans again: any nonzero value reads as true and 0 reads
                // as false.
                boolean _tmpIsCheck = (int) __statement.getLong(_cursorIndexOfIsCheck) != 0;
                boolean _tmpIsShowCheckBox = (int) __statement.getLong(_cursorIndexOfIsShowCheckBox) != 0;
                boolean _tmpIsUploading = (int) __statement.getLong(_cursorIndexOfIsUploading) != 0;
                String _tmpUploadId2;
                if (__statement.isNull(_cursorIndexOfUploadId2)) {
                    _tmpUploadId2 = null;
                } else {
                    _tmpUploadId2 = __statement.getText(_cursorIndexOfUploadId2);
                }

                String _tmpPadName;
                if (__statement.isNull(_cursorIndexOfPadName)) {
                    _tmpPadName = null;
                } else {
                    _tmpPadName = __statement.getText(_cursorIndexOfPadName);
                }

                boolean _tmpIsDelete = (int) __statement.getLong(_cursorIndexOfIsDelete) != 0;
                String _tmpPadGrade;
                if (__statement.isNull(_cursorIndexOfPadGrade)) {
                    _tmpPadGrade = null;
                } else {
                    _tmpPadGrade = __statement.getText(_cursorIndexOfPadGrade);
                }

                String _tmpAddress;
                if (__statement.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = __statement.getText(_cursorIndexOfAddress);
                }

                UploadFile _item = new UploadFile(_tmpUserId, _tmpFileName3, _tmpIconByte, _tmpProgress2, _tmpPath2, _tmpPadCode, _tmpStart2, _tmpFinish2, _tmpTotalSize2, _tmpUploadStatus2, _tmpUploadStatusStr, _tmpCreateTimestamp2, _tmpIsCheck, _tmpIsShowCheckBox, _tmpIsUploading, _tmpUploadId2, _tmpPadName, _tmpIsDelete, _tmpPadGrade, _tmpAddress);
                // Unlike the UploadFileEntity mappers, id is nullable here: a NULL column gives a
                // null Long instead of 0.
                Long _tmpId;
                if (__statement.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = __statement.getLong(_cursorIndexOfId);
                }

                _item.setId(_tmpId);
                _items.add(_item);
            }

            _list = _items;
        } finally {
            __statement.close();
        }

        return _list;
    }

    /**
     * Loads every UploadFileEntity row by handing RxRoom.createSingle the flags true and false and a lambda that
     * runs the static loadAllFiles.
     */
    @Override
    public Single loadAllFiles() {
        return androidx.room.RxRoom.createSingle(this.data, true, false, (Function1<DbConnection, List>) (connection) -> loadAllFiles(connection));
    }


    /**
     * Inserts one UploadFile through uploadFileInsertion; because of OR REPLACE, a record whose id
     * already exists overwrites that row.
     */
    @Override
    public Completable insertFile(UploadFile file) {
        return androidx.room.RxRoom.createCompletable(this.data, false, true, (Function1<DbConnection, Unit>) (__connection) -> insertFile(file, __connection));
    }

    /**
     * Runs the insert on the supplied connection and returns Unit.INSTANCE, because the lambda is
     * a Function1 with a Unit result.
     */
    public final Unit insertFile(UploadFile file, DbConnection __connection) {
        uploadFileInsertion.insert(__connection, file);
        return Unit.INSTANCE;
    }

    /**
     * Builds the IN list synchronously before handing off, then deletes the matching uploadfile
     * rows; the lambda captures the finished SQL string.
     */
    @Override
    public Completable deleteFiles(final List ids) {
        StringBuilder manager = new StringBuilder();
        manager.append("DELETE  FROM UploadFile WHERE id IN (");
        // A null list still gets one placeholder, bound to NULL later. Three ids give three
        // placeholders, and the bind loop in deleteFiles must fill exactly that many.
        final int __inputSize = ids == null ? 1 : ids.size();
        StringUtil.appendPlaceholders(manager, __inputSize);
        manager.append(")");
        final String _sql = manager.toString();
        return androidx.room.RxRoom.createCompletable(this.data, false, true, (Function1<DbConnection, Unit>) (__connection) -> deleteFiles(_sql, ids, __connection));
    }

    /**
     * Inserts a list through uploadFileEntityInsertion.insertAll, so every element must be an
     * UploadFileEntity or the adapter's cast throws.
     */
    @Override
    public Completable insertFiles(final List files) {
        return androidx.room.RxRoom.createCompletable(this.data, false, true, (Function1<DbConnection, Unit>) (__connection) -> insertFiles(files, __connection));
    }

    /**
     * Writes all the entities on the one supplied connection and returns Unit.INSTANCE to satisfy
     * the Function1 result type.
     */
    public final Unit insertFiles(List files, DbConnection __connection) {
        uploadFileEntityInsertion.insertAll(__connection, files);
        return Unit.INSTANCE;

    }

    /**
     * Returns the matching UploadFileEntity rows themselves, not a count: every row whose
     * uploadStatus equals any of the given values.
     */
    @Override
    public Single countByStatuses(int... status) {
        StringBuilder manager = new StringBuilder();
        manager.append("SELECT * FROM UploadFileEntity WHERE uploadStatus IN (");
        // The placeholder count follows the varargs length: countByStatuses(2, 5) gives two
        // placeholders, and a null array still gets one, bound to NULL.
        final int __inputSize = status == null ? 1 : status.length;
        StringUtil.appendPlaceholders(manager, __inputSize);
        manager.append(")");
        final String _sql = manager.toString();

        return androidx.room.RxRoom.createSingle(this.data, true, false, (Function1<DbConnection, List>) (connection) -> loadByStatuses(_sql, status, connection));
    }

    /**
     * Binds status[i] at index i + 1, steps through all rows and maps each one to an
     * UploadFileEntity; an empty result gives an empty list.
     */
    public static java.util.List loadByStatuses(String _sql, int[] status, DbConnection __connection) {
        DbStatement __statement = __connection.prepare(_sql);
        try {
            // Null binds NULL into the single placeholder, and IN (NULL) matches no row, so the
            // list comes back empty.
            if (status == null) {
                __statement.bindNull(1);
            } else {
                // For example, status {2, 5} binds 2 at index 1 and 5 at index 2, matching the two
                // placeholders built in countByStatuses.
                for (int i = 0; i < status.length;i++) {
                    __statement.bindLong(i+1, status[i]);
                }
            }
            final int _cursorIndexOfId = StatementUtil.getColumnIndexOrThrow(__statement,
                    "id");
            final int _cursorIndexOfFileName = StatementUtil.getColumnIndexOrThrow(__statement, "fileName");
            final int _cursorIndexOfIconByte = StatementUtil.getColumnIndexOrThrow(__statement, "iconByte");
            final int _cursorIndexOfProgress = StatementUtil.getColumnIndexOrThrow(__statement, "progress");
            final int _cursorIndexOfPath = StatementUtil.getColumnIndexOrThrow(__statement, "path");
            final int _cursorIndexOfStart = StatementUtil.getColumnIndexOrThrow(__statement, "start");
            final int _cursorIndexOfFinish = StatementUtil.getColumnIndexOrThrow(__statement, "finish");
            final int _cursorIndexOfTotalSize = StatementUtil.getColumnIndexOrThrow(__statement, "totalSize");
            final int _cursorIndexOfUploadStatus = StatementUtil.getColumnIndexOrThrow(__statement, "uploadStatus");
            final int _cursorIndexOfCreateTimestamp = StatementUtil.getColumnIndexOrThrow(__statement, "createTimestamp");
            final int _cursorIndexOfUploadId = StatementUtil.getColumnIndexOrThrow(__statement, "uploadId");
            // Rows are appended in step order, and each new entity gets its id through setId after
            // construction, as in the single-row lookups.
            final java.util.List<UploadFileEntity> _result = new java.util.ArrayList();
            while (__statement.step()) {
                final UploadFileEntity _item;
                final String _tmpFileName;
                if (__statement.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = __statement.getText(_cursorIndexOfFileName);
                }
                final byte[] _tmpIconByte;
                if (__statement.isNull(_cursorIndexOfIconByte)) {
                    _tmpIconByte = null;
                } else {
                    _tmpIconByte = __statement.getBlob(_cursorIndexOfIconByte);
                }
                final long _tmpProgress;
                _tmpProgress = __statement.getLong(_cursorIndexOfProgress);
                final String _tmpPath;
                if (__statement.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = __statement.getText(_cursorIndexOfPath);
                }
                final long _tmpStart;
                _tmpStart = __statement.getLong(_cursorIndexOfStart);
                final long _tmpFinish;
                _tmpFinish = __statement.getLong(_cursorIndexOfFinish);
                final long _tmpTotalSize;
                _tmpTotalSize = __statement.getLong(_cursorIndexOfTotalSize);
                final int _tmpUploadStatus;
                _tmpUploadStatus = (int) (__statement.getLong(_cursorIndexOfUploadStatus));
                final long _tmpCreateTimestamp;
                _tmpCreateTimestamp = __statement.getLong(_cursorIndexOfCreateTimestamp);
                final String _tmpUploadId;
                if (__statement.isNull(_cursorIndexOfUploadId)) {
                    _tmpUploadId = null;
                } else {
                    _tmpUploadId = __statement.getText(_cursorIndexOfUploadId);
                }
                _item = new UploadFileEntity(_tmpFileName, _tmpIconByte, _tmpProgress, _tmpPath, _tmpStart, _tmpFinish, _tmpTotalSize, _tmpUploadStatus, _tmpCreateTimestamp, _tmpUploadId);
                final long _tmpId;
                _tmpId = __statement.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            __statement.close();
        }
    }

    /**
     * Saves one UploadFileEntity through insertEntity. With OR REPLACE, an existing nonzero id
     * overwrites its row, while an id of 0 becomes NULL through nullif.
     */
    @Override
    public Completable saveFile(UploadFileEntity file) {
        return androidx.room.RxRoom.createCompletable(this.data, false, true, (Function1<DbConnection, Unit>) (__connection) -> insertEntity(file, __connection));
    }

    /**
     * Writes the entity over its row by id, as saveFile does.
     */
    @Override
    public Completable updateFile(UploadFileEntity file) {
        return saveFile(file);
    }

    /**
     * Deletes the entity's row by id through deleteEntity and uploadFileEntityDeletion; fields
     * other than id play no part.
     */
    @Override
    public Completable deleteFile(UploadFileEntity file) {
        return androidx.room.RxRoom.createCompletable(this.data, false, true, (Function1<DbConnection, Unit>) (__connection) -> deleteEntity(file, __connection));
    }

    public final Unit deleteEntity(UploadFileEntity file, DbConnection __connection) {
        uploadFileEntityDeletion.delete(__connection, file);
        return Unit.INSTANCE;
    }

    /**
     * Runs the prepared IN delete; _argIndex starts at 1 and grows by one per id, so after n ids
     * it equals n + 1.
     */
    public static Unit deleteFiles(String _sql, List ids, DbConnection __connection) {

        DbStatement __statement = __connection.prepare(_sql);
        int _argIndex = 1;
        try {
            if (ids == null) {
                __statement.bindNull(1);
            } else {
                // The ids are treated as Strings and bound as text, so an element of another type
                // throws ClassCastException here. A null element binds NULL, which matches nothing
                // inside IN.
                for (String id : (List<String>) ids) {
                    if (id == null) {
                        __statement.bindNull(_argIndex);
                    } else {
                        __statement.bindText(_argIndex, id);
                    }
                    _argIndex ++;
                }
            }
            // A single step runs the DELETE; the statement returns no rows, so the result of step
            // is not used.
            __statement.step();
            return Unit.INSTANCE;
        } finally {
            __statement.close();
        }

    }

    /**
     * Returns the UploadFileEntity with this id, or null, through RoomExecutor.performBlocking
     * with the flags true and false.
     */
    @Override
    public UploadFileEntity findById(long id) {
        return (UploadFileEntity) RoomExecutor.performBlocking(this.data, true, false, (Function1<DbConnection, UploadFileEntity>) (connection) -> findById(id, connection));
    }

    /**
     * Binds the id at index 1, steps once and maps that row the same way findByFileName does; when
     * there is no row the result is null.
     */
    public static UploadFileEntity findById(long id, DbConnection __connection) {

        String __sql = "SELECT * FROM UploadFileEntity WHERE id LIKE ?";
        DbStatement __statement = __connection.prepare(__sql);
        try {
            int __argIndex = 1;
            __statement.bindLong(__argIndex, id);
            final int _cursorIndexOfId = StatementUtil.getColumnIndexOrThrow(__statement,
                    "id");
            final int _cursorIndexOfFileName = StatementUtil.getColumnIndexOrThrow(__statement, "fileName");
            final int _cursorIndexOfIconByte = StatementUtil.getColumnIndexOrThrow(__statement, "iconByte");
            final int _cursorIndexOfProgress = StatementUtil.getColumnIndexOrThrow(__statement, "progress");
            final int _cursorIndexOfPath = StatementUtil.getColumnIndexOrThrow(__statement, "path");
            final int _cursorIndexOfStart = StatementUtil.getColumnIndexOrThrow(__statement, "start");
            final int _cursorIndexOfFinish = StatementUtil.getColumnIndexOrThrow(__statement, "finish");
            final int _cursorIndexOfTotalSize = StatementUtil.getColumnIndexOrThrow(__statement, "totalSize");
            final int _cursorIndexOfUploadStatus = StatementUtil.getColumnIndexOrThrow(__statement, "uploadStatus");
            final int _cursorIndexOfCreateTimestamp = StatementUtil.getColumnIndexOrThrow(__statement, "createTimestamp");
            final int _cursorIndexOfUploadId = StatementUtil.getColumnIndexOrThrow(__statement, "uploadId");
            final UploadFileEntity _result;
            if (__statement.step()) {
                final UploadFileEntity _tmp;
                final String _tmpFileName;
                if (__statement.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = __statement.getText(_cursorIndexOfFileName);
                }
                final byte[] _tmpIconByte;
                if (__statement.isNull(_cursorIndexOfIconByte)) {
                    _tmpIconByte = null;
                } else {
                    _tmpIconByte = __statement.getBlob(_cursorIndexOfIconByte);
                }
                final long _tmpProgress;
                _tmpProgress = __statement.getLong(_cursorIndexOfProgress);
                final String _tmpPath;
                if (__statement.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = __statement.getText(_cursorIndexOfPath);
                }
                final long _tmpStart;
                _tmpStart = __statement.getLong(_cursorIndexOfStart);
                final long _tmpFinish;
                _tmpFinish = __statement.getLong(_cursorIndexOfFinish);
                final long _tmpTotalSize;
                _tmpTotalSize = __statement.getLong(_cursorIndexOfTotalSize);
                final int _tmpUploadStatus;
                _tmpUploadStatus = (int) (__statement.getLong(_cursorIndexOfUploadStatus));
                final long _tmpCreateTimestamp;
                _tmpCreateTimestamp = __statement.getLong(_cursorIndexOfCreateTimestamp);
                final String _tmpUploadId;
                if (__statement.isNull(_cursorIndexOfUploadId)) {
                    _tmpUploadId = null;
                } else {
                    _tmpUploadId = __statement.getText(_cursorIndexOfUploadId);
                }
                _tmp = new UploadFileEntity(_tmpFileName, _tmpIconByte, _tmpProgress, _tmpPath, _tmpStart, _tmpFinish, _tmpTotalSize, _tmpUploadStatus, _tmpCreateTimestamp, _tmpUploadId);
                final long _tmpId;
                _tmpId = __statement.getLong(_cursorIndexOfId);
                _tmp.setId(_tmpId);
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            __statement.close();
        }
    }

    /**
     * Reads every UploadFileEntity row with no parameters to bind; an empty table gives an empty
     * list.
     */
    public static java.util.List loadAllFiles(DbConnection __connection) {
        final String _sql = "SELECT * FROM UploadFileEntity";
        final DbStatement __statement = __connection.prepare(_sql);
        try {
            final int _cursorIndexOfId = StatementUtil.getColumnIndexOrThrow(__statement,
                    "id");
            final int _cursorIndexOfFileName = StatementUtil.getColumnIndexOrThrow(__statement, "fileName");
            final int _cursorIndexOfIconByte = StatementUtil.getColumnIndexOrThrow(__statement, "iconByte");
            final int _cursorIndexOfProgress = StatementUtil.getColumnIndexOrThrow(__statement, "progress");
            final int _cursorIndexOfPath = StatementUtil.getColumnIndexOrThrow(__statement, "path");
            final int _cursorIndexOfStart = StatementUtil.getColumnIndexOrThrow(__statement, "start");
            final int _cursorIndexOfFinish = StatementUtil.getColumnIndexOrThrow(__statement, "finish");
            final int _cursorIndexOfTotalSize = StatementUtil.getColumnIndexOrThrow(__statement, "totalSize");
            final int _cursorIndexOfUploadStatus = StatementUtil.getColumnIndexOrThrow(__statement, "uploadStatus");
            final int _cursorIndexOfCreateTimestamp = StatementUtil.getColumnIndexOrThrow(__statement, "createTimestamp");
            final int _cursorIndexOfUploadId = StatementUtil.getColumnIndexOrThrow(__statement, "uploadId");
            final java.util.List<UploadFileEntity> _result = new java.util.ArrayList();
            while (__statement.step()) {
                final UploadFileEntity _item;
                final String _tmpFileName;
                if (__statement.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = __statement.getText(_cursorIndexOfFileName);
                }
                final byte[] _tmpIconByte;
                if (__statement.isNull(_cursorIndexOfIconByte)) {
                    _tmpIconByte = null;
                } else {
                    _tmpIconByte = __statement.getBlob(_cursorIndexOfIconByte);
                }
                final long _tmpProgress;
                _tmpProgress = __statement.getLong(_cursorIndexOfProgress);
                final String _tmpPath;
                if (__statement.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = __statement.getText(_cursorIndexOfPath);
                }
                final long _tmpStart;
                _tmpStart = __statement.getLong(_cursorIndexOfStart);
                final long _tmpFinish;
                _tmpFinish = __statement.getLong(_cursorIndexOfFinish);
                final long _tmpTotalSize;
                _tmpTotalSize = __statement.getLong(_cursorIndexOfTotalSize);
                final int _tmpUploadStatus;
                _tmpUploadStatus = (int) (__statement.getLong(_cursorIndexOfUploadStatus));
                final long _tmpCreateTimestamp;
                _tmpCreateTimestamp = __statement.getLong(_cursorIndexOfCreateTimestamp);
                final String _tmpUploadId;
                if (__statement.isNull(_cursorIndexOfUploadId)) {
                    _tmpUploadId = null;
                } else {
                    _tmpUploadId = __statement.getText(_cursorIndexOfUploadId);
                }
                _item = new UploadFileEntity(_tmpFileName, _tmpIconByte, _tmpProgress, _tmpPath, _tmpStart, _tmpFinish, _tmpTotalSize, _tmpUploadStatus, _tmpCreateTimestamp, _tmpUploadId);
                final long _tmpId;
                _tmpId = __statement.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            __statement.close();
        }
    }

    /**
     * Used by saveFile: runs uploadFileEntityInsertion.insert on the given connection and returns
     * Unit.INSTANCE for the Function1 result type.
     */
    public final Unit insertEntity(UploadFileEntity err, DbConnection __connection) {

        uploadFileEntityInsertion.insert(__connection, err);
        return kotlin.Unit.INSTANCE;
    }

}

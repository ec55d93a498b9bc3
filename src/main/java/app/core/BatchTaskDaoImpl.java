/*
 * Maps four entity types (batch upload, restart, reset and upload record) onto SQLite tables. The
 * constructor builds, per table, one insert adapter and one delete-by-id adapter, each holding
 * fixed SQL and the code that binds entity fields to its placeholders. Each public repository
 * method wraps one helper in a Function1 and passes it with the database to androidx.room.RxRoom,
 * returning the Completable, Flowable or Single it gets back. The helper runs only when handed a
 * SQLiteConnection, and each static helper prepares one statement, binds it, steps it and closes
 * it in a finally block. Method names do not map to tables by their wording: for example,
 * removePads inserts uploads and deletePad deletes resets.
 */
package app.core;

import com.brivitor.databaseapi.upload.entity.BatchReset;
import com.brivitor.databaseapi.upload.entity.BatchRestart;
import com.brivitor.databaseapi.upload.entity.BatchUpload;
import com.brivitor.databaseapi.upload.entity.BatchUploadRecord;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BatchTaskDaoImpl implements PadRepository {
   /**
    * Only handed on to the androidx.room.RxRoom calls; the helpers themselves work on whatever
    * connection their callback receives.
    */
   public final RoomDatabaseCompat database;

   /**
    * Writes batchupload rows and is the adapter insertUploadsTx hands its list to; the other three
    * inserters follow the same shape for their own tables.
    */
   public final RowInserter uploadInserter;

   public final RowInserter restartInserter;

   public final RowInserter resetInserter;

   public final RowInserter uploadRecordInserter;

   /**
    * The delete adapters bind only the entity id into their single placeholder, so all other
    * fields are ignored, and an id with no matching row deletes nothing.
    */
   public final DeletionAdapter uploadDeleter;

   public final DeletionAdapter restartDeleter;

   public final DeletionAdapter resetDeleter;

   public final DeletionAdapter uploadRecordDeleter;

   public BatchTaskDaoImpl(RoomDatabaseCompat __db) {
      this.database = __db;
      this.uploadInserter = new RowInserter() {
         @Override
         public String createQuery() {
            // With INSERT OR REPLACE, a row whose key conflicts with an existing one replaces it
            // instead of failing. nullif turns a bound id of 0 into NULL, so an entity still
            // holding the default id 0 does not write 0; for an SQLite integer primary key, NULL
            // lets SQLite pick the next rowid.
            return "INSERT OR REPLACE INTO `batchupload` (`id`,`padcode`,`userid`,`status`,`padname`,`uploadServer`,`idcId`,`userPadId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SQLiteStatement statement, Object entity) {
            bindEntity(statement, (BatchUpload) entity);
         }

         // Placeholder indexes are 1-based and follow the column list in createQuery, so adding or
         // reordering a column means changing both together. Nullable strings bind NULL
         // explicitly, while status and idcId are primitives and always bind a number.
         public void bindEntity(SQLiteStatement statement, BatchUpload entity) {
            statement.bindLong(1, entity.getId());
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

            statement.bindLong(4, entity.status);
            if (entity.getPadName() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getPadName());
            }

            if (entity.getUploadServer() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.getUploadServer());
            }

            statement.bindLong(7, entity.getIdcId());
            if (entity.getUserPadId() == null) {
               statement.bindNull(8);
            } else {
               statement.bindText(8, entity.getUserPadId());
            }

         }
      };
      this.restartInserter = new RowInserter() {
         @Override
         public String createQuery() {
            // The id here is bound without nullif, so whatever id the entity holds, 0 included, is
            // written as is.
            return "INSERT OR REPLACE INTO `batchrestart` (`id`,`padcode`,`userid`,`status`,`padname`) VALUES (?,?,?,?,?)";
         }

         @Override
         public void bind(SQLiteStatement statement, Object entity) {
            bindEntity(statement, (BatchRestart) entity);
         }

         public void bindEntity(SQLiteStatement statement, BatchRestart entity) {
            statement.bindLong(1, entity.getId());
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

            statement.bindLong(4, entity.status);
            if (entity.getPadName() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getPadName());
            }

         }
      };
      this.resetInserter = new RowInserter() {
         @Override
         public String createQuery() {
            // The id gets the same nullif treatment as in the batchupload insert.
            return "INSERT OR REPLACE INTO `batchreset` (`id`,`padcode`,`userid`,`status`,`padname`) VALUES (nullif(?, 0),?,?,?,?)";
         }

         @Override
         public void bind(SQLiteStatement statement, Object entity) {
            bindEntity(statement, (BatchReset) entity);
         }

         public void bindEntity(SQLiteStatement statement, BatchReset entity) {
            statement.bindLong(1, entity.getId());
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

            statement.bindLong(4, entity.status);
            if (entity.getPadName() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getPadName());
            }

         }
      };
      this.uploadRecordInserter = new RowInserter() {
         @Override
         public String createQuery() {
            // There are thirteen placeholders: the first goes through nullif, and the rest map one
            // to one onto bindEntity's indexes 2 to 13.
            return "INSERT OR REPLACE INTO `batchuploadrecord` (`id`,`padcode`,`userid`,`status`,`filename`,`filepath`,`isbatch`,`uploadtime`,`padname`,`iconbyte`,`totalsize`,`createtimestamp`,`uploadid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SQLiteStatement statement, Object entity) {
            bindEntity(statement, (BatchUploadRecord) entity);
         }

         public void bindEntity(SQLiteStatement statement, BatchUploadRecord entity) {
            statement.bindLong(1, entity.getId());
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

            statement.bindLong(4, entity.status);
            if (entity.fileName == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.fileName);
            }

            if (entity.filePath == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.filePath);
            }

            // SQLite has no boolean type, so isBatch is stored as 1 for true and 0 for false.
            long _tmp = entity.isBatch ? 1L : 0L;
            statement.bindLong(7, _tmp);
            statement.bindLong(8, entity.uploadTime);
            if (entity.getPadName() == null) {
               statement.bindNull(9);
            } else {
               statement.bindText(9, entity.getPadName());
            }

            // The icon bytes are bound as a blob, or as NULL when absent; totalSize and
            // createTimestamp below are primitives and always bind a number.
            if (entity.getIconByte() == null) {
               statement.bindNull(10);
            } else {
               statement.bindBlob(10, entity.getIconByte());
            }

            statement.bindLong(11, entity.getTotalSize());
            statement.bindLong(12, entity.getCreateTimestamp());
            if (entity.getUploadId() == null) {
               statement.bindNull(13);
            } else {
               statement.bindText(13, entity.getUploadId());
            }

         }
      };
      this.uploadDeleter = new DeletionAdapter() {
         @Override
         public String createQuery() {
            return "DELETE FROM `batchupload` WHERE `id` = ?";
         }

         @Override
         public void bind(SQLiteStatement statement, Object entity) {
            bindEntity(statement, (BatchUpload) entity);
         }

         public void bindEntity(SQLiteStatement statement, BatchUpload entity) {
            statement.bindLong(1, entity.getId());
         }
      };
      this.restartDeleter = new DeletionAdapter() {
         @Override
         public String createQuery() {
            return "DELETE FROM `batchrestart` WHERE `id` = ?";
         }

         @Override
         public void bind(SQLiteStatement statement, Object entity) {
            bindEntity(statement, (BatchRestart) entity);
         }

         public void bindEntity(SQLiteStatement statement, BatchRestart entity) {
            statement.bindLong(1, entity.getId());
         }
      };
      this.resetDeleter = new DeletionAdapter() {
         @Override
         public String createQuery() {
            return "DELETE FROM `batchreset` WHERE `id` = ?";
         }

         @Override
         public void bind(SQLiteStatement statement, Object entity) {
            bindEntity(statement, (BatchReset) entity);
         }

         public void bindEntity(SQLiteStatement statement, BatchReset entity) {
            statement.bindLong(1, entity.getId());
         }
      };
      this.uploadRecordDeleter = new DeletionAdapter() {
         @Override
         public String createQuery() {
            return "DELETE FROM `batchuploadrecord` WHERE `id` = ?";
         }

         @Override
         public void bind(SQLiteStatement statement, Object entity) {
            bindEntity(statement, (BatchUploadRecord) entity);
         }

         public void bindEntity(SQLiteStatement statement, BatchUploadRecord entity) {
            statement.bindLong(1, entity.getId());
         }
      };
   }

   @Override
   public Completable clearAll() {
      // Empties the BatchUpload table through deleteAllUploads on the connection the callback
      // receives.
      return androidx.room.RxRoom.createCompletable(this.database, false, true, new Function1<SQLiteConnection, Unit>() {
         public Unit invoke(SQLiteConnection _connection) {
            return deleteAllUploads(_connection);
         }
      });
   }

   /**
    * Backs removePads: it adds or replaces batchupload rows through uploadInserter and returns
    * Unit so that it fits the Function1 callback.
    */
   public final Unit insertUploadsTx(final List entities, SQLiteConnection _connection) {
      uploadInserter.insertAll(_connection, entities);
      return Unit.INSTANCE;
   }

   @Override
   public Completable removePads(final List pads) {

      // The list goes to insertUploadsTx, so this writes rows rather than deleting them. Each
      // element must be a BatchUpload, or the cast in the adapter's bind throws
      // ClassCastException.
      return androidx.room.RxRoom.createCompletable(this.database, false, true, new Function1<SQLiteConnection, Unit>() {
         public Unit invoke(SQLiteConnection _connection) {
            return insertUploadsTx(pads, _connection);
         }
      });
   }

   @Override
   public Completable savePad(final String padCode) {

      // Deletes the BatchRestart rows whose padcode matches padCode as a LIKE pattern.
      return androidx.room.RxRoom.createCompletable(this.database, false, true, new Function1<SQLiteConnection, Unit>() {
         public Unit invoke(SQLiteConnection _connection) {
            return deleteRestartsLike(padCode, _connection);
         }
      });
   }

   @Override
   public Completable updatePads(final List restarts) {

      // Adds or replaces batchrestart rows; each element must be a BatchRestart for the cast in
      // bind to succeed.
      return androidx.room.RxRoom.createCompletable(this.database, false, true, new Function1<SQLiteConnection, Unit>() {
         public Unit invoke(SQLiteConnection _connection) {
            return insertRestartsTx(restarts, _connection);
         }
      });
   }

   @Override
   public Completable deletePad(final String padCode) {

      // Deletes the BatchReset rows whose padcode matches padCode as a LIKE pattern.
      return androidx.room.RxRoom.createCompletable(this.database, false, true, new Function1<SQLiteConnection, Unit>() {
         public Unit invoke(SQLiteConnection _connection) {
            return deleteResetsLike(padCode, _connection);
         }
      });
   }

   public final Unit insertRestartsTx(final List entities, SQLiteConnection _connection) {
      restartInserter.insertAll(_connection, entities);
      return Unit.INSTANCE;
   }

   @Override
   public Completable clearHistory() {

      // Empties the BatchRestart table.
      return androidx.room.RxRoom.createCompletable(this.database, false, true, new Function1<SQLiteConnection, Unit>() {
         public Unit invoke(SQLiteConnection _connection) {
            return deleteAllRestarts(_connection);
         }
      });
   }

   @Override
   public Completable savePads(final List resets) {

      // Adds or replaces batchreset rows; each element must be a BatchReset for the cast in bind
      // to succeed.
      return androidx.room.RxRoom.createCompletable(this.database, false, true, new Function1<SQLiteConnection, Unit>() {
         public Unit invoke(SQLiteConnection _connection) {
            return insertResetsTx(resets, _connection);
         }
      });
   }

   @Override
   public Flowable<List<BatchReset>> observePads() {
      // Emits lists read by queryResets. The string array names BatchReset, the table that query
      // reads, so the two must be changed together.
      return androidx.room.RxRoom.createFlowable(database, false, new String[]{"BatchReset"}, new Function1<SQLiteConnection, List<BatchReset>>() {
         public List<BatchReset> invoke(SQLiteConnection _connection) {
            return queryResets(_connection);
         }
      });
   }

   @Override
   public Completable refreshPads() {

      // Empties the BatchReset table.
      return androidx.room.RxRoom.createCompletable(this.database, false, true, new Function1<SQLiteConnection, Unit>() {
         public Unit invoke(SQLiteConnection _connection) {
            return deleteAllResets(_connection);
         }
      });
   }

   @Override
   public Flowable<List<BatchRestart>> observeSession() {
      // Follows the same pattern as observePads, for the BatchRestart table read by queryRestarts.
      return androidx.room.RxRoom.createFlowable(database, false, new String[]{"BatchRestart"}, new Function1<SQLiteConnection, List<BatchRestart>>() {
         public List<BatchRestart> invoke(SQLiteConnection _connection) {
            return queryRestarts(_connection);
         }
      });
   }

   @Override
   public Single<List<BatchUpload>> loadAll() {
      // Performs a one-shot read of every BatchUpload row through queryUploads, passing flags that
      // differ from those of the write methods.
      return androidx.room.RxRoom.createSingle(database, true, false, new Function1<SQLiteConnection, List<BatchUpload>>() {
         public List<BatchUpload> invoke(SQLiteConnection _connection) {
            return queryUploads(_connection);
         }
      });
   }

   public static Unit deleteAllUploads(SQLiteConnection _connection) {
      String _sql = "DELETE FROM BatchUpload";
      // The statement is closed in finally, so it is released even when step throws; step runs the
      // DELETE once, and its boolean result is ignored.
      SQLiteStatement _stmt = _connection.prepare(_sql);

      Unit result;
      try {
         _stmt.step();
         result = Unit.INSTANCE;
      } finally {
         _stmt.close();
      }

      return result;
   }

   public static Unit deleteRestartsLike(String _padcode, SQLiteConnection _connection) {
      // LIKE treats padCode as a pattern: % and _ inside it act as wildcards, and SQLite compares
      // ASCII letters case-insensitively, so "ab" also deletes a row holding "AB". A null padCode
      // binds NULL, the comparison yields NULL, and no row is deleted.
      String _sql = "DELETE  FROM BatchRestart WHERE padcode LIKE ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      Unit result;
      try {
         byte _argIndex = 1;
         if (_padcode == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindText(_argIndex, _padcode);
         }

         _stmt.step();
         result = Unit.INSTANCE;
      } finally {
         _stmt.close();
      }

      return result;
   }

   public static Unit deleteResetsLike(String _padcode, SQLiteConnection _connection) {
      // Uses the same LIKE matching and null handling as deleteRestartsLike, against BatchReset.
      String _sql = "DELETE  FROM BatchReset WHERE padcode LIKE ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      Unit result;
      try {
         byte _argIndex = 1;
         if (_padcode == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindText(_argIndex, _padcode);
         }

         _stmt.step();
         result = Unit.INSTANCE;
      } finally {
         _stmt.close();
      }

      return result;
   }

   public static Unit deleteAllResets(SQLiteConnection _connection) {
      // This is an unconditional delete, and an already empty table is not an error;
      // deleteAllRestarts below works the same way.
      String _sql = "DELETE FROM BatchReset";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      Unit result;
      try {
         _stmt.step();
         result = Unit.INSTANCE;
      } finally {
         _stmt.close();
      }

      return result;
   }

   public static Unit deleteAllRestarts(SQLiteConnection _connection) {
      String _sql = "DELETE FROM BatchRestart";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      Unit result;
      try {
         _stmt.step();
         result = Unit.INSTANCE;
      } finally {
         _stmt.close();
      }

      return result;
   }

   public final Unit insertResetsTx(final List entities, SQLiteConnection _connection) {
      resetInserter.insertAll(_connection, entities);
      return Unit.INSTANCE;
   }

   /**
    * Column indexes are looked up by name once, before the loop, so the column order of SELECT *
    * does not matter. Each step advances one row, and an empty table yields an empty ArrayList
    * rather than null.
    */
   public static List<BatchUpload> queryUploads(SQLiteConnection _connection) {
      String _sql = "SELECT * FROM BatchUpload";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      List resultList;
      try {
         int _columnIndexOfId = CursorUtil.getColumnIndex(_stmt, "id");
         int _columnIndexOfPadCode = CursorUtil.getColumnIndex(_stmt, "padcode");
         int _columnIndexOfUserId = CursorUtil.getColumnIndex(_stmt, "userid");
         int _columnIndexOfStatus = CursorUtil.getColumnIndex(_stmt, "status");
         int _columnIndexOfPadName = CursorUtil.getColumnIndex(_stmt, "padname");
         int _columnIndexOfUploadServer = CursorUtil.getColumnIndex(_stmt, "uploadServer");
         int _columnIndexOfIdcId = CursorUtil.getColumnIndex(_stmt, "idcId");
         int _columnIndexOfUserPadId = CursorUtil.getColumnIndex(_stmt, "userPadId");
         List<BatchUpload> _result = new ArrayList();

         while (_stmt.step()) {
            String _tmpPadCode;
            if (_stmt.isNull(_columnIndexOfPadCode)) {
               _tmpPadCode = null;
            } else {
               _tmpPadCode = _stmt.getText(_columnIndexOfPadCode);
            }

            String _tmpUserId;
            if (_stmt.isNull(_columnIndexOfUserId)) {
               _tmpUserId = null;
            } else {
               _tmpUserId = _stmt.getText(_columnIndexOfUserId);
            }

            // status and idcId are read as long and narrowed to int, so a stored value outside the
            // int range wraps.
            int _tmpStatus = (int)_stmt.getLong(_columnIndexOfStatus);
            String _tmpPadName;
            if (_stmt.isNull(_columnIndexOfPadName)) {
               _tmpPadName = null;
            } else {
               _tmpPadName = _stmt.getText(_columnIndexOfPadName);
            }

            String _tmpUploadServer;
            if (_stmt.isNull(_columnIndexOfUploadServer)) {
               _tmpUploadServer = null;
            } else {
               _tmpUploadServer = _stmt.getText(_columnIndexOfUploadServer);
            }

            int _tmpIdcId = (int)_stmt.getLong(_columnIndexOfIdcId);
            String _tmpUserPadId;
            if (_stmt.isNull(_columnIndexOfUserPadId)) {
               _tmpUserPadId = null;
            } else {
               _tmpUserPadId = _stmt.getText(_columnIndexOfUserPadId);
            }

            // The constructor takes no id, so the id is set afterwards from the id column.
            BatchUpload _item = new BatchUpload(_tmpPadCode, _tmpUserId, _tmpStatus, _tmpPadName, _tmpUploadServer, _tmpIdcId, _tmpUserPadId);
            _item.setId(_stmt.getLong(_columnIndexOfId));
            _result.add(_item);
         }

         resultList = (List)_result;
      } finally {
         _stmt.close();
      }

      return resultList;
   }

   public static List<BatchRestart> queryRestarts(SQLiteConnection _connection) {
      String _sql = "SELECT * FROM BatchRestart";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      List _result;
      try {
         int _columnIndexOfId = CursorUtil.getColumnIndex(_stmt, "id");
         int _columnIndexOfPadCode = CursorUtil.getColumnIndex(_stmt, "padcode");
         int _columnIndexOfUserId = CursorUtil.getColumnIndex(_stmt, "userid");
         int _columnIndexOfStatus = CursorUtil.getColumnIndex(_stmt, "status");
         int _columnIndexOfPadName = CursorUtil.getColumnIndex(_stmt, "padname");
         _result = (List)(new ArrayList());

         // Equivalent to while (_stmt.step()): step returns false once no row remains.
         while(true) {
            if (!_stmt.step()) {
               break;
            }

            String _tmpPadCode;
            if (_stmt.isNull(_columnIndexOfPadCode)) {
               _tmpPadCode = null;
            } else {
               _tmpPadCode = _stmt.getText(_columnIndexOfPadCode);
            }

            String _tmpUserId;
            if (_stmt.isNull(_columnIndexOfUserId)) {
               _tmpUserId = null;
            } else {
               _tmpUserId = _stmt.getText(_columnIndexOfUserId);
            }

            int _tmpStatus = (int)_stmt.getLong(_columnIndexOfStatus);
            String _tmpPadName;
            if (_stmt.isNull(_columnIndexOfPadName)) {
               _tmpPadName = null;
            } else {
               _tmpPadName = _stmt.getText(_columnIndexOfPadName);
            }

            // As in queryUploads, the id is set after construction.
            BatchRestart _item = new BatchRestart(_tmpPadCode, _tmpUserId, _tmpStatus, _tmpPadName);
            long _tmpId = _stmt.getLong(_columnIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
         }
      } finally {
         _stmt.close();
      }

      return _result;
   }

   /**
    * Uses the same row mapping as queryRestarts, for the BatchReset table.
    */
   public static List<BatchReset> queryResets(SQLiteConnection _connection) {
      String _sql = "SELECT * FROM BatchReset";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      List _result;
      try {
         int _columnIndexOfId = CursorUtil.getColumnIndex(_stmt, "id");
         int _columnIndexOfPadCode = CursorUtil.getColumnIndex(_stmt, "padcode");
         int _columnIndexOfUserId = CursorUtil.getColumnIndex(_stmt, "userid");
         int _columnIndexOfStatus = CursorUtil.getColumnIndex(_stmt, "status");
         int _columnIndexOfPadName = CursorUtil.getColumnIndex(_stmt, "padname");
         _result = (List)(new ArrayList());

         while(_stmt.step()) {
            String _tmpPadCode;
            if (_stmt.isNull(_columnIndexOfPadCode)) {
               _tmpPadCode = null;
            } else {
               _tmpPadCode = _stmt.getText(_columnIndexOfPadCode);
            }

            String _tmpUserId;
            if (_stmt.isNull(_columnIndexOfUserId)) {
               _tmpUserId = null;
            } else {
               _tmpUserId = _stmt.getText(_columnIndexOfUserId);
            }

            int _tmpStatus = (int)_stmt.getLong(_columnIndexOfStatus);
            String _tmpPadName;
            if (_stmt.isNull(_columnIndexOfPadName)) {
               _tmpPadName = null;
            } else {
               _tmpPadName = _stmt.getText(_columnIndexOfPadName);
            }

            BatchReset _item = new BatchReset(_tmpPadCode, _tmpUserId, _tmpStatus, _tmpPadName);
            long _tmpId = _stmt.getLong(_columnIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
         }
      } finally {
         _stmt.close();
      }

      return _result;
   }

   /**
    * Returns a shared immutable empty list; adding to it throws UnsupportedOperationException.
    */
   public static List emptyResultList() {
      return Collections.emptyList();
   }

   public static List getRequiredConverters() {
      return Collections.emptyList();
   }
}

/*
 * Stores and reads Users rows in the users table of an RoomDatabaseCompat. Writes go through two
 * adapters built in the constructor: insertUser binds all thirteen columns into an INSERT OR
 * REPLACE, and updateUser binds only userid into a DELETE. Every read follows the same steps:
 * prepare the SQL on the supplied connection, bind arguments by 1-based position, look up column
 * positions by name, step through rows building Users objects, and close the statement in finally.
 * The public methods wrap these static helpers in lambdas and hand them, with the database and two
 * boolean flags, to androidx.room.RxRoom or DbBlockingRunner.
 */
package app.core;

import com.brivitor.databaseapi.user.entity.Users;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.core.SupportDbConnection;
import app.core.SupportDbStatement;

/**
 * Every public method captures its arguments in a Function1 over the connection and passes it to a
 * runner with the database. Only queryUser returns a plain value; the others return a Completable
 * or a Single.
 */
public final class UserDaoImpl implements UsersDao {

   /**
    * The Room database that contains the Users table
    */
   public final RoomDatabaseCompat database;



   /**
    * Insert the Users into the database.
    * @param user - Users to be inserted.
    * @return Completable
    */
   @Override
   public Completable insertUser(final Users user) {
      // The lambda returns Unit because the runner takes a Function1 with a result; the insert
      // itself runs through insertionAdapter on the connection the lambda receives.
      Function1<SupportDbConnection, Unit> block = (connection) -> {
         return this.insertInTransaction(user, connection);
      };
      // Writes pass the flag pair false, true, while every read below passes true, false; keep
      // that pairing when adding a new write or read.
      return androidx.room.RxRoom.createCompletable(this.database, false, true, block);
   }


   /**
    * Delete the Users from the database.
    * @param user - Users to be deleted.
    * @return Completable
    */
   @Override
   public Completable updateUser(final Users user) {
      // The block runs deleteInTransaction, so the row whose userid equals the user's id is
      // removed rather than rewritten, and the user's other fields are not used.
      Function1<SupportDbConnection, Unit> block = (connection) -> {
         return this.deleteInTransaction(user, connection);
      };
      return androidx.room.RxRoom.createCompletable(this.database, false, true, block);
   }

   /**
    * Retrieve a single User from the Users table
    * @return the User
    */
   @Override
   public Users queryUser(final String userId,final String idc) {
      // Both arguments are bound as LIKE patterns. Only the first matching row is returned, and
      // null comes back when nothing matches.
      Function1<SupportDbConnection, Users> block = (connection) -> {
         return queryUser(userId,idc, connection);
      };
      // The runner's result is returned as it is and cast to Users, so the caller gets the row or
      // null rather than an Rx type.
      return (Users) DbBlockingRunner.run(this.database, true, false, block);
   }

   /**
    * Emits every row of users as a List of Users; an empty table gives an empty list, not null.
    */
   @Override
   public Single queryAllUsers() {
      Function1<SupportDbConnection, List> block = (connection) -> {
         return queryAllUsers(connection);
      };
      return androidx.room.RxRoom.createSingle(this.database, true, false, block);
   }

   /**
    * Runs the same SQL as queryUser but returns every match as a list, so rows that share a userid
    * and idc all appear.
    */
   @Override
   public Single queryByCredentials(final String userId, final String idc) {
      Function1<SupportDbConnection, List> block = (connection) -> {
         return queryUsersByUserIdAndIdc(userId,idc,connection);
      };
      return androidx.room.RxRoom.createSingle(this.database, true, false, block);
   }

   /**
    * Only reads: the account value is bound as the idc pattern of queryUsersByIdc, and the
    * matching rows are emitted as a List.
    */
   @Override
   public Single deleteByAccount(final String account) {
      Function1<SupportDbConnection, List> block = (connection) -> {
         return queryUsersByIdc(account,connection);
      };
      return androidx.room.RxRoom.createSingle(this.database, true, false, block);
   }

   // region Internal Code

   public  UserDaoImpl(RoomDatabaseCompat database) {
      // Both adapters are created here and kept in final fields; they only supply SQL text and
      // bind logic for the calls in insertInTransaction and deleteInTransaction.
      this.database = database;
      // bind receives the entity as Object and casts it to Users, so passing any other type throws
      // ClassCastException.
      this.insertionAdapter = new RowInserter() {
         @Override
         public void bind(SQLiteStatement statement, Object entity) {
            this.bindUser(statement, (Users) entity);
         }

         @Override
         public String getStatement() {
            // The order of this column list fixes the bind positions in bindUser, with userid at 1
            // and timtamp at 13. INSERT OR REPLACE makes a new row that clashes with an existing
            // one on a unique or primary key replace it instead of failing.
            return
                  "INSERT OR REPLACE INTO `users` (`userid`,`username`,`sessionId`,`nickname`,`picurl`,`email`,`tmp`,`idc`,`channelcode`,`pw`,`key`,`logintype`,`timtamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Each nullable text getter is bound as SQL NULL when it is null and as text otherwise,
         // at the position of its column in the INSERT. Reordering either side without the other
         // puts values into the wrong columns, for example an email stored under picurl.
         public void bindUser(SQLiteStatement statement, Users entity) {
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

            // The timestamp comes from a primitive long, so it is always bound as an integer and
            // never as NULL.
            statement.bindLong(13, entity.getUpdateTimtamp());
         }
      };
      // The deletion is keyed on userid alone, so two Users objects with the same id delete the
      // same row whatever their other fields hold.
      this.deletionAdapter = new DeletionAdapter() {
         @Override
         public void bind(SQLiteStatement statement, Object entity) {
            this.bindUser(statement, (Users) entity);
         }

         @Override
         public String getStatement() {
            return "DELETE FROM `users` WHERE `userid` = ?";
         }

         public void bindUser(SQLiteStatement statement, Users entity) {
            // A null userid binds NULL, and userid = NULL is never true in SQL, so such a user
            // deletes no row.
            if (entity.getUserId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getUserId());
            }

         }
      };
   }

   /**
    * Returns an empty list because every column maps straight to a String or a long, so no type
    * converter is involved.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Passes the user to deletionAdapter.handle on the given connection and returns Unit so the
    * call fits a Function1 block.
    */
   public final Unit deleteInTransaction(Users user, SupportDbConnection _connection) {
      this.deletionAdapter.handle(_connection, user);
      return Unit.INSTANCE;
   }

   /**
    * Passes the user to insertionAdapter.insert on the given connection and returns Unit for the
    * same reason.
    */
   public final Unit insertInTransaction(Users user, SupportDbConnection _connection) {
      this.insertionAdapter.insert(_connection, user);
      return Unit.INSTANCE;
   }

   /**
    * Set once in the constructor; bindUser ties the thirteen INSERT positions to the Users
    * getters.
    */
   public final RowInserter insertionAdapter;

   /**
    * Set once in the constructor; binds only userid, into position 1 of the DELETE.
    */
   public final DeletionAdapter deletionAdapter;

   /**
    * Reads the whole table with no WHERE clause. Each step that returns a row produces one Users
    * built from the thirteen columns, in constructor order.
    */
   public static List queryAllUsers(SupportDbConnection _connection) {
      String _sql = "SELECT * FROM users";
      // The statement must be closed on every path, so everything after it runs inside the try
      // with a finally.
      SQLiteStatement _stmt = _connection.prepare(_sql);

      List rows;
      try {
         // SupportDbStatement.getColumnIndexOrThrow is called once per column name before any step. The positions it returns are
         // reused for the isNull, getText and getLong calls on every row.
         int _columnIndexOfUserId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "userid");
         int _columnIndexOfUserName = SupportDbStatement.getColumnIndexOrThrow(_stmt, "username");
         int _columnIndexOfSessionId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "sessionId");
         int _columnIndexOfNickName = SupportDbStatement.getColumnIndexOrThrow(_stmt, "nickname");
         int _columnIndexOfLogoPic = SupportDbStatement.getColumnIndexOrThrow(_stmt, "picurl");
         int _columnIndexOfEmail = SupportDbStatement.getColumnIndexOrThrow(_stmt, "email");
         int _columnIndexOfTmp = SupportDbStatement.getColumnIndexOrThrow(_stmt, "tmp");
         int _columnIndexOfIdc = SupportDbStatement.getColumnIndexOrThrow(_stmt, "idc");
         int _columnIndexOfChannelCode = SupportDbStatement.getColumnIndexOrThrow(_stmt, "channelcode");
         int _columnIndexOfPw = SupportDbStatement.getColumnIndexOrThrow(_stmt, "pw");
         int _columnIndexOfKey = SupportDbStatement.getColumnIndexOrThrow(_stmt, "key");
         int _columnIndexOfLoginType = SupportDbStatement.getColumnIndexOrThrow(_stmt, "logintype");
         int _columnIndexOfUpdateTimtamp = SupportDbStatement.getColumnIndexOrThrow(_stmt, "timtamp");
         List _result = new ArrayList();

         // The loop ends at the first step() that returns false. With zero rows, the empty
         // ArrayList is returned.
         while(true) {
            if (!_stmt.step()) {
               rows = _result;
               break;
            }

            String _tmpUserId;
            // Each text column is checked with isNull first, so a SQL NULL becomes a Java null
            // instead of being read through getText.
            if (_stmt.isNull(_columnIndexOfUserId)) {
               _tmpUserId = null;
            } else {
               _tmpUserId = _stmt.getText(_columnIndexOfUserId);
            }

            String _tmpUserName;
            if (_stmt.isNull(_columnIndexOfUserName)) {
               _tmpUserName = null;
            } else {
               _tmpUserName = _stmt.getText(_columnIndexOfUserName);
            }

            String _tmpSessionId;
            if (_stmt.isNull(_columnIndexOfSessionId)) {
               _tmpSessionId = null;
            } else {
               _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
            }

            String _tmpNickName;
            if (_stmt.isNull(_columnIndexOfNickName)) {
               _tmpNickName = null;
            } else {
               _tmpNickName = _stmt.getText(_columnIndexOfNickName);
            }

            String _tmpLogoPic;
            if (_stmt.isNull(_columnIndexOfLogoPic)) {
               _tmpLogoPic = null;
            } else {
               _tmpLogoPic = _stmt.getText(_columnIndexOfLogoPic);
            }

            String _tmpEmail;
            if (_stmt.isNull(_columnIndexOfEmail)) {
               _tmpEmail = null;
            } else {
               _tmpEmail = _stmt.getText(_columnIndexOfEmail);
            }

            String _tmpTmp;
            if (_stmt.isNull(_columnIndexOfTmp)) {
               _tmpTmp = null;
            } else {
               _tmpTmp = _stmt.getText(_columnIndexOfTmp);
            }

            String _tmpIdc;
            if (_stmt.isNull(_columnIndexOfIdc)) {
               _tmpIdc = null;
            } else {
               _tmpIdc = _stmt.getText(_columnIndexOfIdc);
            }

            String _tmpChannelCode;
            if (_stmt.isNull(_columnIndexOfChannelCode)) {
               _tmpChannelCode = null;
            } else {
               _tmpChannelCode = _stmt.getText(_columnIndexOfChannelCode);
            }

            String _tmpPw;
            if (_stmt.isNull(_columnIndexOfPw)) {
               _tmpPw = null;
            } else {
               _tmpPw = _stmt.getText(_columnIndexOfPw);
            }

            String _tmpKey;
            if (_stmt.isNull(_columnIndexOfKey)) {
               _tmpKey = null;
            } else {
               _tmpKey = _stmt.getText(_columnIndexOfKey);
            }

            String _tmpLoginType;
            if (_stmt.isNull(_columnIndexOfLoginType)) {
               _tmpLoginType = null;
            } else {
               _tmpLoginType = _stmt.getText(_columnIndexOfLoginType);
            }

            // timtamp is read with getLong and no null check, matching the primitive long that the
            // insert always binds.
            long _tmpUpdateTimtamp = _stmt.getLong(_columnIndexOfUpdateTimtamp);
            // The argument order must match the Users constructor, and it is also the bind order
            // of the insert adapter.
            Users _item = new Users(_tmpUserId, _tmpUserName, _tmpSessionId, _tmpNickName, _tmpLogoPic, _tmpEmail, _tmpTmp, _tmpIdc, _tmpChannelCode, _tmpPw, _tmpKey, _tmpLoginType, _tmpUpdateTimtamp);
            _result.add(_item);
         }
      } finally {
         // Closing in finally releases the statement even if step, a getter or the Users
         // constructor throws.
         _stmt.close();
      }

      return rows;
   }

   public static  List queryUsersByIdc(String idc, SupportDbConnection _connection) {
      // LIKE treats the argument as a pattern: % and _ act as wildcards, and ASCII letters match
      // regardless of case, so the argument ab also matches a row whose idc is AB.
      String _sql = "SELECT * FROM users WHERE idc LIKE ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      List rows;
      try {
         int _argIndex = 1;
         // A null idc binds NULL, and idc LIKE NULL is never true, so the method then returns an
         // empty list.
         if (idc == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindText(_argIndex, idc);
         }

         int _columnIndexOfUserId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "userid");
         int _columnIndexOfUserName = SupportDbStatement.getColumnIndexOrThrow(_stmt, "username");
         int _columnIndexOfSessionId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "sessionId");
         int _columnIndexOfNickName = SupportDbStatement.getColumnIndexOrThrow(_stmt, "nickname");
         int _columnIndexOfLogoPic = SupportDbStatement.getColumnIndexOrThrow(_stmt, "picurl");
         int _columnIndexOfEmail = SupportDbStatement.getColumnIndexOrThrow(_stmt, "email");
         int _columnIndexOfTmp = SupportDbStatement.getColumnIndexOrThrow(_stmt, "tmp");
         int _columnIndexOfIdc = SupportDbStatement.getColumnIndexOrThrow(_stmt, "idc");
         int _columnIndexOfChannelCode = SupportDbStatement.getColumnIndexOrThrow(_stmt, "channelcode");
         int _columnIndexOfPw = SupportDbStatement.getColumnIndexOrThrow(_stmt, "pw");
         int _columnIndexOfKey = SupportDbStatement.getColumnIndexOrThrow(_stmt, "key");
         int _columnIndexOfLoginType = SupportDbStatement.getColumnIndexOrThrow(_stmt, "logintype");
         int _columnIndexOfUpdateTimtamp = SupportDbStatement.getColumnIndexOrThrow(_stmt, "timtamp");
         List _result = new ArrayList();

         while(true) {
            if (!_stmt.step()) {
               rows = _result;
               break;
            }

            String _tmpUserId;
            if (_stmt.isNull(_columnIndexOfUserId)) {
               _tmpUserId = null;
            } else {
               _tmpUserId = _stmt.getText(_columnIndexOfUserId);
            }

            String _tmpUserName;
            if (_stmt.isNull(_columnIndexOfUserName)) {
               _tmpUserName = null;
            } else {
               _tmpUserName = _stmt.getText(_columnIndexOfUserName);
            }

            String _tmpSessionId;
            if (_stmt.isNull(_columnIndexOfSessionId)) {
               _tmpSessionId = null;
            } else {
               _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
            }

            String _tmpNickName;
            if (_stmt.isNull(_columnIndexOfNickName)) {
               _tmpNickName = null;
            } else {
               _tmpNickName = _stmt.getText(_columnIndexOfNickName);
            }

            String _tmpLogoPic;
            if (_stmt.isNull(_columnIndexOfLogoPic)) {
               _tmpLogoPic = null;
            } else {
               _tmpLogoPic = _stmt.getText(_columnIndexOfLogoPic);
            }

            String _tmpEmail;
            if (_stmt.isNull(_columnIndexOfEmail)) {
               _tmpEmail = null;
            } else {
               _tmpEmail = _stmt.getText(_columnIndexOfEmail);
            }

            String _tmpTmp;
            if (_stmt.isNull(_columnIndexOfTmp)) {
               _tmpTmp = null;
            } else {
               _tmpTmp = _stmt.getText(_columnIndexOfTmp);
            }

            String _tmpIdc;
            if (_stmt.isNull(_columnIndexOfIdc)) {
               _tmpIdc = null;
            } else {
               _tmpIdc = _stmt.getText(_columnIndexOfIdc);
            }

            String _tmpChannelCode;
            if (_stmt.isNull(_columnIndexOfChannelCode)) {
               _tmpChannelCode = null;
            } else {
               _tmpChannelCode = _stmt.getText(_columnIndexOfChannelCode);
            }

            String _tmpPw;
            if (_stmt.isNull(_columnIndexOfPw)) {
               _tmpPw = null;
            } else {
               _tmpPw = _stmt.getText(_columnIndexOfPw);
            }

            String _tmpKey;
            if (_stmt.isNull(_columnIndexOfKey)) {
               _tmpKey = null;
            } else {
               _tmpKey = _stmt.getText(_columnIndexOfKey);
            }

            String _tmpLoginType;
            if (_stmt.isNull(_columnIndexOfLoginType)) {
               _tmpLoginType = null;
            } else {
               _tmpLoginType = _stmt.getText(_columnIndexOfLoginType);
            }

            long _tmpUpdateTimtamp = _stmt.getLong(_columnIndexOfUpdateTimtamp);
            Users _item = new Users(_tmpUserId, _tmpUserName, _tmpSessionId, _tmpNickName, _tmpLogoPic, _tmpEmail, _tmpTmp, _tmpIdc, _tmpChannelCode, _tmpPw, _tmpKey, _tmpLoginType, _tmpUpdateTimtamp);
            _result.add(_item);
         }
      } finally {
         _stmt.close();
      }

      return rows;
   }

   public static Users queryUser(String userId, String idc, SupportDbConnection _connection) {
      // The table is written Users here and users elsewhere. SQLite table names ignore case, so
      // both refer to the same table.
      String _sql = "SELECT * FROM Users WHERE userid LIKE ? AND idc LIKE ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      Users user;
      try {
         // Arguments bind to the two ? markers in order: userid at position 1, then idc at
         // position 2.
         int _argIndex = 1;
         if (userId == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindText(_argIndex, userId);
         }

         // If either argument is null, the AND can never be true, so the method returns null.
         _argIndex = 2;
         if (idc == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindText(_argIndex, idc);
         }

         int _columnIndexOfUserId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "userid");
         int _columnIndexOfUserName = SupportDbStatement.getColumnIndexOrThrow(_stmt, "username");
         int _columnIndexOfSessionId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "sessionId");
         int _columnIndexOfNickName = SupportDbStatement.getColumnIndexOrThrow(_stmt, "nickname");
         int _columnIndexOfLogoPic = SupportDbStatement.getColumnIndexOrThrow(_stmt, "picurl");
         int _columnIndexOfEmail = SupportDbStatement.getColumnIndexOrThrow(_stmt, "email");
         int _columnIndexOfTmp = SupportDbStatement.getColumnIndexOrThrow(_stmt, "tmp");
         int _columnIndexOfIdc = SupportDbStatement.getColumnIndexOrThrow(_stmt, "idc");
         int _columnIndexOfChannelCode = SupportDbStatement.getColumnIndexOrThrow(_stmt, "channelcode");
         int _columnIndexOfPw = SupportDbStatement.getColumnIndexOrThrow(_stmt, "pw");
         int _columnIndexOfKey = SupportDbStatement.getColumnIndexOrThrow(_stmt, "key");
         int _columnIndexOfLoginType = SupportDbStatement.getColumnIndexOrThrow(_stmt, "logintype");
         int _columnIndexOfUpdateTimtamp = SupportDbStatement.getColumnIndexOrThrow(_stmt, "timtamp");
         Users _result;
         // Only one step is taken, so when several rows match, the first row SQLite returns is
         // used and the rest are ignored.
         if (_stmt.step()) {
            String _tmpUserId;
            if (_stmt.isNull(_columnIndexOfUserId)) {
               _tmpUserId = null;
            } else {
               _tmpUserId = _stmt.getText(_columnIndexOfUserId);
            }

            String _tmpUserName;
            if (_stmt.isNull(_columnIndexOfUserName)) {
               _tmpUserName = null;
            } else {
               _tmpUserName = _stmt.getText(_columnIndexOfUserName);
            }

            String _tmpSessionId;
            if (_stmt.isNull(_columnIndexOfSessionId)) {
               _tmpSessionId = null;
            } else {
               _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
            }

            String _tmpNickName;
            if (_stmt.isNull(_columnIndexOfNickName)) {
               _tmpNickName = null;
            } else {
               _tmpNickName = _stmt.getText(_columnIndexOfNickName);
            }

            String _tmpLogoPic;
            if (_stmt.isNull(_columnIndexOfLogoPic)) {
               _tmpLogoPic = null;
            } else {
               _tmpLogoPic = _stmt.getText(_columnIndexOfLogoPic);
            }

            String _tmpEmail;
            if (_stmt.isNull(_columnIndexOfEmail)) {
               _tmpEmail = null;
            } else {
               _tmpEmail = _stmt.getText(_columnIndexOfEmail);
            }

            String _tmpTmp;
            if (_stmt.isNull(_columnIndexOfTmp)) {
               _tmpTmp = null;
            } else {
               _tmpTmp = _stmt.getText(_columnIndexOfTmp);
            }

            String _tmpIdc;
            if (_stmt.isNull(_columnIndexOfIdc)) {
               _tmpIdc = null;
            } else {
               _tmpIdc = _stmt.getText(_columnIndexOfIdc);
            }

            String _tmpChannelCode;
            if (_stmt.isNull(_columnIndexOfChannelCode)) {
               _tmpChannelCode = null;
            } else {
               _tmpChannelCode = _stmt.getText(_columnIndexOfChannelCode);
            }

            String _tmpPw;
            if (_stmt.isNull(_columnIndexOfPw)) {
               _tmpPw = null;
            } else {
               _tmpPw = _stmt.getText(_columnIndexOfPw);
            }

            String _tmpKey;
            if (_stmt.isNull(_columnIndexOfKey)) {
               _tmpKey = null;
            } else {
               _tmpKey = _stmt.getText(_columnIndexOfKey);
            }

            String _tmpLoginType;
            if (_stmt.isNull(_columnIndexOfLoginType)) {
               _tmpLoginType = null;
            } else {
               _tmpLoginType = _stmt.getText(_columnIndexOfLoginType);
            }

            long _tmpUpdateTimtamp = _stmt.getLong(_columnIndexOfUpdateTimtamp);
            _result = new Users(_tmpUserId, _tmpUserName, _tmpSessionId, _tmpNickName, _tmpLogoPic, _tmpEmail, _tmpTmp, _tmpIdc, _tmpChannelCode, _tmpPw, _tmpKey, _tmpLoginType, _tmpUpdateTimtamp);
         } else {
            // No match gives null, and the public queryUser returns it to its caller unchanged.
            _result = null;
         }

         user = _result;
      } finally {
         _stmt.close();
      }

      return user;
   }

   /**
    * Runs the same query as queryUser but steps through every match. For example, a userid pattern
    * of u1 and an idc pattern of c% return every row whose userid is u1 in any ASCII case and
    * whose idc starts with c or C.
    */
   public static  List queryUsersByUserIdAndIdc(String account,String idc,SupportDbConnection _connection){
      String _sql = "SELECT * FROM Users WHERE userid LIKE ? AND idc LIKE ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      List rows;
      try {
         int _argIndex = 1;
         if (account == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindText(_argIndex, account);
         }
         _argIndex = 2;
         if (idc == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindText(_argIndex, idc);
         }

         int _columnIndexOfUserId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "userid");
         int _columnIndexOfUserName = SupportDbStatement.getColumnIndexOrThrow(_stmt, "username");
         int _columnIndexOfSessionId = SupportDbStatement.getColumnIndexOrThrow(_stmt, "sessionId");
         int _columnIndexOfNickName = SupportDbStatement.getColumnIndexOrThrow(_stmt, "nickname");
         int _columnIndexOfLogoPic = SupportDbStatement.getColumnIndexOrThrow(_stmt, "picurl");
         int _columnIndexOfEmail = SupportDbStatement.getColumnIndexOrThrow(_stmt, "email");
         int _columnIndexOfTmp = SupportDbStatement.getColumnIndexOrThrow(_stmt, "tmp");
         int _columnIndexOfIdc = SupportDbStatement.getColumnIndexOrThrow(_stmt, "idc");
         int _columnIndexOfChannelCode = SupportDbStatement.getColumnIndexOrThrow(_stmt, "channelcode");
         int _columnIndexOfPw = SupportDbStatement.getColumnIndexOrThrow(_stmt, "pw");
         int _columnIndexOfKey = SupportDbStatement.getColumnIndexOrThrow(_stmt, "key");
         int _columnIndexOfLoginType = SupportDbStatement.getColumnIndexOrThrow(_stmt, "logintype");
         int _columnIndexOfUpdateTimtamp = SupportDbStatement.getColumnIndexOrThrow(_stmt, "timtamp");
         List _result = new ArrayList();

         // Each step that returns a row appends one Users, so the list keeps the order in which
         // SQLite returns the rows.
         while(true) {
            if (!_stmt.step()) {
               rows = _result;
               break;
            }

            String _tmpUserId;
            if (_stmt.isNull(_columnIndexOfUserId)) {
               _tmpUserId = null;
            } else {
               _tmpUserId = _stmt.getText(_columnIndexOfUserId);
            }

            String _tmpUserName;
            if (_stmt.isNull(_columnIndexOfUserName)) {
               _tmpUserName = null;
            } else {
               _tmpUserName = _stmt.getText(_columnIndexOfUserName);
            }

            String _tmpSessionId;
            if (_stmt.isNull(_columnIndexOfSessionId)) {
               _tmpSessionId = null;
            } else {
               _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
            }

            String _tmpNickName;
            if (_stmt.isNull(_columnIndexOfNickName)) {
               _tmpNickName = null;
            } else {
               _tmpNickName = _stmt.getText(_columnIndexOfNickName);
            }

            String _tmpLogoPic;
            if (_stmt.isNull(_columnIndexOfLogoPic)) {
               _tmpLogoPic = null;
            } else {
               _tmpLogoPic = _stmt.getText(_columnIndexOfLogoPic);
            }

            String _tmpEmail;
            if (_stmt.isNull(_columnIndexOfEmail)) {
               _tmpEmail = null;
            } else {
               _tmpEmail = _stmt.getText(_columnIndexOfEmail);
            }

            String _tmpTmp;
            if (_stmt.isNull(_columnIndexOfTmp)) {
               _tmpTmp = null;
            } else {
               _tmpTmp = _stmt.getText(_columnIndexOfTmp);
            }

            String _tmpIdc;
            if (_stmt.isNull(_columnIndexOfIdc)) {
               _tmpIdc = null;
            } else {
               _tmpIdc = _stmt.getText(_columnIndexOfIdc);
            }

            String _tmpChannelCode;
            if (_stmt.isNull(_columnIndexOfChannelCode)) {
               _tmpChannelCode = null;
            } else {
               _tmpChannelCode = _stmt.getText(_columnIndexOfChannelCode);
            }

            String _tmpPw;
            if (_stmt.isNull(_columnIndexOfPw)) {
               _tmpPw = null;
            } else {
               _tmpPw = _stmt.getText(_columnIndexOfPw);
            }

            String _tmpKey;
            if (_stmt.isNull(_columnIndexOfKey)) {
               _tmpKey = null;
            } else {
               _tmpKey = _stmt.getText(_columnIndexOfKey);
            }

            String _tmpLoginType;
            if (_stmt.isNull(_columnIndexOfLoginType)) {
               _tmpLoginType = null;
            } else {
               _tmpLoginType = _stmt.getText(_columnIndexOfLoginType);
            }

            long _tmpUpdateTimtamp = _stmt.getLong(_columnIndexOfUpdateTimtamp);
            Users _item = new Users(_tmpUserId, _tmpUserName, _tmpSessionId, _tmpNickName, _tmpLogoPic, _tmpEmail, _tmpTmp, _tmpIdc, _tmpChannelCode, _tmpPw, _tmpKey, _tmpLoginType, _tmpUpdateTimtamp);
            _result.add(_item);
         }
      } finally {
         _stmt.close();
      }
      return rows;
   }

   // endregion
}

/*
 * Copies rows from three older standalone SQLite files (clipboard, upload and user) into
 * AppDatabase, once, on the io scheduler. Each step opens its source read-only, reads rows through
 * a cursor, writes them through apiCacheDao while blocking for completion, and then sets its own
 * MMKV flag so that later runs skip it. A step whose file is missing or cannot be opened also sets
 * its flag; a step that throws logs the error and leaves its flag unset. The overall flag is set
 * after all three steps even when one fails, and once it is set, scheduleMigration returns at
 * once.
 */
package app.core

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.databaseapi.clipboard.entity.ClipboardEntity
import com.brivitor.databaseapi.dao.AppDatabase
import com.brivitor.databaseapi.upload.entity.UploadFile
import com.brivitor.databaseapi.user.entity.Users
import io.reactivex.schedulers.Schedulers
import java.io.File

internal object LocalDbMigrator {

    private const val TAG: String = "LocalDbConsol"

    /**
     * The clipboard step copies at most this many of the newest rows.
     */
    private const val CLIPBOARD_MAX: Int = 8

    fun scheduleMigration(context: Context) {
        if (MmkvStore.getBoolean("db_consol_all_done_v1", false)) return
        // The application context is captured so the background task does not keep the caller's
        // context, such as an activity, alive.
        val app: Context = context.applicationContext
        // The steps run off the calling thread because they do file I/O and block on DAO
        // completables.
        Schedulers.io().scheduleDirect(Runnable { migrateAllOnce(app) })
    }

    private fun migrateAllOnce(context: Context) {
        migrateAll(context)
        // Every step catches its own errors, so this flag is set even when a step failed and left
        // its own flag unset.
        MmkvStore.putBoolean("db_consol_all_done_v1", true)
    }

    private fun migrateAll(context: Context) {
        migrateClipboard(context)
        migrateUpload(context)
        migrateUser(context)
    }

    private fun migrateClipboard(context: Context) {
        if (MmkvStore.getBoolean("db_consol_clipboard_v1", false)) return
        var exSQLiteOpenHelper: SQLiteDatabase? = null
        try {
            exSQLiteOpenHelper = openReadOnlyDatabase(context, "clipboardBean.db")
            // A missing source counts as already migrated, so the step is not attempted again.
            if (exSQLiteOpenHelper == null) {
                MmkvStore.putBoolean("db_consol_clipboard_v1", true)
                return
            }
            val out = ArrayList<ClipboardEntity>()
            // Only rows that are not deleted are read, newest first, capped at CLIPBOARD_MAX.
            val c = exSQLiteOpenHelper.rawQuery(
                "SELECT CLIPBOARD_STR, M_TIME FROM CLIPBOARD_BEAN WHERE IS_DELETE = 0 ORDER BY M_TIME DESC LIMIT $CLIPBOARD_MAX",
                null
            )
            try {
                while (c.moveToNext()) {
                    val str = c.getString(0)
                    // Rows with null text are skipped, and a null time is stored as -1.
                    if (str == null) continue
                    val mTime = if (c.isNull(1)) -1L else c.getLong(1)
                    out.add(ClipboardEntity(str, mTime))
                }
            } finally {
                c.close()
            }
            // With no rows, the DAO call is skipped but the step is still marked done.
            if (out.isNotEmpty()) AppDatabase.getDatabase(context).apiCacheDao()!!
                .insertClipboards(out!!)!!.blockingAwait()
            MmkvStore.putBoolean("db_consol_clipboard_v1", true)
            LoggerDebug.i(TAG, "clipboard migrated: " + out!!.size)
        } catch (t: Throwable) {
            LoggerDebug.e(TAG, "migrateClipboard fail: " + t.toString())
        } finally {
            // Errors from close are swallowed so they cannot replace the step's result. This runs
            // on every path, including the early return.
            runCatching { exSQLiteOpenHelper?.close() }
        }
    }

    private fun migrateUpload(context: Context) {
        if (MmkvStore.getBoolean("db_consol_upload_v1", false)) return
        var exSQLiteOpenHelper: SQLiteDatabase? = null
        try {
            exSQLiteOpenHelper = openReadOnlyDatabase(context, "uploadBean.db")
            if (exSQLiteOpenHelper == null) {
                MmkvStore.putBoolean("db_consol_upload_v1", true)
                return
            }
            // Every migrated upload row gets the current session's user id. If the lookup throws,
            // the id is null.
            var uid: String? = null
            try {
                uid = UserSession.getInstance().userId
            } catch (ignore: Throwable) {
                // userId stays null
            }
            val out = ArrayList<UploadFile>()
            val c = exSQLiteOpenHelper.rawQuery(
                "SELECT FILE_NAME, ICON_BYTE, PROGRESS, PATH, PAD_CODE, START, FINISH, TOTAL_SIZE, UPLOAD_STATUS, UPLOAD_STATUS_STR, CREATE_TIME_STR, IS_CHECK, IS_SHOW_CHECK_BOX, IS_UPLOADING, UPLOAD_ID, PAD_NAME FROM UPLOAD_BEAN",
                null
            )
            try {
                while (c.moveToNext()) {
                    val f = UploadFile()
                    f.userId = uid
                    f.fileName = c.getString(0)
                    f.iconByte = if (c.isNull(1)) null else c.getBlob(1)
                    f.progress = c.getInt(2)
                    f.path = c.getString(3)
                    f.padCode = c.getString(4)
                    f.start = c.getLong(5)
                    f.finish = c.getLong(6)
                    f.totalSize = c.getLong(7)
                    // The source keeps the status as text: "3" becomes 3, while null or "abc"
                    // becomes 0.
                    f.uploadStatus = c.getString(8)?.toIntOrNull() ?: 0
                    f.uploadStatusStr = c.getString(9)
                    val ct = c.getString(10)
                    // The text creation time is parsed as a long. A null or unparsable value
                    // becomes the current time, so those rows are stamped with the moment of
                    // migration.
                    f.createTimestamp = ct?.toLongOrNull() ?: System.currentTimeMillis()
                    // These integer columns become booleans, where any non-zero value is true.
                    f.isCheck = c.getInt(11) != 0
                    f.isShowCheckBox = c.getInt(12) != 0
                    f.isUploading = c.getInt(13) != 0
                    f.uploadId = c.getString(14)
                    f.padName = c.getString(15)
                    // Fields that have no source column get fixed values.
                    f.isDelete = false
                    f.padGrade = ""
                    f.address = ""
                    out.add(f)
                }
            } finally {
                c.close()
            }
            if (out.isNotEmpty()) AppDatabase.getDatabase(context).apiCacheDao()!!
                .insertUploadQueues(out!!)!!.blockingAwait()
            MmkvStore.putBoolean("db_consol_upload_v1", true)
            LoggerDebug.i(TAG, "upload migrated: " + out!!.size)
        } catch (t: Throwable) {
            LoggerDebug.e(TAG, "migrateUpload fail: " + t.toString())
        } finally {
            runCatching { exSQLiteOpenHelper?.close() }
        }
    }

    private fun migrateUser(context: Context) {
        if (MmkvStore.getBoolean("db_consol_user_v1", false)) return
        var exSQLiteOpenHelper: SQLiteDatabase? = null
        try {
            exSQLiteOpenHelper = openReadOnlyDatabase(context, "RfUser.db")
            if (exSQLiteOpenHelper == null) {
                MmkvStore.putBoolean("db_consol_user_v1", true)
                return
            }
            val dao = AppDatabase.getDatabase(context).apiCacheDao()
            val c = exSQLiteOpenHelper.rawQuery(
                "SELECT userid, username, sessionId, nickname, picurl, email, tmp, idc, channelcode, pw, key, logintype, timtamp FROM users",
                null
            )
            try {
                // Users are inserted one at a time, each awaited. If an insert throws, the rows
                // already inserted stay and the flag for this step is not set.
                while (c.moveToNext()) {
                    val uid = c.getString(0)
                    // Rows without a userid are skipped.
                    if (uid == null) continue
                    val u = Users()
                    u.userId = uid
                    u.userName = c.getString(1)
                    u.sessionId = c.getString(2)
                    u.nickName = c.getString(3)
                    u.logoPic = c.getString(4)
                    u.email = c.getString(5)
                    u.tmp = c.getString(6)
                    u.idc = c.getString(7)
                    u.channelCode = c.getString(8)
                    u.pw = c.getString(9)
                    u.key = c.getString(10)
                    u.loginType = c.getString(11)
                    // A null timestamp becomes 0.
                    u.updateTimtamp = if (c.isNull(12)) 0L else c.getLong(12)
                    dao!!.insertUser(u)!!.blockingAwait()
                }
            } finally {
                c.close()
            }
            MmkvStore.putBoolean("db_consol_user_v1", true)
            LoggerDebug.i(TAG, "user migrated")
        } catch (t: Throwable) {
            LoggerDebug.e(TAG, "migrateUser fail: " + t.toString())
        } finally {
            runCatching { exSQLiteOpenHelper?.close() }
        }
    }

    /**
     * Returns null when the file does not exist or cannot be opened, and callers treat null as
     * nothing to migrate.
     */
    private fun openReadOnlyDatabase(context: Context, name: String): SQLiteDatabase? {
        val f = context.getDatabasePath(name)
        if (f == null || !f.exists()) return null
        return try {
            // Opening read-only leaves the source file unchanged.
            SQLiteDatabase.openDatabase(f.getPath()!!, null, SQLiteDatabase.OPEN_READONLY)
        } catch (t: Throwable) {
            LoggerDebug.e(TAG, "openReadOnly " + name + " fail: " + t.toString())
            null
        }
    }
}

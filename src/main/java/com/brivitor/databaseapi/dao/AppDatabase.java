/*
 * Keeps one shared database object per process and carries the schema steps from version 1 to 25.
 * getDatabase builds that object lazily from the application context, passing every migration
 * field to addMigrations in ascending order and then calling allowMainThreadQueries and build.
 * Each migration field holds a pair of numbers that match its name, and a migrate override that
 * passes DDL strings to execSQL on its argument, creating tables or adding columns. All the fields
 * are static final, so calling getDatabase first runs class initialization, and every migration
 * object exists before the chain is built. The abstract getters at the end are filled in by a
 * subclass.
 */
package com.brivitor.databaseapi.dao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.core.AdsDao;
import app.core.EntityDao;
import app.core.PadDao;
import app.core.PadRepository;
import app.core.UploadFileStore;
import app.core.UsersDao;
import app.core.SchemaDelegateDatabase;

public abstract class AppDatabase extends SchemaDelegateDatabase {

    /**
     * Volatile, so a thread whose unlocked first check sees a non-null reference also sees the
     * fully built object. In this class it is assigned only inside the synchronized block below.
     */
    public static volatile AppDatabase instance;

    public static AppDatabase getDatabase(Context context) {

        // The first check takes no lock, so calls after the first one are cheap.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                // The second check is needed because a thread that waited on the lock while
                // another thread built the object finds it non-null and does not build a second
                // one.
                if (instance == null) {
                    // The application context is used rather than the caller's, so the long-lived
                    // object does not hold a short-lived context. The fields go in ascending
                    // order, 1To2 through 24To25, and each adjacent pair of versions from 1 to 25
                    // appears exactly once.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "HWBrivitor.db")
                            .addMigrations(migration1To2).addMigrations(migration2To3).addMigrations(migration3To4)
                            .addMigrations(migration4To5).addMigrations(migration5To6).addMigrations(migration6To7)
                            .addMigrations(migration7To8)
                            .addMigrations(migration8To9)
                            .addMigrations(migration9To10)
                            .addMigrations(migration10To11)
                            .addMigrations(migration11To12)
                            .addMigrations(migration12To13)
                            .addMigrations(migration13To14)
                            .addMigrations(migration14To15)
                            .addMigrations(migration15To16)
                            .addMigrations(migration16To17)
                            .addMigrations(migration17To18)
                            .addMigrations(migration18To19)
                            .addMigrations(migration19To20)
                            .addMigrations(migration20To21)
                            .addMigrations(migration21To22)
                            .addMigrations(migration22To23)
                            .addMigrations(migration23To24)
                            .addMigrations(migration24To25)
                            .allowMainThreadQueries()
                            .build();

                }
            }
        }
        // After the first build, every call returns the same object and ignores its context
        // argument.
        return instance;
    }

    /**
     * The columns mirror CrashEntity's fields, and crashTimestamp is NOT NULL, which matches its
     * primitive long field.
     */
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE CrashEntity(" +
                    "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                    "fact TEXT, " +
                    "body TEXT, " +
                    "crashInfo TEXT, " +
                    "crashTimestamp INTEGER NOT NULL" +
                    ")");
        }
    };

    /**
     * Both tables are keyed by a text column, padId and padClassifyId. A second row with the same
     * key therefore conflicts instead of adding a duplicate.
     */
    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE UpdatePadEntity(" +
                    "padId TEXT NOT NULL PRIMARY KEY, " +
                    "userPadId TEXT, " +
                    "padCode TEXT, " +
                    "padName TEXT, " +
                    "padClassifyId TEXT, " +
                    "leftOnlineTime INTEGER NOT NULL," +
                    "timestamp INTEGER NOT NULL, " +
                    "groudId TEXT" +
                    ")");

            // Here isCheck is a nullable INTEGER, unlike the NOT NULL flag columns in later
            // tables.
            database.execSQL("CREATE TABLE UpdateGradeEntity(" +
                    "padClassifyId TEXT NOT NULL PRIMARY KEY, " +
                    "classifyName TEXT, " +
                    "classifyValue TEXT, " +
                    "gradeLevel TEXT, " +
                    "classifyIcon TEXT, " +
                    "classifyTasteIcon TEXT, " +
                    "isCheck INTEGER" +
                    ")");
        }
    };

    /**
     * ChoosePadEntity gets its own autoincrement id and padId has no unique constraint, so the
     * same padId can appear in several rows.
     */
    public static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE " +
                    "ChoosePadEntity(" +
                    "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                    "padId TEXT," +
                    "userPadId TEXT, " +
                    "padCode TEXT, " +
                    "userId TEXT, " +
                    "status INTEGER, " +
                    "padName TEXT, " +
                    "padClassifyId TEXT, " +
                    "leftOnlineTime INTEGER NOT NULL, " +
                    "idc TEXT" +
                    ")");
        }
    };


    /**
     * AdsEntity is altered but is not created by any migration here, so it must already exist in
     * the version-4 schema.
     */
    public static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE AdsEntity  ADD COLUMN linkType TEXT ");
        }
    };

    /**
     * Because mode is the primary key, each mode value has at most one row. Rows inserted without
     * isSelect get 0.
     */
    public static final Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE PadDisplayModeEntity(" +
                    "mode INTEGER NOT NULL PRIMARY KEY, " +
                    "columns INTEGER, " +
                    "userId TEXT, " +
                    "isVertical INTEGER, " +
                    "languageResKey TEXT, " +
                    "iconRedId TEXT, " +
                    "isSelect INTEGER NOT NULL DEFAULT 0, " +
                    "tag TEXT" +
                    ")");
        }
    };

    /**
     * SQLite's ALTER TABLE adds one column per statement, hence four statements. All four columns
     * are nullable TEXT, so existing PadEntity rows read null.
     */
    public static final Migration migration6To7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE PadEntity ADD COLUMN expireDisableInDay TEXT");
            database.execSQL("ALTER TABLE PadEntity ADD COLUMN expireDisableInHour TEXT");
            database.execSQL("ALTER TABLE PadEntity ADD COLUMN expireDisableInMinute TEXT");
            database.execSQL("ALTER TABLE PadEntity ADD COLUMN expireDisableInSecond TEXT");
        }
    };

    /**
     * The counters and times (userViewCnt, viewInterval, viewMaxCntPerDay, userLastViewTime,
     * isPlay, propertyValue) are NOT NULL with no default, so every insert must supply them, along
     * with platform, posKey and thirdPosId.
     */
    public static final Migration migration7To8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE AdsConfigEntity(" +
                    "adConfigId INTEGER NOT NULL PRIMARY KEY, " +
                    "platform TEXT NOT NULL, " +
                    "posKey TEXT NOT NULL, " +
                    "thirdAppId TEXT, " +
                    "thirdPosId TEXT NOT NULL, " +
                    "title TEXT, " +
                    "extraData TEXT, " +
                    "banPadClassify TEXT, " +
                    "userViewCnt INTEGER NOT NULL, " +
                    "viewInterval INTEGER NOT NULL, " +
                    "viewMaxCntPerDay INTEGER NOT NULL, " +
                    "userLastViewTime INTEGER NOT NULL, " +
                    "isPlay INTEGER NOT NULL, " +
                    "propertyValue INTEGER NOT NULL" +
                    ")");
        }
    };

    /**
     * The new padGrade column is nullable, so existing ChoosePadEntity rows read null.
     */
    public static final Migration migration8To9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ChoosePadEntity ADD COLUMN padGrade TEXT");
        }
    };

    /**
     * Every insert must supply localSet, because it is NOT NULL with no default.
     */
    public static final Migration migration9To10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE LangEntity(" +
                    "id INTEGER NOT NULL PRIMARY KEY, " +
                    "langCode TEXT, " +
                    "countryCode TEXT, " +
                    "lang TEXT, " +
                    "localSet INTEGER NOT NULL" +
                    ")");
        }
    };

    /**
     * SQLite requires a non-null default when it adds a NOT NULL column, so existing PadEntity
     * rows get showStatus 0. romVersion is added to both PadEntity and UpdatePadEntity.
     */
    public static final Migration migration10To11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE PadEntity ADD COLUMN showStatus INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE PadEntity ADD COLUMN romVersion TEXT");
            database.execSQL("ALTER TABLE UpdatePadEntity ADD COLUMN romVersion TEXT");
        }
    };
    /**
     * The new column is nullable text, so rows that already exist read null.
     */
    public static final Migration migration11To12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE PadEntity ADD COLUMN isSupportP2p TEXT");
        }
    };

    /**
     * idcId is added NOT NULL DEFAULT 0 to both PadEntity and batchupload, which fills existing
     * rows with 0. No migration here creates batchupload, so it must already exist at version 12.
     */
    public static final Migration migration12To13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE PadEntity ADD COLUMN idcId INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE batchupload ADD COLUMN idcId INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE batchupload ADD COLUMN userPadId TEXT");
            database.execSQL("ALTER TABLE batchupload ADD COLUMN uploadServer TEXT");
        }
    };

    /**
     * CommonChoosePadEntity repeats UpdatePadEntity's columns as they stand after romVersion was
     * added, plus padGrade, and is keyed by padId.
     */
    public static final Migration migration13To14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE PadEntity ADD COLUMN romVersionValue TEXT");
            database.execSQL("CREATE TABLE CommonChoosePadEntity(" +
                    "padId TEXT NOT NULL PRIMARY KEY, " +
                    "userPadId TEXT, " +
                    "padCode TEXT, " +
                    "padName TEXT, " +
                    "padClassifyId TEXT, " +
                    "leftOnlineTime INTEGER NOT NULL," +
                    "timestamp INTEGER NOT NULL, " +
                    "groudId TEXT, " +
                    "romVersion TEXT, " +
                    "padGrade TEXT" +
                    ")");
        }
    };

    /**
     * pingUrl is nullable, so it is null in PadEntity rows that already exist.
     */
    public static final Migration migration14To15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE PadEntity ADD COLUMN pingUrl TEXT");
        }
    };

    /**
     * Existing PadEntity rows receive 10000 for showPadStatus, not 0. simulationType stays null.
     */
    public static final Migration migration15To16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE PadEntity ADD COLUMN showPadStatus INTEGER NOT NULL DEFAULT 10000");
            database.execSQL("ALTER TABLE PadEntity ADD COLUMN simulationType TEXT");
        }
    };

    /**
     * The same two nullable text columns go into both PadEntity and ChoosePadEntity.
     */
    public static final Migration migration16To17 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE PadEntity ADD COLUMN changeBootState TEXT");
            database.execSQL("ALTER TABLE PadEntity ADD COLUMN showSnapshotType TEXT");
            database.execSQL("ALTER TABLE ChoosePadEntity ADD COLUMN showSnapshotType TEXT");
            database.execSQL("ALTER TABLE ChoosePadEntity ADD COLUMN changeBootState TEXT");
        }
    };

    /**
     * ApiCancheEntity is keyed by a text id, so each id holds one row, and timestamp must be
     * supplied on insert.
     */
    public static final Migration migration17To18 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE ApiCancheEntity (" +
                    "id TEXT NOT NULL PRIMARY KEY, " +
                    "value TEXT, " +
                    "paramsJson TEXT, " +
                    "timestamp INTEGER NOT NULL)");
        }
    };

    /**
     * id is assigned by AUTOINCREMENT, and clipboardStr and createTime must both be supplied.
     */
    public static final Migration migration18To19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE ClipboardEntity (" +
                    "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                    "clipboardStr TEXT NOT NULL, " +
                    "createTime INTEGER NOT NULL)");
        }
    };

    /**
     * vmOpenNum is stored as nullable TEXT.
     */
    public static final Migration migration19To20 = new Migration(19, 20) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE PadEntity ADD COLUMN vmOpenNum TEXT");
        }
    };

    /**
     * The three columns are nullable TEXT, so existing AdsConfigEntity rows read null for each.
     */
    public static final Migration migration20To21 = new Migration(20, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE AdsConfigEntity ADD COLUMN cloudGameTimeLimit TEXT");
            database.execSQL("ALTER TABLE AdsConfigEntity ADD COLUMN receiveFreeTime TEXT");
            database.execSQL("ALTER TABLE AdsConfigEntity ADD COLUMN rewardType TEXT");
        }
    };
    /**
     * gameName may be null, but timestamp is required on every insert.
     */
    public static final Migration migration21To22 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE GameSearchEntity (" +
                    "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                    "gameName TEXT, " +
                    "timestamp INTEGER NOT NULL)");
        }
    };
    /**
     * rewardCloudGameTime is another nullable TEXT column on AdsConfigEntity.
     */
    public static final Migration migration22To23 = new Migration(22, 23) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE AdsConfigEntity ADD COLUMN rewardCloudGameTime TEXT");
        }
    };

    /**
     * supportRenewal is nullable TEXT on PadEntity.
     */
    public static final Migration migration23To24 = new Migration(23, 24) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE PadEntity ADD COLUMN supportRenewal TEXT");
        }
    };
    /**
     * All four CREATE statements use IF NOT EXISTS, so a table that is already present is left
     * unchanged and does not stop the step. Only the final ALTER statement changes an existing
     * table.
     */
    public static final Migration migration24To25 = new Migration(24, 25) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS UploadFileEntity(" +
                    "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                    "fileName TEXT, iconByte BLOB, " +
                    "progress INTEGER NOT NULL, " +
                    "path TEXT, " +
                    "start INTEGER NOT NULL, " +
                    "finish INTEGER NOT NULL, " +
                    "totalSize INTEGER NOT NULL, " +
                    "uploadStatus INTEGER NOT NULL, " +
                    "createTimestamp INTEGER NOT NULL, " +
                    "uploadId TEXT)");

            // The key is declared at table level as PRIMARY KEY(padItemId). The port and time
            // columns default to 0, so inserts may omit them.
            database.execSQL("CREATE TABLE IF NOT EXISTS P2pCacheEntity(" +
                    "padItemId TEXT NOT NULL, " +
                    "remoteWsIp TEXT, " +
                    "remoteUdpIp TEXT, " +
                    "remoteTcpIp TEXT, " +
                    "remoteTcpPort INTEGER NOT NULL DEFAULT 0, " +
                    "remoteWsPort INTEGER NOT NULL DEFAULT 0, " +
                    "remoteUdpPort INTEGER NOT NULL DEFAULT 0, " +
                    "p2pCacheTime INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(padItemId))");

            // Rows inserted without gradeLevel get 1, not 0.
            database.execSQL("CREATE TABLE IF NOT EXISTS PadIconEntity(" +
                    "classifyValue TEXT NOT NULL, " +
                    "classifyIcon TEXT, " +
                    "classifyTasteIcon TEXT, " +
                    "iconByte BLOB, " +
                    "iconTasteByte BLOB, " +
                    "gradeLevel INTEGER NOT NULL DEFAULT 1, " +
                    "status TEXT, " +
                    "version TEXT, PRIMARY KEY(classifyValue))");

            // uploadStatus is TEXT here, whereas UploadFileEntity above stores it as INTEGER. The
            // value column name is written in backquotes.
            database.execSQL("CREATE TABLE IF NOT EXISTS UploadQueueEntity(" +
                    "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                    "fileName TEXT, " +
                    "iconByte BLOB, " +
                    "progress INTEGER NOT NULL, " +
                    "path TEXT, " +
                    "padCode TEXT, " +

                    "start INTEGER NOT NULL, " +
                    "finish INTEGER NOT NULL, " +

                    "totalSize INTEGER NOT NULL, " +
                    "uploadStatus TEXT, " +
                    "uploadStatusStr TEXT, " +
                    "createTimeStr TEXT, " +
                    "isCheck INTEGER NOT NULL, " +
                    "isShowCheckBox INTEGER NOT NULL, " +
                    "isUploading INTEGER NOT NULL, " +
                    "uploadId TEXT, " +

                    "uploadSPCD INTEGER NOT NULL, " +
                    "`value` TEXT, " +

                    "padName TEXT, " +
                    "outId TEXT, " +
                    "uploadServer TEXT, " +
                    "idcId INTEGER NOT NULL, " +
                    "userPadId TEXT, " +
                    "upLoadFileState INTEGER NOT NULL, " +
                    "uploadStartTime INTEGER NOT NULL)");

            // screenSource is nullable TEXT, so existing PadEntity rows read null.
            database.execSQL("ALTER TABLE PadEntity ADD COLUMN screenSource TEXT");
        }
    };

    /**
     * These getters are abstract, so a subclass supplies them. The code gives their return types:
     * getCrashDao returns PadRepository, getClipboardDao returns UserDao and getApiCacheDao
     * returns EntityDao.
     */
    public abstract AdsDao getAdsDao();

    public abstract PadRepository getCrashDao();

    public abstract UsersDao getClipboardDao();

    public abstract EntityDao getApiCacheDao();

    public abstract UploadFileStore getPadDao();

}

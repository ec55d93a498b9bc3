/*
 * Base of the app's Room database. The subclass describes its schema in a SchemaDelegate;
 * createOpenHelper opens the file through the configured SQLite helper and hands creation,
 * migration checks, validation and opening to that delegate.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class SchemaDelegateDatabase extends RoomDatabaseCompat {

    public abstract SchemaDelegate createOpenDelegate();

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        final SchemaDelegate schema = createOpenDelegate();
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(schema.getVersion()) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                schema.createAllTables(new SupportDbConnection(db));
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                schema.dropAllTables(new SupportDbConnection(db));
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                schema.onCreate(new SupportDbConnection(db));
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                schema.onOpen(new SupportDbConnection(db));
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                schema.onPreMigrate(new SupportDbConnection(db));
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
                schema.onPostMigrate(new SupportDbConnection(db));
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                SchemaDelegate.ValidationResult result = schema.onValidateSchema(new SupportDbConnection(db));
                return new RoomOpenHelper.ValidationResult(result.isValid, result.message);
            }
        };
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new RoomOpenHelper(config, delegate, schema.getIdentityHash(), schema.getLegacyIdentityHash()))
                .build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }
}

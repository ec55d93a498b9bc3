/*
 * Builder of the app's Room database: a names the database class and file, b adds one
 * migration, c lets DAO calls run on the main thread, and d builds the database.
 */
package app.core;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public final class nc4<T extends RoomDatabase> {

    public final RoomDatabase.Builder<T> builder;

    public nc4(RoomDatabase.Builder<T> builder) {
        this.builder = builder;
    }

    public static <T extends RoomDatabase> nc4<T> a(Context context, Class<T> databaseClass, String name) {
        return new nc4<>(Room.databaseBuilder(context, databaseClass, name));
    }

    public nc4<T> b(sp2 migration) {
        builder.addMigrations(migration);
        return this;
    }

    public nc4<T> c() {
        builder.allowMainThreadQueries();
        return this;
    }

    public T d() {
        return builder.build();
    }
}

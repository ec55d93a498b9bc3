/*
 * A schema step from one database version to the next; the subclass runs its statements on the
 * gt4 it is given.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class sp2 extends Migration {

    public sp2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public abstract void migrate(gt4 database);

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        migrate(new gt4(database));
    }
}

/*
 * Static entry points that forward each call unchanged to the method of the same name on
 * CollectionOps, adding no logic of their own.
 */
package app.core;

import java.util.Set;

public abstract class CollectionBridge {
    public static final void addFrom(RoomDatabaseCompat database, DatabaseConfiguration databaseConfiguration) {
        CollectionOps.addFrom(database, databaseConfiguration);
    }

    public static final void retainFrom(Set set, Set other) {
        CollectionOps.retainFrom(set, other);
    }

    public static final void removeFrom(RoomDatabaseCompat database, DatabaseConfiguration databaseConfiguration) {
        CollectionOps.removeFrom(database, databaseConfiguration);
    }
}

/*
 * Static entry points that forward each call unchanged to the method of the same name on
 * CollectionOps, adding no logic of their own.
 */
package app.core;

import java.util.Set;

public abstract class CollectionBridge {
    public static final void addFrom(AppDatabase2 appDatabase2, DatabaseConfiguration databaseConfiguration) {
        CollectionOps.addFrom(appDatabase2, databaseConfiguration);
    }

    public static final void retainFrom(Set set, Set other) {
        CollectionOps.retainFrom(set, other);
    }

    public static final void removeFrom(AppDatabase2 appDatabase2, DatabaseConfiguration databaseConfiguration) {
        CollectionOps.removeFrom(appDatabase2, databaseConfiguration);
    }
}

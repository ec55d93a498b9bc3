/*
 * A query with its arguments as DatabaseConnection takes it (androidx.sqlite's
 * SupportSQLiteQuery under the project's name).
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteQuery;

public interface SqlQuery extends SupportSQLiteQuery {
}

/*
 * A compiled SQLite statement as DatabaseConnection hands it out (androidx.sqlite's
 * SupportSQLiteStatement under the project's name).
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteStatement;

public interface SqlStatement2 extends SupportSQLiteStatement {
}

/*
 * Wraps another open-helper factory. Each create call builds the delegate's helper from the same
 * configuration and wraps it in a CopyingOpenHelper, together with the stored name, file, callable
 * and the schema version from the configuration's callback.
 */
package app.core

import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.io.File
import java.util.concurrent.Callable

class CopyingOpenHelperFactory(
    private val name: String?,
    private val file: File?,
    private val callable: Callable<*>?,
    private val delegate: SupportSQLiteOpenHelper.Factory
) :
    SupportSQLiteOpenHelper.Factory {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return CopyingOpenHelper(
            configuration.context,
            name,
            file,
            callable,
            configuration.callback.version,
            delegate.create(configuration)
        )
    }
}

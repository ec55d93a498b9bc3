/*
 * Decorates another open-helper factory. Each create lets the delegate build the helper, then
 * wraps it in an AutoClosingOpenHelper that shares the single AutoCloser.
 */
package app.core

class AutoCloserOpenHelperFactory(
    private val delegate: SqliteOpenHelper.OpenHelperFactory,
    private val autoCloser: AutoCloser
) : SqliteOpenHelper.OpenHelperFactory {

    override fun create(configuration: SqliteOpenHelper.Configuration): AutoClosingOpenHelper {
        return AutoClosingOpenHelper(
            delegate.create(configuration),
            autoCloser
        )
    }
}

/*
 * Holds every setting used to open a database as fields fixed at construction, with a few values
 * derived from them. hasMultiInstanceInvalidationServiceIntent is computed once from the intent,
 * and migrationRequired is a separate mutable flag. Migration decisions go through MigrationUtil,
 * which receives this whole object. copy builds a new configuration from the current fields with
 * chosen overrides, but it always drops the prepackaged database callback unless one is passed in.
 */
package app.core

import android.content.Context
import android.content.Intent
import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext

/**
 * prepackagedDatabaseCallback is a plain constructor parameter, not a property, so instances
 * cannot read it back. This is why copy cannot carry it over.
 */
open class DatabaseConfiguration(
    @JvmField
    val context: Context,

    @JvmField
    val name: String?,

    @JvmField
    val sqliteOpenHelperFactory: OpenHelper.Factory?,

    @JvmField
    val migrationContainer: RoomDatabaseCompat.TableSnapshot,

    @JvmField
    val callbacks: List<RoomDatabaseCompat.Callback>?,

    @JvmField
    val allowMainThreadQueries: Boolean,

    @JvmField
    val journalMode: RoomDatabaseCompat.JournalMode,

    @JvmField
    val queryExecutor: Executor,

    @JvmField
    val transactionExecutor: Executor,

    @JvmField
    val multiInstanceInvalidationServiceIntent: Intent?,

    @JvmField
    val multiInstanceInvalidation: Boolean,

    @JvmField
    val requireMigration: Boolean,

    @JvmField
    val migrationNotRequiredFrom: Set<Int>?,

    @JvmField
    val copyFromAssetPath: String?,

    @JvmField
    val copyFromFile: File?,

    @JvmField
    val copyFromInputStream: Callable<InputStream>?,

    prepackagedDatabaseCallback: RoomDatabaseCompat.DatabaseCallback?,

    @JvmField
    val typeConverters: List<Any>,

    @JvmField
    val autoMigrationSpecs: List<Any>,

    @JvmField
    val allowDestructiveMigrationOnDowngrade: Boolean,

    @JvmField
    val databaseOpenFactory: DatabaseOpenFactory?,

    @JvmField
    val coroutineContext: CoroutineContext?
) {

    /**
     * This is fixed at construction, e.g. a null intent always gives false for the life of the
     * instance.
     */
    @JvmField
    val hasMultiInstanceInvalidationServiceIntent: Boolean = multiInstanceInvalidationServiceIntent != null

    /**
     * This flag is not derived from requireMigration. It starts as true for every instance, copies
     * included, and can be changed afterwards.
     */
    var migrationRequired: Boolean = true

    /**
     * The whole configuration is passed on, so the rule can consult fields such as
     * requireMigration and migrationNotRequiredFrom. Subclasses may override this decision.
     */
    open fun isMigrationRequiredFrom(fromVersion: Int, toVersion: Int): Boolean {
        return MigrationUtil.isMigrationRequired(this, fromVersion, toVersion)
    }

    /** The prepackaged database callback is not kept, so it defaults to null. */
    fun copy(
        context: Context = this.context,
        name: String? = this.name,
        sqliteOpenHelperFactory: OpenHelper.Factory? = this.sqliteOpenHelperFactory,
        migrationContainer: RoomDatabaseCompat.TableSnapshot = this.migrationContainer,
        callbacks: List<RoomDatabaseCompat.Callback>? = this.callbacks,
        allowMainThreadQueries: Boolean = this.allowMainThreadQueries,
        journalMode: RoomDatabaseCompat.JournalMode = this.journalMode,
        queryExecutor: Executor = this.queryExecutor,
        transactionExecutor: Executor = this.transactionExecutor,
        multiInstanceInvalidationServiceIntent: Intent? = this.multiInstanceInvalidationServiceIntent,
        multiInstanceInvalidation: Boolean = this.multiInstanceInvalidation,
        requireMigration: Boolean = this.requireMigration,
        migrationNotRequiredFrom: Set<Int>? = this.migrationNotRequiredFrom,
        copyFromAssetPath: String? = this.copyFromAssetPath,
        copyFromFile: File? = this.copyFromFile,
        copyFromInputStream: Callable<InputStream>? = this.copyFromInputStream,
        prepackagedDatabaseCallback: RoomDatabaseCompat.DatabaseCallback? = null,
        typeConverters: List<Any> = this.typeConverters,
        autoMigrationSpecs: List<Any> = this.autoMigrationSpecs,
        allowDestructiveMigrationOnDowngrade: Boolean = this.allowDestructiveMigrationOnDowngrade,
        databaseOpenFactory: DatabaseOpenFactory? = this.databaseOpenFactory,
        coroutineContext: CoroutineContext? = this.coroutineContext
    ): DatabaseConfiguration {
        // The arguments are positional, so their order must match the constructor exactly. Lists,
        // executors and other objects are passed as the same references, not duplicated.
        return DatabaseConfiguration(
            context,
            name,
            sqliteOpenHelperFactory,
            migrationContainer,
            callbacks,
            allowMainThreadQueries,
            journalMode,
            queryExecutor,
            transactionExecutor,
            multiInstanceInvalidationServiceIntent,
            multiInstanceInvalidation,
            requireMigration,
            migrationNotRequiredFrom,
            copyFromAssetPath,
            copyFromFile,
            copyFromInputStream,
            prepackagedDatabaseCallback,
            typeConverters,
            autoMigrationSpecs,
            allowDestructiveMigrationOnDowngrade,
            databaseOpenFactory,
            coroutineContext
        )
    }
}

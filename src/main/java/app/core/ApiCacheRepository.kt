/*
 * The database level of the cashier's API response cache: the ApiCancheEntity table of
 * AppDatabase, through its EntityDao. init keeps the context it is given; before init the
 * application's is used.
 */
package app.core

import android.content.Context
import com.android.basecomp.application.AppStartHelper
import com.brivitor.databaseapi.dao.AppDatabase
import com.brivitor.databaseapi.mall.entity.ApiCancheEntity
import io.reactivex.Completable
import io.reactivex.Single

object ApiCacheRepository {

    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    private fun dao(): EntityDao =
        AppDatabase.getDatabase(context ?: AppStartHelper.getApplication()).apiCacheDao

    @Suppress("UNCHECKED_CAST")
    fun loadAll(): Single<List<ApiCancheEntity>> = dao().queryApiCanches() as Single<List<ApiCancheEntity>>

    fun getCacheMain(key: String): ApiCancheEntity? = dao().queryApiCanche(key)

    @Suppress("UNCHECKED_CAST")
    fun getByPrefix(prefix: String): List<ApiCancheEntity> =
        dao().queryApiCanchesLike("$prefix%") as List<ApiCancheEntity>

    fun insert(entity: ApiCancheEntity): Completable = dao().insertApiCanche(entity)

    fun delete(key: String): Completable = dao().deleteApiCanche(key)

    fun deleteAll(keys: List<String>): Completable = dao().deleteApiCanches(keys)
}

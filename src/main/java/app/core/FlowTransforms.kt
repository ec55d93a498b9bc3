package app.core

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * DataStore<Preferences> 的修改扩展
 */
object FlowTransforms {

    /**
     * 取当前快照的可变副本交给 transform 修改，并把修改后的副本作为 updateData 的结果交回
     */
    @JvmStatic
    suspend fun DataStore<Preferences>.transformFlow(transform: suspend MutablePreferences.() -> Unit) =
        updateData { snapshot ->
            snapshot.toMutablePreferences().also { it.transform() }
        }
}

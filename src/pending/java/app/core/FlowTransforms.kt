package app.core

/**
 * PreferencesStore 的修改扩展
 */
object FlowTransforms {

    /**
     * 取当前快照的可变副本交给 transform 修改，并把修改后的副本作为 collectSuspend 的结果交回
     */
    @JvmStatic
    suspend fun PreferencesStore.transformFlow(transform: suspend MutablePreferences.() -> Unit) =
        collectSuspend { snapshot ->
            snapshot.toMutable().also { it.transform() }
        }
}

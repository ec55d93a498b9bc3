/*
 * Result of a game search history operation of SearchHistoryManager: the saved or found entry, the
 * loaded history list, completion of a clear, or a failure code.
 */
package app.core

import com.brivitor.databaseapi.search.entity.GameSearchEntity

interface SearchCallback {
    fun onComplete()

    fun takeCache(list: MutableList<out Any>?)

    fun onEntity(searchEntity: GameSearchEntity?)

    fun onFailure(code: Int)
}

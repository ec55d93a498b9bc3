/*
 * Stores search keywords in MmkvStore as one comma-joined string, newest first. addKeyword ignores
 * blank input, moves a repeated keyword to the front instead of duplicating it, and drops entries
 * past the tenth. Clearing writes "", which loads back as an empty list.
 */
package app.core

/**
 * 搜索历史缓存，最多 10 条，最近搜索在前
 */
internal object SearchHistoryStore {

    private const val KEY = "discover_search_history"
    private const val MAX = 10

    fun loadHistory(): List<String> {
        val raw = MmkvStore.getString(KEY, "") ?: return emptyList()
        if (raw.isEmpty()) return emptyList()
        return raw.split(",")
    }

    fun addKeyword(keyword: String) {
        if (keyword.isBlank()) return
        val list = loadHistory().toMutableList()
        list.remove(keyword)
        list.add(0, keyword)
        if (list.size > MAX) {
            list.subList(MAX, list.size).clear()
        }
        val data = list.joinToString(",")
        MmkvStore.putString(KEY, data)
    }

    fun clearHistory() {
        MmkvStore.putString(KEY, "")
    }
}

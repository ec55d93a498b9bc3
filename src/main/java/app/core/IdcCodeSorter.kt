/*
 * Holds two shared task slots and turns cached IDC ping results into a comma-separated code list
 * ordered by latency. runPendingTasks clears the pending task before running it, so it runs at
 * most once, while the ready task stays set and runs on every call.
 */
package app.core

import org.json.JSONArray

object IdcCodeSorter {

    @JvmField @Volatile var pendingTask: Runnable? = null
    @JvmField @Volatile var readyTask: Runnable? = null

    /**
     * 读取缓存的 IDC ping 延迟结果，按延迟升序返回 IDC code 拼接字符串。
     * 格式：`{idcCode: "xxx", pingValue: 123}` 数组，缓存键为 "idc_delay_key"，
     * 返回如 "TW,JP,US"（仅 IDC code，不含延迟值）。
     * 无数据或解析失败时返回 null。
     */
    fun getSortedIdcCodes(): String? {
        val json = MmkvStore.getString2("idc_delay_key", "")
        if (json.isNullOrEmpty()) return null
        return try {
            val jsonArray = JSONArray(json)
            if (jsonArray.length() == 0) return null
            val entries = ArrayList<Pair<String, Int>>(jsonArray.length())
            for (i in 0 until jsonArray.length()) {
                val obj = jsonArray.optJSONObject(i) ?: continue
                val idcCode = obj.optString("idcCode").takeIf { it.isNotEmpty() } ?: continue
                // A missing pingValue counts as Int.MAX_VALUE, so that code sorts last. Because
                // sortedBy is stable, codes with equal delays keep their cache order.
                entries.add(idcCode to obj.optInt("pingValue", Int.MAX_VALUE))
            }
            if (entries.isEmpty()) return null
            entries.sortedBy { it.second }.joinToString(",") { it.first }
        } catch (_: Throwable) { null }
    }

    @JvmStatic
    fun runPendingTasks() {
        pendingTask?.let {
            pendingTask = null
            it.run()
        }
        readyTask?.run()
    }

    fun setReadyTask(task: Runnable?) { readyTask = task }
}

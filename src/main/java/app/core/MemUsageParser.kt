/*
 * Parses a comma-separated "mem" record into the percentage of memory in use, or null on any
 * malformed field.
 */
package app.core

object MemUsageParser {
    fun parseMemPercent(value: String?): Float? {
        if (value.isNullOrEmpty()) return null
        val parts = value.split(",")
        if (parts.size < 4 || !parts[0].equals("mem", ignoreCase = true)) return null
        val total = parts[2].toLongOrNull() ?: return null
        val available = parts[3].toLongOrNull() ?: return null
        if (total <= 0L) return null
        val used = total - available
        // Example: total 8000, available 2000 gives 6000 / 8000 * 100 = 75.0.
        val percent = used.toDouble() / total.toDouble() * 100.0
        return percent.toFloat().coerceIn(0f, 100f)
    }
}

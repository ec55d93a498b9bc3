/*
 * Parses a comma-separated "cpu" record ("cpu,<percent in use>") into the percentage in use, or
 * null on a malformed field.
 */
package app.core

object CpuUsageParser {
    fun parseCpuUsage(value: String?): Double? {
        if (value.isNullOrEmpty()) return null
        val parts = value.split(",")
        if (parts.size < 2 || !parts[0].trim().equals("cpu", ignoreCase = true)) return null
        val percent = parts[1].trim().toDoubleOrNull() ?: return null
        return percent.coerceIn(0.0, 100.0)
    }
}

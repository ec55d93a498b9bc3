/*
 * The kind of a resource monitor sample, read from its first comma-separated field ("cpu,...",
 * "mem,...", "gpu,...").
 */
package app.core

enum class MetricType {
    CPU, MEM, GPU, UNKNOWN;

    companion object {
        @JvmStatic
        fun parse(sample: String?): MetricType {
            val head = sample?.substringBefore(',')?.trim()?.lowercase() ?: return UNKNOWN
            return when (head) {
                "cpu" -> CPU
                "mem" -> MEM
                "gpu" -> GPU
                else -> UNKNOWN
            }
        }
    }
}

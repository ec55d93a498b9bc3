/*
 * Routes one text sample to a callback by its MetricType. CPU and memory samples are parsed and
 * forwarded as Float. GPU, unknown, null and empty samples produce no callback, and neither do
 * samples the parser returns null for.
 */
package app.core

object ResourceMetricDispatcher {

    interface MetricCallback {
        fun onCpuValue(value: Float)
        fun onMemValue(value: Float)
    }

    fun dispatchSample(sample: String?, callback: MetricCallback) {
        if (sample == null || sample.isEmpty()) return
        when (MetricType.parse(sample)) {
            MetricType.CPU -> {
                val v = CpuUsageParser.parseCpuUsage(sample)
                if (v != null) callback.onCpuValue(v.toFloat())
            }
            MetricType.MEM -> {
                val v = MemUsageParser.parseMemPercent(sample)
                if (v != null) callback.onMemValue(v.toFloat())
            }
            MetricType.GPU, MetricType.UNKNOWN -> { /* no-op */ }
        }
    }
}

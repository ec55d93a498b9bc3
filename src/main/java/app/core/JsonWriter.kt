/*
 * Serializes a flat map into a JSON object string by hand. It drops null values, writes Number
 * values bare and quotes every other value's toString.
 */
package app.core

object JsonWriter {

    private fun escape(value: String): String {
        // Backslashes are escaped before quotes so the backslash added for a quote is not doubled.
        return value.replace("\\", "\\\\").replace("\"", "\\\"")
    }

    fun toJson(params: Map<String, Any?>): String {
        val builder = StringBuilder()
        builder.append('{')
        var isFirst = true
        // isFirst changes only after an entry is written, so skipped nulls leave no stray comma,
        // e.g. a=null, b=1 gives {"b":1}.
        for ((key, value) in params) {
            if (value == null) {
                continue
            }
            if (!isFirst) {
                builder.append(',')
            }
            builder.append('"').append(escape(key)).append('"').append(':')
            when (value) {
                is Number -> builder.append(value.toString())
                else -> builder.append('"').append(escape(value.toString())).append('"')
            }
            isFirst = false
        }
        builder.append('}')
        return builder.toString()
    }
}

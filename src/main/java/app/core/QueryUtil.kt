/*
 * Small helpers for building SQL text with bind placeholders, plus shared empty values.
 */
package app.core

object QueryUtil {
    @JvmStatic
    fun appendPlaceholders(builder: StringBuilder, count: Int) {
        // The comma goes between items only, e.g. a count of 3 appends "?,?,?", and a count of 0
        // or less appends nothing.
        for (i in 0 until count) {
            builder.append("?")
            if (i < count - 1) {
                builder.append(",")
            }
        }
    }

    /** Returns a new, empty [StringBuilder].  */
    @JvmStatic
    val newStringBuilder: StringBuilder get() = StringBuilder()

    @JvmField
    val EMPTY_STRING_ARRAY: Array<String> = arrayOf()
}

/*
 * Picks an ExtendedSession when the JSON config's isEnabled is true, and a plain JsonWriter2 over
 * the same output otherwise.
 */
package app.core

object SessionFactory {

    @JvmStatic
    fun create(sb: ByteOutput, json: Json): JsonWriter2 =
        if (json.config.isEnabled()) ExtendedSession(sb, json) else JsonWriter2(sb)
}

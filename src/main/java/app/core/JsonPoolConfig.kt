/*
 * Reads the pool size from a system property and falls back to 2097152 when it is unset,
 * unparsable or cannot be read.
 */
package app.core

object JsonPoolConfig {
    val poolSize: Int = try {
        System.getProperty("kotlinx.serialization.json.pool.size")?.toIntOrNull() ?: 2097152
    } catch (e: Throwable) {
        2097152
    }
}

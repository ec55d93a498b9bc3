/*
 * Returns a FileBackedStore for the given path as a CacheStore.
 */
package app.core

fun createFileSource(filePath: String): CacheStore {
    return FileBackedStore(filePath)
}

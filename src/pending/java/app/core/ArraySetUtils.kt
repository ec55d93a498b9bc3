/*
 * Helpers for an int-keyed map held in parallel sorted key and value arrays, where removed entries
 * carry a shared tombstone until compaction packs the live entries together.
 */
package app.core

/** 已删除值的占位标记 */
val tombstone: Any = Any()

/**
 * Returns null both for an absent key and for a tombstoned one.
 */
fun valueAt(map: IntObjectMap, key: Int): Any? {
    val index = ArrayHelpers.binarySearch(map.keys, map.size, key)
    if (index >= 0) {
        val value = map.values[index]
        if (value !== tombstone) return value
    }
    return null
}

/** 把未删除的条目前移，去掉占位标记并清除 garbage 标志 */
fun compactArrays(map: IntObjectMap) {
    val size = map.size
    val keys = map.keys
    val values = map.values
    var newSize = 0
    for (i in 0 until size) {
        val value = values[i]
        if (value !== tombstone) {
            if (i != newSize) {
                keys[newSize] = keys[i]
                values[newSize] = value
                // Values [A, tombstone, B] become [A, B, null] with size 2; vacated slots are
                // nulled.
                values[i] = null
            }
            newSize++
        }
    }
    map.garbage = false
    map.size = newSize
}

fun compact(map: IntObjectMap) {
    compactArrays(map)
}

/*
 * Orders entries by rank and then by sub rank. from and to never take part, so entries that differ
 * only there compare as equal.
 */
package app.core

/**
 * Rank, sub rank and a from/to pair.
 */
internal class RangeEntry(
    val rank: Int,
    val subRank: Int,
    val from: String,
    val to: String
) : Comparable<RangeEntry> {

    /**
     * Compare: smaller rank first; same rank compare sub rank.
     */
    fun compareWith(other: RangeEntry): Int {
        val d = rank - other.rank
        return if (d != 0) d else subRank - other.subRank
    }

    override fun compareTo(other: RangeEntry): Int = this.compareWith(other)
}

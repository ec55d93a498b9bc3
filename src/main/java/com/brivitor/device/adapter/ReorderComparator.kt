/*
 * Sorts games by ascending reorder value, and games with a null reorder are placed last as if
 * their value were Int.MAX_VALUE.
 */
package com.brivitor.device.adapter

import com.brivitor.deviceapi.bean.NewGuideTaskDetailBean
import java.util.Comparator
import kotlin.comparisons.compareValues

class ReorderComparator : Comparator<NewGuideTaskDetailBean.Game> {
    override fun compare(
        o1: NewGuideTaskDetailBean.Game,
        o2: NewGuideTaskDetailBean.Game
    ): Int = compareValues(o1.reorder ?: Int.MAX_VALUE, o2.reorder ?: Int.MAX_VALUE)
}

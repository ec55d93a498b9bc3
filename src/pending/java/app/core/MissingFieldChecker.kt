/*
 * Turns two field bitmasks into a list of missing element names, then always throws
 * MissingFieldException with that list and the descriptor's serialName.
 */
package app.core

import java.util.ArrayList

internal object MissingFieldChecker {
    @JvmStatic
    fun throwMissingFields(
        seenFieldsMask: Int,
        expectedFieldsMask: Int,
        descriptor: DescriptorType
    ) {
        val missingFields = ArrayList<String>()
        // Element i counts as missing when bit i is set in expected but clear in seen. For
        // example, seen 0b101 and expected 0b111 give mask 0b010, so only element 1 is named; only
        // the 32 bits of an Int are scanned.
        var mask = seenFieldsMask.inv() and expectedFieldsMask
        //处理字段标志的序号，看其序号是否包含在内，从而最终组合出要处理的字段
        for (i in 0..31) {
            //处理当前值
            if ((mask and 1) != 0) {
                //获取当前元素的字符串名
                missingFields.add(descriptor.getElementName(i))
            }
            //右移一位
            mask = mask ushr 1
        }
        //把缺失的字段集合抛出
        throw MissingFieldException(missingFields, descriptor.serialName)
    }
}

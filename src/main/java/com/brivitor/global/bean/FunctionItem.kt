/*
 * Pairs a FunctionType with icon and label resource IDs; red dot defaults off.
 */
package com.brivitor.global.bean

data class FunctionItem(
    val type: FunctionType,
    val iconRes: Int,
    val labelRes: Int,
    val showRedDot: Boolean = false
)

package com.brivitor.deviceapi.bean

/**
 * @desc: 工具项
 * 消费方自行提供 id、icon、title、priority 以及具体 action
 **/
data class PadToolItem(
    val id: String,
    val icon: Int,
    val title: String,
    val priority: Int,
    val action: () -> Unit
)

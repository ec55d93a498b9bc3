/*
 * Describes one content group. Only groupStyle must be passed; every other field has a default,
 * and the content list is mutable.
 */
package com.brivitor.cloudgame.bean

data class GameLayoutBean(
    val groupType: Int? = 0,
    val groupId: Int? = null,
    val groupTitle: String? = null,
    val groupStyle: Int,
    val groupRemark: String? = null,
    val groupReorder: Int? = null,
    val contentInstances: MutableList<GameContentInstancesBean>? = null
)

package app.core

import android.os.Bundle
import androidx.navigation.m

/**
 * 导航请求。
 *
 * destinationId: 目标 ID
 * args: 可选参数 Bundle
 */
class NavRequest(
    val destinationId: Int,
    var destination: m? = null,
    var args: Bundle? = null
)

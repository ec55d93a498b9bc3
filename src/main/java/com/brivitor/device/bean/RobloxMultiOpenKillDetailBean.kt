/*
 * Carries two display flags that default to false and a nullable device list, extending
 * BaseRequestBean typed with its own class.
 */
package com.brivitor.device.bean

import com.android.baselibrary.bean.BaseRequestBean
import com.brivitor.databaseapi.pad.entity.RobloxMultiOpenKillDeviceDetail

data class RobloxMultiOpenKillDetailBean(
    var userNoticeShow: Boolean = false,
    var upgradeGuideShow: Boolean = false,
    var deviceList: MutableList<RobloxMultiOpenKillDeviceDetail>? = null
) : BaseRequestBean<RobloxMultiOpenKillDetailBean>()

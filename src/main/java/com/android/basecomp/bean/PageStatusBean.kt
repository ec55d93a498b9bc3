/*
 * Answer of the welfare page status request: which parts of the welfare page are switched on.
 */
package com.android.basecomp.bean

import java.io.Serializable

data class PageStatusBean(var resultCode: Int? = null, var resultMsg: String? = null, var resultInfo: PageStatusInfo? = null) : Serializable {

    data class PageStatusInfo(
        var isNewbieTaskEnabled: Boolean? = null,
        var isAdTaskEnabled: Boolean? = null,
        var isSignInEnabled: Boolean? = null,
        var isSignMakeUpEnabled: Boolean = false,
        var isSignExtraRewardEnabled: Boolean? = null,
        var isShareDoubleRewardEnabled: Boolean? = null,
        /** "1" while the tutorial popup is still to be shown. */
        var showTutorialPop: String? = null,
    ) : Serializable {
        val isShowTutorialPop: Boolean
            get() = showTutorialPop == "1"
    }
}

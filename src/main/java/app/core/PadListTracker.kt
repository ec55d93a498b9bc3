/*
 * The pro-mode phone list's events, under the names the list page calls them. Each one is the
 * matching PhoneList event of PhoneListLogger; the quick entry, which PhoneListLogger has no event
 * for, is sent in the same page_promode pattern.
 */
package app.core

import com.brivitor.aop.buired.BuiredLogUploadHelper

object PadListTracker {

    @JvmStatic
    fun trackPageInit() = PhoneListLogger.logPageView()

    @JvmStatic
    fun trackStayTime(durationMs: Long) = PhoneListLogger.logPromoStayDuration(durationMs)

    @JvmStatic
    fun trackListRefresh() = PhoneListLogger.logCloudRefreshClick()

    /** The empty list's add button: the purchase taken with no pad yet. */
    @JvmStatic
    fun trackAddPadClick() = PhoneListLogger.logPromoPurchaseAddZeroClick()

    @JvmStatic
    fun trackSwitchHomeClick() = PhoneListLogger.logPromoModeChangeClick()

    @JvmStatic
    fun trackBatchManageClick() = PhoneListLogger.logCloudManagerClick()

    @JvmStatic
    fun trackPadItemClick() = PhoneListLogger.logControlEnterClick()

    @JvmStatic
    fun trackReplaceDialogShow() = PhoneListLogger.logCloudReplaceError()

    @JvmStatic
    fun trackQuickEntryClick() =
        BuiredLogUploadHelper.logEvent("page_promode", "btn_click", "quick_entry", "PhoneList", PhoneListLogger.buildLogParams())
}

/*
 * Builds the order-confirm web page URL for a renewal purchase and opens it in a full-screen web
 * view. jumpRenewPay is the entry point. It does nothing for an empty pad list, sends a single pad
 * straight to jumpOrderConfirm, and sends several pads to a selection screen. buildRenewUrl takes
 * its base from getOrderConfirmUrl2 and appends the goods, pad and A/B-test fields as an encoded
 * query string.
 */
package app.core

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.device.activity.RenewSelectPadActivity
import com.brivitor.device.bean.RenewPopGoodsInfoBean
import com.brivitor.device.bean.UserPadInfoDtoListBean
import com.brivitor.webviewapi.bean.WebRequestBean

object RenewRetentionUrls {

    /**
     * Null or empty values add no key at all, so a missing field is simply absent from the URL;
     * the !! runs only after isEmpty has ruled out null.
     */
    private fun addParam(list: MutableList<Pair<String, String>>, key: String, value: String?) {
        if (!TextUtils.isEmpty(value)) list.add(key to value!!)
    }

    /**
     * Only the value is encoded and keys are written as-is, so keys must stay URL-safe literals
     * like those used below; for example, goodsName "VIP 30" becomes goodsName=VIP%2030.
     */
    private fun formatQueryPair(pair: Pair<String, String>): String =
        pair.first + "=" + Uri.encode(pair.second)

    private fun appendQuery(base: String, list: List<Pair<String, String>>): String {
        // With no pairs the base comes back unchanged, without a dangling "?".
        if (list.isEmpty()) return base
        val query = list.joinToString("&") { formatQueryPair(it) }
        // If the base already has a query, the new pairs are joined with "&", so "confirm?x=1"
        // plus goodsId=7 gives "confirm?x=1&goodsId=7"; otherwise the query starts with "?".
        val sep = if (base.contains("?")) "&" else "?"
        return base + sep + query
    }

    fun buildRenewUrl(
        activity: Activity,
        goods: RenewPopGoodsInfoBean?,
        pad: UserPadInfoDtoListBean,
        abTestId: String?,
        abTestGroupId: String?,
        triggerSource: String?
    ): String {
        val orderConfirmUrl = getOrderConfirmUrl2(activity)
        // The list order becomes the query order, so buyType=renew always comes first and is
        // present even when goods is null.
        val params = mutableListOf<Pair<String, String>>()
        params.add("buyType" to "renew")
        addParam(params, "goodsId", goods?.goodsId)
        addParam(params, "goodsName", goods?.goodsName)
        addParam(params, "goodsPrice", goods?.goodsPrice)
        addParam(params, "currencyDisplayCode", goods?.currencyDisplayCode)
        // commodityType is always sent, defaulting to "0"
        params.add("commodityType" to if (TextUtils.isEmpty(goods?.commodityType)) "0" else goods!!.commodityType)
        addParam(params, "onlineTimeHours", goods?.onlineTimeHours)
        addParam(params, "padCodes", pad.padCode)
        addParam(params, "padClassify", pad.padClassify)
        addParam(params, "cloudName", pad.padName)
        addParam(params, "abtestId", abTestId)
        addParam(params, "abtestGroupId", abTestGroupId)
        addParam(params, "trigger_source", triggerSource)
        return appendQuery(orderConfirmUrl, params)
    }

    private fun getOrderConfirmUrl2(activity: Activity): String {
        // Prefer the offline web page when it is enabled and recent enough
        if (PayJumpManager.isPayOfflineWebEnabled() &&
            OfflineWebManager.get().isLocalVersionAtLeast(activity, "2.66.4")
        ) {
            // An empty offline URL falls through to the server URL, so the method never returns an
            // empty base unless ServerUrls does.
            val offlineUrl = OfflineWebManager.get().buildPageUrl(activity, "order/confirm")
            if (!TextUtils.isEmpty(offlineUrl)) {
                return offlineUrl
            }
        }
        return ServerUrls.orderConfirmUrl()
    }

    fun jumpOrderConfirm(
        activity: Activity,
        goods: RenewPopGoodsInfoBean?,
        pad: UserPadInfoDtoListBean,
        abTestId: String?,
        abTestGroupId: String?,
        triggerSource: String?
    ) {
        val orderUrl = buildRenewUrl(activity, goods, pad, abTestId, abTestGroupId, triggerSource)
        LoggerDebug.i(
            "RenewRetentionUrlArg",
            "jumpOrderConfirm padCode=" + pad.padCode + " url=" + orderUrl
        )
        val bean = WebRequestBean("", orderUrl, false, true).apply {
            isFull = true
            isSetUtm = true
            isSoftInput = true
        }
        WebJumpManager.jumpWithBean(activity, bean)
    }

    fun jumpRenewPay(
        activity: Activity,
        goods: RenewPopGoodsInfoBean?,
        allPads: MutableList<UserPadInfoDtoListBean>?,
        abTestId: String?,
        abTestGroupId: String?,
        triggerSource: String?
    ) {
        // isNullOrEmpty also smart-casts allPads to non-null for the code below.
        if (allPads.isNullOrEmpty()) {
            LoggerDebug.e("RenewRetentionUrlArg", "jumpRenewPay with empty pad list, skip")
            return
        }
        if (allPads.size == 1) {
            jumpOrderConfirm(activity, goods, allPads[0], abTestId, abTestGroupId, triggerSource)
        } else {
            LoggerDebug.i(
                "RenewRetentionUrlArg",
                "jumpRenewPay padCount=${allPads.size} -> select page"
            )
            // A fresh ArrayList copy is passed, so later changes the caller makes to allPads do
            // not reach the selection screen's arguments.
            RenewSelectPadActivity.start(
                activity,
                goods,
                ArrayList(allPads),
                abTestId,
                abTestGroupId,
                triggerSource
            )
        }
    }
}

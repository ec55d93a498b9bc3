/*
 * Opens the order-confirmation web page for a goods item. If the local offline web package is
 * older than the required version, it falls back to the default pay flow. Otherwise it picks the
 * offline page or the server URL, appends query parameters taken from the goods, and opens that
 * URL in a full-screen web request with UTM and soft-input flags set.
 */
package app.core

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import com.brivitor.mallapi.bean.ConversionVideoAndGoodsBean.ResultInfoBean.GoodsBean
import com.brivitor.webviewapi.bean.WebRequestBean

object OrderUrlBuilder {

    fun openOrderConfirm(activity: Activity, goodsBean: GoodsBean?) {
        if (!app.core.OfflineWebManager.get().isLocalVersionAtLeast(activity, "2.66.4")) {
            app.core.PayJumpManager.startDefaultPay(activity)
            return
        }
        val orderUrl: String = buildOrderUrl(activity, goodsBean)
        val bean = WebRequestBean("", orderUrl, false, true)
        bean.setFull(true)
        bean.setSetUtm(true)
        bean.setSoftInput(true)
        app.core.WebJumpManager.jumpWithBean(activity, bean)
    }

    private fun buildOrderUrl(activity: Activity, goodsBean: GoodsBean?): String {
        val baseUrl = resolveOrderUrl(activity)
        // Without goods, the base URL is returned with no query.
        if (goodsBean == null) return baseUrl
        val params: MutableList<Pair<String, String>> = ArrayList<Pair<String, String>>()
        params.add("buyType" to "buy")
        val goodsId = goodsBean.getGoodsId().toLong()
        // Numeric fields are added only when positive: a goodsId of 0 is left out, while 25 gives
        // goodsId=25.
        if (goodsId > 0) params.add("goodsId" to goodsId.toString())
        addIfNotEmpty(params, "goodsName", goodsBean.getGoodsName())
        val goodsPrice = goodsBean.getGoodsPrice().toLong()
        if (goodsPrice > 0) params.add("goodsPrice" to goodsPrice.toString())
        addIfNotEmpty(params, "currencyDisplayCode", goodsBean.getCurrencyDisplayCode())
        // An empty commodity type is sent as "0".
        params.add(
            "commodityType" to
            if (TextUtils.isEmpty(goodsBean.getCommodityType())) "0" else goodsBean.getCommodityType()
        )
        val onlineTimeHours = goodsBean.getOnlineTimeHours().toLong()
        if (onlineTimeHours > 0) params.add("onlineTimeHours" to onlineTimeHours.toString())
        addIfNotEmpty(params, "classifyValue", goodsBean.getClassifyValue())
        params.add("num" to "1")
        addIfNotEmpty(params, "idc_code", goodsBean.getIdcCode())
        addIfNotEmpty(params, "idcCodeName", goodsBean.getIdcCodeName())
        addIfNotEmpty(params, "rom_version", goodsBean.getRomVersion())
        // padClassify carries the same classifyValue again under a second name.
        addIfNotEmpty(params, "padClassify", goodsBean.getClassifyValue())
        addIfNotEmpty(params, "stockStatus", goodsBean.getStockStatus())
        // Values are URL-encoded and joined. For example, goods with id 25 and no other fields
        // give buyType=buy&goodsId=25&commodityType=0&num=1.
        val query = params.joinToString("&") { (name, value) -> "$name=${Uri.encode(value)}" }
        return if (query.isEmpty()) baseUrl else "$baseUrl?$query"
    }

    private fun resolveOrderUrl(activity: Activity): String {
        // The offline page is used only when offline pay is enabled and it yields a non-empty URL;
        // otherwise the server's order-confirm URL is used.
        if (app.core.PayJumpManager.isPayOfflineWebEnabled()) {
            val offPage: String? = app.core.OfflineWebManager.get()
                .buildPageUrl(activity, "order/confirm")
            if (!TextUtils.isEmpty(offPage)) return offPage!!
        }
        return app.core.ServerUrls.orderConfirmUrl()
    }

    private fun addIfNotEmpty(
        out: MutableList<Pair<String, String>>,
        key: String,
        value: String?
    ) {
        // Null and empty values are both skipped.
        if (!TextUtils.isEmpty(value)) out.add(key to value!!)
    }
}

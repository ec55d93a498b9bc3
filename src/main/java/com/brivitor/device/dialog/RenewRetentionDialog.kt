/*
 * Shows a retention offer for a RenewPopGoodsInfoBean passed through the arguments, with its name,
 * discount, badge, summary, price and struck-through original price. Each optional field hides its
 * view when it is missing, empty or can't be parsed. The discount is taken from the first of three
 * sources that gives a value from 1 to 99. Prices are parsed as BigDecimal and divided by 100 for
 * display. The close and confirm buttons call their own callback, dismiss the dialog and then
 * report false or true through onResult.
 */
package com.brivitor.device.dialog

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.basecomp.commondialog.BottomBaseDialog
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.device.R
import com.brivitor.device.bean.RenewPopGoodsInfoBean
import java.math.BigDecimal
import java.math.RoundingMode
import app.core.DeviceRenewRetentionBinding
import app.core.setGone
import app.core.setThrottledClickListener
import app.core.setVisible

class RenewRetentionDialog : BottomBaseDialog(false) {

    /**
     * Set in onCreateView and cleared in onDestroyView; every bind method returns early when it is
     * null.
     */
    private var binding: DeviceRenewRetentionBinding? = null
    private var onResult: ((Boolean) -> Unit)? = null
    private var onConfirm: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    override fun getTagName(): String = "RenewRetentionDialog"

    fun setOnResult(listener: ((Boolean) -> Unit)?) {
        onResult = listener
    }

    fun setOnConfirm(listener: (() -> Unit)?) {
        onConfirm = listener
    }

    fun setOnCancel(listener: (() -> Unit)?) {
        onCancel = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = DeviceRenewRetentionBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        val ui = binding ?: return
        // Order on close: onCancel, then dismiss, then onResult(false). Confirm uses the same
        // order with onConfirm and onResult(true).
        ui.closeButton.setThrottledClickListener {
            LoggerDebug.i(TAG, "close clicked")
            onCancel?.invoke()
            dismissAllowingStateLoss()
            onResult?.invoke(false)
        }
        ui.confirmLayout.setThrottledClickListener {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
            onResult?.invoke(true)
        }
    }

    private fun bindContent() {
        val ui = binding ?: return
        val goods = getGoodsInfo()
        LoggerDebug.i(TAG, "bindContent goods=$goods")

        val goodsName = goods?.goodsName?.takeIf { it.isNotEmpty() }
        if (goodsName == null) {
            ui.goodsName.setGone()
        } else {
            ui.goodsName.setVisible()
            ui.goodsName.text = goodsName
        }

        // 折扣：有接口直接使用，没有则本地计算，都没有则隐藏
        val discount = parseDiscountPercent(goods?.goodsDiscountPercent)
            ?: parseDiscountText(goods?.goodsDiscount)
            ?: parseDiscountFromPrices(goods?.originalGoodsPrice, goods?.goodsPrice)

        if (discount == null) {
            ui.discountGroup.setGone()
        } else {
            ui.discountGroup.setVisible()
            ui.discount.text = "$discount%"
        }

        // The commodityType "5" picks the auto-renew badge string; any other value, or missing
        // goods, picks the default badge.
        val defaultBadge = getString(
            if (goods?.commodityType == "5") R.string.renew_retention_badge_auto_renew
            else R.string.renew_retention_badge
        )
        ui.badge.text = defaultBadge

        val offerDesc = goods?.summary?.takeIf { it.isNotEmpty() }
        if (offerDesc == null) {
            ui.offerDescGroup.setGone()
        } else {
            ui.offerDescGroup.setVisible()
            ui.offerDesc.text = offerDesc
        }

        bindPrice()
    }

    private fun bindPrice() {
        val ui = binding ?: return
        val goods = getGoodsInfo()
        val currency = goods?.currencyDisplayCode.orEmpty()

        val price = parsePrice(goods?.goodsPrice)
        if (price == null) {
            ui.price.setGone()
        } else {
            ui.price.setVisible()
            // Example: currency "$", price "1990", unit "mo" gives "$19.90/mo". With a blank unit,
            // no slash is added.
            val periodUnit = goods?.periodUnit?.trim().orEmpty()
            val priceText = buildString {
                append(formatPrice(currency, price))
                if (periodUnit.isNotEmpty()) append("/$periodUnit")
            }
            ui.price.text = priceText
        }

        val originPrice = parsePrice(goods?.originalGoodsPrice)
        // The original price is shown only when both prices parse and the original is strictly
        // higher, so a missing current price also hides it.
        val shouldShowOrigin = originPrice != null && price != null && originPrice > price
        if (!shouldShowOrigin) {
            ui.originPrice.setGone()
        } else {
            ui.originPrice.setVisible()
            ui.originPrice.text = formatPrice(currency, originPrice)
            // OR-ing keeps the paint flags already on the view and only adds the strike-through.
            ui.originPrice.paintFlags = ui.originPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun getGoodsInfo(): RenewPopGoodsInfoBean? {
        return arguments?.getSerializable(ARG_GOODS) as? RenewPopGoodsInfoBean
    }

    private fun formatPrice(currency: String, amount: BigDecimal): String {
        // Dividing by 100 always terminates, so this exact divide never throws. Example: 2000
        // gives 20, and 1990 gives 19.9.
        val unitAmount = amount.divide(BigDecimal(100))
        // Whole amounts print with no decimals (20 becomes "20", since stripTrailingZeros gives
        // 2E+1 with scale -1); all others print two decimals (19.9 becomes "19.90").
        val number = if (unitAmount.stripTrailingZeros().scale() <= 0) {
            unitAmount.setScale(0, RoundingMode.DOWN).toPlainString()
        } else {
            unitAmount.setScale(2, RoundingMode.HALF_UP).toPlainString()
        }
        return "$currency$number"
    }

    private fun parsePrice(value: String?): BigDecimal? {
        val raw = value?.trim().orEmpty()
        if (raw.isEmpty()) return null
        val bd = raw.toBigDecimalOrNull() ?: return null
        // Null, blank, non-numeric and negative inputs all give null; zero is accepted.
        if (bd.signum() < 0) return null
        return bd
    }

    private fun parseDiscountFromPrices(original: String?, current: String?): Int? {
        val originPrice = parsePrice(original) ?: return null
        val currentPrice = parsePrice(current) ?: return null
        // A zero original price would make the division below fail, so it is rejected together
        // with any current price that isn't lower.
        if (originPrice.signum() <= 0) return null
        if (currentPrice >= originPrice) return null

        // Example: 1500 / 2000 = 0.7500, 1 - 0.75 = 0.25, times 100 = 25. Results outside 1..99
        // are dropped.
        val discount = BigDecimal.ONE.subtract(
            currentPrice.divide(originPrice, 4, RoundingMode.HALF_UP)
        ).multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toInt()

        return discount.takeIf { it in 1..99 }
    }

    private fun parseDiscountText(text: String?): Int? {
        val raw = text?.trim().orEmpty()
        if (raw.isEmpty()) return null
        val hasPercent = raw.endsWith("%")
        val numeric = raw.removeSuffix("%").trim().toDoubleOrNull() ?: return null
        // 无百分号且小于 1 时视为折扣率，换算成优惠百分比
        val percent = if (hasPercent) numeric else if (numeric < 1) 100 * (1 - numeric) else numeric
        return BigDecimal(percent).setScale(0, RoundingMode.HALF_UP).toInt().takeIf { it in 1..99 }
    }

    private fun parseDiscountPercent(value: String?): Int? {
        val raw = value?.trim().orEmpty()
        if (raw.isEmpty()) return null
        val numeric = raw.toDoubleOrNull() ?: return null
        // BigDecimal(double) keeps the double's exact value before rounding half up, so "25.5"
        // gives 26. Any result outside 1..99 gives null.
        return BigDecimal(numeric).setScale(0, RoundingMode.HALF_UP)
            .toInt().takeIf { it in 1..99 }
    }

    companion object {
        private const val TAG = "RenewRetentionDialog"
        private const val ARG_GOODS = "key_goods"

        /**
         * The goods bean travels in the arguments, so getGoodsInfo reads it again on each bind and
         * after recreation.
         */
        fun newInstance(goods: RenewPopGoodsInfoBean): RenewRetentionDialog {
            return RenewRetentionDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_GOODS, goods)
                }
            }
        }
    }
}

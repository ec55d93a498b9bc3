/*
 * Shows the pads passed in through the intent and lets the user pick one of them for a renewal.
 * The confirm button is enabled only when one is picked. Confirming logs the choice, then sends
 * the goods info, the chosen pad and the A/B test and trigger values on to
 * RenewRetentionUrls.jumpOrderConfirm, and closes the page. The start method writes the extras
 * under the same string keys that initData reads back, so the two places must change together. The
 * adapter's select listener is the only path that changes the confirm button's state after setup.
 */
package com.brivitor.device.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.PhoneListLogger
import app.core.RenewRetentionUrls
import app.core.RenewSelectPadBinding
import app.core.StatusBarUtils
import app.core.setThrottledClickListener
import com.android.basecomp.activity.BaseLayoutActivity
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.device.R
import com.brivitor.device.adapter.RenewSelectPadAdapter
import com.brivitor.device.bean.RenewPopGoodsInfoBean
import com.brivitor.device.bean.UserPadInfoDtoListBean

/**
 * 续费选机页：Pad 列表通过 ArrayList<UserPadInfoDtoListBean> 传入，
 * 选中设备后点击 confirmText 继续下单。
 */
class RenewSelectPadActivity : BaseLayoutActivity<RenewSelectPadBinding>() {

    companion object {
        /**
         * The goods bean and the pad list are read back with getSerializableExtra, so both must
         * stay Serializable for the cast in initData to succeed.
         */
        fun start(
            context: Context,
            bean: RenewPopGoodsInfoBean?,
            pads: ArrayList<UserPadInfoDtoListBean>,
            abtestId: String?,
            abtestGroupId: String?,
            triggerSource: String?
        ) {
            val intent = Intent(context, RenewSelectPadActivity::class.java)
            intent.putExtra("extra_renew_goods", bean)
            intent.putExtra("extra_renew_pads", pads)
            intent.putExtra("extra_renew_abtest_id", abtestId)
            intent.putExtra("extra_renew_abtest_group_id", abtestGroupId)
            intent.putExtra("extra_renew_trigger_source", triggerSource)
            context.startActivity(intent)
        }
    }

    private var goodsInfo: RenewPopGoodsInfoBean? = null
    private var abtestId: String? = null
    private var abtestGroupId: String? = null
    private var triggerSource: String? = null
    /**
     * Lazy, so initView and initData share one adapter instance whichever of them touches it
     * first.
     */
    private val adapter by lazy { createAdapter() }

    override fun setViewBinding(inflater: LayoutInflater): RenewSelectPadBinding =
        RenewSelectPadBinding.inflate(layoutInflater)

    override fun customLayout(): Boolean = true

    override fun isFull(): Boolean = false

    override fun getContentLayoutId(): Int = R.layout.device_activity_renew_select_pad

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        viewBinDing.backIcon.setThrottledClickListener { finish() }

        viewBinDing.padList.apply {
            layoutManager = LinearLayoutManager(this@RenewSelectPadActivity)
            adapter = this@RenewSelectPadActivity.adapter
        }
        // A click only moves the selection, and the adapter then reports the new selection through
        // the select listener below.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectPosition(position)
        }
        adapter.setSelectListener { selected ->
            setConfirmEnabled(selected != null)
        }
        // The button starts disabled until the adapter reports a non-null selection.
        setConfirmEnabled(false)

        viewBinDing.confirmText.setThrottledClickListener { confirmSelection() }
    }

    override fun initObserver() {}

    override fun initData() {
        // The safe cast turns a missing or wrong-typed extra into null instead of throwing.
        goodsInfo = intent?.getSerializableExtra("extra_renew_goods") as? RenewPopGoodsInfoBean
        abtestId = intent?.getStringExtra("extra_renew_abtest_id")
        abtestGroupId = intent?.getStringExtra("extra_renew_abtest_group_id")
        triggerSource = intent?.getStringExtra("extra_renew_trigger_source")
        val pads = intent?.getSerializableExtra("extra_renew_pads") as? ArrayList<UserPadInfoDtoListBean>
        LoggerDebug.i("RenewSelectPad", "initData padCount=${pads?.size} goodsId=${goodsInfo?.goodsId}")
        // A missing or empty list closes the page at once, so the show event below is logged only
        // when there is something to choose.
        if (pads.isNullOrEmpty()) {
            LoggerDebug.e("RenewSelectPad", "initData empty pad list, finish")
            finish()
            return
        }
        adapter.setList(pads)
        PhoneListLogger.logExpiryDeviceSelectShow(abtestId, abtestGroupId, triggerSource)
    }

    private fun confirmSelection() {
        // This guard backs up the disabled button, so a click with no selection leaves without
        // logging or jumping.
        val selected = adapter.getSelectedItem()
        if (selected == null) {
            LoggerDebug.e("RenewSelectPad", "onConfirmClick with no selection, ignore")
            return
        }
        LoggerDebug.i("RenewSelectPad", "onConfirmClick padCode=${selected.padCode}")
        PhoneListLogger.logExpiryDeviceConfirm(
            abtestId,
            abtestGroupId,
            triggerSource,
            selected.padCode
        )
        // goodsInfo is passed as read, even if it is null.
        RenewRetentionUrls.jumpOrderConfirm(
            this,
            goodsInfo,
            selected,
            abtestId,
            abtestGroupId,
            triggerSource
        )
        // Finishing after the jump means back from the order page does not return to this list.
        finish()
    }

    private fun setConfirmEnabled(enabled: Boolean) {
        viewBinDing.confirmText.isEnabled = enabled
        // A disabled button is dimmed to 40% opacity.
        viewBinDing.confirmText.alpha = if (enabled) 1f else 0.4f
    }

    private fun createAdapter(): RenewSelectPadAdapter {
        return RenewSelectPadAdapter()
    }

}

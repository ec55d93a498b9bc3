/*
 * Lets the user pick pads and hours to redeem with sapphire, then submits the exchange. Pad pages
 * load through an activity-scoped view model, and the adapter records which pads and hours are
 * selected. The selection count drives the confirm button, which opens a summary dialog before the
 * exchange request goes out. initObserver routes page loads, sapphire info and exchange results
 * back into the adapter, state layout and navigation, with the page counter deciding whether data
 * replaces or appends.
 */
package com.brivitor.global.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.basecomp.activity.BaseViewBindingFragment
import com.google.gson.Gson
import com.brivitor.ads.dialog.AdsRedeemConfirmDialog
import com.brivitor.aop.helper.WelfareLogEventHelper
import com.brivitor.global.R
import com.brivitor.global.adapter.RedeemTimePadAdapter
import com.brivitor.global.bean.PadListBean
import com.brivitor.global.bean.SapphireExchangeBean
import com.brivitor.global.bean.SapphireInfoBean
import com.brivitor.global.dialog.ViolationReminderDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.core.DiamondRedeemViewModel
import app.core.ResponseError
import app.core.LiveDataBus
import app.core.RedeemTimeBinding
import app.core.ToastUtils
import app.core.setThrottledClickListener

class RedeemTimeFragment : BaseViewBindingFragment<RedeemTimeBinding>() {
    /**
     * Scoped to the hosting activity, so its LiveData is shared with other fragments of that
     * activity rather than owned by this fragment.
     */
    private val viewModel: DiamondRedeemViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DiamondRedeemViewModel::class.java)
    }
    val padAdapter: RedeemTimePadAdapter by lazy { RedeemTimePadAdapter() }
    /**
     * Number of the last requested page. It rises before each load-more request and drops by one
     * when a load fails, so the handlers compare it with 1 to tell a first load from an append.
     */
    private var page = 1

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): RedeemTimeBinding {
        return RedeemTimeBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = padAdapter

        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }

        // Confirm starts disabled and dimmed until the adapter reports at least one selected pad.
        // The listener below keeps the enabled state and alpha in step.
        binding.tvConfirm.isEnabled = false
        binding.tvConfirm.alpha = 0.4f

        padAdapter.onSelectionChanged = { count ->
            binding.tvConfirm.isEnabled = count > 0
            binding.tvConfirm.alpha = if (count > 0) 1f else 0.4f
        }

        binding.tvConfirm.setThrottledClickListener {
            WelfareLogEventHelper.redeemClickConfirm()
            showConfirmDialog()
        }
    }

    /**
     * Totals come from the adapter's selection. For two pads with 3 and 5 selected hours, padCount
     * is 2 and hoursCount is 8. The dialog's exchange callback submits the same captured list and
     * sapphire amount.
     */
    fun showConfirmDialog() {
        val selectedVos = padAdapter.getSelectedTasks()
        if (selectedVos.isEmpty()) return
        val usedSapphire = padAdapter.getUsedSapphire()
        val padCount = selectedVos.size
        val hoursCount = selectedVos.sumOf { it.selectedHours }

        AdsRedeemConfirmDialog.newRenewInstance(
            usedSapphire.toString(),
            padCount.toString(),
            hoursCount.toString(),
        ).apply {
            setExchangeListener { onConfirmRedeem(selectedVos, usedSapphire) }
        }.show(childFragmentManager, "AdsRedeemConfirmDialog")
    }

    private fun onConfirmRedeem(selectedVos: List<PadListBean.UserPadTaskVo>, usedSapphire: Int) {

        submitRedeem(selectedVos, usedSapphire)
    }

    fun submitRedeem(selectedVos: List<PadListBean.UserPadTaskVo>, usedSapphire: Int) {
        // Each selected pad becomes a map of its id, code and chosen hours, and Gson serializes
        // the list into a JSON array sent as a string.
        val renewalHourPadCodeList = selectedVos.map {
            mapOf(
                "userPadId" to it.userPadId,
                "padCode" to it.padCode,
                "renewalHour" to it.selectedHours,
            )
        }
        val renewalHourPadCodeListJson = Gson().toJson(renewalHourPadCodeList)
        // Only a single shared region code is sent; mixed regions send none
        val virtualIdcCode = selectedVos.mapNotNull { it.virtualIdcCode }
            .distinct()
            .singleOrNull()

        // Pads with codes A and A send effect region A plus the fixed virtual marker. Pads with A
        // and B leave both region fields null.
        viewModel.exchangeSapphire(
            orderType = "0",
            bizType = "1",
            amount = usedSapphire.toString(),
            couponId = renewalHourPadCodeListJson,
            context = activity,
            flow = virtualIdcCode,
            skuIdList = virtualIdcCode?.let { "virtual" },
        )
    }

    override fun initData() {
        // The loading state covers only the first page; later pages report through the refresh
        // layout footer.
        binding.stateLayout.showLoading()
        viewModel.loadPadList(page = page)
        // The prices come with the wallet, whose LiveData gives no late observer the answer that the activity's own load
        // may already have had; the page asks for it as the new-phone page does.
        viewModel.loadSapphireInfo()
    }

    override fun initObserver() {
        viewModel.getCloudPhoneListLiveData().observeResult(
            this,
            fail = { handleLoadFailure(it) },
            success = { handlePadList(it) },
        )

        viewModel.getWalletLiveData().observeData(this) { handleSapphireInfo(it) }

        viewModel.getSecondExchangeLiveData().observeResult(
            this,
            fail = { handleExchangeError(it) },
            success = { handleExchangeSuccess(it) },
        )
    }

    /**
     * If the first load fails, page drops from 1 to 0 and the state layout shows an error. If a
     * later page fails, only the previous number is restored and the footer load ends as
     * unsuccessful.
     */
    private fun handleLoadFailure(it: ResponseError) {
        page--
        if (page == 0) binding.stateLayout.showError() else binding.refreshLayout.finishLoadMore(false)
    }

    private fun handlePadList(info: PadListBean.ResultInfo?) {
        val list = info?.userPadTaskVos
        // Page 1 replaces the adapter list or shows the empty state, and later pages append. Any
        // null or empty page marks the footer as having no more data.
        if (page == 1) {
            if (!list.isNullOrEmpty()) {
                binding.stateLayout.showContent()
                padAdapter.setList(list)
            } else {
                binding.stateLayout.showEmpty()
            }
        } else {
            padAdapter.addData(list.orEmpty())
        }
        binding.refreshLayout.finishLoadMore()
        if (list.isNullOrEmpty()) binding.refreshLayout.setNoMoreData(true)
    }

    private fun handleSapphireInfo(info: SapphireInfoBean.SapphireInfo?) {
        padAdapter.sapphireInfo = info
    }

    private fun handleExchangeError(it: ResponseError) {
        // Violation error code: show the reminder dialog instead of a toast
        if (it.code == 30000904) {
            ViolationReminderDialog.newInstance(it.message, "continued").show(activity)
        } else {
            ToastUtils.showToastSafely(it.message)
        }
    }

    /**
     * On success the whole host activity closes, then true is posted on the refresh bus key so
     * device-list observers reload.
     */
    private fun handleExchangeSuccess(result: SapphireExchangeBean.ExchangeResult?) {
        WelfareLogEventHelper.redeemShowSuccess("continued")
        ToastUtils.showToastSafely(getString(R.string.redeem_sucessfully))
        activity?.finish()
        LiveDataBus.get().with("key_refresh_device_list").postValue(true)
    }

    private fun onLoadMore(it: RefreshLayout) {
        page++
        viewModel.loadPadList(page = page)
    }

    companion object {
        /**
         * Plain factory; the fragment takes no arguments.
         */
        fun newInstance(): RedeemTimeFragment {
            return RedeemTimeFragment()
        }
    }
}

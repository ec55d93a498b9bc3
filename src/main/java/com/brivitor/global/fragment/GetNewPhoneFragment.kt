/*
 * Lets the user spend sapphire balance on a grade, ROM and IDC for a chosen number of hours. All
 * requests go through an activity-scoped DiamondRedeemViewModel: initData asks for grades and
 * sapphire info, the grade observer preselects the first grade and loads its properties, and the
 * property observer fills the ROM and IDC lists and calls applySelection. applySelection requests
 * an inventory check, and that result enables the hour stepper, while confirm opens a dialog whose
 * listener submits the exchange. Fields such as classifyValue, propertyGroups, unitSapphire, hours
 * and hasStock carry state between these callbacks, and property group 0 is always ROM and group 1
 * always IDC.
 */
package com.brivitor.global.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.basecomp.activity.BaseViewBindingFragment
import com.brivitor.ads.dialog.AdsRedeemConfirmDialog
import com.brivitor.aop.helper.WelfareLogEventHelper
import com.brivitor.deviceapi.bean.BasePadProperty
import com.brivitor.global.R
import com.brivitor.global.adapter.PadGradeAdapter
import com.brivitor.global.adapter.PadPropertyGroupAdapter
import com.brivitor.global.bean.SapphireExchangeBean
import com.brivitor.global.bean.SapphireInfoBean
import com.brivitor.global.dialog.ViolationReminderDialog
import com.brivitor.global.widget.GridSpacingItemDecoration
import com.brivitor.mall.bean.PadClassifyBean
import com.brivitor.mall.bean.PadPropertyAssistBean
import com.brivitor.mall.bean.PadPropertyBean
import com.brivitor.mallapi.bean.CheckPadInventoryResult
import app.core.DensityUtils
import app.core.DiamondRedeemViewModel
import app.core.FragmentGetNewPhoneBinding
import app.core.IdcCodeSorter
import app.core.LiveDataBus
import app.core.PadPropertyDataHandleHelperV2
import app.core.PadPropertyDataHandler
import app.core.PadPropertySelector
import app.core.PadTimeFormatter
import app.core.ToastUtils
import app.core.setThrottledClickListener
import org.json.JSONObject

class GetNewPhoneFragment : BaseViewBindingFragment<FragmentGetNewPhoneBinding>() {
    /**
     * Key for the grade currently selected, used to look up unitSapphire and sent with property,
     * inventory and exchange requests; set both by a grade tap and by the first-load preselection.
     */
    private var classifyValue: String? = null
    private var selectedClassify: PadClassifyBean.ResultInfo? = null
    private var propertyGroups: List<PadPropertyBean.ResultInfoBean>? = null
    private var sapphireInfo: SapphireInfoBean.SapphireInfo? = null
    /**
     * Per-hour sapphire cost of the current grade; stays 0 until sapphire info arrives or when the
     * grade has no matching config entry.
     */
    private var unitSapphire = 0
    private var hours = 0
    /**
     * Set only by an inventory result and cleared on every selection change, so confirm stays off
     * until a fresh check for the current ROM and IDC succeeds.
     */
    private var hasStock = false

    /**
     * IDC whose stock is being checked; decides whether the inventory count comes from ipNum and
     * whether the exchange sends a virtual IDC code.
     */
    private var selectedAttribute: PadPropertyBean.ResultInfoBean.AttributesBean? = null

    /**
     * Scoped to the activity, so the same instance is shared with any other fragment of that
     * activity.
     */
    private val viewModel: DiamondRedeemViewModel by lazy {
        ViewModelProvider(requireActivity())[DiamondRedeemViewModel::class.java]
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGetNewPhoneBinding {
        return FragmentGetNewPhoneBinding.inflate(inflater, container, false)
    }

    companion object {
        fun create(): GetNewPhoneFragment {
            return GetNewPhoneFragment()
        }
    }

    private val gradeAdapter: PadGradeAdapter by lazy {
        PadGradeAdapter()
    }

    private val romAdapter: PadPropertyGroupAdapter by lazy {
        // Tapping a ROM only swaps in that ROM's IDC list and clears stock state; inventory is not
        // checked again until an IDC is tapped.
        PadPropertyGroupAdapter(3, false) { _, rom ->
            updateIdcList(rom)
        }
    }

    private val idcAdapter: PadPropertyGroupAdapter by lazy {
        // Tapping an IDC clears stock state and re-runs applySelection, which reads the check
        // flags of both groups rather than the tapped item alone.
        PadPropertyGroupAdapter(4, true) { _, idc ->
            setSelectedAttribute(idc)
        }
    }

    private val refactHelper = PadPropertyDataHandleHelperV2()
    /**
     * Computed once and sent with every property load.
     */
    private val uniqueId: String? by lazy {
        IdcCodeSorter.getSortedIdcCodes()
    }

    override fun initView() {
        binding.rvGrade.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = gradeAdapter
            addItemDecoration(
                GridSpacingItemDecoration(4, DensityUtils.dp2px(context, 8f), false)
            )
        }
        binding.rvRom.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = romAdapter
            isNestedScrollingEnabled = false
        }
        binding.rvIdc.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = idcAdapter
            isNestedScrollingEnabled = false
        }
        // Stepper and confirm start disabled and stay so until an inventory result reports stock.
        setButtonsEnabled(false)
        binding.tvHours.text = "0h"
        updateConfirmButton()

        // resetHours also empties both lists and propertyGroups, so applySelection cannot fire on
        // the previous grade's properties before the new load arrives.
        gradeAdapter.selectListener = { data, _ ->
            classifyValue = data.classifyValue
            selectedClassify = data
            selectClassify(data)
            updateUnitSapphire()
            resetHours()
            viewModel.loadGoodsInfo(data.classifyValue, uniqueId)
        }

        binding.tvMinus.setThrottledClickListener {
            // Hours never go below zero.
            if (hours > 0) {
                hours--
                updateHoursText()
                updateConfirmButton()
            }
        }

        binding.tvPlus.setThrottledClickListener {
            val newHours = hours + 1
            val totalSapphire = sapphireInfo?.totalSapphire?.toIntOrNull() ?: 0
            // Example: unitSapphire 10 and balance 25, so going from 2 to 3 hours needs 30, which
            // exceeds 25 and shows the toast. A missing or unparsable balance counts as 0 and
            // always shows the toast.
            if (totalSapphire != 0 && unitSapphire * newHours <= totalSapphire) {
                hours = newHours
                updateHoursText()
                updateConfirmButton()
            } else {
                ToastUtils.showToastSafely(getString(R.string.basecomp_redeem_insufficient_sapphire))
            }
        }

        binding.tvConfirm.setThrottledClickListener {
            WelfareLogEventHelper.redeemClickConfirm()
            showRedeemDialog()
        }
    }

    private fun setSelectedAttribute(attr: PadPropertyBean.ResultInfoBean.AttributesBean) {
        selectedAttribute = attr
        resetRedeemState()
        applySelection()
    }

    private fun updateIdcList(rom: PadPropertyBean.ResultInfoBean.AttributesBean) {
        // Nothing happens until properties have loaded with an IDC group at index 1.
        val groups = propertyGroups ?: return
        val idcGroup = groups.getOrNull(1) ?: return
        rom.idcs?.let {
            // The ROM's IDC list passes through checkLowestPingIdc before it replaces the IDC
            // group's attributes.
            PadPropertySelector.checkLowestPingIdc(it)
            idcGroup.attributes = it
        }
        idcAdapter.setList(listOf(idcGroup))
        resetRedeemState()
    }

    override fun initData() {
        // The loading view stays until the grade list result or error replaces it.
        binding.stateLayout.showLoading()
        viewModel.loadPadGrade()
        viewModel.loadSapphireInfo()
    }

    override fun initObserver() {
        // A null or empty grade list shows the empty state, and no property load is made.
        viewModel.getPadGradeLiveData().observeResult(this,
            { binding.stateLayout.showError() },
            { list ->
                if (list == null || list.isEmpty()) {
                    binding.stateLayout.showEmpty()
                    return@observeResult
                }
                binding.stateLayout.showContent()
                gradeAdapter.setList(list)
                if (list.isNotEmpty()) {
                    // The first grade is preselected exactly as a tap would be, except hours and
                    // lists are not reset.
                    gradeAdapter.setSelectedPosition(0)
                    classifyValue = list[0].classifyValue
                    selectedClassify = list[0]
                    selectClassify(list[0])
                    viewModel.loadGoodsInfo(list[0].classifyValue, uniqueId)
                }
            }
        )

        viewModel.getWalletLiveData().observeResult(this,
            {},
            {
                sapphireInfo = it
                updateUnitSapphire()
            }
        )

        viewModel.getGoodsInfoLiveData().observeResult(this,
            { clearLists() },
            { property ->
                if (property != null) {
                    // The raw result is wrapped in BasePadProperty because refact takes that type,
                    // and the grouped data comes back through onRefactResult.
                    val old = BasePadProperty()
                    old.resultInfo = property
                    refactHelper.refact(old, object : PadPropertyDataHandler.OnRefactResultListener {
                        override fun onRefactResult(bean: PadPropertyAssistBean?, str: String?) {
                            propertyGroups = bean?.padGroupPropertys
                            val romGroup = propertyGroups?.getOrNull(0)
                            val idcGroup = propertyGroups?.getOrNull(1)
                            if (romGroup != null) {
                                romAdapter.setList(listOf(romGroup))
                            }
                            if (romGroup != null && idcGroup != null) {
                                // The IDC group is filled from the checked ROM's IDCs; with no
                                // checked ROM it keeps the attributes from the response.
                                val checkedRom = refactHelper.getCheckedAttribute(romGroup)
                                checkedRom?.idcs?.let {
                                    PadPropertySelector.checkLowestPingIdc(it)
                                    idcGroup.attributes = it
                                }
                                idcAdapter.setList(listOf(idcGroup))
                            }
                            // applySelection returns early unless both groups have a checked item,
                            // so no inventory check is made otherwise.
                            applySelection()
                        }
                    })
                }
            }
        )

        viewModel.getInventoryLiveData().observeResult(this,
            { error ->
                hasStock = false
                setButtonsEnabled(false)
                updateConfirmButton()
                ToastUtils.showToastSafely(error.message)
            },
            { result ->
                val attr = selectedAttribute
                // Virtual IDCs are limited by free IPs, others by device count
                val stockCount = if (attr != null && attr.isVirtualIdc) {
                    result?.ipNum ?: 0L
                } else {
                    result?.count?.toLong() ?: 0L
                }
                // Example: a virtual IDC with ipNum 0 and count 5 has no stock, while a normal IDC
                // with the same numbers has stock.
                hasStock = stockCount > 0
                setButtonsEnabled(hasStock)
                // Hours are left at zero here, so even with stock confirm stays disabled until
                // plus is tapped.
                if (hasStock && hours == 0) {
                    hours = 0
                    updateHoursText()
                }
                updateConfirmButton()
            }
        )

        viewModel.getExchangeLiveData().observeResult(this,
            { error ->
                when (error.code) {
                    // Account flagged for a violation
                    30000904 -> ViolationReminderDialog.newInstance(error.message, "new").show(activity)
                    else -> ToastUtils.showToastSafely(error.message)
                }
            },
            {
                WelfareLogEventHelper.redeemShowSuccess("new")
                ToastUtils.showToastSafely(getString(R.string.redeem_sucessfully))
                // After finishing the activity, a value is posted on the key_refresh_device_list
                // bus key for any observer of that key.
                activity?.finish()
                LiveDataBus.getInstance().with("key_refresh_device_list").postValue(true)
            }
        )
    }

    private fun selectClassify(data: PadClassifyBean.ResultInfo) {
        PadTimeFormatter.loadImage(binding.ivClassify, "", data.classifyValue)
        binding.tvClassifyName.text = data.classifyName
        updateUnitSapphire()
    }

    private fun updateUnitSapphire() {
        // Example: configVoList holds A with "5" and B with "8" and classifyValue is B, so
        // unitSapphire is 8; a missing entry or a non-numeric value gives 0.
        unitSapphire = sapphireInfo?.configVoList?.firstOrNull {
            it.classifyValue == classifyValue
        }?.sapphire?.toIntOrNull() ?: 0
        updateTotalSapphire()
    }

    private fun applySelection() {
        val classify = classifyValue ?: return
        val groups = propertyGroups ?: return
        // Both a checked ROM and a checked IDC are required, and selectedAttribute is overwritten
        // with the checked IDC.
        val selectedRom = groups.getOrNull(0)?.attributes?.firstOrNull { it.check } ?: return
        val selectedIdc = groups.getOrNull(1)?.attributes?.firstOrNull { it.check } ?: return
        selectedAttribute = selectedIdc

        // A virtual IDC sends null in place of the IDC value, plus its virtual code and the
        // "virtual" flag.
        if (selectedIdc.isVirtualIdc) {
            viewModel.checkPadInventory(
                selectedRom.getAttributeValue(), null, classify,
                selectedIdc.getVirtualIdcCode(), "virtual"
            )
        } else {
            viewModel.checkPadInventory(
                selectedRom.getAttributeValue(),
                selectedIdc.attributeValue, classify
            )
        }
    }

    private fun resetRedeemState() {
        hasStock = false
        setButtonsEnabled(false)
        updateConfirmButton()
    }

    private fun resetHours() {
        // Besides zeroing hours, this clears both lists and stock state through clearLists.
        hours = 0
        updateHoursText()
        clearLists()
    }

    private fun clearLists() {
        romAdapter.setList(emptyList())
        idcAdapter.setList(emptyList())
        propertyGroups = null
        resetRedeemState()
    }

    private fun updateHoursText() {
        binding.tvHours.text = "$hours" + "h"
        updateTotalSapphire()
    }

    private fun updateTotalSapphire() {
        val total = unitSapphire * hours
        // Example: unit 8 and 3 hours show "≈ 24"; a total of 0 shows nothing.
        binding.tvTotalSapphire.text = if (total > 0) "≈ $total" else ""
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        binding.layoutHourStepper.alpha = if (enabled) 1f else 0.4f
        binding.tvMinus.isEnabled = enabled
        binding.tvPlus.isEnabled = enabled
    }

    private fun updateConfirmButton() {
        // Confirm needs both stock and at least one hour.
        val enabled = hasStock && hours > 0
        binding.tvConfirm.isEnabled = enabled
        binding.tvConfirm.alpha = if (enabled) 1f else 0.4f
    }

    private fun buildRedeemJson(): String? {
        // Returns null when no ROM or IDC is checked, in which case showRedeemDialog does nothing.
        val groups = propertyGroups ?: return null
        val romGroup = groups.getOrNull(0) ?: return null
        val idcGroup = groups.getOrNull(1) ?: return null
        val romAttr = romGroup.attributes?.firstOrNull { it.check } ?: return null
        val idcAttr = idcGroup.attributes?.firstOrNull { it.check } ?: return null
        return JSONObject().apply {
            put("rom_version", romAttr.getAttributeValue())
            put("idc_code", idcAttr.attributeValue)
            put("classify_value", classifyValue)
        }.toString()
    }

    private fun showRedeemDialog() {
        val classify = classifyValue ?: return
        val json = buildRedeemJson() ?: return
        // Cost and hours are fixed when the dialog opens, and the listener uses these values along
        // with json.
        val sapphire = unitSapphire * hours
        val dialog = AdsRedeemConfirmDialog.newRedeemInstance(
            sapphire.toString(), hours.toString(),
            selectedClassify?.classifyName ?: ""
        )
        dialog.setExchangeListener {
            val attr = selectedAttribute
            val virtual = attr != null && attr.isVirtualIdc
            // selectedAttribute is read when the user confirms, and it decides whether the virtual
            // code and flag are sent.
            viewModel.exchangeSapphire(
                "0", "0", json, classify,
                "1", hours.toString(), sapphire.toString(),
                null, activity,
                if (virtual) attr?.virtualIdcCode else null,
                if (virtual) "virtual" else null
            )
        }
        dialog.show(childFragmentManager, "AdsRedeemConfirmDialog")
    }
}

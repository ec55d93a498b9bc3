/*
 * Runs the screen that replaces one cloud pad, either losslessly or by choosing new properties.
 * The pad entity arrives through the intent extra and is swapped whenever padPropertyLiveData
 * emits. Results from the view model come back through observers registered in initObserver. The
 * rule result decides whether the lossless row shows, and then whether property groups are loaded.
 * Loaded groups are split so the first feeds the sub list and the second (IDC choices) feeds the
 * main list, and the current selection is then submitted. The view model's skipInventoryCheck and
 * replaceEnabled flags, plus firstLoad and ignoreCheckChange here, steer which request the confirm
 * button and the dialogs send.
 */
package com.brivitor.device.activity

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ActionWidget
import app.core.ColorResourceHelper
import app.core.GsonProvider
import app.core.IdcCodeSorter
import app.core.ListRequestHelper
import app.core.LiveDataBus
import app.core.UpdatePadGroupPropertyAdapter
import app.core.PadPropertyDataHandleHelperV2
import app.core.PadPropertySelector
import app.core.PadStatusUtil
import app.core.PadTimeFormatter
import app.core.ReplacePadBinding
import app.core.ReplacePadViewModel
import app.core.Router
import app.core.StatusBarUtils
import app.core.ToastUtil
import app.core.setThrottledClickListener
import com.android.basecomp.activity.BaseMVPActivity
import com.android.baselibrary.dialog.CommonTipDialog
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity
import com.brivitor.device.R
import com.brivitor.device.dialog.ReplacePadConfirmTipDialog
import com.brivitor.device.widget.UpdatePadGroupPropertyLayout
import com.brivitor.deviceapi.bean.BasePadProperty
import com.brivitor.mall.bean.PadPropertyAssistBean
import com.brivitor.mall.bean.PadPropertyBean

/**
 * 无损更换界面
 */
public class ReplacePadActivity: BaseMVPActivity<ReplacePadBinding>(), UpdatePadGroupPropertyLayout.PropertyChangeListener {

    /**
     * Pad being replaced. It is set from the intent in initView and overwritten by
     * padPropertyLiveData; while it is null, requests get "" or null ids and queryPadDetails does
     * nothing.
     */
    private var padEntity: ChoosePadEntity? = null
    private var mainAdapter: UpdatePadGroupPropertyAdapter? = null
    private var subAdapter: UpdatePadGroupPropertyAdapter? = null
    /**
     * Created on first use and scoped to this activity, so every caller here shares one
     * ReplacePadViewModel.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this).get(ReplacePadViewModel::class.java) }
    private val mainDatas = ArrayList<Any>()
    private val subDatas = ArrayList<Any>()
    private val selectedDatas = ArrayList<PadPropertyBean.ResultInfoBean.AttributesBean?>()
    /**
     * Stays true until the first successful rule result or a base-property failure, so
     * isSinglePadSelected can only auto-set the checkbox once.
     */
    private var firstLoad = true
    /**
     * Set just before the checkbox is unchecked in code, so the change listener skips its side
     * effects; the listener clears it after every call.
     */
    private var ignoreCheckChange = false
    /**
     * Groups from the last refact result: index 0 feeds the sub list and index 1 (IDC choices)
     * feeds the main list. onValueSelected dereferences this with !!, so it must be set before any
     * value is selected.
     */
    private var padGroupProperties: List<PadPropertyBean.ResultInfoBean>? = null

    companion object {
        private val TAG = ReplacePadActivity::class.java.simpleName

        /**
         * The entity is read back with getSerializableExtra under the same "pad_machine" key in
         * initView; a null entity is allowed.
         */
        fun start(context: Context, easyPad: ChoosePadEntity?) {
            val intent = Intent(context, ReplacePadActivity::class.java)
            intent.putExtra("pad_machine", easyPad)
            context.startActivity(intent)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.device_activity_replace_pad
    }

    override fun setViewBinding(inflater: LayoutInflater): ReplacePadBinding {
        return ReplacePadBinding.inflate(layoutInflater)
    }

    /**
     * Preloads the list entry for the pad with retry, then requests its details; with no pad, only
     * queryPadDetails runs and it does nothing.
     */
    override fun initData() {
        padEntity?.let {
            ListRequestHelper.getInstance().loadListWithRetry(this, mutableListOf(it))
        }
        queryPadDetails()
    }

    /**
     * Every observer is bound to this activity's lifecycle, so results are delivered only while
     * the screen is active.
     */
    override fun initObserver() {
        getReplaceViewModel().padPropertyLiveData.observe(this) {
            padEntity = it
            showPadInfo()
            queryPadDetails()
        }
        // On failure the rule text is cleared, the lossless row is hidden and skipInventoryCheck
        // is forced off, so queryProperties still loads the normal property groups.
        getReplaceViewModel().updateRuleLiveData.observeResult(this, fail = { _ ->
            getVB().tvRuleContent.text = ""
            getVB().llLosslessReplace.visibility = View.GONE
            getReplaceViewModel().skipInventoryCheck = false
            queryProperties(padEntity)
        }, success = {
            getVB().tvRuleContent.text = it?.resultInfo?.upgradeRule ?: ""
            val visibility = ("1" == it?.resultInfo?.losslessAvailable)
            getVB().llLosslessReplace.visibility = if (visibility) View.VISIBLE else View.GONE
            if (isSinglePadSelected()) {
                // setChecked fires the change listener only when the state actually changes. For
                // example, with pos 1, "1" and an unchecked box, the listener turns
                // skipInventoryCheck on, enables confirm and hides both lists, so the
                // queryProperties below loads nothing.
                if (visibility) {
                    getVB().cbReplace.setChecked(true)
                } else {
                    getVB().cbReplace.setChecked(false)
                }
            }
            if (!visibility) {
                // Reached only when visibility is false, so this always clears skipInventoryCheck.
                getReplaceViewModel().skipInventoryCheck = visibility
            }
            firstLoad = false
            queryProperties(padEntity)
        })
        // The confirm button is enabled only by a successful inventory result or by checking the
        // lossless box; a failure disables it and shows the message.
        getReplaceViewModel().inventoryStatusLiveData.observeResult(this, fail = {
            getVB().tvReplaceSubmit.isEnabled = false
            toastShort(it.message ?: "")
        }, success = {
            getVB().tvReplaceSubmit.isEnabled = true
        })
        // A failure ends the first load as well, so a later rule result can no longer auto-check
        // the box.
        getReplaceViewModel().basePropertyLiveData.observeResult(this, fail = {
            firstLoad = false
            shortToast(it.message ?: "")
        }, success = {
            refactProperty(it)
        })
        // replaceEnabled is true only when resultPadCode equals that exact code. It then selects
        // the queue wording in both the confirm dialog and the result dialog.
        getReplaceViewModel().replaceDeviceLiveData.observeResult(this, fail = {
            toastShort(it.message ?: "")
        }, success = {
            getReplaceViewModel().replaceEnabled = it?.resultInfo?.resultPadCode == 1106220
            val showTip = it?.resultInfo?.tips
            showLosslessConfirmDialog(showTip)
        })
        // Message-based replacement ends the screen with result code 405 after a toast.
        getReplaceViewModel().replaceMessageLiveData.observeResult(this, fail =  {
            shortToast(it.message ?: "")
        }, success = {
            ToastUtil.showShortToast(it ?: "")
            setResult(405)
            finish()
        })
        getReplaceViewModel().replaceResultLiveData.observeResult(this, fail =  {
            shortToast(it.message ?: "")
        }, success = {
            showRenewResultDialog()
        })
        // The fetched config text becomes the tips shown in the lossless confirm dialog.
        getReplaceViewModel().langConfigLiveData.observeResult(this, fail =  {
            shortToast(it.message ?: "")
        }, success = {
            showLosslessConfirmDialog(it?.configValue)
        })
        // Both the confirm-replace result and the replace result lead to the same closing dialog.
        getReplaceViewModel().replaceConfirmLiveData.observeResult(this, fail =  {
            shortToast(it.message ?: "")
        }, success = {
            showRenewResultDialog()
        })
    }

    /**
     * padEntity must be read before showPadInfo, and the adapters exist before any listener can
     * fire. Confirm starts disabled, and propertyHelper is created last; refactProperty does
     * nothing while it is still null.
     */
    override fun initView() {
        padEntity = intent.getSerializableExtra("pad_machine") as ChoosePadEntity?
        initNavBar()
        initSubAdapter()
        initMainAdapter()
        bindListeners()
        showPadInfo()
        getVB().tvReplaceSubmit.isEnabled = false
        propertyHelper = PadPropertyDataHandleHelperV2()
    }

    private fun initNavBar() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        // Back is ignored on fast repeat clicks; the right-hand text opens the replacement history
        // route.
        ActionWidget.Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, getVB().device)
            .setText(R.id.tv_title, resources.getString(R.string.device_replace_title))
            .setText(
                R.id.tv_nav_right,
                resources.getString(R.string.basecomp_update_history)
            )
            .setTextColor(
                R.id.tv_nav_right,
                ColorResourceHelper.getColor(this, R.color.color_237aff)
            )
            .setOnClickListener(R.id.rl_back) { view: View? ->
                if (!isFastClick()) {
                    finish()
                }
            }
            .setOnClickListener(R.id.tv_nav_right) { view: View? ->
                Router.getInstance().build("/pad_layer/device_replace_history_record").navigation()
            }
            .build<ActionWidget>()
    }

    /**
     * Bound to rvIdcCodeProperty; refreshMainList fills it with the IDC group,
     * padGroupProperties[1].
     */
    private fun initMainAdapter() {
        mainAdapter = UpdatePadGroupPropertyAdapter(
            this,
            mainDatas,
            R.layout.res_update_pad_group_property,
            false,
            this as UpdatePadGroupPropertyLayout.PropertyChangeListener
        )
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        getVB().rvIdcCodeProperty.layoutManager = layoutManager
        getVB().rvIdcCodeProperty.adapter = mainAdapter
    }

    /**
     * Bound to rvRoomVersionProperty; refreshSubList fills it with the first group,
     * padGroupProperties[0].
     */
    private fun initSubAdapter() {
        subAdapter = UpdatePadGroupPropertyAdapter(
            this,
            subDatas,
            R.layout.res_update_pad_group_property,
            true,
            (this as UpdatePadGroupPropertyLayout.PropertyChangeListener)
        )
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        getVB().rvRoomVersionProperty.layoutManager = layoutManager
        getVB().rvRoomVersionProperty.adapter = subAdapter
    }

    private fun bindListeners() {
        // Unchecks the lossless box with its listener suppressed, so confirm and list visibility
        // keep their current state. It then clears skipInventoryCheck and opens the pad picker
        // with request code 100.
        getVB().tvSelectPad.setThrottledClickListener {
            ignoreCheckChange = true
            getVB().cbReplace.isChecked = false
            getReplaceViewModel().skipInventoryCheck = false
            Router.getInstance()
                .build("/pad_layer/batch_control_pad_list")
                .withInt("ope_type", 11)
                .navigation(this@ReplacePadActivity, 100)
        }
        // Three routes depend on the flag state. Lossless with changeBootState on fetches config
        // text for the confirm dialog. Lossless otherwise calls replacePadDevice with false and
        // "3". Non-lossless uses replaceDeviceByMessage. The analytics event is logged after any
        // route is dispatched.
        getVB().tvReplaceSubmit.setThrottledClickListener {
            if (getReplaceViewModel().skipInventoryCheck) {
                if (PadStatusUtil.isOnFlag(padEntity?.changeBootState)) {
                    getReplaceViewModel().fetchLangConfig(
                        this@ReplacePadActivity,
                        arrayOf("config_845_snapshot_confirm_text")
                    )
                } else {
                    val (idc, tag) = getSelectedIdcPair()
                    getReplaceViewModel().replacePadDevice(
                        this@ReplacePadActivity,
                        padEntity?.padCode ?: "", false, "3",
                        idc, tag)
                }
            } else {
                val (idc, tag) = getSelectedIdcPair()
                getReplaceViewModel().replaceDeviceByMessage(
                    this@ReplacePadActivity,
                    padEntity?.padCode ?: "",
                    idc, tag
                )
            }
            val params = HashMap<String, String>()
            params["isLoseless"] = if (getReplaceViewModel().skipInventoryCheck) "1" else "0"
            BuiredLogUploadHelper.logEvent(
                "replace_cloud_phone",
                "click",
                "confirm",
                "Replace",
                params
            )
        }
        // Runs for user taps, title clicks and programmatic setChecked calls alike. Only
        // non-suppressed calls update the flag, the confirm state and the list visibility.
        getVB().cbReplace.setOnCheckedChangeListener { _, isChecked ->
            LoggerDebug.i(TAG, "setOnCheckedChangeListener isChecked = $isChecked")
            if (!ignoreCheckChange) {
                getReplaceViewModel().skipInventoryCheck = isChecked
                getVB().tvReplaceSubmit.isEnabled = isChecked
                toggleProperties(isChecked)
                // Turning lossless off reloads the property groups, because they may never have
                // been fetched while it was on.
                if (!getReplaceViewModel().skipInventoryCheck) {
                    queryProperties(padEntity)
                }
            } else {
                LoggerDebug.i(TAG, "不触发 cbReplace.setOnCheckedChangeListener $isChecked")
            }
            // Clearing here makes the suppression last for exactly one state change.
            ignoreCheckChange = false
        }
        // Row clicks go through the same change listener as a tap on the box.
        getVB().tvCheckLossesRenewTitle.setThrottledClickListener {
            getVB().cbReplace.isChecked = !getVB().cbReplace.isChecked
        }
    }

    /**
     * True only while firstLoad holds and pos is 1; with pos 2, for example, the rule result never
     * moves the checkbox.
     */
    private fun isSinglePadSelected(): Boolean {
        return if (firstLoad && padEntity?.pos == 1) {
            true
        } else {
            false
        }
    }

    /**
     * An unchanged checkbox does not fire its listener, so ignoreCheckChange may still be set when
     * the picker returns; resetting it here keeps later taps working.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            ignoreCheckChange = false
        }
        // Only result code 200 from the picker triggers loading the first config item.
        if (requestCode == 100 && resultCode == 200) {
            getReplaceViewModel().loadFirstConfigItem(this)
        }
    }

    override fun isFull(): Boolean {
        return false
    }

    override fun loadDataforMvp() {

    }

    private var propertyHelper: PadPropertyDataHandleHelperV2?= null

    /**
     * The first group goes to the sub list, and the IDCs come from its checked attribute. If the
     * IDC group already had a checked value, the same value is checked in the new list; otherwise
     * the lowest-ping IDC is checked. The IDC group then takes that list before the selection is
     * submitted.
     */
    private fun refactProperty(it: BasePadProperty?) {
        propertyHelper?.refact(it) { success: PadPropertyAssistBean?, result ->
            success?.let {
                LoggerDebug.i("PadPropertyDataHandletHelper", "onRefactResult: ${GsonProvider.getGson().toJson(success)}")
                padGroupProperties = success.padGroupPropertys
                if (padGroupProperties != null) {
                    // An empty group list gives a null androidInfo, so the sub list is not
                    // refreshed and getCheckedAttribute receives null.
                    val androidInfo = if (padGroupProperties!!.size > 0) padGroupProperties!![0] else null
                    val androidDatas = ArrayList<PadPropertyBean.ResultInfoBean>()
                    androidInfo?.let {
                        androidDatas.add(it)
                        refreshSubList(androidDatas)
                    }
                    val idcDatas = ArrayList<PadPropertyBean.ResultInfoBean>()
                    val idcList = propertyHelper?.getCheckedAttribute(androidInfo)?.idcs
                    // With fewer than two groups, idcInfo is null: the main list is left as it
                    // was, yet queryPadProperties still runs.
                    val idcInfo = if (padGroupProperties!!.size > 1) padGroupProperties!![1] else null
                    val attr = PadPropertySelector.findChecked(idcInfo?.getAttributes())
                    if (attr != null) {
                        PadPropertySelector.checkByAttributeValue(attr.attributeValue, idcList)
                    } else {
                        PadPropertySelector.checkLowestPingIdc(idcList)
                    }
                    idcInfo?.attributes = idcList
                    idcInfo?.let {
                        idcDatas.add(it)
                        refreshMainList(idcDatas)
                    }
                    queryPadProperties()
                }
            }
        }
    }

    /**
     * The adapter is always cleared first. Non-empty data stays hidden while lossless is on, and
     * empty or null data hides the list.
     */
    private fun refreshMainList(result: List<Any>?) {
        mainAdapter?.clearData()
        if (result?.isNotEmpty() == true) {
            getVB().rvIdcCodeProperty.visibility = if (getReplaceViewModel().skipInventoryCheck) View.GONE else View.VISIBLE
            mainAdapter?.appendAllData(result)
        } else {
            getVB().rvIdcCodeProperty.visibility = View.GONE
        }
    }

    /**
     * The list is shown only when its first group has at least one attribute; otherwise it stays
     * cleared and hidden.
     */
    private fun refreshSubList(result: List<PadPropertyBean.ResultInfoBean>?) {
        subAdapter?.clearData()
        if (result?.isNotEmpty() == true && result[0].getAttributes()?.isNotEmpty() == true) {
            getVB().rvRoomVersionProperty.visibility = if (getReplaceViewModel().skipInventoryCheck) View.GONE else View.VISIBLE
            subAdapter?.appendAllData(result)
        } else {
            getVB().rvRoomVersionProperty.visibility = View.GONE
        }
    }

    /**
     * The pad name is used when set and the pad code otherwise, followed by a line break and the
     * formatted remaining time. Html.fromHtml renders markup carried by the format string.
     */
    private fun showPadInfo() {
        padEntity?.let {
            getVB().tvSelectPad.text = Html.fromHtml(
                (if (TextUtils.isEmpty(it.padName)) it.padCode else it.padName) + "<br/>" +
                    String.format(
                        resources.getString(R.string.basecomp_update_pad_tip_color),
                        PadTimeFormatter.remainingTimeText(this, it.leftOnlineTime)
                    )
            )
        }
    }

    /**
     * Null is treated like false, so both lists are made visible.
     */
    private fun toggleProperties(visibility: Boolean?) {
        if (visibility == true) {
            LoggerDebug.i(TAG, "无损更换，隐藏属性")
            getVB().rvRoomVersionProperty.visibility = View.GONE
            getVB().rvIdcCodeProperty.visibility = View.GONE
        } else {
            LoggerDebug.i(TAG, "无损更换，显示属性")
            getVB().rvRoomVersionProperty.visibility = View.VISIBLE
            getVB().rvIdcCodeProperty.visibility = View.VISIBLE
        }
    }

    override fun onRequestFail(p0: Int, p1: String?) {

    }

    override fun customLayout(): Boolean {
        return true
    }

    override fun onError(p0: Int, p1: String?) {

    }

    /**
     * Every selection filters IDCs by ROM and resubmits. Only a rom_version change rebuilds the
     * IDC list from the newly checked ROM's idcs and resets the choice to the lowest-ping IDC.
     */
    override fun onValueSelected(classifyId: Int, property: PadPropertyBean.ResultInfoBean?, attr: String?) {
        LoggerDebug.i(TAG, "onPropertychange property: $property：  attributes：$attr")
        val attributesData = propertyHelper?.getCheckedAttribute(property)
        PadPropertySelector.filterIdcByRom(attributesData, selectedDatas)
        LoggerDebug.i(TAG, "onPropertychange attributesData: $attributesData")
        if (property?.getOptionsType() == "rom_version") {
            // 当前属性传递到IDC数据中
            val updateDatas = ArrayList<PadPropertyBean.ResultInfoBean>()
            val machineAttr = propertyHelper?.getCheckedAttribute(property)
            val idcList = machineAttr?.idcs
            val idcInfo = if (padGroupProperties!!.size > 1) padGroupProperties!![1] else null
            idcInfo?.attributes = idcList
            PadPropertySelector.checkLowestPingIdc(idcList)
            idcInfo?.let {
                updateDatas.add(it)
                refreshMainList(updateDatas)
            }
        }
        queryPadProperties()
    }

    override fun onClassifyValueSelected(isClassify: Int, property: PadPropertyBean.ResultInfoBean?) {

    }

    /**
     * The IDC and tag are non-null only when the checked main-list attribute is a virtual IDC.
     */
    private fun queryPadProperties() {
        val (idc, tag) = getSelectedIdcPair()
        getReplaceViewModel().submitReplaceRequest(
            this,
            padEntity?.padClassifyId ?: "",
            collectSelectedOptions(),
            idc,
            tag, padEntity?.userPadId)
    }

    /**
     * Scans main-list groups and then sub-list groups, and keeps per group the first attribute
     * that has checkFlag "1" and isCheck. A later group with the same optionsType overwrites an
     * earlier one. For example, attributes [a unchecked, b checked] under "rom_version" give
     * {"rom_version": b}; groups with no such attribute are left out.
     */
    private fun collectSelectedOptions(): Map<String, String> {
        val dataList = ArrayList<Any?>()
        mainAdapter?.data?.let { dataList.addAll(it) }
        subAdapter?.data?.let { dataList.addAll(it) }
        val selectedOptions = HashMap<String, String>()
        for (data in dataList as ArrayList<PadPropertyBean.ResultInfoBean>) {
            data.getAttributes()?.let {
                var count = data.getAttributes()!!.size
                for (i in 0 until count) {
                    val cBean = data.getAttributes()!![i]
                    if ("1" == cBean.checkFlag && cBean.isCheck) {
                        // 选中了
                        selectedOptions[data.optionsType] = cBean.attributeValue
                        break
                    }
                }
            }
        }
        LoggerDebug.i("OptionPadPropertyAdapterHelper", "选中的属性：$selectedOptions")
        return selectedOptions
    }

    /**
     * Does nothing without a pad.
     */
    private fun queryPadDetails() {
        padEntity?.let {
            getReplaceViewModel().loadReplaceRule(this, it.padCode)
        }
    }

    fun getReplaceViewModel(): ReplacePadViewModel {
        return viewModelLazy.value
    }

    /**
     * Computed once per activity instance and reused as the cache key for every property load.
     */
    private val cacheKeyLazy = lazy {
        IdcCodeSorter.getSortedIdcCodes()
    }

    private fun getCacheKey(): String? {
        return cacheKeyLazy.value
    }

    /**
     * Skipped while lossless is on. An empty or null padGrade is sent as "2".
     */
    private fun queryProperties(padEntity: ChoosePadEntity?) {
        if (!getReplaceViewModel().skipInventoryCheck) {
            LoggerDebug.i(TAG, "无损更换，获取属性")
            getReplaceViewModel().loadReplacePadProperty(
                this, padEntity?.padClassifyId
                , if (TextUtils.isEmpty(padEntity?.padGrade)) "2" else padEntity?.padGrade
                , padEntity?.padId, getCacheKey()
            )
        } else {
            LoggerDebug.i(TAG, "无损更换，不获取属性")
        }
    }

    /**
     * 虚拟IDC：返回 (idcCode, "virtual")；否则 (null, null)
     */
    private fun getSelectedIdcPair(): Pair<String?, String?> {
        val eb = findCheckedAttribute()
        return if (eb != null && eb.isVirtualIdc) {
            Pair(eb.virtualIdcCode, "virtual")
        } else {
            Pair(null, null)
        }
    }

    /**
     * Looks only at the main list and returns the first attribute with checkFlag "1" and isCheck,
     * or null when none matches or the adapter is missing.
     */
    private fun findCheckedAttribute(): PadPropertyBean.ResultInfoBean.AttributesBean? {
        (mainAdapter?.data as List<PadPropertyBean.ResultInfoBean>?)?.let { list ->
            for (got in list) {
                got.getAttributes()?.let { attrs ->
                    for (attr in attrs) {
                        if ("1" == attr.checkFlag && attr.isCheck) return attr
                    }
                }
            }
        }
        return null
    }

    /**
     * Logs the show event, then opens the dialog. The extra tip text comes from the last rule
     * result, so it is null if the rule request failed. The button label says queue or commit
     * according to replaceEnabled.
     */
    private fun showLosslessConfirmDialog(tips: String?) {
        val params = HashMap<String, String>()
        params["isWait"] = if (getReplaceViewModel().replaceEnabled) "1" else "0"
        BuiredLogUploadHelper.logEvent("replace_cloud_phone",
            "show", "loseless_tips", "Replace", params)
        val payLess = getReplaceViewModel().updateRuleLiveData.successValue?.resultInfo?.padLosslessRenewalTipsOther
        ReplacePadConfirmTipDialog.createAndShow(
            supportFragmentManager,
            tips, payLess, if (getReplaceViewModel().replaceEnabled) getString(R.string.device_replace_queue_replace) else getString(R.string.device_sure_commit_txt),
            object : ReplacePadConfirmTipDialog.ConfirmListener {
                override fun onConfirm() {
                    val params = HashMap<String, String>()
                    params["isWait"] = if (getReplaceViewModel().replaceEnabled) "1" else "0"
                    BuiredLogUploadHelper.logEvent(
                        "replace_cloud_phone",
                        "click", "loseless_confirm", "Replace", params)
                    // Inside each branch the inline check has already been decided, so
                    // confirmReplacePad always gets "4" and replacePadDevice always gets "3".
                    if (PadStatusUtil.isOnFlag(padEntity?.changeBootState)) {
                        val selectedIdcPair = getSelectedIdcPair()
                        val idc = selectedIdcPair.first
                        val tag = selectedIdcPair.second
                        getReplaceViewModel().confirmReplacePad(
                            this@ReplacePadActivity,
                            padEntity?.padCode ?: "",
                            true,
                            if (PadStatusUtil.isOnFlag(padEntity?.changeBootState)) "4" else "3",
                            idc, tag
                        )
                    } else {
                        val selectedIdcPair = getSelectedIdcPair()
                        val idc = selectedIdcPair.first
                        val tag = selectedIdcPair.second
                        getReplaceViewModel().replacePadDevice(
                            this@ReplacePadActivity,
                            padEntity?.padCode ?: "",
                            true,
                            if (PadStatusUtil.isOnFlag(padEntity?.changeBootState)) "4" else "3",
                            idc, tag
                        )
                    }
                }

                // Cancelling sends no request and leaves the screen open.
                override fun onCancel() {}
            }
        )
    }

    /**
     * Both buttons post a device-list refresh on the bus and close the screen; only the message
     * text depends on replaceEnabled.
     */
    private fun showRenewResultDialog() {
        val submitTip = if (getReplaceViewModel().replaceEnabled) {
            resources.getString(R.string.device_successfully_queued_up_tip)
        } else {
            resources.getString(R.string.device_successfully_start_renew_tip)
        }
        CommonTipDialog.FACTORY.show(
            supportFragmentManager, CommonTipDialog.FACTORY.buildArgs(
                resources.getString(R.string.device_renew_tip_dialog_title),
                submitTip,
                resources.getString(R.string.basecomp_cancel),
                resources.getString(R.string.device_renew_tip_dialog_check)
            ), object : CommonTipDialog.TipActionListener {
                override fun onConfirm() {
                    LiveDataBus.getInstance().with("key_refresh_device_list").postValue(true)
                    finish()
                }

                override fun onCancel() {
                    LiveDataBus.getInstance().with("key_refresh_device_list").postValue(true)
                    finish()
                }
            })
    }

}

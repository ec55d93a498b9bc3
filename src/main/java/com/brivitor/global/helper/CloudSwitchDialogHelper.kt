/*
 * Shows a paged, searchable dialog of cloud phones and reports the user's choice through
 * OnCloudPhoneSelectListener. showCloudSwitchDialog builds the dialog, and setupDialogViews wires
 * up the pad list, the page indicator strip and the search box. Every later change goes through
 * filteredPadList and currentPage. submitCurrentPage then loads that page's slice into the list
 * adapter, and updatePageIndicators resizes the indicator strip. The previous and next buttons
 * skip the list, select the neighbour of currentPadCode in fullPadList and close the dialog, while
 * the isCallbackDimiss flag decides whether a close runs onDismissAction.
 */
package com.brivitor.global.helper

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.baselibrary.utils.StringUtil
import com.android.baselibrary.utils.UIUtils
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity
import com.brivitor.global.R
import com.brivitor.global.adapter.PageIndicatorAdapterNew
import com.brivitor.global.adapter.SwitchCloudPhoneAadapter
import com.brivitor.global.listener.OnCloudPhoneSelectListener
import brivitor.netlibrary.dialog.CommonDialog

/**
 * 云手机切换弹窗帮助类
 * 负责显示和管理云手机切换弹窗
 */
class CloudSwitchDialogHelper private constructor(
    private val context: Context,
    private var currentPadCode: String,
    private val onCloudPhoneSelectListener: OnCloudPhoneSelectListener?
) {

    /**
     * Rebuilt on each showCloudSwitchDialog call and set to null by dismiss(), so isShowing()
     * reads false after a dismiss.
     */
    private var switchCloudPhoneDialog: CommonDialog? = null
    private var switchPadAdapter: SwitchCloudPhoneAadapter? = null
    private var pageIndicatorAdapter: PageIndicatorAdapterNew? = null
    /**
     * Zero-based page shown in the list; the page methods keep it in range, and each show call
     * resets it to 0.
     */
    private var currentPage = 0
    private var previousPage = 0
    /**
     * Page the user was on before typing a search, or null when no search is active. It is saved
     * only on the first non-empty keystroke, so later keystrokes don't overwrite it.
     */
    private var pageBeforeSearch: Int? = null
    /**
     * Pads per page. For example, 11 pads give (11 + 4) / 5 = 3 pages, and the last page holds one
     * pad.
     */
    private val pageSize = 5

    /**
     * Unfiltered list from the last show call; neighbour navigation always indexes into this list,
     * never the filtered one.
     */
    private var fullPadList: List<PadWithControlEntity> = emptyList()
    /**
     * List the pages are cut from. It equals fullPadList unless a search is active.
     */
    private var filteredPadList: List<PadWithControlEntity> = emptyList()

    private var currentPad: PadWithControlEntity? = null
    private var onDismissAction: (() -> Unit)? = null
    /**
     * Set true just before the back or title view closes the dialog. The dismiss listener reads it
     * and resets it to false, so closes by cancel or pad navigation never trigger onDismissAction.
     */
    private var isCallbackDimiss: Boolean? = false

    /**
     * 设置弹窗关闭监听器
     */
    fun setOnDismissListener(action: () -> Unit): CloudSwitchDialogHelper {
        // Returns this so the call can be chained after create().
        this.onDismissAction = action
        return this
    }

    companion object {
        fun create(
            context: Context,
            currentPadCode: String,
            onCloudPhoneSelectListener: OnCloudPhoneSelectListener? = null
        ): CloudSwitchDialogHelper {
            return CloudSwitchDialogHelper(context, currentPadCode, onCloudPhoneSelectListener)
        }
    }

    interface OnDialogDismissListener {
        fun onDismiss()
    }

    /**
     * 显示云手机切换弹窗
     */
    fun showCloudSwitchDialog(padWithControlEntities: List<PadWithControlEntity>) {
        // Closes the dialog from any earlier call so two never stack.
        dismissExistingDialog()

        fullPadList = padWithControlEntities

        // 初始化筛选列表
        filteredPadList = padWithControlEntities
        // A new show always starts on the first page with no saved search page.
        currentPage = 0
        pageBeforeSearch = null

        switchCloudPhoneDialog = CommonDialog.Builder(context)
            .setContentView(R.layout.dialog_switch_cloud_phone)
            .setWidth((UIUtils.getScreenWidth(context) * 0.82).toInt())
            .setOnClick(
                R.id.previous_pad,
                View.OnClickListener { view: View? ->
                    isCallbackDimiss = false
                    navigateToNeighborPad(false) // 直接跳转到相邻云机
                })
            .setOnClick(
                R.id.next_pad,
                View.OnClickListener { view: View? ->
                    isCallbackDimiss = false
                    navigateToNeighborPad(true) // 直接跳转到相邻云机
                })
            .setOnClick(
                R.id.iv_clear,
                View.OnClickListener { view: View? ->
                    switchCloudPhoneDialog?.findViewById<EditText>(R.id.et_search)?.setText("")
                    filteredPadList = fullPadList
                    switchPadAdapter?.notifyDataSetChanged()
                    submitCurrentPage()
                    updatePageIndicators()
                }
            )
            .setOnClick(
                R.id.iv_back,
                View.OnClickListener { view: View? ->
                    isCallbackDimiss = true
                    dismiss()
                }
            )
            .setOnClick(
                R.id.tv_clipboard_title,
                View.OnClickListener { view: View? ->
                    isCallbackDimiss = true
                    dismiss()
                }
            )
            .setCancelable(true)
            .create()

        // 添加dismiss监听器
        switchCloudPhoneDialog?.setOnDismissListener {
            // Only the back and title views set the flag, so only those closes run the external
            // dismiss action.
            if (isCallbackDimiss == true) {
                onDismissAction?.invoke()
            }
            // 重置标志位
            isCallbackDimiss = false
        }

        // Attributes are set before show, so the window opens fully opaque.
        configureDialogAttributes()
        setupDialogViews(padWithControlEntities)
        switchCloudPhoneDialog?.show()
    }

    /**
     * 关闭弹窗
     */
    fun dismiss() {
        // Any exception from closing is swallowed, so calling this on a dialog that is already
        // gone has no effect.
        try {
            switchCloudPhoneDialog?.dismiss()
            switchCloudPhoneDialog = null
        } catch (e: Throwable) {
            // 忽略异常
        }
    }

    /**
     * 检查弹窗是否正在显示
     */
    fun isShowing(): Boolean {
        return switchCloudPhoneDialog?.isShowing == true
    }

    /**
     * 更新当前云机编号
     */
    fun updateCurrentPadCode(newPadCode: String) {
        // Affects neighbour navigation only; the list adapter keeps the code it was built with
        // until the next show.
        currentPadCode = newPadCode
    }

    /**
     * 关闭已存在的弹窗
     */
    private fun dismissExistingDialog() {
        // Unlike dismiss(), this leaves the reference set; the caller overwrites it right after.
        switchCloudPhoneDialog?.dismiss()
    }


    /**
     * 配置弹窗属性
     */
    private fun configureDialogAttributes() {
        switchCloudPhoneDialog?.window?.let { window ->
            val lp = window.attributes
            lp.alpha = 1.0f
            window.attributes = lp
        }
    }

    /**
     * 设置弹窗视图组件
     */
    private fun setupDialogViews(padWithControlEntities: List<PadWithControlEntity>) {
        switchCloudPhoneDialog?.let { dialog ->
            val switchPadRv = dialog.getView<RecyclerView>(R.id.recycler_view)
            val searchEditText = dialog.getView<EditText>(R.id.et_search)
            val pageIndicatorRecyclerView = dialog.getView<RecyclerView>(R.id.page_indicator_recycler_view)

            setupSwitchPadRecyclerView(switchPadRv)
            setupPageIndicatorRecyclerView(pageIndicatorRecyclerView)
            setupSearchFunctionality(searchEditText, padWithControlEntities)

            // 初始化页码指示器
            submitCurrentPage()
            updatePageIndicators()
            // 设置箭头按钮显示状态
            setArrowVisibility()

            val ivPageLeft = dialog.getView<ImageView>(R.id.iv_page_left)
            val ivPageRight = dialog.getView<ImageView>(R.id.iv_page_right)
            // After the page moves, the indicator strip scrolls so the current page's indicator
            // stays in view.
            ivPageLeft.setOnClickListener {
                goPreviousPage()
                pageIndicatorRecyclerView.layoutManager?.scrollToPosition(currentPage)
            }
            ivPageRight.setOnClickListener {
                goNextPage()
                pageIndicatorRecyclerView.layoutManager?.scrollToPosition(currentPage)
            }
        }
    }

    /**
     * 设置云手机列表RecyclerView
     */
    private fun setupSwitchPadRecyclerView(recyclerView: RecyclerView) {
        // Starts empty; submitCurrentPage fills it one page at a time. The current pad code is
        // handed over only here.
        switchPadAdapter = SwitchCloudPhoneAadapter(
            context,
            mutableListOf(),
            currentPadCode
        )

        switchPadAdapter?.setPadClickListener(object : SwitchCloudPhoneAadapter.OnPadClickListener {
            override fun onPadClick(padItemBean: PadWithControlEntity?, position: Int, v: View?) {
                // Falls back to the pad code when the name is empty, so the listener always gets a
                // label string, which may still be empty.
                val padName = if (StringUtil.isEmpty(padItemBean?.padEntity?.padName)) {
                    padItemBean?.padEntity?.padCode ?: ""
                } else {
                    padItemBean?.padEntity?.padName ?: ""
                }

                currentPad = padItemBean
                onCloudPhoneSelectListener?.onCloudPhoneSelected(padItemBean, padName)
                // Hides rather than dismisses, so the dismiss listener and onDismissAction do not
                // run and the dialog object is kept.
                switchCloudPhoneDialog?.hide()
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = switchPadAdapter
    }

    /**
     * 设置页码指示器RecyclerView
     */
    private fun setupPageIndicatorRecyclerView(recyclerView: RecyclerView) {
        pageIndicatorAdapter = PageIndicatorAdapterNew(
            context,
            currentPage,
            object : PageIndicatorAdapterNew.OnPageClickListener {
                // Tapping an indicator jumps straight to that page without changing the page
                // count.
                override fun onPageClick(pageIndex: Int) {
                    currentPage = pageIndex
                    submitCurrentPage()
                    recyclerView.layoutManager?.scrollToPosition(pageIndex)
                }
            }
        )

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = pageIndicatorAdapter
    }

    /**
     * 设置搜索功能
     */
    private fun setupSearchFunctionality(
        searchEditText: EditText,
        originalPadList: List<PadWithControlEntity>
    ) {
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val searchText = s?.toString() ?: ""
                // Empty text ends the search. The saved page comes back, or the current page stays
                // if none was saved, and the full list is shown. For example, on page 3, typing
                // "a" saves 3 and shows page 0, "ab" keeps 3, and clearing the box returns to page
                // 3.
                filteredPadList = if (searchText.isEmpty()) {
                    // 搜索为空，恢复之前的页码
                    currentPage = pageBeforeSearch ?: currentPage
                    pageBeforeSearch = null
                    originalPadList
                } else {
                    if (pageBeforeSearch == null) pageBeforeSearch = currentPage
                    currentPage = 0
                    filterPadList(originalPadList, searchText)
                }
                // Indicators are updated before the page is submitted, so the strip already has
                // the new page count when setCurrentPage runs.
                updatePageIndicators()
                submitCurrentPage()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * 过滤云手机列表
     */
    private fun filterPadList(
        padList: List<PadWithControlEntity>,
        searchText: String
    ): List<PadWithControlEntity> {
        // Case-insensitive substring match: a pad matches if its name or its code contains the
        // text, and a missing name or code never matches.
        return padList.filter {
            val name = it.padEntity?.padName?.lowercase() ?: ""
            val code = it.padEntity?.padCode?.lowercase() ?: ""
            (!StringUtil.isEmpty(name) && name.contains(searchText.lowercase())) ||
                    (!StringUtil.isEmpty(code) && code.contains(searchText.lowercase()))
        }
    }

    /**
     * 提交当前页数据
     */
    private fun submitCurrentPage() {
        val startIndex = currentPage * pageSize
        // Past the end of the list, for example when a search finds nothing, the list is emptied
        // and the indicator selection is left as it was.
        if (startIndex >= filteredPadList.size) {
            switchPadAdapter?.updatePadListBeans(mutableListOf())
            previousPage = currentPage
            return
        }

        // Example: with 11 pads on page 2, startIndex is 10 and endIndex is min(15, 11) = 11, so
        // the page shows one pad.
        val endIndex = minOf(startIndex + pageSize, filteredPadList.size)
        val currentPageData = filteredPadList.subList(startIndex, endIndex)
        switchPadAdapter?.updatePadListBeans(currentPageData)
        // 更新页码指示器（currentPage已在上层设置）
        previousPage = currentPage
        pageIndicatorAdapter?.setCurrentPage(previousPage)
    }

    /**
     * 更新页码指示器
     */
    private fun updatePageIndicators() {
        // Ceiling division: 0 pads give 0 pages, 5 give 1 and 6 give 2. The strip is hidden unless
        // there are at least 2 pages.
        val totalPages = (filteredPadList.size + pageSize - 1) / pageSize
        pageIndicatorAdapter?.updatePages(totalPages, currentPage)

        // 显示或隐藏页码指示器容器
        switchCloudPhoneDialog?.findViewById<LinearLayout>(R.id.page_indicator_container)?.let { container ->
            container.visibility = if (totalPages > 1) View.VISIBLE else View.GONE
        }

        // 更新箭头按钮显示状态
        setArrowVisibility()
    }

    /**
     * 设置箭头按钮显示状态
     * 总页数超过12页时显示左右箭头，否则两者都隐藏
     */
    private fun setArrowVisibility() {
        val totalPages = (filteredPadList.size + pageSize - 1) / pageSize
        
        // Arrows appear only past 12 pages, that is with 61 or more pads: (61 + 4) / 5 = 13.
        val shouldShowArrows = totalPages > 12
        
        switchCloudPhoneDialog?.let { dialog ->
            val ivPageLeft = dialog.findViewById<ImageView>(R.id.iv_page_left)
            val ivPageRight = dialog.findViewById<ImageView>(R.id.iv_page_right)
            
            ivPageLeft?.visibility = if (shouldShowArrows) View.VISIBLE else View.GONE
            ivPageRight?.visibility = if (shouldShowArrows) View.VISIBLE else View.GONE
        }
    }

    /**
     * 切换到上一台云机并关闭弹窗
     */
    private fun goPreviousPad() {
        val currentIndex = getCurrentPadIndex()
        if (currentIndex == -1) return

        val targetIndex = currentIndex - 1
        if (targetIndex < fullPadList.size) {
            switchToPadByIndex(targetIndex)
            dismiss()
        }
    }

    /**
     * 跳转到下一页
     */
    private fun goNextPad() {
        val maxPage = (filteredPadList.size - 1) / pageSize
        if (currentPage < maxPage) {
            currentPage++
            submitCurrentPage()
        }
    }

    /**
     * 跳转到上一页
     */
    private fun goPreviousPage() {
        // Stops at page 0.
        if (currentPage > 0) {
            currentPage--
            submitCurrentPage()
        }
    }

    /**
     * 跳转到下一页
     */
    private fun goNextPage() {
        // Last valid page index: 11 pads give (11 - 1) / 5 = 2. With an empty list, Kotlin's
        // truncating division gives -1 / 5 = 0, so currentPage never advances.
        val maxPage = (filteredPadList.size - 1) / pageSize
        if (currentPage < maxPage) {
            currentPage++
            submitCurrentPage()
        }
    }

    /**
     * 根据索引切换到指定云机
     */
    private fun switchToPadByIndex(targetIndex: Int) {
        if (targetIndex < 0 || targetIndex >= fullPadList.size) return

        val targetPad = fullPadList[targetIndex]
        currentPad = targetPad

        val padName = if (StringUtil.isEmpty(targetPad.padEntity?.padName)) {
            targetPad.padEntity?.padCode ?: ""
        } else {
            targetPad.padEntity?.padName ?: ""
        }

        onCloudPhoneSelectListener?.onCloudPhoneSelected(targetPad, padName)
    }

    /**
     * 获取当前云机在列表中的索引
     */
    private fun getCurrentPadIndex(): Int {
        val currentPadCode = currentPad?.padEntity?.padCode ?: return -1
        return fullPadList.indexOfFirst { it.padEntity?.padCode == currentPadCode }
    }

    /**
     * 跳转到相邻的云机（直接通知外部，不查找引用）
     */
    private fun navigateToNeighborPad(isNext: Boolean) {
        // Looks up currentPadCode, set at creation or by updateCurrentPadCode, not the pad last
        // tapped in the list. If that code isn't in the list, nothing happens.
        val currentIndex = fullPadList.indexOfFirst { it.padEntity?.padCode == currentPadCode }
        if (currentIndex == -1) return

        // Moving past the first or last pad returns early and leaves the dialog open.
        val targetIndex = if (isNext) {
            currentIndex + 1
        } else {
            currentIndex - 1
        }

        // 检查索引是否有效
        if (targetIndex < 0 || targetIndex >= fullPadList.size) return

        // 直接获取目标云机信息并通知外部
        val targetPad = fullPadList[targetIndex]
        // Uses the same name-or-code label as a tapped pad. The listener is told before the dialog
        // closes, and since the click handler cleared isCallbackDimiss, this close does not run
        // onDismissAction.
        val padName = if (StringUtil.isEmpty(targetPad.padEntity?.padName)) {
            targetPad.padEntity?.padCode ?: ""
        } else {
            targetPad.padEntity?.padName ?: ""
        }

        // 通知外部切换到目标云机
        onCloudPhoneSelectListener?.onCloudPhoneSelected(targetPad, padName)
        
        // 关闭当前弹窗
        dismiss()
    }
}

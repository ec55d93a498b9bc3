/*
 * Shows a full-screen bottom sheet with a four-column grid of device and batch tools, and tapping
 * a tile closes the sheet and opens that tool's page. buildToolList makes the tiles, each tagged
 * with an integer type. handleToolType maps the same integers to a tracking event and a route, so
 * the two methods must stay in step. Some tiles appear only when a config or channel check passes
 * at build time. The binding is inflated in onCreateView and wired in onActivityCreated, which
 * relies on that call order.
 */
package com.brivitor.device.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import app.core.DeviceToolGridItemBinding
import app.core.DialogToolsBottomBinding
import app.core.Router
import app.core.WebJumpManager
import app.core.setThrottledClickListener
import com.android.basecomp.channel.ChannelManager
import com.android.basecomp.config.PadFunctionConfigManager
import com.android.basecomp.config.helper.BatchInstalltionHelper
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.device.R
import com.brivitor.deviceapi.bean.PadFuntionPageParam
import com.brivitor.deviceapi.bean.ToolTypeBean

class ToolsBottomDialog : BriviTorBaseDialog() {
    /**
     * Set only in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogToolsBottomBinding

    override fun getTagName() = "ToolsBottomDialog"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Called here rather than in onCreateView's caller chain because the binding is guaranteed
        // to exist by now.
        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogToolsBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Because onStart stretches the window to fill the screen, dismissal on taps beside the panel
     * is handled by the outsideArea view's own click listener.
     */
    private fun initView() {
        // Close button
        binding.closeIcon.setThrottledClickListener {
            dismissAllowingStateLoss()
        }

        // Background click to dismiss
        binding.outsideArea.setThrottledClickListener {
            dismissAllowingStateLoss()
        }

        // Setup RecyclerView
        val toolTypeList = buildToolList()
        // With 4 columns, the minimum of 6 tiles fills rows of 4 and 2, and the maximum of 9 fills
        // rows of 4, 4 and 1.
        binding.toolGrid.layoutManager = GridLayoutManager(requireContext(), 4)
        val adapter = ToolsGridAdapter()
        adapter.setList(toolTypeList)
        // The item is looked up by position in the adapter's current list, and its type picks the
        // branch in handleToolType.
        adapter.setOnItemClickListener { _, _, position ->
            dismissAllowingStateLoss()
            handleToolType(adapter.getItem(position).type)
        }
        binding.toolGrid.adapter = adapter
    }

    /**
     * List order is grid order. Six tiles are always added (types 9, 10, 1, 2, 8, 3), and types 6,
     * 13 and 14 are added only when their checks pass, giving 6 to 9 tiles. Each run block only
     * scopes the reused local name.
     */
    fun buildToolList(): List<ToolTypeBean> {
        val toolTypeBeanList = ArrayList<ToolTypeBean>()
        // requireContext throws if the fragment is not attached, so this must run only while the
        // dialog is showing.
        val resources = requireContext().resources
        run {
            val taskTypeBean = ToolTypeBean().apply {
                type = 9
                title = resources.getString(R.string.basecomp_pad_update)
                icon = R.drawable.icon_update_pad_grade
            }
            toolTypeBeanList.add(taskTypeBean)
        }
        run {
            val taskTypeBean = ToolTypeBean().apply {
                type = 10
                title = resources.getString(R.string.basecomp_one_new_pad_manager)
                icon = R.drawable.icon_one_new_machine
            }
            toolTypeBeanList.add(taskTypeBean)
        }
        run {
            val taskTypeBean = ToolTypeBean().apply {
                type = 1
                title = resources.getString(R.string.basecomp_batch_restart)
                icon = R.drawable.icon_batch_restart
            }
            toolTypeBeanList.add(taskTypeBean)
        }
        run {
            val taskTypeBean = ToolTypeBean().apply {
                type = 2
                title = resources.getString(R.string.basecomp_batch_reset)
                icon = R.drawable.icon_batch_reset
            }
            toolTypeBeanList.add(taskTypeBean)
        }
        run {
            val taskTypeBean = ToolTypeBean().apply {
                type = 8
                title = resources.getString(R.string.restart_time)
                icon = R.drawable.icon_restart_time
            }
            toolTypeBeanList.add(taskTypeBean)
        }
        // When added, the root tile sits between the restart-time tile and the upload tile. The
        // check is read once each time the list is built.
        if (PadFunctionConfigManager.getInstance().rootOpen()) {
            val taskTypeBean = ToolTypeBean().apply {
                type = 6
                title = resources.getString(R.string.basecomp_batch_root)
                icon = R.drawable.icon_batch_root
            }
            toolTypeBeanList.add(taskTypeBean)
        }
        run {
            val taskTypeBean = ToolTypeBean().apply {
                type = 3
                title = resources.getString(R.string.basecomp_batch_upload)
                icon = R.drawable.icon_batch_upload
            }
            toolTypeBeanList.add(taskTypeBean)
        }
        if (BatchInstalltionHelper.isOpenBatchInstall()) {
            val taskTypeBean = ToolTypeBean().apply {
                type = 13
                title = resources.getString(R.string.basecomp_batch_install)
                icon = R.drawable.icon_batch_install
            }
            toolTypeBeanList.add(taskTypeBean)
        }
        if (ChannelManager.getInstance().isVietnamCps) {
            val taskTypeBean = ToolTypeBean().apply {
                type = 14
                title = resources.getString(R.string.basecomp_vn_site)
                icon = R.drawable.icon_web_site
            }
            toolTypeBeanList.add(taskTypeBean)
        }
        return toolTypeBeanList
    }

    /**
     * A type with no branch falls through the when and does nothing. Each branch logs its event
     * before navigating.
     */
    fun handleToolType(type: Int) {
        when (type) {
            9 -> {
                BuiredLogUploadHelper.logEvent("tools", "btn_click", "DeviceUpgrade", "Tool")
                Router.getInstance().build("/pad_layer/update").navigation()
            }

            10 -> {
                BuiredLogUploadHelper.logEvent("tools", "btn_click", "NewDevice", "Tool")
                val betaProgramParam = PadFuntionPageParam()
                // The operator value travels inside the serializable param under the key
                // "pad_fun_page_param".
                betaProgramParam.operator = 1
                Router.getInstance().build("/pad_layer/pad_function_home")
                    .withSerializable("pad_fun_page_param", betaProgramParam).navigation()
            }

            1 -> {
                BuiredLogUploadHelper.logEvent("tools", "btn_click", "BatchReboot", "Tool")
                // Types 1, 2, 3, 6 and 13 all share this list route and differ only by ope_type,
                // which equals the tile type. Each is started for a result with request code 103
                // against the host activity.
                Router.getInstance().build("/pad_layer/batch_control_pad_list")
                    .withInt("ope_type", 1)
                    .navigation(activity, 103)
            }

            2 -> {
                BuiredLogUploadHelper.logEvent("tools", "btn_click", "BatchReset", "Tool")
                Router.getInstance().build("/pad_layer/batch_control_pad_list")
                    .withInt("ope_type", 2)
                    .navigation(activity, 103)
            }

            3 -> {
                BuiredLogUploadHelper.logEvent("tools", "btn_click", "BatchUpload", "Tool")
                Router.getInstance().build("/pad_layer/batch_control_pad_list").withInt(
                    "ope_type",
                    3
                ).navigation(activity, 103)
            }

            6 -> {
                BuiredLogUploadHelper.logEvent("tools", "btn_click", "BatchRoot", "Tool")
                Router.getInstance().build("/pad_layer/batch_control_pad_list")
                    .withInt("ope_type", 6)
                    .navigation(activity, 103)
            }

            13 -> {
                BuiredLogUploadHelper.logEvent("tools", "btn_click", "batch_inatsll", "Tool")
                Router.getInstance().build("/pad_layer/batch_control_pad_list")
                    .withInt("ope_type", 13)
                    .navigation(activity, 103)
            }

            8 -> {
                BuiredLogUploadHelper.logEvent("tools", "btn_click", "RebootTaskList", "Tool")
                Router.getInstance().build("/app_layer/restart").navigation()
            }

            // Unlike the other branches, this one logs no event and opens a web page instead of a
            // routed screen.
            14 -> WebJumpManager.jumpWithTitle(activity, "", "https://portal.example", false, false)
        }
    }

    override fun onStart() {
        super.onStart()
        // The window must be resized in onStart, after the dialog window exists. Filling the
        // screen on a transparent background lets the layout draw its own panel at the bottom.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setWindowAnimations(R.style.base_style_anim_dialog_bottom)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * Passes the item layout id to the base class but builds holders from view binding, so convert
     * can reach the views through typed fields.
     */
    class ToolsGridAdapter :
        BaseQuickAdapter<ToolTypeBean, ToolsGridAdapter.ToolViewHolder>(R.layout.device_tool_grid_item) {

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
            val binding = DeviceToolGridItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ToolViewHolder(binding)
        }

        override fun convert(holder: ToolViewHolder, item: ToolTypeBean) {
            // The icon field holds a drawable resource id set in buildToolList.
            holder.binding.icon.setImageResource(item.icon)
            holder.binding.title.text = item.title
        }

        inner class ToolViewHolder(val binding: DeviceToolGridItemBinding) :
            BaseViewHolder(binding.root)
    }

    companion object {
        /**
         * Takes no arguments, because the tile list is built from runtime checks when the view is
         * set up.
         */
        fun newInstance(): ToolsBottomDialog = ToolsBottomDialog()
    }
}

/*
 * Fits a fixed set of tool buttons into a vertical RecyclerView of a given height that does not
 * scroll. Callers pass the available height to updateForHeight. buildTools then sorts the tools by
 * priority, keeps as many as fit, puts the rest behind a "more" row and always ends with the exit
 * row. lastHeight and visibleTools record the last build that succeeded: the first lets repeated
 * heights be skipped, and the second lets findGuideAnchor turn a tool id into an adapter position.
 * setNewGuideVisible rebuilds with the stored height, so it redraws only after a build with a real
 * height.
 */
package com.brivitor.device.helper

import app.core.ToolListAdapter
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivitor.device.R
import com.brivitor.deviceapi.bean.PadToolItem

/**
 * 功能：PAD 工具列表的构建与展示。
 *
 * - 根据 RecyclerView 的可用高度决定哪些工具直接显示，放不下的收进“更多”入口；
 * - 每个工具的点击通过回调接口转交调用方处理；
 * - 每个工具带有 priority，数值越大越靠前，用于明确按钮展示顺序。
 */
class PadFunctionRvSetHelper(
    private val context: Context?,
    private val listener: ToolActionListener?
) {

    /**
     * 对外回调接口：每个工具的点击事件由调用方按需实现。
     */
    interface ToolActionListener {
        /**
         * Receives the companion id constant of the tool that was tapped; the "more" row and a
         * disabled guide row never reach it.
         */
        fun onToolClicked(toolId: String)

        /**
         * 更多工具入口被点击时回调，携带“被隐藏”的那部分工具列表，
         * 用于在弹层中自行构建列表内容。
         */
        fun onMoreToolsClicked(hiddenTools: List<PadToolItem>)
    }

    /**
     * PAD 工具按钮适配器，首次使用时创建。
     */
    private val adapter: ToolListAdapter by lazy {
        // Created once on first build and reused by every later build, which refills it instead of
        // replacing it.
        ToolListAdapter(
            context,
            ArrayList<PadToolItem>(),
            R.layout.pad_item_pad_ope_tool_side
        )
    }

    /**
     * -1 means no successful build yet; it is set only at the end of buildTools, so early returns
     * leave it unchanged.
     */
    private var lastHeight: Int = -1
    /**
     * Holds rows in the exact order given to the adapter, so an index here is the adapter
     * position.
     */
    private var visibleTools: List<PadToolItem> = emptyList()

    /**
     * 新手引导功能开关：
     * - false：默认隐藏 NEW_GUIDE，其点击也不响应；
     * - true：NEW_GUIDE 参与展示。
     */
    private var isNewGuideEnabled: Boolean = false

    /**
     * 全量工具列表。
     * 本 Helper 根据可用高度裁剪；新手引导由开关控制是否参与展示。
     */
    private val allTools: List<PadToolItem> = listOf(
        PadToolItem(
            SWITCH_MODE,
            R.drawable.icon_pad_ope_mode_switch,
            context?.getString(R.string.basecomp_pad_full_screen) ?: "模式切换", 100
        ) {
            listener?.onToolClicked(SWITCH_MODE)
        },
        PadToolItem(
            VOLUME_UP,
            R.drawable.icon_sound_add, "", 95
        ) {
            listener?.onToolClicked(VOLUME_UP)
        },
        PadToolItem(
            VOLUME_DOWN,
            R.drawable.icon_sound_sub, "", 90
        ) {
            listener?.onToolClicked(VOLUME_DOWN)
        },
        PadToolItem(
            UPLOAD,
            R.drawable.icon_pad_op_upload_old,
            context?.getString(R.string.basecomp_pad_flot_upload) ?: "上传",
            85
        ) {
            listener?.onToolClicked(UPLOAD)
        },
        PadToolItem(
            CLIPBOARD,
            R.drawable.icon_pad_ope_clipboard,
            context?.getString(R.string.clipboard) ?: "剪贴板",
            80
        ) {
            listener?.onToolClicked(CLIPBOARD)
        },
        PadToolItem(
            FLOAT_WINDOW,
            R.drawable.icon_float_window,
            context?.getString(R.string.basecomp_permission_float_windown_title) ?: "悬浮窗",
            70
        ) {
            listener?.onToolClicked(FLOAT_WINDOW)
        },
        PadToolItem(
            NEW_GUIDE,
            R.drawable.device_ic_new_guide_tool,
            context?.getString(R.string.new_guide_center_title) ?: "Guide",
            60
        ) {
            // The guide row is also filtered out in buildTools while disabled; this check covers a
            // click on a row left from an earlier build.
            if (isNewGuideEnabled) {
                listener?.onToolClicked(NEW_GUIDE)
            }
        },
        PadToolItem(
            CUSTOMER_SERVICE,
            R.drawable.icon_pad_function_customer,
            context?.getString(R.string.contract_customer_service) ?: "客服",
            50
        ) {
            listener?.onToolClicked(CUSTOMER_SERVICE)
        },
        PadToolItem(
            REBOOT,
            R.drawable.icon_pad_ope_restart,
            context?.getString(R.string.basecomp_batch_submit_reboot) ?: "重启",
            10
        ) {
            listener?.onToolClicked(REBOOT)
        },
        PadToolItem(
            MODIFY_GPS,
            R.drawable.icon_gps_pad,
            context?.getString(R.string.basecomp_gps_title) ?: "修改GPS",
            5
        ) {
            listener?.onToolClicked(MODIFY_GPS)
        },
        PadToolItem(
            EXIT_CLOUD_PHONE,
            R.drawable.icon_quit_control_mode_pro,
            context?.getString(R.string.basecomp_exit_pad) ?: "退出",
            0
        ) {
            listener?.onToolClicked(EXIT_CLOUD_PHONE)
        }
    )

    /**
     * 当“新手引导开关”发生变化时，触发一次重新构建，以便隐藏/补回 NEW_GUIDE 按钮。
     */
    fun setNewGuideVisible(recyclerView: RecyclerView?, visible: Boolean) {
        if (isNewGuideEnabled == visible) return
        isNewGuideEnabled = visible
        // lastHeight is cleared first so the equality guard in updateForHeight cannot skip the
        // rebuild. If no build has happened, h is -1 and the call returns without building.
        val h = lastHeight
        lastHeight = -1
        updateForHeight(recyclerView, h)
    }

    /**
     * 针对不同可用高度重新计算并展示工具。
     *
     * @param maxHeight 可用于展示工具列表的高度
     */
    fun updateForHeight(
        recyclerView: RecyclerView?,
        maxHeight: Int
    ) {
        if (recyclerView == null) return
        if (maxHeight <= 0) return
        // An unchanged height skips the rebuild, so only setNewGuideVisible can force one at the
        // same height.
        if (maxHeight == lastHeight) return
        buildTools(recyclerView, maxHeight)
    }

    private fun buildTools(recyclerView: RecyclerView, maxHeight: Int) {
        // Every row, including "more" and exit, is counted as this one fixed height.
        val itemHeight = recyclerView.resources.getDimensionPixelSize(R.dimen.dp_60)
        if (itemHeight <= 0) return

        // 退出按钮固定在列表底部（最后一个）
        val exitItem = allTools.first { it.id == EXIT_CLOUD_PHONE }

        // 除退出按钮外的全部按钮
        val ordered = allTools.filter { it.id != EXIT_CLOUD_PHONE }

        // 开关关闭时，过滤掉 NEW_GUIDE
        val filteredOrdered = ordered.filter {
            // Keeps every tool when the guide is enabled; otherwise drops only NEW_GUIDE.
            isNewGuideEnabled || it.id != NEW_GUIDE
        }

        // The sort is stable, so tools with equal priority keep their order from allTools.
        val finalSorted = filteredOrdered.sortedByDescending { it.priority }

        // 扣除退出按钮后，可用高度内最多能放多少项（含“更多”按钮）
        val usable = maxHeight - itemHeight
        // Returns with the previous list still shown when there is not even room for the exit row.
        if (usable <= 0) return
        // Example with 180-pixel rows and maxHeight 1000: usable is 820, and 820 / 180 gives 4
        // slots.
        var maxVisible = usable / itemHeight

        var showMore = false
        // Continuing the example: 9 tools with the guide off exceed 4, so one slot goes to "more",
        // leaving 3 tools. That makes 5 rows, or 900 pixels.
        if (finalSorted.size > maxVisible) {
            showMore = true
            maxVisible -= 1
        }

        val displayTools = mutableListOf<PadToolItem>()
        if (maxVisible > 0) {
            displayTools.addAll(finalSorted.take(maxVisible))
        }
        // A -1 here means the exit row fitted but "more" did not, so the build stops without
        // recording the height.
        if (maxVisible < 0) return
        if (showMore) {
            // Hidden tools start right after the shown ones; in the example that is the 6
            // remaining tools.
            val hidden = finalSorted.drop(maxVisible)
            if (hidden.isNotEmpty()) {
                val iconRes = R.drawable.icon_pad_ope_more_pro
                val titleStr = context?.getString(R.string.basecomp_pad_pro_tool_more) ?: "设置"
                // 使用独立的 ID 标识“更多”入口，避免与正常工具 ID 冲突
                displayTools.add(
                    PadToolItem(
                        ACTION_MORE,
                        iconRes,
                        titleStr,
                        -1
                    ) {
                        // The lambda keeps this build's hidden list, so the callback reports what
                        // was hidden when the row was built.
                        listener?.onMoreToolsClicked(hidden)
                    }
                )
            }
        }

        // 最后放置“退出”按钮（单列时显示在正下方）
        displayTools.add(exitItem)

        // A new layout manager is set on every build. Vertical scrolling is disabled, so only the
        // count computed above keeps rows inside the height.
        recyclerView.layoutManager = object : LinearLayoutManager(recyclerView.context, VERTICAL, false) {
            override fun canScrollVertically(): Boolean = false
        }
        recyclerView.adapter = adapter

        adapter.clearData()
        adapter.appendAllData(displayTools)

        // 记录当前可见工具列表，便于后续定位锚点 View
        visibleTools = displayTools
        lastHeight = maxHeight
    }

    /**
     * 在当前可见工具列表中查找 NEW_GUIDE 对应的 View，用于高亮揭示时的坐标定位。
     * 若未找到，则尝试回退到 ACTION_MORE 对应的 View。
     */
    fun findGuideAnchor(recyclerView: RecyclerView?): View? {
        if (recyclerView == null) return null
        val primaryIndex = visibleTools.indexOfFirst { it.id == NEW_GUIDE }
        val targetIndex = if (primaryIndex >= 0) primaryIndex else {
            visibleTools.indexOfFirst { it.id == ACTION_MORE }
        }
        if (targetIndex < 0) return null
        // Returns null when the row has not been laid out yet, for example when this is called
        // right after a rebuild before layout.
        val vh = recyclerView.findViewHolderForAdapterPosition(targetIndex)
        return vh?.itemView
    }

    /**
     * Ids compared by buildTools and findGuideAnchor and passed to the listener; ACTION_MORE
     * matches no tool in allTools.
     */
    companion object {
        private const val SWITCH_MODE = "switch_mode"
        private const val VOLUME_UP = "volume_up"
        private const val VOLUME_DOWN = "volume_down"
        private const val UPLOAD = "upload"
        private const val CLIPBOARD = "clipboard"
        private const val FLOAT_WINDOW = "float_window"
        private const val NEW_GUIDE = "new_guide"
        private const val CUSTOMER_SERVICE = "customer_service"
        private const val REBOOT = "reboot"
        private const val MODIFY_GPS = "modify_gps"
        private const val EXIT_CLOUD_PHONE = "exit_cloud_phone"
        private const val ACTION_MORE = "ACTION_MORE"
    }
}

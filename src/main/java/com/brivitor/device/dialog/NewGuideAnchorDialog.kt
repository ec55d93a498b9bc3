/*
 * Shows a bottom-sheet dialog that lets the user pick a game from the categories of a guide task.
 * The create factory puts the task detail, title and description into the arguments bundle, and
 * onViewCreated reads them back. It fills the header, logs a view event, builds the category list,
 * wires the close and skip buttons, and then attaches a ChurnSheetController. Each user action
 * logs an event with scenarioId and scenarioTitle before notifying the Listener. binding and
 * scrollHelper exist only between onCreateView and onDestroyView.
 */
package com.brivitor.device.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ChurnSheetController
import app.core.DialogStyler
import app.core.NewGuideAnchorBinding
import com.android.basecomp.commondialog.BottomBaseDialog
import com.brivitor.aop.helper.SceneGuideLogEventHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.device.R
import com.brivitor.device.adapter.NewGuideCategoryAdapter
import com.brivitor.deviceapi.bean.NewGuideTaskDetailBean.Category
import com.brivitor.deviceapi.bean.NewGuideTaskDetailBean.Game
import com.brivitor.deviceapi.bean.NewGuideTaskDetailBean.TaskDetailResult

class NewGuideAnchorDialog : BottomBaseDialog(true) {

    interface Listener {
        fun onGameSelected(game: Game)
        fun onClose()
        fun onSkipSetup()
    }

    /**
     * Every callback is invoked with a safe call, so with no listener set the buttons still log
     * and dismiss.
     */
    private var listener: Listener? = null

    private var binding: NewGuideAnchorBinding? = null
    private var scrollHelper: ChurnSheetController? = null
    /**
     * Filled in onViewCreated and read by every logging call; it stays 0 when no task detail could
     * be read.
     */
    private var scenarioId: Long = 0
    private var scenarioTitle: String? = null

    override fun getTagName(): String = "NewGuideAnchorDialog"

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewGuideAnchorBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller is released and both references are cleared so no view object outlives
        // the destroyed view.
        scrollHelper?.release()
        scrollHelper = null
        binding = null
    }

    override fun onStart() {
        super.onStart()
        DialogStyler.setupWindow(dialog)
        DialogStyler.adjustWindow(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val taskDetail = getTaskDetail()

        // anchorTitle / anchorDesc 可能为空串，需回退到参数中的值
        val title = taskDetail?.anchorTitle?.takeUnless { it.isBlank() }
            ?: arguments?.getString("scenarioTitle")
        val desc = taskDetail?.anchorDesc?.takeUnless { it.isBlank() }
            ?: arguments?.getString("scenarioDesc")
        binding?.titleText?.text = title ?: ""
        binding?.descText?.text = desc ?: ""
        // A blank description hides the view entirely instead of leaving an empty line.
        binding?.descText?.visibility = if (desc.isNullOrBlank()) View.GONE else View.VISIBLE

        scenarioId = taskDetail?.scenarioId ?: 0L
        // The logged title always comes from the arguments, even when anchorTitle is displayed, so
        // the logged and shown titles can differ.
        scenarioTitle = arguments?.getString("scenarioTitle")

        SceneGuideLogEventHelper.anchorView(scenarioId, scenarioTitle)


        setupCategories(taskDetail)

        // 关闭按钮点击
        binding?.closeButton?.setOnClickListener { v -> handleCloseClick(v) }

        // 跳过设置
        binding?.skipButton?.setOnClickListener { v -> handleSkipClick(v) }

        // The controller is created last, after the category list has its adapter and items.
        initScrollHelper()
    }

    /**
     * If any of these views is absent, no controller is created; scrollHelper stays null, which
     * onDestroyView handles through its safe call. listOfNotNull drops any header that is null.
     */
    private fun initScrollHelper() {
        val rootView = binding?.root ?: return
        val sheet = binding?.sheetContainer ?: return
        val scroll = binding?.scrollLayout ?: return
        val list = binding?.categoryList ?: return
        scrollHelper = ChurnSheetController(
            rootView,
            sheet,
            scroll,
            list,
            listOfNotNull(binding?.topHeader, binding?.subHeader, binding?.closeButton)
        ).also { it.bindSheetCallback() }
    }

    private fun setupCategories(taskDetail: TaskDetailResult?) {
        val b = binding ?: return
        val rv = b.categoryList ?: return

        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.itemAnimator = null
        rv.setHasFixedSize(true)

        val adapter = NewGuideCategoryAdapter { game -> handleGameClick(game) }
        rv.adapter = adapter

        // 按 reorder 排序
        val categories = taskDetail?.categories ?: emptyList()
        // sortedWith is stable, so categories with equal reorder keep their incoming order. For
        // example, reorders 2, null, 1 become 1, 2, null.
        val sortedCategories = categories.sortedWith(CategoryOrderComparator())

        // 过滤掉 games 为空的大类
        val visibleCategories = sortedCategories.filter { !it.games.isNullOrEmpty() }
        // When no category has games, the list, header and footer are hidden and only the empty
        // view with its message is shown.
        if (visibleCategories.isEmpty()) {
            rv.visibility = View.GONE
            binding?.emptyView?.visibility = View.VISIBLE
            binding?.listHeader?.visibility = View.GONE
            binding?.listFooter?.visibility = View.GONE
            binding?.emptyText?.text = getString(R.string.new_guide_empty_content)

            return
        }

        binding?.emptyView?.visibility = View.GONE
        rv.visibility = View.VISIBLE
        adapter.setList(visibleCategories)
    }

    private fun handleCloseClick(v: View) {
        SceneGuideLogEventHelper.anchorClickClose(
            scenarioId,
            scenarioTitle
        )
        listener?.onClose()
        // The dialog is dismissed even if the host state has already been saved, where a plain
        // dismiss would throw.
        dismissAllowingStateLoss()
    }

    private fun handleSkipClick(v: View) {
        SceneGuideLogEventHelper.anchorClickSkipSetup(
            scenarioId,
            scenarioTitle
        )
        listener?.onSkipSetup()
        dismissAllowingStateLoss()
    }

    private fun handleGameClick(game: Game) {
        selectGame(game)
    }

    private fun getTaskDetail(): TaskDetailResult? {
        val ser = arguments?.getSerializable("taskDetail")
        // A missing or wrongly typed value yields null; the title and description then fall back
        // to the arguments and the list shows its empty state.
        return ser as? TaskDetailResult
    }

    /**
     * Unlike close and skip, selection does not dismiss the dialog; that is left to the listener.
     */
    private fun selectGame(game: Game) {
        val primaryAppId = game.gameId
        val items = game.apps ?: emptyList()

        LoggerDebug.i(
            "NewGuideAnchorDialog",
            "game selected: gameId=$primaryAppId, apps=${items.size}"
        )
        SceneGuideLogEventHelper.anchorClickSelectTarget(
            scenarioId,
            scenarioTitle,
            game.gameName
        )

        listener?.onGameSelected(game)
    }

    /**
     * Back presses or outside taps report onClose like the close button, but no close event is
     * logged on this path.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // 点击外部取消
        listener?.onClose()
    }

    private class CategoryOrderComparator : Comparator<Category> {
        override fun compare(
            o1: Category,
            o2: Category
        ): Int {
            // A null reorder maps to Int.MAX_VALUE so those categories sort last. compareTo is
            // used instead of subtraction, which could overflow.
            val r1 = o1.reorder ?: Int.MAX_VALUE
            val r2 = o2.reorder ?: Int.MAX_VALUE
            return r1.compareTo(r2)
        }
    }

    companion object {
        @JvmStatic
        fun create(
            detail: TaskDetailResult,
            scenarioTitle: String?,
            scenarioDesc: String?
        ): NewGuideAnchorDialog {
            // The values go into arguments rather than fields so that they survive when the
            // fragment is recreated; the title and description may be null.
            val dialog = NewGuideAnchorDialog()

            val args = Bundle()
            args.putSerializable("taskDetail", detail)
            args.putString("scenarioTitle", scenarioTitle)
            args.putString("scenarioDesc", scenarioDesc)
            dialog.arguments = args

            return dialog
        }
    }
}

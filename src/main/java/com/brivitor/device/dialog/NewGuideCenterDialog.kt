/*
 * Shows a bottom sheet that lists guide scenarios and tutorials passed in through fragment
 * arguments, lets the user pick one entry across both lists, and reports the choice to a Listener.
 * newInstance packs the lists and an entry source into a Bundle; onViewCreated reads them back,
 * fills two adapters, wires the click handlers and starts the sheet controller. The current choice
 * lives in selectedScenario and selectedTutorial, and each click nulls the other one. The binding
 * and the sheet controller exist only between onCreateView and onDestroyView.
 */
package com.brivitor.device.dialog

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ChurnSheetController
import app.core.DensityUtils
import app.core.DialogNewGuideCenterBinding
import app.core.DialogStyler
import com.android.basecomp.commondialog.BottomBaseDialog
import com.brivitor.aop.helper.SceneGuideLogEventHelper
import com.brivitor.device.adapter.NewGuideCenterEntryAdapter
import com.brivitor.deviceapi.bean.NewGuideMatchBean

class NewGuideCenterDialog : BottomBaseDialog(true) {

    /**
     * Confirm callbacks fire from confirmSelection, which leaves the dialog open; onCancelled
     * fires from onCancel and from the close button.
     */
    interface Listener {
        fun onScenarioConfirmed(scenarioId: Long, scenarioName: String?, description: String?)
        fun onTutorialConfirmed(tutorial: NewGuideMatchBean.TutorialItem)
        fun onCancelled()
    }

    companion object Factory {
        private const val TOP_SPACING_DP = 16
        private const val ARG_SCENARIOS = "scenarios"
        private const val ARG_TUTORIALS = "tutorials"
        private const val ARG_ENTRY_SOURCE = "entrySource"

        @JvmStatic
        fun newInstance(
            scenarios: List<NewGuideMatchBean.ScenarioItem>?,
            tutorials: List<NewGuideMatchBean.TutorialItem>?,
            entrySource: String?
        ): NewGuideCenterDialog = NewGuideCenterDialog().apply {
            arguments = Bundle().apply {
                // Null lists are stored as empty ArrayLists, so the getters below find a list even
                // when the caller passed nothing.
                putSerializable(ARG_SCENARIOS, ArrayList(scenarios ?: emptyList()))
                putSerializable(ARG_TUTORIALS, ArrayList(tutorials ?: emptyList()))
                putString(ARG_ENTRY_SOURCE, entrySource)
            }
        }
    }

    /**
     * This is a plain field, not an argument, so it is null after the fragment is recreated and
     * every callback is then skipped.
     */
    var listener: Listener? = null

    private var binding: DialogNewGuideCenterBinding? = null
    private var guideAnimator: ChurnSheetController? = null
    /**
     * The adapters belong to the fragment instance and are attached to the current RecyclerViews
     * in setupRecyclerView.
     */
    private val scenarioAdapter = NewGuideCenterEntryAdapter()
    private val tutorialAdapter = NewGuideCenterEntryAdapter()

    private var selectedScenario: NewGuideMatchBean.ScenarioItem? = null
    private var selectedTutorial: NewGuideMatchBean.TutorialItem? = null

    override fun getTagName(): String = "NewGuideCenterDialog"

    /**
     * Back presses and outside taps arrive here; the close button calls the listener itself
     * because dismissAllowingStateLoss does not go through onCancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancelled()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogNewGuideCenterBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing before clearing the fields keeps the controller from acting on views that are
        // being torn down.
        guideAnimator?.release()
        guideAnimator = null
        binding = null
    }

    override fun onStart() {
        super.onStart()
        DialogStyler.setupWindow(dialog)
        DialogStyler.adjustWindow(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scenarios = getScenarios()
        val tutorials = getTutorials()

        // getScenarios already returns the sorted list, so adapter positions match the positions
        // used by the click handlers below. Null names and descriptions display as empty strings.
        setupRecyclerView(binding?.scenarioList, scenarioAdapter, scenarios.map {
            NewGuideCenterEntryAdapter.CenterEntry(it.showName ?: "", it.description ?: "")
        })
        setupRecyclerView(binding?.tutorialList, tutorialAdapter, tutorials.map {
            NewGuideCenterEntryAdapter.CenterEntry(it.title ?: "", it.description ?: "")
        })

        updateVisibility(scenarios.isNotEmpty(), tutorials.isNotEmpty())
        SceneGuideLogEventHelper.guideCenterView(getEntrySource())

        scenarioAdapter.setOnItemClickListener { _, _, position ->
            selectedScenario = scenarios.getOrNull(position)
            selectedTutorial = null
            scenarioAdapter.selectItem(position)
            tutorialAdapter.clearSelection()
            selectedScenario?.let {
                // A missing id is logged as 0.
                SceneGuideLogEventHelper.guideCenterClickSceneCard(it.scenarioId ?: 0L, it.showName, position)
            }
            updateConfirmButton()
        }

        tutorialAdapter.setOnItemClickListener { _, _, position ->
            selectedTutorial = tutorials.getOrNull(position)
            selectedScenario = null
            tutorialAdapter.selectItem(position)
            scenarioAdapter.clearSelection()
            selectedTutorial?.let {
                SceneGuideLogEventHelper.guideCenterClickTutorialCard(it.tutorialId ?: 0L, it.title, position)
            }
            updateConfirmButton()
        }

        binding?.closeButton?.setOnClickListener {
            SceneGuideLogEventHelper.guideCenterClickClose()
            listener?.onCancelled()
            dismissAllowingStateLoss()
        }
        binding?.confirmButton?.setOnClickListener { confirmSelection() }
        updateConfirmButton()
        startGuideEffect()
    }

    private fun startGuideEffect() {
        // The controller is built only when all four required views exist; listOfNotNull drops any
        // missing background view.
        val rootView = binding?.root ?: return
        val panel = binding?.sheetPanel ?: return
        val stateContainer = binding?.sheetScrollLayout ?: return
        val scrollContainer = binding?.contentScroll ?: return
        val backgroundViews = listOfNotNull(binding?.topSpace, binding?.titleBar, binding?.closeButton)
        ChurnSheetController(rootView, panel, stateContainer, scrollContainer, backgroundViews)
            .apply { bindSheetCallback() }
            .also { guideAnimator = it }
    }

    /**
     * Adds space above every row except the first: position 0 gets no offset, positions 1 and
     * later get the spacing, and an unattached view (position -1) gets none.
     */
    private class TopSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.top = spacing
            }
        }
    }

    private fun setupRecyclerView(
        recyclerView: RecyclerView?,
        adapter: NewGuideCenterEntryAdapter,
        items: List<NewGuideCenterEntryAdapter.CenterEntry>
    ) {
        if (recyclerView == null) return
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, selection changes redraw rows without animation.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(
            TopSpacingDecoration(DensityUtils.dpToPx(requireContext(), TOP_SPACING_DP.toFloat()))
        )
        recyclerView.adapter = adapter
        adapter.setList(items)
    }

    private fun updateVisibility(hasScenarios: Boolean, hasTutorials: Boolean) {
        binding?.scenarioHeader?.visibility = if (hasScenarios) View.VISIBLE else View.GONE
        binding?.scenarioList?.visibility = if (hasScenarios) View.VISIBLE else View.GONE
        binding?.tutorialHeader?.visibility = if (hasTutorials) View.VISIBLE else View.GONE
        binding?.tutorialList?.visibility = if (hasTutorials) View.VISIBLE else View.GONE
        // The empty view shows only when both lists are empty.
        binding?.emptyView?.visibility = if (!hasScenarios && !hasTutorials) View.VISIBLE else View.GONE
    }

    private fun updateConfirmButton() {
        val hasSelection = selectedScenario != null || selectedTutorial != null
        binding?.confirmButton?.isEnabled = hasSelection
        // A disabled button is dimmed to half opacity.
        binding?.confirmButton?.alpha = if (hasSelection) 1f else 0.5f
    }

    private fun confirmSelection() {
        val scenario = selectedScenario
        val tutorial = selectedTutorial
        when {
            // The scenario branch is taken only when its id is non-null. Because the click
            // handlers keep the other selection null, a scenario without an id makes confirm do
            // nothing.
            scenario?.scenarioId != null -> {
                SceneGuideLogEventHelper.guideCenterConfirmScene(scenario.scenarioId!!, scenario.showName)
                listener?.onScenarioConfirmed(scenario.scenarioId!!, scenario.showName, scenario.description)
            }

            tutorial != null -> {
                SceneGuideLogEventHelper.guideCenterConfirmTutorial(tutorial.tutorialId ?: 0L, tutorial.title)
                listener?.onTutorialConfirmed(tutorial)
            }
        }
    }

    /**
     * Sorts by reorder ascending, with a null reorder treated as Int.MAX_VALUE so it goes last.
     * For example, reorder values 2, null, 1 become 1, 2, null. The sort is stable, so equal keys
     * keep their passed-in order.
     */
    private fun getScenarios(): List<NewGuideMatchBean.ScenarioItem> =
        (arguments?.getSerializable(ARG_SCENARIOS) as? ArrayList<NewGuideMatchBean.ScenarioItem>)
            ?.sortedWith(compareBy { it.reorder ?: Int.MAX_VALUE })
            ?: emptyList()

    /**
     * Tutorials keep the order they were passed in. The as? cast checks only that the value is an
     * ArrayList, not the type of its elements.
     */
    private fun getTutorials(): List<NewGuideMatchBean.TutorialItem> =
        (arguments?.getSerializable(ARG_TUTORIALS) as? ArrayList<NewGuideMatchBean.TutorialItem>)
            ?: emptyList()

    private fun getEntrySource(): String? = arguments?.getString(ARG_ENTRY_SOURCE)

}

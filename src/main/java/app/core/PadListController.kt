/*
 * Picks how the pad list is shown (from a stored mode, or from an index in automatic mode) and
 * builds the matching layout manager and adapter over the shared items list. It then swaps them
 * onto a RecyclerView. The object holds one binding at a time: the layout manager, snap helper,
 * tracked view and scale listeners. bindPadAdapter tears down the previous binding before
 * installing a new one, and detach clears it only for the view last bound. In the paged mode,
 * scroll, layout and detach callbacks keep shrinking cards that sit away from the center.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.android.baselibrary.recycleview.SmoothScrollLayoutManager
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.adapter.PadBaseAdapter
import com.brivitor.device.adapter.PadListAdapterV2
import com.brivitor.device.adapter.PadPageAdapter
import com.brivitor.device.adapter.PadPreviewAdapter
import com.brivitor.device.widget.HorizationRecycleView
import com.brivitor.device.widget.RecyclerViewNoBugLinearGridLayoutManager
import com.brivitor.device.widget.RecyclerViewNoBugLinearLayoutManager
import kotlin.math.abs
import kotlin.math.min

object PadListController {

    /**
     * Shared backing list handed to every adapter built in bindPadAdapter, so whichever adapter is
     * installed reads this same list instance.
     */
    val items = ArrayList<PadEntity>()

    /** 当前页索引 */
    var PageIndex = 0

    /**
     * Layout manager created by the last bindPadAdapter call; it is exposed read-only through
     * layoutManagerOrNull and cleared by detach.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Non-null only after binding the paged adapter with displayMode.vertical set; every rebind
     * and detach detaches and clears it first.
     */
    var snapHelper: SnapHelper? = null
        private set

    /**
     * View currently carrying the scale listeners; applyScale ignores any other view, and
     * detachScaleListeners removes the listeners from this one.
     */
    private var listView: RecyclerView? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var attachListener: RecyclerView.OnChildAttachStateChangeListener? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null


    private fun applyScale(recyclerView: RecyclerView) {
        // Skips views other than the tracked one, and views not yet measured, where a zero width
        // would give a meaningless center.
        if (listView !== recyclerView || recyclerView.width == 0) return
        val centerX =
            (recyclerView.paddingLeft + recyclerView.width - recyclerView.paddingRight) / 2f
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            // Zero-width children are skipped because the distance below divides by the child's
            // width.
            if (child.width != 0) {
                val childCenter =
                    (child.left + child.right) / 2f + child.translationX
                // Distance is counted in child widths, translationX included, and capped at 1: a
                // 300px child whose center is 150px off gives 0.5, so scale 1 - 0.5 × 0.05 =
                // 0.975.
                val distance = abs(childCenter - centerX) / child.width
                // 离中心越远缩得越小，最小缩到 95%
                val scale = 1f - min(1f, distance) * (1f - 0.95f)
                child.scaleX = scale
                child.scaleY = scale
            }
        }
    }

    /**
     * Registers scroll, child-detach and global-layout triggers and stores them so
     * detachScaleListeners can remove exactly these instances; the fields hold only one set, so a
     * detach must come before the next call.
     */
    private fun attachScaleListeners(recyclerView: RecyclerView) {
        val scrollListener = PadScrollListener()
        val attachListener = PadChildAttachListener()
        // Global layout also covers the first layout and data changes, where no scroll event
        // fires.
        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            applyScale(recyclerView)
        }
        listView = recyclerView
        this.scrollListener = scrollListener
        this.attachListener = attachListener
        this.layoutListener = globalLayoutListener
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addOnChildAttachStateChangeListener(attachListener)
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Removes the stored listeners, resets every visible child to full size so no shrunk card
     * remains after a mode switch, then clears the fields; it does nothing when no view is
     * tracked.
     */
    private fun detachScaleListeners() {
        val recyclerView = listView ?: return
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        attachListener?.let { recyclerView.removeOnChildAttachStateChangeListener(it) }
        layoutListener?.let { recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            child.scaleX = 1f
            child.scaleY = 1f
        }
        listView = null
        scrollListener = null
        attachListener = null
        layoutListener = null
    }

    /**
     * Every value other than 1 to 4, including 0, maps to "auto".
     */
    fun modeToName(mode: Int): String {
        return when (mode) {
            1 -> "pre_one"
            2 -> "pre_two"
            3 -> "pre_three"
            4 -> "list"
            else -> "auto"
        }
    }

    val layoutManagerOrNull: RecyclerView.LayoutManager?
        get() = layoutManager

    /**
     * Chosen list mode; the default 0 means automatic, in which resolveDisplayMode derives the
     * mode from the index.
     */
    var listMode: Int
        get() = MmkvStore.getInt2("key_pad_list_mode", 0)
        set(value) { MmkvStore.put("key_pad_list_mode", value) }

    var isVertical: Boolean
        get() = MmkvStore.getBoolean2("key_pad_list_vertical", true)
        set(value) { MmkvStore.put("key_pad_list_vertical", value) }

    /**
     * Last automatically chosen mode, default 1, rewritten whenever automatic mode resolves a
     * non-zero index.
     */
    var autoDisplayMode: Int
        get() = MmkvStore.getInt2("key_pad_list_auto_display_mode", 1)
        set(value) { MmkvStore.put("key_pad_list_auto_display_mode", value) }

    val modeName: String get() = modeToName(listMode)

    /**
     * Returns the entry matching listMode with isVertical copied onto it; when nothing matches, it
     * returns the first entry without setting vertical.
     */
    fun findCurrentDisplayMode(): PadDisplayModeEntity {
        return PadDisplayModeProvider.getDisplayModes()
            .firstOrNull { it.mode == listMode }
            ?.also { it.vertical = isVertical }
            ?: PadDisplayModeProvider.getDisplayModes().first()
    }

    /**
     * A fixed listMode is used as is. In automatic mode, index 0 reuses autoDisplayMode; other
     * indexes map and save: 2 gives 1, 5 gives 2, 10 gives 3, and negatives give 1. If no entry
     * matches, the mode 1 entry is used, and first throws when that is absent too.
     */
    fun resolveDisplayMode(index: Int): PadDisplayModeEntity {
        val resolvedMode: Int
        if (listMode == 0) {
            if (index == 0) {
                resolvedMode = autoDisplayMode
            } else {
                // 自动模式下按 index 选择展示模式并保存
                resolvedMode = when {
                    index <= 2 -> 1
                    index <= 7 -> 2
                    else -> 3
                }.also { autoDisplayMode = it }
            }
        } else {
            resolvedMode = listMode
        }
        return PadDisplayModeProvider.getDisplayModes()
            .firstOrNull { it.mode == resolvedMode }
            ?.also { it.vertical = isVertical }
            ?: PadDisplayModeProvider.getDisplayModes().first { it.mode == 1 }.also {
                it.vertical = isVertical
            }
    }

    /**
     * Builds the adapter and layout manager for the resolved mode, tears down the previous
     * binding, installs the new pair and returns the adapter; all adapters share items.
     */
    fun bindPadAdapter(
        activity: Activity,
        context: Context,
        fragment: Fragment,
        recyclerView: RecyclerView,
        index: Int,
        padListener: PadBaseAdapter.OperationListener,
        deviceStatusListener: PadResultCallback,
    ): PadBaseAdapter {
        val displayMode = resolveDisplayMode(index)
        val resolvedMode = displayMode.mode
        val columnCount = displayMode.columns
        val horizontalRecyclerView = recyclerView as? HorizationRecycleView
        horizontalRecyclerView?.setPadModel(resolvedMode)
        val adapter: PadBaseAdapter

        when (resolvedMode) {

            3 -> {
                // Grid modes need a column count on the display entry; a null columns throws here.
                layoutManager = RecyclerViewNoBugLinearGridLayoutManager(context, columnCount!!)
                adapter = PadPreviewAdapter(activity, fragment, items, displayMode)
                PhoneListLogger.instance.logCloudPreviewColumns(columnCount)
            }

            4 -> {
                layoutManager = SmoothScrollLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = PadListAdapterV2(activity, fragment, items, deviceStatusListener)
                PhoneListLogger.instance.logCloudListStyleClick()
                PerfTraceManager.discardTrace("app_pad_first_frame")
            }

            2 -> {
                layoutManager = RecyclerViewNoBugLinearGridLayoutManager(context, columnCount!!)
                adapter = PadPreviewAdapter(activity, fragment, items, displayMode)
                PhoneListLogger.instance.logCloudPreviewColumns(columnCount)
            }

            else -> {
                // When displayMode.vertical is set, items run horizontally with
                // RecyclerViewNoBugLinearLayoutManager, the layout that later gets snapping and
                // scaling; otherwise they run vertically with SmoothScrollLayoutManager.
                val orientation = if (displayMode.vertical) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
                layoutManager = if (displayMode.vertical)
                    RecyclerViewNoBugLinearLayoutManager(context, orientation, false)
                else
                    SmoothScrollLayoutManager(context, orientation, false)
                adapter = PadPageAdapter(activity, fragment, items, displayMode)
                PhoneListLogger.instance.logCloudPreviewSlide()
            }
        }

        adapter.setOperationListener(padListener)
        // Old listeners and snap helper go before the new layout manager is installed, so they
        // stop acting on a view whose layout is being replaced.
        detachScaleListeners()

        snapHelper?.attachToRecyclerView(null)
        snapHelper = null
        // Stops any running fling so it does not continue against the replaced layout manager.
        recyclerView.stopScroll()
        attachedView = recyclerView

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        val horizontalMaxItemOffset = ScreenUtils.dpToPx(recyclerView.context, 8f)
        val verticalMaxItemOffset = ScreenUtils.dpToPx(recyclerView.context, 12f)
        // Only one GridSpacingDecoration is kept; an earlier one is removed so that repeated binds
        // do not stack the spacing.
        val existingDecoration = (0 until recyclerView.itemDecorationCount)
            .map { recyclerView.getItemDecorationAt(it) }
            .firstOrNull { it is GridSpacingDecoration }
        existingDecoration?.let { recyclerView.removeItemDecoration(it) }
        recyclerView.addItemDecoration(GridSpacingDecoration(horizontalMaxItemOffset, verticalMaxItemOffset))

        if (adapter is PadPageAdapter && displayMode.vertical) {
            snapHelper = HorizontalFlingFilter()
            // SnapHelper.attachToRecyclerView throws if the view already has an OnFlingListener,
            // so the old one is cleared first.
            recyclerView.onFlingListener = null
            snapHelper?.attachToRecyclerView(recyclerView)
            snapHelper?.findSnapView(layoutManager)
            attachScaleListeners(recyclerView)
        } else {
            // Non-paged modes start at the top after every rebind.
            recyclerView.scrollToPosition(0)
        }

        return adapter
    }

    /**
     * Acts only for the view last bound; a call with any other view leaves the current binding
     * untouched.
     */
    fun detach(recyclerView: RecyclerView) {
        if (attachedView !== recyclerView) return
        detachScaleListeners()
        snapHelper?.attachToRecyclerView(null)
        snapHelper = null
        layoutManager = null
        attachedView = null
    }

    private var attachedView: RecyclerView? = null

    class PadScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            applyScale(recyclerView)
        }
    }

    class PadChildAttachListener : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {}
        /**
         * Children leaving the window are reset to full size, so a recycled card is not reused
         * while still shrunk.
         */
        override fun onChildViewDetachedFromWindow(view: View) {
            view.scaleX = 1f
            view.scaleY = 1f
        }
    }
}

/*
 * The new-user guide's sheet for a scenario of type 2: apps the cloud phone lacks. Its "On my
 * phone" tab scans this phone's packages (after the user allows it) and asks the server which of
 * them can be installed; its "Popular" tab lists the scenario's hot apps. The user ticks apps in
 * either tab and Install hands them, as AppItems with their tab as source, to the Listener.
 * Private helpers: one adds a top gap between list rows. The other handles the app-list request.
 * On success it sorts the apps by name, puts them in the dialog's adapter, shows the empty or
 * content state, logs the result and then calls the loaded and shown hooks in that order. Both
 * error paths go to the dialog's handleError.
 */
package com.brivitor.device.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.DeviceShortageGuideBinding
import app.core.DialogStyler
import app.core.MmkvStore
import com.android.basecomp.commondialog.BottomBaseDialog
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.device.R
import com.brivitor.device.adapter.NewGuideHotAppAdapter
import com.brivitor.aop.helper.SceneGuideLogEventHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.deviceapi.bean.NewGuideAppListBean
import com.brivitor.deviceapi.bean.NewGuideTaskDetailBean

class NewGuideShortageDialog : BottomBaseDialog(true) {

    interface Listener {
        fun onClose()
        fun onInstall(apps: List<AppItem>)
    }

    /** An app to install, as NewGuideInstallEntry.fromShortage reads it. */
    interface ShortageApp {
        /** The app's download record, or null when it has no download URL. */
        fun downloadInfo(): NewGuideTaskDetailBean.AppInfo?
        fun appName(): String?
        fun packageName(): String?
    }

    /** A ticked app and the tab it was ticked in ("local" or "popular"). */
    class AppItem(val app: NewGuideTaskDetailBean.AppInfo, val source: String) : ShortageApp {
        override fun downloadInfo() = app.takeUnless { it.appDownUrl.isNullOrBlank() }
        override fun appName() = app.appName
        override fun packageName() = app.appPackageName
    }

    enum class ViewState { PERMISSION, LOADING, EMPTY, ERROR, CONTENT }

    private var listener: Listener? = null
    private var binding: DeviceShortageGuideBinding? = null
    /** One set of keys for both tabs, so an app ticked in one tab stays ticked in the other. */
    private val selectedKeys = mutableSetOf<String>()
    private val localAdapter = NewGuideHotAppAdapter()
    private val popularAdapter = NewGuideHotAppAdapter()
    private var localTab = true
    private var localState = ViewState.PERMISSION

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun listAdapter(): NewGuideHotAppAdapter = localAdapter

    private fun result() = arguments?.getSerializable(ARG_RESULT) as? NewGuideTaskDetailBean.TaskDetailResult

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DeviceShortageGuideBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        DialogStyler.style(dialog, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val result = result()
        b.tvAnchorTitle.text = result?.anchorTitle.orEmpty()
        b.tvAnchorDesc.text = result?.anchorDesc.orEmpty()
        b.tvAnchorDesc.visibility = if (result?.anchorDesc.isNullOrBlank()) View.GONE else View.VISIBLE
        SceneGuideLogEventHelper.anchorView(result?.scenarioId ?: 0L, arguments?.getString(ARG_SCENE_NAME))

        b.rvHotApps.addItemDecoration(TopSpacingDecoration(resources.getDimensionPixelSize(R.dimen.dp_8)))
        for (adapter in listOf(localAdapter, popularAdapter)) {
            adapter.setSelectedKeys(selectedKeys)
            adapter.setOnSelectionChanged { updateInstallBar() }
            adapter.setOnItemClickListener { _, _, position -> adapter.toggleSelection(position) }
        }
        popularAdapter.setList(result?.hotApps.orEmpty())

        b.ivAnchorClose.setOnClickListener {
            SceneGuideLogEventHelper.anchorClickClose(result?.scenarioId ?: 0L, arguments?.getString(ARG_SCENE_NAME))
            listener?.onClose()
            dismissAllowingStateLoss()
        }
        b.tvTabOnPhone.setOnClickListener {
            SceneGuideLogEventHelper.anchorClickTabLocal()
            selectTab(true)
        }
        b.tvTabPopular.setOnClickListener {
            SceneGuideLogEventHelper.anchorClickTabPopular()
            selectTab(false)
        }
        b.tvPermAllow.setOnClickListener {
            SceneGuideLogEventHelper.localAppClickAllowScan()
            MmkvStore.putBoolean2(KEY_SCAN_ALLOWED, true)
            loadLocalApps()
        }
        b.tvAppStatusAction.setOnClickListener {
            if (localState == ViewState.EMPTY) {
                SceneGuideLogEventHelper.localAppClickViewPopular()
                selectTab(false)
            } else {
                SceneGuideLogEventHelper.localAppClickRetryScan()
                loadLocalApps()
            }
        }
        b.tvInstall.setOnClickListener { submitInstall() }

        selectTab(true)
        if (MmkvStore.getBoolean2(KEY_SCAN_ALLOWED, false)) loadLocalApps() else showState(ViewState.PERMISSION)
        updateInstallBar()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onClose()
    }

    private fun selectTab(local: Boolean) {
        val b = binding ?: return
        localTab = local
        b.vTabOnPhoneUnderline.visibility = if (local) View.VISIBLE else View.INVISIBLE
        b.vTabPopularUnderline.visibility = if (local) View.INVISIBLE else View.VISIBLE
        b.rvHotApps.adapter = if (local) localAdapter else popularAdapter
        render()
    }

    /** Scans the installed packages of this phone and asks which of them the cloud phone can get. */
    private fun loadLocalApps() {
        showState(ViewState.LOADING)
        val pkgs = requireContext().packageManager.getInstalledPackages(0).joinToString(",") { it.packageName }
        DataManager.getNewGuideAppList(arguments?.getString(ARG_PAD_ID), pkgs)
            .subscribeWith(AppListCallback(requireContext(), this, NewGuideAppListBean::class.java))
    }

    /** Sets the local tab's state; it shows while that tab is selected (the popular tab always lists). */
    fun showState(state: ViewState) {
        localState = state
        render()
    }

    private fun render() {
        val b = binding ?: return
        val shown = if (localTab) localState else ViewState.CONTENT
        b.llAppPermission.visibility = if (shown == ViewState.PERMISSION) View.VISIBLE else View.GONE
        b.llAppSkeleton.visibility = if (shown == ViewState.LOADING) View.VISIBLE else View.GONE
        b.llAppStatus.visibility = if (shown == ViewState.EMPTY || shown == ViewState.ERROR) View.VISIBLE else View.GONE
        b.rvHotApps.visibility = if (shown == ViewState.CONTENT) View.VISIBLE else View.GONE
        if (shown == ViewState.EMPTY) {
            b.tvAppStatusMsg.setText(R.string.new_guide_local_empty)
            b.tvAppStatusHint.setText(R.string.new_guide_local_empty_hint)
            b.tvAppStatusAction.setText(R.string.new_guide_view_popular)
        } else if (shown == ViewState.ERROR) {
            b.tvAppStatusMsg.setText(R.string.new_guide_local_error)
            b.tvAppStatusHint.text = ""
            b.tvAppStatusAction.setText(R.string.new_guide_retry_scan)
        }
    }

    fun handleError(code: Int, message: String?) {
        LoggerDebug.w("NewGuideShortageDialog", "appList error: code=$code msg=$message")
        SceneGuideLogEventHelper.localAppResult("fail", code.toString())
        showState(ViewState.ERROR)
    }

    /** Ticks that no longer match a listed app are dropped from the count by the adapters. */
    fun onAppListLoaded() {
        updateInstallBar()
    }

    fun onListShown() {
        binding?.rvHotApps?.scrollToPosition(0)
    }

    /** Ticked apps of both tabs, each once (local first), with the tab they were ticked in. */
    private fun selectedItems(): List<AppItem> {
        val keys = HashSet<String>()
        val items = ArrayList<AppItem>()
        localAdapter.getSelectedApps().forEach { if (keys.add(localAdapter.getKey(it))) items.add(AppItem(it, "local")) }
        popularAdapter.getSelectedApps().forEach { if (keys.add(popularAdapter.getKey(it))) items.add(AppItem(it, "popular")) }
        return items
    }

    private fun updateInstallBar() {
        val b = binding ?: return
        val count = selectedItems().size
        b.tvSelectedCount.text = getString(R.string.new_guide_selected_count, count)
        b.tvInstall.isEnabled = count > 0
        b.tvInstall.alpha = if (count > 0) 1f else 0.5f
    }

    private fun submitInstall() {
        val items = selectedItems()
        if (items.isEmpty()) return
        SceneGuideLogEventHelper.anchorClickInstallSubmit(items.size, items.joinToString(",") { it.app.appName.orEmpty() })
        listener?.onInstall(items)
    }

    private class TopSpacingDecoration(
        private val spacing: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The first row gets no gap, so the spacing falls only between rows.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.top = spacing
            }
        }
    }

    private class AppListCallback(
        context: Context,
        private val dialog: NewGuideShortageDialog,
        clazz: Class<NewGuideAppListBean>
    ) : BaseCommonRequestResult<NewGuideAppListBean>(context, clazz, false) {

        override fun onSuccess(bean: NewGuideAppListBean?) {
            // A null bean or missing app list becomes an empty list, which leads to the EMPTY
            // state and an "empty" log entry.
            val apps = bean?.resultInfo?.apps.orEmpty().sortedWith(AppNameComparator())
            LoggerDebug.i("NewGuideShortageDialog", "appList onSuccess: size=${apps.size}")
            dialog.listAdapter().setList(apps)
            dialog.showState(if (apps.isEmpty()) ViewState.EMPTY else ViewState.CONTENT)
            SceneGuideLogEventHelper.localAppResult(if (apps.isEmpty()) "empty" else "matched", null)
            dialog.onAppListLoaded()
            dialog.onListShown()
        }

        override fun onError(code: Int, message: String?) = dialog.handleError(code, message)

        override fun requestFail(code: Int, message: String?) = dialog.handleError(code, message)

        private class AppNameComparator : Comparator<NewGuideTaskDetailBean.AppInfo> {
            // Null names count as empty strings, so they sort before named apps. The comparison is
            // by character value, so uppercase letters sort before lowercase.
            override fun compare(o1: NewGuideTaskDetailBean.AppInfo, o2: NewGuideTaskDetailBean.AppInfo): Int =
                compareValues(o1.appName.orEmpty(), o2.appName.orEmpty())
        }
    }

    companion object {
        private const val ARG_RESULT = "taskDetail"
        private const val ARG_PAD_ID = "padId"
        private const val ARG_SCENE_NAME = "scenarioTitle"
        private const val KEY_SCAN_ALLOWED = "new_guide_local_scan_allowed"

        @JvmStatic
        fun newInstance(
            result: NewGuideTaskDetailBean.TaskDetailResult?,
            padId: String?,
            sceneName: String?,
            gameName: String?
        ): NewGuideShortageDialog = NewGuideShortageDialog().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_RESULT, result)
                putString(ARG_PAD_ID, padId)
                putString(ARG_SCENE_NAME, sceneName)
            }
        }
    }
}

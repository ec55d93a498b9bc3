/*
 * Builds a discover screen: a banner carousel, a tab strip over a ViewPager of tutorial pages, a
 * community entry, and search and support buttons. One second after setup the view model loads
 * discover data and community info is requested; the observed result is applied on resume, binding
 * banners and one page per discovery type. Unread flags on the view model's type list drive a dot
 * on each tab and a boolean posted on the bus key "event_key_discover_red_dot": false on every
 * resume, true on pause or off-screen binding when anything is unread. On first resume, a
 * notification guide dialog is queued if notifications are off and the server config allows it.
 */
package com.brivitor.info.fragment

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.basecomp.activity.BaseViewBindingFragment
import com.android.basecomp.bean.PageUtmArgBean
import com.android.basecomp.extension.observeLifecycleEventOnce
import com.google.android.material.tabs.TabLayout
import com.brivitor.aop.buired.BidDataBuiredManager
import com.brivitor.aop.helper.ExploreLogEventHelper
import com.brivitor.basepush.bean.PushGuideConfigBean
import com.brivitor.basepush.dialog.NotificationDiscoverGuideDialog
import com.brivitor.dialog_base.queue.BriviTorDialog
import com.brivitor.info.R
import com.brivitor.info.bean.CommuntiyInfoBean
import com.brivitor.info.bean.DiscoverInfoBean
import com.brivitor.webviewapi.bean.WebRequestBean
import app.core.ActivityRouter
import app.core.BannerClickListener
import app.core.CloudExitGuide
import app.core.CommunityHelper
import app.core.CommunityInfoCallback
import app.core.DialogFactory
import app.core.DialogPriority
import app.core.DialogTask
import app.core.DiscoverBannerHelper
import app.core.DiscoverFragmentBinding
import app.core.DiscoverViewModel
import app.core.FragmentListPagerAdapter2
import app.core.LiveDataBus
import app.core.NotificationPrefs
import app.core.PushSwitch
import app.core.MainScene
import app.core.BriviTorDialogHub
import app.core.ResponseError
import app.core.Router
import app.core.StatusBarUtils
import app.core.WebJumpManager
import app.core.setThrottledClickListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

@Route(path = "/info_layer/info_tuorial")
class DiscoverTutorialFragment : BaseViewBindingFragment<DiscoverFragmentBinding>() {

    /**
     * Scoped to this fragment; getDiscoveryTypes reads its type list, so tab titles and dots
     * always reflect whatever the view model currently holds.
     */
    val viewModel: DiscoverViewModel by viewModels()
    /**
     * Replaced by a new adapter each time bindBannersAndTabs runs with a non-empty type list.
     */
    var tabAdapter: FragmentListPagerAdapter2? = null
    val bannerHelper = DiscoverBannerHelper()
    /**
     * Set in onResume and read in onPause to compute the stay duration.
     */
    var resumeTime = 0L

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DiscoverFragmentBinding {
        return DiscoverFragmentBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // Runs in lifecycleScope, so the delay and both loads are cancelled if the fragment is
        // destroyed first; community info is requested only after loadDiscoverInfo returns.
        lifecycleScope.launch {
            delay(1000)
            viewModel.loadDiscoverInfo()
            loadCommunityInfo()
        }
        // The guide check is attached to ON_RESUME through observeLifecycleEventOnce rather than
        // run during setup.
        lifecycle.observeLifecycleEventOnce(Lifecycle.Event.ON_RESUME) {
            lifecycleScope.launch {
                showPushGuideIfNeeded()
            }
        }
    }

    suspend fun showPushGuideIfNeeded() {
        // Returns with nothing shown when the fragment has no context; the config is requested
        // only while notifications are disabled.
        if (!NotificationPrefs.isNotificationEnabled(context ?: return)) {
            val configInfo = requestPushGuideConfig()
            // All three must hold: canShow exactly "1" and non-empty title and content; a null
            // config from a failed request skips the dialog.
            if (configInfo?.canShow == "1"
                && !configInfo.title.isNullOrEmpty()
                && !configInfo.content.isNullOrEmpty()
            ) {
                showPushGuideDialog(configInfo)
            }
        }
    }

    private suspend fun requestPushGuideConfig(): PushGuideConfigBean.PushGuideConfigInfo? {
        // Suspends until one of the two callbacks fires; the failure callback resumes with null,
        // so callers see a failed request the same as no config.
        return suspendCancellableCoroutine { continuation ->
            CloudExitGuide.getGuideConfig(
                "DISCOVER",
                { continuation.resume(it) },
                { _, _ -> continuation.resume(null) }
            )
        }
    }

    override fun initObserver() {
        // Errors become a toast; successful results go through onDiscoverResult, which waits for
        // resume before binding.
        viewModel.discoverState.observeResult(
            viewLifecycleOwner, { showError(it) }, { onDiscoverResult(it) }
        )

        val actionState = viewModel.actionState
        // Any action-state emission just restyles the currently selected tab, refreshing its title
        // and unread dot from the view model's list.
        actionState.observeData(viewLifecycleOwner, onSuccess = { refreshSelectedTab(Unit) })
    }

    override fun initView() {
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
            // Restyling comes first; if the page index has no matching type, tracking is skipped.
            override fun onPageSelected(p0: Int) {
                updateTabStyles(binding.infoTabs, binding.infoTabs.getTabAt(p0))
                val type = getDiscoveryTypes().getOrNull(p0) ?: return
                trackTabClick(type.discoveryTypeId, type.typeName)
            }

            override fun onPageScrollStateChanged(p0: Int) {}
        })

        binding.contactFab.setThrottledClickListener {
            onSupportClick()
        }

        binding.communityTitle.setThrottledClickListener {
            CommunityHelper.openCommunity(activity, "4", true)
        }

        binding.ivSearch.setThrottledClickListener {
            ExploreLogEventHelper.exploreClickSearch()
            Router.getInstance().build("/info_layer/discover_search").navigation()
        }
    }

    private fun refreshSelectedTab(unit: Unit) {
        updateTabStyles(binding.infoTabs, binding.infoTabs.getTabAt(binding.infoTabs.selectedTabPosition))
    }

    private fun onDiscoverResult(resultData: DiscoverInfoBean.ResultInfoBean?) {
        // Binding is handed to observeLifecycleEventOnce for ON_RESUME instead of running straight
        // from the observer.
        lifecycle.observeLifecycleEventOnce(Lifecycle.Event.ON_RESUME) {
            applyDiscoverData(resultData)
        }
    }

    private fun showError(error: ResponseError) {
        shortToast(error.message)
    }

    private fun applyDiscoverData(resultData: DiscoverInfoBean.ResultInfoBean?) {
        // A null result becomes two empty lists, which hides the banner area and leaves the tabs
        // untouched.
        val banners = resultData?.discoveryBannerList ?: emptyList()
        val types = resultData?.discoveryTypeList ?: emptyList()
        bindBannersAndTabs(banners, types)
    }

    fun bindBannersAndTabs(
        banners: List<DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean>,
        types: List<DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean>
    ) {
        bannerHelper.bind(binding.bannerRv, banners, object : BannerClickListener {
            override fun onBannerClick(item: DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean) {
                val type = item.linkType
                // Links of type "NATIVE" do nothing on click; every other type opens the web page,
                // with the last flag true only for "WEBVIEW".
                if ("NATIVE" != type) {
                    WebJumpManager.jumpWithUtm(activity, WebRequestBean("", item.redirectUrl, true, "WEBVIEW" == type), PageUtmArgBean("explore", "banner", item.activityCode))
                }
            }
        })
        // The indicator is bound only for two or more banners; with one banner none is set up.
        if (banners.size > 1) {
            bannerHelper.bindIndicator(binding.indicator, banners.size, 0)
        }

        if (banners.isEmpty()) {
            adjustHeaderPadding()
        }

        // With no types the previous adapter, pages and tabs stay as they were.
        if (types.isEmpty()) return

        val fragments = buildTabFragments(types)

        tabAdapter = FragmentListPagerAdapter2(childFragmentManager, fragments)
        binding.viewpager.adapter = tabAdapter
        // Keeping every page off-screen alive means switching tabs never recreates a tab fragment.
        binding.viewpager.offscreenPageLimit = fragments.size
        // setupWithViewPager rebuilds the tabs from the adapter, so custom tab views must be
        // inflated after it or they would be discarded.
        binding.infoTabs.setupWithViewPager(binding.viewpager)
        initTabViews(binding.infoTabs)
        trackPageView()

        updateRedDot()
    }

    /**
     * Without banners the top bar loses its top margin and is padded by the status bar height
     * instead, so it stays clear of the status bar.
     */
    private fun adjustHeaderPadding() {
        binding.bannerRv.visibility = View.GONE
        val layoutParams = binding.llTab.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.topMargin = 0
        binding.llTab.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0)
    }

    /**
     * Page i is built from types[i], keeping pager, tabs and type list index-aligned. Example: A
     * with no children, B with child b1, C with three children gives [Tutorial(A), Tutorial(B,
     * b1), ChildTab(C)].
     */
    fun buildTabFragments(types: List<DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean>): List<Fragment> {
        val list = mutableListOf<Fragment>()
        types.forEach { type ->
            val children = type.childList

            if (children.isNullOrEmpty()) {
                list.add(BriviTorTutorialFragment.newInstance(type.discoveryTypeId))
            } else if (children.size == 1) {
                list.add(BriviTorTutorialFragment.newInstance(type.discoveryTypeId, children[0].discoveryTypeId))
            } else {
                list.add(DiscoverChildTabFragment.newInstance(type))
            }
        }
        return list
    }

    fun trackPageView() {
        BidDataBuiredManager.buired("page", "view", "Explore", "Explore")
    }

    fun trackStayTime(startTime: Long) {
        // Duration in milliseconds, e.g. resumed at 10000 and paused at 25000 reports "15000".
        val duration = System.currentTimeMillis() - startTime
        BidDataBuiredManager.buired("page", "stay_time", "Explore", "Explore", mapOf("stay_time" to duration.toString()))
    }

    fun trackTabClick(typeId: String?, tabName: String?) {
        BidDataBuiredManager.buired("explore", "tab_click", typeId, "Explore", mapOf("tabName" to (tabName ?: "")))
    }

    fun trackSupportFloatingClick() {
        BidDataBuiredManager.buired("support_floating", "click", "explore", "Explore")
    }

    fun loadCommunityInfo() {
        CommunityHelper.requestCommunityInfo(activity, "4", false, object : CommunityInfoCallback {
            override fun onResult(resultInfo: CommuntiyInfoBean.ResultInfoBean?) {
                // The entry is shown only for a non-empty community list; the title replaces the
                // layout text only when non-empty.
                val hasCommunity = resultInfo?.communityList?.isNotEmpty() == true
                binding.communityTitle.visibility = if (hasCommunity) View.VISIBLE else View.GONE
                if (hasCommunity && !TextUtils.isEmpty(resultInfo?.title)) {
                    binding.communityTitle.text = resultInfo?.title
                }
            }
        })
    }

    fun onSupportClick() {
        ActivityRouter.openCustomerService(activity)
        trackSupportFloatingClick()
    }

    fun showPushGuideDialog(configInfo: PushGuideConfigBean.PushGuideConfigInfo) {
        // The dialog is queued in the hub rather than shown directly; the interceptor is true
        // whenever this fragment is not added or not visible at that moment.
        val task = DialogTask()
            .setDialogClass(NotificationDiscoverGuideDialog::class.java)
            .setArguments(NotificationDiscoverGuideDialog.create(configInfo, "DISCOVER"))
            .withPriority(DialogPriority.NORMAL.value)
            .withScene(MainScene::class.java)
            .setShowInterceptor {
                !this@DiscoverTutorialFragment.isAdded || !this@DiscoverTutorialFragment.isVisible
            }
            .setDialogFactory(object : DialogFactory {
                override fun onCreated(dialog: BriviTorDialog) {
                    (dialog as? NotificationDiscoverGuideDialog)?.setEnableListener {
                        // Pressing the dialog's enable button opens the notification settings.
                        PushSwitch.openNotificationSettings(context)
                    }
                }
            })
            .copy()
        BriviTorDialogHub.getInstance().enqueue(task)
    }

    private fun initTabViews(tabLayout: TabLayout) {
        for (i in 0 until tabLayout.tabCount) {
            // Inflated with no parent, then attached as each tab's custom view; updateTabStyles
            // finds tab_title and unread_dot inside it.
            val tabView = LayoutInflater.from(context)
                .inflate(R.layout.info_discover_tab_item, null)
            tabLayout.getTabAt(i)?.customView = tabView
        }
        updateTabStyles(tabLayout)
    }

    fun updateTabStyles(tabLayout: TabLayout, tab: TabLayout.Tab? = tabLayout.getTabAt(0)) {
        // No tab (for example an empty TabLayout) means nothing is styled.
        if (tab == null) return
        val selectedPosition = tab.position
        val types = getDiscoveryTypes()
        for (i in 0 until tabLayout.tabCount) {
            val tabView = tabLayout.getTabAt(i)?.customView ?: continue
            val title = tabView.findViewById<TextView>(R.id.tab_title)!!
            val dot = tabView.findViewById<View>(R.id.unread_dot)!!
            // Tabs beyond the type list keep their current look.
            val type = types.getOrNull(i) ?: continue

            // A type with children is unread if any child is; otherwise its own flag counts
            val hasUnread = type.childList?.takeIf { it.isNotEmpty() }?.let { it.any { child -> child.unreadFlag == "1" } } ?: (type.unreadFlag == "1")
            dot.visibility = if (hasUnread) View.VISIBLE else View.GONE

            if (selectedPosition == i) {
                title.text = type.typeName
                title.setTextColor(resources.getColor(R.color.color_14141A))
                // applyDimension with COMPLEX_UNIT_PX returns its input unchanged, so the selected
                // title is 18sp bold and others below are 14sp regular.
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18f, resources.displayMetrics))
                title.setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                title.text = type.typeName
                title.setTextColor(resources.getColor(R.color.color_14141A))
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14f, resources.displayMetrics))
                title.setTypeface(Typeface.DEFAULT)
            }
        }
    }

    fun getDiscoveryTypes(): List<DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean> = viewModel.discoveryTypeList

    /**
     * Same rule as each tab's dot, across all types: a type whose children have flags "0" and "1"
     * counts as unread even if its own flag is "0".
     */
    fun hasUnreadDot(): Boolean {
        return getDiscoveryTypes().any { type ->
            type.childList?.takeIf { it.isNotEmpty() }?.let { it.any { child -> child.unreadFlag == "1" } } ?: (type.unreadFlag == "1")
        }
    }

    fun updateRedDot() {
        // Posts true only while not resumed; while resumed the dot stays cleared by onResume's
        // false.
        if (!isResumed && hasUnreadDot()) {
            LiveDataBus.get().with("event_key_discover_red_dot", Boolean::class.javaPrimitiveType)
                .postValue(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Posts true on leaving whenever anything is still unread, so the dot outside this screen
        // reappears.
        trackStayTime(resumeTime)
        if (hasUnreadDot()) {
            LiveDataBus.get().with("event_key_discover_red_dot", Boolean::class.javaPrimitiveType)
                .postValue(true)
        }
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        // Every resume clears the dot, since the user is now looking at the tabs.
        LiveDataBus.get().with("event_key_discover_red_dot", Boolean::class.javaPrimitiveType)
            .postValue(false)
    }

    companion object
}

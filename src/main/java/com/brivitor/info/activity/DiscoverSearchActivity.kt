/*
 * Runs a search page for discover tutorials. A search bar built with ActionWidget sends keywords
 * from its button, the keyboard's search action or a tapped history entry to searchKeyword.
 * searchKeyword hides the keyboard, saves the keyword, clears the list, shows loading and asks
 * DiscoverTabViewModel to refresh. Results come back through the two callbacks in initObserver,
 * which stop the refresh and load-more spinners and pick content, empty state, error page or a
 * toast. The status layout and the history panels share the screen: empty input shows history and
 * hides the status layout, and typing hides history.
 */
package com.brivitor.info.activity

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.basecomp.activity.BaseLayoutActivity
import com.android.basecomp.bean.PageUtmArgBean
import com.brivitor.aop.helper.ExploreLogEventHelper
import com.brivitor.info.R
import com.brivitor.info.adapter.DiscoverInfoTutorialAdapter
import com.brivitor.info.bean.DiscoverTabInfoBean
import com.brivitor.webviewapi.bean.WebRequestBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.core.ActionWidget
import app.core.DiscoverSearchBinding
import app.core.DiscoverTabViewModel
import app.core.SearchHistoryController
import app.core.SearchHistoryStore
import app.core.StatusBarUtils
import app.core.WebJumpManager
import app.core.setThrottledClickListener

@Route(path = "/info_layer/discover_search")
class DiscoverSearchActivity : BaseLayoutActivity<DiscoverSearchBinding>() {

    /**
     * Created lazily on first viewModel() call and scoped to this activity, so refresh and
     * load-more work on the same instance.
     */
    private val viewModelLazy = viewModels<DiscoverTabViewModel>()

    private lateinit var adapter: DiscoverInfoTutorialAdapter

    /**
     * Stays null until initView builds it, so callers use safe calls.
     */
    private var searchHistory: SearchHistoryController? = null

    override fun initObserver() {
        // First lambda handles failures: with nothing loaded the whole page shows the error state
        // with retry, otherwise the loaded items stay and only a toast reports the message.
        viewModel().liveData.observeResult(this, { error ->
            finishRefreshAndLoad()
            if (adapter.data.isEmpty()) {
                showError()
            } else {
                shortToast(error.message)
            }
        }, {
            // Second lambda handles a page of results; a null or empty page means an empty search
            // on the first page, or the end of paging once items exist. A first page replaces the
            // rows, so a refresh does not show them twice.
            finishRefreshAndLoad()
            if (viewModel().isFirstPage) adapter.setList(emptyList())
            if (it.isNullOrEmpty()) {
                if (adapter.data.isEmpty()) {
                    showEmptyState()
                } else {
                    shortToast(getString(R.string.no_more_data))
                }
            } else {
                showContent()
                // Appends rather than replaces, so load-more pages accumulate; a new search
                // empties the list first in searchKeyword.
                adapter.addData(it)
            }
        })
    }

    override fun initData() {}

    override fun initView() {
        ExploreLogEventHelper.exploreSearchPageViewPage()

        StatusBarUtils.setStatusBarColor(this, R.color.white)

        // Setup search bar using ActionWidget
        val barView = com.brivitor.info.R.layout.info_discover_search_bar
        val searchBar = ActionWidget.Builder(this, barView, getViewBinding().root)
            .setOnClickListener(R.id.iv_back) { v ->
                if (!isFastClick()) {
                    // isFastClick keeps a quick double tap from running finish twice.
                    finish()
                }
            }
            .build()

        val etSearch = searchBar?.findView<EditText>(com.brivitor.info.R.id.et_search)
        val ivClear = searchBar?.findView<ImageView>(com.brivitor.info.R.id.iv_search_clear)
        val btnSearch = searchBar?.findView<TextView>(com.brivitor.info.R.id.tv_search_btn)

        btnSearch?.setThrottledClickListener {
            // Trimmed, so a keyword of only spaces becomes empty and searchKeyword ignores it.
            val keyword = etSearch?.text?.toString()?.trim() ?: ""
            searchKeyword(keyword)
        }

        ivClear?.setThrottledClickListener {
            etSearch?.setText("")
        }

        etSearch?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = etSearch.text?.toString()?.trim() ?: ""
                searchKeyword(keyword)
                // Returning true consumes the search action; other actions fall through to the
                // default handling.
                true
            } else false
        }

        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty input dims the search button, hides the clear icon and brings back
                // history; any text switches to the active color and hides history.
                if (s.isNullOrEmpty()) {
                    ivClear?.visibility = View.GONE
                    btnSearch?.setTextColor(Color.parseColor("#C0C0CC"))
                    hideStateAndHistory()
                } else {
                    ivClear?.visibility = View.VISIBLE
                    btnSearch?.setTextColor(Color.parseColor("#247AFF"))
                    hideHistoryPanels()
                }
            }
        })

        etSearch?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && etSearch.text.isNullOrEmpty()) {
                hideStateAndHistory()
            }
        }

        // Setup RecyclerView
        getViewBinding().discoverContentRv.layoutManager = LinearLayoutManager(this)
        adapter = DiscoverInfoTutorialAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = this@DiscoverSearchActivity.adapter.data[position] as DiscoverTabInfoBean.ResultInfoBean.DiscoveryListBean
                if (!item.url.isNullOrEmpty()) {
                    // The click is recorded before leaving the page; onResume later calls
                    // reportTutorialDetailsIfNeeded when this page resumes.
                    ExploreLogEventHelper.recordTutorialClick(item.url)
                    ExploreLogEventHelper.exploreSearchPageClickTutorialLink(item.url)
                    WebJumpManager.jumpWithUtm(
                        this@DiscoverSearchActivity,
                        WebRequestBean(getString(R.string.rf_details),
                            item.url,
                            false,
                            true).apply {
                            setVideoFullscreen(true)
                        },
                        PageUtmArgBean("explore", "click", "search", true, false)
                    )
                }
            }
        }
        getViewBinding().discoverContentRv.adapter = adapter

        // Configure StatusLayout
        getViewBinding().statusLayout.setRetryListener {
            // Retry repeats the request with whatever keyword is stored in tabId.
            viewModel().refresh()
        }

        // Configure SmartRefreshLayout
        getViewBinding().refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel().refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel().loadNextPage()
            }
        })

        // Setup search history
        getViewBinding().clearHistoryIcon.setThrottledClickListener {
            // Runs at click time, after searchHistory has been assigned below.
            searchHistory?.clearHistory()
        }

        // Both listeners are set before refreshHistory runs, so the first refresh already sets the
        // header and list visibility.
        searchHistory = SearchHistoryController(this, getViewBinding().searchHistoryRv)
        searchHistory?.setOnItemClickListener { keyword ->
            etSearch?.setText(keyword)
            etSearch?.setSelection(keyword.length)
            searchKeyword(keyword)
        }
        searchHistory?.setOnHistoryChangedListener { hasHistory ->
            getViewBinding().searchHistoryHeader.visibility = if (hasHistory) View.VISIBLE else View.GONE
            getViewBinding().searchHistoryRv.visibility = if (hasHistory) View.VISIBLE else View.GONE
        }
        searchHistory?.refreshHistory()

        // Auto-focus search input
        etSearch?.post {
            // Posted so focus is requested once the view is attached; with the visible soft input
            // mode this opens the keyboard.
            etSearch.requestFocus()
        }
    }

    override fun getContentLayoutId(): Int = 0

    override fun setViewBinding(inflater: LayoutInflater): DiscoverSearchBinding {
        return DiscoverSearchBinding.inflate(inflater)
    }

    override fun isFull(): Boolean = false

    override fun customLayout(): Boolean = true

    override fun onCreateBefore() {
        // Set before the content is created so the window opens with the keyboard showing.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a tutorial page opened from the list.
        ExploreLogEventHelper.reportTutorialDetailsIfNeeded()
    }

    fun searchKeyword(keyword: String) {
        // Empty keywords are dropped here, so callers don't need to check.
        if (keyword.isEmpty()) return
        ExploreLogEventHelper.exploreSearchPageClickSearch(keyword)

        // Hide keyboard
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // If nothing has focus the token is null.
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)

        // The keyword is saved before the request, so it stays in history even when the search
        // fails.
        SearchHistoryStore.addKeyword(keyword)
        hideHistoryPanels()

        // Clear old data and show loading
        adapter.setList(emptyList())
        // Needed because hideStateAndHistory sets the status layout to GONE; without this the
        // loading view would stay hidden.
        getViewBinding().statusLayout.visibility = View.VISIBLE
        showLoading()

        // Load with keyword
        viewModel().tabId = keyword
        viewModel().refresh()
    }

    private fun hideHistoryPanels() {
        getViewBinding().searchHistoryHeader.visibility = View.GONE
        getViewBinding().searchHistoryRv.visibility = View.GONE
    }

    private fun showLoading() {
        getViewBinding().statusLayout.showLoading()
    }

    private fun showContent() {
        getViewBinding().statusLayout.showContent()
    }

    private fun showEmptyState() {
        getViewBinding().statusLayout.showEmpty()
    }

    private fun showError() {
        getViewBinding().statusLayout.showFailure()
    }

    private fun hideStateAndHistory() {
        // Refreshing history fires the history listener, which shows the panels only when entries
        // exist.
        searchHistory?.refreshHistory()
        getViewBinding().statusLayout.visibility = View.GONE
    }

    private fun finishRefreshAndLoad() {
        // Both are stopped because one observer handles results from refresh and from load-more
        // alike.
        getViewBinding().refreshLayout.finishRefresh()
        getViewBinding().refreshLayout.finishLoadMore()
    }

    private fun viewModel(): DiscoverTabViewModel {
        return viewModelLazy.value
    }

    fun getViewBinding(): DiscoverSearchBinding {
        // Valid only after the base class has set the binding; before that the !! throws.
        return viewBinDing!! as DiscoverSearchBinding
    }
}

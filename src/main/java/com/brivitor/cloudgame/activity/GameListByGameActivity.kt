/*
 * Runs a cloud-game search screen with three parts: a search bar built as an action widget, a
 * panel of history tags, and a refreshable list of results. A keyword from the search button, the
 * IME action, a history tag, pull-to-refresh or the retry button goes to the presenter's getGames.
 * The presenter answers through onGetGamesSuccess or onGetGamesFail, which set the
 * MultipleStateLayout state and replace the adapter data. The focus listener and text watcher
 * switch between the history panel and the results. All views are captured in initView, and until
 * then every safe call on them does nothing.
 */
package com.brivitor.cloudgame.activity

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.basecomp.activity.BaseMVPActivity
import com.android.basecomp.mvp.InjectPresenter
import com.android.baselibrary.state.MultipleStateLayout
import com.brivitor.cloudgame.R
import com.brivitor.cloudgame.bean.CloudGameInfos
import com.brivitor.cloudgame.bean.GameInfoBean
import com.brivitor.cloudgame.presenter.imp.CloudGameGamesPresenterImp
import com.brivitor.cloudgame.view.CloudGameGamesView
import com.brivitor.databaseapi.search.entity.GameSearchEntity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlin.jvm.JvmField
import app.core.ActionWidget
import app.core.CloudGameLauncher
import app.core.GameListAdapter
import app.core.GameListBinding
import app.core.SearchCallback
import app.core.SearchHistoryManager
import app.core.SearchTagsView
import app.core.StatusBarUtils
import app.core.ThemeConfig
import app.core.SystemBarsHelper

/**
 * Implements CloudGameGamesView so that the injected presenter can report search results and
 * failures back to this activity.
 */
@Route(path = "/game_layer/cloud_game_list_by_sp_game")
class GameListByGameActivity : BaseMVPActivity<GameListBinding>(), CloudGameGamesView {
    private var adapter: GameListAdapter? = null
    private var stateLayout: MultipleStateLayout? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var searchEdit: EditText? = null
    private var searchClear: ImageView? = null
    private var searchButton: TextView? = null

    @InjectPresenter
    @JvmField
    var gamesPresenter: CloudGameGamesPresenterImp? = null
    private var searchHistory: SearchTagsView? = null
    private var hintLayout: LinearLayout? = null
    /**
     * Only the initial list handed to GameListAdapter. Later results go through
     * adapter.setNewData, not through changes to this list.
     */
    private val games = mutableListOf<GameInfoBean>()

    /**
     * Throws if the base class passes a null inflater, because of the non-null assertion.
     */
    override fun setViewBinding(inflater: LayoutInflater?): GameListBinding = GameListBinding.inflate(inflater!!)

    fun showHint() {
        hintLayout?.visibility = View.VISIBLE
        vb?.searchHistoryView?.visibility = View.VISIBLE
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this@GameListByGameActivity, R.color.white)

        // Inflates cloud_game_search into the binding root. Its back button closes the activity
        // unless isFastClick reports a repeated tap.
        val actionWidget: ActionWidget? =
            ActionWidget.Builder(this, R.layout.cloud_game_search, vb?.root)
                .setOnClickListener(R.id.iv_back) {
                    if (!isFastClick())
                        finish()
                }.build()
        searchEdit = actionWidget?.findView(R.id.et_search) as EditText?
        searchClear = actionWidget?.findView(R.id.iv_search_clear) as ImageView?
        searchButton = actionWidget?.findView(R.id.tv_search_btn) as TextView?
        searchButton?.setOnClickListener {
            startSearch()
        }
        searchClear?.setOnClickListener {
            searchEdit?.setText("")
        }
        // Returning true consumes the IME search action. Any other action returns false and falls
        // through to default handling.
        searchEdit?.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearch()
                return@OnEditorActionListener true
            }
            false
        })
        stateLayout = vb?.statusLayout
        refreshLayout = vb?.smartRefreshLayout
        val builder = MultipleStateLayout.Builder(this)
        // The retry button re-queries with the trimmed text as both arguments. startSearch passes
        // null as the first argument, and this path runs even when the text is empty.
        builder.setOnClickListener(R.id.layout_refresh) { v ->
            if (!isFastClick()) {
                showLoading()
                gamesPresenter?.getGames(this@GameListByGameActivity, searchEdit?.text?.toString()?.trim(),
                    searchEdit?.text?.toString()?.trim(), false)
            }
        }
        stateLayout?.setBuilder(builder)
        // No paging exists, so load-more only closes the footer. Refresh refuses an empty keyword
        // and closes the header with finishRefresh(false).
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                finishRefreshing()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                val keyword = searchEdit?.text?.toString()?.trim()
                if (keyword.isNullOrEmpty()) {
                    refreshLayout.finishRefresh(false)
                    return
                }
                showLoading()
                // The elvis branch also closes the header when the presenter is null, so the
                // spinner cannot stay open.
                gamesPresenter?.getGames(this@GameListByGameActivity, keyword, keyword, false)
                    ?: refreshLayout.finishRefresh(false)
            }
        })
        vb?.gameListView?.layoutManager = LinearLayoutManager(this)
        adapter = GameListAdapter(this, games)
        vb?.gameListView?.adapter = adapter
        // Launches the tapped game with its apaasId, package name, update status and loading
        // image. The isFastClick guard blocks a second launch from a double tap.
        adapter?.setOnItemClickListener { gameInfo, position ->
            if (!isFastClick())
                CloudGameLauncher.launchFlow(this@GameListByGameActivity,
                    gameInfo.apaasId, gameInfo.packageName, gameInfo.updateStatus, gameInfo.loadingImage, true
                )
        }
        hintLayout = vb?.searchHistoryHeader
        vb?.clearHistoryIcon?.setOnClickListener {
            if (!isFastClick())
                // ReloadSearchCallback reloads the tags and hides the hint once the history is
                // cleared.
                SearchHistoryManager.getInstance().clearHistory(this, ReloadSearchCallback(this))
        }
        vb?.searchHistoryView?.let {
            searchHistory = SearchTagsView(this@GameListByGameActivity, it).apply {
                // Fills the box with the tag's name and puts the cursor at its end, or at 0 when
                // the name is null, then searches. setText also fires afterTextChanged, which
                // hides the hint for non-empty text.
                setTagSelectedListener { bean ->
                    searchEdit?.setText(bean.gameName)
                    searchEdit?.setSelection(bean.gameName?.length ?: 0)
                    startSearch()
                }
                setEmptyStateListener { visible ->
                    hintLayout?.visibility = if (visible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                loadTags()
            }
        }
        // The history shows only when focus is gained and the box is empty. Losing focus, or
        // gaining it with text present, hides the history.
        searchEdit?.setOnFocusChangeListener { view, b ->
            val editable = searchEdit?.text
            if (b && (editable == null || editable.isEmpty())) {
                showHint()
                searchHistory?.loadTags()
            } else hideHint()
        }
        searchEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Example: deleting the last character leaves the text empty. The clear icon hides,
            // the button turns grey, the results are cleared, the layout returns to content, and
            // the history tags reload.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    searchClear?.visibility = View.VISIBLE
                    searchButton?.setTextColor(Color.parseColor("#247AFF"))
                    hideHint()
                } else {
                    searchClear?.visibility = View.GONE
                    searchButton?.setTextColor(Color.parseColor("#C0C0CC"))
                    adapter?.setNewData(emptyList<Any>())
                    stateLayout?.showContent()

                    showHint()
                    searchHistory?.loadTags()
                }
            }
        })
        // Posted so that focus and the soft keyboard are requested after the view is laid out and
        // attached.
        searchEdit?.post {
            searchEdit?.requestFocus()
            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun isFull() = false

    override fun initData() {}

    override fun loadDataforMvp() {}

    override fun customLayout() = true

    override fun getContentLayoutId() = 0

    override fun onError(code: Int, message: String?) {}

    override fun onLoading() {}

    override fun onEnd() {}

    /**
     * If results are already shown, they are kept, the content state returns and the message is toasted. Otherwise
     * showEmpty displays the network-error view.
     */
    override fun onGetGamesFail(code: Int, message: String?) {
        finishRefreshing()
        if (hasAdapterData()) {
            showResultState()
            message?.let { toastShort(it) }
        } else {
            showEmpty()
        }
    }

    /**
     * The local games shadows the field. A null or empty result calls showContent, which shows the
     * empty state and leaves the adapter's old data untouched.
     */
    override fun onGetGamesSuccess(bean: CloudGameInfos.ResultInfoBean?) {
        finishRefreshing()
        val games = bean?.games
        if (!games.isNullOrEmpty()) {
            showResultState()
            adapter?.setNewData(games)
        } else {
            showContent()
        }
    }

    override fun onRequestFail(code: Int, message: String?) {}

    private fun hasAdapterData(): Boolean {
        val data = adapter?.getData()
        return !data.isNullOrEmpty()
    }

    /**
     * Despite its name, this shows the empty state of the layout.
     */
    private fun showContent() {
        stateLayout?.showEmpty()
    }

    private fun showLoading() {
        stateLayout?.showLoading()
    }

    /**
     * Shows the network-error state. onGetGamesFail uses it when no results are on screen.
     */
    private fun showEmpty() {
        stateLayout?.showNetworkError()
    }

    private fun showResultState() {
        // Switches to content only when the layout is not already in that state.
        if (stateLayout != null && !stateLayout!!.isContentState()) {
            stateLayout?.showContent()
        }
    }

    /**
     * Closes both the header and the footer, because either could be active when a response or
     * load-more arrives.
     */
    private fun finishRefreshing() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    private fun setStatusBarLight() {
        // Hides the bar types from ThemeConfig through the insets controller; a swipe brings them
        // back as transient bars.
        val insetsCompat = SystemBarsHelper.getInsetsController(window, window.decorView)
        insetsCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
        insetsCompat.hide(ThemeConfig.InsetsType.barTypes())
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Re-hides the bars every time the window regains focus.
        if (hasFocus) {
            setStatusBarLight()
        }
    }

    /**
     * Does nothing for an empty or blank keyword. Otherwise it hides the history, saves the
     * keyword, hides the keyboard, shows loading, then queries with null as the first argument.
     */
    fun startSearch() {
        val keyword = searchEdit?.text?.toString()?.trim()
        if (keyword.isNullOrEmpty()) {
            return
        }
        hideHint()
        SearchHistoryManager.getInstance()
            .addKeyword(this@GameListByGameActivity, keyword, EmptySearchCallback())
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchEdit?.windowToken, 0)
        showLoading()
        gamesPresenter?.getGames(this@GameListByGameActivity, null, keyword, false)
    }

    fun hideHint() {
        hintLayout?.visibility = View.GONE
        vb?.searchHistoryView?.visibility = View.GONE
    }

    // Reloads the history tags once the search history has been cleared.
    private class ReloadSearchCallback(private val activity: GameListByGameActivity) :
        SearchCallback {
        /**
         * Reloads the now-cleared tags first, then hides the hint panel.
         */
        override fun onComplete() {
            activity.searchHistory?.loadTags()
            activity.hideHint()
        }

        override fun takeCache(list: MutableList<out Any>?) {}

        override fun onEntity(searchEntity: GameSearchEntity?) {}

        override fun onFailure(code: Int) {}
    }

    /**
     * A callback whose every method is empty. It is used when recording a search keyword.
     */
    private class EmptySearchCallback : SearchCallback {
        override fun onComplete() {}

        override fun takeCache(list: MutableList<out Any>?) {}

        override fun onEntity(searchEntity: GameSearchEntity?) {}

        override fun onFailure(code: Int) {}
    }
}

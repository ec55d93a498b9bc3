/*
 * Shows all games of one section of the game library: GameLibActivity opens it from a section's
 * "more" with the extras groupId and groupTitle. The games come from the library layout that
 * GameLibActivity keeps under "key_game_lib_layout"; a tap on a game or its play button launches it.
 */
package com.brivitor.cloudgame.activity

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ActionWidget
import app.core.CloudGameLauncher
import app.core.GameListAdapter
import app.core.GameListBinding
import app.core.MmkvStore
import app.core.StatusBarUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.basecomp.activity.BaseMVPActivity
import com.brivitor.cloudgame.R
import com.brivitor.cloudgame.bean.CloudGameHomeBean
import com.brivitor.cloudgame.bean.GameContentInstancesBean
import com.google.gson.Gson

@Route(path = "/game_layer/cloud_game_list_by_group")
class GameListActivity : BaseMVPActivity<GameListBinding>() {

    private var adapter: GameListAdapter? = null

    override fun setViewBinding(inflater: LayoutInflater): GameListBinding = GameListBinding.inflate(inflater)

    override fun customLayout() = true

    override fun getContentLayoutId() = 0

    override fun isFull() = false

    override fun initData() {}

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        ActionWidget.Builder(this, R.layout.basecomp_back_with_title_rigth_icon_navigation_bar, getVB()?.root)
            .setText(R.id.tv_title, intent.getStringExtra("groupTitle") ?: "")
            .setVisibility(R.id.imv_nav_right, View.GONE)
            .setOnClickListener(R.id.rl_back) {
                if (!isFastClick) finish()
            }.build<ActionWidget>()
        getVB()?.searchHistoryHeader?.visibility = View.GONE
        getVB()?.searchHistoryView?.visibility = View.GONE
        getVB()?.smartRefreshLayout?.setOnRefreshListener { loadDataforMvp() }
        getVB()?.gameListView?.layoutManager = LinearLayoutManager(this)
        adapter = GameListAdapter(this, mutableListOf<GameContentInstancesBean>())
        getVB()?.gameListView?.adapter = adapter
        val launch = { game: GameContentInstancesBean, _: Int ->
            CloudGameLauncher.launchFlow(this, game.apaasId, game.packageName, game.updateStatus, game.loadingImage, true)
        }
        adapter?.setOnItemClickListener(launch)
        adapter?.setOnPlayClickListener(launch)
    }

    override fun loadDataforMvp() {
        val groupId = intent.getIntExtra("groupId", -1)
        val json = MmkvStore.getString2("key_game_lib_layout", null)
        val layout = if (json.isNullOrEmpty()) null else Gson().fromJson(json, CloudGameHomeBean.ResultInfoBean::class.java)
        val games = layout?.layouts?.firstOrNull { it.groupId == groupId }?.contentInstances
        getVB()?.smartRefreshLayout?.finishRefresh()
        if (games.isNullOrEmpty()) {
            getVB()?.statusLayout?.showEmpty()
        } else {
            adapter?.setNewData(games)
            getVB()?.statusLayout?.showContent()
        }
    }

    override fun onError(code: Int, message: String?) {}

    override fun onRequestFail(code: Int, message: String?) {}
}

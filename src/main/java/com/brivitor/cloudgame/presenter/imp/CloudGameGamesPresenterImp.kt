/*
 * Starts the game-list request for a category through DataManager and subscribes a GamesCallback
 * bound to this presenter, so results reach the view only through that callback.
 */
package com.brivitor.cloudgame.presenter.imp

import android.content.Context
import com.android.basecomp.http.DataManager
import com.brivitor.cloudgame.bean.CloudGameInfos
import com.brivitor.cloudgame.presenter.CloudGameGamesPresenter

class CloudGameGamesPresenterImp : CloudGameGamesPresenter() {
    override fun getGames(context: Context?, gameCategory: String?, click: String?, loading: Boolean) {
        DataManager.getCloudGameGames(gameCategory, click).subscribe(
            GamesCallback(context, loading, this, CloudGameInfos::class.java)
        )
    }
}

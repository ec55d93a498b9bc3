/*
 * Abstract presenter bound to CloudGameGamesView; subclasses implement getGames, which takes a
 * nullable context, game type and keyword and a needRefresh flag.
 */
package com.brivitor.cloudgame.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.cloudgame.view.CloudGameGamesView;

import org.jetbrains.annotations.Nullable;

public abstract class CloudGameGamesPresenter extends BasePresenter<CloudGameGamesView> {


    public abstract void getGames(@Nullable Context context, @Nullable String gameType, @Nullable String keyword, boolean needRefresh);
}

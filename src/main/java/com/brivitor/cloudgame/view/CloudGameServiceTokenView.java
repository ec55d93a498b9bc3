/*
 * View callbacks for the server-token request: success gives a token and a boxed expiry, either of
 * which may be null.
 */
package com.brivitor.cloudgame.view;

import com.android.basecomp.mvp.BaseView;

import org.jetbrains.annotations.Nullable;

public interface CloudGameServiceTokenView extends BaseView {

    void onGetServerTokenSuccess(@Nullable String token, @Nullable Long tokenExpire);

    void onGetServerTokenFail(int what, @Nullable String msg);
}

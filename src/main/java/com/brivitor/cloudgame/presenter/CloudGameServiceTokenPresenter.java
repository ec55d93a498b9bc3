/*
 * Abstract presenter bound to CloudGameServiceTokenView; subclasses implement getServerToken from
 * a nullable context and docId, plus a needRefresh flag.
 */
package com.brivitor.cloudgame.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.cloudgame.view.CloudGameServiceTokenView;

import org.jetbrains.annotations.Nullable;

public abstract class CloudGameServiceTokenPresenter extends BasePresenter<CloudGameServiceTokenView> {

    public abstract void getServerToken(@Nullable Context context, @Nullable String docId, boolean needRefresh);
}

/*
 * Defines the image upload contract for web view presenters: sendImage takes a target, a file and
 * a callback that receives the outcome.
 */
package com.brivitor.webview.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.webview.view.ImagePostView;

import app.core.BoolStringCallback;

public abstract class ImagePostPresenter extends BasePresenter<ImagePostView> {
    public abstract void sendImage(Context context, String method, String files, BoolStringCallback callback);

}

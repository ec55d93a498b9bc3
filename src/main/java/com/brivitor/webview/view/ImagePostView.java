/*
 * The view of the web page's picture upload (ImagePostPresenter); the result goes back through the
 * upload's own callback.
 */
package com.brivitor.webview.view;

import com.android.basecomp.mvp.BaseView;

public interface ImagePostView extends BaseView {
}

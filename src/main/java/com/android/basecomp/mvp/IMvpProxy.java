/*
 * Creates a screen's presenters and attaches them, and later detaches them.
 */
package com.android.basecomp.mvp;

public interface IMvpProxy {
    void bindAndCreatePresenter();

    void unbindPresenter();
}

/*
 * The older clipboard panel under the names its implementer FixClipboardHelper and the other
 * version's controllers use (setPlay comes from ClipboardProvider). It is the play controller's ClipboardProvider: PadControllerManager's
 * showClipboard, setRotation and onDestroy reach clipboardDialog, updatePopup and onDestory.
 */
package com.brivitor.global.clipboard;

import android.view.View;

import app.core.ClipboardProvider;

public interface ClipboardInterfact extends ClipboardProvider {
    void clipboardDialog(View view, boolean isFull);

    void updatePopup(int position);

    void onDestory();

    @Override
    default void showClipboard(View anchor, boolean isFull) {
        clipboardDialog(anchor, isFull);
    }

    @Override
    default void setRotation(int rotation) {
        updatePopup(rotation);
    }

    @Override
    default void onDestroy() {
        onDestory();
    }
}

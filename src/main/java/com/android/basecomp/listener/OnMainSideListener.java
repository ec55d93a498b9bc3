/*
 * Told when the main page's side panel at a position is shown or hidden.
 */
package com.android.basecomp.listener;

public interface OnMainSideListener {
    void onSidePage(int position, boolean visible);
}

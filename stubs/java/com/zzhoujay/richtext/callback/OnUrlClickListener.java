/*
 * Stand-in for the RichText library (not served): renders HTML into a TextView with clickable
 * links; each link goes through the LinkFixCallback before display and the OnUrlClickListener on
 * click (the default opens the URL when the listener does not consume it). Images are not fetched.
 */
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {
    /** Returns true when the click is handled, so the default action is skipped. */
    boolean urlClicked(String url);
}

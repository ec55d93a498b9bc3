/*
 * The row callbacks of the clipboard lists, under the name FixClipboardHelper implements: a row's
 * text sent (onClip) or deleted (onClipboardDelete). Written from its caller.
 */
package com.brivitor.global.adapter;

public class ClipboardAdapter {
    public interface ClipboardListener {
        void onClipboardDelete(int position);

        void onClip(int position);
    }
}

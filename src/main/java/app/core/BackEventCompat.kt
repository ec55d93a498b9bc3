/*
 * Holds a back gesture's touch position, progress and swipe edge as plain values, with a readable
 * toString.
 */
package app.core

import android.window.BackEvent

class BackEventCompat(val touchX: Float, val touchY: Float, val progress: Float, val swipeEdge: Int) {

    override fun toString(): String {
        return "BackEventCompat{" + "touchX=" + touchX + ", touchY=" + touchY + ", progress=" + progress + ", swipeEdge=" + swipeEdge + '}'
    }

    /**
     * Copies each value out of a platform BackEvent.
     */
    constructor(backEvent: BackEvent) : this(backEvent.touchX, backEvent.touchY, backEvent.progress, backEvent.swipeEdge)

    companion object
}

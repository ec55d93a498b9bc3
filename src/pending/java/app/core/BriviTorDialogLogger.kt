/*
 * Logger that writes to Android Log under the fixed tag BriviTorDialog and ignores the tag
 * argument; null messages print as "null".
 */
package app.core

import android.util.Log

class BriviTorDialogLogger : Logger {
    override fun info(tag: String, s: String?) {
        Log.i("BriviTorDialog", s.toString())
    }

    override fun error(tag: String, s: String?, e: Throwable?) {
        Log.e("BriviTorDialog", s.toString(), e)
    }

    override fun error(tag: String, s: String?) {
        Log.e("BriviTorDialog", s.toString())
    }
}

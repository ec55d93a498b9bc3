/*
 * Adapts PadDataManager's listener for one pad code to the smaller PadLoadCallback. A loaded list
 * yields only its first pad, and an empty list reports nothing. A change event passes its pad
 * straight through, errors are forwarded unchanged, and a null callback drops every result.
 */
package app.core

import com.brivitor.databaseapi.pad.entity.PadWithControlEntity

object PadInfoLoader {

    interface PadLoadCallback {
        fun onLoaded(pad: PadWithControlEntity)
        fun onError(code: Int, message: String)
    }

    fun queryPad(padCode: String?, callback: PadLoadCallback?) {
        PadDataManager.getInstance().loadPadWithControl(padCode, object : PadListener {
            override fun onPadsLoaded(pads: MutableList<PadWithControlEntity>) {
                if (pads.isNotEmpty()) {
                    callback?.onLoaded(pads[0])
                }
            }

            override fun onPadChanged(pad: PadWithControlEntity) {
                callback?.onLoaded(pad)
            }

            override fun onError(code: Int, message: String) {
                callback?.onError(code, message)
            }
        })
    }
}

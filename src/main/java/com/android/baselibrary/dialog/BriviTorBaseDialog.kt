package com.android.baselibrary.dialog

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialog fragments: each names itself through getTagName, the tag it is shown
 * under.
 */
abstract class BriviTorBaseDialog : DialogFragment() {

    abstract fun getTagName(): String

    fun isShowing(): Boolean = dialog?.isShowing == true
}

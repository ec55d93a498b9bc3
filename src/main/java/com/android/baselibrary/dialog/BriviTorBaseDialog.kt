package com.android.baselibrary.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Base of the app's dialog fragments: each names itself through getTagName, the tag it is shown
 * under.
 */
abstract class BriviTorBaseDialog : DialogFragment() {

    abstract fun getTagName(): String

    fun isShowing(): Boolean = dialog?.isShowing == true

    /** Shows this dialog over [activity], under its tag name. */
    fun show(activity: FragmentActivity) {
        show(activity.supportFragmentManager, getTagName())
    }

    fun showDialog(activity: FragmentActivity) = show(activity)
}

package com.android.baselibrary.dialog

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import com.brivitor.dialog_base.queue.BriviTorDialog
import androidx.fragment.app.FragmentActivity

/**
 * Base of the app's dialog fragments: each names itself through getTagName, the tag it is shown
 * under.
 */
abstract class BriviTorBaseDialog : BriviTorDialog() {

    abstract fun getTagName(): String

    fun isShowing(): Boolean = dialog?.isShowing == true

    /** Told of the tapped button of dialogs that report their clicks here: the listener that the
     * dialog queue's task hands on (actionClickListener). */
    fun setClickListener(listener: View.OnClickListener?) {
        actionClickListener = listener
    }

    fun getClickListener(): View.OnClickListener? = actionClickListener

    /** Shows this dialog over [activity], under its tag name; an activity without fragments shows nothing. */
    fun show(activity: Activity?) {
        (activity as? FragmentActivity)?.let { show(it.supportFragmentManager, getTagName()) }
    }

    fun showIn(activity: Activity?) = show(activity)

    fun showDialog(activity: FragmentActivity) = show(activity)
}

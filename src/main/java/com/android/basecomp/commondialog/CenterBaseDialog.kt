/*
 * Base of the centred dialogs: the window is the screen width less 80 dp, centred on a transparent
 * background with the fade animation, and the constructor's flag decides whether back-press and
 * outside touches close it. Subclasses inflate their own view.
 */
package com.android.basecomp.commondialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import com.android.basecomp.R
import com.android.basecomp.extension.dpToPxFloat
import com.android.baselibrary.dialog.BriviTorBaseDialog

open class CenterBaseDialog(private val cancelable: Boolean = false) : BriviTorBaseDialog() {

    override fun getTagName(): String = javaClass.simpleName

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(resources.displayMetrics.widthPixels - 80f.dpToPxFloat(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.basic_Fade_Animation)
        }
        dialog?.setCancelable(cancelable)
        dialog?.setCanceledOnTouchOutside(cancelable)
    }
}

package com.android.basecomp.commondialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import com.android.baselibrary.dialog.BriviTorBaseDialog

/**
 * A dialog that sits at the bottom of the screen, full width. [cancelOutside] says whether a touch
 * outside it closes it.
 */
abstract class BottomBaseDialog(private val cancelOutside: Boolean) : BriviTorBaseDialog() {

    override fun getTagName(): String = javaClass.simpleName

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(cancelOutside)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}

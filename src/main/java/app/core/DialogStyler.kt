/*
 * Window set-up of the new-user guide's bottom sheets. setupWindow gives the window a clear
 * background over a dimmed screen; adjustWindow lets it fill the screen with its content at the
 * bottom, so a sheet controller can size the sheet against the whole height.
 */
package app.core

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager

object DialogStyler {

    @JvmStatic
    fun setupWindow(dialog: Dialog?) {
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(0.6f)
    }

    @JvmStatic
    fun adjustWindow(dialog: Dialog?) {
        val window = dialog?.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.BOTTOM)
    }

    /** setupWindow, and with fullScreen also adjustWindow; otherwise the sheet wraps its content. */
    @JvmStatic
    fun style(dialog: Dialog?, fullScreen: Boolean) {
        setupWindow(dialog)
        if (fullScreen) adjustWindow(dialog)
    }
}

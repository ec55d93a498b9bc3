/*
 * Dialog whose dismiss first runs an optional caller-set callback, then performs the normal Dialog
 * dismissal; a null callback skips that step.
 */
package app.core

import android.app.Dialog
import android.content.Context

/**
 * [dismiss] 触发时先执行一次回调，再走 Dialog 原有逻辑。
 */
class DismissDialog : Dialog {
    
    private var onDismiss: (() -> Unit)? = null
    constructor(context: Context, theme: Int) : super(context, theme)

    fun setOnDismiss(doOnKickOut: (() -> Unit)?){
        this.onDismiss = doOnKickOut
    }
    override fun dismiss() {
        onDismiss?.invoke()
        super.dismiss()
    }
}

/*
 * Shows a bottom dialog that asks the user to enable notifications in the message context; it
 * takes no config arguments and only sends log events. The enable button marks a pending request
 * and runs the host's listener. onResume then checks the system notification state, logs success
 * or failure for that request once, and closes the dialog whenever notifications are on. onStart
 * makes the dialog window edge-to-edge and, after layout, moves the window down by a measured top
 * inset.
 */
package com.brivitor.basepush.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.core.NotificationMessageBinding
import app.core.NotificationPrefs
import app.core.SystemBarsHelper
import com.android.basecomp.commondialog.BottomBaseDialog
import com.brivitor.aop.helper.PushNotificationGuideLogHelper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class NotificationMessageGuideDialog : BottomBaseDialog(false) {
    private var _binding: NotificationMessageBinding? = null
    val binding get() = _binding!!
    private var enableListener: (() -> Unit)? = null
    private var permissionRequested = false

    override fun getTagName(): String = "NotificationMessageGuideDialog"

    fun setEnableListener(listener: Runnable) {
        enableListener = { listener.run() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NotificationMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener {
            dismiss()
            PushNotificationGuideLogHelper.messageClickClose()
        }
        binding.enableButton.setOnClickListener {
            // Only marks the request; the outcome is judged in onResume when the user comes back.
            permissionRequested = true
            enableListener?.invoke()
            PushNotificationGuideLogHelper.messageClickEnable()
        }
        PushNotificationGuideLogHelper.messageShowGuide()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            SystemBarsHelper.setDecorFitsSystemWindows(window, false)
            // Posted so the inset is read after the decor view has been attached and laid out
            // rather than during onStart itself.
            window.decorView.post {
                applyTopInset(window)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Same flow as the other guide dialogs, but the outcome is logged under "message".
        val enabled = NotificationPrefs.isNotificationEnabled(requireContext())
        if (enabled) {
            if (permissionRequested) {
                permissionRequested = false
                PushNotificationGuideLogHelper.notificationSuccessPermission("message", null)
            }
            dismissAllowingStateLoss()
        } else if (permissionRequested) {
            permissionRequested = false
            PushNotificationGuideLogHelper.notificationFailPermission("message", null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Largest inset seen so far, so the offset never shrinks when a later measurement returns less
     * or 0.
     */
    private var topInset = 0
    private fun applyTopInset(window: Window) {
        // 取对话框窗口、宿主 Activity 与上次记录值中最大的 inset 作为窗口 y 偏移。
        val currentDecor = activity?.window?.decorView
        // Each lookup falls back to 0 when any step in the chain yields null, for example when
        // there is no host activity.
        val windowInset =
            ViewCompat.getRootWindowInsets(window.decorView)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
        val decorInset =
            currentDecor?.let { ViewCompat.getRootWindowInsets(it) }
                ?.getInsets(WindowInsetsCompat.Type.statusBars())
                ?.top
                ?: 0
        val measuredTopInset = maxOf(windowInset, decorInset, topInset)
        // A result of 0 leaves the window untouched. Attributes are rewritten only when y changes:
        // readings of 0 and 72 with a stored 48 set y to 72, and a later start with the same
        // readings changes nothing.
        if (measuredTopInset > 0) {
            topInset = measuredTopInset
            val params = window.attributes
            if (params.y != measuredTopInset) {
                params.y = measuredTopInset
                window.attributes = params
            }
        }
    }

    companion object

}

/*
 * Shows a centered, non-cancelable renewal prompt for one pad, and reports which action the user
 * took. newInstance puts the pad id and code into the fragment arguments, and the caller attaches
 * a Listener. Each of the three clickable views dismisses the dialog, logs a click event and then
 * notifies the listener. When the reminder checkbox is ticked, the close and cancel-renew paths
 * also log a permanent-close event and send a type 2 report through reportPadTimeNotEnoughLog. The
 * binding exists only between onCreateView and onDestroyView, so every access goes through a
 * null-safe call.
 */
package com.brivitor.device.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.core.DialogExpireRenewBinding
import app.core.MmkvStore
import app.core.ScreenUtils
import app.core.UserSessionManager
import com.android.basecomp.http.DataManager
import com.brivitor.aop.buired.BuiredLogUploadHelper

class ExpireRenewDialog : DialogFragment() {

    companion object {
        private const val ARG_PAD_CODE = "padCode"
        private const val ARG_USER_PAD_ID = "userPadId"
        private const val SP_KEY_EXPIRE_RENEW_DIALOG_TIME = "sp_key_expire_renew_dialog_time"

        /**
         * The values travel in the arguments Bundle, so they survive when the framework recreates
         * the fragment, while constructor parameters would not.
         */
        fun newInstance(userPadId: String, padCode: String): ExpireRenewDialog =
            ExpireRenewDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_USER_PAD_ID, userPadId)
                    putString(ARG_PAD_CODE, padCode)
                }
            }

        /**
         * These handlers are extension functions inside the companion, which lets them reach the
         * dialog's private listener while the click wiring stays in initView.
         */
        private fun ExpireRenewDialog.onCloseClicked(v: View) {
            // Comparing with true treats a null binding the same as an unticked box, so no report
            // is sent once the view is gone.
            if (binding?.cbCancelReminder?.isChecked == true) {
                BuiredLogUploadHelper.logEvent(
                    "cloud_phone", "post", "permanently_closed_expire_tips", "AppMainScreen"
                )
                reportPadTimeNotEnoughLog(2)
            }
            BuiredLogUploadHelper.logEvent("cloud_phone", "click", "closed_expire_tips", "AppMainScreen")
            // The dismiss happens before the listener call, so the listener always runs while the
            // dialog is already being removed.
            dismissAllowingStateLoss()
            listener?.onClose()
        }

        private fun ExpireRenewDialog.onRenewClicked(v: View) {
            dismissAllowingStateLoss()
            BuiredLogUploadHelper.logEvent("cloud_phone", "click", "to_renew", "AppMainScreen")
            listener?.onRenew()
        }

        private fun ExpireRenewDialog.onNeverRemindClicked(v: View) {
            BuiredLogUploadHelper.logEvent("cloud_phone", "click", "never_remind", "AppMainScreen")
            // The key ends with the current user id, so each user gets a separate timestamp. It is
            // written before the checkbox is tested, so a click stores it whether or not the box
            // is ticked.
            MmkvStore.putLong2(
                SP_KEY_EXPIRE_RENEW_DIALOG_TIME + UserSessionManager.getInstance().userId,
                System.currentTimeMillis()
            )
            if (binding?.cbCancelReminder?.isChecked == true) {
                BuiredLogUploadHelper.logEvent(
                    "cloud_phone", "post", "permanently_closed_expire_tips", "AppMainScreen"
                )
                reportPadTimeNotEnoughLog(2)
            }
            dismissAllowingStateLoss()
            listener?.onClose()
        }

        interface Listener {
            fun onRenew()
            fun onClose()
        }
    }

    /**
     * The listener is not kept in the arguments, so after the fragment is recreated it is null and
     * the ?. calls skip the callbacks.
     */
    private var listener: Listener? = null
    var binding: DialogExpireRenewBinding? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Routing dismiss through the state-loss variant lets a dismiss after onSaveInstanceState go
     * through without the IllegalStateException that plain dismiss raises.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature must be requested before the window content is set, and that is why
        // this runs before the view is inflated.
        dialog?.requestWindowFeature(STYLE_NO_TITLE)
        binding = DialogExpireRenewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The window is sized here because the dialog window exists by onStart. For example, with
        // a 1080px screen and 30dp = 90px, the width is 1080 - 2*90 = 900px.
        val layoutParams = dialog?.window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        val ctx = activity
        if (ctx != null) {
            val screenWidth = ScreenUtils.getScreenWidth(ctx)
            val itemWidth = screenWidth - ScreenUtils.dpToPx(ctx, 30f) * 2
            layoutParams?.width = itemWidth
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        dialog?.window?.attributes = layoutParams
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches cannot close the dialog, so only the three handlers
        // dismiss it.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // The dialog is added only when it is not already attached or being removed and no
            // fragment holds the tag, so repeated calls do not stack copies.
            // executePendingTransactions makes the add visible to findFragmentByTag at once.
            if (!isAdded && !isRemoving && manager.findFragmentByTag(tag) == null) {
                val ft = manager.beginTransaction()
                ft.add(this, tag)
                ft.commit()
                manager.executePendingTransactions()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        val map = HashMap<String, String>()
        val padCode = arguments?.getString(ARG_PAD_CODE) ?: ""
        map[ARG_PAD_CODE] = padCode
        val userPadId = arguments?.getString(ARG_USER_PAD_ID)
        binding?.ivClose?.setOnClickListener { onCloseClicked(it) }
        binding?.tvExpiredRenew?.setOnClickListener { onRenewClicked(it) }
        binding?.tvCancelRenew?.setOnClickListener { onNeverRemindClicked(it) }
    }

    /**
     * The request is fire-and-forget. Its outcome is only logged by PadTimeNotEnoughCallback, and
     * nothing returns to the dialog.
     */
    fun reportPadTimeNotEnoughLog(type: Int) {
        DataManager.padTimeNotEnoughPopLog(type)
            .subscribe(PadTimeNotEnoughCallback(String::class.java))
    }
}

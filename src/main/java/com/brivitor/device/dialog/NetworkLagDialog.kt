/*
 * Shows a centered, non-cancelable network-lag notice at most once per process run, gated by a
 * flag in the companion. Callers check checkCanShowLagDialog before showing it, and onViewCreated
 * clears the flag. Both buttons dismiss the dialog, and confirm also logs a click. onDestroyView
 * persists the "no more reminders" checkbox, and when it is ticked it logs the opt-out and uploads
 * through updateNetworkLagData.
 */
package com.brivitor.device.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.MmkvStore
import com.brivitor.global.databinding.DialogNetworkLagLayoutBinding
import app.core.ScreenUtils
import com.android.basecomp.http.DataManager
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.brivitor.aop.buired.BuiredLogUploadHelper

class NetworkLagDialog : BriviTorBaseDialog() {

    var binding: DialogNetworkLagLayoutBinding? = null

    companion object {
        private const val SP_KEY_NETWORK_LAG_NO_MORE_REMINDERS = "sp_key_network_lag_no_more_reminders"

        /**
         * The flag lives in the companion, so it is shared by all instances for the life of the
         * process. It is not persisted and resets only through setCanShowLagDialog.
         */
        private var canShowLagDialog = true

        fun getCanShowLagDialog(): Boolean = canShowLagDialog

        // Turns the flag off once the user has opted out of further reminders.
        fun checkCanShowLagDialog(): Boolean {
            // The result is true only when the flag is on and no stored opt-out exists. For
            // example, if the flag is true and the stored value is true, the flag becomes false
            // and the method returns false, and later calls return false without reading storage.
            var result = false
            if (getCanShowLagDialog()) {
                if (MmkvStore.getBoolean2(SP_KEY_NETWORK_LAG_NO_MORE_REMINDERS, false)) {
                    setCanShowLagDialog(false)
                }
                result = getCanShowLagDialog()
            }
            return result
        }

        fun setCanShowLagDialog(value: Boolean) {
            canShowLagDialog = value
        }

        fun onDismissClicked(dialog: NetworkLagDialog, v: View) {
            dialog.dismissAllowingStateLoss()
        }

        fun onConfirmClicked(dialog: NetworkLagDialog, v: View) {
            BuiredLogUploadHelper.logEvent("lag", "click", "confirm", "AppMainScreen")
            dialog.dismissAllowingStateLoss()
        }
    }

    override fun getTagName(): String = "NetworkLagDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(STYLE_NO_TITLE)
        binding = DialogNetworkLagLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * This runs whenever the view is torn down, however the dialog was closed. It overwrites the
     * stored preference every time, so leaving the box unticked stores false.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val noMoreReminders = binding?.cbCancelReminder?.isChecked ?: false
        MmkvStore.putBoolean2(SP_KEY_NETWORK_LAG_NO_MORE_REMINDERS, noMoreReminders)
        if (noMoreReminders) {
            BuiredLogUploadHelper.logEvent("lag", "click", "network_remind_close", "AppMainScreen")
            uploadNetworkLagData()
        }
    }

    override fun onStart() {
        super.onStart()
        // The width leaves 30dp on each side of the screen. The dialog is non-cancelable, so only
        // the two buttons close it.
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
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once the flag is cleared here, it stays off for the rest of the process unless
        // setCanShowLagDialog(true) is called.
        canShowLagDialog = false
        initView()
        BuiredLogUploadHelper.logEvent("lag", "show", "network", "AppMainScreen")
    }

    private fun initView() {
        binding?.ivClose?.setOnClickListener { onDismissClicked(this, it) }
        binding?.tvConfirm?.setOnClickListener { onConfirmClicked(this, it) }
    }

    /**
     * The upload is fire-and-forget, because NetworkLagCallback ignores every outcome.
     */
    fun uploadNetworkLagData() {
        DataManager.updateNetworkLagData()
            .subscribe(NetworkLagCallback(String::class.java))
    }
}

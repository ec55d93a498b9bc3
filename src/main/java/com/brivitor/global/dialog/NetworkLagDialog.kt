/*
 * Shows a centered, non-cancelable network lag warning, at most once per process and never again
 * once the user ticks its do-not-remind box. Callers ask isMaybeShowNetworkLagDialog first, which
 * checks a process-wide flag and then the stored preference. Showing the dialog clears the flag.
 * When the view is torn down, the checkbox state is saved and, if ticked, logged and sent through
 * DataManager.
 */
package com.brivitor.global.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.android.basecomp.cache.SPCacheManager
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.android.baselibrary.utils.UIUtils
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.global.databinding.DialogNetworkLagLayoutBinding

class NetworkLagDialog : BriviTorBaseDialog() {

    companion object {
        private const val TAG = "NetworkLagDialog"

        /**
         * Shared by all instances and true at each process start. Nothing in this class sets it
         * back to true once it is false.
         */
        var processShowNetworkLagDialog = true

        /**
         * Reads the preference only while the flag is still true. A stored true turns the flag
         * off, so later calls skip the read and return false.
         */
        fun isMaybeShowNetworkLagDialog(): Boolean {
            if (processShowNetworkLagDialog) {
                val isNoMore = SPCacheManager.getInstance()
                    .get("sp_key_network_lag_no_more_reminders", false)
                if (isNoMore) {
                    processShowNetworkLagDialog = false
                }
            }
            return processShowNetworkLagDialog
        }
    }

    private var vb: DialogNetworkLagLayoutBinding? = null

    override fun getTagName(): String = TAG

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        vb = DialogNetworkLagLayoutBinding.inflate(inflater, container, false)
        // Not null here, because it was assigned on the line above.
        return vb!!.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        activity?.let {
            val ctx: Context = it
            // Leaves a margin of dip2px(30f) on each side. If that returns 90 on a 1080-pixel-wide
            // screen, the width is 1080 - 180 = 900.
            params?.width = UIUtils.getScreenWidth(ctx) - UIUtils.dip2px(ctx, 60f / 2) * 2
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } ?: run {
            params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        dialog?.window?.attributes = params
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = false

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing the flag at display time stops the dialog from being offered again in this
        // process, whether or not the box is ticked.
        processShowNetworkLagDialog = false
        initView()

        BuiredLogUploadHelper.logEvent(
            "lag",
            "show",
            "network",
            "AppMainScreen"
        )
    }


    private fun initView() {
        vb?.ivClose?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        vb?.tvConfirm?.setOnClickListener {

            BuiredLogUploadHelper.logEvent(
                "lag",
                "click",
                "confirm",
                "AppMainScreen"
            )
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is never cleared, so the checkbox can still be read after super. A missing
        // binding counts as unticked.
        val isNoMore = vb?.cbCancelReminder?.isChecked ?: false
        // Written every time the view is destroyed, so an unticked box stores false instead of
        // keeping an earlier true.
        SPCacheManager.getInstance()
            .putBoolean("sp_key_network_lag_no_more_reminders", isNoMore)

        if (isNoMore) {
            BuiredLogUploadHelper.logEvent(
                "lag",
                "click",
                "network_remind_close",
                "AppMainScreen"
            )
            // The callbacks below are empty, so the outcome of this request does not affect the
            // dialog.
            updateLagData()

        }
    }

    private fun updateLagData() {
        DataManager.updateNetworkLagData()
            .subscribe(object : BaseCommonRequestResult<String>(String::class.java, true) {
                override fun onSuccess(resultBean: String?) {
                }

                override fun onError(code: Int, msg: String?) {
                }

                override fun requestFail(code: Int, msg: String?) {
                }
            })
    }
}

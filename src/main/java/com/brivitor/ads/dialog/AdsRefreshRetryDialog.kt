/*
 * Shows a centred, non-cancelable dialog after a rewarded ad failed to load, offering to try again
 * or to give up. newInstance stores the ad type in the arguments. Refresh dismisses the dialog and
 * then runs the refresh listener; close dismisses it and runs the close listener.
 */
package com.brivitor.ads.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.core.AdsRefreshRetryBinding
import app.core.setThrottledClickListener
import com.android.baselibrary.dialog.BriviTorBaseDialog

class AdsRefreshRetryDialog : BriviTorBaseDialog() {

    private lateinit var binding: AdsRefreshRetryBinding

    private var refreshListener: (() -> Unit)? = null
    private var closeListener: (() -> Unit)? = null

    fun setOnRefreshListener(listener: () -> Unit) {
        refreshListener = listener
    }

    fun setOnCloseListener(listener: () -> Unit) {
        closeListener = listener
    }

    override fun getTagName(): String = "AdsRefreshRetryDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AdsRefreshRetryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvRefresh.setThrottledClickListener {
            dismissAllowingStateLoss()
            refreshListener?.invoke()
        }
        binding.tvClose.setThrottledClickListener {
            dismissAllowingStateLoss()
            closeListener?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            setLayout((296 * resources.displayMetrics.density).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    companion object {
        fun newInstance(adType: String): AdsRefreshRetryDialog {
            return AdsRefreshRetryDialog().apply {
                arguments = Bundle().apply { putString("ad_type", adType) }
            }
        }
    }
}

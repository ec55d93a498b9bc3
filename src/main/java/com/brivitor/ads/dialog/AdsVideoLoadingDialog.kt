/*
 * Shows a centred, non-cancelable "loading the ad" dialog with a countdown of the seconds given to
 * newInstance. When the countdown reaches zero the dialog dismisses itself and runs the finish
 * listener; a player that gets its ad in time dismisses the dialog first, which stops the count.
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
import androidx.lifecycle.lifecycleScope
import app.core.AdsVideoLoadingBinding
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.brivitor.ads.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdsVideoLoadingDialog : BriviTorBaseDialog() {

    private lateinit var binding: AdsVideoLoadingBinding

    private var finishListener: (() -> Unit)? = null

    fun setOnFinishListener(listener: () -> Unit) {
        finishListener = listener
    }

    override fun getTagName(): String = "AdsVideoLoadingDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AdsVideoLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val countdown = arguments?.getInt("countdown") ?: 0
        lifecycleScope.launch {
            for (left in countdown downTo 1) {
                binding.tvCountdown.text = getString(R.string.ads_loading_countdown, left)
                delay(1_000)
            }
            dismissAllowingStateLoss()
            finishListener?.invoke()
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
        fun newInstance(countdown: Int, adType: String): AdsVideoLoadingDialog {
            return AdsVideoLoadingDialog().apply {
                arguments = Bundle().apply {
                    putInt("countdown", countdown)
                    putString("ad_type", adType)
                }
            }
        }
    }
}

/*
 * A full-screen player on a black background for a single video URL passed in the arguments.
 * onStart expands the window to match the parent and shows the system bars. onViewCreated attaches
 * the TextureView to BackgroundVideoHelper and starts playback. Pause and resume follow the
 * fragment's own lifecycle. onDestroyView releases the player and logs the watch duration for the
 * same URL, measured from onViewCreated.
 */
package com.brivitor.device.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.core.BackgroundVideoHelper
import app.core.CloudPhoneLogger
import app.core.ThemeConfig
import app.core.TipsVideoPlayBinding
import app.core.SystemBarsHelper
import com.android.baselibrary.dialog.BriviTorBaseDialog

/**
 * 操作引导视频播放弹窗
 */

class TipsVideoPlayDialog : BriviTorBaseDialog() {

    companion object {
        fun newInstance(url: String?): TipsVideoPlayDialog {
            return TipsVideoPlayDialog().apply {
                arguments = Bundle().apply {
                    // The URL may be null. It is read back both to start playback and when logging
                    // the watch duration.
                    putString("key_url", url)
                }
            }
        }
    }

    var binding: TipsVideoPlayBinding? = null
    /**
     * The player is created with the fragment, not the view, but is released in onDestroyView.
     */
    private val player = BackgroundVideoHelper()
    private var openTimeMillis = 0L

    override fun getTagName(): String = "TipsVideoPlayDialog"

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Matching the parent in both directions lets the black window background cover the
            // whole screen behind the video.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
            // The window is set to not fit system windows, so the content can extend under the
            // system bars.
            SystemBarsHelper.setDecorFitsSystemWindows(this, false)
            SystemBarsHelper.getController(this, decorView)
                ?.apply {
                    systemBarsBehavior = 2
                    show(ThemeConfig.InsetsType.systemBars())
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        openTimeMillis = SystemClock.elapsedRealtime()

        binding?.backView?.setOnClickListener { dismiss() }

        // The texture view must be attached before play so the video has a surface to render on.
        player.setTextureView(binding?.videoView)
        player.play(arguments?.getString("key_url"), null)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        binding = TipsVideoPlayBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released first, and then the time since onViewCreated is logged against
        // the URL.
        player.release()
        CloudPhoneLogger.logVideoWatchDuration(
            arguments?.getString("key_url"),
            SystemClock.elapsedRealtime() - openTimeMillis,
        )
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused while the fragment is not in the foreground and resumed in onResume.
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        player.resume()
    }
}

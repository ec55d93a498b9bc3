/*
 * Shows a bottom dialog asking the user to turn on notifications, with text and media taken from a
 * config passed in the arguments. newInstance attaches no arguments; without the Bundle from
 * createArgs, the config reads as null and the module code falls back to "CLOUD_EXIT".
 * onViewCreated fills in the text and wires close and enable, both of which report to
 * CloudExitGuide and log. It then reports the show and calls setupMediaOrFallback. hasPermission,
 * set there, decides whether the video is paused and resumed with the dialog. onDestroyView
 * releases the player, clears the binding and then fires the dismiss callback.
 */
package com.brivitor.basepush.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.basecomp.commondialog.BottomBaseDialog
import com.android.basecomp.extension.dpToPx
import com.android.basecomp.extension.intOrDefault
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brivitor.aop.helper.PushNotificationGuideLogHelper
import com.brivitor.basepush.R
import com.brivitor.basepush.bean.PushGuideConfigBean
import app.core.BackgroundVideoHelper
import app.core.CloudExitGuide
import app.core.CloudPlayGuideBinding
import app.core.DeviceInfo
import app.core.ImageLoader

class NotificationCloudPlayGuideDialog : BottomBaseDialog(false) {

    /**
     * Valid only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: CloudPlayGuideBinding? = null
    fun requireBinding(): CloudPlayGuideBinding = binding!!

    private var onDismissCallback: (() -> Unit)? = null
    private var onConfirmCallback: (() -> Unit)? = null

    /**
     * One controller per dialog instance; it is released in onDestroyView.
     */
    private val videoController = BackgroundVideoHelper(true)
    /**
     * Decided once in setupMediaOrFallback; when it is true, no video was started, so pause and
     * resume are skipped.
     */
    private var hasPermission = false

    /**
     * The safe cast returns null when the argument is missing or has another type, and every
     * caller handles that null.
     */
    fun getConfigInfo(): PushGuideConfigBean.PushGuideConfigInfo? =
        arguments?.getSerializable(ARG_CONFIG) as? PushGuideConfigBean.PushGuideConfigInfo

    fun getModuleCode(): String =
        arguments?.getString(ARG_MODULE_CODE) ?: "CLOUD_EXIT"

    /**
     * Requests the image at dp 360×177 converted to pixels, with the banner placeholder used while
     * loading and on error.
     */
    fun loadFallbackImage() {
        ImageLoader.loadWithOptions(
            view = requireBinding().ivFallback,
            model = getConfigInfo()?.fallbackImgUrl,
            width = 360.dpToPx(),
            height = 177.dpToPx(),
            placeholderRes = R.drawable.basecomp_placeholder_logo_banner,
            errorRes = R.drawable.basecomp_placeholder_logo_banner,
            listener = object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Logged only while the image view is still visible; once the video completes
                    // it hides the image, so a later load is not counted.
                    if (binding?.ivFallback?.visibility == View.VISIBLE) {
                        PushNotificationGuideLogHelper.cloudpopShowPicture()
                    }
                    // Returning false lets Glide put the drawable into the view as usual.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            }
        )
    }

    override fun getTagName(): String = "NotificationExitGuideDialog"

    /**
     * Wraps the Runnable into the lambda field; it runs from onDestroyView rather than from a
     * dismiss event.
     */
    fun setOnDismissListener(listener: Runnable) {
        this.onDismissCallback = { listener.run() }
    }

    fun setOnConfirmListener(listener: Runnable) {
        this.onConfirmCallback = { listener.run() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CloudPlayGuideBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getConfigInfo()?.title?.let { requireBinding().tvTitle.text = it }
        getConfigInfo()?.content?.let { requireBinding().tvContent.text = it }
        // Closes the dialog, reports the rejection and logs rejectCount plus one; for example, a
        // config rejectCount of 2 is logged as 3.
        requireBinding().btnClose.setOnClickListener {
            dismissAllowingStateLoss()
            CloudExitGuide.reportRejectAction(getModuleCode(), getConfigInfo()?.showId)
            PushNotificationGuideLogHelper.cloudpopClickClose(getConfigInfo()?.showStage.intOrDefault(), getConfigInfo()?.rejectCount.intOrDefault() + 1)
        }
        requireBinding().btnEnable.setOnClickListener {
            // The pending permission check is marked before the dialog closes and before the
            // confirm callback runs.
            PushNotificationGuideLogHelper.setPendingCloudPopPermissionCheck()
            dismissAllowingStateLoss()
            onConfirmCallback?.invoke()
            PushNotificationGuideLogHelper.cloudpopClickEnable(getConfigInfo()?.showStage.intOrDefault(), 1)
        }
        // Reported each time the view is created, after both buttons are wired.
        CloudExitGuide.reportShowAction(getModuleCode(), getConfigInfo()?.showId)
        PushNotificationGuideLogHelper.cloudpopShowDisconnectGuide(getConfigInfo()?.showStage.intOrDefault())
        setupMediaOrFallback()
    }

    // Without the check passing, the guide video is played; the fallback image is loaded in both cases.
    fun setupMediaOrFallback() {
        // The result is kept in hasPermission so the lifecycle methods know whether a video is
        // running.
        hasPermission = DeviceInfo.checkPermission(context, 2, 1)
        if (hasPermission) {
            requireBinding().videoPlaceholder.root.visibility = View.GONE
            loadFallbackImage()
        } else {
            val mediaUrl = getConfigInfo()?.mediaUrl

            videoController.setTextureView(requireBinding().videoTexture)
            // On completion, both the image and the placeholder are hidden, leaving only the video
            // texture.
            videoController.play(mediaUrl, onPlaybackEnded = {
                requireBinding().ivFallback.visibility = View.GONE
                requireBinding().videoPlaceholder.root.visibility = View.GONE
                PushNotificationGuideLogHelper.cloudpopViewAnimation()
            })
            loadFallbackImage()
        }
    }

    override fun onPause() {
        super.onPause()
        if (!hasPermission) videoController.pause()
    }

    override fun onResume() {
        super.onResume()
        if (!hasPermission) videoController.resume()
    }

    /**
     * The player is released before the binding is cleared; the dismiss callback runs last and
     * fires whenever the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        videoController.release()
        binding = null
        onDismissCallback?.invoke()
    }

    companion object {
        private const val ARG_CONFIG = "key_push_guide_config"
        private const val ARG_MODULE_CODE = "key_push_guide_module_code"

        @JvmStatic
        fun newInstance(): NotificationCloudPlayGuideDialog {
            return NotificationCloudPlayGuideDialog()
        }

        @JvmStatic
        fun createArguments(config: PushGuideConfigBean.PushGuideConfigInfo, moduleCode: String): Bundle {
            return Bundle().apply {
                putSerializable(ARG_CONFIG, config)
                putString(ARG_MODULE_CODE, moduleCode)
            }
        }
    }
}

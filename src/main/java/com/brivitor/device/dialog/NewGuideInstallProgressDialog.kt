/*
 * Shows a bottom-sheet dialog with install progress for a guide entry, which is passed in through
 * the fragment arguments and read back by getEntry. The install manager, video session, float
 * helper and listeners must be set through the setters before the view is created, because
 * initViews reads them once. Task changes from the manager reach onTaskChanged through
 * taskListener, which refreshes one row and the completed count. The video player is either handed
 * to the float helper in onGotIt or, in onDestroyView, has its position saved before it is
 * released.
 */
package com.brivitor.device.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorResourceHelper
import app.core.DeviceInfo
import app.core.DialogStyler
import app.core.GuideCarouselAdapter
import app.core.NewGuideInstallProgressBinding
import app.core.NewGuideVideoSession
import app.core.ScreenUtils
import com.android.basecomp.commondialog.BottomBaseDialog
import com.android.basecomp.widget.AppVideoPlayerView
import com.brivitor.aop.helper.SceneGuideLogEventHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.device.R
import com.brivitor.device.adapter.NewGuideInstallAppAdapter
import com.brivitor.device.bean.NewGuideInstallEntry
import com.brivitor.device.bean.NewGuideInstallTask
import com.brivitor.device.helper.NewGuideFloatVideoHelper
import com.brivitor.device.helper.NewGuideInstallManager
import com.zhpan.bannerview.BannerViewPager

class NewGuideInstallProgressDialog : BottomBaseDialog(false) {

    private var binding: NewGuideInstallProgressBinding? = null
    private var installManager: NewGuideInstallManager? = null
    private var playCallback: NewGuideVideoSession? = null
    private var videoPlayer: AppVideoPlayerView? = null
    private var floatVideoHelper: NewGuideFloatVideoHelper? = null
    private var onCompleteListener: (() -> Unit)? = null
    private var onBackListener: (() -> Unit)? = null
    private val appAdapter = NewGuideInstallAppAdapter()
    /**
     * Kept in a field so the same listener instance that was added in initViews can be removed in
     * onDestroyView.
     */
    private val taskListener = NewGuideInstallManager.TaskListener { onTaskChanged(it) }

    override fun getTagName(): String = "NewGuideInstallProgress"

    fun setInstallManager(manager: NewGuideInstallManager?) {
        installManager = manager
    }

    fun setPlayCallback(callback: NewGuideVideoSession?) {
        playCallback = callback
    }

    fun setFloatVideoHelper(helper: NewGuideFloatVideoHelper?) {
        floatVideoHelper = helper
    }

    fun setOnCompleteListener(listener: (() -> Unit)?) {
        onCompleteListener = listener
    }

    fun setOnBackListener(listener: (() -> Unit)?) {
        onBackListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = NewGuideInstallProgressBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onStart() {
        super.onStart()
        DialogStyler.style(dialog, false)
    }

    /**
     * The listener is removed here because it is added in initViews, which runs once per view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        installManager?.removeListener(taskListener)
        // This block runs only while this dialog still holds the player; after onGotIt hands it to
        // the float view, videoPlayer is null, so no progress is saved and the session is not
        // ended here.
        videoPlayer?.let { player ->
            floatVideoHelper?.saveProgress(
                getEntry()?.videoUrl,
                player.currentPositionMs,
                player.isEffectivelyPlaying
            )
            playCallback?.endSession()
        }
        videoPlayer?.release()
        videoPlayer = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.pauseTemporarily()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer?.resumeTemporaryPause()
    }

    private fun initViews() {
        val viewBinding = binding ?: return
        val manager = installManager
        // Without a manager there is nothing to show or retry, so the dialog closes instead of
        // showing an empty list.
        if (manager == null) {
            LoggerDebug.w(getTagName(), "installManager missing, dismiss")
            dismissAllowingStateLoss()
            return
        }
        val currentEntry = getEntry()

        viewBinding.titleText.text = currentEntry?.title.orEmpty()
        viewBinding.descText.text = currentEntry?.desc.orEmpty()
        viewBinding.descText.visibility = if (!currentEntry?.desc.isNullOrBlank()) View.VISIBLE else View.GONE
        viewBinding.appList.adapter = appAdapter
        viewBinding.appList.addItemDecoration(SpacingDecoration(ScreenUtils.dpToPx(requireContext(), 12f)))
        // getOrNull means a stale or out-of-range position passes null to retry rather than
        // throwing.
        appAdapter.setOnItemClickListener { _, _, position ->
            manager.onTaskAction(appAdapter.data.getOrNull(position))
        }

        viewBinding.backButton.setOnClickListener {
            SceneGuideLogEventHelper.taskPrepareClickBack()
            dismissAllowingStateLoss()
            onBackListener?.invoke()
        }
        viewBinding.closeButton.setOnClickListener {
            SceneGuideLogEventHelper.taskPrepareClickClose()
            dismissAllowingStateLoss()
            onAllInstalled()
        }
        viewBinding.gotItButton.setOnClickListener { onGotIt() }

        // Low-end devices show an image carousel instead of the video.
        val lowEndDevice = DeviceInfo.isLowEndDevice(requireContext())
        SceneGuideLogEventHelper.taskPrepareView(
            currentEntry?.sceneId ?: 0L,
            currentEntry?.sceneName,
            if (lowEndDevice) "carousel" else "video"
        )
        if (lowEndDevice) {
            bindCarousel(viewBinding, currentEntry)
        } else {
            bindVideo(viewBinding.videoProgressPlayer, currentEntry)
        }
        // Added before the first updateApps call so that no task change after the initial list is
        // built is missed.
        manager.addListener(taskListener)
        updateAppList(manager.updateApps(currentEntry))
        LoggerDebug.i(
            getTagName(),
            "show: apps=${appAdapter.data.size} lowEnd=$lowEndDevice " +
                    "video=${currentEntry?.videoUrl} carousel=${currentEntry?.carouselImgs?.size}"
        )
    }

    fun bindVideo(videoView: AppVideoPlayerView, currentEntry: NewGuideInstallEntry?) {
        videoView.isTitleBarVisible = false
        videoView.cornerRadius = 13.4f
        videoView.setCoverUrl(currentEntry?.coverUrl)
        val videoUrl = currentEntry?.videoUrl
        // With no URL, videoPlayer stays null, so onGotIt skips the float view and onDestroyView
        // saves nothing.
        if (videoUrl.isNullOrBlank()) return
        val session = playCallback
        session?.beginSession(
            videoUrl,
            currentEntry?.sceneId ?: 0L,
            currentEntry?.sceneName,
            currentEntry?.sceneType?.toString(),
            currentEntry?.gameName
        )
        videoView.setOnPlayingChanged { playing ->
            session?.setPlaying(playing)
        }
        // When the float helper has saved progress for the same URL, playback resumes at that
        // position and in that play state instead of starting fresh.
        val progress = floatVideoHelper?.getProgressFor(videoUrl)
        if (progress != null) {
            videoView.loadVideoUrl(
                videoUrl,
                playWhenReady = progress.playWhenReady,
                positionMs = progress.positionMs
            )
            LoggerDebug.i(getTagName(), "restore video: pos=${progress.positionMs} play=${progress.playWhenReady}")
        } else {
            videoView.loadVideoUrl(videoUrl)
        }
        // The player is stored only after a URL has been loaded; the lifecycle callbacks and
        // onGotIt depend on this field.
        this.videoPlayer = videoView
    }

    fun bindCarousel(viewBinding: NewGuideInstallProgressBinding, currentEntry: NewGuideInstallEntry?) {
        viewBinding.videoProgressPlayer.visibility = View.GONE
        @Suppress("UNCHECKED_CAST")
        val carouselView = viewBinding.banner as BannerViewPager<String>
        carouselView.visibility = View.VISIBLE
        val guideAdapter = GuideCarouselAdapter()
        guideAdapter.setImageSize(
            ScreenUtils.dpToPx(requireContext(), 312f),
            ScreenUtils.dpToPx(requireContext(), 170f)
        )
        // Blank URLs are dropped, and if none remain a single empty string is used, so the list
        // handed on is never empty.
        val images = currentEntry?.carouselImgs.orEmpty()
            .filter { it.isNotBlank() }
            .ifEmpty { listOf("") }
        // The indicator shows only when there is more than one image, for example it is hidden
        // when the list has one image.
        val indicatorVisibility = if (images.size > 1) View.VISIBLE else View.GONE
        val context = carouselView.context
        carouselView.setAdapter(guideAdapter)
            .J(true)
            .setInterval(3000)
            .K(true)
            .setIndicatorSliderColor(
                ColorResourceHelper.getColor(context, R.color.gray_f),
                ColorResourceHelper.getColor(context, R.color.white)
            )
            .P(4)
            .M(ScreenUtils.dpToPx(context, 6f))
            .O(ScreenUtils.dpToPx(context, 6f), ScreenUtils.dpToPx(context, 12f))
            .setIndicatorVisibility(indicatorVisibility)
            .setLifecycleRegistry(viewLifecycleOwner.lifecycle)
            .create(images)
    }

    fun updateAppList(apps: List<NewGuideInstallTask>) {
        val viewBinding = binding ?: return
        // The adapter's data is what onTaskChanged and updateProgressText work on, so they always
        // match the list that is shown.
        appAdapter.setList(apps)
        val visibility = if (apps.isEmpty()) View.GONE else View.VISIBLE
        viewBinding.countText.visibility = visibility
        viewBinding.appList.visibility = visibility
        updateProgressText()
    }

    fun updateProgressText() {
        val viewBinding = binding ?: return
        // Counts completed tasks against the total; for example, 2 of 5 done gives the arguments 2
        // and 5 to the format string.
        val completed = appAdapter.data.count { it.isCompleted }
        viewBinding.countText.text = getString(
            com.android.basecomp.R.string.new_guide_progress_install_count,
            completed,
            appAdapter.data.size
        )
    }

    private fun onTaskChanged(task: NewGuideInstallTask) {
        // indexOf uses equals, so the changed task must equal an item in the adapter; tasks that
        // are not listed are ignored.
        val index = appAdapter.data.indexOf(task)
        if (index < 0) return
        // The "progress" payload lets the adapter rebind the row partly instead of rebinding it
        // fully.
        appAdapter.notifyItemChanged(index, "progress")
        updateProgressText()
    }

    fun onAllInstalled() {
        val manager = installManager ?: return
        // The complete listener is called only when the manager reports an active task; otherwise
        // closing does nothing more.
        if (manager.hasActiveTask()) {
            onCompleteListener?.invoke()
        }
    }

    fun onGotIt() {
        SceneGuideLogEventHelper.taskPrepareClickGotIt()
        val player = videoPlayer
        if (player != null) {
            // If the video is not ready yet, no float view is shown and the player stays here to
            // be saved and released in onDestroyView.
            if (!player.isVideoReady) {
                LoggerDebug.i(getTagName(), "got it: video not loaded, skip float")
            } else {
                val floatHelper = floatVideoHelper
                if (floatHelper != null) {
                    val shown = floatHelper.show(
                        player,
                        getEntry()?.videoTitle,
                        getEntry()?.videoUrl,
                        getEntry()?.sceneId ?: 0L,
                        getEntry()?.sceneName,
                        getEntry()?.gameName
                    )
                    // Clearing the field gives ownership of the player to the float view, so
                    // onDestroyView does not release it.
                    if (shown) {
                        videoPlayer = null
                    }
                }
            }
        }
        dismissAllowingStateLoss()
    }

    /**
     * The safe cast returns null when the arguments are missing or hold a different type, and
     * every caller handles a null entry.
     */
    fun getEntry(): NewGuideInstallEntry? = arguments?.getSerializable("installEntry") as? NewGuideInstallEntry

    companion object {
        @JvmStatic
        fun newInstance(entry: NewGuideInstallEntry): NewGuideInstallProgressDialog {
            val dialog = NewGuideInstallProgressDialog()
            val bundle = Bundle()
            // Uses the same key that getEntry reads.
            bundle.putSerializable("installEntry", entry)
            dialog.arguments = bundle
            return dialog
        }
    }

    class SpacingDecoration(
        private val spacing: Int
    ) : RecyclerView.ItemDecoration() {
        /**
         * Adds a left gap before every item except the first, so with 12dp spacing each pair of
         * neighbouring items is 12dp apart.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.left = spacing
            }
        }
    }

}

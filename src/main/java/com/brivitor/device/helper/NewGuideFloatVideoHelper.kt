/*
 * Moves a caller-supplied video player view out of its current parent and into the activity's
 * content root, where it floats as a draggable window near the top end corner. show attaches the
 * view and stores the fields used for event reporting. dismiss is reached from the close button,
 * from showing a different player, or from the owner's destroy. It saves the position for the
 * current URL, releases the player and detaches it. The saved snapshot outlives dismiss, so a
 * later caller can resume the same URL through getProgressFor.
 */
package com.brivitor.device.helper

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.NewGuideVideoSession
import app.core.ScreenUtils
import com.android.basecomp.widget.AppVideoPlayerView
import com.brivitor.aop.helper.SceneGuideLogEventHelper
import com.brivitor.aop.util.LoggerDebug

/**
 * 新人引导 - 右上角浮层视频播放器
 * 在新人引导 Activity 内嵌入一个可拖拽的视频播放容器
 */
class NewGuideFloatVideoHelper(
    private val activity: Activity,
    lifecycleOwner: LifecycleOwner,
    private val listener: NewGuideVideoSession?
) : DefaultLifecycleObserver {

    /**
     * A single snapshot of where playback stood for one URL when the float was dismissed.
     */
    data class VideoProgress(val url: String, val positionMs: Long, val playWhenReady: Boolean)

    private var playerView: AppVideoPlayerView? = null
    /**
     * Only one snapshot is kept, and each save with a non-blank URL replaces the previous one.
     */
    private var savedProgress: VideoProgress? = null
    private var videoUrl: String? = null

    // 上报场景
    private var guideId: Long = 0L
    private var sourceName: String? = null
    private var sourceExtra: String? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun clearSavedProgress() {
        savedProgress = null
    }

    fun getProgressFor(url: String?): VideoProgress? {
        // Returns a value only for a non-blank URL that matches the saved one; with "a" saved,
        // asking for "b" returns null.
        return savedProgress?.takeIf { !url.isNullOrBlank() && it.url == url }
    }

    fun saveProgress(url: String?, positionMs: Long, playWhenReady: Boolean) {
        // A blank URL is skipped, so dismissing with no URL leaves an earlier snapshot in place.
        if (url.isNullOrBlank()) return
        savedProgress = VideoProgress(url, positionMs, playWhenReady)
        LoggerDebug.i("NewGuideFloatVideo", "saveProgress: pos=$positionMs play=$playWhenReady")
    }

    /**
     * playerView is set only at the end of a successful show and is cleared first thing in
     * dismiss.
     */
    fun isShowing(): Boolean = playerView != null

    /**
     * 显示浮层视频播放器
     * @param isOnlinePlayer 要放入浮层的 Player
     * @return true=成功显示, false=失败
     */
    fun show(
        isOnlinePlayer: AppVideoPlayerView?,
        title: String?,
        videoUrl: String?,
        guideId: Long,
        sourceName: String?,
        sourceExtra: String?
    ): Boolean {
        // Returning false here leaves every field of the helper unchanged.
        if (isOnlinePlayer == null || activity.isFinishing || activity.isDestroyed) return false

        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return false

        // 换了 player 时先清除旧 player
        if (playerView != isOnlinePlayer) dismiss()

        // 保存数据
        this.videoUrl = videoUrl
        // Any dismiss of an older player has already run at this point, so its progress is saved
        // under the previous URL.
        this.guideId = guideId
        this.sourceName = sourceName
        this.sourceExtra = sourceExtra

        // 1. 从父容器移除
        (isOnlinePlayer.parent as? ViewGroup)?.removeView(isOnlinePlayer)

        // 2. 恢复状态
        isOnlinePlayer.translationX = 0f
        isOnlinePlayer.translationY = 0f
        isOnlinePlayer.isTitleBarVisible = true
        isOnlinePlayer.cornerRadius = 12f
        isOnlinePlayer.title = title ?: ""
        isOnlinePlayer.isDraggable = true

        // 3. 视觉效果
        isOnlinePlayer.elevation = ScreenUtils.dpToPx(activity, 12f).toFloat()

        // 4. 绑定关闭回调
        isOnlinePlayer.onCloseListener = {
            handleClose(this)
        }

        // 5. 添加到顶层容器
        val lp = FrameLayout.LayoutParams(
            ScreenUtils.dpToPx(activity, 250f),
            ScreenUtils.dpToPx(activity, 171f),
            android.view.Gravity.TOP or android.view.Gravity.END
        ).apply {
            marginEnd = ScreenUtils.dpToPx(activity, 16f)
            topMargin = ScreenUtils.dpToPx(activity, 120f)
        }
        // The view was removed from its old parent at step 1, because a view that still has a
        // parent cannot be added again.
        root.addView(isOnlinePlayer, lp)
        playerView = isOnlinePlayer

        // 6. 浮层曝光上报
        SceneGuideLogEventHelper.floatingView(this.guideId, this.sourceName, "video", this.sourceExtra ?: "")
        LoggerDebug.i("NewGuideFloatVideo", "show float video")
        return true
    }

    /**
     * 关闭浮层
     */
    fun dismiss() {
        // Returns early when nothing is showing, so a close followed by destroy only tears down
        // once.
        val view = playerView ?: return
        // Cleared before the teardown, so a nested dismiss call returns early.
        playerView = null
        listener?.setPlaying(false)
        // Position and play state are read here, while the player is still live, before release.
        saveProgress(videoUrl, view.currentPositionMs, view.isEffectivelyPlaying)
        videoUrl = null

        // Detaching the callback stops the released view from calling back into this helper.
        view.onCloseListener = null
        view.release()

        // 从父容器移除
        (view.parent as? ViewGroup)?.removeView(view)
        LoggerDebug.i("NewGuideFloatVideo", "dismiss float video")
    }

    override fun onPause(owner: LifecycleOwner) {
        playerView?.pauseTemporarily()
    }

    override fun onResume(owner: LifecycleOwner) {
        playerView?.resumeTemporaryPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The observer is removed first, so this helper gets no more lifecycle callbacks once
        // teardown starts.
        owner.lifecycle.removeObserver(this)
        listener?.endSession()
        dismiss()
    }

    companion object {
        /**
         * 处理关闭浮层
         */
        private fun handleClose(helper: NewGuideFloatVideoHelper) {
            // These are the values stored by the most recent show, and dismiss does not clear
            // them.
            val guideId = helper.guideId
            val sourceName = helper.sourceName
            val sourceExtra = helper.sourceExtra

            // 上报关闭事件
            SceneGuideLogEventHelper.floatingClickClose(guideId, sourceName, "video", sourceExtra ?: "")

            // 通知 Listener 会话结束
            helper.listener?.endSession()

            // 关闭浮层
            helper.dismiss()
        }
    }
}

/*
 * The new-user guide's video player: an ExoPlayer drawn on a TextureView under a cover image, with
 * a title bar (title and close button) that can be hidden, rounded corners and optional dragging.
 * The install progress dialog plays the guide video in it, and NewGuideFloatVideoHelper moves the
 * same view over the activity as a floating window. A pause of the host (pauseTemporarily) keeps
 * the play intent, so isEffectivelyPlaying still tells whether the video should go on.
 */
package com.android.basecomp.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.bumptech.glide.Glide

class AppVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textureView = TextureView(context)
    private val coverView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val titleView = TextView(context).apply { setTextColor(Color.WHITE); maxLines = 1 }
    private val closeView = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_close_clear_cancel) }
    private val titleBar = LinearLayout(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(0x99000000.toInt())
    }

    private var player: ExoPlayer? = null
    private var onPlayingChanged: ((Boolean) -> Unit)? = null
    /** Set by pauseTemporarily while the video was meant to play; resumeTemporaryPause clears it. */
    private var pausedTemporarily = false
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    var onCloseListener: (() -> Unit)? = null
    var isDraggable = false

    /** True once the player has reached the ready state for the loaded URL. */
    var isVideoReady = false
        private set

    var title: String
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    var isTitleBarVisible: Boolean
        get() = titleBar.visibility == View.VISIBLE
        set(value) {
            titleBar.visibility = if (value) View.VISIBLE else View.GONE
        }

    /** Corner radius in dp; the view clips its video, cover and title bar to it. */
    var cornerRadius = 0f
        set(value) {
            field = value
            clipToOutline = value > 0f
            invalidateOutline()
        }

    val currentPositionMs: Long
        get() = player?.currentPosition ?: 0L

    /** Playing, or paused only by the host's pause and due to go on when it resumes. */
    val isEffectivelyPlaying: Boolean
        get() = pausedTemporarily || player?.playWhenReady == true

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_READY) isVideoReady = true
        }

        override fun onRenderedFirstFrame() {
            coverView.visibility = View.GONE
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            onPlayingChanged?.invoke(isPlaying)
        }
    }

    init {
        setBackgroundColor(Color.BLACK)
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(coverView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val pad = (8 * resources.displayMetrics.density).toInt()
        titleBar.setPadding(pad, 0, 0, 0)
        titleBar.addView(titleView, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        titleBar.addView(closeView, LinearLayout.LayoutParams(pad * 4, pad * 4))
        addView(titleBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
        closeView.setOnClickListener { onCloseListener?.invoke() }
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius * resources.displayMetrics.density)
            }
        }
    }

    fun setCoverUrl(url: String?) {
        coverView.visibility = View.VISIBLE
        if (url.isNullOrBlank()) {
            coverView.setImageDrawable(null)
        } else {
            Glide.with(coverView).load(url).into(coverView)
        }
    }

    fun setOnPlayingChanged(listener: ((Boolean) -> Unit)?) {
        onPlayingChanged = listener
    }

    /** Plays url from positionMs; with playWhenReady false it stays paused at that position. */
    fun loadVideoUrl(url: String, playWhenReady: Boolean = true, positionMs: Long = 0L) {
        val current = player ?: ExoPlayer.Builder(context).build().also {
            it.addListener(playerListener)
            it.setVideoTextureView(textureView)
            player = it
        }
        isVideoReady = false
        pausedTemporarily = false
        current.setMediaItem(MediaItem.fromUri(url), positionMs)
        current.prepare()
        current.playWhenReady = playWhenReady
    }

    fun pauseTemporarily() {
        val current = player ?: return
        if (current.playWhenReady) {
            pausedTemporarily = true
            current.playWhenReady = false
        }
    }

    fun resumeTemporaryPause() {
        if (!pausedTemporarily) return
        pausedTemporarily = false
        player?.playWhenReady = true
    }

    fun release() {
        player?.let {
            it.removeListener(playerListener)
            it.release()
        }
        player = null
        isVideoReady = false
        pausedTemporarily = false
        onPlayingChanged = null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isDraggable) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.rawX
                lastTouchY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                translationX += event.rawX - lastTouchX
                translationY += event.rawY - lastTouchY
                lastTouchX = event.rawX
                lastTouchY = event.rawY
            }
        }
        return true
    }
}

/*
 * Drives a single ExoPlayer that renders into a TextureView and reports, at most once per source,
 * when playback ends. setTextureView must come before play, because initPlayer builds the player
 * only once a view is present. release tears everything down and resets state so the helper can be
 * reused.
 */
package app.core

import android.graphics.SurfaceTexture
import android.util.Log
import android.view.TextureView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

internal class BackgroundVideoHelper(
    private val muted: Boolean = false
) {

    private var player: ExoPlayer? = null
    private var textureView: TextureView? = null
    private var hasSource = false
    private var onPlaybackEnded: (() -> Unit)? = null

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState != Player.STATE_ENDED) return
            // hasSource guards the callback so it fires once per played source and never after a
            // blank source or an error.
            if (!hasSource) return
            hasSource = false
            onPlaybackEnded?.invoke()
        }

        override fun onPlayerError(error: PlaybackException) {
            Log.e("BackgroundVideoHelper", "onPlayerError", error)
            hasSource = false
        }
    }

    private val surfaceListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            clearVideoSurface()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            runCatching { player?.clearVideoSurface() }
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        }
    }

    fun setTextureView(view: TextureView?) {
        textureView = view
        textureView?.surfaceTextureListener = surfaceListener
        initPlayer()
        clearVideoSurface()
    }

    fun release() {
        val currentPlayer = player
        val currentTextureView = textureView
        currentTextureView?.surfaceTextureListener = null
        currentPlayer?.apply {
            // If any call throws, the remaining calls are skipped, but the fields below are still
            // cleared.
            runCatching {
                playWhenReady = false
                stop()
                clearMediaItems()
                clearVideoSurface()
                removeListener(playerListener)
                release()
            }
        }
        player = null
        textureView = null
        onPlaybackEnded = null
        hasSource = false
    }

    fun pause() {
        player?.pause()
    }

    fun resume() {
        player?.let { current ->
            if (current.mediaItemCount > 0) {
                current.playWhenReady = true
            }
        }
    }

    fun play(source: String?, onPlaybackEnded: (() -> Unit)?) {
        initPlayer()
        clearVideoSurface()
        this.onPlaybackEnded = onPlaybackEnded
        // Without a TextureView no player exists, so the callback is stored but nothing plays.
        val currentPlayer = player ?: return
        if (source.isNullOrBlank()) {
            hasSource = false
            currentPlayer.clearMediaItems()
            currentPlayer.pause()
            return
        }
        hasSource = true
        currentPlayer.setMediaItem(MediaItem.fromUri(source))
        currentPlayer.prepare()
        currentPlayer.playWhenReady = true
    }

    private fun initPlayer() {
        // The player is reused across play calls; a new one is built only after release clears it.
        if (player != null) return
        val view = textureView ?: return
        player = ExoPlayer.Builder(view.context).build().apply {
            volume = if (muted) 0f else 1f
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
            addListener(playerListener)
        }
    }

    private fun clearVideoSurface() {
        val currentPlayer = player ?: return
        val view = textureView ?: return
        // Failures while binding the view are swallowed. This also reruns whenever a new surface
        // texture becomes available.
        runCatching { currentPlayer.setVideoTextureView(view) }
    }
}

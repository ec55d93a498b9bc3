/*
 * Defines the contract for a video player: output to a surface or holder, media from a path, a
 * file descriptor or a TaskConfig, playback control, state queries and a set of callback
 * listeners. Every listener callback receives the MediaPlayerControl that raised it, so one
 * listener can serve several players.
 */
package app.core;

import android.media.PlaybackParams;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;

public interface MediaPlayerControl {
  public void setSurface(Surface surface);

  public void setDisplay(SurfaceHolder sh);

  public long getCurrentPosition();

  public long getDuration();

  public int getVideoWidth();

  public int getVideoHeight();

  public void setLooping(boolean looping);

  public void setOnStartListener(OnStartListener l);

  public void setOnCompletionListener(OnCompletionListener l);

  public void setOnPreparedListener(OnPreparedListener l);

  public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l);

  public void setOnSeekCompleteListener(OnSeekCompleteListener l);

  public void setOnErrorListener(OnErrorListener l);

  public void setOnInfoListener(OnInfoListener l);

  public void setDataSource(FileDescriptor fd) throws IOException;

  public void seekTo(long time, int option);

  public void setAutoPlay(boolean autoPlay);

  public void setTrackListener(TrackListener l);

  public void setMediaSource(TaskConfig e);

  public void setMute(boolean mute);

  public void setScreenOnWhilePlaying(boolean screenOn);

  /**
   * This second setDataSource overload, together with the FileDescriptor form and setMediaSource,
   * gives three ways to supply media.
   */
  public void setDataSource(String path) throws IOException;

  public void refresh();

  public void start();

  public void stop();

  public void pause();

  public void release();

  public void reset();

  /**
   * This is the only method without an explicit public modifier, but interface methods are public
   * anyway.
   */
  PlaybackParams getPlaybackParams();

  interface OnCompletionListener {
    public void onCompletion(MediaPlayerControl player);
  }

  interface OnPreparedListener {
    public void onPrepared(MediaPlayerControl player);
  }

  interface OnVideoSizeChangedListener {
    public void onVideoSizeChanged(MediaPlayerControl player, int w, int h, int sarNum, int sarDen);
  }

  interface OnSeekCompleteListener {
    /**
     * Reports the position as an int, whereas getCurrentPosition and seekTo use long.
     */
    public void onSeekComplete(MediaPlayerControl player, int position);
  }

  interface OnErrorListener {
    /**
     * Returns boolean, as OnInfoListener does, while every other listener returns void.
     */
    public boolean onError(MediaPlayerControl player, int what, int extra);
  }

  interface OnStartListener {
    public void onStart(MediaPlayerControl player);
  }

  interface OnInfoListener {
    public boolean onInfo(MediaPlayerControl player, int what, int extra);
  }
}

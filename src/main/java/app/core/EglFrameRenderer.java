/*
 * Renders incoming video frames onto an EGL surface from its own handler thread. onFrame may be
 * called on any thread; it keeps only the newest frame in pendingFrame, releasing and counting any
 * frame it replaces, and posts renderFrameOnRenderThread. That method takes the frame, applies
 * optional fps throttling, draws it with mirroring, swaps buffers and adds to the timing
 * statistics. init must run first: it starts the thread, creates the EGL context synchronously,
 * and queues surface creation and periodic statistics logging. setSurface and detachSurfaceAsync
 * attach or drop the output surface, and release tears everything down in a fixed order.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

import com.baidu.armvm.mciwebrtc.AndroidVideoDecoder;
import com.baidu.armvm.mciwebrtc.EglBase;
import com.baidu.armvm.mciwebrtc.GlTextureFrameBuffer;
import com.baidu.armvm.mciwebrtc.GlUtil;
import com.baidu.armvm.mciwebrtc.Logging;
import com.baidu.armvm.mciwebrtc.MciHandlerException;
import com.baidu.armvm.mciwebrtc.RendererCommon;
import com.baidu.armvm.mciwebrtc.ThreadUtils;
import com.baidu.armvm.mciwebrtc.VideoFrame;
import com.baidu.armvm.mciwebrtc.VideoFrameDrawer;
import com.baidu.armvm.mciwebrtc.VideoSink;
import com.baidu.armvm.mciwebrtc.WebrtcCoreCallback;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class EglFrameRenderer implements VideoSink {
    private static final String TAG = "EglRenderer";
    /**
     * Period of the self-rescheduling statistics log; init schedules the first run with the same
     * four seconds as a literal.
     */
    private static final long LOG_INTERVAL_SEC = 4;
    public final Object fpsLock = new Object();
    public final Object handlerLock = new Object();
    /**
     * Never drawn into here; it is released along with the drawers on teardown and after a GL
     * out-of-memory error.
     */
    public final GlTextureFrameBuffer frameBuffer = new GlTextureFrameBuffer(6408);
    public final VideoFrameDrawer frameDrawer;
    public final Object frameLock = new Object();
    /**
     * Cleared on the render thread when the EGL objects are released.
     */
    public final ArrayList frameListeners = new ArrayList();

    public final Object layoutLock = new Object();
    public final String name;
    public final Object statsLock = new Object();
    /**
     * One reusable task that holds the most recently set surface; it is reposted each time a
     * surface is set.
     */
    public final SurfaceCreator surfaceCreator = new SurfaceCreator();
    public EglBase eglBase;
    /**
     * framesReceived, framesDropped and framesRendered are guarded by statsLock and reset after
     * every logged interval.
     */
    public int framesDropped;
    public int framesReceived;
    public int framesRendered;
    public float layoutAspectRatio;
    /**
     * SystemClock.elapsedRealtime of the last render-info report; it starts at 0, so the first
     * report gives a gap of 0.
     */
    public long lastRenderTimeMs = 0;
    /**
     * 0, the default, renders every frame; Long.MAX_VALUE renders none; any other value is the
     * minimum spacing between rendered frames.
     */
    public long minFrameIntervalNs;
    public boolean mirrorHorizontally;
    public boolean mirrorVertically;
    /**
     * Earliest System.nanoTime at which a throttled frame may render next.
     */
    public long nextFrameTimeNs;
    /**
     * At most one retained frame waiting for the render thread; whoever takes it out owns the
     * release.
     */
    public VideoFrame pendingFrame;
    public HandlerThread renderThread;
    public Handler renderHandler;
    public long renderTimeNs;
    public long startTimeNs;
    public long swapBufferTimeNs;
    public RendererCommon.GlDrawer drawer;
    /**
     * When true, swapBuffers is given the frame's timestamp as the presentation time.
     */
    public boolean usePresentationTimestamp;
    /**
     * Reused for every frame; it is only touched on the render thread.
     */
    public final Matrix drawMatrix = new Matrix();

    /**
     * Logs, then reschedules itself while a handler exists; removeCallbacks first keeps a single
     * chain of log tasks alive.
     */
    public final Runnable logRunnable = new Runnable() {
            @Override
            public void run() {
                logStatistics();
                synchronized (handlerLock) {
                    if (renderHandler != null) {
                        renderHandler.removeCallbacks(logRunnable);
                        renderHandler.postDelayed(logRunnable, TimeUnit.SECONDS.toMillis(LOG_INTERVAL_SEC));
                    }
                }
            }
        };

    /**
     * If dispatching a message throws, the exception is logged and the callback runs before it is
     * rethrown. The callback init supplies sets renderHandler to null, so later frames and posts
     * are dropped instead of queued to a dying thread.
     */
    public static class RenderLooperHandler extends Handler {
            public final Runnable runnable;

            public RenderLooperHandler(Looper looper, Runnable runnable2) {
                super(looper);
                this.runnable = runnable2;
            }

            @Override
            public void dispatchMessage(Message msg) {
                try {
                    super.dispatchMessage(msg);
                } catch (Exception ex) {
                    Logging.e(TAG, "Exception on EglRenderer thread", ex);
                    this.runnable.run();
                    throw ex;
                }
            }
        }

    /**
     * Runs on the render thread to create the EGL surface for the stored surface. It is
     * synchronized with setSurface, so a surface swapped from another thread is never half-read. A
     * null surface and an existing EGL surface are skipped, and an invalid Surface is skipped
     * without a retry. Any type other than Surface or SurfaceTexture throws, which
     * RenderLooperHandler turns into a handler reset.
     */
    public class SurfaceCreator implements Runnable {
            public Object surface;

            public SurfaceCreator() {
            }

            public synchronized void setSurface(Object surface2) {
                this.surface = surface2;
            }

            @Override
            public synchronized void run() {
                if (this.surface == null) {
                    Logging.e(EglFrameRenderer.TAG, "EglSurfaceCreation: surface is null, skip");
                } else if (eglBase == null) {
                    Logging.e(EglFrameRenderer.TAG, "EglSurfaceCreation: eglBase not ready, retry later");
                    // Reposts itself to the back of the queue until eglBase exists; if the handler
                    // has already been cleared, the post is silently dropped.
                    postToRenderHandler(this);
                } else if (eglBase.hasSurface()) {
                    Logging.e(EglFrameRenderer.TAG, "EglSurfaceCreation: already has EGLSurface, skip");
                } else {
                    Object obj = this.surface;
                    if (obj instanceof Surface) {
                        Surface surface2 = (Surface) obj;
                        if (surface2.isValid()) {
                            eglBase.createSurface(surface2);
                        } else {
                            Logging.e(EglFrameRenderer.TAG, "EglSurfaceCreation: surface not valid, skip");
                            return;
                        }
                    } else if (obj instanceof SurfaceTexture) {
                        eglBase.createSurface((SurfaceTexture) obj);
                    } else {
                        throw new IllegalStateException("Invalid surface: " + this.surface);
                    }
                    // The context is made current on the render thread so later draws and swaps in
                    // renderFrameOnRenderThread target this surface.
                    eglBase.makeCurrent();
                    GLES20.glPixelStorei(3317, 1);
                }
            }
        }

    public EglFrameRenderer(String name2) {
        // Uses a fresh VideoFrameDrawer.
        this(name2, new VideoFrameDrawer());
    }

    public EglFrameRenderer(String name2, VideoFrameDrawer videoFrameDrawer) {
        this.name = name2;
        this.frameDrawer = videoFrameDrawer;
    }

    private void logD(String string) {
        Logging.d(TAG, this.name + string);
    }

    /**
     * Blocks until the render thread has released its GL objects, so it must not be called from
     * the render thread: the latch would wait on a task queued behind the current one. A second
     * call finds renderHandler null and returns at once.
     */
    public void release() {
        logD("Releasing.");
        CountDownLatch countDownLatch = new CountDownLatch(1);
        synchronized (this.handlerLock) {
            if (this.renderHandler == null) {
                logD("Already released");
                return;
            } else {
                this.renderHandler.removeCallbacks(this.logRunnable);
                // Posting at the front makes GL teardown run before any queued render tasks.
                // Render tasks that still run afterwards find eglBase null, so they only release
                // their frame.
                this.renderHandler.postAtFrontOfQueue(() -> this.releaseEglOnRenderThread(countDownLatch));
                final Looper looper = this.renderHandler.getLooper();
                this.renderHandler.post(() -> this.quitLooper(looper));
                // From here on, onFrame drops frames and postToRenderHandler ignores new tasks.
                this.renderHandler = null;
            }
        }
        synchronized (this.handlerLock) {
            if (this.renderThread != null) {
                this.renderThread.quitSafely();
                this.renderThread = null;
            }
        }
        ThreadUtils.awaitUninterruptibly(countDownLatch);
        // A frame stored before the handler was cleared may never have been rendered, so its
        // retain is released here.
        synchronized (this.frameLock) {
            if (this.pendingFrame != null) {
                this.pendingFrame.release();
                this.pendingFrame = null;
            }
        }
        logD("Releasing done.");
    }

    /**
     * Clears the stored surface and cancels any queued creator, so a pending creation can't
     * reattach the old surface. The EGL surface is then released at the front of the queue, and
     * runnable runs on the render thread after that. If the renderer is not initialized or is
     * already released, runnable runs at once on the caller's thread.
     */
    public void detachSurfaceAsync(Runnable runnable) {
        this.surfaceCreator.setSurface(null);
        synchronized (this.handlerLock) {
            if (this.renderHandler != null) {
                this.renderHandler.removeCallbacks(this.surfaceCreator);
                this.renderHandler.postAtFrontOfQueue(() -> this.detachEglSurface(runnable));
                return;
            }
        }
        runnable.run();
    }

    /**
     * Silently drops the task when the renderer is not initialized or is already released.
     */
    public final void postToRenderHandler(Runnable runnable) {
        synchronized (this.handlerLock) {
            if (this.renderHandler != null) {
                this.renderHandler.post(runnable);
            }
        }
    }

    public final void renderFrameOnRenderThread() {
        VideoFrame videoFrame;
        boolean isTextureFrame;
        long renderStartNs;
        // The frame is taken out under frameLock, so onFrame can store the next frame while this
        // one is drawn.
        synchronized (this.frameLock) {
            if (this.pendingFrame == null) {
                return;
            }
            videoFrame = this.pendingFrame;
            this.pendingFrame = null;
        }
        // isTextureFrame below means "draw this frame". It is false when throttling is paused or
        // the next slot has not come yet, and true otherwise.
        if (this.eglBase != null && this.eglBase.hasSurface()) {
            synchronized (this.fpsLock) {
                if (this.minFrameIntervalNs == Long.MAX_VALUE) {
                    isTextureFrame = false;
                } else if (this.minFrameIntervalNs <= 0) {
                    isTextureFrame = true;
                } else {
                    long currentTimeNs = System.nanoTime();
                    if (currentTimeNs < this.nextFrameTimeNs) {
                        logD("Skipping frame rendering - fps reduction is active.");
                        isTextureFrame = false;
                    } else {
                        // With a 30 fps limit the interval is 33,333,333 ns. If next is 1,000 ms
                        // and a frame arrives at 1,010 ms, next becomes about 1,033 ms and a frame
                        // at 1,020 ms is skipped. If a frame then arrives late at 1,100 ms, next
                        // becomes max(about 1,067 ms, 1,100 ms) = 1,100 ms, so missed slots do not
                        // cause a burst.
                        this.nextFrameTimeNs = Math.max(this.nextFrameTimeNs + this.minFrameIntervalNs, currentTimeNs);
                        isTextureFrame = true;
                    }
                }
            }
            // The render time counts both drawing and the buffer swap.
            renderStartNs = System.nanoTime();
            // The rotated size is queried but does not affect the layout.
            videoFrame.getRotatedWidth();
            videoFrame.getRotatedHeight();
            synchronized (this.layoutLock) {
            }
            // Mirroring is done about the texture centre: shift to (0.5, 0.5), negate the mirrored
            // axes, then shift back. A mirrored x of 0.2 maps to 0.8.
            this.drawMatrix.reset();
            this.drawMatrix.preTranslate(0.5f, 0.5f);
            this.drawMatrix.preScale(this.mirrorHorizontally ? -1.0f : 1.0f, this.mirrorVertically ? -1.0f : 1.0f);
            this.drawMatrix.preScale(1.0f, 1.0f);
            this.drawMatrix.preTranslate(-0.5f, -0.5f);
            try {
                if (isTextureFrame) {
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                    GLES20.glClear(16384);
                    // The frame is drawn over the whole current EGL surface.
                    this.frameDrawer.drawFrame(videoFrame, this.drawer, this.drawMatrix, 0, 0, this.eglBase.surfaceWidth(), this.eglBase.surfaceHeight());
                    long swapStartNs = System.nanoTime();
                    if (this.usePresentationTimestamp) {
                        this.eglBase.swapBuffers(videoFrame.getTimestampNs());
                    } else {
                        this.eglBase.swapBuffers();
                    }
                    long renderEndNs = System.nanoTime();
                    String str;
                    synchronized (this.statsLock) {
                        this.framesRendered++;
                        this.renderTimeNs += renderEndNs - renderStartNs;
                        this.swapBufferTimeNs += renderEndNs - swapStartNs;
                        // Render-info reporting happens only while the decoder's static logging
                        // flag is on.
                        if (AndroidVideoDecoder.sAllowPrintEvaLog) {
                            // Measures only the buffer swap, converted to milliseconds.
                            long renderTimesMs = TimeUnit.NANOSECONDS.toMillis(renderEndNs - swapStartNs);
                            long nowMs = SystemClock.elapsedRealtime();
                            long renderGapMs = 0;
                            // The gap to the previous report is computed only once a previous
                            // report time has been recorded.
                            if (this.lastRenderTimeMs >= 100) {
                                renderGapMs = nowMs - this.lastRenderTimeMs;
                            }
                            str = "{video_render_times:" + renderTimesMs + ",video_render_gap:" + renderGapMs + "}";
                            if (WebrtcCoreCallback.onVideoEvaDataCallback != null) {
                                WebrtcCoreCallback.onVideoEvaDataCallback.onVideoRenderInfo(str);
                            }
                            this.lastRenderTimeMs = SystemClock.elapsedRealtime();
                        }
                    }
                }
                // Listeners are told about every frame that reached this point, with the flag
                // saying whether it was drawn.
                notifyFrameListeners(videoFrame, isTextureFrame);
            } catch (GlUtil.GlOutOfMemoryException e) {
                // On GL out-of-memory, the GL resources held by both drawers and the frame buffer
                // are released.
                logError("Error while drawing frame", e);
                this.drawer.release();
                this.frameDrawer.release();
                this.frameBuffer.release();
            } finally {
                // Balances the retain taken in onFrame, whether the frame was drawn, skipped or
                // failed.
                videoFrame.release();
            }
        } else {
            logD("Dropping frame - No surface");
            videoFrame.release();
        }
    }

    /**
     * Throws if a handler already exists. createEgl runs synchronously at the front of the new
     * thread's queue, so eglBase exists before the queued surface creator runs. Posting
     * surfaceCreator here also attaches a surface that was set before init, because that earlier
     * post was dropped for lack of a handler.
     */
    public void init(EglBase.Context context, int[] iArr, RendererCommon.GlDrawer glDrawer, boolean z) {
        synchronized (this.handlerLock) {
            if (this.renderHandler == null) {
                logD("Initializing EglRenderer");
                this.drawer = glDrawer;
                this.usePresentationTimestamp = z;
                this.renderThread = new HandlerThread(new StringBuilder().append(this.name).append("EglRenderer").toString());
                this.renderThread.start();
                this.renderHandler = new RenderLooperHandler(this.renderThread.getLooper(), new Runnable() {
                            @Override
                            public void run() {
                                synchronized (handlerLock) {
                                    renderHandler = null;
                                }
                            }
                        });
                ThreadUtils.invokeAtFrontUninterruptibly(this.renderHandler, () -> this.createEgl(context, iArr));
                this.renderHandler.post(this.surfaceCreator);
                resetStatistics(System.nanoTime());
                // The first statistics log comes four seconds after init.
                this.renderHandler.postDelayed(this.logRunnable, TimeUnit.SECONDS.toMillis(4));
            } else {
                throw new IllegalStateException(this.name + "Already initialized");
            }
        }
    }

    /**
     * Same as the four-argument init, without presentation timestamps on swap.
     */
    public void init(EglBase.Context context, int[] iArr, RendererCommon.GlDrawer glDrawer) {
        init(context, iArr, glDrawer, false);
    }

    /**
     * Without a context, a standalone EGL10 base is created; otherwise the new base shares the
     * given context.
     */
    public final void createEgl(EglBase.Context context, int[] iArr) {
        if (context == null) {
            logD("EglBase10.create context");
            this.eglBase = EglBase.createEgl10(iArr);
            return;
        }
        logD("EglBase.create shared context");
        this.eglBase = EglBase.create(context, iArr);
    }

    /**
     * Runs on the render thread. The drawers and frame buffer are released while the context is
     * still current, and the context is detached before the EGL base is released. The latch is
     * counted down last, so release() returns only after all of this has finished.
     */
    public final void releaseEglOnRenderThread(CountDownLatch countDownLatch) {
        synchronized (EglBase.lock) {
            GLES20.glUseProgram(0);
        }
        if (this.drawer != null) {
            this.drawer.release();
            this.drawer = null;
        }
        this.frameDrawer.release();
        this.frameBuffer.release();
        if (this.eglBase != null) {
            logD("eglBase detach and release.");
            this.eglBase.detachCurrent();
            this.eglBase.release();
            this.eglBase = null;
        }
        this.frameListeners.clear();
        countDownLatch.countDown();
    }

    public final void quitLooper(Looper looper) {
        logD("Quitting render thread.");
        looper.quit();
    }

    /**
     * Only the surface is released; the context stays, so a later SurfaceCreator run can create a
     * new surface, since hasSurface is then false.
     */
    public final void detachEglSurface(Runnable runnable) {
        if (this.eglBase != null) {
            this.eglBase.detachCurrent();
            this.eglBase.releaseSurface();
        }
        runnable.run();
    }

    public void setSurface(Surface surface) {
        setSurfaceInternal(surface);
    }

    public final void resetStatistics(long j) {
        synchronized (this.statsLock) {
            this.startTimeNs = j;
            this.framesReceived = 0;
            this.framesDropped = 0;
            this.framesRendered = 0;
            this.renderTimeNs = 0;
            this.swapBufferTimeNs = 0;
        }
    }

    /**
     * A value at or below 0 pauses rendering; otherwise the interval is 1e9 / f ns, so 30 gives
     * 33,333,333 ns and positive infinity gives 0, which means every frame renders. Whenever the
     * interval changes, the next slot is reset to now so the next frame can render at once.
     */
    public void setFpsReduction(float f) {
        logD("setFpsReduction: " + f);
        synchronized (this.fpsLock) {
            long j = this.minFrameIntervalNs;
            if (f <= 0.0f) {
                this.minFrameIntervalNs = Long.MAX_VALUE;
                if (this.minFrameIntervalNs != j) {
                    this.nextFrameTimeNs = System.nanoTime();
                }
            } else {
                this.minFrameIntervalNs = (long) (((float) TimeUnit.SECONDS.toNanos(1)) / f);
                if (this.minFrameIntervalNs != j) {
                    this.nextFrameTimeNs = System.nanoTime();
                }
            }
        }
    }

    public void setLayoutAspectRatio(float f) {
        logD("setLayoutAspectRatio: " + f);
        synchronized (this.layoutLock) {
            this.layoutAspectRatio = f;
        }
    }

    public void setMirrorHorizontally(boolean z) {
        logD("setMirrorHorizontally: " + z);
        synchronized (this.layoutLock) {
            this.mirrorHorizontally = z;
        }
    }

    /**
     * Before init the post is dropped, but the surface stays stored for init to attach.
     */
    public final void setSurfaceInternal(Object object) {
        this.surfaceCreator.setSurface(object);
        postToRenderHandler(this.surfaceCreator);
    }

    /**
     * Each stored frame is retained because the caller keeps its own reference. A render task is
     * posted for every frame; when a newer frame has replaced the pending one, the extra task
     * finds pendingFrame null and returns. Exceptions are passed to the global exception hook if
     * one is set, and are otherwise swallowed.
     */
    @Override
    public void onFrame(VideoFrame videoFrame) {
        try {
            boolean z;
            synchronized (this.statsLock) {
                this.framesReceived++;
            }
            synchronized (this.handlerLock) {
                if (this.renderHandler == null) {
                    logD("Dropping frame - Not initialized or already released.");
                    return;
                }
                synchronized (this.frameLock) {
                    // True when an unrendered frame is being replaced; that frame is released and
                    // counted as dropped.
                    z = this.pendingFrame != null;
                    if (z) {
                        this.pendingFrame.release();
                    }
                    this.pendingFrame = videoFrame;
                    this.pendingFrame.retain();
                    this.renderHandler.post(() -> this.renderFrameOnRenderThread());
                }
            }
            if (z) {
                synchronized (this.statsLock) {
                    this.framesDropped++;
                }
            }
        } catch (Exception ex) {
            if (MciHandlerException.sWebrtcException != null) {
                MciHandlerException.sWebrtcException.jniCallJavaException(ex, "EglRenderer.onFrame1");
            }
        }
    }

    /**
     * For example, 50,000,000 ns over 100 frames gives 500,000 ns, shown as "500 us"; zero frames
     * gives "NA".
     */
    public final String averageTimeString(long j, int i) {
        return i <= 0 ? "NA" : TimeUnit.NANOSECONDS.toMicros(j / ((long) i)) + " us";
    }

    public final void logError(String string, Throwable th) {
        Logging.e(TAG, this.name + string, th);
    }

    /**
     * Render fps is framesRendered × 1e9 / elapsed ns, so 120 frames in 4,000,000,000 ns gives
     * "30.0". Nothing is logged and nothing is reset when no time has passed, or when rendering is
     * paused and no frames arrived.
     */
    public final void logStatistics() {
        NumberFormat decimalFormat = new DecimalFormat("#.0");
        long nanoTime = System.nanoTime();
        synchronized (this.statsLock) {
            long j = nanoTime - this.startTimeNs;
            if (j <= 0) {
                return;
            }
            if (this.minFrameIntervalNs != Long.MAX_VALUE || this.framesReceived != 0) {
                float nanos = ((float) (this.framesRendered * TimeUnit.SECONDS.toNanos(1))) / ((float) j);
                logD("Duration: " + TimeUnit.NANOSECONDS.toMillis(j) + " ms. Frames received: " + this.framesReceived + ". Dropped: " + this.framesDropped + ". Rendered: " + this.framesRendered + ". Render fps: " + decimalFormat.format((double) nanos) + ". Average render time: " + averageTimeString(this.renderTimeNs, this.framesRendered) + ". Average swapBuffer time: " + averageTimeString(this.swapBufferTimeNs, this.framesRendered) + ".");
                resetStatistics(nanoTime);
            }
        }
    }

    public final void notifyFrameListeners(VideoFrame videoFrame, boolean z) {
        if (!this.frameListeners.isEmpty()) {
            // Rebuilds the shared drawMatrix with an extra vertical flip on top of the mirroring.
            this.drawMatrix.reset();
            this.drawMatrix.preTranslate(0.5f, 0.5f);
            this.drawMatrix.preScale(this.mirrorHorizontally ? -1.0f : 1.0f, this.mirrorVertically ? -1.0f : 1.0f);
            this.drawMatrix.preScale(1.0f, -1.0f);
            this.drawMatrix.preTranslate(-0.5f, -0.5f);
            Iterator iterator = this.frameListeners.iterator();
            if (!iterator.hasNext()) {
                return;
            }
            iterator.next();
            // No listener type exists in this build, so any registered entry ends in an exception.
            if (!z) {
                throw null;
            }
            iterator.remove();
            throw null;
        }
    }
}

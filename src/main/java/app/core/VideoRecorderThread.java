/*
 * Background thread that takes queued frames one at a time and feeds them to its VideoEncoder.
 * Producers call enqueueFrame. run waits on lock until the codec start sets ready, sleeps briefly
 * while the queue is empty, and stops once release sets stopped.
 */
package app.core;

import java.util.Vector;

public class VideoRecorderThread extends Thread {
    public VideoEncoder encoder;
    public Vector frameQueue;
    /**
     * Zero-length array used only as the monitor for waiting and waking.
     */
    public final Object[] lock = new Object[0];
    public volatile boolean ready = false;
    public volatile boolean stopped = false;

    public VideoRecorderThread(FrameListener listener, String filePath, int width, int height, int bit_rate) {
        super.setName("VideoRecorderThread#" + hashCode());
        frameQueue = new Vector<>();
        // createFormat starts the codec here, before start() is called, so ready may already be
        // true when run begins.
        encoder = new VideoEncoder(this, listener, filePath, width, height, bit_rate);
        encoder.createFormat();
    }

    public void enqueueFrame(byte[] frame) {
        Vector queue = frameQueue;
        if (queue != null) {
            AppLogger.log("mediacode_log", "addFrame frameBytes.size():" + queue.size());
            queue.add(frame);
        }
    }

    public void clearQueue() {
        if (frameQueue != null) {
            frameQueue.clear();
        }
    }

    /**
     * stopped is set and the codec released before notifyAll, so a run loop woken from its wait
     * sees stopped and exits.
     */
    public void release() {
        stopped = true;
        frameQueue = null;
        encoder.releaseCodec();
        synchronized (lock) {
            lock.notifyAll();
        }
        encoder = null;
    }

    /**
     * Synchronized accessors used by the encoder; run reads the volatile field directly.
     */
    public synchronized boolean isReady() {
        return ready;
    }

    public synchronized void setReady(boolean flag) {
        ready = flag;
    }

    public void wakeUp() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        super.run();
        byte[] rotatedFrame = null;
        while (!stopped) {
            if (!ready) {
                synchronized (lock) {
                    try {
                        if (!ready && !stopped) lock.wait();//wait codec start
                    } catch (InterruptedException e) {
                    }
                }
                continue;
            }
            Vector queue = frameQueue;
            if (queue == null || queue.isEmpty()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    AppLogger.logError("VideoEncoder", "VideoRecorder sleep exception", e);
                }
                continue;
            }
            int count = queue.size();
            // drop old frames when encoding falls behind
            if (count > 40) {
                for (; count > 15; count = queue.size()) {
                    queue.remove(0);
                }
            }

            byte[] frame = (byte[]) queue.remove(0);
            if (frame == null || frame.length <= 0) {
                continue;
            }

            // Allocated once at the first frame's length and reused as the rotation target for
            // every later frame.
            if (rotatedFrame == null) {
                rotatedFrame = new byte[frame.length];
            }
            if (encoder != null) {
                // An exception while handling one frame is logged, and the loop moves on to the
                // next frame.
                try {
                    encoder.convertAndEncode(frame, rotatedFrame);
                    encoder.encodeFrame(rotatedFrame);
                } catch (Exception e) {
                    AppLogger.logError("VideoEncoder", "VideoRecorder exception", e);
                }
            }
        }
    }
}

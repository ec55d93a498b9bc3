/*
 * Carries one message to a player's target. Callers set the type and payload, then call send once,
 * which locks the message and hands it to the Sender. The receiving side calls markProcessed, and
 * another thread can wait in blockUntilDelivered. Both use the processed and isOk flags under the
 * object's monitor.
 */
package app.core;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Clock;
import android.os.Looper;

import java.util.concurrent.TimeoutException;

public final class PlayerMessage { public final Sender sender;
  public final Target target; public final Timeline timeline;
  public Object payload; public int type;
  public Looper looper; public int windowIndex;
  public long positionMs; public boolean deleteAfterDelivery;
  public boolean sent; public boolean processed; public boolean canceled; public boolean isOk;
  public final Clock serverTime; public int getType() { return this.type; }
  public Looper getLooper() { return this.looper; }
  public int getWindowIndex() { return this.windowIndex; }
  public Object getPayload() { return this.payload; }
  public long getPositionMs() { return this.positionMs; }
  public Target getTarget() { return this.target; }
  public Timeline getTimeline() { return this.timeline; }
  public boolean isDeleteAfterDelivery() { return this.deleteAfterDelivery; }
  public synchronized boolean isCanceled() { return this.canceled; }

  /**
   * Starts with no position and deleteAfterDelivery set to true, so the position check in send
   * passes unless that field is changed directly.
   */
  public PlayerMessage(Sender sender, Target target, Timeline timeline, int windowIndex, Clock clock, Looper looper) { this.sender = sender;
    this.target = target;
    this.timeline = timeline;
    this.looper = looper;
    this.serverTime = clock;
    this.windowIndex = windowIndex;
    // Position not set
    this.positionMs = -9223372036854775807L;
    this.deleteAfterDelivery = true; }


  public PlayerMessage setType(int type)
  {
    Assertions.checkState(!this.sent);
    this.type = type;
    return this;
  }

  public PlayerMessage setPayload(Object payload)
  {
    Assertions.checkState(!this.sent);
    this.payload = payload;
    return this;
  }

  /**
   * Sets sent before handing off, so the Sender already sees a message that rejects setType and
   * setPayload.
   */
  public PlayerMessage send()
  {
    Assertions.checkState(!this.sent);
    // A message without a position must be deleted after delivery
    if (this.positionMs == -9223372036854775807L) {
      Assertions.checkArgument(this.deleteAfterDelivery);
    }
    this.sent = true;
    this.sender.sendMessage(this);

    return this;
  }

  /**
   * isOk is OR-ed, so a single delivered report keeps it true from then on; notifyAll wakes every
   * caller waiting for this message.
   */
  public synchronized void markProcessed(boolean delivered)
  {
    this.isOk |= delivered;
    this.processed = true;

    notifyAll();
  }

  public synchronized boolean blockUntilDelivered(long timeoutMs)
    throws InterruptedException, TimeoutException
  {
    Assertions.checkState(this.sent);
    // Refuses to wait on the message's own looper thread, because waiting would block that thread.
    Assertions.checkState(this.looper.getThread() != Thread.currentThread());
    long deadline = this.serverTime.elapsedRealtime() + timeoutMs;
    // Recomputes the remaining time after each wake-up, since wait can return early. With a
    // timeout of 0 the loop never runs, and an unprocessed message times out at once.
    while ((!this.processed) && (timeoutMs > 0L)) {
      this.serverTime.onThreadBlocked();
      wait(timeoutMs);
      timeoutMs = deadline - this.serverTime.elapsedRealtime();
    }
    if (!this.processed) {
      throw new TimeoutException("Message delivery timed out.");
    }
    return this.isOk;
  }

  public static abstract interface Sender
  {
    public abstract void sendMessage(PlayerMessage message);
  }

  public static abstract interface Target
  {
    public abstract void handleMessage(int messageType, Object payload);
  }
}

/*
 * Player contract plus its Builder. The Builder collects configuration, mostly as suppliers, and
 * hands itself to PlayerImpl exactly once. Listener gives a no-op default for renderer changes, so
 * implementers only need onPlayingChanged.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

import com.google.common.base.Function;
import com.google.common.base.Supplier;

public interface Player extends VideoPlayer {
   /**
    * Holds mutable configuration fields that PlayerImpl reads from the builder passed to it. Any
    * field not set in the constructor keeps its Java default: false, 0 or null. For example,
    * handleAudioFocus is false, playbackLooper is null and loadTimeoutMs is 0.
    */
   public static final class Builder {
      public boolean analyticsEnabled;
      public AudioAttributes audioAttributes;
      public Supplier bandwidthMeterSupplier;
      public long bufferingTimeoutMs;
      public Clock clock;
      public Function clockFactory;
      public final Context context;
      public boolean handleAudioBecomingNoisy;
      public boolean handleAudioFocus;
      public Supplier loadControlSupplier;
      public long loadTimeoutMs;
      public Looper looper;
      public long mediaClockTimeoutMs;
      public Supplier mediaSourceFactorySupplier;
      public boolean pauseAtEndOfMedia;
      public int priority;
      public Looper playbackLooper;
      public Supplier rendererFactorySupplier;
      public SeekParameters seekParameters;
      public long seekBackIncrementMs;
      public long seekForwardIncrementMs;
      public Supplier analyticsSupplier;
      public PlaybackTimer trackSelectionConfig;
      public boolean built;
      public boolean skipSilence;
      public boolean useDefaultTrackSelector;
      public boolean useLazyPreparation;
      public boolean useWakeLock;
      public int wakeMode;
      public int videoScaleMode;

      /**
       * The lambdas capture the context and create their factories only when the supplier is
       * called, so building a Builder allocates no renderer or media source factory.
       */
      public Builder(Context context) {
         this(context, () -> {
            return createRendererFactory(context);
         }, () -> {
            return createMediaSourceFactory(context);
         });
      }

      /**
       * The bandwidthMeterSupplier slot receives createBandwidthMeter, which returns a
       * DefaultRequestHandler. The analyticsSupplier slot receives createAnalyticsCollector, which
       * returns the shared DefaultBandwidthMeter instance.
       */
      public Builder(Context context, Supplier rendererFactorySupplier, Supplier mediaSourceFactorySupplier) {
         this(context, rendererFactorySupplier, mediaSourceFactorySupplier, () -> {
            return createBandwidthMeter(context);
         }, DefaultLoadControl::new, () -> {
            return createAnalyticsCollector(context);
         }, (Function<Clock, DefaultAnalyticsCollector>) DefaultAnalyticsCollector::new);
      }

      /**
       * The context must be non-null. The looper is whatever Util.getCurrentLooper returns on the
       * constructing thread, not on the thread that later calls build.
       */
      public Builder(Context context, Supplier rendererFactorySupplier, Supplier mediaSourceFactorySupplier, Supplier loadControlSupplier, Supplier bandwidthMeterSupplier, Supplier analyticsSupplier, Function clockFactory) {
         this.context = (Context)Assertions.checkNotNull(context);
         this.rendererFactorySupplier = rendererFactorySupplier;
         this.mediaSourceFactorySupplier = mediaSourceFactorySupplier;
         this.loadControlSupplier = loadControlSupplier;
         this.bandwidthMeterSupplier = bandwidthMeterSupplier;
         this.analyticsSupplier = analyticsSupplier;
         this.clockFactory = clockFactory;
         this.looper = Util.getCurrentLooper();
         this.audioAttributes = AudioAttributes.DEFAULT;
         this.videoScaleMode = 0;
         this.priority = 1;
         this.wakeMode = 0;
         this.useWakeLock = true;
         this.seekParameters = SeekParameters.DEFAULT;
         // Default seek steps are 5000 ms back and 15000 ms forward.
         this.seekBackIncrementMs = 5000L;
         this.seekForwardIncrementMs = 15000L;
         this.trackSelectionConfig = (new DefaultPlaybackTimer.Builder()).build();
         this.clock = Clock.DEFAULT;
         this.mediaClockTimeoutMs = 500L;
         this.bufferingTimeoutMs = 2000L;
         this.useDefaultTrackSelector = true;
      }

      public static BandwidthMeter createAnalyticsCollector(Context context) {
         return DefaultBandwidthMeter.getInstance(context);
      }

      public static AbstractRequestHandler createBandwidthMeter(Context context) {
         return new DefaultRequestHandler(context);
      }

      public static MediaSource.Factory createMediaSourceFactory(Context context) {
         return new DefaultMediaSourceFactory(context, new DefaultExtractorFactory());
      }

      public static ComponentFactory createRendererFactory(Context context) {
         return new DefaultComponentFactory(context);
      }

      /**
       * A builder is single-use. The first call sets built and creates the player, and a second
       * call fails the checkState assertion before any player is made.
       */
      public Player build() {
         boolean notBuilt;
         if (!this.built) {
            notBuilt = true;
         } else {
            notBuilt = false;
         }

         Assertions.checkState(notBuilt);
         this.built = true;
         return new PlayerImpl(this, null);
      }
   }

   public interface Listener {
      default void onRendererChanged(boolean changed) {
      }

      void onPlayingChanged(boolean playing);
   }
}

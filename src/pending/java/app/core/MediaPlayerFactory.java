/*
 * Declares a MediaPlayerBase subtype whose nested Creator builds instances from a context, two
 * ColorInfoBuilder values, a Callback2, a listener, a callback executor, a raw list and a long,
 * and may throw PlayerException.
 */
package app.core;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

public interface MediaPlayerFactory extends MediaPlayerBase {

    /** Factory for creating {@link MediaPlayerFactory} instances. */
    interface Creator {

        /**
         * Creates a new instance.
         */
        MediaPlayerFactory create(
                Context context,
                ColorInfoBuilder defaultDrmSessionManagerProvider,
                ColorInfoBuilder drmHttpDataSourceFactory,
                Callback2 drmUserAgent,
                MediaPlayerBase.Listener listenerHandler,
                Executor callbackExecutor,
                List filterRules,
                long newPosition)
                throws PlayerException;
    }
}

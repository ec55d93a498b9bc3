/*
 * Abstraction over wall, elapsed, nano and uptime clocks plus Handler timer creation; DEFAULT
 * holds one shared DefaultClock.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public interface Clock {
    public static final Clock DEFAULT = new DefaultClock();

    MessageHandler createHandlerTimer(Looper looper, Handler.Callback callback);

    void cancelAll();

    long currentTimeMillis();

    long elapsedRealtime();

    long nanoTime();

    long uptimeMillis();
}

/*
 * Hands out increasing ids from a shared AtomicLong through the single INSTANCE, so ids stay
 * unique across threads.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class IdGenerator {
    public static final IdGenerator INSTANCE = new IdGenerator();
    public static final AtomicLong idCounter = new AtomicLong(1000);
    public static final LinkedHashMap cache = new LinkedHashMap();
    public static final AtomicLong sessionCounter = new AtomicLong(1000);

    public final long nextId() {
        // The counter starts at 1000 and is incremented before it is returned, so the first id is
        // 1001.
        return idCounter.incrementAndGet();
    }
}

/*
 * Declares an untyped pool contract: acquire, release, recycle, peek and flush.
 */
package app.core;

public interface ObjectPool {

    Object acquire();

    void release();

    void recycle(Object allocation);

    Object peek();

    void flush();
}

/*
 * Pool contract: acquire hands out an object; release takes one back and returns a boolean.
 */
package app.core;

public interface ObjectPool2 {
    Object acquire();

    boolean release(Object obj);
}

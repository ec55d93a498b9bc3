/*
 * Declares a callback that receives a byte buffer for a numbered channel, together with capacity
 * and limit values.
 */
package app.core;

import java.nio.ByteBuffer;

public interface ByteBufferCallback {

    public void onBuffer(int channel, ByteBuffer buffer, int capacity,
                         int limit);
}

/*
 * Callback interface that receives a ByteBuffer for the out area.
 */
package app.core;

import java.nio.ByteBuffer;

public interface OutBufferListener {
    /**
     * out area byte buffer callback
     * @param byteBuffer byte buffer
     */
    void onOutBuffer(ByteBuffer byteBuffer);
}

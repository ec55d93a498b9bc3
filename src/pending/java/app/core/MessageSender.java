/*
 * Base for message senders; send forwards to sendWith with a null callback, and subclasses supply
 * the sink and release.
 */
package app.core;

import app.core.s3;

public abstract class MessageSender
{
    /**
     * Sends without a callback.
     */
    public void send(Object msg) {
        sendWith(msg, null);
    }

    public abstract s3 getSink();

    public abstract void release();

    public abstract void sendWith(Object msg, SendCallback callback);
}

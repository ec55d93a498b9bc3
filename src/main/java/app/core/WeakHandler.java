/*
 * A main-thread Handler that hands its messages to a listener it holds weakly, so a pending
 * message does not keep the listener alive.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    public interface MessageListener {
        void handleMessage(Message msg);
    }

    private final WeakReference<MessageListener> listener;

    public WeakHandler(MessageListener listener) {
        super(Looper.getMainLooper());
        this.listener = new WeakReference<>(listener);
    }

    /**
     * For a subclass that handles its messages itself; owner is held weakly and gets the messages
     * only if it is a MessageListener.
     */
    public WeakHandler(Object owner) {
        this(owner instanceof MessageListener ? (MessageListener) owner : null);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener target = listener.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }
}

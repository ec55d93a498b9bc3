/*
 * A base for request handlers: subclasses supply options, execution, handling, activity state and
 * dispatch. The base keeps a callback and an owner, which bind sets and reset clears. notifyDone
 * and notifyEvent forward to the callback only while one is bound, so they do nothing before bind
 * or after reset. getOwner passes the owner through Assertions.checkNotNull, so it expects bind to
 * have been called.
 */
package app.core;

public abstract class AbstractRequestHandler {
    public Callback2 callback;
    public HandlerOwner owner;

    public abstract RendererCapabilities.Options createOptions();

    public abstract ExecutionResult execute(RendererCapabilities[] rendererCapabilitiesArr, TrackGroupArray trackGroupArray, MediaSource.MediaPeriodId mediaPeriodId, Timeline2 timeline2) throws PlaybackException;

    public abstract void handle(Object obj);

    public abstract boolean isActive();

    public abstract void dispatch(DispatchParams dispatchParams);

    public final HandlerOwner getOwner() {
        return (HandlerOwner) Assertions.checkNotNull(this.owner);
    }

    public void bind(Callback2 callback2, HandlerOwner handlerOwner) {
        this.callback = callback2;
        this.owner = handlerOwner;
    }

    public final void notifyDone() {
        Callback2 callback2 = this.callback;
        if (callback2 != null) {
            callback2.onDone();
        }
    }

    public final void notifyEvent(Renderer renderer) {
        Callback2 callback2 = this.callback;
        if (callback2 != null) {
            callback2.onEvent(renderer);
        }
    }

    public void reset() {
        this.callback = null;
        this.owner = null;
    }

    public interface Callback2 {
        void onDone();

        void onEvent(Renderer renderer);
    }
}

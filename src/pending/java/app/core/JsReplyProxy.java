/*
 * Wraps a boundary-interface object so that a reply proxy received as a bare InvocationHandler can
 * be used as a typed JsReplyProxy.
 */
package app.core;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/**
 * See {@link JsReplyProxyBoundaryInterface}.
 */
public class JsReplyProxy extends JsReplyProxyBase {
    public final JsReplyProxyBoundaryInterface mBoundaryInterface;

    public JsReplyProxy(
            JsReplyProxyBoundaryInterface boundaryInterface) {
        mBoundaryInterface = boundaryInterface;
    }

    /**
     * Get a JsReplyProxy that is associated with a
     * {@link JsReplyProxyBoundaryInterface} InvocationHandler
     */
    public static JsReplyProxy fromHandler(InvocationHandler jsReplyProxyHandler) {
        // ProxyFactory turns the handler into a typed JsReplyProxyBoundaryInterface.
        JsReplyProxyBoundaryInterface boundaryInterface =
                (JsReplyProxyBoundaryInterface) ProxyFactory.create(
                        JsReplyProxyBoundaryInterface.class, jsReplyProxyHandler);
        // Asks that interface to get or create its peer, supplying a constructor for when none
        // exists yet. The cast assumes any existing peer is a JsReplyProxy.
        return (JsReplyProxy) boundaryInterface.getOrCreatePeer(
                () -> new JsReplyProxy(boundaryInterface));
    }

}

/*
 * Adapts a ScriptHandlerBoundaryInterface into a ScriptRegistration by holding it in a field.
 * create builds that boundary object from an InvocationHandler through ProxyFactory.createProxy
 * and wraps the result.
 */
package app.core;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface;

public class ScriptHandlerAdapter implements ScriptRegistration {

    public final ScriptHandlerBoundaryInterface boundary;

    public ScriptHandlerAdapter(ScriptHandlerBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    public static ScriptHandlerAdapter create(InvocationHandler handler) {
        ScriptHandlerBoundaryInterface boundaryInterface = (ScriptHandlerBoundaryInterface) ProxyFactory.createProxy(ScriptHandlerBoundaryInterface.class, handler);
        return new ScriptHandlerAdapter(boundaryInterface);
    }

}

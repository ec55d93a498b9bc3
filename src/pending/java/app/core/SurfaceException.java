/*
 * Carries a failure's cause and error type together with a snapshot of the surface involved,
 * recorded once at construction as final fields.
 */
package app.core;

import android.view.Surface;

/**
 * surface异常信息
 *
 */
public class SurfaceException extends BaseException {
    public final int surfaceIdentityHashCode;
    public final boolean isSurfaceValid;

    /**
     * 创建异常信息
     *
     * @param cause   异常栈
     * @param codes   异常类型
     * @param surface surface信息
     */
    public SurfaceException(Throwable cause,
                            ErrorType codes,
                            Surface surface) {
        super(cause, codes);
        surfaceIdentityHashCode = System.identityHashCode(surface);
        // A null surface is recorded as valid, and its identity hash is 0.
        isSurfaceValid = surface == null || surface.isValid();
    }
}

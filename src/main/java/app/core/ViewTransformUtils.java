/*
 * Maps a descendant view's bounds into an ancestor's coordinates by composing each view's
 * position, its parent's scroll and its own transform matrix along the parent chain.
 * getDescendantRect starts from the view's local bounds and calls transformRectToAncestor, which
 * reuses a per-thread Matrix and RectF instead of allocating on each call.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class ViewTransformUtils {
    public static final ThreadLocal<Matrix> threadLocalMatrix = new ThreadLocal();
    public static final ThreadLocal<RectF> threadLocalRect = new ThreadLocal();

    public static void getDescendantRect(ViewGroup parent, View descendant, Rect out) {
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        transformRectToAncestor(parent, descendant, out);
    }

    public static void transformMatrixToAncestor(ViewParent ancestor, View descendant, Matrix out) {
        ViewParent parent = descendant.getParent();
        // Recursing first puts the outer levels' translations earliest in the matrix, so they act
        // last on points; the scroll is subtracted because scrolled content moves against the
        // scroll offset, and if ancestor is not on the chain the walk goes on until the parent is
        // no longer a View.
        if (parent instanceof View && parent != ancestor) {
            View vp = (View)parent;
            transformMatrixToAncestor(ancestor, vp, out);
            out.preTranslate((float)(-vp.getScrollX()), (float)(-vp.getScrollY()));
        }

        out.preTranslate((float)descendant.getLeft(), (float)descendant.getTop());
        Matrix childMatrix = descendant.getMatrix();
        if (!childMatrix.isIdentity()) {
            out.preConcat(childMatrix);
        }

    }

    public static void transformRectToAncestor(ViewGroup ancestor, View descendant, Rect rect) {
        Matrix matrix = threadLocalMatrix.get();
        if (matrix == null) {
            matrix = new Matrix();
            threadLocalMatrix.set(matrix);
        } else {
            matrix.reset();
        }

        transformMatrixToAncestor(ancestor, descendant, matrix);
        RectF rectF = threadLocalRect.get();
        if (rectF == null) {
            rectF = new RectF();
            threadLocalRect.set(rectF);
        }

        rectF.set(rect);
        matrix.mapRect(rectF);
        // Adding 0.5 before the cast rounds non-negative edges to the nearest pixel: 10.6 becomes
        // 11 and 10.4 becomes 10.
        rect.set((int)(rectF.left + 0.5F), (int)(rectF.top + 0.5F), (int)(rectF.right + 0.5F), (int)(rectF.bottom + 0.5F));
    }
}

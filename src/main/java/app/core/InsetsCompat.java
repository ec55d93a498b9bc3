/*
 * Immutable inset values for the four sides, with conversions to and from Rect and
 * android.graphics.Insets. Factory methods route through of, which returns the shared EMPTY for
 * all-zero input. Equality is by value, so instances built with the constructor still compare
 * equal to it.
 */
package app.core;

import android.graphics.Insets;
import android.graphics.Rect;

public final class InsetsCompat {
    public static final InsetsCompat EMPTY = new InsetsCompat(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsCompat(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static InsetsCompat union(InsetsCompat a, InsetsCompat b) {
        // Takes the larger value per side: (10,0,0,5) and (0,20,0,3) give (10,20,0,5).
        return of(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    public static InsetsCompat of(int left, int top, int right, int bottom) {
        // Reuses one all-zero instance instead of allocating.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new InsetsCompat(left, top, right, bottom);
    }

    public static InsetsCompat fromRect(Rect r) {
        // The Rect's four fields are taken directly as per-side amounts, not as coordinates.
        return of(r.left, r.top, r.right, r.bottom);
    }

    public static InsetsCompat fromInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toPlatformInsets() {
        return PlatformHelper.ofPlatform(this.left, this.top, this.right, this.bottom);
    }

    public static abstract class PlatformHelper {
        public static Insets ofPlatform(int left, int top, int right, int bottom) {
            return Insets.of(left, top, right, bottom);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        InsetsCompat insetsCompat = (InsetsCompat) o;
        if (this.bottom != insetsCompat.bottom || this.left != insetsCompat.left || this.right != insetsCompat.right || this.top != insetsCompat.top) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the sides in left, top, right, bottom order with multiplier 31, covering
        // exactly the fields equals compares.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public String toString() {
        return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + '}';
    }
}

/*
 * Android Point that also carries a fixed screen density; equality ignores the density, so equal
 * sizes compare equal whatever their dpi.
 */
package ixbenia.internal;

import android.graphics.Point;

public final class ScreenPoint extends Point {
    public final int densityDpi;

    public ScreenPoint(int densityDpi) {
        this.densityDpi = densityDpi;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            // Exact class check: a plain Point, or a subclass, with the same x and y is not equal.
            if (obj != null && obj.getClass() == ScreenPoint.class) {
                Point point = (ScreenPoint) obj;
                return equals(point.x, point.y);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash uses only x and y, matching equals.
        return super.hashCode();
    }
}

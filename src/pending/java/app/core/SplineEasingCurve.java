/*
 * Parses numbers written as name(v0, v1, ...) into an easing curve. The curve is backed by a
 * one-dimensional SplineInterpolator whose position and slope answer get and getDiff.
 */
package app.core;

import java.io.PrintStream;
import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * This is created to create Spline based easing curves.
 *
 */
public class SplineEasingCurve extends EasingCurve {
    public SplineInterpolator spline;
    public SplineEasingCurve(String str) {
        this.str = str;
        // Half the string length bounds the count of values, because n values need at least n
        // digits, n-1 commas and both parentheses.
        int count = str.length() / 2;
        double[] points = new double[count];
        int pos0 = str.indexOf('(') + 1;
        int pos1 = str.indexOf(',', pos0);
        count = 0;
        while (pos1 != -1) {
            points[count++] = Double.parseDouble(str.substring(pos0, pos1).trim());
            pos0 = pos1 + 1;
            pos1 = str.indexOf(',', pos0);
        }
        // The last value ends at ')' rather than at a comma.
        pos1 = str.indexOf(')', pos0);
        points[count++] = Double.parseDouble(str.substring(pos0, pos1).trim());
        double[] v = Arrays.copyOf(points, count);
        spline = buildSpline(v);
    }

    /**
     * builds a cyclic spline to control the spline
     *
     * @param pts
     *            the control
     */
    public static SplineInterpolator buildSpline(double pts[]) {
        // Example with pts {0, 0.5, 1}: len 3, n 7, off 2, hh 0.5. The points sit at indices 2..4
        // with times 0, 0.5 and 1. Copies raised by 1 fill indices 5..6 at times 1.5 and 2.
        // Indices 0..1 get times -1 and -0.5 with values -1 and -0.5, so the curve has neighbours
        // past both ends of [0,1].
        int len = pts.length;
        int n = len * 3 - 2;
        int off = len - 1;
        double hh = 1 / (double) (off);
        // An n by 1 array: one single-coordinate point per knot, read back as coordinate 0.
        double[][] pointArrays = (double[][]) Array.newInstance(double.class, n, 1);
        double[] time = new double[n];
        for (int i = 0; i < len; i++) {
            double v = pts[i];
            pointArrays[i + off][0] = v;
            time[i + off] = i * hh;
            if (i > 0) {
                pointArrays[off * 2 + i][0] = v + 1;
                time[off * 2 + i] = i * hh + 1;
                pointArrays[i - 1][0] = v - 1 - hh;
                time[i - 1] = i * hh - 1 - hh;
            }
        }
        SplineInterpolator spline = new SplineInterpolator(time, pointArrays);
        PrintStream out = System.out;
        out.println(" 0 " + spline.getPos(0, 0));
        out.println(" 1 " + spline.getPos(1, 0));
        return spline;
    }

    @Override
    public double get(double t) {
        return spline.getPos(t, 0);
    }

    @Override
    public double getDiff(double t) {
        return spline.getSlope(t,0);
    }
}

/*
 * Collects keyframes with integer times and float values and turns them into a spline for
 * interpolation. addPoint appends to parallel arrays that double in size when full. build sorts
 * the points by time, drops repeated times, scales times by 0.01 and passes them to
 * SplineFactory.create. interpolate and interpolateSlope read curve, so build must first run with
 * at least one point or curve stays null.
 */
package app.core;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

public abstract class CurveKeyframes {
    /**
     * Parallel with values; only the first pointCount entries are live.
     */
    public int[] times = new int[10];
    public float[] values = new float[10];
    public String label;
    public SplineFactory curve;
    public int pointCount;

    public float interpolate(float position) {
        return (float) curve.value(position, 0);
    }

    public float interpolateSlope(float position) {
        return (float) curve.slope(position, 0);
    }

    public void addPoint(int position, float value) {
        // Example: with 10 slots and pointCount 10, both arrays grow to 20 before the eleventh
        // point is stored.
        if (times.length < pointCount+1) {
            times = Arrays.copyOf(times, times.length*2);
            values = Arrays.copyOf(values, values.length*2);
        }
        times[pointCount] = position;
        values[pointCount] = value;
        pointCount++;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * build the spline interpolators that use times and values
     *
     * @param splineCurve the spline type
     */
    public void build(int splineCurve) {
        if (pointCount == 0) {
            return;
        }
        KeyframeSorter.quickSort(times, values, 0, pointCount-1);

        // Sorting puts equal times next to each other, so counting the changes gives the number of
        // distinct times; times 0, 0, 50 give 2.
        int unique = 1;
        for (int i = 1; i < pointCount; i++) {
            if (times[i - 1] != times[i]) {
                unique++;
            }
        }
        double[] t = new double[unique];
        double[][] y = new double[unique][1];

        for (int i = 0, k = 0; i < pointCount; i++) {
            // Only the first point of each repeated time is kept; the sort below is not stable, so
            // which of the duplicate values survives is not fixed.
            if (i > 0 && times[i] == times[i - 1]) {
                continue;
            }
            // Example: time 50 becomes 0.5.
            t[k] = (times[i]) * 1E-2;
            y[k][0] = values[i];
            k++;
        }
        curve = SplineFactory.create(splineCurve, t, y);
    }

    @Override
    public String toString() {
        String str = label;

        NumberFormat nf = new DecimalFormat("##.##");
        for (int i = 0; i < pointCount; i++) {
            str += "[" + times[i] + " , " + nf.format(values[i]) + "] ";
        }
        return str;
    }

    /**
     * sort time & value using time as the key
     */
    public abstract static class KeyframeSorter {
        /**
         * quickly sort time & value using time as the key
         * @param time the keys
         * @param value the value in tandem
         * @param lowerIndex the first sample
         * @param higherIndex the last sample
         */
        public static void quickSort(int[] time, float[] value, int lowerIndex, int higherIndex) {
            // explicit stack of (high, low) pairs instead of recursion
            int[] stack = new int[time.length + 10];
            // Each stack pair stores high below low. The top pair is read and split around the
            // pivot, its slot is rewritten with the left range, and the right range is pushed
            // above it, so the right range is handled first.
            stack[0] = higherIndex;
            stack[1] = lowerIndex;
            int top = 2;
            while (top > 0) {
                int low = stack[top - 1];
                int highSlot = top - 2;
                int high = stack[highSlot];
                if (low < high) {
                    int p = partition(time, value, low, high);
                    stack[highSlot] = p - 1;
                    stack[top - 1] = low;
                    stack[top] = high;
                    stack[top + 1] = p + 1;
                    top += 2;
                    continue;
                }
                // An empty or single-element range is popped.
                top = highSlot;
            }
        }

        public static int partition(int[] arrTime, float[] arrValue, int low, int high) {
            // The last element is the pivot; every time at or below it is swapped to the left of
            // i, and the pivot then lands at i.
            int pivotTime = arrTime[high];
            int i = low;
            for (int j = low; j < high; j++) {
                if (arrTime[j] <= pivotTime) {
                    swap(arrTime, arrValue, i, j);
                    i++;
                }
            }
            swap(arrTime, arrValue, i, high);
            return i;
        }

        public static void swap(int[] arrTime, float[] arrValue, int i, int j) {
            // Both arrays are swapped together so each value stays with its time.
            int temp = arrTime[i];
            arrTime[i] = arrTime[j];
            arrTime[j] = temp;
            float tempValue = arrValue[i];
            arrValue[i] = arrValue[j];
            arrValue[j] = tempValue;
        }
    }
}

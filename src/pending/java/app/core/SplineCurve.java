/*
 * Holds up to ten points, each an integer position with three float values, and turns them into a
 * spline. buildSpline sorts the points by position with SplineSorter, keeps one point per
 * position, scales positions by 0.01, and passes the result to SplineFactory. evaluate maps a
 * phase to a periodic wave chosen by waveType. positions, values and pointCount must be filled in
 * before buildSpline runs.
 */
package app.core;

import java.text.DecimalFormat;

public abstract class SplineCurve {
    public static float TWO_PI = (float) (Math.PI * 2);
    public long time;
    public String label;
    /**
     * Fixed capacity of ten points; positions[i] pairs with values[i].
     */
    public int[] positions = new int[10];
    public float[][] values = new float[10][3];
    public float lastValue;
    public int waveType = 0;
    public SplineFactory spline;
    public int pointCount;
    public float[] vector = new float[3];
    public boolean suppressed = false;

    {
        lastValue = Float.NaN;
    }

    public void setTime(long currentTimeMillis) {
        time = currentTimeMillis;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void buildSpline(int dimension) {
        // With no points, it logs an error and returns, leaving spline unchanged.
        if (pointCount == 0) {
            System.err.println("Error no points added to "+label);
            return;
        }
        // Sorts only the first pointCount entries, moving each value row along with its position.
        SplineSorter.sort(positions, values, 0, pointCount - 1);
        int num = 1;
        for (int i = 1; i < pointCount; i++) {
            if (positions[i] != positions[i - 1]) num++;
        }
        if (num == 0) num = 1;
        double[] t = new double[num];
        double[][] value = new double[num][3];
        int k = 0;
        for (int i = 0; i < pointCount; i++) {

            // After sorting, repeated positions sit next to each other, so only the first of each
            // run is kept.
            if (i > 0 && positions[i] == positions[i - 1]) {
                continue;
            }
            // Scales the position down: for example, position 50 becomes t = 0.5.
            t[k] = positions[i] * 0.01;
            value[k][0] = values[i][0];
            value[k][1] = values[i][1];
            value[k++][2] = values[i][2];

        }
        spline = SplineFactory.create(dimension, t, value);

    }

    public float evaluate(float t) {

        // Worked example at t = 0.25: type 3 gives (0.5+1)%2-1 = 0.5, type 4 gives 1-1.5 = -0.5,
        // and type 6 gives 1-|1-2| = 0 and then returns 1-0 = 1.
        switch (waveType) {
            case 3:
                return t= (t*2+1)%2-1;
            case 4:
                return t= 1-(t*2+1)%2;
            case 0:
                return (float) Math.sin(t* TWO_PI);
            case 5:
                return (float) Math.cos(t* TWO_PI);
            case 6:
                t =1-Math.abs(t*4%4-2);
                return 1- t*t;
            case 1:
                return (float) Math.signum(Math.sin(t* TWO_PI));
            case 2:
                return 1 - Math.abs((t * 4 + 1) % 4 - 2);
            default: break;
        }

        // Unknown wave types fall back to the sine wave used for type 0.
        return (float) Math.sin(t* TWO_PI);

    }

    @Override
    public String toString() {
        String str = label;
        DecimalFormat df = new DecimalFormat("##.##");
        for (int i = 0; i < pointCount; i++) {
            str += "[" + positions[i] + " , " + df.format(values[i][0]) + " " + df.format(values[i][1]) + " " + df.format(values[i][2]) + "] ";
        }
        return str;
    }

    public abstract static class SplineSorter {

        /**
         * @param l   Left
         * @param r   Right
         */
        public static void sort(int[] arr, float[][] d, int l, int r) {
            // Uses an explicit stack of (l, r) pairs instead of recursion; each partition pushes
            // the two sub-ranges on either side of the pivot.
            int[] stack = new int[arr.length + 10];
            int stackptr = 0;

            // Pairs are pushed right then left, so they are popped left then right.
            stack[stackptr++] = r;
            stack[stackptr++] = l;

            while (stackptr > 0) {
                l = stack[--stackptr];
                r = stack[--stackptr];
                if (l >= r) continue;
                int i = partition(arr, d, l, r);

                stack[stackptr++] = i - 1;
                stack[stackptr++] = l;

                stack[stackptr++] = r;
                stack[stackptr++] = i + 1;

            }
        }

        /**
         * Uses the last element as the pivot and returns its final index, with smaller or equal
         * entries to its left. For example, [3,1,2] with l=0 and r=2 becomes [1,2,3] and returns
         * 1.
         */
        public static int partition(final int[] arr, float[][] d, int l, int r) {
            final int v = arr[r];
            int i = l;
            for (int j = l; j < r; j++) {
                if (arr[j] <= v) {
                    swap(arr, d, i++, j);
                }
            }

            swap(arr, d, i, r);
            return i;
        }

        public static void swap(int[] arr, float[][] d, int i, int j) {
            int t = arr[i];
            arr[i] = arr[j];
            arr[j] = t;

            // Swaps the row references so each value array stays paired with its position.
            float[] f = d[i];
            d[i] = d[j];
            d[j] = f;
        }

    }
}

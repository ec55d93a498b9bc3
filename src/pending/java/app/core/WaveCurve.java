package app.core;

import java.util.Arrays;

/**
 * Provide easy access to arbitrary oscillator function.
 */
public class WaveCurve {
    public float[] values = new float[0];
    public double[] positions = new double[0];
    public double[] integrals;
    public int waveType;
    public String waveExpression;
    public double twoPi = Math.PI * 2;
    public boolean valid = false;
    public SplineInterpolator expression;


    public void addPoint(double pos, float period) {
        int length = values.length + 1;

        int insertAt = Arrays.binarySearch(positions, pos);

        if (insertAt < 0) {
            insertAt = -insertAt - 1;
        }
        positions = Arrays.copyOf(positions, length);
        values = Arrays.copyOf(values, length);
        integrals = new double[length];

        // make a hole and copy data.
        System.arraycopy(positions, insertAt, positions, insertAt + 1, length - insertAt - 1);

        // put in new value.
        positions[insertAt] = pos;
        values[insertAt] = period;
        valid = false;
    }

    /**
     * interpolate the values of the function
     *
     * @param pos normalized phase position
     * @return the value
     */
    public double interpolate(double pos) {
        if (pos <= 0) {
            pos = 1.0E-5;
        } else if (pos >= 1) {
            pos = 1 - 1.0E-6;
        }

        int index = Arrays.binarySearch(positions, pos);
        if (index > 0) {
            return 0;
        } else if (index == 0) {
            return 0;
        } else {
            double off = pos;
            int p1 = -index - 1;
            double d = (values[p1] - values[p1 - 1]) / (positions[p1] - positions[p1 - 1]);
            double v = values[p1 - 1] - d * positions[p1 - 1];
            return off * d + v;
        }
    }

    /**
     * interpolate the integral of the function
     *
     * @param pos normalized phase position [0 to 1]
     * @return integral from 0 to pos
     */
    public double integrate(double pos) {
        if (pos < 0) {
            pos = 0.0;
        } else if (pos > 1) {
            pos = 1.0;
        }
        int index = Arrays.binarySearch(positions, pos);
        if (index > 0) {
            return 1;
        } else if (index == 0) {
            return 0;
        } else {
            int p1 = -index - 1;
            double d = (values[p1] - values[p1 - 1]) / (positions[p1] - positions[p1 - 1]);
            double v = values[p1 - 1] - d * positions[p1 - 1];
            double sum = integrals[p1 - 1] + v * (pos - positions[p1 - 1]);
            sum += d * (pos * pos - positions[p1 - 1] * positions[p1 - 1]) / 2;
            return sum;
        }
    }

    /**
     * derivative of the oscillator
     *
     * @param pos normalized phase position
     * @return derivative at pos
     */
    public double getDerivative(double pos, double offset, double mag) {
        double v = offset + integrate(pos);
        double mag0 = interpolate(pos) + mag;

        switch (waveType) {
            case 4:
                return -mag0 * 2.0;
            case 3:
                return mag0 * 2.0;
            case 1:
                return 0;
            case 2:
                return mag0 * 4 * Math.signum((v * 4 + 3) % 4 - 2);
            case 6:
                return mag0 * 4 * ((v * 4 + 2) % 4 - 2);
            case 7:
                return expression.getSlope((v) % 1, 0);
            case 5:
                return -twoPi * mag0 * Math.sin(twoPi * v);
            default:
                return mag0 * twoPi * Math.cos(twoPi * v);
        }

    }

    /**
     * value of the oscillator
     *
     * @param pos         position in [0,1]
     * @param varOffset   amount to offset value
     * @return value of oscillator at pos + offset
     */
    public double getValue(double pos, double varOffset) {
        double v;
        v = integrate(pos) + varOffset;

        switch (waveType) {
            case 4:
                v = (v * 2 + 1) % 2;
                break;
            case 3:
                v = (v * 2 + 1) % 2;
                return v - 1;
            case 1:
                return Math.signum(0.5 - v % 1);
            case 2:
                v = Math.abs((v * 4 + 1) % 4 - 2);
                break;
            case 6:
                v = 1 - Math.abs((v * 4) % 4 - 2);
                return 1 - (v * v);
            case 7:
                return expression.getPosition((v) % 1, 0);
            case 5:
                return Math.cos(twoPi * (varOffset + v));
            default:
                return Math.sin(twoPi * v);
        }

        return 1 - v;
    }

    /**
     * Normalize the values and compute their running integrals
     */
    public void normalize() {
        int i;
        double sum = 0;
        for (i = 0; i < values.length; i++) {
            sum += values[i];
        }
        double off = 0;
        for (i = 1; i < values.length; i++) {
            double v = (values[i - 1] + values[i]) / 2;
            off += (positions[i] - positions[i - 1]) * v;
        }
        sum /= off;
        for (i = 0; i < values.length; i++) {
            values[i] *= sum;
        }

        /// calculate integrals
        integrals[0] = 0;
        for (i = 1; i < values.length; i++) {
            double v = (values[i - 1] + values[i]) / 2;
            integrals[i] = integrals[i - 1] + (positions[i] - positions[i - 1]) * v;
        }
        valid = true;
    }


    public void setWaveType(int waveShape, String waveExpression) {
        this.waveType = waveShape;
        this.waveExpression = waveExpression;
        if (waveExpression != null) {
                this.expression = SplineInterpolator.fromString(waveExpression);
        }
    }


    @Override
    public String toString() {
        return "pos =" + Arrays.toString(positions) + " period=" + Arrays.toString(values);
    }
}

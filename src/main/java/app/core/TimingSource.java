/*
 * Abstract source of a count together with start and end times.
 */
package app.core;

public abstract class TimingSource {
    public abstract int getCount();

    public abstract long getEndTime();

    public abstract long getStartTime();
}

/*
 * Runnable with an integer priority that sorts higher priorities first. run delegates to the
 * subclass's execute.
 */
package app.core;

public abstract class PriorityTask implements ComparableRunnable {
    public int priority;

    public PriorityTask() {
        // The default priority is 5.
        this(5);
    }

    public PriorityTask(int priority) {
        this.priority = priority;
    }

    public abstract void execute();

    public int comparePriority(PriorityTask task2) {
        int returnValue = 0;
        try {
            // Subtracting this from the other reverses the natural order. With priorities 3 and 7,
            // the 3-task compares as 4, so in an ascending sort the 7-task comes first.
            returnValue = task2.priority - this.priority;
        } catch (Throwable e) {
            ReportUtils.logError(e);
        }
        return returnValue;
    }


    @Override
    public void run() {
        this.execute();
    }

    @Override
    public int compareTo(Object task2) {
        // The argument must be a PriorityTask, or the cast throws ClassCastException.
        return comparePriority((PriorityTask) task2);
    }
}

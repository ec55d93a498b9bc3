/*
 * Keeps the app's open activities in start order: BaseActivity pushes each one when created and
 * removes it when destroyed. The interceptors and screens read the top one, finish groups of them by
 * simple class name, or finish them all.
 */
package app.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /**
     * True when the activity can still show something: not null, not finishing, not destroyed.
     */
    public static boolean isActivityOnTop(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public synchronized void push(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    public synchronized List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity topActivity() {
        return getTopActivity();
    }

    public synchronized boolean isTopActivityClass(Activity activity, String className) {
        Activity top = getTopActivity();
        return top != null && top == activity && top.getClass().getName().equals(className);
    }

    /**
     * True when an open activity's simple class name is one of the names.
     */
    public synchronized boolean hasActivity(String... names) {
        for (Activity activity : activities) {
            for (String name : names) {
                if (activity.getClass().getSimpleName().equals(name)) return true;
            }
        }
        return false;
    }

    /**
     * Finishes every open activity whose simple class name contains the text.
     */
    public void finishActivitiesContaining(String name) {
        for (Activity activity : getActivities()) {
            if (name != null && activity.getClass().getSimpleName().contains(name)) {
                finish(activity);
            }
        }
    }

    /**
     * Finishes every open activity except those whose simple class name is the name.
     */
    public void finishExcept(String name) {
        for (Activity activity : getActivities()) {
            if (!activity.getClass().getSimpleName().equals(name)) {
                finish(activity);
            }
        }
    }

    public void finishAllActivitiesUnName(String name) {
        finishExcept(name);
    }

    public void finishAll() {
        for (Activity activity : getActivities()) {
            finish(activity);
        }
    }

    public void exitApp() {
        finishAll();
    }

    private void finish(Activity activity) {
        remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}

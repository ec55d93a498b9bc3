/*
 * The app's stack of open activities, written from its callers: BaseActivity pushes itself when
 * created and removes itself when destroyed, and the rest of the app asks for the top activity or
 * finishes activities by simple class name. Names are compared with getClass().getSimpleName().
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ActivityStackManager {
    private static volatile ActivityStackManager instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                }
            }
        }
        return instance;
    }

    /** True when the activity can still be shown on: not null, not finishing, not destroyed. */
    public static boolean isActivityOnTop(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public synchronized void push(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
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

    /** True when any of the named activities is open. */
    public synchronized boolean hasActivity(String... simpleNames) {
        for (Activity activity : activities) {
            String name = activity.getClass().getSimpleName();
            for (String simpleName : simpleNames) {
                if (name.equals(simpleName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isTopActivityClass(Context context, String className) {
        Activity top = getTopActivity();
        return top != null && top.getClass().getName().equals(className);
    }

    /** Finishes every open activity whose simple name differs from the given one. */
    public void finishExcept(String simpleName) {
        for (Activity activity : getActivities()) {
            if (!activity.getClass().getSimpleName().equals(simpleName)) {
                finish(activity);
            }
        }
    }

    public void finishAllActivitiesUnName(String simpleName) {
        finishExcept(simpleName);
    }

    /** Finishes every open activity whose simple name contains the given text. */
    public void finishActivitiesContaining(String namePart) {
        for (Activity activity : getActivities()) {
            if (activity.getClass().getSimpleName().contains(namePart)) {
                finish(activity);
            }
        }
    }

    public void finishAll() {
        for (Activity activity : getActivities()) {
            finish(activity);
        }
    }

    /** Closes every screen and ends the process. */
    public void exitApp() {
        finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void finish(Activity activity) {
        remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}

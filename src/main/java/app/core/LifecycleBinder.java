/*
 * Contract for binding to a LifecycleOwner and for attaching or detaching a target object.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public interface LifecycleBinder {
    public void bindLifecycle(LifecycleOwner lifecycleOwner);

    public void attach(Object target);

    public void detach(Object target);

}

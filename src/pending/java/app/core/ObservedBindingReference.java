/*
 * Weakly holds a data binding, plus a LifecycleBinder and the single value currently observed for
 * a local field id. setObservedValue first releases the old value through unbind, which passes it
 * to observer.attach. It then stores the new value and passes it to observer.detach. getBinding
 * unbinds automatically once the binding has been collected.
 */
package app.core;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class ObservedBindingReference extends WeakReference<ViewDataBinding> {
    public final int localFieldId;
    public final LifecycleBinder observer;
    public Object observedValue = null;

    public ObservedBindingReference(ViewDataBinding binding, int localFieldId, LifecycleBinder observer, ReferenceQueue<ViewDataBinding> referenceQueue) {
        // The reference is enqueued on referenceQueue after the binding is collected.
        super(binding, referenceQueue);
        this.localFieldId = localFieldId;
        this.observer = observer;
    }

    public ViewDataBinding getBinding() {
        ViewDataBinding binding = (ViewDataBinding)this.get();
        if(binding == null) {
            this.unbind();
        }

        return binding;
    }

    public Object getObservedValue() {
        return this.observedValue;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.observer.bindLifecycle(lifecycleOwner);
    }

    public void setObservedValue(Object observedValue) {
        this.unbind();
        this.observedValue = observedValue;
        if(this.observedValue != null) {
            this.observer.detach(this.observedValue);
        }

    }

    /**
     * Returns true only when a value was held.
     */
    public boolean unbind() {
        boolean result = false;
        if(this.observedValue != null) {
            this.observer.attach(this.observedValue);
            result = true;
        }

        this.observedValue = null;
        return result;
    }
}

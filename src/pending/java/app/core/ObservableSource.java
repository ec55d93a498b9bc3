/*
 * Holds one value and a list of observers, and fans out value-set, changed, active and removed
 * events to every registered observer, along with the sticky flag given at construction.
 */
package app.core;

import java.util.ArrayList;

public abstract class ObservableSource implements ObserverRegistry {
    public final boolean sticky;
    public final ArrayList<PlaybackContext> observers;
    public int observerCount;
    public DataSpec2 value;

    public ObservableSource(boolean sticky) {
        this.sticky = sticky;
        this.observers = new ArrayList(1);
    }

    @Override
    public final void addObserver(PlaybackContext observer) {
        wg.e(observer);
        // Duplicates are ignored, and the count advances only on a real add, so it tracks the
        // entries added here.
        if (!this.observers.contains(observer)) {
            this.observers.add(observer);
            ++this.observerCount;
        }
    }

    public final void dispatchChanged(int flags) {
        DataSpec2 nonNullValue = (DataSpec2)jd5.h(this.value);

        for(int i = 0; i < this.observerCount; ++i) {
            ((PlaybackContext)this.observers.get(i)).onChanged(this, nonNullValue, this.sticky, flags);
        }

    }

    public final void dispatchRemoved() {
        DataSpec2 nonNullValue = (DataSpec2)jd5.h(this.value);

        for(int i = 0; i < this.observerCount; ++i) {
            ((PlaybackContext)this.observers.get(i)).onRemoved(this, nonNullValue, this.sticky);
        }

        // The value is cleared only after observers have received it, so onRemoved still sees the
        // old value.
        this.value = null;
    }

    /**
     * Unlike setValue, this passes the new value to observers without storing it.
     */
    public final void dispatchActive(DataSpec2 newValue) {
        for(int i = 0; i < this.observerCount; ++i) {
            ((PlaybackContext)this.observers.get(i)).onActive(this, newValue, this.sticky);
        }

    }

    public final void setValue(DataSpec2 newValue) {
        this.value = newValue;

        for(int i = 0; i < this.observerCount; ++i) {
            ((PlaybackContext)this.observers.get(i)).onValueSet(this, newValue, this.sticky);
        }

    }
}

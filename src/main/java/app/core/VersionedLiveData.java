/*
 * A MutableLiveData that delivers to each observer only the values set after it subscribed, and
 * drops null values unless allowNullValues is true. observe and observeForever wrap every observer
 * with the version current at subscription. setValue raises the version before dispatch, and the
 * wrapper compares the two on each change. Exceptions thrown by observers are logged and
 * swallowed.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class VersionedLiveData extends MutableLiveData {
    public boolean allowNullValues;
    // Bumped on every setValue; observers only get values newer than the version they subscribed at
    public final AtomicInteger version;

    public static AtomicInteger getVersion(VersionedLiveData versionedLiveData) {
        return versionedLiveData.version;
    }

    /**
     * Starting at -1 means the first setValue makes the version 0. An observer subscribed after
     * that records 0, so the value LiveData replays to it on start is skipped, while the next
     * setValue, at version 1, is delivered.
     */
    public VersionedLiveData() {
        this.version = new AtomicInteger(-1);
    }

    public final ObserverWrapper observerWrapper(Observer observer, int i) {
        return new ObserverWrapper(observer, i);
    }

    public class ObserverWrapper implements Observer {
        public final Observer observer;
        public int lastVersion;

        public ObserverWrapper(Observer observer, int i) {
            this.observer = observer;
            this.lastVersion = i;
        }

        /**
         * Equality and hash use only the wrapped observer, so removeObserver can find a registered
         * wrapper through a new wrapper built around the same observer.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            return Objects.equals(this.observer, ((ObserverWrapper) obj).observer);
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.observer);
        }

        @Override
        public void onChanged(Object obj) {
            if (VersionedLiveData.getVersion(VersionedLiveData.this).get() > this.lastVersion && (obj != null || VersionedLiveData.this.allowNullValues)) {
                try {
                    this.observer.onChanged(obj);
                } catch (Throwable e) {
                    AppLogger.error("ObserverWrapper", e.toString());
                }
            }
        }
    }

    @Override
    public void observe(LifecycleOwner lifecycleOwner, Observer observer) {
        super.observe(lifecycleOwner, observerWrapper(observer, this.version.get()));
    }

    @Override
    public void observeForever(Observer observer) {
        super.observeForever(observerWrapper(observer, this.version.get()));
    }

    @Override
    public void removeObserver(Observer observer) {
        if (observer.getClass().isAssignableFrom(ObserverWrapper.class)) {
            super.removeObserver(observer);
        } else {
            super.removeObserver(observerWrapper(observer, -1));
        }
    }

    @Override
    public void setValue(Object obj) {
        this.version.getAndIncrement();
        super.setValue(obj);
    }
}

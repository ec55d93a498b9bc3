/*
 * A MutableLiveData that gives an observer only the values set after it started observing: a
 * value set earlier is not replayed to a late observer (no "sticky" event).
 */
package com.android.baselibrary.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

open class UnPeekMutableLiveData<T> : MutableLiveData<T>() {

    private val version = AtomicInteger(0)

    private val wrappers = HashMap<Observer<in T>, Observer<in T>>()

    override fun setValue(value: T?) {
        version.incrementAndGet()
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper: Observer<in T>? = wrappers.remove(observer)
        if (wrapper == null) wrappers.values.remove(observer)
        val registered: Observer<in T> = wrapper ?: observer
        super.removeObserver(registered)
    }

    private fun wrap(observer: Observer<in T>): Observer<T> {
        val startVersion = version.get()
        return Observer<T> { value ->
            if (version.get() > startVersion) {
                observer.onChanged(value)
            }
        }.also { wrappers[observer] = it }
    }
}

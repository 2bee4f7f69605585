package com.volcengine.effectone.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for events: an observer gets only the values set after it started observing,
 * never the one that was there before (no replay of the last event to a new observer).
 */
open class NextLiveData<T> : MutableLiveData<T>() {

    private var version = 0
    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    /** With sticky, the observer also gets the value already there, as a plain LiveData gives it. */
    fun observe(owner: LifecycleOwner, sticky: Boolean, observer: Observer<in T>) {
        if (sticky) super.observe(owner, observer) else observe(owner, observer)
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) {
            super.removeObserver(wrapper)
        } else {
            wrappers.values.removeAll { it === observer }
            super.removeObserver(observer)
        }
    }

    private fun wrap(observer: Observer<in T>): Observer<T> {
        val since = version
        val wrapper = Observer<T> { if (version > since) observer.onChanged(it) }
        wrappers[observer] = wrapper
        return wrapper
    }
}

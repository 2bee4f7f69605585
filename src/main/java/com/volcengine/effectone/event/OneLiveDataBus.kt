/*
 * Routes events by class: one NextLiveData per OneEvent type lives in a concurrent map, and
 * observe and postEvent on the same type share it, created on first use.
 */
package com.volcengine.effectone.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

object OneLiveDataBus {

    val bus by lazy {
        ConcurrentHashMap<Class<*>, NextLiveData<*>>()
    }

    inline fun <reified T: OneEvent> observe(owner: LifecycleOwner,
                              observer: Observer<T>) {
        with<T>()
            .observe(owner, observer)
    }

    inline fun <reified T: OneEvent> postEvent(event: T) {
        with<T>()
            .postValue(event)
    }

    // 每种事件类型对应一个 NextLiveData，首次使用时创建
    inline fun <reified T: OneEvent> with(): NextLiveData<T> {
        if (!bus.containsKey(T::class.java)) {
            // putIfAbsent keeps whichever instance another thread stored first, so all callers
            // share one.
            bus.putIfAbsent(T::class.java, NextLiveData<T>())
        }
        return bus[T::class.java] as NextLiveData<T>
    }

    inline fun <reified T: OneEvent> remove(){
        bus.remove(T::class.java)
    }
}

/*
 * Wraps a subscriber callback as a Kotlin Function1, so each mapped value is handed to the
 * subscriber as its receiver, null included.
 */
package com.bytedance.jedi.arch.internal

import androidx.lifecycle.LifecycleOwner
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.State
import com.bytedance.jedi.arch.SubscriptionConfig

internal class SelectSubscribeMappedLambda8<T : State>(
    private val thisWith: SubscriptionConfig<*>,
    private val model: JediViewModel<T>,
    private val mapper: T.() -> Any?,
    private val owner: LifecycleOwner,
    private val subscriber: Any?.() -> Unit
) : Function1<Any?, Unit> {
    /**
     * p1 is passed through unchanged and runs the subscriber on the calling thread.
     */
    override fun invoke(p1: Any?) {
        subscriber.invoke(p1)
    }
}

/*
 * Callback that hands each incoming value to the wrapped subscriber unchanged. The held mapper is
 * not applied, so values arrive exactly as given.
 */
package com.bytedance.jedi.arch.internal

import androidx.lifecycle.LifecycleOwner
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.SubscriptionConfig

internal class SelectSubscribeMappedConsumer12 (
    private val config: SubscriptionConfig<*>,
    private val model: JediViewModel<*>,
    private val mapper: Function1<Any, Any?>,
    private val owner: LifecycleOwner,
    private val subscriber: Function1<Any?, Unit>
) : Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        // A null value is forwarded as null, and exceptions from subscriber are not caught here,
        // so they propagate to the caller.
        subscriber(state)
    }
}

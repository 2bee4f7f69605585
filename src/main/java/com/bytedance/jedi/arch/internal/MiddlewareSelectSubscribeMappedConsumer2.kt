/*
 * Callback that passes each value it gets straight to the wrapped subscriber, with no filtering or
 * change.
 */
package com.bytedance.jedi.arch.internal

import androidx.lifecycle.LifecycleOwner
import com.bytedance.jedi.arch.JediViewModel

internal class MiddlewareSelectSubscribeMappedConsumer2 (
    private val model: JediViewModel<*>,
    private val owner: LifecycleOwner,
    private val uniqueOnly: Boolean,
    private val force: Boolean,
    private val subscriber:  Function1<Any?, Unit>
) : Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        // Null values are forwarded as they are, and any exception from subscriber reaches the
        // caller.
        subscriber(state)
    }
}

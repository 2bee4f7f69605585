/*
 * Adds JediView subscription helpers that narrow a selected state property to non-null values and
 * unwrap event wrappers. selectNonNullSubscribe wraps selectSubscribe and drops null values.
 * subscribeEvent builds on it and runs the subscriber only on an Event's first delivery, while
 * subscribeMultiEvent runs it on every emission. Both event helpers cast the receiver to
 * BaseJediView, so calling them from any other JediView throws a ClassCastException.
 */
@file:JvmName("CreativeX")

package com.bytedance.jedi.arch

import android.os.Handler
import android.os.Looper
import kotlin.reflect.KProperty1

internal val HANDLER = Handler(Looper.getMainLooper())

fun <A, S : State> JediView.selectNonNullSubscribe(viewModel: BaseJediViewModel<S>,
                                                   prop1: KProperty1<S, A?>,
                                                   config: SubscriptionConfig<Tuple1<A>> = SubscriptionConfig(),
                                                   subscriber: (A) -> Unit) {
    selectSubscribe(viewModel, prop1, config) { a, v ->
        if (v != null) {
            subscriber(v)
        }
    }
}

fun <A, S : State> JediView.subscribeEvent(viewModel: BaseJediViewModel<S>,
                                           prop1: KProperty1<S, Event<out A>?>,
                                           config: SubscriptionConfig<Tuple1<Event<A>>> = SubscriptionConfig(),
                                           subscriber: BaseJediView.(A) -> Unit) {
    selectNonNullSubscribe(viewModel, prop1, config) {
        // checkHandled sets hasBeenHandled before running the block, so when the same Event
        // instance is emitted again it is ignored.
        it.checkHandled { a ->
            (this@subscribeEvent as BaseJediView).subscriber(a)
        }
    }
}

fun <A, S : State> JediView.subscribeMultiEvent(viewModel: BaseJediViewModel<S>,
                                           prop1: KProperty1<S, MultiEvent<out A>?>,
                                           config: SubscriptionConfig<Tuple1<MultiEvent<A>>> = SubscriptionConfig(),
                                           subscriber: BaseJediView.(A) -> Unit) {
    // There is no handled check here, so every emission, including repeats of the same instance,
    // reaches the subscriber.
    selectNonNullSubscribe(viewModel, prop1, config) {
        (this@subscribeMultiEvent as BaseJediView).subscriber(it.peekContent())
    }
}

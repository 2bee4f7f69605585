/*
 * Gives Jedi views helpers to read a view model's current state and to subscribe to one state
 * property at a time. It skips null values and unwraps event wrappers before they reach the
 * subscriber. getState reads the state through withState. subscribeEvent and subscribeMultiEvent
 * both route through selectNonNullSubscribe, which wraps selectSubscribe.
 */
package com.bytedance.jedi.arch

import androidx.lifecycle.Lifecycle
import kotlin.reflect.KProperty1

interface BaseJediView : JediView {

    override val lifecycle: Lifecycle

    fun <VM1 : JediViewModel<S1>, S1 : State> getState(
        viewModel1: VM1
    ): S1 {
        var state: S1? = null
        withState(viewModel1) { state = it }
        // This relies on withState running the block before it returns; otherwise state is still
        // null and the !! throws.
        return state!!
    }

    fun <S : State, A> JediViewModel<S>.selectNonNullSubscribe(
        prop1: KProperty1<S, A>,
        config: SubscriptionConfig<Tuple1<A>> = SubscriptionConfig(),
        subscriber: (view: BaseJediView, value: A) -> Unit
    ) {
        selectSubscribe(
            prop1, config
        ) { view, value ->

            if (value == null) {
                // Null values are dropped here, so the subscriber only ever sees non-null values.
                return@selectSubscribe
            }

            try {
                subscriber(view as BaseJediView, value)
            } catch (th: Throwable) {
                // Rethrown both on the handler and in the current call
                HANDLER.post { throw th }
                throw th
            }
        }
    }

    fun <S : State, A> JediViewModel<S>.subscribeEvent(
        prop1: KProperty1<S, Event<out A>>,
        config: SubscriptionConfig<Tuple1<Event<A>>> = SubscriptionConfig(),
        subscriber: (view: BaseJediView, value: A) -> Unit
    ) {
        // The subscriber gets whatever checkHandled passes on, not the Event wrapper.
        selectNonNullSubscribe(prop1, config) { view, value ->
            value.checkHandled {
                subscriber(view, it)
            }
        }
    }

    fun <S : State, A> JediViewModel<S>.subscribeMultiEvent(
        prop1: KProperty1<S, MultiEvent<out A>>,
        config: SubscriptionConfig<Tuple1<MultiEvent<A>>> = SubscriptionConfig(),
        subscriber: (view: BaseJediView, value: A) -> Unit
    ) {
        // Unlike subscribeEvent, there is no handled check here, so every non-null emission passes
        // its peekContent() to the subscriber.
        selectNonNullSubscribe(prop1, config) { view, value ->
            subscriber(view, value.peekContent())
        }
    }

}

/*
 * Adds lifecycle-bound subscription helpers to a state view model. Owner-based variants wrap the
 * base selectSubscribe and dispose it when the owner reaches ON_DESTROY, and hand back a
 * placeholder disposable if the owner is already destroyed. Non-null variants drop null values,
 * and event variants also pass each Event through checkHandled before the caller's subscriber.
 * JediView extensions apply the same filtering inside a view's own subscription.
 */
package com.bytedance.jedi.arch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.Disposable
import functions.Callbacks
import streams.TrackItem
import kotlin.reflect.KProperty1

@Suppress("unused")
abstract class BaseJediViewModel<S : State> : JediViewModel<S>() {

    /**
     * withState with an identity lambda returns the current state as is.
     */
    fun getState(lifecycleOwner: LifecycleOwner): S {
        // Reads the state through a throwaway view bound to the given lifecycle.
        return (object : BaseJediView {
            override val lifecycle: Lifecycle get() {
                return lifecycleOwner.lifecycle
            }
        }).withState(this) { it }
    }

    /**
     * The config still works on the nullable tuple, and the null check runs after it.
     */
    fun <A> selectNonNullSubscribe(
        lifecycleOwner: LifecycleOwner,
        prop1: KProperty1<S, A?>,
        config: SubscriptionConfig<Tuple1<A?>> = SubscriptionConfig(),
        subscriber: (A) -> Unit
    ): Disposable = selectSubscribe(lifecycleOwner, prop1, config) { if (it != null) subscriber(it) }

    fun <A> selectSubscribe(
        lifecycleOwner: LifecycleOwner,
        prop1: KProperty1<S, A>,
        config: SubscriptionConfig<Tuple1<A>> = SubscriptionConfig(),
        subscriber: (A) -> Unit
    ): Disposable {
        // An already destroyed owner gets no real subscription.
        if (lifecycleOwner.lifecycle.currentState
            == androidx.lifecycle.Lifecycle.State.DESTROYED) {
            // The caller still gets a Disposable to hold or dispose, built from TrackItem.DEFAULT
            // with default callbacks.
            return TrackItem.DEFAULT.subscribe(Callbacks.DEFAULT_ON_NEXT, Callbacks.DEFAULT_ON_ERROR)
        }
        val subscribe: Disposable = selectSubscribe(prop1, config, subscriber)
        // The observer stays registered for the owner's life and only acts on destroy, skipping
        // dispose when the caller has already done it.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                if (subscribe.isDisposed.not()) {
                    subscribe.dispose()
                }
            }
        })
        return subscribe
    }

    fun <A> subscribeEvent(
        lifecycleOwner: LifecycleOwner,
        prop1: KProperty1<S, Event<A>?>,
        config: SubscriptionConfig<Tuple1<Event<A>?>> = SubscriptionConfig(),
        subscriber: (A) -> Unit
    ): Disposable =
        selectNonNullSubscribe(lifecycleOwner, prop1, config) { it.checkHandled(subscriber) }

    fun <A> JediView.selectNonNullSubscribe(
        prop1: KProperty1<S, A?>,
        config: SubscriptionConfig<Tuple1<A?>> = SubscriptionConfig(),
        subscriber: (A) -> Unit
    ) {
        selectSubscribe(prop1, config) { if (it != null) subscriber(it) }
    }

    fun <A> JediView.subscribeEvent(
        prop1: KProperty1<S, Event<A>?>,
        config: SubscriptionConfig<Tuple1<Event<A>?>> = SubscriptionConfig(),
        subscriber: BaseJediView.(A) -> Unit
    ) {
        // The receiver must be a BaseJediView, because the subscriber lambda needs a BaseJediView
        // receiver.
        this
            .selectNonNullSubscribe(prop1, config) { it.checkHandled { (this@subscribeEvent as BaseJediView).subscriber(it) } }
    }

}

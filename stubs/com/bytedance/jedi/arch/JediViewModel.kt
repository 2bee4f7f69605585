// Stand-in for the Jedi view-model framework's view model (a ByteDance library, not served): an immutable state held in
// an RxJava store, replaced by setState reducers and selected by property for subscribers.
package com.bytedance.jedi.arch

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import jk.b_2
import kotlin.reflect.KProperty1

abstract class JediViewModel<S : State> : ViewModel() {
    private val storeOwner by lazy { StoreOwner(defaultState()) }
    private val disposables = CompositeDisposable()

    protected abstract fun defaultState(): S

    internal val state: S
        get() = storeOwner.realStore.state

    protected fun setState(reducer: S.() -> S) = storeOwner.realStore.setState(reducer)

    protected fun <A> selectSubscribe(
        prop1: KProperty1<S, A>,
        config: SubscriptionConfig<Tuple1<A>> = SubscriptionConfig(),
        subscriber: (A) -> Unit
    ): Disposable = select(prop1, config).subscribe { subscriber(it.a) }.also { disposables.add(it) }

    internal fun <A> select(prop1: KProperty1<S, A>, config: SubscriptionConfig<Tuple1<A>>): Observable<Tuple1<A>> =
        storeOwner.realStore.states.map { Tuple1(prop1.get(it)) }.let { if (config.uniqueOnly) it.distinctUntilChanged() else it }

    override fun onCleared() {
        disposables.dispose()
        storeOwner.realStore.close()
    }
}

internal class StoreOwner<S : State>(initial: S) {
    val realStore = StateStore(initial)
}

/** The store: its subject holds (previous state, state) pairs and replays the latest to each new subscriber. */
internal class StateStore<S : State>(initial: S) {
    private val subject = b_2<Pair<S?, S>>().apply { onNext(null to initial) }

    @Volatile
    var state: S = initial
        private set

    val states: Observable<S> = subject.map { it.second }

    @Synchronized
    fun setState(reducer: S.() -> S) {
        val old = state
        val new = old.reducer()
        if (new != old) {
            state = new
            subject.onNext(old to new)
        }
    }

    fun close() = subject.onComplete()
}

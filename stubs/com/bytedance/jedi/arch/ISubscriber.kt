// Stand-in for the Jedi view-model framework's subscriber side (not served): a subscriber hands each selection to its
// receiver while its lifecycle owner is started, keeps the latest value for its next start, and ends on destroy.
package com.bytedance.jedi.arch

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.reflect.KProperty1

interface IReceiver

interface ReceiverHolder<R> {
    val receiver: R
}

interface LifecycleOwnerHolder {
    val lifecycleOwner: LifecycleOwner
}

interface ISubscriber<R> {
    val receiverHolder: ReceiverHolder<R>
    val lifecycleOwnerHolder: LifecycleOwnerHolder

    fun <S : State, T> withState(viewModel: JediViewModel<S>, block: (S) -> T): T = block(viewModel.state)

    fun <S : State, A> JediViewModel<S>.selectSubscribe(
        prop1: KProperty1<S, A>,
        config: SubscriptionConfig<Tuple1<A>> = SubscriptionConfig(),
        subscriber: (R, A) -> Unit
    ): Disposable = LifecycleBoundSubscription(lifecycleOwnerHolder.lifecycleOwner, select(prop1, config)) {
        subscriber(receiverHolder.receiver, it.a)
    }
}

fun <R, S : State, A> ISubscriber<R>.selectSubscribe(
    viewModel: JediViewModel<S>,
    prop1: KProperty1<S, A>,
    config: SubscriptionConfig<Tuple1<A>> = SubscriptionConfig(),
    subscriber: (R, A) -> Unit
): Disposable = viewModel.selectSubscribe(prop1, config, subscriber)

internal class LifecycleBoundSubscription<T : Any>(
    private val owner: LifecycleOwner,
    source: Observable<T>,
    private val deliver: (T) -> Unit
) : DefaultLifecycleObserver, Disposable {
    private var pending: T? = null
    private val upstream: Disposable = source.observeOn(AndroidSchedulers.mainThread()).subscribe {
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) deliver(it) else pending = it
    }

    init {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) upstream.dispose() else owner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        pending?.let {
            pending = null
            deliver(it)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) = dispose()

    override fun dispose() {
        upstream.dispose()
        pending = null
        owner.lifecycle.removeObserver(this)
    }

    override fun isDisposed() = upstream.isDisposed
}

// Stand-in for RxJava's BehaviorSubject under its R8 name: it replays the latest item to each new observer and keeps that
// item, or the terminal marker, in the field `a`, which the Jedi state tracer reads.
package jk

import ck.i_2
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.internal.util.NotificationLite
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.atomic.AtomicReference

class b_2<T : Any> : Subject<T>() {
    @JvmField
    val a = AtomicReference<Any?>()
    private val subject = BehaviorSubject.create<T>()

    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)

    override fun onSubscribe(d: Disposable) = subject.onSubscribe(d)

    override fun onNext(t: T) {
        a.set(t)
        subject.onNext(t)
    }

    override fun onError(e: Throwable) {
        a.set(i_2(e))
        subject.onError(e)
    }

    override fun onComplete() {
        a.set(NotificationLite.COMPLETE)
        subject.onComplete()
    }

    override fun hasObservers() = subject.hasObservers()

    override fun hasThrowable() = subject.hasThrowable()

    override fun hasComplete() = subject.hasComplete()

    override fun getThrowable(): Throwable? = subject.throwable
}

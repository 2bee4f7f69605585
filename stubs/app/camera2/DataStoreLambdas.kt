// Stand-ins for the data store's lambdas as R8 merged them (androidx.datastore is not served): the data flow's
// predicate (kind 4: until the final state), its step past the initial state (kind 7) and the write actor's
// consumer (kind 11).
package app.camera2

import app.platform.FinalState
import app.platform.StoreState
import app.platform.WriteActor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PredicateLambda(@JvmField val arity: Int, @JvmField val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = value !is FinalState
}

/** Passes on every state except [initial], which the collector already has. */
class StateLambda(private val initial: StoreState, @JvmField val kind: Int) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        if (value !== initial) collector.emit(value)
    }
}

/** Applies the queued updates until none is left. */
class ScopeLambda(private val actor: WriteActor, @JvmField val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        do {
            actor.consume(actor.messages.receive())
        } while (actor.remaining.count.decrementAndGet() != 0)
    }
}

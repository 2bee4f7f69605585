// Stand-ins for kotlinx.coroutines' flow operators as R8 merged them (kind 0: run an action before the upstream,
// kind 2: take while a predicate holds) and its transform flow.
package app.flowops

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.takeWhile

@Suppress("UNCHECKED_CAST")
class OperatorFlow(@JvmField val kind: Int, private val first: Any, private val second: Any) : Flow<Any?> {
    private val flow: Flow<Any?> = when (kind) {
        0 -> flow {
            (first as suspend (Any?) -> Any?)(this)
            emitAll(second as Flow<Any?>)
        }
        else -> (first as Flow<Any?>).takeWhile { (second as suspend (Any?) -> Any?)(it) == true }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(collector)
}

/** Each upstream value goes through [transform], which emits what it makes of it. */
class TransformingFlow(
    private val upstream: Flow<Any?>,
    private val transform: suspend (FlowCollector<Any?>, Any?) -> Unit,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect { transform(collector, it) }
}

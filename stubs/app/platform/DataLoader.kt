// Stand-ins for the data store's internals (androidx.datastore is not served), under the code's names: the store
// with its scope, its cached state (uninitialized, data, read error or final) and its write actor, which applies
// queued updates one at a time. The data is read and written through the functions the store is made with.
package app.platform

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

sealed class StoreState

object UninitializedState : StoreState()

class DataState(@JvmField val value: Any?) : StoreState()

class ReadErrorState(@JvmField val error: Throwable) : StoreState()

object FinalState : StoreState()

class DataLoader(
    @JvmField val scope: CoroutineScope,
    private val read: suspend () -> Any?,
    private val write: suspend (Any?) -> Unit,
) {
    @JvmField
    val cache = StoreCache()

    @JvmField
    val writeActor = WriteActor(scope) { message ->
        try {
            val value = message.transform((readState() as? DataState)?.value)
            write(value)
            cache.states.value = DataState(value)
            message.ack.complete(value)
        } catch (e: Throwable) {
            message.ack.completeExceptionally(e)
        }
    }

    /** The cached state, read from storage first when there is none yet. */
    suspend fun readState(): StoreState {
        val current = cache.currentState()
        if (current !is UninitializedState) return current
        val state = try {
            DataState(read())
        } catch (e: Throwable) {
            ReadErrorState(e)
        }
        cache.states.value = state
        return state
    }
}

class StoreCache {
    @JvmField
    val states = MutableStateFlow<StoreState>(UninitializedState)

    fun currentState(): StoreState = states.value
}

class WriteActor(@JvmField val scope: CoroutineScope, @JvmField val consume: suspend (UpdateMessage) -> Unit) {
    @JvmField
    val messages = Channel<UpdateMessage>(Channel.UNLIMITED)

    /** The messages queued and not yet applied. */
    @JvmField
    val remaining = Remaining()
}

class Remaining {
    @JvmField
    val count = AtomicInteger()
}

/** An update: the transform, the answer its caller waits for, the state it was sent at and the caller's context. */
class UpdateMessage(
    @JvmField val transform: suspend (Any?) -> Any?,
    @JvmField val ack: CompletableDeferred<Any?>,
    @JvmField val lastState: StoreState,
    @JvmField val callerContext: CoroutineContext,
)

/** A store's read step (kind 2: the current state, read first if needed; kind 0: the same, as the data flow starts). */
class StoreTask(private val store: DataLoader, @JvmField val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(receiver: Any?): Any? = store.readState()
}

/** The store's data: each data state's value; a read error is thrown. */
class StoreValueFlow(private val states: kotlinx.coroutines.flow.Flow<Any?>) : kotlinx.coroutines.flow.Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        states.collect { state ->
            when (state) {
                is DataState -> collector.emit(state.value)
                is ReadErrorState -> throw state.error
                else -> Unit
            }
        }
    }
}

/** The data flow's last step: each value passes on as it is. */
class CompletionTask(@JvmField val store: DataLoader) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) = collector.emit(value)
}

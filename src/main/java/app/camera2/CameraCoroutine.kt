/*
 * Packs many unrelated suspend tasks into one callable object. A private constructor stores an
 * integer kind and up to three captured objects, and invoke switches on the kind, casts the
 * captured objects to the types that task expects and runs one private helper. The public
 * constructors differ only in which slots they fill, so a helper reads the right object only if
 * its creator used the matching constructor. The invoke argument is read only by kinds 5, 6, 7, 8,
 * 10 and 11. Kind 2 returns null, kinds 6, 7, 12 and 13 return a computed result, and every other
 * kind returns Unit.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.camera2

import android.app.Activity
import android.graphics.Bitmap
import android.support.v4.media.session.q
import android.util.Log
import app.bitmap.BitmapCacheCoroutine
import app.bitmap.CacheKey
import app.bitmap.EditCommand
import app.bitmap.QueryCommand
import app.bitmap.ReplaceCommand
import app.bitmap.TimelineStore
import app.bitmap.UpdateCommand
import app.camera.CameraError
import app.ids.CameraId
import app.capture.CaptureOptions
import app.capture.CaptureRequestQueue
import app.capture.CaptureSessionController
import app.capture.CaptureTemplate
import app.errors.ChannelClosedException
import app.executor.InlineExecutor
import app.flow.TransformCollectLambda
import app.flowops.OperatorFlow
import app.flowops.TransformingFlow
import app.layout.ActivityAttacher
import app.platform.CompletionTask
import app.platform.DataLoader
import app.platform.DataState
import app.platform.FinalState
import app.platform.ReadErrorState
import app.platform.StoreState
import app.platform.StoreTask
import app.platform.StoreValueFlow
import app.platform.UninitializedState
import app.platform.UpdateMessage
import app.layout.LayoutTracker
import app.plugin.registrar.UnregisterCallback
import app.state.CameraEventSource
import io.flutter.embedding.android.g0_2
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Suspend block shared by several tasks; [kind] selects the task and the constructor
 * arguments hold what that task needs. The invoke argument is the block's receiver.
 */
class CameraCoroutine private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Fills only the third slot, which kinds 0 and 3 and the fallback branch (any kind outside
     * 0..13) read.
     */
    constructor(target: Any?, kind: Int) : this(kind, null, null, target)

    /**
     * Leaves first null and shifts both objects right; for example CameraCoroutine(upstream,
     * shared, 8) puts upstream in second and shared in third, which are the two slots kind 8
     * reads.
     */
    constructor(first: Any?, second: Any?, kind: Int) : this(kind, null, first, second)

    /**
     * Fills the three slots in argument order; kinds 1, 4 and 9 read first, so they need this form
     * or the controller form.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, first, second, third)

    /**
     * Puts the controller in the first slot, where kinds 12 and 13 look it up before submitting or
     * updating through its processor.
     */
    constructor(controller: CaptureSessionController, first: Any?, second: Any?, kind: Int) :
        this(kind, controller, first, second)

    /**
     * Fixes the kind at 7, with the loader in second and the transform in third, matching what
     * updateData reads.
     */
    constructor(loader: DataLoader, transform: suspend (Any?) -> Any?) : this(7, null, loader, transform)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?): Any? {
        // Each branch casts its slots unchecked, so a slot holding another type fails here with
        // ClassCastException.
        when (kind) {
            0 -> shutdownAsync(third as Camera2Backend)
            1 -> observeEvents(first as CameraEventSource, second as String, third)
            2 -> {
                openCamera(first as MessageOwner, second as String, third as CameraStateCallback)
                // Kind 2 returns null instead of falling through to Unit.
                return null
            }
            3 -> processCommands(third as TimelineStore)
            4 -> loadBitmap(first as TimelineStore, second as CacheKey, third as Bitmap)
            5 -> attachActivity(value as ProducerScope<Any?>, second as LayoutTracker, third as Activity)
            6 -> return runDataStore(value as FlowCollector<Any?>, third as DataLoader)
            7 -> return updateData(value as CoroutineScope, second as DataLoader, third)
            8 -> handleCommand(value as SharingCommand, second as Flow<Any?>, third as MutableSharedFlow<Any?>)
            9 -> launchSharing(first as SharingStarted, second as Flow<Any?>, third as MutableSharedFlow<Any?>)
            10 -> collectProduced(value as CoroutineScope, second as FlowCollector<Any?>, third as ChannelFlow<Any?>)
            11 -> transformCollect(second as TransformCollectLambda, third as FlowCollector<Any?>, value)
            12 -> return CaptureSessionController.processorOf(first as CaptureSessionController)
                .submit(second as List<*>, third as CaptureOptions)
                .await()
            13 -> return CaptureSessionController.processorOf(first as CaptureSessionController)
                .update(second as CaptureTemplate, third as Map<*, *>)
                .await()
            else -> drainQueue(third as CaptureRequestQueue)
        }
        return Unit
    }

    private suspend fun shutdownAsync(backend: Camera2Backend) {
        // The camera collection is read while holding backend.lock, but the awaits below run
        // without holding it.
        val cameras = synchronized(backend.lock) { backend.activeCameras }

        for (camera in cameras) {
            Log.d("CXCP", "Camera2Backend#shutdownAsync: Awaiting closure from $camera")
            val controller = camera
            // A false result is only logged; the loop still waits on the remaining cameras.
            if (!controller.awaitClosed()) {
                Log.w("CXCP", "Failed to await closure from $controller!")
            }
        }

        Log.d("CXCP", "Camera2Backend#shutdownAsync: Closing all cameras (if any)")
        val deviceManager = backend.deviceManager
        (deviceManager.host as Camera2DeviceHost).state.ready.complete(Unit)
        // The request carries its own signal; when the send succeeds, something reading
        // requestQueue has to complete it, because the await at the end waits for it.
        val request = IteratorState()
        val closed = request.signal

        // A failed send means nobody will answer the request, so release the waiter here.
        if (deviceManager.requestQueue.channel.trySend(request).isFailure) {
            Log.e("CXCP", "Camera close all request failed!")
            closed.complete(Unit)
        }
        closed.await()
    }

    private suspend fun observeEvents(
        source: CameraEventSource,
        cameraId: String,
        listener: Any?,
    ) {
        // Suspends for as long as the events flow keeps emitting, passing every event to a
        // collector built with this camera id and listener.
        source.events.collect(CameraEventCollector(0, cameraId, listener))
    }

    private suspend fun openCamera(
        owner: MessageOwner,
        cameraId: String,
        listener: CameraStateCallback,
    ) {
        // Any exception is caught here, so the caller sees a normal return; the listener hears of
        // the failure only when CameraError.from maps the exception to a nonzero code.
        try {
            (owner.session as q).S(cameraId, listener)
        } catch (e: Exception) {
            Log.w("CXCP", "Failed to open " + CameraId.describe(cameraId), e)
            val errorCode = CameraError.from(e)
            if (errorCode != 0) {
                listener.onStateChanged(
                    null,
                    CameraClosedState(RetainedRequest.CAMERA2_EXCEPTION, CameraError(errorCode), e, 2),
                )
            }
            CameraError.from(e)
        }
    }

    private suspend fun processCommands(store: TimelineStore) {
        // The last update or replace command is handed to the next query.
        var current: EditCommand? = null
        // With commands U1, U2, Q1, Q2 in order, both updates are posted, Q1 completes with U2,
        // and Q2 completes with null because the first query cleared the remembered command.
        for (command in store.commands) {
            if (command is UpdateCommand || command is ReplaceCommand) {
                store.appliedCommands.post(command)
                current = command
            } else if (command is QueryCommand) {
                command.result.complete(current)
                current = null
            }
        }
    }

    private suspend fun loadBitmap(
        cache: TimelineStore,
        key: CacheKey,
        bitmap: Bitmap,
    ) {
        val bitmapStore = cache.bitmapStore
        // The cache write runs on the main dispatcher and finishes before any listener is told the
        // key is loaded.
        withContext(Dispatchers.Main, BitmapCacheCoroutine(bitmapStore, key, bitmap))
        // Copying under the lock lets listeners be added or removed during the callbacks without
        // disturbing this loop.
        val listeners = synchronized(cache.listeners) { cache.listeners.toList() }
        for (listener in listeners) {
            listener.onLoaded(key)
        }
    }

    private suspend fun attachActivity(
        channel: ProducerScope<Any?>,
        binder: LayoutTracker,
        activity: Activity,
    ) {
        val listener = g0_2(channel, 1)
        (binder.attacher as ActivityAttacher).attach(activity, InlineExecutor(1), listener)
        // Keeps the producer open until its channel is closed or cancelled, then unregisters the
        // same listener that was attached.
        channel.awaitClose(UnregisterCallback(0, binder, listener))
    }

    private suspend fun runDataStore(
        collector: FlowCollector<Any?>,
        store: DataLoader,
    ): Any? {
        // The first state decides the path: DataState emits its value and goes on to stream
        // updates, UninitializedState ends with null, ReadErrorState rethrows its error, and
        // FinalState ends without emitting.
        val state = withContext(store.scope.coroutineContext, StoreTask(store, 2)) as StoreState
        when (state) {
            is DataState -> collector.emit(state.value)
            is UninitializedState -> {
                kotlin.ranges.a_2.r("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                return null
            }
            is ReadErrorState -> throw state.error
            is FinalState -> return Unit
        }

        // Later values come from the cache's state flow passed through the chain below, where
        // StateLambda receives the initial state; emitAll suspends until that chain completes.
        val states = store.cache.states
        val started = OperatorFlow(0, StoreTask(store, 0), states)
        val filtered = OperatorFlow(2, started, PredicateLambda(2, 4))
        val fromState = TransformingFlow(filtered, StateLambda(state, 7))
        val values = StoreValueFlow(fromState)
        val completed = TransformingFlow(values, CompletionTask(store))
        collector.emitAll(completed)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun updateData(
        scope: CoroutineScope,
        store: DataLoader,
        transform: Any?,
    ): Any? {
        // The caller stays suspended on this deferred until the write actor answers the message.
        val ack = CompletableDeferred<Any?>()
        val state = store.cache.currentState()
        val message = UpdateMessage(transform as suspend (Any?) -> Any?, ack, state, scope.coroutineContext)
        val actor = store.writeActor
        // trySend never suspends; a closed channel rethrows its cause, or ChannelClosedException
        // when it closed without one.
        val result = actor.messages.trySend(message)
        if (result.isClosed) {
            throw result.exceptionOrNull() ?: ChannelClosedException("Channel was closed normally")
        }
        if (result.isFailure) {
            kotlin.ranges.a_2.r("Check failed.")
            return null
        }
        // Only the first queued message starts the consumer.
        if ((actor.remaining.count as AtomicInteger).getAndIncrement() == 0) {
            actor.scope.launch(block = ScopeLambda(actor, 11))
        }
        return ack.await()
    }

    private suspend fun handleCommand(
        command: SharingCommand,
        upstream: Flow<Any?>,
        shared: MutableSharedFlow<Any?>,
    ) {
        when (command) {
            // START collects upstream into the shared flow until cancelled; collectLatest in
            // launchSharing cancels that collection when a different command arrives, which is how
            // STOP takes effect.
            SharingCommand.START -> upstream.collect(shared)
            SharingCommand.STOP -> Unit
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> shared.resetReplayCache()
        }
    }

    private suspend fun launchSharing(
        started: SharingStarted,
        upstream: Flow<Any?>,
        shared: MutableSharedFlow<Any?>,
    ) {
        when {
            // Eagerly starts collecting at once, while Lazily waits for the first subscriber and
            // then never stops; any other strategy is driven by the commands it derives from the
            // subscription count.
            started === SharingStarted.Eagerly -> upstream.collect(shared)
            started === SharingStarted.Lazily -> {
                shared.subscriptionCount.first { it > 0 }
                upstream.collect(shared)
            }
            else -> started.command(shared.subscriptionCount)
                .distinctUntilChanged()
                .collectLatest { command -> CameraCoroutine(upstream, shared, 8).invoke(command) }
        }
    }

    @OptIn(InternalCoroutinesApi::class)
    private suspend fun collectProduced(
        scope: CoroutineScope,
        collector: FlowCollector<Any?>,
        flow: ChannelFlow<Any?>,
    ) {
        // produceImpl starts a producer in the given scope, and emitAll forwards each element
        // until that channel closes.
        collector.emitAll(flow.produceImpl(scope))
    }

    /**
     * Calls the stored transform with the collector first and the incoming value second, and drops
     * whatever it returns.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun transformCollect(
        flow: TransformCollectLambda,
        collector: FlowCollector<Any?>,
        value: Any?,
    ) {
        (flow.transform as suspend (FlowCollector<Any?>, Any?) -> Any?).invoke(collector, value)
    }

    private suspend fun drainQueue(queue: CaptureRequestQueue) {
        val mutex = queue.mutex
        // The finally block releases the mutex even when polling throws or the coroutine is
        // cancelled while draining.
        mutex.lock()
        try {
            // Polls items off the queue one at a time until it is empty and drops each item, all
            // while holding the mutex.
            while (!queue.pending.isEmpty()) {
                queue.pending.poll()
            }
        } finally {
            mutex.unlock()
        }
    }
}

/*
 * Tracks status for one camera id and runs a monitor coroutine for it until closed. The
 * constructor resolves the CameraManager once from the provider and builds a supervised scope
 * under the given job. It exposes read-only views of a state flow seeded with INITIAL and of an
 * unbuffered event flow, then launches the monitor job immediately. close tears down the job and
 * the scope at most once.
 */
package app.camera2;

import android.hardware.camera2.CameraManager;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.status.CameraStatus;
import app.threads.CameraThreads;

public final class CameraStatusMonitor implements AutoCloseable {
    public final MutableStateFlow<CameraStatus> stateFlow;

    public CameraStatusMonitor(Provider<?> cameraManagerProvider, CameraThreads threads, String cameraId, Job job) {
        // The getClass calls act as null checks: a null provider or camera id throws before any
        // field is assigned.
        cameraManagerProvider.getClass();
        cameraId.getClass();
        this.config = threads;
        this.cameraId = cameraId;
        this.cameraManager = (CameraManager) cameraManagerProvider.get();
        // The scope uses a SupervisorJob whose parent is job, so cancelling the parent cancels
        // this scope, while a failing child does not cancel its siblings.
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(job).plus(
                threads.coroutineContext.plus(new CoroutineName("CXCP-CameraStatusMonitor"))));
        this.closed = new AtomicBoolean(false);
        MutableStateFlow<CameraStatus> state = StateFlowKt.MutableStateFlow(CameraStatus.INITIAL);
        this.stateFlow = state;
        this.statusFlow = FlowKt.asStateFlow(state);
        BufferOverflow overflow = BufferOverflow.SUSPEND;
        // With no replay and no buffer, emit suspends until each current subscriber has taken the
        // value, and values emitted while nobody collects are dropped.
        MutableSharedFlow<CameraStatus> events = SharedFlowKt.MutableSharedFlow(0, 0, overflow);
        this.eventChannel = events;
        this.eventFlow = FlowKt.asSharedFlow(events);
        MonitorFlowBlock block = new MonitorFlowBlock(this);
        // callbackFlow is cold, so the block runs once per collector and does not run here.
        this.cameraStatusFlow = FlowKt.callbackFlow(block);
        this.monitorJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MonitorLaunchBlock(this));
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        // Only the first close cancels the monitor job and its scope.
        if (this.closed.compareAndSet(false, true)) {
            // Cancelling the scope after the job also stops any other coroutines that were
            // launched in it.
            this.monitorJob.cancel((CancellationException) null);
            CoroutineScopeKt.cancel(this.scope, null);
        }
    }

    public final String cameraId;
    public final Flow<CameraStatus> cameraStatusFlow;
    public final CameraManager cameraManager;
    public final CameraThreads config;
    public final AtomicBoolean closed;
    public final Job monitorJob;
    public final SharedFlow<CameraStatus> eventFlow;
    public final MutableSharedFlow<CameraStatus> eventChannel;
    public final CoroutineScope scope;
    public final StateFlow<CameraStatus> statusFlow;
}

package app.camera2;

import android.hardware.camera2.CameraManager;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import app.status.CameraStatus;
import app.threads.CameraThreads;
import app.platform.nc_2;

public final class CameraStatusMonitor implements AutoCloseable {
    public final qk.w0_2 stateFlow;

    public CameraStatusMonitor(kk.a_2 cameraManagerProvider, CameraThreads threads, String cameraId, nk.l1_2 job) {
        cameraManagerProvider.getClass();
        cameraId.getClass();
        this.config = threads;
        this.cameraId = cameraId;
        // Both getClass calls above throw NullPointerException on null, before any field is set.
        this.cameraManager = (CameraManager) cameraManagerProvider.get();
        this.scope = nk.c0_2.a(CoroutineContext.Element.DefaultImpls.plus(new nk.g2_2(job),
                threads.coroutineContext.plus(new nk.a0_2("CXCP-CameraStatusMonitor"))));
        this.closed = nc_2.a(false);
        // Every monitor starts at INITIAL, so observers see a value before any camera event
        // arrives.
        qk.w0_2 state = qk.m0_2.b(CameraStatus.INITIAL);
        this.stateFlow = state;
        this.statusFlow = new qk.g0_2(state);
        pk.a_2 overflow = pk.a_2.SUSPEND;
        qk.l0_2 events = qk.m0_2.a(0, 0, overflow);
        this.eventChannel = events;
        this.eventFlow = new qk.f0_2(events, null);
        MonitorFlowBlock block = new MonitorFlowBlock(this, null, 1);
        this.cameraStatusFlow = new qk.c_2(block, EmptyCoroutineContext.INSTANCE, -2, overflow);
        // Launched last so that every field the block can reach through this is already assigned
        // when it starts.
        this.monitorJob = nk.g0_2.j(this.scope, null, null, new MonitorLaunchBlock(this, null, 1), 3);
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        // Only the first close cancels the monitor job and its scope.
        if (this.closed.a()) {
            this.monitorJob.a(null);
            nk.c0_2.b(this.scope);
        }
    }

    public final String cameraId;
    public final qk.c_2 cameraStatusFlow;
    public final CameraManager cameraManager;
    public final CameraThreads config;
    public final mk.a_2 closed;
    public final nk.e2_2 monitorJob;
    public final qk.f0_2 eventFlow;
    public final qk.l0_2 eventChannel;
    public final sk.d_2 scope;
    public final qk.g0_2 statusFlow;
}

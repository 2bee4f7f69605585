/*
 * Runs one of many unrelated short tasks, chosen by taskType, using target and argument as its
 * inputs. Each case casts the two objects to the types it expects, so a task must be built with a
 * taskType that matches what it is given. The cases cover network-type detection, wake-lock
 * release, media-source and player state updates, forwarding errors and values to listeners, a map
 * tile request over a Flutter message channel, camera teardown and chaining of serial tasks. Any
 * taskType outside 0 to 28 falls to the default case, which hands argument to the target relay's
 * sink.
 */
package app.events;

import media.PeriodData;
import app.player.ResultFactory;
import video.VideoSize;

import dispatch.ApiBinding;
import dispatch.ReplyAdapter;
import app.dispatch.DelegatingInput;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import db.DeferredEvent;
import db.ProgressiveSource;

import googlemaps.TileCoordinates;
import maps.TileRequest;

import camera.CameraController;
import app.camera2.CameraRequest;
import camera.CameraResource;
import camera.CameraTask;

import player.audio.RendererHost;

import player.CompositeTimeline;
import player.PlaybackState;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import scheduling.Dispatcher;

import kotlinx.coroutines.Job;

import platform.Codecs;
import app.platform.Preconditions2;

public final class TaskRunnable implements Runnable {
    /**
     * Cast anew in each case; if an object does not match its taskType, run throws
     * ClassCastException.
     */
    public final Object target;
    public final Object argument;
    /**
     * Selects the branch of run; the switch shows what target and argument must be for each value.
     */
    public final int taskType;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.taskType = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Fixes taskType to 10, which stores formatInfo on the player core reached through task and
     * sends stats event 1017.
     */
    public TaskRunnable(output.ProfileTask task, media.FormatInfo formatInfo, player.PlayerCallback callback) {
        this.taskType = 10;
        this.target = task;
        this.argument = formatInfo;
    }

    /**
     * Tears down a camera session, then completes completer with null. The presence-state reset,
     * ID flow stop and registry close run only for the first caller, because the tracker's flag is
     * taken with getAndSet(true); the executor shutdown, handler-thread quit and completion run on
     * every call.
     */
    private final void cleanup() {
        camera.CameraSession session = (camera.CameraSession) this.target;
        androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.argument;
        com.bumptech.glide.j tracker = session.tracker;
        if (!((AtomicBoolean) tracker.j).getAndSet(true)) {
            presence.PresenceState state = (presence.PresenceState) tracker.e;
            state.listener = null;
            state.enabled = false;
            // Empties the shared presence state under its lock, so readers that take the same lock
            // see either the old state or the fully reset one.
            synchronized (state.lock) {
                state.selected = null;
                state.availableIds = SetsKt.emptySet();
                state.stateById = MapsKt.emptyMap();
                state.items = CollectionsKt.emptyList();
                state.counter = 0;
                state.pendingIds.clear();
                Unit unit = Unit.INSTANCE;
            }
            presence.CameraIdSource idSource = (presence.CameraIdSource) tracker.f;
            idSource.getClass();
            Log.i("PipePresenceSrc", "Stopping camera ID flow collection.");
            // compareAndSet lets only one caller cancel the collection job, even if stopping is
            // requested again.
            if (idSource.collecting.compareAndSet(true, false)) {
                Job job = idSource.collectionJob;
                if (job != null) {
                    job.cancel(null);
                }
                idSource.collectionJob = null;
            }
            // Checks isInitialized first, so teardown does not create the registry just to close
            // it.
            if (((Lazy) tracker.a).isInitialized()) {
                registry.CameraRegistry cameraRegistry = (registry.CameraRegistry) ((Lazy) tracker.a).getValue();
                synchronized (cameraRegistry.lock) {
                    // A second close throws IllegalStateException; the first-caller flag above
                    // keeps this block from running twice for the same tracker.
                    if (cameraRegistry.closed) {
                        throw new IllegalStateException("Check failed.");
                    }
                    ((devices.DeviceHandle) cameraRegistry.core.deviceRef.get()).close();
                    cameraRegistry.closed = true;
                }
            }
        }
        // Executor shutdown and thread quit apply only to sessions that own a handler thread;
        // shutdown is skipped when the delegate is already shut down.
        if (session.handlerThread != null) {
            Executor executor = session.executor;
            if (executor instanceof camera.GuardedExecutor) {
                camera.GuardedExecutor guardedExecutor = (camera.GuardedExecutor) executor;
                synchronized (guardedExecutor.lock) {
                    if (!guardedExecutor.delegate.isShutdown()) {
                        guardedExecutor.delegate.shutdown();
                    }
                }
            }
            session.handlerThread.quit();
        }
        // Completes the future only after teardown, so anyone waiting on it sees cleanup finished.
        completer.set(null);
    }

    @Override
    public final void run() {
        // Used by two cases, both starting from true: case 5 turns it into durationUnknown and
        // case 28 into the discontinuity flag passed to update.
        boolean result = true;
        switch (this.taskType) {
            case 0:
                NetworkTypeMonitor monitor = (NetworkTypeMonitor) this.target;
                Context context = (Context) this.argument;
                // Case 0: delivers connectivity-change broadcasts to a SwitchingReceiver bound to
                // the monitor.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(new callbacks.SwitchingReceiver(monitor, 2), intentFilter);
                return;
            case 1:
                callbacks.SwitchingReceiver receiver = (callbacks.SwitchingReceiver) this.target;
                Context context2 = (Context) this.argument;
                NetworkTypeMonitor monitor2 = (NetworkTypeMonitor) receiver.owner;
                ConnectivityManager connectivityManager = (ConnectivityManager) context2.getSystemService("connectivity");
                // Case 1: maps the active network to a monitor code. It stays 0 when the
                // ConnectivityManager is missing or throws SecurityException, and is 1 when no
                // network is connected. Example: a connected network of type 1 gives 2, while type
                // 0 with subtype 13 gives 5.
                int networkType = 0;
                if (connectivityManager != null) {
                    try {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            networkType = 1;
                        } else {
                            // Types 0, 4 and 5 choose the code by subtype; the other listed types
                            // map directly and unlisted types give 8.
                            switch (activeNetworkInfo.getType()) {
                                case 0:
                                case 4:
                                case 5:
                                    switch (activeNetworkInfo.getSubtype()) {
                                        case 1:
                                        case 2:
                                            networkType = 3;
                                            break;
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                        case 7:
                                        case 8:
                                        case 9:
                                        case 10:
                                        case 11:
                                        case 12:
                                        case 14:
                                        case 15:
                                        case 17:
                                            networkType = 4;
                                            break;
                                        case 13:
                                            networkType = 5;
                                            break;
                                        case 18:
                                            networkType = 2;
                                            break;
                                        // Subtype 20 gives 9 only on API 29 and above; on older
                                        // versions the code stays 0.
                                        case 20:
                                            if (Build.VERSION.SDK_INT >= 29) {
                                                networkType = 9;
                                                break;
                                            }
                                            break;
                                        // Unlisted subtypes give 6.
                                        default:
                                            networkType = 6;
                                            break;
                                    }
                                    break;
                                case 1:
                                    networkType = 2;
                                    break;
                                case 6:
                                    networkType = 5;
                                    break;
                                case 9:
                                    networkType = 7;
                                    break;
                                default:
                                    networkType = 8;
                                    break;
                            }
                        }
                    } catch (SecurityException e) {
                    }
                }
                // On API 31 and above a code of 5 is not reported here on success: a telephony
                // callback is registered on the monitor's executor, unregistered at once, and the
                // method returns. Only when that throws a RuntimeException is 5 reported directly.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context2.getSystemService("phone");
                        telephonyManager.getClass();
                        callbacks.TelephonyListener telephonyListener = new callbacks.TelephonyListener(monitor2, 1);
                        telephonyManager.registerTelephonyCallback((Executor) monitor2.executor, telephonyListener);
                        telephonyManager.unregisterTelephonyCallback(telephonyListener);
                        return;
                    } catch (RuntimeException e2) {
                        monitor2.updateNetworkType(5);
                        return;
                    }
                }
                // Every other outcome is reported as is, including 0.
                monitor2.updateNetworkType(networkType);
                return;
            case 2:
                dispatch.WakeLockScheduler scheduler = (dispatch.WakeLockScheduler) this.target;
                AtomicBoolean active = (AtomicBoolean) this.argument;
                android.support.v4.media.session.q wakeLockOwner = (android.support.v4.media.session.q) scheduler.manager;
                wakeLockOwner.getClass();
                // Case 2: only if the flag is still set, starts a new thread named
                // ExoPlayer:WakeLockManager that runs case 3 with the same owner and flag.
                if (active.get()) {
                    TaskRunnable releaseTask = new TaskRunnable(3, wakeLockOwner, active);
                    new Thread(releaseTask, "ExoPlayer:WakeLockManager").start();
                }
                return;
            case 3:
                android.support.v4.media.session.q lockOwner = (android.support.v4.media.session.q) this.target;
                AtomicBoolean stillActive = (AtomicBoolean) this.argument;
                // Case 3: the flag is checked again under the owner's lock, so a deactivation
                // before the thread runs skips the release; a missing wake lock is ignored.
                synchronized (lockOwner) {
                    if (stillActive.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) lockOwner.c;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            case 4:
                // Case 4: once the snapshot's lock is free, sends analytics event 1013 with
                // AnalyticsEvent(26), stamped with the time for the period the queue holds as
                // current.
                listeners.ListenerTask listenerTask = (listeners.ListenerTask) this.target;
                counters.StatsSnapshot snapshot = (counters.StatsSnapshot) this.argument;
                // Waits for any current holder of the snapshot's lock.
                synchronized (snapshot) {
                }
                client.PlayerClient playerClient = listenerTask.client;
                int apiLevel = callbacks.DeviceInfo.apiLevel;
                analytics.AnalyticsCollector collector = playerClient.core.analytics;
                collector.send(collector.timeFor((db.PeriodId) collector.periodQueue.current), 1013, new client.AnalyticsEvent(26));
                return;
            case 5:
                ProgressiveSource source = (ProgressiveSource) this.target;
                extract.SeekIndex seekInfo = (extract.SeekIndex) this.argument;
                // Case 5: with metadata present, the stored seek index becomes a fixed one with
                // the sentinel duration -9223372036854775807L, yet durationUs is still read from
                // the given index.
                source.seekInfo = source.metadata == null ? seekInfo : new extract.FixedSeekIndex(-9223372036854775807L);
                source.durationUs = seekInfo.getDurationUs();
                // durationUnknown stays true only when the source has no length and the index
                // reports the sentinel duration, giving dataType 7; otherwise dataType is 1.
                // Example: hasLength false and duration 5000000 give durationUnknown false and
                // dataType 1.
                if (source.hasLength || seekInfo.getDurationUs() != -9223372036854775807L) {
                    result = false;
                }
                source.durationUnknown = result;
                source.dataType = !result ? 1 : 7;
                source.listener.onSourceInfoRefreshed(source.durationUs, seekInfo.isSeekable(), source.durationUnknown);
                // Loading starts only for a source that is not yet prepared.
                if (!source.prepared) {
                    source.startLoading();
                    return;
                }
                return;
            case 6:
                // Cases 6 and 7 pass the VideoSize to an onTrackItem listener, case 6 through the
                // owner's video output.
                android.support.v4.media.session.q outputOwner = (android.support.v4.media.session.q) this.target;
                VideoSize trackItem = (VideoSize) this.argument;
                ((output.VideoOutput) outputOwner.c).listener.onTrackItem(trackItem);
                return;
            case 7:
                ((output.TrackItemListener) this.target).onTrackItem((VideoSize) this.argument);
                return;
            case 8:
                // Case 8: forwards the output event to the player's forward target.
                output.ProfileTask profileTask = (output.ProfileTask) this.target;
                player.OutputEvent outputEvent = (player.OutputEvent) this.argument;
                player.PlayerHandle handle = profileTask.handle;
                String tag = LogConfig.tag;
                forwarding.Forwarder.forward(handle.player.forwardTarget, outputEvent);
                return;
            case 9:
                output.ProfileTask profileTask2 = (output.ProfileTask) this.target;
                VideoSize trackItem2 = (VideoSize) this.argument;
                player.PlayerHandle handle2 = profileTask2.handle;
                String tag2 = LogConfig.tag;
                player.PlayerCore core = handle2.player;
                // Case 9: stores the size before notifying, so listeners of event 25 can read it
                // from the core; sendEvent queues and flushes in one step.
                core.lastTrackItem = trackItem2;
                core.listeners.sendEvent(25, new player.VideoSizeChangedEvent(trackItem2));
                return;
            case 10:
                output.ProfileTask profileTask3 = (output.ProfileTask) this.target;
                media.FormatInfo formatInfo = (media.FormatInfo) this.argument;
                player.PlayerHandle handle3 = profileTask3.handle;
                String tag3 = LogConfig.tag;
                player.PlayerCore core2 = handle3.player;
                // Case 10: stores the format and sends stats event 1017 at the current time.
                core2.formatInfo = formatInfo;
                stats.StatsCollector statsCollector = core2.statsCollector;
                statsCollector.send(statsCollector.currentTime(), 1017, new stats.StatsEvent(0));
                return;
            case 11:
                output.ProfileTask profileTask4 = (output.ProfileTask) this.target;
                counters.StatsSnapshot snapshot2 = (counters.StatsSnapshot) this.argument;
                // Waits for any current holder of the snapshot's lock.
                synchronized (snapshot2) {
                }
                player.PlayerHandle handle4 = profileTask4.handle;
                String tag4 = LogConfig.tag;
                player.PlayerCore core3 = handle4.player;
                stats.StatsCollector statsCollector2 = core3.statsCollector;
                // Case 11: sends deferred stats event 1020 carrying the snapshot, then clears the
                // format that case 10 stored.
                stats.EventTime eventTime = statsCollector2.timeFor((periods.PeriodKey) statsCollector2.periodQueue.current);
                statsCollector2.send(eventTime, 1020, new DeferredEvent(20, eventTime, snapshot2));
                core3.formatInfo = null;
                return;
            case 12:
                TileRequest tileRequest = (TileRequest) this.target;
                TileCoordinates coordinates = (TileCoordinates) this.argument;
                ApiBinding binding = (ApiBinding) tileRequest.binding;
                maps.MapsCallbackApi api = (maps.MapsCallbackApi) binding.api;
                String mapId = (String) binding.id;
                ReplyAdapter adapter = new ReplyAdapter(tileRequest, 14);
                ReplyAdapter replyAdapter = new ReplyAdapter(adapter, 13);
                // Case 12: the getClass calls make a null api or mapId throw before anything is
                // sent.
                api.getClass();
                mapId.getClass();
                // The suffix is appended after a dot only when it is non-empty; with suffix "1"
                // the name ends in getTileOverlayTile.1. The message is the list of mapId,
                // coordinates and zoom, and the reply passes through two nested ReplyAdapters.
                String channelName = "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile" + (api.channelSuffix.length() > 0 ? ".".concat(api.channelSuffix) : "");
                Lazy codec = maps.MapsCallbackApi.codec;
                new channels.MessageChannel(3, api.messenger, channelName, Codecs.defaultCodec(), null).send(CollectionsKt.listOf(new Object[]{mapId, coordinates, Long.valueOf(tileRequest.zoom)}), new analytics.ReplyHandler(6, replyAdapter, channelName));
                return;
            // Cases 13 and 16 hand target to the Dispatcher passed as argument.
            case 13:
                ((Dispatcher) this.argument).dispatch((surfaces.SurfaceTask) this.target);
                return;
            case 14:
                // Case 14 runs the camera session teardown.
                cleanup();
                return;
            case 15:
                ((CameraResource) this.target).release();
                CameraResource other = (CameraResource) this.argument;
                // Case 15: releases target first, then argument only when it is present.
                if (other != null) {
                    other.release();
                    return;
                }
                return;
            case 16:
                ((Dispatcher) this.argument).dispatch((CameraTask) this.target);
                return;
            // Case 17 applies the camera request to the controller.
            case 17:
                ((CameraController) this.target).apply((CameraRequest) this.argument);
                return;
            // Cases 18, 20 and 21 wrap the exception with ResultFactory.fromException and the
            // sentinel time -9223372036854775807L before reporting it; cases 22, 24 and 25 report
            // an already built ResultFactory.
            case 18:
                ((pipeline.ErrorSource) this.target).listener.onError(ResultFactory.fromException(-9223372036854775807L, (Exception) this.argument));
                return;
            // Case 19 applies the config of the wrapped format to the task's target.
            case 19:
                ((pipeline.ConfigTask) this.target).target.apply(((media.FormatInfo) ((db.FormatWrapper) this.argument).format).config);
                return;
            case 20:
                ((pipeline.PipelineRunner) this.target).listener.onError(ResultFactory.fromException(-9223372036854775807L, (InterruptedException) this.argument));
                return;
            case 21:
                ((pipeline.PipelineRunner) this.target).listener.onError(ResultFactory.fromException(-9223372036854775807L, (ProcessingException) this.argument));
                return;
            case 22:
                ((pipeline.PipelineRunner) this.target).listener.onError((ResultFactory) this.argument);
                return;
            case 23:
                // Case 23 passes both values of the pair to onValues.
                ValuePair pair = (ValuePair) this.argument;
                ((pipeline.PipelineRunner) this.target).listener.onValues(pair.first, pair.second);
                return;
            case 24:
                ((RendererHost) this.target).listener.onError((ResultFactory) this.argument);
                return;
            case 25:
                ((RendererHost) ((DelegatingInput) this.target).target).listener.onError((ResultFactory) this.argument);
                return;
            case 26:
                guards.TaskGuard guard = (guards.TaskGuard) this.target;
                pipeline.PipelineStep step = (pipeline.PipelineStep) this.argument;
                guard.getClass();
                // Case 26: an Exception from the step goes to the guard's onFailure instead of
                // propagating; an Error still propagates.
                try {
                    step.run();
                    return;
                } catch (Exception e3) {
                    guard.onFailure(e3);
                    return;
                }
            case 27:
                serial.SerialTask serialTask = (serial.SerialTask) this.target;
                Runnable runnable = (Runnable) this.argument;
                // Case 27: scheduleNext runs in finally, so the chain moves on even when the
                // runnable throws, and the exception still propagates.
                try {
                    runnable.run();
                } finally {
                    serialTask.scheduleNext();
                }
                return;
            case 28:
                player.PlayerCore playerCore = (player.PlayerCore) this.target;
                updates.PlaybackUpdate update = (updates.PlaybackUpdate) this.argument;
                // Case 28: each update subtracts its operation count, and the state is applied
                // only when the pending count reaches exactly 0. Example: pendingCount 3 with
                // operationCount 2 leaves 1 and returns without updating.
                int remaining = playerCore.pendingCount - update.operationCount;
                playerCore.pendingCount = remaining;
                // The latest update that carries a reason overwrites pendingReason, which is kept
                // until the batch is applied.
                if (update.hasReason) {
                    playerCore.pendingReason = update.reason;
                    playerCore.hasPendingReason = true;
                }
                if (remaining == 0) {
                    media.TimelineData timeline = ((PlaybackState) update.state).timeline;
                    // Going from a non-empty to an empty timeline resets the masking index to -1
                    // and its position to 0.
                    if (!playerCore.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        playerCore.maskingIndex = -1;
                        playerCore.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List parts = Arrays.asList(((CompositeTimeline) timeline).parts);
                        // The composite timeline must have one part per source holder; each holder
                        // receives the part at its own index.
                        Preconditions2.checkState(parts.size() == playerCore.holders.size());
                        for (int index = 0; index < parts.size(); index++) {
                            ((player.SourceHolder) playerCore.holders.get(index)).timeline = (media.TimelineData) parts.get(index);
                        }
                    }
                    // Without a discontinuity, positionUs stays at the sentinel and windowIndex at
                    // -1.
                    long positionUs = -9223372036854775807L;
                    int windowIndex = -1;
                    // A discontinuity is reported only when an update in the batch carried a
                    // reason and the state moved: the timelines are not both empty, and it is not
                    // the same period at the same position.
                    if (playerCore.hasPendingReason) {
                        boolean bothEmpty = ((PlaybackState) update.state).timeline.isEmpty() && playerCore.playbackInfo.timeline.isEmpty();
                        boolean samePeriod = ((PlaybackState) update.state).periodId.equals(playerCore.playbackInfo.periodId);
                        boolean samePosition = ((PlaybackState) update.state).startPositionUs == playerCore.playbackInfo.positionUs;
                        if (bothEmpty || samePeriod && samePosition) {
                            result = false;
                        }
                        if (result) {
                            windowIndex = playerCore.currentIndex();
                            // For a non-empty timeline and a period that is not a child, the
                            // position is the period's offset plus the start position; example:
                            // offsetUs 2000000 and startPositionUs 500000 give 2500000. Otherwise
                            // the start position is used as is.
                            if (!timeline.isEmpty() && !((PlaybackState) update.state).periodId.isChild()) {
                                PlaybackState state2 = (PlaybackState) update.state;
                                periods.PeriodKey periodKey = state2.periodId;
                                long startPositionUs = state2.startPositionUs;
                                Object uid = periodKey.uid;
                                PeriodData period = playerCore.period;
                                timeline.fillPeriod(uid, period);
                                positionUs = period.offsetUs + startPositionUs;
                            } else {
                                positionUs = ((PlaybackState) update.state).startPositionUs;
                            }
                        }
                    } else {
                        result = false;
                    }
                    // Cleared before update so the next batch starts without a reason.
                    playerCore.hasPendingReason = false;
                    playerCore.update((PlaybackState) update.state, 1, result, playerCore.pendingReason, positionUs, windowIndex);
                    return;
                }
                return;
            // Any other taskType hands argument to the relay's sink.
            default:
                ((relays.Relay) this.target).sink.accept(this.argument);
                return;
        }
    }
}

/*
 * Runs one of many unrelated jobs from a single Runnable, picked by the mode fixed at construction
 * and applied to whatever object target holds. run() casts target to the type its mode expects, so
 * a mismatched pair fails with ClassCastException. Several modes re-post this same instance (call
 * vibration, auto-scroll frames, progress polling) or resubmit it to an executor, so one object
 * can run many times. Mode 4 instances also carry public bar helpers that act on the wrapped
 * object until destroyBar clears target. drainQueue backs mode 21 and keeps a serial executor's
 * RUNNING/IDLE state in step with its queue.
 */
package app.runner;

import cleanup.ReferenceReaper;

import app.dispatch.SecureStorageCipher;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.media.AudioRecord;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SearchViewAccess;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAccess;
import androidx.viewpager.widget.ViewPager;

import work.DeferredTask;

import com.torvirio.app.IncomingCallActivity;
import com.bumptech.glide.n_2;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.OSUtils;
import com.gyf.immersionbar.i_2;
import com.gyf.immersionbar.j;
import com.gyf.immersionbar.k_2;
import com.ss.android.ttve.monitor.TEMonitor;

import app.view.ViewInsets;

import api.ApiHandle;
import tasks.SignInCoordinator;

import async.CompletionSink;
import async.GuardedInvoker;

import actionbar.ToolbarActionBar;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

import widget.AutoScrollListView;

import executor.PendingCallback;
import executor.QueueState;
import executor.SerialExecutor;

import app.dispatch4.NotificationChannelHelper;
import app.dispatch4.ProgressProbe;
import app.dispatch4.VideoComposeHandler;

import mapbinder.ParcelUtils;

import app.meeting.ProgressReporter;

import worker.WorkerThread;

import app.platform.LogFormatter;
import okhttp3.internal.concurrent.TaskQueue;
import app.platform.Logger2;

import app.core.AutoZoomController;
import app.core.ZoomReason;

import refs.TrackedReference;

import transfer.StreamCopier;

import scroll.AutoScroller;
import scroll.ScrollRamp;

import clients.ApiClient;

import connection.ConnectionResult;

import androidx.appcompat.view.menu.MenuBuilder;

import gesture.DragTracker;

import app.dispatch3.MainThreadPoster;

import channel.ResultCallback2;

import app.media2.DelegatingHolder;

import audio.AudioDataListener;
import audio.BufferedAudioRecorder;

import app.listeners.CallbackScheduler;

import holder.ReferencePair;

import clip.track.ActionListener;

import runs.ComposeRun;

import metrics.ProgressSample;

import maps.MapEventRelay;

import binderproxy.BinderProxy;

import mapdelegate.MapDelegate;

import mapcallbacks.ListenerStub;
import mapcallbacks.MapCameraCallback;
import mapcallbacks.MapIdleCallback;
import mapcallbacks.MapLongTapCallback;
import mapcallbacks.MapTapCallback;

import errors.RemoteErrors;

import app.camera.CameraOperation;

/**
 * Runnable whose work is selected by {@code mode}; {@code target} holds the object it acts on.
 */
public final class MultiTaskRunnable implements Runnable {
    /**
     * Not final because destroyBar nulls it; after that every bar helper and mode 4 in run() do
     * nothing.
     */
    public Object target;
    public final int mode;

    /**
     * The caller must pair idx with a target of the type that mode's case casts to; nothing is
     * checked here.
     */
    public MultiTaskRunnable(Object target, int idx) {
        this.mode = idx;
        this.target = target;
    }

    /**
     * Always mode 4. Activities and both fragment families are wrapped in an i_2; any other
     * argument leaves target null, which every mode-4 path tolerates.
     */
    public MultiTaskRunnable(Object target) {
        this.mode = 4;
        if (target instanceof Activity) {
            if (this.target == null) {
                this.target = new i_2((Activity) target);
            }
        } else if (target instanceof androidx.fragment.app.Fragment) {
            if (this.target == null) {
                // DialogFragment extends Fragment, so it is tested first to reach the
                // dialog-specific i_2 constructor; the androidx and platform hierarchies are
                // separate types, hence two branches.
                if (target instanceof androidx.fragment.app.DialogFragment) {
                    this.target = new i_2((androidx.fragment.app.DialogFragment) target);
                } else {
                    this.target = new i_2((androidx.fragment.app.Fragment) target);
                }
            }
        } else if (target instanceof Fragment) {
            if (this.target == null) {
                if (target instanceof DialogFragment) {
                    this.target = new i_2((DialogFragment) target);
                } else {
                    this.target = new i_2((Fragment) target);
                }
            }
        }
    }

    /**
     * Mode 11; only the operation is kept as target.
     */
    public MultiTaskRunnable(ApiHandle apiHandle, CameraOperation operation) {
        this.mode = 11;
        this.target = operation;
    }

    @Override
    public final void run() {
        // Every mode from 0 to 27 has a case; any other value falls to default, whose place above
        // case 10 does not change matching.
        switch (this.mode) {
            case 11:
                throw null;
            case 21:
                try {
                    drainQueue();
                    return;
                } catch (Error error) {
                    // An Error escaping drainQueue would leave state RUNNING, so every later drain
                    // would return at once; resetting it to IDLE under the queue lock lets the
                    // next drain start.
                    ArrayDeque arrayDeque = ((SerialExecutor) this.target).queue;
                    synchronized (arrayDeque) {
                        ((SerialExecutor) this.target).state = QueueState.IDLE;
                        throw error;
                    }
                }
            case 27:
                this.resetZoomIfIdle();
                return;
            case 25:
                IncomingCallActivity incomingCallActivity = (IncomingCallActivity) this.target;
                try {
                    Vibrator vibrator = incomingCallActivity.getSystemService(Vibrator.class);
                    incomingCallActivity.vibrator = vibrator;
                    // getClass() throws if the service is null; the catch below swallows that like
                    // any vibrate failure.
                    vibrator.getClass();
                    Log.d("SAMPLEAPP", "incoming activity vibrate tick");
                    // VibrationEffect exists only from API 26; older devices get a plain 700 ms
                    // vibration.
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(NotificationChannelHelper.createVibrationEffect());
                    } else {
                        vibrator.vibrate(700L);
                    }
                } catch (Throwable unused) {
                }
                // Runs even after a failure, so the vibration repeats every 1600 ms for as long as
                // this runnable stays posted on ringHandler.
                incomingCallActivity.ringHandler.postDelayed(this, 1600L);
                return;
            case 24:
                VideoComposeHandler videoComposeHandler = (VideoComposeHandler) this.target;
                ((WorkerThread) videoComposeHandler.activeRun).post(new ActionListener(videoComposeHandler, 25));
                return;
            case 4:
                i_2 immersionBar = (i_2) this.target;
                if (immersionBar != null && immersionBar.a != null) {
                    new com.gyf.immersionbar.a_2(immersionBar.a);
                    throw null;
                }
                return;
            case 2:
                ((DeferredTask) this.target).execute();
                return;
            case 14:
                ((DragTracker) this.target).setState(0);
                return;
            case 0:
                TaskScheduler scheduler = (TaskScheduler) this.target;
                while (true) {
                    EffectItemTouchListener task;
                    synchronized (scheduler) {
                        // Takes the next task under the scheduler's monitor; a null result ends
                        // this worker loop.
                        task = scheduler.awaitNextTask();
                    }
                    if (task == null) {
                        return;
                    }
                    TaskQueue queue = task.queue;
                    queue.getClass();
                    // Timing is measured only when FINE logging is on; otherwise startNanos stays
                    // -1 and is never read.
                    boolean isLoggable = TaskScheduler.logger.isLoggable(Level.FINE);
                    long startNanos = -1L;
                    if (isLoggable) {
                        startNanos = System.nanoTime();
                        LogFormatter.INSTANCE.logTrackEvent(task, queue, "starting");
                    }
                    // completedNormally is set only after runTask returns, so the finally logs
                    // "failed" for any throwable. Example: start at 1000000 ns and end at 3500000
                    // ns logs the 2500000 ns difference through formatDuration.
                    boolean completedNormally = false;
                    try {
                        try {
                            TaskScheduler.runTask(scheduler, task);
                        } catch (Throwable t) {
                            // Hand the remaining tasks to another thread before failing this one.
                            ((ThreadPoolExecutor) scheduler.backend.executor).execute(this);
                            throw t;
                        }
                        completedNormally = true;
                    } finally {
                        if (isLoggable) {
                            if (completedNormally) {
                                LogFormatter.INSTANCE.logTrackEvent(task, queue, "finished run in " + LogFormatter.INSTANCE.formatDuration(System.nanoTime() - startNanos));
                            } else {
                                LogFormatter.INSTANCE.logTrackEvent(task, queue, "failed a run in " + LogFormatter.INSTANCE.formatDuration(System.nanoTime() - startNanos));
                            }
                        }
                    }
                }
            case 6:
                StreamCopier copier = (StreamCopier) this.target;
                copier.getClass();
                // Copying resumes where the sink already stands: with 8192 bytes written, the
                // source is seeked to 8192 and only the rest is read. If the first calls throw,
                // position and length keep 0 and -1, which the finally still reports.
                long position = 0L;
                long length = -1L;
                try {
                    position = copier.sink.position();
                    copier.source.seek(position);
                    length = copier.source.length();
                    byte[] buffer = new byte[8192];
                    while (true) {
                        int readCount = copier.source.read(buffer);
                        Object lock = copier.lock;
                        if (readCount == -1) {
                            synchronized (lock) {
                                // Commits only when not cancelled or interrupted and the sink
                                // holds exactly as many bytes as the source; source length 20000
                                // with sink position 20000 commits, 19999 does not. 100 is
                                // reported after end of stream either way.
                                if (!(Thread.currentThread().isInterrupted() || copier.cancelled)
                                        && copier.sink.position() == copier.source.length()) {
                                    copier.sink.commit();
                                }
                            }
                            copier.percent = 100;
                            copier.onPercent(100);
                            break;
                        }
                        // Checking cancellation and writing under one lock means each chunk is
                        // either written whole or skipped; a cancel leaves the loop without
                        // reporting 100.
                        synchronized (lock) {
                            if (Thread.currentThread().isInterrupted() || copier.cancelled) {
                                break;
                            }
                            copier.sink.write(buffer, readCount);
                        }
                        position += readCount;
                        copier.onProgress(position, length);
                    }
                } catch (Throwable t) {
                    // A failure is counted in failureCount and passed to handleFailure; the
                    // finally still closes both streams and reports the last position.
                    copier.failureCount.incrementAndGet();
                    StreamCopier.handleFailure(t);
                } finally {
                    copier.closeStreams();
                    copier.onProgress(position, length);
                }
                return;
            case 17:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 7:
                AutoScroller autoScroller = (AutoScroller) this.target;
                AutoScrollListView targetView = autoScroller.targetView;
                ScrollRamp ramp = autoScroller.ramp;
                // Nothing happens once animating is false; no re-post occurs, so the frame loop
                // ends.
                if (autoScroller.animating) {
                    // needsReset restarts the ramp at the current time with stopRampValue 0.5 and
                    // rampStop -1, meaning no stop is scheduled.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        ramp.rampStart = currentAnimationTimeMillis;
                        ramp.rampStop = -1L;
                        ramp.lastDeltaTime = currentAnimationTimeMillis;
                        ramp.stopRampValue = 0.5f;
                    }
                    // Continues while the ramp has no stop time or is still within rampDuration
                    // after it, and shouldAnimate agrees.
                    if ((ramp.rampStop <= 0 || AnimationUtils.currentAnimationTimeMillis() <= ramp.rampStop + ramp.rampDuration) && autoScroller.shouldAnimate()) {
                        // Sends one ACTION_CANCEL (action 3) so the list drops the touch gesture
                        // it was tracking before it is scrolled programmatically.
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            targetView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // lastDeltaTime stays 0 until the ramp is started, so no delta can be
                        // measured before then.
                        if (ramp.lastDeltaTime != 0) {
                            long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                            float rampValue = ramp.rampValue(currentAnimationTimeMillis2);
                            long elapsed = currentAnimationTimeMillis2 - ramp.lastDeltaTime;
                            ramp.lastDeltaTime = currentAnimationTimeMillis2;
                            // The factor 4r - 4r² is 0 at r = 0 and r = 1 and peaks at 1 for r =
                            // 0.5; 16 ms elapsed, r = 0.5 and scrollRate 2 scroll by 32, with
                            // fractions truncated by the int cast.
                            autoScroller.targetList.scrollListBy((int) (elapsed * ((((-4.0f) * rampValue) * rampValue) + (4.0f * rampValue)) * ramp.scrollRate));
                            WeakHashMap weakHashMap = ViewInsets.viewMap;
                            // Re-posts for the next animation frame, making this a per-frame loop.
                            targetView.postOnAnimation(this);
                            return;
                        }
                        kotlin.ranges.a_2.u("Cannot compute scroll delta before calling start()");
                        return;
                    }
                    // Ramp finished or shouldAnimate refused: clearing animating ends the loop.
                    autoScroller.animating = false;
                    return;
                }
                return;
            case 1:
                ViewPager viewPager = (ViewPager) this.target;
                // 0 is ViewPager's idle scroll state; populate then lays out pages for the settled
                // position.
                PagerAccess.setScrollState(viewPager, 0);
                PagerAccess.populate(viewPager);
                return;
            case 3:
                n_2 request = (n_2) this.target;
                request.c.g(request);
                return;
            case 16:
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) this.target;
                SearchViewAccess.showSoftInputIfNecessary(searchAutoComplete);
                return;
            case 12:
                // Completes the delegate while holding the invoker's lock, so it is serialized
                // with any other code that takes that lock.
                synchronized (((GuardedInvoker) this.target).lock) {
                    ((CompletionSink) ((GuardedInvoker) this.target).delegate).complete();
                }
                return;
            case 18:
                ((ResultCallback2) ((MainThreadPoster) this.target).callback).onEndOfStream();
                return;
            case 23:
                ReferencePair referencePair = (ReferencePair) this.target;
                // Drops both references so the pair no longer keeps either object reachable.
                referencePair.second = null;
                referencePair.first = null;
                return;
            case 8:
                ((SignInCoordinator.Callbacks) this.target).resume();
                return;
            case 9:
                SignInCoordinator.Callbacks connection = (SignInCoordinator.Callbacks) ((DelegatingHolder) this.target).delegate;
                ApiClient apiClient = (ApiClient) connection.client;
                // The disconnect reason starts with the client's fully qualified runtime class
                // name.
                apiClient.disconnect(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 26:
                VideoComposeHandler videoComposeHandler2 = (VideoComposeHandler) this.target;
                Handler handler = (Handler) videoComposeHandler2.handler;
                ComposeRun taskDispatcher = (ComposeRun) videoComposeHandler2.activeRun;
                // Polling stops for good when there is no active run or it has finished, because
                // nothing re-posts it then.
                if (taskDispatcher != null && !taskDispatcher.finished) {
                    ProgressSample sample = new ProgressSample(0, 0);
                    // Only a query result of 2 publishes progress, scaled down by 100
                    // (sample.value 50 is reported as 0.5); polling repeats every 500 ms whatever
                    // the result.
                    if (((ProgressProbe) taskDispatcher.transformer).query(sample) == 2) {
                        handler.post(new ProgressReporter(videoComposeHandler2, sample.value / 100.0));
                    }
                    handler.postDelayed(this, 500L);
                    return;
                }
                return;
            case 20:
                CallbackScheduler callbackScheduler = (CallbackScheduler) this.target;
                PendingCallback pendingCallback = (PendingCallback) callbackScheduler.callback;
                // getAndSet(null) clears the pending slot atomically, so only the call that finds
                // it set removes the posted callback; repeated runs do nothing.
                if (pendingCallback.pending.getAndSet(null) != null) {
                    ((Handler) callbackScheduler.handler).removeCallbacks(pendingCallback);
                    return;
                }
                return;
            case 19:
                BufferedAudioRecorder recorder = (BufferedAudioRecorder) this.target;
                AudioDataListener listener = recorder.listener;
                // One buffer of bufferSize bytes is reused and overwritten by every read, so
                // anything kept past addPCMData or feed needs its own copy.
                byte[] audioBuffer = new byte[recorder.bufferSize];
                int readSize = 0;
                int statusReported = 0;
                while (recorder.recording) {
                    AudioRecord audioRecord = recorder.audioRecord;
                    if (audioRecord != null) {
                        readSize = audioRecord.read(audioBuffer, 0, recorder.bufferSize);
                    }
                    // -3 is AudioRecord.ERROR_INVALID_OPERATION; it is logged and the loop
                    // continues without sleeping.
                    if (-3 != readSize) {
                        if (readSize > 0) {
                            // startTimeMillis doubles as a once flag: the first non-empty read
                            // reports first-frame latency, then zeroing it disables the report.
                            if (recorder.startTimeMillis != 0) {
                                TEMonitor.perfLong(0, "te_record_audio_first_frame", System.currentTimeMillis() - recorder.startTimeMillis);
                                recorder.startTimeMillis = 0L;
                            }
                            // Consumer exceptions are swallowed so one failing buffer does not end
                            // recording.
                            try {
                                if (recorder.recording && !recorder.pcmPaused) {
                                    listener.addPCMData(audioBuffer, readSize, 0L);
                                }
                                if (recorder.processor.isProcessing() && !recorder.processorPaused) {
                                    recorder.processor.feed(audioBuffer, readSize, 0L);
                                }
                            } catch (Exception unused2) {
                            }
                        } else {
                            AudioRecord audioRecord2 = recorder.audioRecord;
                            // 3 is AudioRecord.RECORDSTATE_RECORDING; statusReported lets the
                            // stopped-status report fire at most once per run of this loop.
                            if (audioRecord2 != null && audioRecord2.getRecordingState() != 3 && statusReported == 0) {
                                listener.recordStatus(false);
                                statusReported = 1;
                            }
                            try {
                                // Sleeps 50 ms after an empty or failed read so the loop does not
                                // spin.
                                Thread.sleep(50L);
                            } catch (Exception unused3) {
                            }
                        }
                    } else {
                        com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils.logErrorWithPrefix(readSize, "bad audio buffer len ", "BufferedAudioRecorder");
                    }
                }
                return;
            case 22:
                ((Future) this.target).cancel(true);
                return;
            case 13:
                ToolbarActionBar panelHost = (ToolbarActionBar) this.target;
                Window.Callback callback = panelHost.windowCallback;
                Menu panelMenu = panelHost.getMenu();
                MenuBuilder menuModel = panelMenu instanceof MenuBuilder ? (MenuBuilder) panelMenu : null;
                // Item-change dispatch is paused while the menu is cleared and rebuilt, so
                // listeners see one update rather than one per item; the finally resumes it even
                // if a callback throws.
                if (menuModel != null) {
                    menuModel.stopDispatchingItemsChanged();
                }
                try {
                    panelMenu.clear();
                    // If creating or preparing panel 0 declines, the menu is emptied so no
                    // half-built menu is shown.
                    if (!callback.onCreatePanelMenu(0, panelMenu) || !callback.onPreparePanel(0, null, panelMenu)) {
                        panelMenu.clear();
                        return;
                    }
                    return;
                } finally {
                    if (menuModel != null) {
                        menuModel.startDispatchingItemsChanged();
                    }
                }
            case 15:
                AutoScrollListView listView = (AutoScrollListView) this.target;
                // Clearing resetRunnable lets a new reset be posted later, then the drawable state
                // is refreshed.
                listView.resetRunnable = null;
                listView.drawableStateChanged();
                return;
            case 5:
                ReferenceReaper reaper = (ReferenceReaper) this.target;
                // This loop blocks on the reference queue and releases each reference as it is
                // enqueued, until the thread is interrupted.
                while (true) {
                    try {
                        reaper.release((TrackedReference) ((ReferenceQueue) reaper.queue).remove());
                    } catch (InterruptedException unused4) {
                        // Re-sets the interrupt flag and leaves the loop.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            default:
                // Registers the relay with the map as five listener kinds, each through a one-way
                // transaction (codes 32, 84, 30, 31, 33) carrying a ListenerStub binder; nothing
                // happens when relay.map is null.
                MapEventRelay relay = (MapEventRelay) this.target;
                SecureStorageCipher secureStorageCipher = relay.map;
                if (secureStorageCipher != null) {
                    BinderProxy proxy = (MapDelegate) secureStorageCipher.source;
                    try {
                        ListenerStub stub = new ListenerStub(secureStorageCipher, (MapTapCallback) relay);
                        Parcel parcel = proxy.obtainData();
                        ParcelUtils.writeStrongBinder(parcel, stub);
                        proxy.transactNoReply(parcel, 32);
                    } catch (RemoteException e) {
                        // If rethrow returns, the return skips every remaining registration; the
                        // same holds after each later transaction.
                        RemoteErrors.rethrow(e);
                        return;
                    }
                    try {
                        ListenerStub stub = new ListenerStub(secureStorageCipher, (MapLongTapCallback) relay);
                        Parcel parcel = proxy.obtainData();
                        ParcelUtils.writeStrongBinder(parcel, stub);
                        proxy.transactNoReply(parcel, 84);
                    } catch (RemoteException e) {
                        RemoteErrors.rethrow(e);
                        return;
                    }
                    try {
                        ListenerStub stub = new ListenerStub(secureStorageCipher, (MapCameraCallback) relay);
                        Parcel parcel = proxy.obtainData();
                        ParcelUtils.writeStrongBinder(parcel, stub);
                        proxy.transactNoReply(parcel, 30);
                    } catch (RemoteException e) {
                        RemoteErrors.rethrow(e);
                        return;
                    }
                    try {
                        ListenerStub stub = new ListenerStub(secureStorageCipher, (MapIdleCallback) relay);
                        Parcel parcel = proxy.obtainData();
                        ParcelUtils.writeStrongBinder(parcel, stub);
                        proxy.transactNoReply(parcel, 31);
                    } catch (RemoteException e) {
                        RemoteErrors.rethrow(e);
                        return;
                    }
                    try {
                        ListenerStub stub = new ListenerStub(secureStorageCipher, relay);
                        Parcel parcel = proxy.obtainData();
                        ParcelUtils.writeStrongBinder(parcel, stub);
                        proxy.transactNoReply(parcel, 33);
                        return;
                    } catch (RemoteException e) {
                        RemoteErrors.rethrow(e);
                        return;
                    }
                }
                return;
            case 10:
                SignInCoordinator signInRelay = (SignInCoordinator) this.target;
                // Reports a failure with status code 4 and null for the other two arguments.
                signInRelay.callback.onConnectionFailed(new ConnectionResult(4, null, null));
                return;
        }
    }

    /**
     * Resets zoom to 1 only when, under the controller lock, state is 2, the controller is not
     * closed, its pending task is live, zoom exceeds 1 and elapsedSinceChange has reached
     * config.resetDelay. Example: zoom 2.0, resetDelay 3000, elapsed 3500 resets; zoom 1.0 or
     * elapsed 2999 leaves it.
     */
    private void resetZoomIfIdle() {
        AutoZoomController controller = (AutoZoomController) this.target;
        synchronized (controller.lock) {
            if (controller.state == 2 && !controller.closed.get()) {
                Future future = controller.pendingTask;
                if (future != null && !future.isCancelled()) {
                    if (controller.zoomRatio > 1.0f && controller.elapsedSinceChange() >= controller.config.resetDelay) {
                        AutoZoomController.log.debug("AutoZoom", "Reset zoom = 1");
                        controller.applyZoom(1.0f, ZoomReason.SCANNER_AUTO_ZOOM_AUTO_RESET, null);
                    }
                }
            }
        }
    }

    /**
     * Acts only while the wrapped object's m flag is set, and then only dereferences h.
     */
    public void refreshBar() {
        i_2 bar = (i_2) this.target;
        if (bar != null && bar.m) {
            bar.h.getClass();
        }
    }

    /**
     * Always calls m() first and refreshBar() last; d() runs unless OSUtils.isEMUI3_x() is true
     * with m set, f clear and h.m set, in which case e() runs instead.
     */
    public void updateStatusBar() {
        i_2 bar = (i_2) this.target;
        if (bar != null) {
            bar.m();
            if (!OSUtils.isEMUI3_x()) {
                bar.d();
            } else if (bar.m && !bar.f) {
                com.gyf.immersionbar.c_2 params = bar.h;
                if (params.m) {
                    bar.e();
                } else {
                    bar.d();
                }
            } else {
                bar.d();
            }
            refreshBar();
        }
    }

    /**
     * Removes the wrapped object from d_2.a.b when that list exists, calls i() on the parent e
     * when g is set and the parent's h.d is not FLAG_SHOW_BAR, then clears m and target so later
     * calls on this runnable do nothing.
     */
    public void destroyBar() {
        i_2 bar = (i_2) this.target;
        if (bar != null) {
            if (bar.a != null) {
                int barState = com.gyf.immersionbar.e_2.e;
                ArrayList arrayList = (ArrayList) com.gyf.immersionbar.d_2.a.b;
                if (arrayList != null) {
                    arrayList.remove(bar);
                }
                int observerState = k_2.a;
                k_2 observer = j.a;
                bar.h.getClass();
                observer.getClass();
            }
            if (bar.g) {
                i_2 parentBar = bar.e;
                if (parentBar != null) {
                    com.gyf.immersionbar.c_2 parentParams = parentBar.h;
                    parentParams.getClass();
                    if (parentParams.d != BarHide.FLAG_SHOW_BAR) {
                        parentBar.i();
                    }
                }
            }
            bar.m = false;
            this.target = null;
        }
    }

    /**
     * Calls m(), then acts only when f is clear, m is set and h exists: with isEMUI3_x() and h.n
     * it calls e() and stops, otherwise it calls i() when h.d is not FLAG_SHOW_BAR.
     */
    public void restoreBar() {
        i_2 bar = (i_2) this.target;
        if (bar != null) {
            bar.m();
            if (!bar.f && bar.m && bar.h != null) {
                if (OSUtils.isEMUI3_x() && bar.h.n) {
                    bar.e();
                    return;
                }
                com.gyf.immersionbar.c_2 params = bar.h;
                if (params.d != BarHide.FLAG_SHOW_BAR) {
                    bar.i();
                }
            }
        }
    }

    /**
     * Runs queued tasks one after another on the calling thread until the queue is empty.
     */
    public void drainQueue() {
        boolean interrupted = false;
        boolean started = false;
        try {
            while (true) {
                ArrayDeque arrayDeque = ((SerialExecutor) this.target).queue;
                Runnable runnable;
                synchronized (arrayDeque) {
                    // The RUNNING check and runCount increment happen once per drain; later passes
                    // only poll.
                    if (!started) {
                        SerialExecutor serialExecutor = (SerialExecutor) this.target;
                        // Another drain is already in progress.
                        if (serialExecutor.state == QueueState.RUNNING) {
                            return;
                        }
                        serialExecutor.runCount++;
                        serialExecutor.state = QueueState.RUNNING;
                        started = true;
                    }
                    // Polling and the switch to IDLE happen under the same lock that guards the
                    // queue, keeping state and queue contents consistent for code that reads both
                    // under it.
                    runnable = ((SerialExecutor) this.target).queue.poll();
                    if (runnable == null) {
                        ((SerialExecutor) this.target).state = QueueState.IDLE;
                        return;
                    }
                }
                // Thread.interrupted() clears the flag so each task starts uninterrupted; every
                // interrupt seen is accumulated here.
                interrupted |= Thread.interrupted();
                try {
                    // A RuntimeException is logged and the next task runs; an Error escapes with
                    // state still RUNNING, which case 21 resets.
                    runnable.run();
                } catch (RuntimeException e) {
                    Logger2.error("SequentialExecutor", "Exception while executing runnable " + runnable, e);
                }
            }
        } finally {
            // Restore an interrupt seen while running queued work.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}

/*
 * Packs many small jobs into one Runnable. The kind chosen at construction selects a branch of
 * run, and target holds the single object that branch works on, cast to the type that branch
 * expects. MainThreadPoster uses kind 0 to deliver end-of-stream on the main looper. The kind 19
 * branch re-submits a fresh instance of itself to an executor. A kind paired with the wrong target
 * type fails with ClassCastException only when run executes, not at construction.
 */
package app.dispatch3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import app.core.AsyncTraceCompat;
import app.core.DispatchTask;
import app.core.FontFileLoader;
import app.core.FontTypefaceProvider;
import app.dispatch4.AlbumTransporter;
import app.dispatch4.CallSessionManager;
import app.dispatch4.ErrorReport;
import app.dispatch4.MediaChunk;
import app.dispatch4.MediaPipeline;
import app.dispatch4.PlaybackError;
import app.dispatch4.PlayerLoader;
import app.dispatch4.Poller;
import app.dispatch4.RetryLoader;
import app.events.ListenerSet;
import app.meeting.CommTtsChannel;
import app.meeting.ProfileQueryFinish;
import app.platform.FontLoadCallback;
import app.platform.MetadataParser;
import tasks.TaskRunnable;
import app.video.channel.VideoChannelHandler;

import capture.BarcodeScanner2;
import capture.MuxerHolder;

import io.flutter.plugin.common.MethodChannel;
import channel.ResultCallback2;

import timeline.ClipState;
import clip.track.SlotDragHelper;

import config.ServerConfig;

import emoji.MetadataRepo;

import emojiloader.FontLoader;

import engine.EngineWrapper;

import enginehost.EngineHolder;

import executors.TaskDrainer;

import androidx.core.provider.FontsContractCompat.FontInfo;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.t_2;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import latch.LatchState;


import mediaevents.EnumGuard;
import mediaevents.EventAction;
import mediaevents.MediaService;

import monitor.Heartbeat;

import playback.ExoPlayerHolder;
import playback.PlaybackTimer;

import provider.Callback;

import recreate.ActivityRecreator;
import recreate.LifecycleCallback;

import resources.Entry;
import resources.FlagHolder;
import resources.ResourceHandle;

import scheduling.ScheduledTask;

import session.SessionContext;

import status.StatusPoller;

import com.google.common.io.Closeables;

import app.common.FileExistenceChecker;

import timing.Debouncer;

import tracing.TraceHolder;

import typeface.TypefaceCompat;

import updates.RefreshScheduler;

public final class PostedTask implements Runnable {
    /**
     * Selects the branch of run: values 0 to 28 each have their own case, and anything else runs
     * the default branch.
     */
    public final int kind;
    /**
     * Object the selected branch acts on; its real type depends on kind and is only checked by the
     * cast inside run.
     */
    public final Object target;

    /**
     * Always builds kind 10, whose branch only null-checks the set; the session context argument
     * is not stored.
     */
    public PostedTask(SessionContext sessionContext, Set set) {
        this.kind = 10;
        this.target = set;
    }

    public PostedTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ResultCallback2) this.target).onEndOfStream();
                return;
            case 1:
                ((t_2) this.target).d(false);
                return;
            case 2:
                MediaService mediaService = (MediaService) this.target;
                // Event code 1028 is dispatched, stamped with the service's current event time,
                // before the listener set is released, so it goes out while the listeners are
                // still held.
                mediaService.dispatchEvent(mediaService.eventTime(), 1028, new EventAction(21));
                mediaService.listeners.release();
                return;
            case 3:
                SlotDragHelper slotDragHelper = (SlotDragHelper) this.target;
                // The translation update is skipped while the helper's current state is
                // ClipState.NULL.
                if (slotDragHelper.getCurrentState() != ClipState.NULL) {
                    slotDragHelper.updateTranslation();
                }
                return;
            case 4:
                ((ListenerSet) this.target).sendEvent(-1, new EnumGuard(17));
                return;
            case 5:
                PlaybackTimer playbackTimer = (PlaybackTimer) this.target;
                // 300000 ms is five minutes. Once the timer reaches it, the player is flagged as
                // timed out and elapsedMs restarts at zero; below that, nothing changes.
                if (playbackTimer.elapsedMs >= 300000) {
                    ((ExoPlayerHolder) playbackTimer.playerHolder.instance).timedOut = true;
                    playbackTimer.elapsedMs = 0;
                    return;
                }
                return;
            case 6:
                Debouncer debouncer = (Debouncer) this.target;
                // Runs process only when a request is pending and none is running. The flags are
                // updated first, so they already record the run when process starts. Example:
                // running=false, pending=true becomes running=true, pending=false, then process is
                // called.
                if (!debouncer.running && debouncer.pending) {
                    debouncer.pending = false;
                    debouncer.running = true;
                    debouncer.process();
                    return;
                }
                return;
            case 7:
                ((ScheduledTask) this.target).execute();
                return;
            case 8:
                ((Heartbeat) this.target).beat();
                return;
            case 9:
                ((BarcodeScanner2) this.target).scanning = false;
                return;
            case 10:
                ((Set) this.target).getClass();
                return;
            case 11:
                FontLoader fontLoader = (FontLoader) this.target;
                FontLoadCallback fontLoadCallback;
                Throwable th;
                // The load is skipped, with no cleanUp, when no callback is registered; the same
                // lock guards every later read of callback.
                synchronized (fontLoader.lock) {
                    if (fontLoader.callback == null) {
                        return;
                    }
                }
                try {
                    FontInfo fontInfo = fontLoader.fetchFont();
                    int resultCode = fontInfo.getResultCode();
                    // Result code 2 only enters and leaves the lock, then falls through to the
                    // not-OK exception below like any code other than 0.
                    if (resultCode == 2) {
                        synchronized (fontLoader.lock) {
                        }
                    }
                    // Only code 0 builds the emoji metadata; any other code throws and ends up in
                    // the failure path below.
                    if (resultCode == 0) {
                        MetadataRepo create;
                        try {
                            int i = TraceHolder.state;
                            // These trace sections nest: this outer one, an inner one around
                            // typeface creation, and one around metadata parsing. Each is ended
                            // exactly once on both the success and the exception paths, so the
                            // begin/end pairs stay balanced.
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            Callback callback = fontLoader.helper;
                            Context context = fontLoader.context;
                            callback.getClass();
                            FontInfo[] fontInfoArr = new FontInfo[]{fontInfo};
                            FontTypefaceProvider fontTypefaceProvider = TypefaceCompat.provider;
                            Trace.beginSection(AsyncTraceCompat.sectionName("TypefaceCompat.createFromFontInfo"));
                            Typeface typeface;
                            try {
                                typeface = TypefaceCompat.provider.createFromFontInfo(context, fontInfoArr, 0);
                            } finally {
                                Trace.endSection();
                            }
                            // The font file is memory-mapped from the font's uri. A null buffer or
                            // a null typeface aborts with an exception, which the outer catch
                            // turns into onFailed.
                            MappedByteBuffer buffer = FontFileLoader.mapFile(fontLoader.context, fontInfo.getUri());
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                create = new MetadataRepo(typeface, MetadataParser.parse(buffer));
                            } catch (Throwable th2) {
                                Trace.endSection();
                                throw th2;
                            }
                            Trace.endSection();
                        } catch (Throwable th3) {
                            Trace.endSection();
                            throw th3;
                        }
                        Trace.endSection();
                        // The callback is re-read under the lock rather than reused from the first
                        // check, and a null callback here drops the built repo without notifying
                        // anyone.
                        synchronized (fontLoader.lock) {
                            fontLoadCallback = fontLoader.callback;
                            if (fontLoadCallback != null) {
                                fontLoadCallback.onLoaded(create);
                            }
                        }
                        // cleanUp runs after the success delivery and also after the failure
                        // delivery below, so every load that got past the first callback check
                        // ends with it.
                        fontLoader.cleanUp();
                        return;
                    }
                    throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                } catch (Throwable th4) {
                    th = th4;
                }
                synchronized (fontLoader.lock) {
                    fontLoadCallback = fontLoader.callback;
                    if (fontLoadCallback != null) {
                        fontLoadCallback.onFailed(th);
                    }
                }
                fontLoader.cleanUp();
                return;
            case 12:
                ((VideoChannelHandler) this.target).prepareTracks();
                return;
            case 13:
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone. From SDK 28, recreate is called directly. On
                // SDK 26 and 27 with no relaunch method, it also goes straight to the plain
                // recreate in the last else.
                if (!activity.isFinishing()) {
                    Handler handler = ActivityRecreator.mainHandler;
                    Method method = ActivityRecreator.relaunchMethod;
                    int sdkInt = Build.VERSION.SDK_INT;
                    boolean recreateActivityGuarded;
                    if (sdkInt >= 28) {
                        activity.recreate();
                    } else if ((sdkInt != 26 && sdkInt != 27) || method != null) {
                        // The reflection path needs a stop method, a non-null activity token and a
                        // non-null main-thread object. If any is missing, or any step throws,
                        // execution drops to the plain recreate after this block.
                        if (!(ActivityRecreator.stopMethod == null && ActivityRecreator.legacyStopMethod == null)) {
                            try {
                                Object token = ActivityRecreator.tokenField.get(activity);
                                if (token != null) {
                                    Object mainThread = ActivityRecreator.mainThreadField.get(activity);
                                    if (mainThread != null) {
                                        Application application = activity.getApplication();
                                        final LifecycleCallback lifecycleCallback = new LifecycleCallback(activity);
                                        // The lifecycle callback is registered and a task holding
                                        // the token is posted before relaunching. The finally
                                        // block posts a second task with the application and
                                        // callback whether or not the relaunch throws.
                                        application.registerActivityLifecycleCallbacks(lifecycleCallback);
                                        handler.post(new DispatchTask(9, lifecycleCallback, token));
                                        // Only SDK 26 and 27 relaunch through the reflected method
                                        // with a fixed nine-value argument list; other versions
                                        // below 28 call recreate here instead.
                                        if (sdkInt == 26 || sdkInt == 27) {
                                            recreateActivityGuarded = true;
                                        } else {
                                            recreateActivityGuarded = false;
                                        }
                                        // A relaunch that throws still posts the finally task, is
                                        // caught below, and then falls back to the plain recreate;
                                        // only the normal return here skips that fallback.
                                        try {
                                            if (recreateActivityGuarded) {
                                                method.invoke(mainThread, new Object[]{token, null, null, Integer.valueOf(0), Boolean.valueOf(false), null, null, Boolean.valueOf(false), Boolean.valueOf(false)});
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            handler.post(new TaskRunnable(10, application, lifecycleCallback));
                                        }
                                        return;
                                    }
                                }
                            } catch (Throwable th9) {
                                // any failure falls back to a plain recreate below
                            }
                        }
                        activity.recreate();
                        return;
                    } else {
                        activity.recreate();
                        return;
                    }
                }
                return;
            case 14:
                // Counts down once per run under the lock, and a cancelled latch is left
                // untouched. Example: count 2 becomes 1 and returns; count 1 becomes 0 and
                // completes; count 0 becomes -1 and records an IllegalStateException as the
                // failure instead of completing.
                LatchState latchState = (LatchState) this.target;
                synchronized (latchState.lock) {
                    if (!latchState.cancelled) {
                        latchState.count--;
                        if (latchState.count > 0) {
                            return;
                        }
                        if (latchState.count < 0) {
                            IllegalStateException illegalStateException = new IllegalStateException();
                            // Java monitors are re-entrant, so taking the same lock again on this
                            // thread does not block.
                            synchronized (latchState.lock) {
                                latchState.failure = illegalStateException;
                            }
                            return;
                        }
                        latchState.complete();
                    }
                }
                return;
            case 15:
                ((PlayerLoader) this.target).submitBitmap(Bitmap.createBitmap(new int[]{-16777216}, 1, 1, Bitmap.Config.ARGB_8888));
                return;
            case 16:
                ((Poller) this.target).poll();
                return;
            case 17:
                RetryLoader retryLoader = (RetryLoader) this.target;
                try {
                    // A released loader is left alone. Otherwise the current player is flushed and
                    // released, its duration is added to the running offset, and the next item is
                    // started; moving past the last item wraps index to 0 and adds one to
                    // loopCount. Example: 3 items at index 2 move to index 3, which equals size,
                    // so index becomes 0.
                    if (!retryLoader.loader.released) {
                        retryLoader.loader.flush();
                        retryLoader.offset = retryLoader.loader.duration + retryLoader.offset;
                        retryLoader.loader.player.release();
                        retryLoader.loader.started = false;
                        retryLoader.loader.index++;
                        PlayerLoader playerLoader = retryLoader.loader;
                        if (playerLoader.index == playerLoader.items.size) {
                            playerLoader.index = 0;
                            playerLoader.loopCount++;
                        }
                        MediaChunk mediaChunk = (MediaChunk) playerLoader.items.get(playerLoader.index);
                        CallSessionManager callSessionManager = retryLoader.loader.factory;
                        // On a thread without a looper, myLooper returns null. getClass turns that
                        // into a NullPointerException before a player is created, and the catch
                        // below reports it.
                        Looper looper = Looper.myLooper();
                        looper.getClass();
                        retryLoader.loader.player = callSessionManager.create(mediaChunk, looper, retryLoader.loader, retryLoader.loader.listener);
                        retryLoader.loader.player.start();
                        return;
                    }
                    return;
                } catch (RuntimeException e) {
                    retryLoader.loader.onError(PlaybackError.create(1000, e));
                    return;
                }
            case 18:
                MediaPipeline mediaPipeline = (MediaPipeline) ((MuxerHolder) this.target).pipeline;
                long timeoutMs = mediaPipeline.timeoutMs;
                LinkedHashMap entries = ServerConfig.entries;
                synchronized (ServerConfig.class) {
                }
                Locale locale = Locale.US;
                // The message carries the pipeline's timeout value. It is wrapped in a muxer
                // PlaybackError with code 7002 and sent through the pipeline's error report.
                String message = FileExistenceChecker.concat("Abort: no output sample written in the last ", timeoutMs, " milliseconds. DebugTrace: \"Tracing disabled\"");
                IllegalStateException illegalStateException2 = new IllegalStateException(message);
                PlaybackError playbackError = new PlaybackError("Muxer error", illegalStateException2, 7002, 0);
                ErrorReport errorReport = mediaPipeline.errorReport;
                // getClass null-checks the error report, so a missing one fails with
                // NullPointerException before report is called.
                errorReport.getClass();
                errorReport.report(playbackError);
                return;
            case 19:
                TaskDrainer taskDrainer = (TaskDrainer) this.target;
                Executor executor = taskDrainer.executor;
                ConcurrentLinkedQueue concurrentLinkedQueue = taskDrainer.queue;
                AtomicBoolean atomicBoolean = taskDrainer.running;
                // compareAndSet lets only one run drain at a time, and a run that loses the race
                // returns at once. A winning run executes at most one queued task and clears the
                // flag in finally even if that task throws. If tasks remain, it submits a fresh
                // PostedTask of the same kind, so the queue drains one task per execution.
                if (atomicBoolean.compareAndSet(false, true)) {
                    try {
                        Runnable runnable = (Runnable) concurrentLinkedQueue.poll();
                        if (runnable != null) {
                            runnable.run();
                        }
                    } finally {
                        atomicBoolean.set(false);
                        if (!concurrentLinkedQueue.isEmpty()) {
                            executor.execute(new PostedTask(taskDrainer, this.kind));
                        }
                    }
                    return;
                } else {
                    return;
                }
            case 20:
                // Same countdown rules as kind 14: each run takes one count under the lock,
                // completes at zero, and records an IllegalStateException below zero.
                LatchState countdownGate = (LatchState) this.target;
                synchronized (countdownGate.lock) {
                    if (!countdownGate.cancelled) {
                        countdownGate.count--;
                        if (countdownGate.count > 0) {
                            return;
                        }
                        if (countdownGate.count < 0) {
                            IllegalStateException illegalStateException3 = new IllegalStateException();
                            synchronized (countdownGate.lock) {
                                countdownGate.failure = illegalStateException3;
                            }
                            return;
                        }
                        countdownGate.complete();
                    }
                }
                return;
            case 21:
                // closeQuietly swallows any IOException from close, so this task never throws for
                // a failed close.
                Closeables.closeQuietly((ByteArrayInputStream) this.target);
                return;
            case 22:
                ((RefreshScheduler) this.target).refresh();
                return;
            case 23:
                ((FlutterJNI) ((EngineWrapper) ((EngineHolder) this.target).engine).flutterJNI).prefetchDefaultFontManager();
                return;
            case 24:
                ((StatusPoller) this.target).poll();
                return;
            case 25:
                ((ResourceHandle) this.target).close();
                return;
            case 26:
                FlagHolder flagHolder = (FlagHolder) this.target;
                // dirty is raised before update is called, so update runs with the flag already
                // set.
                flagHolder.dirty = true;
                flagHolder.update();
                return;
            case 27:
                AbstractMap itemMap = ((AlbumTransporter) this.target).entries;
                // A null entry map means nothing is released; otherwise every value in the map is
                // released.
                if (itemMap != null) {
                    for (Entry entry : (Collection<Entry>) itemMap.values()) {
                        entry.release();
                    }
                    return;
                }
                return;
            case 28:
                CommTtsChannel commTtsChannel = (CommTtsChannel) this.target;
                // Acts only when the engine has not reported ready but a TextToSpeech instance
                // exists. It shuts the instance down, ignoring any exception, clears both fields,
                // fails pending work, and sends onError when an event channel is set.
                if (!commTtsChannel.ready && commTtsChannel.tts != null) {
                    Log.w("CommTtsChannel", "[commTts] bind timeout: no TTS engine bound");
                    try {
                        TextToSpeech textToSpeech = commTtsChannel.tts;
                        if (textToSpeech != null) {
                            textToSpeech.shutdown();
                        }
                    } catch (Throwable th12) {
                        // a failed shutdown is ignored
                    }
                    commTtsChannel.tts = null;
                    commTtsChannel.ready = false;
                    commTtsChannel.failPending();
                    MethodChannel methodChannelWrapper = commTtsChannel.eventSink;
                    if (methodChannelWrapper != null) {
                        methodChannelWrapper.invokeMethod("onError", null, null);
                    }
                    return;
                }
                return;
            // Every kind without its own case, including negative values and 29 or higher, lands
            // here.
            default:
                ((ProfileQueryFinish) this.target).invoke();
                return;
        }
    }
}

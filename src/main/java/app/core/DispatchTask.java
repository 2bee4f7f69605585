/*
 * Runs one of many unrelated jobs, chosen by kind, on two untyped references, payload and target.
 * Each case casts them to the types that kind expects, so whoever creates the task must pair kind
 * with matching objects, or a cast fails when run() executes. The jobs include completing a
 * progress future, animating recycler item views to full opacity, rescheduling work on an RxJava
 * scheduler, serving one proxy-cache socket, forwarding completions and continuations, resuming a
 * coroutine, filling a ValueBox, mirroring a ListenableFuture and polling text-to-speech. Case 11
 * reposts this same instance, so one object can run many times.
 */
package app.core;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewPropertyAnimator;
import io.flutter.plugin.common.MethodChannel;
import app.meeting.CommTtsChannel;
import app.refs.ValueBox;
import app.text.ValueEntry;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import proxy.GetRequest;
import proxy.Pinger;
import proxy.ProxyCacheException;
import proxy.ProxyCacheServer;
import proxy.ProxyCacheUtils;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

public final class DispatchTask implements Runnable {
    /**
     * Its meaning depends on kind: the future in case 0, the list of holders in case 1, the socket
     * in case 4, the ValueBox in case 9, the TTS channel in case 11.
     */
    public final Object payload;
    /**
     * Selects the branch of run(). Values 0 to 11 have their own cases, and every other value
     * falls to the default onNext branch. toString() special-cases only 0.
     */
    public final int kind;

    /**
     * For most kinds this is the receiver of the work, such as the callback in case 0, the
     * scheduler in case 2 or the server in case 4. In case 9 it is the value being stored, and in
     * case 11 it is the utterance id.
     */
    public final Object target;

    public DispatchTask(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Sets the same three fields as the other constructor, but takes target first.
     */
    public DispatchTask(Object target, int kind, Object payload,boolean synchronyAll) {
        super();
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // When the future finished with an exception, its value field holds an Action, and
                // that exception is taken straight from it without calling get().
                Object state = ((DeviceInfo2) payload).value;
                Throwable failure = state instanceof Action ? ((Action) state).exception : null;

                if (failure == null) {
                    Object result;
                    try {
                        Future future = (DeviceInfo2) payload;
                        // This check sits inside the try, so a future that is not done ends in
                        // onFailure with the IllegalStateException instead of blocking in get().
                        if (!future.isDone()) {
                            throw new IllegalStateException(com.google.common.base.Strings.lenientFormat("Future was expected to be done: %s", future));
                        }
                        // 等待结果时忽略中断, 取得结果后再恢复中断标记.
                        boolean interrupted = false;
                        try {
                            while (true) {
                                try {
                                    result = future.get();
                                    break;
                                } catch (InterruptedException e) {
                                    interrupted = true;
                                }
                            }
                        } finally {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    } catch (ExecutionException e) {
                        ((ProgressCallback) target).onFailure(e.getCause());
                        // get() wraps the failure, so the callback is given the underlying cause.
                        return;
                    } catch (Throwable e) {
                        ((ProgressCallback) target).onFailure(e);
                        // Any other throwable, including the not-done check above or a
                        // cancellation from get(), also goes to onFailure and skips the success
                        // branch.
                        return;
                    }
                    ProgressCallback callback = (ProgressCallback) target;
                    // The future's result must be a Float progress value.
                    float floatValue = ((Float) result).floatValue();
                    // Only a value of 1.0 or more is stored and reported. For example, 0.4 goes
                    // straight to clearing busy, while 1.0 sets progress to 1.0, refreshes with
                    // false and reports 1.0.
                    if (floatValue >= 1.0f) {
                        float f = floatValue;
                        ProgressState progressState = callback.state;
                        // progress is written and refreshed while the state's lock is held, so
                        // other holders of that lock see both steps together.
                        synchronized (progressState.lock) {
                            progressState.progress = f;
                            progressState.refresh(false);
                        }
                        // The report is made after the lock has been released.
                        callback.state.report(callback.source, callback.key, floatValue, callback.extra);
                    }
                    // busy is cleared on every successful path whatever the value. The failure
                    // paths return or branch earlier and never reach this line.
                    callback.state.busy.set(false);
                } else {
                    ((ProgressCallback) target).onFailure(failure);
                }
                break;
            }

            case 1: {
                androidx.recyclerview.widget.k_2 itemAnimator = (androidx.recyclerview.widget.k_2) target;
                ArrayList arrayList = (ArrayList) payload;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) arrayList.get(i);
                    // getClass() here only forces a NullPointerException if the animator is null.
                    itemAnimator.getClass();
                    View view = holder.itemView;
                    ViewPropertyAnimator animate = view.animate();
                    itemAnimator.o.add(holder);
                    // Each holder is added to the animator's o list before its view animates from
                    // its current alpha to 1 over the animator's c duration, with an f_2 listener
                    // built from the animator, holder, view and ViewPropertyAnimator.
                    animate.alpha(1.0f).setDuration(itemAnimator.c).setListener(new androidx.recyclerview.widget.f_2(itemAnimator, holder, view, animate)).start();
                }
                // The batch is cleared and removed from the animator's l collection only after
                // every holder in it has been started, so the loop reads a list that does not
                // change.
                arrayList.clear();
                itemAnimator.l.remove(arrayList);
                break;
            }

            case 2: {
                bk.g_2 task = (bk.g_2) payload;
                io.reactivex.internal.disposables.SequentialDisposable slot = task.b;
                // The task is scheduled first, and the returned Disposable then replaces the one
                // in the task's b slot. DisposableHelper.replace does not dispose the previous
                // value, but if the slot is already disposed it disposes the new one, which
                // cancels the run just scheduled.
                io.reactivex.disposables.Disposable disposable = ((io.reactivex.Scheduler) target).scheduleDirect(task);
                slot.getClass();
                io.reactivex.internal.disposables.DisposableHelper.replace(slot, disposable);
                break;
            }

            case 3: {
                v8.j request = (v8.j) payload;
                // request.b.a() runs before any lock is taken.
                request.b.a();
                // The request's c lock is taken before the target's monitor. Code that holds both
                // should take them in this same order to avoid deadlock.
                synchronized (request.c) {
                    synchronized ((f8.s_2) target) {
                        // Work is done only if target.a.a holds an f8.q that pairs this request
                        // with Glide's direct executor. In both outcomes target.c() is called
                        // before the locks are released.
                        if (((f8.s_2) target).a.a.contains(new f8.q((v8.j) payload, com.bumptech.glide.util.Executors.directExecutor()))) {
                            ((f8.s_2) target).s.b();
                            f8.s_2 job = (f8.s_2) target;
                            v8.j readyRequest = (v8.j) payload;
                            job.getClass();
                            try {
                                // The target's s and o are handed to the request's i. Any
                                // throwable is wrapped in f8.c_2 and rethrown, which skips g() and
                                // c(), while the synchronized blocks still release both locks.
                                readyRequest.i(job.s, job.o);
                            } catch (Throwable error) {
                                throw new f8.c_2(error);
                            }
                            ((f8.s_2) target).g((v8.j) payload);
                        }
                        ((f8.s_2) target).c();
                    }
                }
                break;
            }

            case 4: {
                ProxyCacheServer server = (ProxyCacheServer) target;
                Socket socket = (Socket) payload;
                // pinger is read only so that getClass() below can null-check it. A null pinger
                // throws and reaches the outer catch.
                Pinger pinger = server.pinger;
                ProxyCacheServer.Logger log = ProxyCacheServer.LOG;
                try {
                    try {
                        // One GET request is read per run, and its decoded URI chooses between the
                        // ping reply and normal serving.
                        GetRequest request = GetRequest.read(socket.getInputStream());
                        log.debug("Request to cache proxy:" + request);
                        String url = ProxyCacheUtils.decode(request.uri);
                        pinger.getClass();

                        // 心跳请求直接应答, 不当作普通请求处理.
                        if ("ping".equals(url)) {
                            Pinger.responseToPing(socket);
                        } else {
                            // Every URL other than ping is served by the clients object that the
                            // server returns for that URL.
                            server.getClients(url).processRequest(request, socket);
                        }
                    } catch (SocketException e) {
                        // SocketException, ProxyCacheException and IOException are only logged. Any other
                        // Throwable is handled by the outer catch.
                        log.debug("Closing socket… Socket is closed by client.");
                    } catch (ProxyCacheException e) {
                        // ProxyCacheException and IOException are wrapped in a new
                        // ProxyCacheException and logged as errors, with no retry.
                        Throwable error = new ProxyCacheException(e, "Error processing request");
                        ProxyCacheServer.LOG.error("HttpProxyCacheServer error", error);
                    } catch (IOException e) {
                        Throwable error = new ProxyCacheException(e, "Error processing request");
                        ProxyCacheServer.LOG.error("HttpProxyCacheServer error", error);
                    }
                } catch (Throwable e) {
                    // Throwables not caught above still release the socket and log the connection
                    // count before they are rethrown.
                    ProxyCacheServer.releaseSocket(socket);
                    ProxyCacheServer.Logger failureLog = ProxyCacheServer.LOG;
                    failureLog.debug("Opened connections: " + server.getClientsCount());
                    throw e;
                }
                // The normal and logged-failure paths share this release, so together with the
                // outer catch each run releases its socket once.
                ProxyCacheServer.releaseSocket(socket);
                ProxyCacheServer.Logger doneLog = ProxyCacheServer.LOG;
                doneLog.debug("Opened connections: " + server.getClientsCount());
                return;
            }

            case 5: {
                hc.h_2 holder = (hc.h_2) payload;
                hc.g_2 notifier = (hc.g_2) target;
                Object listener = holder.b;
                // Nothing is sent when the holder's b is null.
                if (listener != null) {
                    notifier.c(listener);
                }
                break;
            }

            case 6:
                // target.d is cast to hd.e_2 and given the payload while target's c lock is held,
                // so it runs under the same lock as other users of c.
                synchronized (((hd.o_2) target).c) {
                    hd.o_2 completion = (hd.o_2) target;
                    ((hd.e_2) completion.d).onComplete((hd.j) payload);
                }
                break;

            case 7: {
                hd.o_2 listener = (hd.o_2) target;
                hd.q source = (hd.q) listener.d;
                hd.j next;
                try {
                    // target.c is applied to payload.e(). The outcome decides whether target
                    // fails, is cancelled or is chained to the returned hd.j.
                    next = ((hd.i_2) listener.c).then(((hd.j) payload).e());
                } catch (hd.h_2 e) {
                    // An hd.h_2 whose cause is an Exception reports that cause to
                    // target.onFailure. Any other hd.h_2 goes whole to source.i.
                    if (e.getCause() instanceof Exception) {
                        listener.onFailure((Exception) e.getCause());
                        return;
                    }
                    source.i(e);
                    return;
                } catch (CancellationException e) {
                    // A CancellationException calls target.s() instead of recording an error.
                    listener.s();
                    return;
                } catch (Exception e) {
                    source.i(e);
                    return;
                }
                // A null result from the continuation is turned into a NullPointerException on
                // source.
                if (next == null) {
                    source.i(new NullPointerException("Continuation returned null"));
                } else {
                    // target is registered on next twice, through c and then b, both with executor
                    // hd.l_2.b. A new hd.o_2 wrapping target is then added through next's b.u, and
                    // n() is called. next must be an hd.q for the cast below.
                    r0.a_2 executor = hd.l_2.b;
                    next.c(executor, listener);
                    next.b(executor, listener);
                    hd.q nextSource = (hd.q) next;
                    hd.o_2 cancelListener = new hd.o_2((Executor) executor, (hd.d_2) listener);
                    nextSource.b.u(cancelListener);
                    nextSource.n();
                }
                break;
            }

            // Resumes target with Unit on the current thread instead of dispatching through the
            // payload dispatcher.
            case 8:
                ((kotlinx.coroutines.CancellableContinuation) target).resumeUndispatched((kotlinx.coroutines.CoroutineDispatcher) payload, Unit.INSTANCE);
                break;

            // Here target is the data itself: it is stored into the payload ValueBox.
            case 9:
                ((ValueBox) payload).value = target;
                break;

            case 10:
                // Mirrors source into target. A value goes to the completer, a cancellation
                // becomes cancel(false), which does not interrupt, and a failure passes its cause.
                // finally clears g in every case, including other runtime exceptions.
                try {
                    s0.d_2 future = (s0.b_2) target;
                    com.google.common.util.concurrent.ListenableFuture source = (com.google.common.util.concurrent.ListenableFuture) payload;
                    // getUninterruptibly blocks until source completes, ignoring interrupts and
                    // restoring the interrupt flag afterwards.
                    Object result = com.google.common.util.concurrent.Uninterruptibles.getUninterruptibly(source);
                    androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = future.b;
                    // When the completer b is null, nobody is notified and the result is dropped.
                    if (completer != null) {
                        completer.set(result);
                    }
                } catch (CancellationException e) {
                    ((s0.b_2) target).cancel(false);
                } catch (ExecutionException e) {
                    // A failed source hands its cause to the completer, not the
                    // ExecutionException.
                    s0.d_2 future = (s0.b_2) target;
                    Throwable cause = e.getCause();
                    androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = future.b;
                    if (completer != null) {
                        completer.setException(cause);
                    }
                } finally {
                    ((s0.b_2) target).g = null;
                }
                break;

            case 11: {
                // 轮询引擎是否仍在朗读, 结束后回调 onDone.
                String utteranceId = (String) target;
                // In this case payload is the TTS channel and target is the utterance id sent back
                // with onDone.
                CommTtsChannel CommTtsChannel = (CommTtsChannel) payload;
                TextToSpeech textToSpeech = CommTtsChannel.tts;
                // With no engine, onDone is sent at once if a sink exists, and polling stops.
                if (textToSpeech == null) {
                    MethodChannel sink = CommTtsChannel.eventSink;
                    if (sink != null) {
                        sink.invokeMethod("onDone", MapsKt.mapOf(TuplesKt.to("utteranceId", utteranceId)), null);
                        break;
                    }
                } else {
                    // Each tick while speaking sets finished and resets the counter to 0, and each
                    // silent tick adds one. The counter lives on the channel, so it persists
                    // between ticks.
                    if (textToSpeech.isSpeaking()) {
                        CommTtsChannel.finished = true;
                        CommTtsChannel.progress = 0;
                    } else {
                        CommTtsChannel.progress++;
                    }
                    // onDone needs speech to have been seen, followed by two silent ticks in a
                    // row. For example, speaking, silent, silent gives progress 0, 1, 2 and fires
                    // on the third tick, about 200 ms after the last speaking tick.
                    if (CommTtsChannel.finished && CommTtsChannel.progress >= 2) {
                        MethodChannel sink = CommTtsChannel.eventSink;
                        if (sink != null) {
                            sink.invokeMethod("onDone", MapsKt.mapOf(TuplesKt.to("utteranceId", utteranceId)), null);
                        }
                    } else {
                        // Reposting this same task after 100 ms keeps polling on the main handler
                        // until the condition above holds.
                        CommTtsChannel.mainHandler.postDelayed(this, 100L);
                    }
                }
                break;
            }

            // Every kind not listed, such as 12 or a negative number, passes payload to onNext of
            // target's a.
            default:
                ((yj.m_2) target).a.onNext(payload);
        }
    }

    @Override
    public String toString() {
        // Only kind 0 gets a custom form, a ToStringBuilder named after this class with a
        // ValueEntry holding the callback. Every other kind uses Object's default.
        switch (kind) {

            case 0:
                ToStringBuilder builder = new ToStringBuilder(DispatchTask.class.getSimpleName());

                ProgressCallback callback = ((ProgressCallback) target);
                ValueEntry entry = new ValueEntry(2);

                ((ValueEntry) builder.last).next = entry;
                builder.last = entry;
                entry.value = callback;
                return builder.toString();
        }

        return super.toString();
    }

}

/*
 * Delivers events to a set of registered listeners, each wrapped in a ClipController, on one
 * owning thread. Events are first queued with a snapshot of the current listeners and are then run
 * in order by flush; sendEvent does both at once. A flush that starts while another flush is still
 * draining only appends to the pending queue, so nested events run after the current one and do
 * not interleave with it. release stops further registrations, lets each wrapper report one last
 * time through the optional event listener, and empties the set.
 */
package app.events;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

import app.dispatch.ProfileTaskRunnable;
import app.platform.Preconditions2;
import common.HandlerWrapper;
import player.Clock;

public final class ListenerSet {
    public final ProgressUpdate eventListener;
    /**
     * Holds events that flush has moved out of queuedEvents; while it is non-empty, a flush
     * further up the stack is still draining it.
     */
    public final ArrayDeque pendingRunnables;
    public final HandlerWrapper handlerWrapper;
    /**
     * Guards released, so add, which takes this lock, cannot register a listener after release has
     * set the flag.
     */
    public final Object lock;
    /**
     * Holds events queued on the owning thread that flush has not yet taken.
     */
    public final ArrayDeque queuedEvents;
    public final Thread thread;
    public final CopyOnWriteArraySet listeners;
    public boolean released;
    /**
     * When false, assertThreadIsCurrent skips the owning-thread check.
     */
    public boolean checkThreading;

    public ListenerSet(Thread thread) {
        this(new CopyOnWriteArraySet(), null, thread, null, null, true);
    }

    public ListenerSet(CopyOnWriteArraySet copyOnWriteArraySet, Looper looper, Thread thread, Clock handlerFactory, ProgressUpdate eventListener, boolean checkThreading) {
        this.thread = thread;
        this.listeners = copyOnWriteArraySet;
        this.eventListener = eventListener;
        this.lock = new Object();
        this.pendingRunnables = new ArrayDeque();
        this.queuedEvents = new ArrayDeque();
        // The handler is created only when a looper, a factory and an event listener are all
        // supplied; the one-argument constructors pass null for each, so they get no handler.
        if (looper != null && handlerFactory != null && eventListener != null) {
            this.handlerWrapper = handlerFactory.createHandler(looper, new callbacks.HandlerCallback(this, 1));
        } else {
            this.handlerWrapper = null;
        }
        this.checkThreading = checkThreading;
    }

    /**
     * Wraps obj in a new ClipController; obj.getClass() makes a null obj throw at once, and after
     * release the call is silently ignored.
     */
    public final void add(Object obj) {
        obj.getClass();
        synchronized (this.lock) {
            if (this.released) {
                return;
            }
            this.listeners.add(new ClipController(obj));
        }
    }

    public final void flush() {
        assertThreadIsCurrent();
        ArrayDeque arrayDeque = this.queuedEvents;
        if (!arrayDeque.isEmpty()) {
            if (this.eventListener != null) {
                HandlerWrapper handlerWrapper = this.handlerWrapper;
                handlerWrapper.getClass();
                Handler handler = handlerWrapper.handler;
                // At most one message 1 is kept waiting, and it goes to the front of the handler's
                // queue so it is handled before other pending messages.
                if (!handler.hasMessages(1)) {
                    HandlerWrapper.SystemMessage messageHolder = HandlerWrapper.obtainSystemMessage();
                    Message message = handler.obtainMessage(1);
                    messageHolder.message = message;
                    message.getClass();
                    handler.sendMessageAtFrontOfQueue(message);
                    messageHolder.recycle();
                }
            }
            ArrayDeque arrayDeque2 = this.pendingRunnables;
            boolean wasEmpty = arrayDeque2.isEmpty();
            arrayDeque2.addAll(arrayDeque);
            arrayDeque.clear();
            // Only the call that found the pending deque empty drains it; a nested flush from
            // inside a running event leaves its events behind the current ones.
            if (wasEmpty) {
                while (!arrayDeque2.isEmpty()) {
                    ((Runnable) arrayDeque2.peekFirst()).run();
                    // The event is removed only after run returns, so the deque stays non-empty
                    // during the run and any nested flush sees wasEmpty as false.
                    arrayDeque2.removeFirst();
                }
            }
        }
    }

    public final void queueEvent(int i, Event event) {
        assertThreadIsCurrent();
        // Copies the listener set now, so listeners added or cleared after queueing do not change
        // who receives this event; the task carries the event id i.
        ProfileTaskRunnable profileTaskRunnable = new ProfileTaskRunnable(i, 6, new CopyOnWriteArraySet(this.listeners), event);
        ArrayDeque arrayDeque = this.queuedEvents;
        arrayDeque.add(profileTaskRunnable);
    }

    /**
     * Must run on the owning thread. Once released is set, add ignores new listeners; each
     * existing wrapper is marked released, and one whose needsEvent flag is set reports once more
     * with its built flags before the set is cleared.
     */
    public final void release() {
        assertThreadIsCurrent();
        synchronized (this.lock) {
            this.released = true;
        }
        for (ClipController holder : (CopyOnWriteArraySet<ClipController>) this.listeners) {
            ProgressUpdate eventListener = this.eventListener;
            holder.released = true;
            if (eventListener != null && holder.needsEvent) {
                holder.needsEvent = false;
                eventListener.onIteration(holder.listener, holder.flagsBuilder.build());
            }
        }
        this.listeners.clear();
    }

    /**
     * Queues the event and flushes at once; when called from inside an event being delivered, the
     * new event runs after the current one finishes.
     */
    public final void sendEvent(int i, Event event) {
        queueEvent(i, event);
        flush();
    }

    /**
     * Fails through Preconditions2.checkState when called off the owning thread, unless
     * checkThreading is false.
     */
    public final void assertThreadIsCurrent() {
        if (this.checkThreading) {
            Preconditions2.checkState(Thread.currentThread() == this.thread);
        }
    }

    /**
     * Uses the looper's thread as the owning thread, with thread checks on and no handler or event
     * listener.
     */
    public ListenerSet(Looper looper) {
        this(looper.getThread());
    }
}

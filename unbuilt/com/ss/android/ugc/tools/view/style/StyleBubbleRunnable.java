/*
 * Runnable whose job is fixed by the constructor that built it and recorded in kind. Kind 0 passes
 * a view, a layout and a flag to StyleBubbleView.applyLayout. Kind 1 drains a TaskDispatcher's
 * queue and then runs a final task, unless the dispatcher is busy and the flag asks to skip.
 */
package com.ss.android.ugc.tools.view.style;

import bl.TaskDispatcher;

import h3.QueuedTask;

import java.util.ArrayDeque;

public final class StyleBubbleRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object payload;

    public StyleBubbleRunnable(TaskDispatcher target, boolean flag, QueuedTask payload) {
        this.kind = 1;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                StyleBubbleView.applyLayout((StyleBubbleView) this.target, (StyleBubbleLayout) this.payload, this.flag);
                return;
            }
            default: {
                TaskDispatcher dispatcher = (TaskDispatcher) this.target;
                boolean skipIfBusy = this.flag;
                QueuedTask finalTask = (QueuedTask) this.payload;
                try {
                    // The busy check happens once under the lock; when it returns, neither the
                    // queued tasks nor finalTask run.
                    synchronized (dispatcher.lock) {
                        if (dispatcher.busy && skipIfBusy) {
                            return;
                        }
                    }
                    // Drain the pending queue, then run the final task
                    while (true) {
                        QueuedTask next;
                        // The lock is held only for each poll, and the task runs outside it, so
                        // tasks queued meanwhile also run before finalTask.
                        synchronized (dispatcher.lock) {
                            next = (QueuedTask) ((ArrayDeque) dispatcher.queue).poll();
                        }
                        if (next == null) {
                            finalTask.run();
                            return;
                        }
                        next.run();
                    }
                } catch (Exception e) {
                    // An exception from any task ends the loop, leaving the remaining tasks queued
                    // and finalTask not run.
                    dispatcher.onError(e);
                }
                return;
            }
        }
    }

    public StyleBubbleRunnable(StyleBubbleView target, StyleBubbleLayout payload, boolean flag) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }
}

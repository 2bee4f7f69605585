package callbacks;

import android.os.Handler;
import android.os.Message;

import app.events.ClipController;
import app.events.ListenerSet;

/**
 * R8's merged handler callback; its kind 1 is a ListenerSet's iteration-finished message: each listener that got events
 * is told their flags, until another such message is queued.
 */
public final class HandlerCallback implements Handler.Callback {
    public final Object owner;

    public HandlerCallback(Object owner, int kind) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        ListenerSet listenerSet = (ListenerSet) owner;
        for (ClipController holder : (Iterable<ClipController>) listenerSet.listeners) {
            holder.iterationFinished(listenerSet.eventListener);
            if (listenerSet.handlerWrapper.handler.hasMessages(1)) {
                break;
            }
        }
        return true;
    }
}

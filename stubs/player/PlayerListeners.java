// Stand-in for media3's player listener set (under the code's own names): an event is done to each listener.
package player;

import app.events.Event;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayerListeners {
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    public void sendEvent(int eventId, Event event) {
        for (Object listener : listeners) event.invoke(listener);
    }

    public void post(int eventId, Event event) {
        sendEvent(eventId, event);
    }
}

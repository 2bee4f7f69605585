// Stand-in for media3's MediaSourceEventListener.EventDispatcher (media3 is not served): the window its events are for.
package events;

public class EventDispatcher {
    public final int windowIndex;

    public EventDispatcher(int windowIndex) {
        this.windowIndex = windowIndex;
    }
}

// Stand-in for media3's MediaSourceEventListener.EventDispatcher (under the code's own names): the window its events are for;
// as Player.Events, the flags of the events that happened together.
package events;

public class EventDispatcher {
    public final int windowIndex;
    public final util.EventFlags flags;

    public EventDispatcher(int windowIndex) {
        this.windowIndex = windowIndex;
        this.flags = null;
    }

    public EventDispatcher(util.EventFlags flags) {
        this.windowIndex = -1;
        this.flags = flags;
    }
}

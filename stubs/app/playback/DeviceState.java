// Stand-in for the part of media3's ExoPlayerImpl that a renderer's skip-silence change reaches
// (under the code's own names): the flag, and the player's listeners the change is sent to.
package app.playback;

import app.events.Event;
import app.events.ListenerSet;

public final class DeviceState {
    public boolean enabled;
    public final Events events;

    public DeviceState(player.PlayerImpl player) {
        this.events = new Events(player.listeners);
    }

    /** The player's listener set, sent an event at once. */
    public static final class Events {
        public final ListenerSet listeners;

        public Events(ListenerSet listeners) {
            this.listeners = listeners;
        }

        public void post(int eventId, Event event) {
            listeners.sendEvent(eventId, event);
        }
    }
}

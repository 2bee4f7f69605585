// Stand-in for media3's ListenerSet.ListenerHolder (under the code's own names): a listener and the flags of the events it got
// since its last finished iteration.
package app.events;

import android.util.SparseBooleanArray;

import util.EventFlags;

public final class ClipController {
    public final Object listener;
    public FlagsBuilder flagsBuilder = new FlagsBuilder();
    public boolean needsEvent;
    public boolean released;

    public ClipController(Object listener) {
        this.listener = listener;
    }

    /** Ends an iteration: the listener is told the flags gathered since the last one, which start again. */
    public void iterationFinished(ProgressUpdate event) {
        if (!released && needsEvent) {
            EventFlags flags = flagsBuilder.build();
            flagsBuilder = new FlagsBuilder();
            needsEvent = false;
            event.onIteration(listener, flags);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClipController && listener.equals(((ClipController) other).listener);
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }

    public static final class FlagsBuilder {
        private final SparseBooleanArray flags = new SparseBooleanArray();

        public void add(int flag) {
            flags.append(flag, true);
        }

        public EventFlags build() {
            return new EventFlags(flags.clone());
        }
    }
}

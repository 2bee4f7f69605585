// Stand-in for media3's ListenerSet.IterationFinishedEvent (under the code's own names): told, per listener, the flags of the events it got in one iteration.
package app.events;

import util.EventFlags;

public interface ProgressUpdate {
    void onIteration(Object listener, EventFlags flags);
}

// Stand-in for media3's MediaSourceEventListener.EventDispatcher (under the code's own names): hands each load event to
// the listeners added to it.
package source;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LoadEventDispatcher {
    public interface Listener {
        void onLoadEvent(String event, LoadEventInfo info, int dataType, IOException error);
    }

    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Track type, format, selection and media time arguments are ignored, unlike media3, which
     * passes them to listeners.
     */
    public void loadStarted(LoadEventInfo info, int dataType, int trackType, Object format, int selectionReason,
                            Object selectionData, long startTimeUs, long endTimeUs) {
        dispatch("started", info, dataType, null);
    }

    public void loadCompleted(LoadEventInfo info, int dataType) {
        dispatch("completed", info, dataType, null);
    }

    public void loadCanceled(LoadEventInfo info, int dataType) {
        dispatch("canceled", info, dataType, null);
    }

    public void loadError(LoadEventInfo info, int dataType, IOException error, boolean wasCanceled) {
        dispatch(wasCanceled ? "error-canceled" : "error", info, dataType, error);
    }

    private void dispatch(String event, LoadEventInfo info, int dataType, IOException error) {
        for (Listener listener : listeners) listener.onLoadEvent(event, info, dataType, error);
    }
}

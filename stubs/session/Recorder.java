// Stand-in for a recorder plugin's recorder (not served): stops, and tells its listener.
package session;

public abstract class Recorder {
    public interface Listener {
        void complete(Object result);
    }

    public final Listener listener;

    protected Recorder(Listener listener) {
        this.listener = listener;
    }

    public abstract void stop();
}

// Stand-in for a media3 audio sink result (under the code's own names): what a finished sink operation produced.
package app.player;

public interface ResultFactory {
    Object create();

    /** A result that is the given failure (at the given media time, unknown: Long.MIN_VALUE + 1). */
    static ResultFactory fromException(long timeUs, Exception exception) {
        return () -> exception;
    }
}

// Stand-in for media3 Transformer's ExportException (under the code's own names): an export failure and its error code.
package app.dispatch4;

public final class PlaybackError extends Exception {
    public final int errorCode;
    public final int codecInfo;

    public PlaybackError(String message, Throwable cause, int errorCode, int codecInfo) {
        super(message, cause);
        this.errorCode = errorCode;
        this.codecInfo = codecInfo;
    }

    public static PlaybackError create(int errorCode, RuntimeException cause) {
        return new PlaybackError("Asset loader error", cause, errorCode, 0);
    }
}

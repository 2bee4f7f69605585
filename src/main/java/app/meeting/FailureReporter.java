/*
 * Runnable that turns a caught Throwable into a FAILED error reply on a method-channel result. The
 * kind only chooses the fallback text used when the Throwable has no message: 0 means metadata, 1
 * means thumbnail, and any other value means frames.
 */
package app.meeting;

import io.flutter.plugin.common.MethodChannel;

public final class FailureReporter implements Runnable {
    public final int kind;
    public final MethodChannel.Result callback;
    public final Throwable error;

    public FailureReporter(MethodChannel.Result callback, Throwable error, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        // Every branch sends the same error code and only the fallback differs. For example, a
        // Throwable with a null message and kind 2 gives "frames failed", while a Throwable with a
        // message sends that message whatever the kind.
        switch (kind) {
            case 0: {
                String message = this.error.getMessage();
                if (message == null) {
                    message = "metadata failed";
                }
                callback.error("FAILED", message, null);
                break;
            }
            case 1: {
                String message = this.error.getMessage();
                if (message == null) {
                    message = "thumbnail failed";
                }
                callback.error("FAILED", message, null);
                break;
            }
            default: {
                String message = this.error.getMessage();
                if (message == null) {
                    message = "frames failed";
                }
                callback.error("FAILED", message, null);
                break;
            }
        }
    }
}

// Stand-in for media3's ExoTimeoutException (under the code's own names): an operation that timed out, and which one.
package errors;

public final class TimeoutError extends RuntimeException {
    public final int timeoutOperation;

    public TimeoutError(String message, int timeoutOperation) {
        super(message);
        this.timeoutOperation = timeoutOperation;
    }
}

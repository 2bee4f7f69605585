package app.cleanup;

/** Closes a resource after a failure, rethrowing what the close throws. */
public interface FailureCloser {
    void close(Throwable cause);
}

package app.callback;

/** A task's outcome: completed, failed or cancelled. */
public interface CompletionListener {
    void onComplete(Object result);

    void onFailure(Exception exc);

    void onCanceled();
}

package app.dispatch;

/** A deferred action that InvokeWrapper runs as a Kotlin function. */
public interface Action {
    void invoke();
}

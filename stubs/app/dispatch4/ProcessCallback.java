// Stand-in for media3's listeners that R8 merged into one interface (under the code's own names): AnalyticsListener as one
// event reaches it, and Transformer's Listener, an export's end with its composition (the input), its result and,
// on failure, the exception. As in media3, a listener implements only what it listens to.
package app.dispatch4;

public interface ProcessCallback {
    default void onEvent(Object state, analytics.EventTime time, analytics.EventData data) {
    }

    default void onSuccess(ProcessInput input, ProcessResult result) {
    }

    default void onFailure(ProcessInput input, ProcessResult result, ProcessException exception) {
    }
}

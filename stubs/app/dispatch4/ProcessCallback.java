// Stand-in for media3 Transformer's Listener (media3 is not served): an export's end, with its composition (the
// input), its result and, on failure, the exception.
package app.dispatch4;

public interface ProcessCallback {
    void onSuccess(ProcessInput input, ProcessResult result);

    void onFailure(ProcessInput input, ProcessResult result, ProcessException exception);
}

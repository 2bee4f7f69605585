// Stand-in for Play services' task listener that a guarded completion runnable calls.
package async;

public interface CompletionSink {
    void complete();
}

// Stand-in for a reactive library's observer (not served): an error, or the end of its source.
package reactive;

public interface Observer {
    void onError(Throwable error);

    void closeAndReset();
}

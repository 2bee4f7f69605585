// Stand-in for the tracing library's API 29 helper (not served under this name): Android's own async sections.
package v1;

public final class AsyncTraceApi29 {
    private AsyncTraceApi29() {
    }

    public static void endAsyncSection(String label, int cookie) {
        android.os.Trace.endAsyncSection(label, cookie);
    }
}

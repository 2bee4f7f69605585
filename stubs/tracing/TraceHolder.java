// Stand-in for the trace compat's state (its library's field is not public): read before a section begins.
package tracing;

public final class TraceHolder {
    public static int state;

    private TraceHolder() {
    }
}

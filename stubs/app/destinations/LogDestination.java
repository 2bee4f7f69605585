// Stand-in for the datatransport CCT backend's destination (not served): its name and the payload encodings it takes.
package app.destinations;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.transport.PayloadEncoding;

public final class LogDestination {
    public static final LogDestination INSTANCE = new LogDestination();
    public static final Set<PayloadEncoding> SUPPORTED_ENCODINGS = Collections.unmodifiableSet(
        new HashSet<>(Arrays.asList(new PayloadEncoding("proto"), new PayloadEncoding("json"))));

    public final String name = "cct";

    private LogDestination() {
    }
}

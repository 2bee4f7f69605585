// Stand-in for R8's outlined exception reporter: a caught exception is logged, and the caller goes on.
package ve;

import android.util.Log;

public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void report(Throwable error) {
        Log.w("ExceptionReporter", error);
    }
}

// Stand-in for a library's outlined error report (the library is not identified): the failure is logged, and the
// caller goes on.
package errors

import android.util.Log

fun reportThrowable(cause: Throwable) {
    Log.e("Errors", cause.toString(), cause)
}

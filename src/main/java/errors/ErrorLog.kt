package errors

import android.util.Log

/** Logs an error of the camera pipeline. */
fun e(message: String) {
    Log.e("CameraPipe", message)
}

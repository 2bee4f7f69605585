package gesturedetector

import android.content.Context
import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent

/**
 * The platform GestureDetector for one listener, posting its delayed callbacks (long press, tap
 * confirmation) on handler, or on the calling thread's looper when handler is null.
 */
class HandlerGestureDetector(
    context: Context,
    listener: GestureDetector.OnGestureListener,
    handler: Handler?
) {
    val gestureDetector = GestureDetector(context, listener, handler)

    fun onTouchEvent(event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)
}

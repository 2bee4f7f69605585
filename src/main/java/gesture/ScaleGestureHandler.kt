package gesture

import android.view.ScaleGestureDetector

/** The track panel's pinch listener: hands each scale step on to [handler]. */
class ScaleGestureHandler(private val handler: ScaleGestureDetector.OnScaleGestureListener) :
    ScaleGestureDetector.OnScaleGestureListener by handler

package com.volcengine.effectone.recorderui.gesture

import android.view.MotionEvent
import com.ss.android.vesdk.VETouchPointer
import com.volcengine.effectone.recordersdk.RecordManager

/**
 * Hands the recorder view's touches to the recorder's effect, with x and y as shares of the view's
 * width and height (a view of 0 size leaves them in pixels).
 */
class VESDKGestureDelegateListener(
    private val recordManager: RecordManager,
    private val viewWidth: Int,
    private val viewHeight: Int
) : GestureDelegateListener() {

    override fun processTouchEvent(veTouchPointer: VETouchPointer, event: MotionEvent, fromMulti: Boolean) {
        if (viewWidth > 0 && viewHeight > 0) {
            veTouchPointer.x = veTouchPointer.x / viewWidth
            veTouchPointer.y = veTouchPointer.y / viewHeight
        }
        recordManager.processTouchEvent(veTouchPointer, event.pointerCount)
    }
}

/*
 * Returns true when the video should fit the view's height, meaning its height-to-width ratio is
 * at least the view's, or when either has a zero side.
 */
package com.bytedance.creativex.mediaimport.widget.gesture

internal fun isVideoResizeToFitHeight(viewWidth: Int, viewHeight: Int, videoWidth: Int, videoHeight: Int): Boolean {
    if (viewWidth == 0 || viewHeight == 0) {
        return true
    }
    if (videoWidth == 0 || videoHeight == 0) {
        return true
    }
    val videoRatio = 1f * videoHeight / videoWidth
    val covertRatio = 1f * viewHeight / viewWidth
    return videoRatio >= covertRatio
}

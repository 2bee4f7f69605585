/*
 * Mutable settings for initRecorder; defaults are front camera, the 1080 resolution id, rotation
 * 0, no duet and no surface container.
 */
package com.volcengine.effectone.recordersdk.base

import android.view.ViewGroup

class EORecorderSDKConfig {

    var defaultFrontCamera: Boolean = true
    var defaultResolution: Int = ResolutionId.RESOLUTION_1080.value
    var rotation: Int = 0
    var isDuet = false
    var duetVideoPath = ""
    var duetAudioPath = ""
    var surfaceViewContainer: ViewGroup? = null

}

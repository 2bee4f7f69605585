// Stand-in for the NLE media SDK's listener of the engine's messages (player and exporter info, errors, key frames).
package com.bytedance.ies.nle.mediapublic

import com.bytedance.ies.nle.editor_jni.KeyframeType

interface NLEVEMessageListener {
    fun onInfoCallback(code: Int, type: Long, value: Float, data: String?)

    fun onErrorCallback(code: Int, type: Int, value: Float, data: String)

    fun onKeyFrameProcess(uuid: String?, actionInMs: Long, data: String?, type: KeyframeType?)
}

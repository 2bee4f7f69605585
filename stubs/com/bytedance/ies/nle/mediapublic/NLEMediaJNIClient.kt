// Stand-in for the NLE media SDK's JNI client: registered on the engine's player, it passes each engine message
// on to the listeners added to it; with catchException a listener's exception is logged, not thrown back.
package com.bytedance.ies.nle.mediapublic

import android.util.Log
import com.bytedance.ies.nle.editor_jni.KeyframeType
import java.util.concurrent.CopyOnWriteArrayList

class NLEMediaJNIClient(private val catchException: Boolean) : NLEVEMessageListener {
    private val listeners = CopyOnWriteArrayList<NLEVEMessageListener>()

    fun addMessageListener(listener: NLEVEMessageListener) {
        listeners.add(listener)
    }

    fun removeMessageListener(listener: NLEVEMessageListener) {
        listeners.remove(listener)
    }

    fun clearListener() {
        listeners.clear()
    }

    private fun each(call: (NLEVEMessageListener) -> Unit) {
        for (l in listeners) {
            if (!catchException) {
                call(l)
                continue
            }
            try {
                call(l)
            } catch (e: Exception) {
                Log.e("NLEMediaJNIClient", "listener failed", e)
            }
        }
    }

    override fun onInfoCallback(code: Int, type: Long, value: Float, data: String?) = each { it.onInfoCallback(code, type, value, data) }

    override fun onErrorCallback(code: Int, type: Int, value: Float, data: String) = each { it.onErrorCallback(code, type, value, data) }

    override fun onKeyFrameProcess(uuid: String?, actionInMs: Long, data: String?, type: KeyframeType?) =
        each { it.onKeyFrameProcess(uuid, actionInMs, data, type) }
}

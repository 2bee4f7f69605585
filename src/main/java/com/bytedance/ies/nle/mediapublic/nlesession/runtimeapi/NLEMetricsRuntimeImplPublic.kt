/*
 * Forwards audio-glitch metrics calls to the session's metrics controller, which the getter
 * fetches fresh on every access. When there is no controller, enabling returns -1 and the glitch
 * count comes back as an empty string.
 */
package com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi

import com.bytedance.ies.nle.editor_jni.INLEMetricsRuntime
import com.bytedance.ies.nle.editor_jni.NLEMetricsRuntimeController
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionWrapper
import com.bytedance.ies.nle.mediapublic.nlesession.NLERuntimeApiBaseImpl

class NLEMetricsRuntimeImplPublic(session: NLEMediaSessionWrapper) :
    NLERuntimeApiBaseImpl(session), INLEMetricsRuntime {

    private val metricsRuntime: NLEMetricsRuntimeController?
        get() = session.getMetricsApi()

    override fun enableAudioGlitchMetrics(enable: Boolean): Int {
        return metricsRuntime?.enableAudioGlitchMetrics(enable) ?: -1
    }

    /**
     * The count is read from the controller's audioGlitchCount property as text, not as a number.
     */
    override fun getAudioGlitchCount(): String {
        return metricsRuntime?.audioGlitchCount ?: ""
    }
}

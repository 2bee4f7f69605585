/*
 * Exposes the session's MV controller as read-only values, with defaults when it is missing: a
 * duration of 0L, or new empty NLEMVInfoBean and NLEMVAudioInfo objects. setMVListener ignores its
 * argument, so nothing here ever calls an MV init listener.
 */
package com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi

import com.bytedance.ies.nle.editor_jni.INLEListenerMVInit
import com.bytedance.ies.nle.editor_jni.INLEMVInfo
import com.bytedance.ies.nle.editor_jni.NLEMVAudioInfo
import com.bytedance.ies.nle.editor_jni.NLEMVInfoBean
import com.bytedance.ies.nle.editor_jni.NLEMVInfoController
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionWrapper
import com.bytedance.ies.nle.mediapublic.nlesession.NLERuntimeApiBaseImpl

class NLEMVInfoImplPublic (session: NLEMediaSessionWrapper) : NLERuntimeApiBaseImpl(session), INLEMVInfo {
    private val mvController: NLEMVInfoController?
        get() = session.getMvApi()

    /**
     * The listener is discarded; it is neither stored nor forwarded.
     */
    override fun setMVListener(l: INLEListenerMVInit?) {}

    override fun getMVDuration(): Long = mvController?.mvDuration ?: 0L

    /**
     * A fresh empty bean is built on each call when there is no controller, so callers never get
     * null.
     */
    override fun getMVInfo(): NLEMVInfoBean = mvController?.mvInfo ?: NLEMVInfoBean()

    override fun getMVOriginalBackgroundAudio(): NLEMVAudioInfo = mvController?.mvOriginalBackgroundAudio
            ?: NLEMVAudioInfo()
}

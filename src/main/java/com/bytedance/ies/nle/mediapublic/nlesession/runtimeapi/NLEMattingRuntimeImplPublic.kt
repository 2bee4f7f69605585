/*
 * Forwards matting requests to a matting controller that the session wrapper supplies. The
 * controller is fetched from the session only once, on first use, and then kept. Each forwarding
 * method uses a safe call, so when no controller is available the removal and listener calls
 * quietly do nothing.
 */
package com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi

import com.bytedance.ies.nle.editor_jni.INLEMattingListener
import com.bytedance.ies.nle.editor_jni.INLEMattingRuntime
import com.bytedance.ies.nle.editor_jni.NLEMattingRuntimeController
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionWrapper
import com.bytedance.ies.nle.mediapublic.nlesession.NLERuntimeApiBaseImpl

class NLEMattingRuntimeImplPublic(nleEditorPublic: NLEMediaSessionWrapper) :
    NLERuntimeApiBaseImpl(nleEditorPublic), INLEMattingRuntime {
    /**
     * Kotlin's default lazy is synchronized and runs the lookup at most once. A null result is
     * cached too, so a controller that only becomes available later is never picked up.
     */
    private val mediaRuntimeController: NLEMattingRuntimeController? by lazy {
        nleEditorPublic.getMattingApi()
    }

    override fun addMattingTask(nleSlotUUID: String?): Boolean {
        TODO("Not yet implemented")
    }


    override fun removeAllTask() {
        mediaRuntimeController?.removeAllTask()
    }

    override fun removeMattingListener() {
        mediaRuntimeController?.removeMattingListener()
    }

    override fun removeMattingTask(nleSlotUUID: String?) {
        mediaRuntimeController?.removeMattingTask(nleSlotUUID)
    }

    /**
     * Passing null reaches the controller unchanged; what that means is left to the controller.
     */
    override fun setMattingListener(l: INLEMattingListener?) {
        mediaRuntimeController?.setMattingListener(l)
    }

    override fun updateMattingTask(nleSlotUUID: String?) {
        TODO("Not yet implemented")
    }
}

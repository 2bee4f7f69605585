// Stand-in for the NLE media SDK's rhythm point (beat) API: it keeps the editor it works for.
package com.bytedance.ies.nle.mediapublic.nlesession.runtimeapi

import com.bytedance.ies.nle.editor_jni.INLERhythmPointRuntime
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionWrapper
import com.bytedance.ies.nle.mediapublic.nlesession.NLERuntimeApiBaseImpl

class NLERhythmPointRuntimeImplPublic(session: NLEMediaSessionWrapper, private var editor: NLEEditor?) :
    NLERuntimeApiBaseImpl(session), INLERhythmPointRuntime {
    fun updateNLEEditor(editor: NLEEditor?) {
        this.editor = editor
    }
}

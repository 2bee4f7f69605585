package editorstate

import com.bytedance.ies.nle.editor_jni.NLEModel

/** The editing state an editor screen keeps for its activity: the NLE model and the backup taken before a change. */
interface EditorViewModel {
    val nleModel: NLEModel?
    val backupNleModel: NLEModel?
}

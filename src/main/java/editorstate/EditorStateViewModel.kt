package editorstate

import androidx.lifecycle.ViewModel
import com.bytedance.ies.nle.editor_jni.NLEModel

/** The activity-scoped holder of the editor's NLE model and its backup (EditorRootViewModel frees both when it ends). */
class EditorStateViewModel : ViewModel(), EditorViewModel {
    override var nleModel: NLEModel? = null
    override var backupNleModel: NLEModel? = null
}

/*
 * Wraps one NLEEditor as a draft. One of the two initWith overloads must run first: it either
 * restores a new editor from draft JSON or adopts a given one, and sets isInit so that later init
 * calls only log. exportDraft, getExtra and putExtra check isInit and return early if it is unset.
 * putExtra commits each change, and exportDraft calls done then store. release deletes the model
 * and then the editor.
 */
package com.talnenor.solution.draft

import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.ss.android.ugc.cut_log.LogUtil

class TalneNorDraft : ITalneNorDraft {

    companion object {
        private const val TAG = "TalneNorDraft"
    }

    private var isInit = false
    private var nleEditor: NLEEditor? = null

    override fun exportDraft(): String {
        if (!isInit) {
            LogUtil.w(TAG, "exportDraft TalneNorDraft is not init")
            return ""
        }
        nleEditor?.done()
        return nleEditor?.store() ?: ""
    }

    override fun getAllResPath(): List<String> {
        val list = mutableListOf<String>()
        // A resourceFile may hold a bracketed list, e.g. ["a/x.png", "b/y.mp4"] becomes a/x.png
        // and b/y.mp4 once brackets, quotes and spaces are stripped; a single value is kept only
        // if it contains '/'.
        nleEditor?.model?.allResources?.forEach {
            val path = it.resourceFile
            if (path.isNotEmpty()) {
                // 可能为路径集合
                if (path.contains('[')) {
                    path.removePrefix("[")
                        .removeSuffix("]").split(",").forEach { s ->
                            val resPath = s.removePrefix("\"")
                                .removeSuffix("\"").trim()
                            list.add(resPath)
                        }
                } else if (path.contains('/')) {
                    list.add(path)
                }
            }
        }
        return list
    }

    override fun getEditor(): NLEEditor {
        // Throws NullPointerException if neither initWith has run.
        return nleEditor!!
    }

    override fun getExtra(key: String): String? {
        if (!isInit) {
            LogUtil.w(TAG, "getExtra TalneNorDraft is not init")
            // Returns an empty string before init; null can come only from the model lookup.
            return ""
        }
        return nleEditor?.model?.getExtra(key)
    }

    override fun getModel(): NLEModel {
        // Before init this is a fresh NLEModel that is not attached to any editor.
        return nleEditor?.model ?: NLEModel()
    }

    @Synchronized
    override fun initWith(draftJson: String) {
        if (isInit) {
            LogUtil.w(TAG, "init with json TalneNorDraft is already init")
            return
        }
        // The flag is set before restoring, so any later initWith call on this draft is ignored.
        isInit = true
        if (nleEditor == null) {
            nleEditor = NLEEditor()
        }
        nleEditor?.restore(draftJson)
    }

    @Synchronized
    override fun initWith(nleEditor: NLEEditor) {
        if (isInit) {
            LogUtil.w(TAG, "init with editor TalneNorDraft is already init")
            return
        }
        isInit = true
        this.nleEditor = nleEditor
    }

    override fun putExtra(key: String, value: String) {
        if (!isInit) {
            LogUtil.w(TAG, "putExtra TalneNorDraft is not init")
            return
        }
        nleEditor?.model?.setExtra(key, value)
        // Commits after every setExtra, so each pair is recorded on the editor.
        nleEditor?.commit()
    }

    @Synchronized
    override fun release() {
        nleEditor?.model?.delete()
        nleEditor?.delete()
    }
}

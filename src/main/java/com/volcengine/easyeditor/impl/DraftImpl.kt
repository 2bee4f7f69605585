/*
 * Saves and loads the editor model as draft data, and copies recorder-made video files into a
 * draft's own directory. After loading, restore tells the player that the main-track duration may
 * have changed.
 */
package com.volcengine.easyeditor.impl

import com.bytedance.ies.nle.editor_jni.NLEError
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.IBasicApi
import com.volcengine.easyeditor.api.IDraftApi
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.effectone.utils.EOUtils
import java.io.File

internal class DraftImpl : BasicImpl(), IDraftApi {

    override fun store(): String {
        // The editor's done is called before its state is serialized.
        nleEditor.done()
        return nleEditor.store()
    }

    override fun restore(draftData: String): NLEError {
        // The duration callback runs whatever NLEError comes back, but only when the player API is
        // an IBasicApi.
        return nleEditor.restore(draftData).apply {
            (editorManager.playerApi as? IBasicApi)?.onMainTrackDurationChanged(CommitLevel.NONE)
        }
    }

    override fun copyVideoFiles(draftId: String, subDir: String) {
        val copiedResources = mutableListOf<String>()
        // Only video resources whose path starts with the recorder path are copied, and each uuid
        // is copied at most once per call. The resource path is then pointed at the copy.
        nleEditor.allResources.forEach { res ->
            val isVideo = res.resourceType == NLEResType.VIDEO
            val isInRecorder = res.resourceFile.startsWith(EOUtils.pathUtil.getRecorderPath().absolutePath)
            val hasCopied = copiedResources.contains(res.uuid)
            if (isVideo && isInRecorder && !hasCopied) {
                val resourceFile = res.resourceFile
                // The file name is the text after the last '/'.
                val fileName = resourceFile.lastIndexOf('/').let {
                    if (it >= 0) {
                        resourceFile.substring(it + 1)
                    } else ""
                }
                val newFile = EOUtils.pathUtil.draftFilesDir(draftId, subDir).toString() +
                    File.separator + fileName
                EOUtils.fileUtil.copyFile(resourceFile, newFile)
                res.resourceFile = newFile
                copiedResources.add(res.uuid)
            }
        }
    }

}

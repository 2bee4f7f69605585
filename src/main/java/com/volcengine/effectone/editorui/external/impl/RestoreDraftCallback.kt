/*
 * Finishes draft restoration: on success it resolves text sticker paths at the done commit level
 * and paints the canvas black; the callback always gets whether the restore succeeded.
 */
package com.volcengine.effectone.editorui.external.impl

import android.graphics.Color

import com.bytedance.ies.nle.editor_jni.NLEError
import com.volcengine.easyeditor.utils.CommitLevel

class RestoreDraftCallback (
    private val result: NLEError,
    private val exportManager:EOExportManagerImpl,
    private val callback:(Boolean)->Unit
){
    fun run(){
        if (result == NLEError.SUCCESS) {
            exportManager.editorManager.exportApi?.fillTextStickerRealPath(CommitLevel.DONE)
            exportManager.editorManager.canvasApi?.setCanvasColor(Color.parseColor("#000000"))
        }
        callback(result == NLEError.SUCCESS)
    }
}

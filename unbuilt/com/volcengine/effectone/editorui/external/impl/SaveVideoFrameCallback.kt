package com.volcengine.effectone.editorui.external.impl

import android.graphics.Bitmap

import com.volcengine.easyeditor.utils.FileUtil
import com.volcengine.effectone.editorui.draft.controller.impl.DefaultDraftController

import kotlinx.coroutines.launch

class SaveVideoFrameCallback(
    private val bmpResult: MutableList<Bitmap?>,
    private val savedBlock: ((coverImageUrl: String?, timeMs: Long?) -> Unit)?,
    private val exportManager: EOExportManagerImpl,
    private val timestamps: List<Long>,
    private val currentPosition: Long?,
    private val saveToDraft: Boolean
) : ((Bitmap?) -> Unit) {

    /**
     * Called once per requested timestamp. bmpResult gathers the frames, so the same list must be
     * reused across calls.
     */
    override fun invoke(bitmap: Bitmap?) {
        bmpResult.add(bitmap)
        var finalBitmap = bitmap
        bitmap?.also {
            val waterMarkPath = exportManager.waterMarkPath
            if (exportManager.isPhotoEditingMode
                && waterMarkPath != null && waterMarkPath.isNotEmpty()){
                // If watermarking returns null, the frame without the watermark is kept.
                finalBitmap = exportManager.addWaterMarkBitmap(it,waterMarkPath)?:finalBitmap
            }
        }
        // Only once a frame has arrived for every timestamp is the cover written on the IO scope
        val resultBitmaps = bmpResult.takeIf { it.size == timestamps.size }
        // The lambda returns a non-null Job for the first element, so only one write is launched.
        // It writes finalBitmap from this call, not the listed frames.
        val saveJob = resultBitmaps?.firstNotNullOf {
            exportManager.ioScope.launch {
                val coverFramePath = DefaultDraftController.getCoverFramePath(exportManager.draftId)
                var saved = FileUtil.saveBmpToFile(finalBitmap, coverFramePath, Bitmap.CompressFormat.JPEG)
                exportManager.resumeMain {
                    val coverImageUrl = if (saved) {
                        coverFramePath.absolutePath
                    } else null

                    coverImageUrl?.let {
                        if (it.isEmpty()){
                            null
                        }else{
                            it
                        }
                    }?.takeIf { saveToDraft }?.let {
                        // A failed save gives a null URL. That skips the model update but still
                        // notifies savedBlock.
                        exportManager.updateExportModel(false, it, currentPosition ?: 0L)
                    }
                    savedBlock?.invoke(coverImageUrl, currentPosition)
                }
            }
        }

        // Every call that doesn't complete the set reports (null, 0).
        if (saveJob == null) {
            savedBlock?.invoke(null, 0)
        }
    }
}

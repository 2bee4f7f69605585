// Stand-in for the template SDK's media preparation (resizing and reversing picked clips runs on the native VE
// engine, which is not rebuilt): each picked item that exists is handed back as it is (process = false: the template
// keeps the item's own file); a missing file fails the preparation.
package com.bytedance.ies.talnenor.prepare

import android.content.Context
import java.io.File

/** A picked file for preparation: type 0 is a photo, 1 a video; process tells whether path is a new, prepared file. */
class PrepareMediaItem(
    var path: String,
    val type: Int,
    val hlStartTime: Long,
    val hlEndTime: Long,
    var process: Boolean = false
)

class PrepareFailureMessage(val failCode: Int, val failMessage: String)

object PathHelper {
    /** The folder prepared files go to. */
    fun checkWorkSpace(context: Context): String = File(context.cacheDir, "prepare").apply { mkdirs() }.absolutePath
}

object MediaPrepareHelper {
    const val ERROR_FILE_NOT_FOUND = -1

    interface PrepareCallback {
        fun onProgress(progress: Int)

        fun onSucceed(mediaList: MutableList<PrepareMediaItem>)

        fun onFailed(failure: PrepareFailureMessage)

        fun onCancel()
    }

    @Volatile
    private var canceled = false

    fun prepare(context: Context, reverseInfos: List<Boolean>, items: List<PrepareMediaItem>, callback: PrepareCallback) {
        canceled = false
        items.forEachIndexed { index, item ->
            if (canceled) {
                callback.onCancel()
                return
            }
            if (!File(item.path).exists()) {
                callback.onFailed(PrepareFailureMessage(ERROR_FILE_NOT_FOUND, "file not found: ${item.path}"))
                return
            }
            callback.onProgress((index + 1) * 100 / items.size)
        }
        callback.onSucceed(items.toMutableList())
    }

    fun cancel() {
        canceled = true
    }
}

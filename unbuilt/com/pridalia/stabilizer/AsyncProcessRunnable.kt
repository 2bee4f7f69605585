package com.pridalia.stabilizer

import android.net.Uri
import app.meeting.FileExportHandler
import app.meeting.MediaStoreSaveTask
import app.meeting.PendingRequest

/**
 * Steps of a meeting file export. Kind 4 (on the exporter's executor) writes the file to the document the picker
 * returned and then posts the registration; the registration step (on the main thread) records the saved file with
 * where it went ("downloads" for the Downloads save, "picker" for a picked document) and answers the pending save. A
 * failed write is answered STORAGE_ERROR.
 */
internal class AsyncProcessRunnable private constructor(
    val kind: Int,
    val saver: FileExportHandler,
    val request: PendingRequest,
    val uri: Uri,
    val displayName: String?,
    val location: String,
) : Runnable {
    constructor(request: PendingRequest, kind: Int, saver: FileExportHandler, uri: Uri) :
        this(kind, saver, request, uri, null, "picker")

    constructor(saver: FileExportHandler, request: PendingRequest, uri: Uri, displayName: String) :
        this(REGISTER, saver, request, uri, displayName, "downloads")

    override fun run() {
        if (kind == REGISTER) {
            saver.registerSavedFile(request, uri, displayName!!, location)
            return
        }
        try {
            check(!saver.disposed)
            saver.copyToUri(request.source, uri)
            val name = saver.queryDisplayName(uri)
            saver.mainHandler.post(AsyncProcessRunnable(REGISTER, saver, request, uri, name, location))
        } catch (_: Exception) {
            saver.mainHandler.post(MediaStoreSaveTask(saver, request, 1))
        }
    }

    private companion object {
        const val REGISTER = -1
    }
}

package com.pridalia.stabilizer

import android.net.Uri
import app.dispatch3.MainThreadPoster
import app.meeting.FileExportHandler
import app.meeting.MediaStoreSaveTask
import app.meeting.PendingRequest

/**
 * Steps of a meeting file export. Kind 4 (on the exporter's executor) writes the file to the document the picker
 * returned and then posts the registration; the registration step (on the main thread) records the saved file with
 * where it went ("downloads" for the Downloads save, "picker" for a picked document) and answers the pending save. A
 * failed write is answered STORAGE_ERROR. R8 merged a main-thread poster's error delivery in as kind 2.
 */
internal class AsyncProcessRunnable private constructor(val kind: Int, private val step: () -> Unit) : Runnable {
    constructor(request: PendingRequest, kind: Int, saver: FileExportHandler, uri: Uri) :
        this(kind, { write(saver, request, uri) })

    constructor(saver: FileExportHandler, request: PendingRequest, uri: Uri, displayName: String) :
        this(REGISTER, { saver.registerSavedFile(request, uri, displayName, "downloads") })

    /** Kind 2: a stream error handed on to the poster's sink, on the main thread. */
    constructor(kind: Int, poster: MainThreadPoster, code: String?, message: String?, details: Any?) :
        this(kind, { poster.callback.onError(code, message, details) })

    override fun run() = step()

    private companion object {
        const val REGISTER = -1

        fun write(saver: FileExportHandler, request: PendingRequest, uri: Uri) {
            try {
                check(!saver.disposed)
                saver.copyToUri(request.source, uri)
                val name = saver.queryDisplayName(uri)
                saver.mainHandler.post(AsyncProcessRunnable(REGISTER) { saver.registerSavedFile(request, uri, name, "picker") })
            } catch (_: Exception) {
                saver.mainHandler.post(MediaStoreSaveTask(saver, request, 1))
            }
        }
    }
}

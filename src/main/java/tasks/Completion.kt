package tasks

import android.net.Uri
import app.meeting.FileExportHandler
import app.meeting.PendingRequest
import kotlin.jvm.internal.Ref

/**
 * Ends a picked-document export on the main thread: a failed copy answers STORAGE_ERROR, a finished one registers the
 * saved file under the name found for it ("picker" location).
 */
internal class Completion(
    val failed: Ref.BooleanRef,
    val exporter: FileExportHandler,
    val request: PendingRequest,
    val uri: Uri,
    val name: Ref.ObjectRef<Any?>,
    val kind: Int,
) : Runnable {
    override fun run() {
        if (failed.element) exporter.completePending(request, "STORAGE_ERROR")
        else exporter.registerSavedFile(request, uri, name.element as String, "picker")
    }
}

// Stand-ins for a transfer library's upload and download tasks (not identified; not served) that the R8-merged
// app.dispatch.CallbackTask (kinds 4 and 5) reports failures to: each hands its outcomes to its sink.
package app.transfer

import java.util.function.Consumer

class UploadTask(@JvmField val resultSink: Consumer<Any?>)

class DownloadTask(@JvmField val resultSink: Consumer<Any?>)

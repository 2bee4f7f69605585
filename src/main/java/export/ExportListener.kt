/*
 * Relays native export callbacks to Dart over the plugin's channel and makes each channel call on
 * the UI thread. When the export finishes, it also asks the media scanner to index the output file
 * as MP4.
 */
package export

import android.media.MediaScannerConnection
import com.volcengine.talnenor.album.ExportProgressCallback
import com.volcengine.effectone.editorui.external.api.IEOExportListener
import com.volcengine.effectone.utils.runOnUiThread

class ExportListener(val plugin: ExportBridgePlugin) : IEOExportListener {
    override fun onDone(path: String) {
        runOnUiThread {
            plugin.channel.invokeMethod("exportVideoDone", path, null)
        }

        // The scan is skipped when no activity is attached, and it starts right away without
        // waiting for the Dart notification.
        plugin.activity?.applicationContext?.let { context ->
            MediaScannerConnection.scanFile(
                context,
                arrayOf(path),
                arrayOf("video/mp4"),
                null
            )
        }
    }

    override fun onError(code: Int, msg: String?) {
        runOnUiThread { ExportErrorCallback(plugin, code, msg).invoke() }
    }

    override fun onProgress(progress: Float) {
        runOnUiThread { ExportProgressCallback(plugin, progress, 1).invoke() }
    }
}

/*
 * Serves the export screen's Flutter calls by forwarding them to a native export bridge, and
 * registers a platform view factory that receives this plugin. The channel, activity and
 * previewView fields are shared with ExportListener, ExportErrorCallback and the view factory.
 * exportVideo replies true at once, and its progress, completion and errors reach Dart later as
 * channel calls made by ExportListener.
 */
package export

import io.flutter.embedding.engine.plugins.ActivityAware
import android.app.Activity
import android.os.Environment
import android.view.SurfaceView
import com.volcengine.bridge.EOExportNativeBridge
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel
import preview.ExportPreviewViewFactory
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Export
class ExportBridgePlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    /**
     * Assigned in onAttachedToEngine; reading it earlier throws
     * UninitializedPropertyAccessException, and the export callbacks read it.
     */
    lateinit var channel: MethodChannel
    var activity: Activity? = null
    @JvmField var previewView: SurfaceView? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.messenger, "com.volcengine.effectone.exportBridge")
        channel.setMethodCallHandler(this)
        // Dart must create the platform view with this same view type id.
        flutterPluginBinding.viewRegistry.registerViewFactory(
            "export_preview_view",
            ExportPreviewViewFactory(this)
        )
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

        when (call.method) {
            "exportVideo" -> {
                val outputSetting = call.argument<String>("outputSetting") ?: ""
                EOExportNativeBridge.exportVideo(outputSetting, ExportListener(this))
                // True only confirms that the export was requested, not that it finished.
                result.success(true)
            }
            "seekTo" -> {
                // Non-numeric text makes toLong throw, for example "1.5"; "1500" becomes 1500L.
                val value = call.argument<String>("value") ?: "0"
                EOExportNativeBridge.seekTo(value.toLong())
                result.success(true)
            }
            "closePage" -> {
                // With no activity attached nothing is finished, but the reply is still true.
                activity?.finish()
                result.success(true)
            }
            "getVideoSize" -> {
                val size: String = EOExportNativeBridge.getVideoSize()
                result.success(size)
            }
            "getTotalVideoDuration" -> {
                val duration: Long = EOExportNativeBridge.getTotalVideoDuration()
                result.success(duration)
            }
            "getDefaultExportPath" -> {
                // Only a path string inside the shared DCIM directory is built; no file or
                // directory is created.
                val androidDownloadPath = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    .absolutePath

                // Second-level timestamps make the names differ from one second to the next, but
                // two calls within the same second return the same path.
                val sdf = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault())
                val fileName = "exampleapp-${sdf.format(Date())}.mp4"
                val file = androidDownloadPath + File.separator + fileName
                result.success(file)
            }
            "cancelExport" -> {
                EOExportNativeBridge.cancelExport()
                result.success(true)
            }
            else -> result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    override fun onAttachedToActivity(binding: ActivityAware.ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityAware.ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }
}

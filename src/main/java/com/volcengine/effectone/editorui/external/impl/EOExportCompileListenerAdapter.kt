/*
 * Bridges the export compiler's callbacks to an IEOExportListener for one output file. Progress is
 * passed through as it arrives. On completion the listener gets the path; if it is an
 * EOExportDefaultListener with needNotifyAlbum set, the file is added to the device media library,
 * by a direct scan on Android Q and later, or by a MediaStore insert plus scans before that. Both
 * completion and error end in destroy, which drops the listener and runs the one-shot release
 * callback, so any later progress events go nowhere.
 */
package com.volcengine.effectone.editorui.external.impl

import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.listener.CompileListenerAdapter
import com.volcengine.effectone.editorui.external.api.IEOExportListener
import com.volcengine.effectone.singleton.AppSingleton

import java.io.File

import album.MediaAlbumHelper

class EOExportCompileListenerAdapter(
    private val outputPath: String,
    private var exportListener: IEOExportListener? = null,
    private var realCallback: (() -> Unit)? = null,
) : CompileListenerAdapter() {

    /**
     * The listener is cleared before realCallback runs, and realCallback is then nulled, so a
     * second done or error call cannot run it again.
     */
    private fun destroy() {
        exportListener = null
        realCallback?.invoke()
        realCallback = null
    }

    override fun onCompileDone() {
        super.onCompileDone()
        exportListener?.run {
            onDone(outputPath)

            // Only the default listener type gets the album step; other implementations receive
            // onDone alone.
            if (this is EOExportDefaultListener && needNotifyAlbum) {
                val context: Application = AppSingleton.instance
                val path = outputPath
                // Used only to log the outcome; on pre-Q devices it can fire several times for one
                // export.
                val callback: (Boolean, String) -> Unit = { isSuccess, msg ->
                    LogKit.d("EOEditorManagerImpl", "notify suc -> $isSuccess ,msg -> $msg")
                }
                if (path.isBlank()) {
                    callback(false, "the export file path is blank!")
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaAlbumHelper.scanMediaFile(context, path, callback)
                } else {
                    // Before Android Q the video is inserted into MediaStore by hand
                    val contentResolver = context.contentResolver
                    // datetaken is stored in milliseconds, while date_added and date_modified take
                    // seconds; for example, 5,250 ms becomes 5 s.
                    val currentTimeMillis = System.currentTimeMillis()
                    val seconds = currentTimeMillis / 1000
                    val file = File(path)
                    val values = ContentValues()
                    values.put("title", File(path).nameWithoutExtension)
                    values.put("_display_name", File(path).name)
                    values.put("mime_type", "video/mp4")
                    values.put("datetaken", currentTimeMillis)
                    values.put("date_modified", seconds)
                    values.put("date_added", seconds)
                    values.put("_data", path)
                    values.put("_size", file.length())
                    values.put("duration", MediaAlbumHelper.getVideoDuration(path))
                    // A failed insert, whether a null or empty Uri or a thrown exception, is only
                    // reported through the callback, and the scan steps below still run.
                    try {
                        val insertedUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                        if (insertedUri != null && insertedUri.toString().isNotEmpty()) {
                            callback(true, "insert video succeed")
                        } else {
                            callback(false, "insert video: $path fail! uri: $insertedUri")
                        }
                    } catch (e: Exception) {
                        callback(false, "ContentResolver insert video: $path fail! exception: $e")
                    }
                    val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                    var uri: Uri? = null
                    // If building the file Uri throws, the broadcast is still sent, with no data.
                    try {
                        uri = Uri.fromFile(File(path))
                    } catch (e: Exception) {
                    }
                    intent.data = uri
                    intent.addFlags(1)
                    context.sendBroadcast(intent)
                    MediaAlbumHelper.scanMediaFile(context, path, callback)
                }
            }
        }
        // Runs even when no listener was set, so the release callback fires on every completion.
        destroy()
    }

    override fun onCompileError(
        error: Int,
        ext: Int,
        ratio: Float,
        msg: String?,
    ) {
        super.onCompileError(error, ext, ratio, msg)
        // Only error and msg are forwarded; ext and ratio stop here.
        exportListener?.onError(error, msg)
        destroy()
    }

    override fun onCompileProgress(progress: Float) {
        super.onCompileProgress(progress)
        exportListener?.onProgress(progress)
    }
}

/*
 * Bridges string-encoded requests to one stored EOExportManager. initExport must run first; until
 * then other calls do nothing or return a fallback such as -1 or an empty JSON object. Inputs are
 * JSON text parsed by a shared Gson into untyped maps or lists and read through the getSafe
 * helpers. Results go back as JSON text, a Long or PNG bytes.
 */
package com.volcengine.bridge

import android.graphics.Bitmap
import android.view.SurfaceView
import com.volcengine.effectone.editorui.external.EOExportManager
import com.volcengine.effectone.editorui.external.api.IEOExportListener
import com.volcengine.effectone.editorui.external.data.EOFps
import com.volcengine.effectone.editorui.external.data.EOOutputVideoSettings
import com.volcengine.effectone.editorui.external.data.EOResolution
import com.volcengine.effectone.editorui.external.data.EOVideoSize
import java.io.ByteArrayOutputStream
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.fragment.app.FragmentActivity

object EOExportNativeBridge {
    private var eoExportManager: EOExportManager? = null
    private val gson = Gson()

    /** 从 Map 中获取 Boolean，类型不符时返回 null */
    private fun Map<*, *>.getSafeBoolean(key: String): Boolean? {
        val value = this[key]
        return when (value) {
            is Boolean -> value
            else -> null
        }
    }

    /** 从 Map 中读取字符串形式的 Int，非字符串时返回 null */
    private fun Map<*, *>.getSafeInt(key: String): Int? {
        // Gson turns JSON numbers in an untyped Map into Double, so only quoted numbers such as
        // "30" give an Int. An unquoted 30 gives null, and a non-numeric string throws
        // NumberFormatException.
        val value = this[key]
        return when (value) {
            is String -> value.toInt()
            else -> null
        }
    }

    /** 从 Map 中获取 String，类型不符时返回 null */
    private fun Map<*, *>.getSafeString(key: String): String? {
        val value = this[key]
        return when (value) {
            is String -> value
            else -> null
        }
    }

    fun cancelExport() {
        eoExportManager?.cancelExport()
    }

    fun exportVideo(
        settings: String,
        listener: IEOExportListener? = null,
    ) {
        val jsonMap = gson.fromJson(settings, Map::class.java) as Map<*, *>
        val path = jsonMap.getSafeString("path_android")
        val videoSettings = EOOutputVideoSettings()

        val outputBps = jsonMap.getSafeInt("outputBps")
        videoSettings.bps = outputBps

        val outputFps = jsonMap.getSafeInt("outputFps")
        // Only 25, 30, 50 and 60 are accepted. Anything else, including null from a missing or
        // unquoted value, ends the call without exporting and without calling the listener.
        val eoFps: EOFps =
            when {
                outputFps == 25 -> EOFps.FPS_25
                outputFps == 30 -> EOFps.FPS_30
                outputFps == 50 -> EOFps.FPS_50
                outputFps == 60 -> EOFps.FPS_60
                else -> return
            }
        videoSettings.outputFps = eoFps

        val outputRes = jsonMap.getSafeInt("outputRes")
        // 4000 selects RES_4K. For example, "720" gives RES_720P, while "480" returns without
        // exporting.
        val eoRes: EOResolution =
            when {
                outputRes == 4000 -> EOResolution.RES_4K
                outputRes == 1080 -> EOResolution.RES_1080P
                outputRes == 720 -> EOResolution.RES_720P
                outputRes == 540 -> EOResolution.RES_540P
                else -> return
            }
        videoSettings.outputRes = eoRes

        // The decode and encode flags change only when the key holds a JSON boolean; otherwise the
        // settings keep their defaults.
        jsonMap.getSafeBoolean("useSoftwareDecode")?.let {
            videoSettings.useSoftwareDecode = it
        }

        jsonMap.getSafeBoolean("useHardwareEncode")?.let {
            videoSettings.useHWEncoder = it
        }

        // A null or empty path_android uses the overload without a path, which leaves the output
        // location to EOExportManager.
        if (path.isNullOrEmpty()) {
            eoExportManager?.exportVideo(outputSetting = videoSettings, exportListener = listener)
        } else {
            eoExportManager?.exportVideo(path, videoSettings, listener)
        }
    }

    fun getTotalVideoDuration(): Long = eoExportManager?.getTotalVideoDuration() ?: -1

    fun getVideoFrames(
        timeStamps: String,
        videoSize: String,
        callback: ((ByteArray) -> Unit)? = null,
    ) {
        val type = object : TypeToken<List<String>>() {}.type
        // Timestamps arrive as a JSON array of strings, each converted with toLong, so
        // ["0","1000"] becomes [0, 1000]. A non-numeric entry throws.
        val listJson = gson.fromJson(timeStamps, TypeToken.get(type)) as List<String>
        val jsonMap = gson.fromJson(videoSize, Map::class.java) as Map<*, *>
        val width = jsonMap.getSafeInt("width") ?: return
        val height = jsonMap.getSafeInt("height") ?: return
        eoExportManager?.getVideoFrames(
            listJson.map { it.toLong() }.toMutableList(),
            EOVideoSize(width, height),
        ) { bitmap ->
            // 将帧压缩为 PNG 字节后回调
            val baos = ByteArrayOutputStream()
            // If the bitmap is null nothing is written, and the callback gets an empty array.
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, baos)
            callback?.invoke(baos.toByteArray())
        }
    }

    fun getVideoSize(): String {
        val map = mutableMapOf<String, Any>()

        // With no manager or no size, the empty map serializes to {}. Otherwise the result looks
        // like {"width":1920,"height":1080}.
        val size = eoExportManager?.getVideoSize()
        if (size != null) {
            map["width"] = size.width
            map["height"] = size.height
        }

        return gson.toJson(map)
    }

    fun initExport(activity: FragmentActivity, surfaceView: SurfaceView? = null, callback: ((Boolean) -> Unit)) {
        eoExportManager = EOExportManager.init(activity, surfaceView) { success ->
            callback(success)
        }
    }

    fun seekTo(
        position: Long,
        isSmooth: Boolean = false,
    ) {
        eoExportManager?.seekTo(position, isSmooth)
    }

    fun setWaterMarkPath(paths: String) {
        val jsonMap = gson.fromJson(paths, Map::class.java) as Map<*, *>
        // Only the path_android key is read; without it the watermark stays unchanged.
        val path = jsonMap.getSafeString("path_android") ?: return
        eoExportManager?.setWaterMarkPath(path)
    }

    fun setWaterMarkSize(size: String) {
        val jsonMap = gson.fromJson(size, Map::class.java) as Map<*, *>
        val width = jsonMap.getSafeInt("width") ?: return
        val height = jsonMap.getSafeInt("height") ?: return
        eoExportManager?.setWaterMarkSize(EOVideoSize(width, height))
    }

    fun shouldAddWaterMark(shouldAdd: Boolean) {
        eoExportManager?.shouldAddWaterMark(shouldAdd)
    }
}

// Stand-in for the NLE media SDK's media metadata helpers (missing from the bundled SDK sources): they read a
// file's metadata through the VE stand-in's probe.
package com.bytedance.ies.nle.mediapublic.util

import com.ss.android.vesdk.VEUtils
import java.util.concurrent.TimeUnit

data class VideoMetaDataInfo(
    val width: Int = 0,
    val height: Int = 0,
    val rotation: Int = 0,
    val duration: Int = 0,
    val bitrate: Int = 0,
    val fps: Int = 0,
    val codecInfo: String = "unknown"
)

object MediaUtils {
    /** The file's size, rotation, duration (ms), bitrate, frame rate and codec ("image" for a picture). */
    @JvmStatic
    fun getRealVideoMetaDataInfo(path: String?): VideoMetaDataInfo {
        val info = VEUtils.probe(path) ?: return VideoMetaDataInfo()
        return VideoMetaDataInfo(info.width, info.height, info.rotation, info.durationMs, info.bitrate, info.fps, info.codec)
    }

    /** The first audio track's duration (ms), channels and sample rate, or null when the file has none. */
    @JvmStatic
    fun getAudioFileInfo(path: String?): NLEAudioFileInfo? {
        val track = VEUtils.getAudioFileInfoForAllTracks(path).firstOrNull() ?: return null
        return NLEAudioFileInfo().apply {
            duration = track[0]
            sampleRate = track[1]
            channelSize = track[2]
        }
    }
}

fun Long.millisToMicros(): Long = TimeUnit.MILLISECONDS.toMicros(this)

fun Int.millisToMicros(): Long = TimeUnit.MILLISECONDS.toMicros(toLong())

fun Long.microsToMillis(): Long = TimeUnit.MICROSECONDS.toMillis(this)

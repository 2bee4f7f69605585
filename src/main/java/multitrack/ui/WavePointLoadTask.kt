/*
 * Produces waveform points for one audio file and always delivers a result, possibly empty,
 * through callback. If the manager's workspace already holds a file with this name, the points are
 * parsed from it and put in the manager's cache. Otherwise they are computed from the audio and
 * handed to the manager to save. Any failure, including an unset workSpace, yields an empty list.
 */
package multitrack.ui

import com.bytedance.ies.nle.mediapublic.util.MediaUtils
import com.ss.android.ttve.model.VEWaveformVisualizer
import com.ss.android.vesdk.VEUtils
import com.volcengine.ck.logkit.LogKit

import java.io.File

class WavePointLoadTask(
        private val manager: WavePointManager,
        private val waveFileName: String,
        private val callback: (waveList: List<Float>?) -> Unit,
        private val audioPath: String?,
        private val expectedDuration: Long
) {

    suspend fun run() {
        try {
            val existedFile = File(manager.workSpace, waveFileName)
            if (existedFile.exists()) {
                // Saved files end with ";", so the last token is empty and toFloatOrNull drops it.
                val stringList = existedFile.readText().split(";")
                val waveList = stringList.mapNotNull {
                    it.toFloatOrNull()
                }
                // The callback runs before the cache is filled.
                callback(waveList)
                manager.cache.put(waveFileName,waveList)
            } else {
                // When the audio info is null, duration becomes 0.
                val duration = MediaUtils.getAudioFileInfo(audioPath)?.duration?.times(1000L) ?: 0L
                // The requested point count is duration / 30000; for example, 3_000_000 gives 100
                // points and a duration of 0 gives 0. A null wave result becomes an empty array.
                // expectedDuration is only logged.
                val data = VEUtils.getMusicWaveData(audioPath, VEWaveformVisualizer.MultiChannelMean or VEWaveformVisualizer.SampleMax, (duration/30000L).toInt())?.waveBean ?: floatArrayOf()
                val dataList = data.toList()
                LogKit.d("WavePointManager","getWavePointList: audioPath:$audioPath duration:$expectedDuration actualDuration:${duration} list:${dataList}")
                callback(dataList)
                manager.saveWavePoints(dataList,waveFileName)
            }
        } catch (e: Throwable) {
            LogKit.e("WavePointManager","get wave point error: $e", null)
            callback(emptyList())
        }
    }
}

/*
 * Holds one shared instance with a workspace directory and an LRU cache of up to 20 waveform
 * lists, keyed by file name. saveWavePoints turns a list into semicolon-terminated text, trims the
 * directory to stay under 50 files, writes the file and then caches the list. Errors are logged,
 * and the cache is not updated after a failed write.
 */
package multitrack.ui

import com.volcengine.ck.logkit.LogKit

import androidx.collection.LruCache

import java.io.File

class WavePointManager {
    companion object {
        val instance = WavePointManager()
    }

    /**
     * workSpace must be assigned before any save or load; reading it earlier throws, and that
     * exception is caught.
     */
    lateinit var workSpace: File
    val cache = LruCache<
            String, List<Float>>(20)

    /**
     * 保存每个资源的波纹坐标：每份音乐资源存储一个文件，并放入 LRU 缓存。
     * 文件数达到上限时先删除部分文件。
     */
    fun saveWavePoints(waveDataList: List<Float>, waveFileName: String) {
        try {
            val builder = StringBuilder()
            waveDataList.forEach {
                builder.append(it).append(";")
            }
            // listFiles returns null for a missing directory, which is treated as empty here.
            val waveFiles = workSpace.listFiles()?.toMutableList()?: mutableListOf()
            if (waveFiles.size >= 50) {
                val waveFileList = waveFiles.sortedBy { it.lastModified() }.toMutableList()
                // The oldest files by lastModified are deleted until 49 remain. For example, with
                // 53 files, 4 are removed, and the new file brings the count to 50.
                while (waveFileList.size >= 50) {
                    waveFileList.removeFirst().delete()
                }
            }
            File(workSpace, waveFileName).apply {
                // createNewFile returns false when the file exists, but writeText overwrites it
                // either way.
                createNewFile()
                writeText(builder.toString())
            }

            cache.put(waveFileName,waveDataList)
        } catch (e: Throwable) {
            LogKit.e("WavePointManager","save wave point data error: $e", null)
        }
    }
}

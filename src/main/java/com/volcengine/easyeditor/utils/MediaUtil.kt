/*
 * Keeps two string-keyed LruCache instances, one for video and one for audio metadata, each capped
 * at 100 entries, with the least recently used evicted first.
 */
package com.volcengine.easyeditor.utils

import android.util.LruCache
import com.bytedance.ies.nle.mediapublic.util.AudioMetaDataInfo
import com.bytedance.ies.nle.mediapublic.util.VideoMetaDataInfo

object MediaUtil {
    /**
     * 缓存视频元数据，最大缓存个数100
     */
    private val VIDEO_INFO_CACHE = LruCache<String, VideoMetaDataInfo>(100)

    /**
     * 缓存音频元数据，最大缓存个数100
     */
    private val AUDIO_INFO_CACHE = LruCache<String, AudioMetaDataInfo>(100)
}

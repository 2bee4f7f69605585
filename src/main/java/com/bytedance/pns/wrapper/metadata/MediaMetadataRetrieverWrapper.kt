/*
 * Adds extension functions to MediaMetadataRetriever that each read one metadata key through
 * extractMetadata and return the raw string. The result is null when the retriever has no value
 * for that key. Nothing is parsed here: duration, width, height, rotation, bit rate and frame rate
 * all come back as text, so callers must convert them and handle null themselves. Each call blocks
 * just as extractMetadata does.
 */
package com.bytedance.pns.wrapper.metadata

import android.media.MediaMetadataRetriever

/**
 * 注意，MediaMetadataRetriever里所有方法都同步阻塞
 */
class MediaMetadataRetrieverWrapper {
    companion object {

        /**
         * 获取媒体的比特率
         */
        @JvmStatic
        fun MediaMetadataRetriever.getBitRate(): String? =
            extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)


        /**
         * 获取视频的拍摄帧率
         */
        @JvmStatic
        fun MediaMetadataRetriever.getCaptureFrameRate(): String? =
            extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)


        /**
         * 获取媒体资源的拍摄日期
         */
        @JvmStatic
        fun MediaMetadataRetriever.getDate(): String? =
            extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE)


        /**
         * 获取视频时长，单位ms
         */
        @JvmStatic
        fun MediaMetadataRetriever.getDuration(): String? =
            extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)


        /**
         * 获取媒体文件的mime type
         */
        @JvmStatic
        fun MediaMetadataRetriever.getMimeType(): String? =
            extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)


        /**
         * 获取视频高度
         */
        @JvmStatic
        fun MediaMetadataRetriever.getVideoHeight(): String? =
            extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)


        /**
         * 获取视频的旋转角度
         */
        @JvmStatic
        fun MediaMetadataRetriever.getVideoRotation(): String? =
            extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)


        /**
         * 获取视频宽度
         */
        @JvmStatic
        fun MediaMetadataRetriever.getVideoWidth(): String? =
            extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)


        /**
         * 判断视频中是否包含音频。
         */
        @JvmStatic
        fun MediaMetadataRetriever.hasAudio(): String? =
            extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)

    }
}

/*
 * Provides helpers for duet clips. One reads a video's duration through MediaMetadataRetriever,
 * one formats that duration as minutes and seconds, and one turns a resource item into a
 * RecorderDuetItem, choosing its layout from keywords in the resource path.
 */
package com.volcengine.effectone.recorderui.duet

import android.media.MediaMetadataRetriever
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.recordersdk.base.DuetLayoutType

fun getVideoFileDurationLong(videoPath: String): Long {
    if (videoPath.isEmpty()) {
        return 0
    }
    val mediaMetadataRetriever = MediaMetadataRetriever()
    // The retriever is released in the finally block even when setDataSource throws. The exception
    // still reaches the caller.
    val duration = try {
        mediaMetadataRetriever.setDataSource(videoPath)
        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
    } finally {
        mediaMetadataRetriever.release()
    }
    // If the duration metadata is missing or not a number, the result is 0.
    return duration?.toLongOrNull() ?: 0
}


fun getVideoFileDurationString(videoPath: String): String {
    if (videoPath.isEmpty()) {
        return ""
    }
    val duration: Long = getVideoFileDurationLong(videoPath)
    // For example, 125000 ms gives 2 minutes and 5 seconds, formatted as "02:05". Minutes do not
    // roll over at 60.
    val minutes = duration / 60000
    val remainingSeconds = (duration / 1000) % 60
    return String.format("%02d:%02d", minutes, remainingSeconds)
}

private fun identifyLayoutType(duetPath: String): DuetLayoutType {
    // The keywords are checked in this order, so a path containing more than one of them gets the
    // first match.
    return when {
        duetPath.contains("zuoyou") -> DuetLayoutType.LeftRight
        duetPath.contains("shangxia") -> DuetLayoutType.UpDown
        duetPath.contains("pip") -> DuetLayoutType.PictureInPicture
        else -> DuetLayoutType.LeftRight   //默认左右分屏
    }
}

fun IEOResourceItem.toDuetItem(): RecorderDuetItem {
    return RecorderDuetItem(this, identifyLayoutType(absPath))
}

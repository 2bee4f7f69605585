/*
 * Converts between template segments and cut-UI items in both directions. Video segments are
 * updated in place from media items that share their material ID. Text items and text segments are
 * rebuilt one-for-one into new lists in either direction, and video segments are rebuilt into new
 * media items the same way. Times are multiplied by 1000 going into segments and divided by 1000
 * coming out, so the two directions undo each other's scaling.
 */
package com.bytedance.ies.talnenor.cut_android

import com.bytedance.ies.cutsameconsumer.templatemodel.TemplateModel
import com.bytedance.ies.cutsameconsumer.templatemodel.TextSegment
import com.bytedance.ies.cutsameconsumer.templatemodel.VideoSegment
import com.ss.android.ugc.cut_ui.ItemCrop
import com.ss.android.ugc.cut_ui.MediaItem
import com.ss.android.ugc.cut_ui.TextItem
import java.util.Objects

/**
 * Applies each media item to the video segment with the same material ID and returns the segment
 * list. Items with no matching segment are skipped, and segments with no matching item keep their
 * old values.
 */
fun List<VideoSegment>.mediaItemToVideoSegment(
    items: List<MediaItem>,
    model: TemplateModel,
): ArrayList<VideoSegment> {
    // The copy holds the same segment objects, so the receiver's segments are changed too; only
    // the list itself is new.
    val result = ArrayList(this)
    items.forEach { mediaItem ->
        val segment = result.find { e -> e.materialId == mediaItem.materialId } ?: return@forEach
        segment.path = mediaItem.source
        // Scaled up by 1000 here and divided back down in videoSegmentToMediaItem; for example,
        // 2500 becomes 2500000.
        segment.sourceStartTime = mediaItem.sourceStartTime * 1000
        segment.isMutable = mediaItem.isMutable
        segment.isReverse = mediaItem.isReverse
        segment.isSubVideo = mediaItem.isSubVideo
        segment.cartoonType = mediaItem.cartoonType.toLong()
        segment.gameplayAlgorithm = mediaItem.gamePlayAlgorithm
        segment.alignMode = mediaItem.alignMode
        segment.targetStartTime = mediaItem.targetStartTime * 1000
        // With "align_video" the segment keeps the media item's own size. Any other mode,
        // including a different spelling, uses the template canvas size instead.
        if (segment.alignMode == "align_video") {
            segment.width = mediaItem.width.toLong()
            segment.height = mediaItem.height.toLong()
        } else {
            segment.width = model.canvasConfig.width
            segment.height = model.canvasConfig.height
        }
        segment.cropScale = mediaItem.cropScale.toDouble()
        segment.type = mediaItem.type
        segment.duration = mediaItem.oriDuration * 1000
        // All four corners are built from only the item's upper-left and lower-right points, so
        // the crop is an axis-aligned rectangle. The left corners take upperLeftX, the right
        // corners lowerRightX, the top corners upperLeftY and the bottom corners lowerRightY.
        segment.crop.upperLeftX = mediaItem.crop.upperLeftX.toDouble()
        segment.crop.upperRightX = mediaItem.crop.lowerRightX.toDouble()
        segment.crop.lowerLeftX = mediaItem.crop.upperLeftX.toDouble()
        segment.crop.lowerRightX = mediaItem.crop.lowerRightX.toDouble()
        segment.crop.upperLeftY = mediaItem.crop.upperLeftY.toDouble()
        segment.crop.upperRightY = mediaItem.crop.upperLeftY.toDouble()
        segment.crop.lowerLeftY = mediaItem.crop.lowerRightY.toDouble()
        segment.crop.lowerRightY = mediaItem.crop.lowerRightY.toDouble()
    }
    return result
}

/**
 * Creates one new text segment per text item, in order, scaling the start time and duration by
 * 1000.
 */
fun List<TextItem>.textItemToTextSegment() = ArrayList<TextSegment>().apply {
    this@textItemToTextSegment.forEach {
        add(TextSegment().apply {
            materialId = it.materialId
            text = it.text
            targetStartTime = it.targetStartTime * 1000
            duration = it.duration * 1000
            isMutable = it.mutable
            rotation = it.rotation
        })
    }
}

fun List<TextSegment>.textSegmentToTextItem(): ArrayList<TextItem> {

    return ArrayList<TextItem>().apply {

        // map is used only for its side effect of adding to the list; its result is discarded.
        this@textSegmentToTextItem.map {
            // requireNonNull throws NullPointerException if a segment has no material ID or text,
            // so a single such segment stops the whole conversion.
            add(
                TextItem(
                    it.duration / 1000,
                    it.isMutable,
                    Objects.requireNonNull(it.materialId),
                    it.rotation,
                    it.targetStartTime / 1000,
                    Objects.requireNonNull(it.text)
                )
            )
        }
    }
}


/**
 * Builds one media item per video segment, in order. Width, height and duration each fill two
 * parameters, and only the upper-left and lower-right crop points are passed on.
 */
fun List<VideoSegment>.videoSegmentToMediaItem() = ArrayList<MediaItem>().apply {
    this@videoSegmentToMediaItem.forEach {
        // If any material ID, align mode, gameplay algorithm, path, type or relation video group
        // is null, requireNonNull throws NullPointerException and the conversion is aborted.
        add(
            MediaItem(
                Objects.requireNonNull(it.materialId),
                it.targetStartTime / 1000,
                it.isMutable,
                Objects.requireNonNull(it.alignMode),
                it.isSubVideo,
                it.isReverse,
                it.cartoonType.toInt(),
                Objects.requireNonNull(it.gameplayAlgorithm),
                it.width.toInt(),
                it.height.toInt(),
                it.width.toInt(),
                it.height.toInt(),
                it.duration / 1000,
                it.duration / 1000,
                Objects.requireNonNull(it.path),
                it.sourceStartTime / 1000,
                0,
                0,
                it.cropScale.toFloat(),
                ItemCrop(
                    it.crop.upperLeftX.toFloat(),
                    it.crop.upperLeftY.toFloat(),
                    it.crop.lowerRightX.toFloat(),
                    it.crop.lowerRightY.toFloat()
                ),
                Objects.requireNonNull(it.type),
                "",
                it.targetEndTime / 1000,
                0f,
                Objects.requireNonNull(it.relationVideoGroup)
            )
        )
    }
}

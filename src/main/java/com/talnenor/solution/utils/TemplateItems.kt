/*
 * Reading walks the video and sticker tracks, each in sorted slot order, and keeps only slots
 * whose main segment casts to the wanted segment type, building one item per slot. Writing
 * collects the same slot and segment pairs again and matches each item to a pair by material id.
 * Reading can change the model, because a segment without a material id is given its slot's UUID.
 * The wrappers that take a nullable model do nothing when it is null.
 */
package com.talnenor.solution.utils

import android.content.Context
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLESegmentTextSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nle.mediapublic.util.microsToMillis
import com.bytedance.ies.nle.mediapublic.util.millisToMicros
import com.bytedance.ies.talnenor.util.getMaterialId
import com.bytedance.ies.talnenor.util.getMutable
import com.bytedance.ies.talnenor.util.setMaterialId
import com.ss.android.ugc.cut_ui.MediaItem
import com.ss.android.ugc.cut_ui.TextItem

/*
 * A template's slots as the cutter's items and back: each video slot is a MediaItem and each text sticker a TextItem,
 * tied to its segment by the segment's material id (the slot's UUID when the template gives none). Times of items
 * are in ms, the model's in µs.
 */

private fun NLEModel.videoSlots(): List<Pair<NLETrackSlot, NLESegmentVideo>> =
    tracks.filter { it.trackType == NLETrackType.VIDEO }.flatMap { track ->
        track.sortedSlots.mapNotNull { slot -> NLESegmentVideo.dynamicCast(slot.mainSegment)?.let { slot to it } }
    }

/**
 * Only slots on STICKER tracks whose main segment is a text sticker are kept; other sticker
 * segments are dropped by the failed cast.
 */
private fun NLEModel.textSlots(): List<Pair<NLETrackSlot, NLESegmentTextSticker>> =
    tracks.filter { it.trackType == NLETrackType.STICKER }.flatMap { track ->
        track.sortedSlots.mapNotNull { slot -> NLESegmentTextSticker.dynamicCast(slot.mainSegment)?.let { slot to it } }
    }

/**
 * If the segment's id is empty, the slot's UUID is written into the segment as well as returned,
 * so later lookups by that id still find this segment.
 */
private fun materialIdOf(slot: NLETrackSlot, segment: NLESegmentVideo): String =
    getMaterialId(segment).ifEmpty { slot.uuid.also { segment.setMaterialId(it) } }

private fun materialIdOf(slot: NLETrackSlot, segment: NLESegmentTextSticker): String =
    getMaterialId(segment).ifEmpty { slot.uuid.also { segment.setMaterialId(it) } }

/**
 * When needFilterMutable is true, slots marked immutable are left out; otherwise every video slot
 * gives an item.
 */
fun getMediaItems(model: NLEModel?, needFilterMutable: Boolean): ArrayList<MediaItem> {
    val items = ArrayList<MediaItem>()
    model?.videoSlots()?.forEach { (slot, segment) ->
        val mutable = segment.getMutable() != "false"
        if (needFilterMutable && !mutable) return@forEach
        // duration is the slot's length on the timeline, while oriDuration is the whole file's
        // length; both are converted from µs to ms.
        val file = segment.avFile
        items.add(MediaItem(
            materialId = materialIdOf(slot, segment),
            targetStartTime = slot.startTime.microsToMillis(),
            targetEndTime = slot.measuredEndTime.microsToMillis(),
            isMutable = mutable,
            isReverse = segment.reverse,
            width = file.width.toInt(),
            height = file.height.toInt(),
            duration = (slot.measuredEndTime - slot.startTime).microsToMillis(),
            oriDuration = file.duration.microsToMillis(),
            source = file.resourceFile ?: "",
            sourceStartTime = segment.timeClipStart.microsToMillis(),
            type = if (file.resourceType == NLEResType.IMAGE) "photo" else "video"
        ))
    }
    // An empty list, not null, is returned when the model is null or has no video slots.
    return items
}

/**
 * Built the same way as getMediaItems, but from text-sticker slots; a null content becomes an
 * empty text.
 */
fun getTextItems(model: NLEModel?, needFilterMutable: Boolean): ArrayList<TextItem> {
    val items = ArrayList<TextItem>()
    model?.textSlots()?.forEach { (slot, segment) ->
        val mutable = segment.getMutable() != "false"
        if (needFilterMutable && !mutable) return@forEach
        items.add(TextItem(
            duration = (slot.measuredEndTime - slot.startTime).microsToMillis(),
            mutable = mutable,
            materialId = materialIdOf(slot, segment),
            rotation = slot.rotation.toDouble(),
            targetStartTime = slot.startTime.microsToMillis(),
            text = segment.content ?: ""
        ))
    }
    return items
}

/**
 * Gives every video slot, immutable ones included.
 */
fun NLEModel.createMediaItems(context: Context): ArrayList<MediaItem> = getMediaItems(this, false)

fun NLEModel.createTextItems(): ArrayList<TextItem> = getTextItems(this, false)

/** Puts each item's file into the video segment of the same material id; the segment keeps its slot length. */
fun NLEModel.insertMediaItems(context: Context, mediaItems: List<MediaItem>) {
    // The pairs are collected once before the loop, and each item is matched against all of them.
    val slots = videoSlots()
    for (item in mediaItems) {
        // An item whose material id matches no slot is skipped; if two slots share an id, only the
        // first is changed.
        val (slot, segment) = slots.find { (slot, segment) -> materialIdOf(slot, segment) == item.materialId } ?: continue
        val file = segment.avFile
        file.resourceFile = item.source
        file.resourceType = if (item.type == "photo") NLEResType.IMAGE else NLEResType.VIDEO
        file.width = item.width.toLong()
        file.height = item.height.toLong()
        // The item's ms are turned back into µs for the model.
        file.duration = item.oriDuration.millisToMicros()
        segment.reverse = item.isReverse
        val clipStart = item.sourceStartTime.millisToMicros()
        segment.timeClipStart = clipStart
        // The clip keeps the slot's length: with sourceStartTime 1500 ms and a slot from 0 to
        // 3,000,000 µs, the clip runs from 1,500,000 to 4,500,000 µs.
        segment.timeClipEnd = clipStart + (slot.measuredEndTime - slot.startTime)
    }
}

fun NLEModel.insertTextItems(textItems: List<TextItem>) {
    val slots = textSlots()
    for (item in textItems) {
        // Only the text content changes; an item with no matching id is ignored.
        slots.find { (slot, segment) -> materialIdOf(slot, segment) == item.materialId }?.second?.content = item.text
    }
}

fun updateMediaItem(model: NLEModel?, context: Context, mediaItem: MediaItem) {
    // The model is changed in place; nothing happens when it is null.
    model?.insertMediaItems(context, listOf(mediaItem))
}

fun updateTextItem(model: NLEModel?, materialId: String, text: String) {
    // The first text sticker whose material id matches gets the new text; with no match, nothing
    // changes.
    model?.textSlots()?.find { (slot, segment) -> materialIdOf(slot, segment) == materialId }?.second?.content = text
}

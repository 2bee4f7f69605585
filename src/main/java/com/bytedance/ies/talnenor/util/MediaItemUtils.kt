package com.bytedance.ies.talnenor.util

import com.ss.android.ugc.cut_ui.MediaItem

object MediaItemUtils {
    // Replaces each mutable target item with the picked media of the same material id.
    fun mergePickList(target: MutableList<MediaItem>, pickList: List<MediaItem>) {
        // Items are replaced by index, so the list keeps its size and order.
        for (i in target.indices) {
            val layerDraft =
                pickList.firstOrNull { it -> it.materialId == (target[i].materialId) }
            // Items that are not mutable stay unchanged even when a pick matches.
            if (target[i].isMutable && layerDraft != null) {
                // Fields not listed, such as materialId and isMutable, keep the target's values.
                // The target keeps its own width and height: MediaItem holds no separate original size.
                target[i] = target[i].copy(
                    source = layerDraft.source,
                    mediaSrcPath = layerDraft.mediaSrcPath,
                    sourceStartTime = layerDraft.sourceStartTime,
                    targetStartTime = layerDraft.targetStartTime,
                    targetEndTime = layerDraft.targetEndTime,
                    crop = layerDraft.crop,
                    cropScale = layerDraft.cropScale,
                    volume = layerDraft.volume,
                    type = layerDraft.type,
                    alignMode = layerDraft.alignMode,
                    isReverse = layerDraft.isReverse,
                    clipWidth = layerDraft.clipWidth,
                    clipHeight = layerDraft.clipHeight,
                    oriDuration = layerDraft.oriDuration,
                    relation_video_group = layerDraft.relation_video_group
                )
            }
        }
    }
}

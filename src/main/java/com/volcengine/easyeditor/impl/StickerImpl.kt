/*
 * Implements the sticker part of the editing API on an NLE model: it adds, lists, hit-tests,
 * moves, resizes, retimes, reorders and deletes sticker slots. Each added sticker gets its own
 * STICKER track holding one slot, and that slot's uuid is the handle that later calls pass back;
 * calls find the slot by scanning every slot of getStickerTracks(). String extras on the slot and
 * track record the sticker type, track type, caller extra, text-sticker size and canvas ratio, and
 * a user-modified flag, which the read methods parse to rebuild StickerItem and StickerRect
 * values. Rotation is stored negated in the slot, so writes flip the sign and reads flip it back.
 */
package com.volcengine.easyeditor.impl

import android.graphics.Matrix
import android.util.SizeF
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceNode
import com.bytedance.ies.nle.editor_jni.NLESegment
import com.bytedance.ies.nle.editor_jni.NLESegmentImageSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentInfoSticker
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.IStickerApi
import com.volcengine.easyeditor.api.StickerItem
import com.volcengine.easyeditor.api.StickerRect
import com.volcengine.easyeditor.api.StickerType
import com.volcengine.easyeditor.data.TrackType
import com.volcengine.easyeditor.listener.IErrorListener
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.commit
import com.volcengine.easyeditor.utils.getMaxStickerLayer
import com.volcengine.easyeditor.utils.getModelOrNull
import com.volcengine.easyeditor.utils.getStickerTracks
import kotlin.math.abs

/**
 * Keeps no fields of its own; every method reads or writes the editor model reached through the
 * inherited nleEditor.
 */
class StickerImpl : BasicImpl(), IStickerApi {

    /**
     * DEFAULT_SCALE is used by addSticker when the caller's StickerRect has no scale.
     */
    companion object {
        /**
         * 创建素材的默认缩放比例
         */
        const val DEFAULT_SCALE = 1.0f

    }

    override fun addSticker(
        stickerItem: StickerItem,
        stickerType: StickerType,
        commitLevel: CommitLevel,
        errorListener: IErrorListener?
    ): String? {
        // Used as an expression, this when must cover every StickerType, so a new enum value fails
        // to compile until it is mapped to a TrackType here.
        val trackType = when(stickerType){
            StickerType.INFO_STICKER -> TrackType.STICKER_INFO
            StickerType.IMAGE_STICKER -> TrackType.STICKER_IMAGE
            StickerType.TEXT_STICKER_PLACEHOLDER -> TrackType.STICKER_TEXT_PLACEHOLDER
        }
        return addSticker(stickerItem, stickerType, trackType, commitLevel)
    }

    /**
     * These three wrappers fix the same type pairs that the mapping in the general addSticker
     * produces, e.g. INFO_STICKER with STICKER_INFO.
     */
    override fun addInfoSticker(
        stickerItem: StickerItem,
        commitLevel: CommitLevel,
        errorListener: IErrorListener?
    ): String? {
        return addSticker(stickerItem, StickerType.INFO_STICKER, TrackType.STICKER_INFO, commitLevel)
    }

    override fun addImageSticker(
        stickerItem: StickerItem,
        commitLevel: CommitLevel,
        errorListener: IErrorListener?
    ): String? {
        return addSticker(stickerItem, StickerType.IMAGE_STICKER, TrackType.STICKER_IMAGE, commitLevel)
    }

    override fun addTextSticker(
        stickerItem: StickerItem,
        commitLevel: CommitLevel,
        errorListener: IErrorListener?
    ): String? {
        return addSticker(stickerItem, StickerType.TEXT_STICKER_PLACEHOLDER, TrackType.STICKER_TEXT_PLACEHOLDER, commitLevel)
    }

    /**
     * Builds one slot, wraps it in a new track and adds that track to the model, returning the
     * slot uuid, or null when the model has no main track.
     */
    private fun addSticker(
        stickerItem: StickerItem,
        stickerType: StickerType,
        trackType: TrackType,
        commitLevel: CommitLevel
    ): String? {
        // 默认贴纸在贴纸轨道添加的时长为视频时长
        val duration = nleEditor.model.mainTrack?.maxEnd ?: run {
            // Returning before anything is created leaves the model unchanged when there is no
            // main track.
            LogKit.e(TAG, "addSticker, mainTrack duration is null", null)
            return null
        }

        // 创建素材
        val stickerMainSegment = createStickerSegment(stickerItem, stickerType)
        // The slot spans the whole main track (duration 10000 gives 0..10000), and its layer is
        // the current maximum sticker layer plus one, so the new sticker sorts first in
        // getStickers and is hit-tested before lower stickers of the same kind.
        val stickerSlot = NLETrackSlot().apply {
            // 设置MainSegment
            mainSegment = stickerMainSegment

            // 设置时间
            startTime = 0
            // Because this sticker is not flagged extra_is_modified_by_user,
            // onMainTrackDurationChanged later moves its end to each new main-track duration.
            endTime = duration

            // 设置贴纸位置
            transformX = stickerItem.stickerRect.centerX ?: 0.0f
            // Missing centre coordinates fall back to 0; the same values are returned as
            // centerX/centerY by getStickerRect.
            transformY = stickerItem.stickerRect.centerY ?: 0.0f

            // 设置贴纸旋转
            //  外部与NLE的旋转方向相反
            rotation = -(stickerItem.stickerRect.rotation ?: 0f)

            // 设置贴纸缩放
            scale = stickerItem.stickerRect.scale ?: DEFAULT_SCALE

            // 设置镜像
            mirror_X = false
            // Worked sign example for the rotation above: a caller rotation of 30 is stored as
            // -30, and getStickerRect negates it back to 30.
            mirror_Y = false

            // 设置图层
            layer = nleEditor.model.getMaxStickerLayer() + 1

            // 添加扩展数据
            stickerItem.extra?.let {
                // The caller extra is stored only when non-null; the read methods return it under
                // the same key, and updateStickerExtra replaces or removes it.
                setExtra("extra_sticker_extra", it)
            }

            // 记录贴纸类型
            setExtra("extra_sticker_type", stickerType.name)

            // Only text placeholders record size here, because getStickerRect rebuilds their width
            // and height from these extras instead of from the bounding box.
            if (stickerType == StickerType.TEXT_STICKER_PLACEHOLDER) {
                stickerItem.stickerRect.width?.let {
                    // Stored as a float string; getStickerRect parses it with toFloatOrNull, so a
                    // missing or unparsable value gives width 0.
                    setExtra("extra_sticker_width", it.toFloat().toString())
                }
                stickerItem.stickerRect.height?.let {
                    // Height is stored as given, before any canvas-ratio correction; the ratio
                    // recorded next is the base that getStickerRect rescales it against.
                    setExtra("extra_sticker_height", it.toFloat().toString())
                }
                // Records the canvas ratio at creation so getStickerRect can detect a later ratio
                // change and rescale the stored height.
                setExtra("extra_original_canvas_ratio", nleEditor.model.canvasRatio.toString())
            }
        }

        //创建轨道
        val stickerTrack = NLETrack().apply {
            // 设置轨道类型为STICKER
            extraTrackType = NLETrackType.STICKER

            // 记录轨道类型
            setExtra("extra_track_type", trackType.name)

            // 轨道添加素材
            addSlot(stickerSlot)
        }

        // 轨道添加轨道到Model
        nleEditor.model.addTrack(stickerTrack)

        // 根据CommitLevel执行Commit
        nleEditor.commit(commitLevel)

        // Every call creates a separate track containing just this slot, which is what lets
        // deleteSticker remove the whole track to delete one sticker.
        LogKit.i(TAG, "addSticker, stickerFile(${stickerItem.path})")

        // 返回槽位UUID
        return stickerSlot.uuid
    }

    /**
     * 创建NLE贴纸片段
     */
    private fun createStickerSegment(stickerItem: StickerItem, stickerType: StickerType): NLESegment? {
        // Info stickers get an info-sticker segment with an INFO_STICKER resource; image stickers
        // and text placeholders share the image-sticker segment and IMAGE_STICKER resource, so the
        // two differ only by the slot's extra_sticker_type and the track's extra_track_type.
        return when (stickerType) {
            StickerType.INFO_STICKER -> {
                // 创建动态贴纸
                NLESegmentInfoSticker().also {
                    it.effectSDKFile = NLEResourceNode().apply {
                        resourceFile = stickerItem.path
                        resourceType = NLEResType.INFO_STICKER
                    }
                }
            }
            StickerType.IMAGE_STICKER,
            StickerType.TEXT_STICKER_PLACEHOLDER -> {
                // 创建图文贴纸
                NLESegmentImageSticker().also {
                    it.imageFile = NLEResourceNode().apply {
                        resourceFile = stickerItem.path
                        resourceType = NLEResType.IMAGE_STICKER
                    }
                }
            }
        }
    }

    /**
     * Deletes by removing the whole track that holds the slot, which matches the
     * one-slot-per-track layout addSticker builds; when no track matches, nothing is removed and
     * no commit happens.
     */
    override fun deleteSticker(slotUUID: String, commitLevel: CommitLevel) {
        // 查找贴纸轨道
        var stickerTrack = nleEditor.model.getStickerTracks()?.find {
            // 贴纸轨道中存在指定UUID的Slot
            it.sortedSlots.isNotEmpty() && it.sortedSlots.any {
                it.uuid == slotUUID
            }
        }

        // 如果贴纸轨道存在，则移除贴纸轨道
        if (stickerTrack != null) {
            // 移除贴纸轨道
            nleEditor.model.removeTrack(stickerTrack)

            // 根据CommitLevel执行Commit
            nleEditor.commit(commitLevel)
        }
        // The log line runs whether or not a sticker was found.
        LogKit.d(TAG, "deleteSticker slotUUID: $slotUUID")
    }

    /**
     * Flattens the slots of all sticker tracks and orders them by layer, highest first (layers 3,
     * 1, 2 come out 3, 2, 1), then converts each slot and drops those it cannot convert; with no
     * model or tracks it returns an empty list.
     */
    override fun getStickers(): List<StickerItem> {
        // 查找贴纸轨道，并按照图层降序排序Slot
        return nleEditor.model?.getStickerTracks()?.flatMap {
            it.sortedSlots
        }?.sortedByDescending {
            it.layer
        }?.mapNotNull {
            // 获取贴纸类型
            val stickerType = when (it.getExtra("extra_sticker_type")) {
                StickerType.INFO_STICKER.name -> StickerType.INFO_STICKER
                StickerType.IMAGE_STICKER.name -> StickerType.IMAGE_STICKER
                StickerType.TEXT_STICKER_PLACEHOLDER.name -> StickerType.TEXT_STICKER_PLACEHOLDER
                else -> null
            }

            val resourcePath = when(stickerType){
                StickerType.INFO_STICKER -> {
                    // For info stickers a failed cast or missing file yields a null path and drops
                    // the item, whereas the image branch below falls back to an empty path and
                    // keeps it.
                    NLESegmentInfoSticker.dynamicCast(it.mainSegment)?.effectSDKFile?.resourceFile
                }
                StickerType.IMAGE_STICKER,
                StickerType.TEXT_STICKER_PLACEHOLDER -> {
                    NLESegmentImageSticker.dynamicCast(it.mainSegment)?.imageFile?.resourceFile ?: ""
                }
                else -> {
                    null
                }
            }

            // 获取贴纸RectEntity
            val rectEntity = getStickerRect(it.uuid)

            // getStickerRect is called per slot and may rewrite a text sticker's height and ratio
            // extras, so listing stickers can change the model without a commit.
            if(stickerType != null && resourcePath != null && rectEntity != null){
                StickerItem(
                    path = resourcePath,
                    type = stickerType,
                    stickerRect = rectEntity,
                    startTime = it.startTime,
                    endTime = it.endTime,
                    layer = it.layer,
                    uuid = it.uuid,
                    extra = it.getExtra("extra_sticker_extra")
                )
            } else{
                null
            }
        } ?: arrayListOf()
    }

    /**
     * Selects text stickers by the track's extra_track_type rather than the slot's type extra, and
     * reports every result as TEXT_STICKER_PLACEHOLDER, highest layer first.
     */
    override fun getTextStickers(): List<StickerItem> {
        // 查找文本贴纸轨道，并按照图层降序排序Slot
        return nleEditor.model.tracks?.filter {
            // Tracks with no extra_track_type, or with another tag, are excluded.
            it.extraTrackType == NLETrackType.STICKER && arrayOf(TrackType.STICKER_TEXT_PLACEHOLDER.name)
                .contains(it.getExtra("extra_track_type"))
        }?.flatMap {
            it.sortedSlots
        }?.sortedByDescending {
            it.layer
        }?.mapNotNull {
            // Slots whose main segment is not an image-sticker segment, or whose rect cannot be
            // built, are dropped by the null check below.
            val stickerSegment = NLESegmentImageSticker.dynamicCast(it.mainSegment)
            // 获取贴纸RectEntity
            val rectEntity = getStickerRect(it.uuid)

            if(stickerSegment != null && rectEntity != null){
                StickerItem(
                    path = stickerSegment.imageFile.resourceFile!!,
                    type = StickerType.TEXT_STICKER_PLACEHOLDER,
                    stickerRect = rectEntity,
                    startTime = it.startTime,
                    endTime = it.endTime,
                    layer = it.layer,
                    uuid = it.uuid,
                    extra = it.getExtra("extra_sticker_extra")
                )
            } else{
                null
            }
        } ?: arrayListOf()
    }

    /**
     * Hit-tests in two passes: text placeholders first, then info and image stickers, each pass
     * highest layer first among slots active at the player position; the first hit wins, so an
     * overlapping text sticker on layer 1 is returned before an image sticker on layer 5.
     */
    override fun getStickerWithStickerRect(
        touchX: Float,
        touchY: Float,
        canvasSize: SizeF?
    ): Pair<String, StickerRect>? {
        // 当前播放器播放到的位置
        val currentTimeStamp = editorManager.playerApi?.currentPosition ?: 0L

        // When no player is available the position is 0, so only slots starting at 0 can match.
        nleEditor.getModelOrNull()?.let {
            // 查找文本贴纸轨道
            val textStickerSlots = it.tracks?.filter {
                    it.extraTrackType == NLETrackType.STICKER && arrayOf(TrackType.STICKER_TEXT_PLACEHOLDER.name)
                        .contains(it.getExtra("extra_track_type"))
                }
                ?.flatMap {
                    it.sortedSlots
                }?.filter {
                    // Both bounds are inclusive: a slot spanning 0..5000 is still hit at position
                    // 5000.
                    it.startTime <= currentTimeStamp && it.endTime >= currentTimeStamp
                }
                ?.sortedByDescending {
                    it.layer
                }

            textStickerSlots?.forEach {
                val stickerRectEntity = getStickerRect(it.uuid)
                if(stickerRectEntity != null && isTouchInsideSticker(
                        touchX,
                        touchY,
                        stickerRectEntity,
                        canvasSize
                    )){
                    // Returning from inside forEach leaves the whole method, so the second pass
                    // runs only when no text sticker was hit.
                    return Pair(it.uuid, stickerRectEntity)
                }
            }
        }

        // 查找所有普通贴纸轨道
        nleEditor.model.let {
            // 查找信息贴纸和图片贴纸轨道
            val stickerSlots = it.tracks?.filter {
                    // Tracks tagged with any other track type are skipped in this pass.
                    it.extraTrackType == NLETrackType.STICKER && arrayOf(TrackType.STICKER_INFO.name, TrackType.STICKER_IMAGE.name)
                        .contains(it.getExtra("extra_track_type"))
                }
                ?.flatMap {
                    it.sortedSlots
                }?.filter {
                    it.startTime <= currentTimeStamp && it.endTime >= currentTimeStamp
                }
                ?.sortedByDescending {
                    it.layer
                }

            stickerSlots?.forEach {
                val stickerRectEntity = getStickerRect(it.uuid)
                if(stickerRectEntity != null && isTouchInsideSticker(
                        touchX,
                        touchY,
                        stickerRectEntity,
                        canvasSize
                    )){
                    // The first hit in layer order is returned with the rect used for the test.
                    return Pair(it.uuid, stickerRectEntity)
                }
            }
        }

        // 没匹配到任何贴纸
        return null
    }

    /**
     * 辅助方法：判断触摸点是否在贴纸内
     */
    private fun isTouchInsideSticker(
        translationX: Float,
        translationY: Float,
        rectEntity: StickerRect,
        canvasSize: SizeF?
    ): Boolean {
        // Without a canvas size no point can be tested, so every sticker counts as missed.
        if (canvasSize == null) return false
        val canvasHalfWidth = (canvasSize?.width ?: 0f) / 2
        val canvasHalfHeight = (canvasSize?.height ?: 0f) / 2

        // Touch point, centre and size are all multiplied by half the canvas size, so in these
        // units 1 spans half the canvas; on a 1000x2000 canvas a centerX of 0.2 becomes an offset
        // of 100.
        val offsetX = (rectEntity.centerX ?: 0f) * canvasHalfWidth
        val offsetY = (rectEntity.centerY ?: 0f) * canvasHalfHeight
        val width = (rectEntity.width ?: 0f) * canvasHalfWidth
        val height = (rectEntity.height ?: 0f) * canvasHalfHeight
        // 首先调整触摸点
        val touchPointInStickerSpace = floatArrayOf(
            translationX * canvasHalfWidth - offsetX,
            translationY * canvasHalfHeight - offsetY
        )

        // 应用旋转的逆变换
        val inverseMatrix = Matrix()
        // Rotates the centre-relative touch point by the rect's rotation in degrees, and mapPoints
        // writes the result back into the same array so it can be compared with an unrotated box.
        inverseMatrix.setRotate(rectEntity.rotation ?: 0f)
        inverseMatrix.mapPoints(touchPointInStickerSpace)

        // 检查点是否在未旋转的矩形内
        val halfWidth = width / 2
        val halfHeight = height / 2

        // Edges count as inside; e.g. canvas 1000x2000, centre (0.2,-0.1), width 0.4 gives a
        // half-width of 100, and touch (0.3,-0.1) maps to (50,0), a hit. A null width or height
        // gives false even though 0 was used above.
        return rectEntity.width?.let {
            rectEntity.height?.let {
                touchPointInStickerSpace[0] in -halfWidth..halfWidth &&
                        touchPointInStickerSpace[1] in -halfHeight..halfHeight
            }
        } ?: false
    }

    /**
     * Converts a single slot the same way as getStickers; returns null when the uuid is not found,
     * the type extra is unknown, an info sticker has no file, or no rect can be built.
     */
    override fun getStickerByUUID(slotUUID: String): StickerItem? {
        val stickerSlot = nleEditor.model?.getStickerTracks()?.flatMap {
            it.sortedSlots
        }?.find {
            it.uuid == slotUUID
        }

        if (stickerSlot != null) {
            // Unknown or missing type extras give null, which makes the method return null below.
            val sticketType = when (stickerSlot.getExtra("extra_sticker_type")) {
                StickerType.INFO_STICKER.name -> StickerType.INFO_STICKER
                StickerType.IMAGE_STICKER.name -> StickerType.IMAGE_STICKER
                StickerType.TEXT_STICKER_PLACEHOLDER.name -> StickerType.TEXT_STICKER_PLACEHOLDER
                else -> null
            }

            val stickerFilePath = when(sticketType){
                StickerType.INFO_STICKER -> {
                    NLESegmentInfoSticker.dynamicCast(stickerSlot.mainSegment)?.effectSDKFile?.resourceFile
                }

                StickerType.IMAGE_STICKER,
                StickerType.TEXT_STICKER_PLACEHOLDER -> {
                    // Image-based stickers with no file keep an empty path rather than being
                    // rejected.
                    NLESegmentImageSticker.dynamicCast(stickerSlot.mainSegment)?.imageFile?.resourceFile ?: ""
                }

                else -> {
                    null
                }
            }

            // 获取贴纸RectEntity
            val rectEntity = getStickerRect(stickerSlot.uuid)

            // All three values must be present for an item to be built.
            return if(sticketType != null && stickerFilePath != null && rectEntity != null){
                StickerItem(
                    path = stickerFilePath,
                    type = sticketType,
                    stickerRect = rectEntity,
                    startTime = stickerSlot.startTime,
                    endTime = stickerSlot.endTime,
                    layer = stickerSlot.layer,
                    uuid = stickerSlot.uuid,
                    extra = stickerSlot.getExtra("extra_sticker_extra")
                )
            } else{
                null
            }
        }

        return null
    }

    /**
     * Returns null for an unknown uuid; otherwise info and image stickers take size from the
     * session's bounding box, while text placeholders use their stored width and height extras
     * multiplied by the slot scale.
     */
    override fun getStickerRect(slotUUID: String): StickerRect? {
        val stickerSlot = nleEditor.model?.getStickerTracks()?.flatMap {
            it.sortedSlots
        }?.find {
            it.uuid == slotUUID
        } ?: return null

        // 获取贴纸边框
        val stickerBoundingBox = nleMediaSession.stickerApi.getInfoStickerBoundingBox(slotUUID, false)

        // 获取贴纸相对画布的相对边框宽度
        val stickerRelativeWidth = if(stickerSlot.getExtra("extra_sticker_type") == StickerType.TEXT_STICKER_PLACEHOLDER.name){
            // 文本贴纸使用记录的宽度
            stickerSlot.getExtra("extra_sticker_width").toFloatOrNull()?.let { stickerWidth ->
                stickerWidth.times(stickerSlot.scale)
            } ?: 0F
        } else{
            // abs makes the width independent of edge order: left 0.1 and right -0.3 give 0.4; the
            // bounding box is fetched for every sticker type but used only here and for height.
            1f.times(abs(stickerBoundingBox.right - stickerBoundingBox.left))
        }

        // 获取贴纸相对画布的相对边框高度
        val stickerRelativeHeight = if(stickerSlot.getExtra("extra_sticker_type") == StickerType.TEXT_STICKER_PLACEHOLDER.name){
            // 计算出来的高度为基于原始宽高比的结果，如果现有宽高比发生变化则重新计算
            val canvasRatio = nleEditor.model.canvasRatio
            // With no stored ratio the current one is used, so the correction factor is 1.
            val originCanvasRatio = stickerSlot.getExtra("extra_original_canvas_ratio").toFloatOrNull() ?: canvasRatio
            (stickerSlot.getExtra("extra_sticker_height").toFloatOrNull() ?: 0F)
                .times(canvasRatio / originCanvasRatio).apply {
                    // e.g. stored height 0.2, stored ratio 0.5 and current ratio 1.0 give 0.4,
                    // which is written back with the new ratio so the next call's factor is 1;
                    // apply returns the unscaled value, so scale 1.5 then reports 0.6 without the
                    // scale being stored.
                    if(canvasRatio != originCanvasRatio){
                        // These writes change the slot without a commit.
                        stickerSlot.setExtra("extra_original_canvas_ratio", canvasRatio.toString())
                        stickerSlot.setExtra("extra_sticker_height", this.toString())
                    }
                }.times(stickerSlot.scale)
        } else{
            // Height from the bounding box, with the same edge-order-free abs as the width.
            1f.times(abs(stickerBoundingBox.bottom - stickerBoundingBox.top))
        }

        // 获取贴纸相对画布的相对旋转角度
        // 外部与NLE的旋转方向相反
        val stickerRotation = -stickerSlot.rotation

        // 获取贴纸相对画布的相对缩放比
        val stickerScale = stickerSlot.scale

        // 组装返回StickerRect，中心点取贴纸相对画布的坐标
        return StickerRect(
            width = stickerRelativeWidth,
            height = stickerRelativeHeight,
            centerX = stickerSlot.transformX,
            centerY = stickerSlot.transformY,
            rotation = stickerRotation,
            scale = stickerScale
        )
    }
    /**
     * A null extra removes the key, a non-null one replaces it; an unknown uuid returns without a
     * commit.
     */
    override fun updateStickerExtra(
        slotUUID: String,
        extra: String?,
        commitLevel: CommitLevel
    ) {
        val slot = nleEditor.model?.getStickerTracks()?.flatMap {
            it.sortedSlots
        }?.find {
            it.uuid == slotUUID
        } ?: return

        if(extra != null){
            slot.setExtra("extra_sticker_extra", extra)
        } else{
            slot.removeExtraWithKey("extra_sticker_extra")
        }

        // 根据CommitLevel执行Commit
        nleEditor.commit(commitLevel)
    }

    /**
     * Moves relative to the current centre in the same units as centerX/centerY: 0.1 plus a delta
     * of 0.05 gives 0.15, with no clamping; an unknown uuid returns without a commit.
     */
    override fun updateStickerPosition(
        slotUUID: String,
        deltaX: Float,
        deltaY: Float,
        commitLevel: CommitLevel
    ) {
        val slot = nleEditor.model?.getStickerTracks()?.flatMap {
            it.sortedSlots
        }?.find {
            it.uuid == slotUUID
        } ?: return

        // 贴纸位置更新
        slot.let {
            it.transformX += deltaX
            it.transformY += deltaY
        }

        // 根据CommitLevel执行Commit
        nleEditor.commit(commitLevel)
    }

    /**
     * Applies only the non-null fields of the rect, leaving the rest of the slot unchanged; an
     * unknown uuid returns without a commit.
     */
    override fun updateStickerRect(
        slotUUID: String,
        stickerRect: StickerRect,
        commitLevel: CommitLevel
    ) {
        val slot = nleEditor.model?.getStickerTracks()?.flatMap {
            it.sortedSlots
        }?.find {
            it.uuid == slotUUID
        } ?: return

        // 如果是文本贴纸则更新宽高信息
        if (slot.getExtra("extra_sticker_type") == StickerType.TEXT_STICKER_PLACEHOLDER.name) {
            // Width is stored as given, and getStickerRect multiplies it by scale, so width 0.4
            // with scale 2 is reported back as 0.8.
            stickerRect.width?.let {
                slot.setExtra("extra_sticker_width", it.toFloat().toString())
            }
            stickerRect.height?.let {
                slot.setExtra("extra_sticker_height", it.toFloat().toString())
            }
            // Saving the current ratio with the new height resets the base for the ratio
            // correction in getStickerRect.
            slot.setExtra("extra_original_canvas_ratio", nleEditor.model.canvasRatio.toString())
        }

        // 贴纸位置更新
        stickerRect.centerX?.let {
            // Centre values replace the position outright, unlike the deltas in
            // updateStickerPosition.
            slot.transformX = it.toFloat()
        }
        stickerRect.centerY?.let {
            slot.transformY = it.toFloat()
        }

        // 贴纸旋转角度更新
        stickerRect.rotation?.let {
            //  NLE的旋转方向与外部相反
            slot.rotation = -it.toFloat()
        }

        // 贴纸缩放比例更新
        stickerRect.scale?.let {
            // The new scale also multiplies a text sticker's stored width and height when its rect
            // is read.
            slot.scale = it.toFloat()
        }

        // 根据CommitLevel执行Commit
        nleEditor.commit(commitLevel)
    }

    /**
     * Invalid ranges and unknown uuids are ignored without a commit; with a main-track duration of
     * 10000, (0,10000) is accepted while (2000,2000) and (9000,11000) are rejected.
     */
    override fun updateStickerTime(
        slotUUID: String,
        startTime: Long,
        endTime: Long,
        errorListener: IErrorListener?,
        commitLevel: CommitLevel
    ) {

        // 以主轨道时长作为基准
        val duration = nleEditor.model.mainTrack?.maxEnd ?: return

        // Requires 0 <= start < end <= duration and start < duration.
        if (startTime < 0 || endTime <= 0 || endTime <= startTime || startTime >= duration || endTime > duration) {
            return
        }

        val slot = nleEditor.model?.getStickerTracks()?.flatMap {
            it.sortedSlots
        }?.find {
            it.uuid == slotUUID
        } ?: return

        // 更新贴纸的开始和结束时间
        slot.startTime = startTime
        slot.endTime = endTime
        // This flag keeps onMainTrackDurationChanged from stretching the sticker back to the
        // main-track end.
        slot.setExtra("extra_is_modified_by_user", "true")

        // 根据CommitLevel执行Commit
        nleEditor.commit(commitLevel)
    }

    /**
     * Realigns every sticker after the main track changes length; for a new duration of 8000,
     * user-timed slots 2000..6000 stay, 5000..9000 becomes 5000..8000 and 8000..9000 is removed,
     * while other slots get end 8000, which also lengthens them when the duration grows.
     */
    override fun onMainTrackDurationChanged(commitLevel: CommitLevel) {
        super.onMainTrackDurationChanged(commitLevel)

        // 以主轨道时长作为基准
        val duration = nleEditor.model.mainTrack?.maxEnd ?: return

        // 遍历所有贴纸槽位，调整它们的开始和结束时间
        for (stickerTrack in nleEditor.model.getStickerTracks() ?: listOf()) {
            for (slot in stickerTrack.sortedSlots) {
                // 用户修改过时间的贴纸
                if (slot.getExtra("extra_is_modified_by_user").toBoolean()) {
                    if (duration >= slot.endTime) {
                        // 1. 贴纸仍然在合法范围内，不需要调整
                        continue
                    } else if (duration > slot.startTime) {
                        // 2. 如果只有结束时间超过了新的主轨道时长，调整结束时间到合法范围
                        slot.endTime = duration
                    } else {
                        // 3. 如果贴纸的开始时间不在新的主轨道时长内，则完全移除贴纸
                        stickerTrack.removeSlot(slot)
                    }
                } else {
                    // 默认贴纸默认对齐主轨道时长
                    slot.endTime = duration
                }
            }

            // A track left with no slots is removed so no empty sticker tracks stay in the model.
            if (stickerTrack.sortedSlots.size <= 0) {
                nleEditor.model.removeTrack(stickerTrack)
            }
        }

        // 根据CommitLevel执行Commit
        nleEditor.commit(commitLevel)
    }


    /**
     * Sets the slot's layer to the current maximum plus one, the same rule addSticker uses, so a
     * sticker already on top still moves up (max 5 becomes 6) and layer numbers only grow; an
     * unknown uuid returns without a commit.
     */
    override fun setStickerToTopLayer(slotUUID: String, commitLevel: CommitLevel) {
        // 目标贴纸模型
        val targetSlot = nleEditor.model.getStickerTracks()?.flatMap {
            it.sortedSlots
        }?.find {
            it.uuid == slotUUID
        } ?: return

        // 最大层级+1
        targetSlot.layer = nleEditor.model.getMaxStickerLayer() + 1

        // 根据CommitLevel执行Commit
        nleEditor.commit(commitLevel)
    }
}

/*
 * Adapts a loaded NLEModel in place for the advanced editor. It adds a disabled placeholder cover
 * when the model has none, drops empty tracks of type NONE, and copies each track's type into its
 * extra track type. It then dispatches on track type to rewrite resource paths, material ids,
 * fallback fonts and filter names. Directory-based resources are resolved to files found inside
 * them. AI matting slots get per-source workspace directories under a shared cache root, named by
 * the MD5 of the source path.
 */
package com.talnenor.solution.source

import android.text.TextUtils
import com.bytedance.ies.talnenor.cut_android.TemplateFilesManager
import com.bytedance.ies.talnenor.util.FileUtils
import com.bytedance.ies.talnenor.util.getMutable
import com.bytedance.ies.talnenor.util.setMaterialId
import com.bytedance.ies.talnenor.util.setVETrackType
import com.bytedance.ies.nle.editor_jni.NLECanvasType
import com.bytedance.ies.nle.editor_jni.NLEFilter
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceNode
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentTextSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentTextTemplate
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLEStyCanvas
import com.bytedance.ies.nle.editor_jni.NLETextTemplateClip
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.bytedance.ies.nle.editor_jni.NLEVideoFrameModel
import com.talnenor.solution.TalneNorSolution
import com.google.gson.Gson
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

/**
 * Its only state is the cache root path and a lazily built Gson. compatibleAdvanceEditor returns
 * nothing; all of its results are writes into the model it is given.
 */
object AdvanceEditorCompat {

    /**
     * Evaluated once, when the object is initialized, from the current workSpaceConfig. Later
     * changes to the workspace directory are not reflected in this path.
     */
    private val aiMattingCache = TalneNorSolution.workSpaceConfig.workSpaceDir + "/" +
            TemplateFilesManager.Directory.GAME_PLAY.dirName + "/ai_matting"

    /**
     * Used only for parsing fallback-font JSON in sticker tracks, so it is built the first time a
     * sticker slot needs it.
     */
    private val jsonParser by lazy { Gson() }

    /**
     * The digest is read as a positive BigInteger, and toString(16) drops leading zeros. For
     * example, a digest whose first byte is 0x0a yields 31 hex digits, and the loop prepends one
     * "0" to reach the fixed 32-character width.
     */
    private fun md5(string: String): String {
        val md = MessageDigest.getInstance("MD5")
        val messageDigest = md.digest(string.toByteArray())
        val no = BigInteger(1, messageDigest)
        var hashText = no.toString(16)
        while (hashText.length < 32) {
            hashText = "0$hashText"
        }
        return hashText
    }

    /**
     * isNleTemplate decides two things: whether template font resource ids are restored from
     * "origin_res_id", and which extra holds the fallback-font JSON.
     */
    fun compatibleAdvanceEditor(nleModel: NLEModel, isNleTemplate: Boolean) {
        // processCover
        if (nleModel.getCover() == null) {
            // The placeholder cover is a video-frame canvas with an empty image file, at time 0,
            // with a 9:16 ratio, and disabled.
            val resourceNode = NLEResourceNode()
            resourceNode.setResourceFile("")
            resourceNode.setResourceType(NLEResType.IMAGE)
            val postCoverFrame = NLEVideoFrameModel()
            val styCanvas = NLEStyCanvas()
            styCanvas.setType(NLECanvasType.VIDEO_FRAME)
            styCanvas.setImage(resourceNode)
            postCoverFrame.setCoverMaterial(styCanvas)
            postCoverFrame.setVideoFrameTime(0L)
            postCoverFrame.setCanvasRatio(9f / 16f)
            postCoverFrame.setEnable(false)
            nleModel.setCover(postCoverFrame)
        }
        // A model without tracks still keeps the cover added above.
        val nleTracks = nleModel.getTracks() ?: return
        // Counts only the FILTER tracks reached below, so the adjustment labels are numbered from
        // 1 in track order.
        var nlefliterTratckCount = 0
        for (nleTrack in nleTracks) {
            // A NONE track with no slots is removed and gets no further processing.
            if (nleTrack.getTrackType() == NLETrackType.NONE && nleTrack.getSlots().isEmpty()) {
                nleModel.removeTrack(nleTrack)
                continue
            }
            // The original NLE type is saved as the extra track type before the VE type string is
            // set.
            nleTrack.setExtraTrackType(nleTrack.getTrackType())
            when (nleTrack.getTrackType()) {
                NLETrackType.VIDEO -> {
                    nleTrack.setVETrackType("video")
                    nleTrack.getSlots()?.let { slots ->
                        for (slot in slots) {
                            // Only slots on the main track have their image canvas resolved.
                            if (nleTrack.getMainTrack()) {
                                val segmentVideo = NLESegmentVideo.dynamicCast(slot.getMainSegment())
                                segmentVideo?.let {
                                    // If the image canvas's resource path names a directory, it is
                                    // replaced by whatever FileUtils.findImageFilePath returns for
                                    // that directory. Plain file paths are left unchanged.
                                    if (segmentVideo.getCanvasStyle()?.getType() == NLECanvasType.IMAGE) {
                                        val fileDir = segmentVideo.getCanvasStyle()?.getImage()
                                                ?.getResourceFile()
                                        fileDir?.let {
                                            val dir = File(fileDir)
                                            var imageFile: String?
                                            val isDir = dir.isDirectory
                                            imageFile = if (isDir) {
                                                fileDir
                                            } else {
                                                null
                                            }
                                            imageFile?.let {
                                                imageFile = FileUtils.findImageFilePath(fileDir)
                                                segmentVideo.getCanvasStyle()?.getImage()
                                                        ?.setResourceFile(imageFile)
                                            }
                                        }
                                    }
                                }
                            }
                            // Slots without an audio filter are skipped. So are slots whose filter
                            // resource is not a listable directory, because listFiles returns null
                            // for those.
                            val audioFilter = slot.getAudioFilter() ?: continue
                            var path = audioFilter.getSegment().getEffectSDKFilter()
                                    .getResourceFile()
                            val file = File(path)
                            val files = file.listFiles() ?: continue

                            // Each child whose path contains ".dat" becomes the filter's resource,
                            // and the filter's time span is aligned to the slot's span. With
                            // several matches, the last one in listFiles order wins.
                            for (listFile in files) {
                                path = listFile.path
                                if (path.contains(".dat")) {
                                    slot.getAudioFilter().getSegment().getEffectSDKFilter()
                                            .setResourceFile(listFile.path)

                                    audioFilter.setStartTime(slot.getStartTime())
                                    audioFilter.setEndTime(slot.getEndTime())
                                }
                            }
                        }
                    }

                    // The MD5 of the main resource path names the workspace, so slots that use the
                    // same source file share one matting directory.
                    nleTrack.getSlots().filter { slot ->
                        slot.getAIMatting() != null
                    }.forEach { slot ->
                        val path = slot.getMainSegment().getResource().getResourceFile()
                        val md5 = md5(path)
                        val aiMattingDir = File(aiMattingCache, md5)
                        if (!aiMattingDir.exists()) {
                            // The directory is created with any missing parents, under
                            // aiMattingCache.
                            aiMattingDir.mkdirs()
                        }
                        slot.getAIMatting().getSegment().setWorkSpace(aiMattingDir.absolutePath)

                        // The clip start comes from the video segment's time clip start. It is 0
                        // when the main segment is not an NLESegmentVideo.
                        slot.getAIMatting().getSegment()
                                .setAiMattingCilpStart(
                                        NLESegmentVideo.dynamicCast(slot.getMainSegment())
                                                ?.getTimeClipStart() ?: 0L
                                )

                        // The clip end falls back to the slot's measured end time when the main
                        // segment is not an NLESegmentVideo.
                        slot.getAIMatting().getSegment()
                                .setAiMattingCilpEnd(
                                        NLESegmentVideo.dynamicCast(slot.getMainSegment())
                                                ?.getTimeClipEnd() ?: slot.getMeasuredEndTime()
                                )
                    }

                    // Clear chroma resources of mutable video segments
                    nleTrack.getSlots().filter { slot ->
                        slot.getChromaChannels().size > 0
                    }.forEach { slot ->
                        NLESegmentVideo.dynamicCast(slot.getMainSegment())?.let { video ->
                            if (video.getMutable() == "true") {
                                // Chroma resources are cleared only when the segment's mutable
                                // marker is exactly the string "true".
                                slot.getChromaChannels().forEach { channel ->
                                    channel.getSegment().getEffectSDKChroma().setResourceFile("")
                                }
                            }
                        }
                    }
                }
                NLETrackType.STICKER -> {
                    nleTrack.setVETrackType("sticker")
                    nleTrack.getSlots()?.let { slots ->
                        for (slot in slots) {
                            // For templates, each font of a text template takes its
                            // "origin_res_id" extra as its resource id, provided that extra is
                            // non-empty.
                            if (isNleTemplate) {
                                val textSticker = NLESegmentTextTemplate.dynamicCast(slot.getMainSegment())
                                textSticker?.getFonts()?.forEach { resourceNode ->
                                    resourceNode.getExtra("origin_res_id")?.let {
                                        if (it.isNotEmpty()) {
                                            resourceNode.setResourceId(it)
                                        }
                                    }
                                }
                            }

                            // The text sticker's material id is set to its slot's UUID.
                            val segmentSticker = NLESegmentTextSticker.dynamicCast(slot.getMainSegment())
                            if (segmentSticker != null) {
                                val id = slot.getUUID()
                                segmentSticker.setMaterialId(id)
                                // For templates, the fallback-font JSON is read from the model's
                                // "fallback_font_path" extra. Otherwise it comes from the style's
                                // fallback font resource file string. Any parse exception becomes
                                // null, and then no fonts are added.
                                val builderUpdateProgress = if (isNleTemplate) {
                                    kotlin.runCatching {
                                        jsonParser.run {
                                            fromJson(nleModel.getExtra("fallback_font_path"), FallbackFonts::class.java)
                                        }
                                    }.getOrNull()
                                } else {
                                    kotlin.runCatching {
                                        jsonParser.run {
                                            fromJson(segmentSticker.getStyle().getFallbackFont().getResourceFile(), FallbackFonts::class.java)
                                        }
                                    }.getOrNull()
                                }

                                // Each provider's fontPath becomes a FONT resource that is
                                // appended to the style's fallback list. Nothing already in the
                                // list is removed.
                                builderUpdateProgress?.providers?.forEach { controllerProvider ->
                                    segmentSticker.getStyle()?.let { style ->
                                        val resourceNode = NLEResourceNode()
                                        resourceNode.setResourceFile(controllerProvider.fontPath())
                                        resourceNode.setResourceType(NLEResType.FONT)
                                        style.addFallbackFontList(resourceNode)
                                    }
                                }
                            }
                            // Each text clip of a template takes its own UUID as its material id.
                            val segmentTextTemplate = NLESegmentTextTemplate.dynamicCast(slot.getMainSegment())
                            segmentTextTemplate?.let {
                                val textClips = segmentTextTemplate.getTextClips()
                                textClips?.forEach {
                                    val textClip = it as NLETextTemplateClip
                                    val clipId = textClip.getUUID()
                                    textClip.setMaterialId(clipId)
                                }
                                // This uses the same source choice as for text stickers, except
                                // that non-templates read the segment's own "fallback_font_path"
                                // extra.
                                val builderUpdateProgress = if (isNleTemplate) {
                                    kotlin.runCatching {
                                        jsonParser.run {
                                            fromJson(nleModel.getExtra("fallback_font_path"), FallbackFonts::class.java)
                                        }
                                    }.getOrNull()
                                } else {
                                    kotlin.runCatching {
                                        jsonParser.run {
                                            fromJson(segmentTextTemplate.getExtra("fallback_font_path"), FallbackFonts::class.java)
                                        }
                                    }.getOrNull()
                                }
                                builderUpdateProgress?.providers?.forEach {
                                }
                            }
                        }
                    }
                }
                NLETrackType.AUDIO -> {
                    nleTrack.setVETrackType("audio")
                    val listSlots = nleTrack.getSlots()
                            .filter { slot -> slot.getAudioFilter() != null }

                    // Same ".dat" resolution as for video-track audio filters. Here slots are
                    // pre-filtered to those that have an audio filter.
                    for (slot in listSlots) {
                        val path = slot.getAudioFilter().getSegment().getEffectSDKFilter()
                                .getResourceFile()
                        val file = File(path)
                        val files = file.listFiles() ?: continue
                        for (listFile in files) {
                            val innerPath = listFile.path
                            if (innerPath.contains(".dat")) {
                                slot.getAudioFilter().getSegment().getEffectSDKFilter()
                                        .setResourceFile(listFile.path)
                                slot.getAudioFilter().setStartTime(slot.getStartTime())
                                slot.getAudioFilter().setEndTime(slot.getEndTime())
                            }
                        }
                    }
                }
                NLETrackType.FILTER -> {
                    // The label depends only on the default locale's language: any language other
                    // than "zh" gets "Adjust".
                    val au = if (!TextUtils.equals(Locale.getDefault().language, "zh")) "Adjust" else "调节"
                    // The counter is pre-incremented, so in a non-"zh" locale the first FILTER
                    // track is labelled "Adjust1" and the second "Adjust2".
                    val durationMsStr = au + ++nlefliterTratckCount
                    val slots = nleTrack.getSlots()
                    if (slots != null && slots.size > 0) {
                        slots.firstOrNull()?.let { slot ->
                            val filters = slot.getFilters()
                            // The name is applied only when the first slot's first filter is an
                            // ADJUST resource. It is set on that filter and also on the main
                            // segment when that is an NLESegmentFilter.
                            slot.takeIf {
                                (filters.isNotEmpty() && slot.getFilters()[0].getSegment().getEffectSDKFilter().getResourceType() == NLEResType.ADJUST)
                            }?.let {
                                it.getFilters()[0].getSegment().setFilterName(durationMsStr)
                                NLESegmentFilter.dynamicCast(it.getMainSegment())?.let {
                                    it.setFilterName(durationMsStr)
                                }
                            }
                        }
                    }

                    val trackSlots = nleTrack.getSlots()
                    // Tracks with no slots skip the filter-list repair below.
                    if (trackSlots.size <= 0) {
                        continue
                    }
                    // When the first slot has no filters, its main segment, if it is an
                    // NLESegmentFilter, is wrapped in a new NLEFilter and added, so the slot's
                    // filter list is no longer empty.
                    trackSlots.firstOrNull()?.let { trackSlot ->
                        if (trackSlot.getFilters() == null || trackSlot.getFilters().isEmpty()) {
                            NLESegmentFilter.dynamicCast(trackSlot.getMainSegment())?.let { segmentFilter ->
                                val filter = NLEFilter()
                                filter.setSegment(segmentFilter)
                                trackSlot.addFilter(filter)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

}

/*
 * Translates keyframe reads, writes and removals into VEEditor keyframe-param calls, using a
 * callback to turn a segment and filter name into an editor filter index. Every path resolves that
 * index first and then either skips or rejects a negative one. Reads gather non-blank JSON strings
 * from getKeyFrameParam into KeyframeProperties.params, keyed by filter name. Writes serialize the
 * keyframe for each filter with EffectFormatter and pass it, with the index, clip index and play
 * head, to setKeyframe(editor, ...). Video keyframes fan out across the videoFilters list, while
 * audio, sticker, text, filter and adjust keyframes each touch one filter.
 */
package com.bytedance.ies.talnenor.veadapter

import com.bytedance.ies.talnenor.util.EffectFormatter
import com.bytedance.ies.cutsameconsumer.templatemodel.AdjustKeyframe
import com.bytedance.ies.cutsameconsumer.templatemodel.AudioKeyframe
import com.bytedance.ies.cutsameconsumer.templatemodel.FilterKeyframe
import com.bytedance.ies.cutsameconsumer.templatemodel.Keyframe
import com.bytedance.ies.cutsameconsumer.templatemodel.StickerKeyframe
import com.bytedance.ies.cutsameconsumer.templatemodel.TextKeyframe
import com.bytedance.ies.cutsameconsumer.templatemodel.VideoKeyframe
import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.vesdk.VEEditor

class KeyframeProxy(
    private val editor: VEEditor,
    private val keyframeProxyCallback: KeyframeProxyCallback
) {

    /**
     * Supplies editor indices: getFilterIndex maps a segment, material type and filter name to a
     * filter index, where a negative value means absent, and getVideoClipIndex maps a segment to
     * its clip index.
     */
    interface KeyframeProxyCallback {
        fun getFilterIndex(segmentId: String, materialType: Int, filterType: String): Int
        fun getVideoClipIndex(segmentId: String): Int
    }

    /**
     * Adjustment filter names; in the ADJUST read path each one is looked up on the main track as
     * name&segmentId.
     */
    private val adjustTypes by lazy {
        listOf(
            "brightness", "contrast", "saturation", "sharpen", "highlight",
            "shadow", "temperature", "tone", "fade", "light_sensation", "vignetting", "particle"
        )
    }
    /**
     * Filters probed for a video segment when writing or removing a video keyframe: five fixed
     * names followed by all twelve adjust types, seventeen in total.
     */
    private val videoFilters by lazy {
        listOf("canvas blend", "mask_filter", "chroma", "audio volume filter", "color_filter") + adjustTypes
    }

    private val formatter = EffectFormatter()

    /**
     * Reads the keyframe state at time for one segment, returning the non-blank parameter strings
     * keyed by filter name; audio uses material type 1, and stickers and text use 2. Any type
     * without a branch throws IllegalStateException through error.
     */
    fun getSegmentKeyframe(
        segmentId: String,
        type: KeyframeType,
        time: Int
    ): KeyframeProperties {
        return when (type) {
            KeyframeType.VIDEO -> {
                getVideoKeyframe(segmentId, time)
            }
            KeyframeType.AUDIO -> {
                getKeyframe(segmentId, time, 1, "audio volume filter", type)
            }
            KeyframeType.STICKER -> {
                getKeyframe(segmentId, time, 2, "info_sticker", type)
            }
            KeyframeType.TEXT -> {
                getKeyframe(segmentId, time, 2, "text_sticker", type)
            }
            KeyframeType.FILTER -> {
                val params = mutableMapOf<String, String>()
                val keyframeProperties = KeyframeProperties(time, segmentId, type, false)
                // Global filters are registered on the main-track segment under
                // global_color_filter&segmentId, but the result is stored under the bare name
                // global_color_filter.
                val filterIndex = keyframeProxyCallback.getFilterIndex("SEGMENT_ID_VIDEO_MAIN_TRACK", 0, "global_color_filter&$segmentId")
                if(filterIndex >= 0) {
                    editor.getKeyFrameParam(filterIndex, time)?.let {
                        it.takeIf { it.isNotBlank() }
                    }?.let {
                        params["global_color_filter"] = it
                    }
                }
                keyframeProperties.params = params
                keyframeProperties
            }
            KeyframeType.ADJUST -> {
                val params = mutableMapOf<String, String>()
                val keyframeProperties = KeyframeProperties(time, segmentId, type, false)
                adjustTypes.forEach {
                    val getTypeIndex =
                        keyframeProxyCallback.getFilterIndex("SEGMENT_ID_VIDEO_MAIN_TRACK", 0, "$it&$segmentId")
                    if (getTypeIndex < 0) {
                        return@forEach
                    }
                    // The inner lambda names its value json, so the key here is still the adjust
                    // type name, and params maps, for example, brightness to its JSON.
                    editor.getKeyFrameParam(getTypeIndex, time)?.let {
                        it.takeIf { it.isNotBlank() }
                    }?.let { json ->
                        params.put(it, json)
                    }
                }
                keyframeProperties.params = params
                keyframeProperties
            }
            else -> error("unexpected keyframe type:$type")
        }
    }

    private fun getKeyframe(
        segmentId: String,
        playHead: Int,
        segType: Int,
        fileterType: String,
        keyframeType: KeyframeType
    ): KeyframeProperties {
        val params = mutableMapOf<String, String>()
        val keyframeProperties = KeyframeProperties(playHead, segmentId, keyframeType, false)
        val key = keyframeProxyCallback.getFilterIndex(segmentId, segType, fileterType)
        if (key >= 0) {
            editor.getKeyFrameParam(key, playHead)?.let {
                it.takeIf { it.isNotBlank() }
            }?.let {
                params[fileterType] = it
            }
        }
        keyframeProperties.params = params
        return keyframeProperties
    }

    private fun getVideoKeyframe(
        segmentId: String,
        playHead: Int
    ): KeyframeProperties {
        // Reading also probes color_canvas, which setVideoKeyframe and removeVideoKeyframe do not
        // visit, so up to eighteen entries can appear.
        val videoKeys = videoFilters + "color_canvas"
        val params = mutableMapOf<String, String>()
        videoKeys.forEach { filterKey ->
            val key = keyframeProxyCallback.getFilterIndex(segmentId, 0, filterKey)
            // A missing filter is logged at debug level and skipped, not treated as an error.
            if (key < 0) {
                LogUtil.d("cut.VEEditorAdapter.keyframe", "getSegmentKeyframeState ignore type: $filterKey")
                return@forEach
            }
            editor.getKeyFrameParam(key, playHead)?.let {
                it.takeIf {
                    it.isNotBlank()
                }
            }?.let {
                params[filterKey] = it
            }
        }
        val keyframeProperties = KeyframeProperties(playHead, segmentId, KeyframeType.VIDEO, false)
        keyframeProperties.params = params
        return keyframeProperties
    }

    fun setKeyframe(
        segmentId: String,
        playHead: Long,
        frame: Keyframe
    ): Int {
        // Text and sticker keyframes pass clip index -1 and material type 2, and audio passes clip
        // index 0 and type 1; any other keyframe type returns -1 without touching the editor.
        return when (frame) {
            is VideoKeyframe -> setVideoKeyframe(segmentId, playHead, frame)
            is TextKeyframe -> setKeyframe(segmentId, playHead, frame, -1, 2, "text_sticker")
            is AudioKeyframe -> setKeyframe(segmentId, playHead, frame, 0, 1, "audio volume filter")
            is StickerKeyframe -> setKeyframe(segmentId, playHead, frame, -1, 2, "info_sticker")
            else -> -1
        }
    }

    fun setKeyframe(
        segmentId: String,
        filterSegmentId: String,
        playHead: Long,
        filterName: String,
        frame: Keyframe
    ): Int {
        // Filter and adjust keyframes are looked up on material type 0, with filterName suffixed
        // by filterSegmentId; any other keyframe type returns -1.
        return when (frame) {
            is FilterKeyframe, is AdjustKeyframe -> setKeyframe(segmentId, playHead, frame, -1, 0, filterName, filterSegmentId)
            else -> -1
        }
    }

    private fun setKeyframe(
        segmentId: String,
        playHead: Long,
        keyframe: Keyframe,
        clipIndex: Int,
        segType: Int,
        fileterType: String,
        registerSegId: String = ""
    ): Int {
        // With fileterType brightness and registerSegId abc, the lookup key becomes
        // brightness&abc; with a blank registerSegId, the bare name is used.
        val getFileterType = if (registerSegId.isNotBlank()) {
            "$fileterType&$registerSegId"
        } else {
            fileterType
        }
        val key = keyframeProxyCallback.getFilterIndex(segmentId, segType, getFileterType)
        // A return of -20 signals that no filter index exists, and nothing is written.
        if (key < 0) {
            LogUtil.e("cut.VEEditorAdapter.keyframe", "setKeyframe: index error filterType:$getFileterType")
            return -20
        }
        // The formatter receives the unsuffixed name, and the editor call's result is returned
        // unchanged.
        return formatter.format(keyframe, fileterType).let {
            return@let setKeyframe(editor, key, clipIndex, playHead, it)
        }
    }

    fun removeVideoKeyframe(segmentId: String, playHead: Long): Int {
        val clipIndex = keyframeProxyCallback.getVideoClipIndex(segmentId)
        // Only the exact value -11011 counts as a failed clip lookup.
        if (clipIndex == -11011) {
            LogUtil.e("cut.VEEditorAdapter.keyframe", "removeVideoKeyframe: index error")
            return -20
        }
        // Each filter's removal result is ignored, so 0 is returned once the clip index is valid,
        // even if no filter exists.
        videoFilters.forEach { filterType ->
            val filterIndex = keyframeProxyCallback.getFilterIndex(segmentId, 0, filterType)
            if (filterIndex < 0) {
                LogUtil.d("cut.VEEditorAdapter.keyframe", "removeVideoKeyframe ignore filter:$filterType")
                return@forEach
            }
            // The editor takes an Int time, so the Long play head is narrowed with toInt.
            editor.removeKeyFrameParam(filterIndex, clipIndex, playHead.toInt())
        }
        return 0
    }

    private fun setVideoKeyframe(segmentId: String, playHead: Long, keyframe: VideoKeyframe): Int {
        val clipIndex = keyframeProxyCallback.getVideoClipIndex(segmentId)
        if (clipIndex == -11011) {
            LogUtil.e("cut.VEEditorAdapter.keyframe", "setKeyframe: index error")
            return -20
        }
        // Each video filter that is present gets its own JSON from the formatter for the same
        // keyframe.
        videoFilters.forEach {
            val key = keyframeProxyCallback.getFilterIndex(segmentId, 0, it)
            if (key < 0) {
                return@forEach
            }
            val json = formatter.format(keyframe, it)
            val setKeyframe = setKeyframe(editor, key, clipIndex, playHead, json)
            // The first nonzero result stops the loop and returns -1; writes made earlier in the
            // loop are not undone.
            if (setKeyframe != 0) {
                return -1
            }
        }
        return 0
    }

    /**
     * Here the caller supplies the material type and clip index; -1 means no filter index was
     * found, otherwise the editor's code is returned, and a nonzero code is also logged.
     */
    fun removeKeyframe(segmentId: String, playHead: Long, materialType: Int, filterType: String, clipIndex: Int): Int {
        val key = keyframeProxyCallback.getFilterIndex(segmentId, materialType, filterType)
        if (key < 0) {
            LogUtil.e("cut.VEEditorAdapter.keyframe", "removeKeyframe fail. filterType:$filterType playHead:$playHead")
            return -1
        }
        val removeKeyFrameParam = editor.removeKeyFrameParam(key, clipIndex, playHead.toInt())
        if (removeKeyFrameParam != 0) {
            LogUtil.e(
                "cut.VEEditorAdapter.keyframe",
                "removeKeyframe fail. ret:$removeKeyFrameParam filterType:$filterType playHead:$playHead"
            )
        }
        return removeKeyFrameParam
    }
}

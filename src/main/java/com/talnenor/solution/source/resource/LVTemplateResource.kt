/*
 * Wraps a TemplateSource built from the inherited cutSource and prepares it asynchronously. The
 * prepared template becomes media items, text items and a fresh NLEModel, which go to a
 * ResourcePrepareListener. templateSource is the shared state: it is created in init, replaced
 * with a new instance after a prepare error, and freed by release. After a successful prepare,
 * compatibleLVTemplate copies slot scales onto the media items. initMaterial later inserts the
 * user's items and moves track-level keyframe slots onto the slots that reference them.
 */
package com.talnenor.solution.source.resource

import android.content.Context
import com.bytedance.ies.cutsame.cut_android.PrepareListener
import com.bytedance.ies.cutsame.cut_android.TemplateSource
import com.bytedance.ies.talnenor.cut_android.textSegmentToTextItem
import com.bytedance.ies.talnenor.cut_android.videoSegmentToMediaItem
import com.bytedance.ies.talnenor.util.materialId
import com.bytedance.ies.talnenor.util.mutable
import com.bytedance.ies.cutsameconsumer.templatemodel.TemplateModel
import com.bytedance.ies.nle.editor_jni.TalneNorConsumer
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackType
import com.talnenor.solution.source.SourceInfo
import com.talnenor.solution.source.effect.OfflineEffectFetcher
import com.talnenor.solution.utils.insertMediaItems
import com.talnenor.solution.utils.insertTextItems
import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.ugc.cut_ui.MediaItem
import com.ss.android.ugc.cut_ui.TextItem

@Suppress("DEPRECATION")
class LVTemplateResource(context: Context, private val sourceInfo: SourceInfo) :
    TemplateResource(context, sourceInfo) {

    /**
     * Assigned by createTemplateSource during init, so it is set before any other member can run;
     * a prepare error swaps in a new instance.
     */
    internal lateinit var templateSource: TemplateSource

    init {
        createTemplateSource()
    }

    private fun createTemplateSource() {
        LogUtil.d(TAG, "createTemplateSource")
        // cutSource is a base-class property, and base initializers run before this subclass's
        // init block, so it is already built here.
        templateSource = TemplateSource(context,
            cutSource,
            sourceInfo.md5,
            sourceInfo.cacheConfig.enableEffectPathCache)

        // Only offline-model sources get an effect fetcher, and that fetcher is bound to the same
        // cutSource.
        if (sourceInfo.isOfflineModel) {
            templateSource.setEffectResourceFetcher(OfflineEffectFetcher(context, cutSource))
        }
    }

    /**
     * Mutates templateMediaItems in place. Each video slot's scale goes into cropScale of the
     * first media item with the same materialId. A materialId with no matching item is ignored.
     */
    fun compatibleLVTemplate(templateMediaItems: ArrayList<MediaItem>, nleModel: NLEModel) {
        // Compares the track type to the VIDEO constant by identity, so only video tracks are
        // walked.
        val videoTrackArray = nleModel.tracks.filter {
            it.trackType === NLETrackType.VIDEO
        }.toTypedArray()
        videoTrackArray.forEach { nleTrack ->
            nleTrack.sortedSlots.forEach { nleSlot ->
                NLESegmentVideo.dynamicCast(nleSlot.mainSegment)?.let { nleSegmentVideo ->
                    val materialId = nleSegmentVideo.materialId
                    // mutable is compared as a string: only the exact value "false" skips the
                    // segment, and any other value falls through to the copy.
                    if (nleSegmentVideo.mutable == "false") {
                        return@let
                    } else {
                        templateMediaItems.find { it.materialId == materialId }?.cropScale =
                            nleSlot.scale
                    }
                }
            }
        }
    }

    /**
     * Mutates and returns the same nleModel. The keyframe start-time shift runs on every call, so
     * running this twice on one model shifts keyframes twice.
     */
    override fun initMaterial(
        mediaItems: List<MediaItem>?,
        textItems: List<TextItem>?,
        nleModel: NLEModel
    ): NLEModel {
        LogUtil.d(TAG, "lv insertItems nleModel: $nleModel")
        mediaItems?.let {
            nleModel.insertMediaItems(context, it)
        }
        textItems?.let {
            nleModel.insertTextItems(it)
        }
        nleModel.tracks.forEach { track: NLETrack ->
            if(track.trackType == NLETrackType.VIDEO) {
                track.keyframeSlots?.forEach {
                    // Halves both coordinates, e.g. 0.8 becomes 0.4. This runs before the attach
                    // step below, so the keyframe slots are halved before they are linked to
                    // slots.
                    it.transformX = it.transformX / 2
                    it.transformY = it.transformY / 2
                }
            }
            // For each uuid a slot lists, the track's keyframe slots are searched linearly; uuids
            // with no matching keyframe are skipped.
            track.slots.forEach { slot ->
                if(track.keyframeSlots.size > 0){
                    slot.keyframesUUIDList.forEach {
                        track.keyframeSlots.find { keyFrame ->
                            it == keyFrame.uuid
                        }?.let { it1 ->
                            slot.addKeyframe(it1)
                        }
                    }
                }
                // Makes keyframe times relative to the slot start: a slot starting at 2000000 with
                // a keyframe at 2500000 leaves the keyframe at 500000.
                slot.keyframes.forEach {
                    it.startTime = it.startTime - slot.startTime
                }
            }
            // Must come after the slot loop, because that loop reads track.keyframeSlots.
            track.clearKeyframeSlot()
        }
        return nleModel
    }

    override fun prepareSource(listener: ResourcePrepareListener) {
        LogUtil.d(TAG, "lv prepareSource")
        // Both terminal callbacks remove this listener, so repeated prepareSource calls do not
        // pile up finished listeners.
        templateSource.addPrepareListener(object : PrepareListener {
            override fun onError(errorCode: Int, errorMsg: String?) {
                LogUtil.e(TAG, "lv prepare error message: $errorMsg")
                // The failed source is released and a new one is built before the caller hears of
                // the error. The caller can therefore call prepareSource again straight away.
                templateSource.releaseObject()
                createTemplateSource()
                listener.onError(errorCode, errorMsg)
                templateSource.removePrepareListener(this)
            }

            override fun onSuccess(templateModel: TemplateModel?) {
                LogUtil.w(TAG, "lv prepare success")
                // The items are read from templateSource's segments, not from templateModel.
                val mediaItems = templateSource.videoSegment.videoSegmentToMediaItem()
                val textItems = templateSource.textSegments.textSegmentToTextItem()
                // Builds a new NLEModel and fills it from the prepared templateModel.
                val nleModel = NLEModel().apply { TalneNorConsumer.addTalneNor(this, templateModel) }

                //兼容LV模板mutable的情况
                compatibleLVTemplate(mediaItems, nleModel)
                // The listener receives mediaItems after their cropScale values have been adjusted
                // above.
                listener.onSuccess(mediaItems, textItems, nleModel)
                templateSource.removePrepareListener(this)
            }

            override fun onPreSuccess(templateModel: TemplateModel?) {
            }

            override fun onProgress(percent: Float, message: String?) {
                LogUtil.d(TAG, "lv prepare onProgress: $percent")
                listener.onProgress(percent)
            }

        })
        // The listener is registered before this call, so callbacks from this run reach it.
        templateSource.prepareAsync()
    }

    override fun release() {
        // Frees whichever source instance is current, including one rebuilt after an error.
        templateSource.releaseObject()
    }
}

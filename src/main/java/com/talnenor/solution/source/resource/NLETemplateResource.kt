/*
 * Prepares an NLETemplateSource asynchronously, in the same shape as the LV resource. On success,
 * the returned NLETemplateModel itself is passed as the model, together with media and text items
 * created from it. The template model is also kept in a field. initMaterial copies its cover image
 * path into the model's cover snapshot, so that path is only available after a successful prepare.
 * A prepare error releases the source and rebuilds it.
 */
package com.talnenor.solution.source.resource

import android.content.Context
import com.bytedance.ies.talnenor.cut_android.NLEPrepareListener
import com.bytedance.ies.talnenor.cut_android.NLETemplateSource
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceNode
import com.bytedance.ies.nle.editor_jni.NLETemplateModel
import com.talnenor.solution.source.SourceInfo
import com.talnenor.solution.source.effect.OfflineEffectFetcher
import com.talnenor.solution.utils.createMediaItems
import com.talnenor.solution.utils.createTextItems
import com.talnenor.solution.utils.insertMediaItems
import com.talnenor.solution.utils.insertTextItems
import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.ugc.cut_ui.MediaItem
import com.ss.android.ugc.cut_ui.TextItem

@Suppress("DEPRECATION")
class NLETemplateResource(context: Context, private val sourceInfo: SourceInfo) :
    TemplateResource(context, sourceInfo) {

    /**
     * Set in init; replaced by a new instance after each prepare error.
     */
    internal lateinit var templateSource: NLETemplateSource

    /**
     * Stays null until onSuccess runs. Before that, initMaterial writes an empty snapshot path.
     */
    private var nLETemplateModel: NLETemplateModel? = null

    init {
        createTemplateSource()
    }

    private fun createTemplateSource() {
        LogUtil.d(TAG, "createTemplateSource")
        templateSource =
            NLETemplateSource(
                context,
                cutSource,
                sourceInfo.md5,
                sourceInfo.cacheConfig.enableEffectPathCache
            )

        // Only offline-model sources get an effect fetcher tied to the same cutSource.
        if (sourceInfo.isOfflineModel) {
            templateSource.effectResourceFetcher = OfflineEffectFetcher(context, cutSource)
        }
    }

    /**
     * Mutates and returns the passed model.
     */
    override fun initMaterial(
        mediaItems: List<MediaItem>?,
        textItems: List<TextItem>?,
        model: NLEModel
    ): NLEModel {
        mediaItems?.let {
            model.insertMediaItems(context, it)
        }
        textItems?.let {
            model.insertTextItems(it)
        }

        //set cover
        model.cover?.let {
            // Runs only when the model already has a cover. Each call creates a new node, which
            // replaces any earlier snapshot.
            val snapshotResourceNode = NLEResourceNode()
            // Any null link in this chain yields an empty path instead of failing.
            snapshotResourceNode.resourceFile = nLETemplateModel?.cover?.coverMaterial?.image?.resourceFile ?: ""
            snapshotResourceNode.resourceType = NLEResType.IMAGE
            it.snapshot = snapshotResourceNode
        }
        return model
    }

    override fun prepareSource(listener: ResourcePrepareListener) {
        LogUtil.d(TAG, "nle prepareSource")
        templateSource.addNLEPrepareListener(object : NLEPrepareListener {
            override fun onError(errorCode: Int, errorMsg: String?) {
                LogUtil.e(
                    TAG,
                    "nle prepare onError  $errorMsg, need createTemplateSource for second prepare"
                )
                // The source is rebuilt before the caller is told, so a retry of prepareSource
                // uses a fresh instance.
                templateSource.releaseObject()
                createTemplateSource()
                listener.onError(errorCode, errorMsg)
                templateSource.removePrepareListener(this)
            }

            override fun onSuccess(templateModel: NLETemplateModel?) {
                LogUtil.w(TAG, "nle prepare success model: $templateModel")
                // Stored even when null, which overwrites a model kept from an earlier prepare.
                nLETemplateModel = templateModel
                // With a null model, onSuccess is not forwarded but the listener is still removed,
                // so the caller gets neither success nor error.
                templateModel?.let {
                    val mediaItems = it.createMediaItems(context)
                    val textItems = it.createTextItems()
                    // The template model is passed as the NLEModel itself; no separate model is
                    // built here.
                    listener.onSuccess(mediaItems, textItems, it)
                }
                templateSource.removePrepareListener(this)
            }

            override fun onPreSuccess(templateModel: NLETemplateModel?) {
                LogUtil.d(TAG, "nle prepare onPreSuccess")
            }

            override fun onProgress(percent: Float, message: String?) {
                LogUtil.d(TAG, "nle prepare onProgress: $percent")
                listener.onProgress(percent)
            }

        })
        // Results arrive only through the listener registered above.
        templateSource.prepareAsync()
    }

    override fun release() {
        templateSource.releaseObject()
    }
}

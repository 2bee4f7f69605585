/*
 * Turns a template and the user's picked media into filled template slots, returning a result code
 * where 0 means success. The play-item path runs as follows: initTemplate loads the resource on
 * the IO dispatcher and reports STATE_DOWNLOAD and then STATE_PARSING on the main thread. It then
 * has prepareTemplateItem build a new TalneNorSource and wait for its slot list, has composeSource
 * wait for the composed media, and lets fillMediaItem copy that media into the slots. The source
 * field is shared by every step: each prepare replaces and releases it, and onCleared cancels and
 * releases it.
 */
package com.talnenor.ui.share

import androidx.lifecycle.ViewModel
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.talnenor.solution.TalneNorSolution
import com.talnenor.solution.source.ComposeSourceListener
import com.talnenor.solution.source.TalneNorSource
import com.talnenor.solution.source.PrepareSourceListener
import com.talnenor.solution.source.SourceInfo
import com.talnenor.solution.template.model.TemplateItem
import com.talnenor.ui.config.TalneNorLocalResourceLoader
import com.talnenor.ui.cut.hl.HLResultCode
import com.talnenor.ui.data.TalneNorPlayItem
import com.talnenor.ui.utils.toTemplateItem
import com.ss.android.ugc.cut_ui.MediaItem
import com.ss.android.ugc.cut_ui.TextItem
import com.volcengine.ck.logkit.LogKit
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class TalneNorSourceShareVM : ViewModel() , ITalneNorSourceShareApi {

    companion object {
        private const val TAG = "MultiSourceShareVM"
        const val STATE_DOWNLOAD = 1
        const val STATE_PARSING = 2
    }

    /**
     * Holds the source that composeSource and optTalneNorSource read, so prepareTemplateItem must
     * have run first.
     */
    private var source: TalneNorSource? = null

    private var templateMediaItems: MutableList<MediaItem>? = null

    override fun templateMediaItems(): MutableList<MediaItem> {
        // Before any prepare this returns a new empty list, so changes made to it are not kept.
        return templateMediaItems ?: ArrayList()
    }

    private var templateTextItems: MutableList<TextItem>? = null

    override fun templateTextItems(): MutableList<TextItem> {
        return templateTextItems ?: ArrayList()
    }


    override fun onCleared() {
        LogKit.i(TAG, "MultiSourceShareVM onCleared")
        // Compose is cancelled before the source is released.
        source?.cancelCompose()
        source?.release()
        source = null
    }

    /**
     * Wraps the callback API in a suspend call. An error resolves to an empty list instead of
     * throwing, so callers check for emptiness. The source!! throws if no template has been
     * prepared.
     */
    private suspend fun composeSource(pickMediaItems: List<MediaItem>): List<MediaItem> {
        return suspendCancellableCoroutine {
            source!!.composeSource(pickMediaItems, object : ComposeSourceListener {
                override fun onError(errorCode: Int, message: String?) {
                    // The isActive check stops a cancelled or already resumed continuation from
                    // being resumed again.
                    if (it.isActive) {
                        it.resume(ArrayList())
                    }
                }

                override fun onProgress(progress: Float) {

                }

                override fun onSuccess(mediaItems: List<MediaItem>) {
                    if (it.isActive) {
                        it.resume(mediaItems)
                    }
                }
            })
        }
    }

    suspend fun prepare(
        templateItem: TemplateItem,
    ): List<MediaItem> {
        // This overload only parses slots; it neither composes nor fills them.
        templateMediaItems = prepareTemplateItem(templateItem)
        return templateMediaItems ?: ArrayList()
    }

    private var templateList: List<TalneNorPlayItem> = emptyList()

    fun templateList(): List<TalneNorPlayItem> {
        return templateList
    }

    suspend fun prepare(
        playItemList: List<TalneNorPlayItem>,
        callback: ((Int) -> Unit)? = null
    ): Int {
        templateList = playItemList
        // first() throws NoSuchElementException when the list is empty.
        return initTemplate(playItemList.first(), callback)
    }

    suspend fun switchTemplate(targetItem: TalneNorPlayItem, callback: ((Int) -> Unit)? = null): Int {
        return initTemplate(targetItem, callback)
    }

    // Loads the template on the IO dispatcher and reports progress states on the main thread
    private suspend fun initTemplate(item: TalneNorPlayItem, callback: ((Int) -> Unit)? = null) = withContext(Dispatchers.IO) {
        withContext(Dispatchers.Main) {
            callback?.invoke(STATE_DOWNLOAD)
        }
        // A null resource ends here with DOWNLOAD_TEMPLATE_FAILED, and STATE_PARSING is never
        // sent.
        val template = TalneNorLocalResourceLoader.instance.loadResourceItem(item.eoResourceItem) ?: return@withContext HLResultCode.DOWNLOAD_TEMPLATE_FAILED.value
        withContext(Dispatchers.Main) {
            callback?.invoke(STATE_PARSING)
        }
        val info = template.toTemplateItem()
        templateMediaItems = prepareTemplateItem(info)
        // An empty list covers both a prepare error and a template that has no media slots.
        if (templateMediaItems.isNullOrEmpty()) {
            return@withContext HLResultCode.PARSER_TEMPLATE_FAILED.value
        }
        val pickList = item.mediaList.toMutableList()
        val composeList = composeSource(pickList)
        // An empty composed list counts as a parse failure; otherwise the result comes from
        // fillMediaItem.
        return@withContext if (composeList.isEmpty()) {
            HLResultCode.PARSER_TEMPLATE_FAILED.value
        } else {
            fillMediaItem(composeList, templateMediaItems ?: emptyList())
        }
    }

    // Assigns each group of template slots (by group, else by material id) the source media at the same index
    private fun fillMediaItem(sourceMediaList: List<MediaItem>, targetMediaList: List<MediaItem>): Int {
        // Ungrouped slots (group 0) are keyed by material id. For example, slots with group 0/id
        // "a", group 3, group 3 and group 0/id "b" give the keys "a", "3" and "b", in the order
        // they are first seen.
        val materialGroups = targetMediaList.groupBy { if (it.group == 0) it.materialId else it.group.toString() }
        // With those three keys at least three composed items are needed. Item 0 fills "a", item 1
        // fills both group-3 slots and item 2 fills "b", and any extra items are ignored.
        if (sourceMediaList.size < materialGroups.count()) {
            return HLResultCode.UNKNOWN_ERROR.value
        }
        materialGroups.keys.forEachIndexed { index, key ->
            val sourceMedia = sourceMediaList[index]
            materialGroups[key]?.forEach { target ->
                target.apply {
                    source = sourceMedia.source
                    mediaSrcPath = sourceMedia.mediaSrcPath
                    type = sourceMedia.type
                    // For a video the source's duration becomes the slot's oriDuration.
                    oriDuration = if (sourceMedia.isVideo) sourceMedia.duration else sourceMedia.oriDuration
                    sourceStartTime = sourceMedia.sourceStartTime
                }
            }
        }
        return 0
    }

    private suspend fun prepareTemplateItem(templateItem: TemplateItem) = suspendCancellableCoroutine<ArrayList<MediaItem>> {
        // The previous source is released before it is replaced, so only one source is held at a
        // time.
        source?.release()
        source = TalneNorSolution.createTalneNorSource(SourceInfo(templateItem.md5, templateItem.zipPath, templateItem.unZipPath) ) ;
        source?.prepareSource(object : PrepareSourceListener{
            override fun onProgress(progress: Float) {

            }

            override fun onSuccess(
                mediaItemList: ArrayList<MediaItem>?,
                textItemList: ArrayList<TextItem>?,
                nleModel: NLEModel
            ) {
                // Text items are stored even if the waiting coroutine has already been cancelled.
                templateTextItems = textItemList
                if (it.isActive) {
                    // A null media list resolves as an empty list, which initTemplate treats as a
                    // parse failure.
                    it.resume(mediaItemList ?: ArrayList())
                }
            }


            override fun onError(errorCode: Int, message: String?) {
                if (it.isActive) {
                    it.resume(ArrayList())
                }
            }
        })
    }


    /**
     * Returns null before any prepare or after onCleared.
     */
    override fun optTalneNorSource(): TalneNorSource? {
        return source
    }
}

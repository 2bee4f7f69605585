/*
 * Base class for template resources. It holds the context and a CutSource chosen from SourceInfo,
 * and subclasses supply prepareSource, initMaterial and release.
 */
package com.talnenor.solution.source.resource

import android.content.Context
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.talnenor.solution.source.SourceInfo
import com.ss.android.ugc.cut_ui.CutSource
import com.ss.android.ugc.cut_ui.CutSourceType
import com.ss.android.ugc.cut_ui.MediaItem
import com.ss.android.ugc.cut_ui.TextItem

abstract class TemplateResource(val context: Context, sourceInfo: SourceInfo) {

    /**
     * An unzipped workspace takes precedence; the zip path is used only when hasUnzip returns
     * false.
     */
    val cutSource = if(sourceInfo.hasUnzip()){
        CutSource(path = sourceInfo.unzipPath, cutSourceType = CutSourceType.WORKSPACE)
    }else{
        CutSource(path = sourceInfo.zipPath, cutSourceType = CutSourceType.PATH)
    }

    abstract fun initMaterial(
        mediaItems: List<MediaItem>?,
        textItems: List<TextItem>?,
        model: NLEModel
    ): NLEModel

    abstract fun prepareSource(listener: ResourcePrepareListener)

    fun cancel() {
        //todo cut prepare not cancel
    }

    abstract fun release()

    companion object {
        const val TAG = "TemplateResource"
    }
}

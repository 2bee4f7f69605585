package com.talnenor.solution.source

import com.bytedance.ies.nle.editor_jni.NLEModel
import com.ss.android.ugc.cut_ui.MediaItem
import com.ss.android.ugc.cut_ui.TextItem

/** Receives the outcome of TalneNorSource.prepareSource: the template's slots, texts and model, or an error. */
interface PrepareSourceListener {
    fun onProgress(progress: Float)

    fun onSuccess(mediaItemList: ArrayList<MediaItem>?, textItemList: ArrayList<TextItem>?, nleModel: NLEModel)

    fun onError(errorCode: Int, message: String?)
}

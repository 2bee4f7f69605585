/*
 * Three callbacks: progress as a Float; success with non-null media and text lists plus the model;
 * or failure with an Int code and a nullable message.
 */
package com.talnenor.solution.source.resource

import com.bytedance.ies.nle.editor_jni.NLEModel
import com.ss.android.ugc.cut_ui.MediaItem
import com.ss.android.ugc.cut_ui.TextItem

/** Receives the outcome of a TemplateResource's prepareSource. */
interface ResourcePrepareListener {
    fun onProgress(progress: Float)

    fun onSuccess(mediaItemList: ArrayList<MediaItem>, textItemList: ArrayList<TextItem>, model: NLEModel)

    fun onError(code: Int, message: String?)
}

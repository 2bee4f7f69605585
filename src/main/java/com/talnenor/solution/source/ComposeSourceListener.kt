/*
 * Callbacks for composing media: progress values, the resulting media list, or an error code.
 */
package com.talnenor.solution.source

import com.ss.android.ugc.cut_ui.MediaItem

interface ComposeSourceListener {

    fun onSuccess(mediaList: List<MediaItem>)

    fun onError(errorCode: Int, errorMsg: String?)

    fun onProgress(value: Float)
}

package com.volcengine.effectone.editorui.external.impl

import com.volcengine.effectone.editorui.external.data.EOExportModel

class VideoCoverCompletion(
    private val completionBlock: (coverImageUrl: String, timeMs: Long, isVideoAlbumCover:Boolean) -> Unit,
    private val model:EOExportModel,
):((String?, Long) -> Unit) {
    override fun invoke(coverImageUrl: String?, timeMs: Long) {
        // A null URL becomes "", so completionBlock never sees null. isAlbumCover is read from the
        // model at each call.
        completionBlock(coverImageUrl?:"",timeMs,model.isAlbumCover)
    }
}

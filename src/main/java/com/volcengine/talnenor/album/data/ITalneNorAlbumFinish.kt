package com.volcengine.talnenor.album.data

import android.app.Activity
import com.talnenor.ui.share.TalneNorSourceShareVM
import com.ss.android.ugc.cut_ui.MediaItem

/**
 * Runs once picking is done. TalneNorAlbumConfig.finishClazz names which implementation applies.
 */
interface ITalneNorAlbumFinish {
    fun finish(
        activity: Activity,
        viewModel: TalneNorSourceShareVM,
        mediaItems: ArrayList<MediaItem>
    )
}

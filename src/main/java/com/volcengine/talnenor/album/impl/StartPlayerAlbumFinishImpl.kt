/*
 * This finish handler merges the picked items into the view model's template media list and opens
 * the cut UI, leaving the album activity open.
 */
package com.volcengine.talnenor.album.impl

import android.app.Activity
import com.bytedance.ies.talnenor.util.MediaItemUtils
import com.talnenor.ui.TalneNorUIIF
import com.talnenor.ui.share.TalneNorSourceShareVM
import com.ss.android.ugc.cut_ui.MediaItem
import com.volcengine.talnenor.album.data.ITalneNorAlbumFinish

class StartPlayerAlbumFinishImpl : ITalneNorAlbumFinish {
    override fun finish(
        activity: Activity,
        viewModel: TalneNorSourceShareVM,
        mediaItems: ArrayList<MediaItem>
    ) {
        val templateMedias = viewModel.templateMediaItems()
        // If fewer items are picked than the template has slots, nothing happens. With 3 template
        // items and 2 picked, it returns, the activity stays open and no result is set.
        if (mediaItems.size < templateMedias.size) {
            return
        }

        // The template list is cast to MutableList because that is the type mergePickList takes.
        MediaItemUtils.mergePickList(templateMedias as MutableList<MediaItem>, mediaItems)

        val cutUIIntent = TalneNorUIIF.createCutUIIntent(activity)
        // The cut UI's result comes back to this activity under request code 30001.
        activity.startActivityForResult(cutUIIntent, 30001)
    }
}

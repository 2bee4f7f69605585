/*
 * The default finish handler returns the picked items to the activity that started the album for a
 * result, then closes the album.
 */
package com.volcengine.talnenor.album.impl

import android.app.Activity
import android.content.Intent
import com.talnenor.ui.share.TalneNorSourceShareVM
import com.ss.android.ugc.cut_ui.MediaItem
import com.volcengine.talnenor.album.data.ITalneNorAlbumFinish

class DefaultTalneNorAlbumFinishImpl : ITalneNorAlbumFinish {
    override fun finish(
        activity: Activity,
        viewModel: TalneNorSourceShareVM,
        mediaItems: ArrayList<MediaItem>
    ) {
        val data = Intent()
        data.putParcelableArrayListExtra("arg_data_pick_result_media_items", mediaItems)
        // setResult must come before finish so the OK code and the item list reach the caller's
        // onActivityResult. The caller must read the list under this same extra key.
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }
}

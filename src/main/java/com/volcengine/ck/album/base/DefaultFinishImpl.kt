/*
 * Default finish action for the album page. It returns the selected media to the calling activity
 * with RESULT_OK under the "album_page_selected_media_list" extra, then closes the activity;
 * albumConfig is not read.
 */
package com.volcengine.ck.album.base

import android.app.Activity
import android.content.Intent
import androidx.annotation.Keep
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.volcengine.ck.album.api.IAlbumFinish

@Keep
class DefaultFinishImpl : IAlbumFinish {
    override suspend fun finishAction(
        activity: Activity,
        mediaList: List<IMaterialItem>,
        albumConfig: AlbumConfig
    ) {
        activity.setResult(Activity.RESULT_OK, Intent().apply {
            // putParcelableArrayListExtra takes an ArrayList, so the list is copied into one.
            putParcelableArrayListExtra("album_page_selected_media_list", ArrayList(mediaList))
        })
        activity.finish()
    }
}

/*
 * Ends an album pick by returning every selected media item to the calling activity as an OK
 * result, then closing the album activity.
 */
package com.volcengine.effectone.editorui.sticker.infosticker

import android.app.Activity
import android.content.Intent
import androidx.annotation.Keep
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.volcengine.ck.album.api.IAlbumFinish
import com.volcengine.ck.album.base.AlbumConfig

@Keep
class ImageStickerAlbumFinish : IAlbumFinish {
    override suspend fun finishAction(activity: Activity, mediaList: List<IMaterialItem>, albumConfig: AlbumConfig) {
        val intent = Intent()
        val mediaResultList = ArrayList<IMaterialItem>()
        mediaResultList.addAll(mediaList)
        // The items are copied into an ArrayList because the extra needs that type.
        intent.putParcelableArrayListExtra(
            "KEY_MEDIA_SELECT",
            mediaResultList
        )
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}

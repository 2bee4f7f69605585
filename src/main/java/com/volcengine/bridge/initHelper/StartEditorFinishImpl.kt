/*
 * Turns the media picked in the album into editor MediaItems, opens the editor with them, then
 * closes the album activity. @Keep stops code shrinking from removing or renaming the class.
 */
package com.volcengine.bridge.initHelper

import android.app.Activity
import androidx.annotation.Keep
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.isVideo
import com.volcengine.ck.album.api.IAlbumFinish
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.easyeditor.api.MediaItem
import com.volcengine.easyeditor.api.MediaType
import com.volcengine.effectone.editorui.EditorMainActivity

@Keep
class StartEditorFinishImpl : IAlbumFinish {
    override suspend fun finishAction(
        activity: Activity,
        mediaList: List<IMaterialItem>,
        albumConfig: AlbumConfig
    ) {
        // The list keeps the album's selection order.
        val mediaItems = mediaList.map { item ->
            MediaItem(
                path = item.path,
                type = if (item.isVideo) {
                    MediaType.VIDEO
                } else {
                    MediaType.IMAGE
                },
                duration = if (item.isVideo) {
                    item.duration
                } else {
                    // Images carry no length of their own, so each one gets a fixed 3000 in the
                    // same unit as a video's duration.
                    3000
                }
            )
        }
        EditorMainActivity.startEditorActivityFromAlbum(activity, ArrayList(mediaItems))
        // The album is closed only after the editor has been launched, and finish() is skipped if
        // the activity is already finishing.
        if (!activity.isFinishing) {
            activity.finish()
        }
    }
}

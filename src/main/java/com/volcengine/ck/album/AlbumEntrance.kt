/*
 * AlbumEntrance is a process-wide singleton for opening the album picker and building media items
 * for it. Every intent comes from the current launcher. That launcher is the default one, which
 * targets LocalAlbumActivity, until injectLauncher swaps it and resetLauncher puts the default
 * back. startAlbum and getAlbumIntent both go through that launcher. The object also shows the
 * album-permission dialog and wraps a path and its metadata as an IMediaItem.
 */
package com.volcengine.ck.album

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.IMediaItem
import com.bytedance.creativex.mediaimport.repository.api.MediaType
import com.bytedance.creativex.mediaimport.repository.internal.main.MediaItemInternal
import com.volcengine.ck.album.api.IAlbumLauncher
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.effectone.utils.EOUtils
import com.volcengine.effectone.widget.EOCommonDialog

object AlbumEntrance {

    private val defaultLauncher = object : IAlbumLauncher {

        override fun getAlbumIntent(context: Context, albumConfig: AlbumConfig?): Intent {

            val intent = Intent(context, LocalAlbumActivity::class.java)
            // The extra is added only for a non-null config, so a null config yields an intent
            // with no "album_config_key" extra at all.
            if (albumConfig != null) {
                intent.putExtra("album_config_key", albumConfig)
            }
            return intent
        }
    }

    /**
     * This is shared by every caller of the object, and an injected launcher stays in effect until
     * resetLauncher is called.
     */
    private var launcher: IAlbumLauncher = defaultLauncher

    fun getAlbumIntent(context: Context, albumConfig: AlbumConfig?): Intent {
        return launcher.getAlbumIntent(context, albumConfig)
    }

    fun injectLauncher(customLauncher: IAlbumLauncher) {
        launcher = customLauncher
    }

    fun resetLauncher() {
        launcher = defaultLauncher
    }

    fun startAlbum(activity: Activity, requestCode: Int, albumConfig: AlbumConfig?) {
        val intent = launcher.getAlbumIntent(activity, albumConfig)
        // The picker's result comes back to this activity's onActivityResult under the same
        // requestCode.
        activity.startActivityForResult(intent, requestCode)
    }

    fun showAlbumPermissionTips(activity: Activity) {
        EOCommonDialog.Builder(activity).setTitle(
            activity.getString(
                R.string.eo_camera_album_unauth_alert_title
            )
        ).setContent(
            activity.getString(
                R.string.eo_camera_album_unauth_alert_message
            )
        ).setCancelText(
            activity.getString(
                R.string.eo_camera_unauth_alert_cancel
            )
        ).setConfirmText(
            activity.getString(
                R.string.eo_camera_unauth_alert_confirm
            )
        ).setConfirmListener(object : EOCommonDialog.OnConfirmListener {
            // Only the confirm button has a listener here; it sends the user to the app's
            // permission settings screen.
            override fun onClick() {
                EOUtils.permission.openPermissionSettings(activity)
            }
        }).show()
    }

    fun createMediaItem(
        id: Long,
        path: String,
        type: MediaType,
        width: Int,
        height: Int,
        duration: Long,
        mimeType: String? = null
    ): IMediaItem {
        // The same path string serves twice: parsed as the prebuilt Uri and kept raw as
        // pathBeforeQ, with the source type fixed to ALL.
        val uri = Uri.parse(path)
        return MediaItemInternal(
            sourceType = com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType.ALL,
            type = type,
            id = id,
            pathBeforeQ = path,
            width = width,
            height = height,
            duration = duration,
            format = mimeType,
            prebuiltUri = uri
        )
    }

}

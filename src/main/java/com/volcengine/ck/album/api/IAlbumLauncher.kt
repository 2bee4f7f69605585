/*
 * Declares how callers build an Intent for the album, with an optional config.
 */
package com.volcengine.ck.album.api

import android.content.Context
import android.content.Intent
import com.volcengine.ck.album.base.AlbumConfig

interface IAlbumLauncher {

    fun getAlbumIntent(
        context: Context,
        albumConfig: AlbumConfig?
    ): Intent

}

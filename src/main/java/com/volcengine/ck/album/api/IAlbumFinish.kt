/*
 * Declares a suspending hook that receives the hosting activity, the chosen media items and the
 * album config.
 */
package com.volcengine.ck.album.api

import android.app.Activity
import androidx.annotation.Keep
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.volcengine.ck.album.base.AlbumConfig

@Keep
interface IAlbumFinish {
    suspend fun finishAction(
        activity: Activity, mediaList: List<IMaterialItem>, albumConfig: AlbumConfig
    )
}

/*
 * Pairs a resource item with its music params. The mutable body flags are outside the constructor,
 * so equals, hashCode and copy ignore them.
 */
package com.volcengine.effectone.music.data

import com.volcengine.effectone.data.EOResourceMusicParams
import com.volcengine.effectone.data.IEOResourceItem

public data class EOBaseMusicResultItem(
    val resourceItem: IEOResourceItem?,
    val params: EOResourceMusicParams?,
) {
    var isSelect: Boolean = false
    var isShowUseBtn: Boolean = false
    var downloadStatus: DownloadStatus = DownloadStatus.REOMTE
}

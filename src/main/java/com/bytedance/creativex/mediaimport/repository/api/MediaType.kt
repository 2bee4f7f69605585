/*
 * Lists the two media kinds, each paired with its MediaStore external-storage content uri used for
 * querying.
 */
package com.bytedance.creativex.mediaimport.repository.api

import android.net.Uri
import android.provider.MediaStore

/**
 * 媒体类型
 */
enum class MediaType(val contentUri: Uri) {
    IMAGE(MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
    VIDEO(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
}

/*
 * Extension helpers that turn media item paths into file-system paths and map an AlbumConfig's
 * image and video switches to a material category. Content URIs are resolved in one of two ways:
 * by rebuilding the path from external storage, relative path and name, or by querying the content
 * resolver's DATA column. Other paths pass through unchanged.
 */
package com.volcengine.ck.album.utils

import android.content.ContentResolver
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMediaItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.effectone.singleton.AppSingleton

import java.io.File

val IMediaItem.absolutePath: String
    get() = if (Uri.parse(path).scheme == "content") {
        externalStoragePath + File.separator + relativePath + name
    } else {
        path
    }

private val externalStoragePath: String by lazy { Environment.getExternalStorageDirectory().path }

fun IMaterialItem.getAbsolutePath(): String {
    val context = AppSingleton.instance
    val contentResolver: ContentResolver = context.contentResolver
    val contentUri = Uri.parse(path)
    var absolutePath: String = path
    if (ContentResolver.SCHEME_CONTENT == contentUri.scheme) {
        // A null cursor or an empty result leaves the original path in place; a missing DATA
        // column throws.
        contentResolver.query(contentUri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) {
                absolutePath = it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
            }
        }
    }
    return absolutePath
}

fun AlbumConfig.getSupportCategory(): MaterialCategoryType {
    return if (this.imageEnable && this.videoEnable) {
        BuiltInMaterialType.ALL
    } else if (this.videoEnable) {
        BuiltInMaterialType.VIDEO
    } else if (this.imageEnable) {
        BuiltInMaterialType.IMAGE
    } else {
        BuiltInMaterialType.ALL
    }
}

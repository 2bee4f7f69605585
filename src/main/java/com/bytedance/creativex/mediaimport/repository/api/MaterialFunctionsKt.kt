/*
 * Extension helpers that classify media and material items by type, pick a media item's uri or
 * path by platform version, derive its folder path, name and id, and format a millisecond duration
 * as clock text. The folder helpers chain: realFolderId falls back to realFolderName, which falls
 * back to the last segment of folderPath.
 */
package com.bytedance.creativex.mediaimport.repository.api

import com.bytedance.creativex.mediaimport.util.isQOrLater
import java.io.File
import java.util.Locale
import kotlin.math.roundToInt

/**
 * 拓展函数
 */
val MediaType.isVideo: Boolean get() = MediaType.VIDEO == this

/**
 * 专辑是否为内部的, 即 Image、Video、AllMaterial
 */
fun MaterialCategory.isInternalCategory(): Boolean {
    return categoryType.isInternalCategory
}

/**
 * 专辑类型是否为内部的, 即 Image、Video、AllMaterial
 */
val MaterialCategoryType.isInternalCategory: Boolean
    get() {
        // Only these three built-in types count as internal; any other category type gives false.
        return when (this) {
            BuiltInMaterialType.IMAGE,
            BuiltInMaterialType.VIDEO,
            BuiltInMaterialType.ALL -> true
            else -> false
        }
    }

/**
 * mediaType转为素材来源类型
 */
fun MediaType.asLocalMaterialSource(): MaterialCategoryType {
    return when (this) {
        MediaType.IMAGE -> BuiltInMaterialType.IMAGE
        MediaType.VIDEO -> BuiltInMaterialType.VIDEO
    }
}

/**
 * 判断素材只否只为image
 */
val IMaterialItem.isImage: Boolean get() = MediaType.IMAGE == type

/**
 * 判断素材只否只为video
 */
val IMaterialItem.isVideo: Boolean get() = MediaType.VIDEO == type

/**
 * format is compared with GIF.toString(), which MimeType overrides to return the mime string, so a
 * gif item must carry "image/gif" here.
 */
val IMediaItem.isGif: Boolean
    get() = this.format == MimeType.GIF.toString()

fun IMediaItem.folderPath(): String {
    return if (isQOrLater()) {
        // On Q and later the relative path is used with one trailing separator dropped, so
        // "DCIM/Camera/" becomes "DCIM/Camera"; a null relative path gives "Unknown".
        relativePath?.run {
            if (endsWith(File.separator)) {
                dropLast(1)
            } else {
                this
            }
        } ?: "Unknown"
    } else {
        // Before Q the parent directory of the absolute file path is used, e.g.
        // ".../DCIM/Camera/a.jpg" gives ".../DCIM/Camera".
        File(path).parentFile?.path ?: "Unknown"
    }
}

/**
 * 获取MediaItem对应的视频资源的Folder唯一id
 * 或者用相对路径的方式
 */
val IMediaItem.realFolderId: String
    get() {
        return folderId ?: realFolderName
    }

/**
 * 获取MediaItem对应的视频资源的Folder名字
 * 如果folderName字段为空，就取相对路径的最后一个文件夹名字，否则为 Unknown
 */
val IMediaItem.realFolderName: String
    get() {
        return folderName
            ?: folderPath().split(File.separator).lastOrNull()
            ?: "Unknown"
    }

/**
 * 本地媒体获取的资源路径，Android Q（包含） 及以上通过 uri 获取，否则是 path
 */
val IMediaItem.localUriPath: String
    get() = if (isQOrLater()) uri.toString() else path

/**
 * 获取第一个分组的第一个素材，没有则返回 null
 */
fun IFolderItem.firstMaterialItemOrNull(): IMaterialItem? {
    return this.getGroups().firstOrNull()?.getMaterialList()?.firstOrNull()
}

/**
 * 格式化视频时间
 * 获取视频的秒数
 */
fun IMaterialItem.formatDuration(): String {
    // Milliseconds are rounded to whole seconds, so 59500 ms becomes 60 and prints "01:00", while
    // 3725400 ms becomes 3725 and prints "01:02:05".
    val seconds = (this.duration * 1.0f / 1000).roundToInt()
    return formatVideoDuration(seconds)
}

/**
 * 将视频秒数格式化成 mm:ss 或 HH:mm:ss
 */
private fun formatVideoDuration(duration: Int): String {
    val sec = duration % 60
    val min = duration / 60 % 60
    val hour = duration / 60 / 60
    return if (hour == 0) {
        String.format(Locale.getDefault(), "%02d:%02d", min, sec)
    } else {
        String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, min, sec)
    }
}

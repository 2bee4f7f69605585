/*
 * Builds album queries on top of MediaQueryBusinessManager: a helper that joins where clauses with
 * AND, a merged and paged video-plus-image listing under DCIM, and date-ranged image or video
 * listings. Each listing turns its arguments into a MediaQueryParams and goes through the
 * manager's singleton. As a result, every query here is also reported to the manager's listener
 * with the given scene.
 */
package com.ss.android.ugc.aweme.mediachoose.helper

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.ss.android.ugc.aweme.mediachoose.MediaQueryBusinessManager

/**
 * 向原始where条件后拼接一个新的进去，中间自动补上逻辑运算符AND
 */
fun String.appendSelection(toBeAppend: String): String = this + (if (!TextUtils.isEmpty(this)) " AND $toBeAppend" else toBeAppend)

/**
 * Loads the videos and the images under DCIM, or DCIM/folder, up to the end of the page, merges
 * them in MediaModel's natural order and returns that page of the merged list. For example,
 * pageSize 20 with 20 videos and 12 images returns the first 20 of the 32 sorted items on page 0
 * and the other 12 on page 1.
 */
fun getMediaModelData(context: Context, pageSize: Int, page: Int, folder: String?, queryScene: Int): List<MediaModel> {
    // A null folder lists all of DCIM; otherwise the name is appended, so "Camera" gives
    // <DCIM>/Camera.
    val compatibleDir: String = if (folder == null) {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
    } else {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            .absolutePath + "/" + folder
    }

    val queryParams = MediaQueryParams(compatibleDir, isLoadLocationData = true)

    // Both sources are asked for everything from the start up to the end of the requested page,
    // with page count 0, because any item on page p could come from either source; page 1 at
    // pageSize 20 loads up to 40 of each. This reports two queries to the listener, video then
    // image.
    val videos = MediaQueryBusinessManager.instance.queryVideoData(
        context, (page + 1) * pageSize, 0, queryParams, queryScene)

    val images = MediaQueryBusinessManager.instance.queryImageData(
        context, (page + 1) * pageSize, 0, queryParams, queryScene)

    val dataList: MutableList<MediaModel> = ArrayList()
    dataList.addAll(videos)
    dataList.addAll(images)
    dataList.sort()
    // If there are more items than the end of the page, exactly one page is cut. Otherwise this is
    // the last, partial page, and minOf keeps the start in range: page 2 of 32 items at size 20
    // gives subList(32, 32), which is empty. Either way the result is a view over dataList.
    return if (dataList.size > (page + 1) * pageSize) {
        dataList.subList(page * pageSize, (page + 1) * pageSize)
    } else {
        dataList.subList(minOf(page * pageSize, dataList.size), dataList.size)
    }
}

/**
 * Returns null only for a null context. Otherwise page is forwarded as the pageCount argument, and
 * hasGif travels in the params instead of switching to the GIF query, so the listener sees an
 * IMAGE query.
 */
fun getRangeImages(context: Context?, hasGif: Boolean = false, pageSize: Int = -1, page: Int = 0,
                   albumPath: String = "", startTime: Long = 0L, endTime: Long = 0L,
                   order: String = "ASC", isLoadLocationData: Boolean = true,
                   queryScene: Int): List<MediaModel>? {
    return if (context == null) null
    else {
        val queryParams =
            MediaQueryParams(albumPath, startTime, endTime, order,
                isLoadLocationData = isLoadLocationData, hasGif = hasGif)
        MediaQueryBusinessManager.instance.queryImageData(context, pageSize, page, queryParams, queryScene)
    }
}


/**
 * Same as getRangeImages but for videos, without the GIF and location flags, which keep
 * MediaQueryParams' defaults.
 */
fun getRangeVideos(context: Context?, pageSize: Int = -1, page: Int = 0,
                   albumPath: String = "", startTime: Long = 0L, endTime: Long = 0L,
                   order: String = "ASC", queryScene: Int): List<MediaModel>? {
    return if (context == null) null
    else {
        val queryParams =
            MediaQueryParams(albumPath, startTime, endTime, order)
        MediaQueryBusinessManager.instance.queryVideoData(context, pageSize, page, queryParams, queryScene)
    }
}

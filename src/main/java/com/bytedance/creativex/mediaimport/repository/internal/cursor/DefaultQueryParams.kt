/*
 * Builds the default MediaStore query settings for image and video scans. Each value is a lazily
 * created QueryParam that pairs a media type, a column list, an optional selection and a sort by
 * DATE_MODIFIED, newest first. Derived values copy a base value and change only its selection, so
 * reading a derived value first creates its base. The column lists pick their path column by
 * platform level and are captured when a lazy value is first read.
 */
package com.bytedance.creativex.mediaimport.repository.internal.cursor

import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import com.bytedance.creativex.mediaimport.repository.api.MediaType
import com.bytedance.creativex.mediaimport.repository.api.MimeType
import com.bytedance.creativex.mediaimport.repository.api.QueryParam
import com.bytedance.creativex.mediaimport.repository.api.SortOrder
import com.bytedance.creativex.mediaimport.repository.api.UnaryOperator
import com.bytedance.creativex.mediaimport.repository.api.asSelection
import com.bytedance.creativex.mediaimport.repository.api.mimeType
import com.bytedance.creativex.mediaimport.util.isQOrLater

/**
 * Images are matched by MimeType.ofImages() with its default argument.
 */
val DEFAULT_IMAGE_QUERY_PARAM_NON_GIF by lazy {
    QueryParam(
        mediaType = MediaType.IMAGE,
        columns = imageColumns(),
        selection = MimeType.ofImages().asSelection(),
        sortOrders = listOf(SortOrder.Desc(MediaColumns.DATE_MODIFIED))
    )
}

/**
 * This keeps the columns and sort of the value above and changes only the selection, which is
 * built with ofImages(true).
 */
val DEFAULT_IMAGE_QUERY_PARAM by lazy {
    DEFAULT_IMAGE_QUERY_PARAM_NON_GIF.copy(
        selection = MimeType.ofImages(true).asSelection()
    )
}

/**
 * A null selection puts no filter on video rows beyond the media type.
 */
val DEFAULT_VIDEO_QUERY_PARAM by lazy {
    QueryParam(
        mediaType = MediaType.VIDEO,
        columns = videoColumns(),
        selection = null,
        sortOrders = listOf(SortOrder.Desc(MediaColumns.DATE_MODIFIED))
    )
}

/**
 * This keeps the base video columns and sort but negates a LIKE match on "%ts%", so any row whose
 * mime type contains "ts" anywhere is left out.
 */
val DEFAULT_VIDEO_QUERY_PARAM_NON_TS by lazy {
    DEFAULT_VIDEO_QUERY_PARAM.copy(
        selection = mimeType("%ts%", UnaryOperator.LIKE).not()
    )
}

/**
 * The list has eleven columns. On Android Q or later RELATIVE_PATH takes the second slot in place
 * of DATA, so the length and order stay the same on every level.
 */
fun imageColumns(): List<String> {
    return listOf(
        MediaStore.Images.ImageColumns._ID,
        if (isQOrLater()) {
             MediaStore. Images.ImageColumns.RELATIVE_PATH
        } else {
            @Suppress("DEPRECATION")
            MediaStore.Images.ImageColumns.DATA
        },
        MediaStore.Images.ImageColumns.DATE_MODIFIED,
        MediaStore.Images.ImageColumns.DISPLAY_NAME,
        MediaStore.Images.ImageColumns.SIZE,
        MediaStore.Images.ImageColumns.DATE_ADDED,
        MediaStore.Images.ImageColumns.WIDTH,
        MediaStore.Images.ImageColumns.HEIGHT,
        MediaStore.Images.ImageColumns.MIME_TYPE,
        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
        MediaStore.Images.ImageColumns.BUCKET_ID,
    )
}

/**
 * The layout matches imageColumns plus DURATION, giving twelve columns. DefaultVideoCursorParser
 * reads DURATION by name.
 */
fun videoColumns(): List<String> {
    return listOf(
        MediaStore.Video.VideoColumns._ID,
        if (isQOrLater()) {
            MediaStore. Video.VideoColumns.RELATIVE_PATH
        } else {
            @Suppress("DEPRECATION")
            MediaStore.Video.VideoColumns.DATA
        },
        MediaStore.Video.VideoColumns.DATE_MODIFIED,
        MediaStore.Video.VideoColumns.DISPLAY_NAME,
        MediaStore.Video.VideoColumns.SIZE,
        MediaStore.Video.VideoColumns.DATE_ADDED,
        MediaStore.Video.VideoColumns.WIDTH,
        MediaStore.Video.VideoColumns.HEIGHT,
        MediaStore.Video.VideoColumns.DURATION,
        MediaStore.Video.VideoColumns.MIME_TYPE,
        MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
        MediaStore.Video.VideoColumns.BUCKET_ID,
    )
}

const val DEFAULT_MAX_CURSOR_SIZE = 0

/*
 * Routes media queries for videos, images, GIFs and music through one shared singleton. Each query
 * method first reports the scene and media type to an optional listener, then hands the lookup to
 * MediaHelper and returns its result unchanged. The listener is the only state. It is set through
 * setQueryDataCallback and replaced on each call, so a query that runs before a listener is set is
 * simply not reported. The report always comes before the lookup, so the listener sees the start
 * even if the lookup throws.
 */
package com.ss.android.ugc.aweme.mediachoose

import android.content.Context
import com.ss.android.ugc.aweme.mediachoose.helper.MediaHelper
import com.ss.android.ugc.aweme.mediachoose.helper.MediaModel
import com.ss.android.ugc.aweme.mediachoose.helper.MediaQueryParams

class MediaQueryBusinessManager private constructor() {

    /**
     * Single listener slot; while it is null, queries run without being reported.
     */
    private var queryDataCallback: QueryDataCallback? = null

    companion object {

        /**
         * Created on first access; Kotlin's default lazy is synchronized, so concurrent first
         * callers get the same object, and the private constructor keeps it the only one.
         */
        val instance: MediaQueryBusinessManager by lazy { MediaQueryBusinessManager() }
    }

    /**
     * Called once per query method call, before MediaHelper runs; every query method here passes a
     * null extraMsg, so only direct callers of startQueryData can supply text.
     */
    interface QueryDataCallback {

        fun queryStart(queryScene: Int, mediaType: Int, extraMsg: String? = null)

    }

    /**
     * Values passed as mediaType to the listener; a GIF query reports 3, not the IMAGE value.
     */
    object SceneMediaType {
        const val VIDEO = 1
        const val IMAGE = 2
        const val GIF = 3
        const val MUSIC = 4
    }

    /**
     * A caller-chosen tag that is only forwarded to the listener, so it never changes which media
     * are returned.
     */
    object QueryScene {
        const val SCENE_ALBUM_PAGE = 1
        const val SCENE_UPLOAD_IMAGE_EFFECT = 2
        const val SCENE_UPLOAD_VIDEO_EFFECT = 3
        const val SCENE_PRELOAD_DATA = 4
        const val SCENE_ICON_IMAGE = 5
        const val SCENE_ONEKEY_MV = 6
        const val SCENE_XIGUA_PUBLISH = 7
        const val SCENE_QUICK_PUBLISH_LOCAL = 8
        const val SCENE_ECOMMERCE_IM = 9
        const val SCENE_ECOMMERCE_RECORD_ALBUM_PAGE = 10
        const val SCENE_ECA_ALBUM_PAGE = 11
        const val SCENE_EXTERNAL_SERVICE = 11
        const val SCENE_LOCAL_MUSIC = 12
        const val SCENE_STICKER_PANEL = 14
        const val SCENE_ALBUM_GUIDE_PANEL = 15
        const val SCENE_SHARE_MEMORY_AGGREGATE_LOCAL = 16
    }

    fun queryVideoData(context: Context, pageSize: Int, pageCount: Int, queryParams: MediaQueryParams?, queryScene: Int): List<MediaModel> {
        startQueryData(queryScene, SceneMediaType.VIDEO, null)
        return MediaHelper.getVideos(context, pageSize, pageCount, queryParams)
    }

    fun queryImageData(context: Context, pageSize: Int, pageCount: Int, queryParams: MediaQueryParams?, queryScene: Int): List<MediaModel> {
        startQueryData(queryScene, SceneMediaType.IMAGE, null)
        return MediaHelper.getImages(context, pageSize, pageCount, queryParams)
    }

    /**
     * Unlike the other paged queries, this one requires non-null query params.
     */
    fun queryGifImageData(context: Context, pageSize: Int, pageCount: Int, queryParams: MediaQueryParams, queryScene: Int): List<MediaModel> {
        startQueryData(queryScene, SceneMediaType.GIF, null)
        return MediaHelper.getGif(context, pageSize, pageCount, queryParams)
    }

    fun queryMusicData(context: Context, pageSize: Int, pageCount: Int, queryParams: MediaQueryParams?, queryScene: Int): List<MediaModel> {
        startQueryData(queryScene, SceneMediaType.MUSIC, null)
        return MediaHelper.getMusics(context, pageSize, pageCount, queryParams)
    }

    /**
     * Reports the same media type as the paged video query, so the listener cannot tell a
     * single-file lookup from a paged one by type alone.
     */
    fun queryVideoDataForPath(context: Context, filePath: String?, queryScene: Int): MediaModel? {
        startQueryData(queryScene, SceneMediaType.VIDEO, null)
        return MediaHelper.getVideoData(context, filePath)
    }

    fun queryImageDataForPath(context: Context, filePath: String?, queryScene: Int): MediaModel? {
        startQueryData(queryScene, SceneMediaType.IMAGE, null)
        return MediaHelper.getImageData(context, filePath)
    }

    /**
     * Replaces any earlier listener; passing null turns reporting off.
     */
    fun setQueryDataCallback(queryDataCallback: QueryDataCallback?) {
        this.queryDataCallback = queryDataCallback
    }

    /**
     * Public, so callers can also report a query they run themselves; with no listener set it does
     * nothing.
     */
    fun startQueryData(queryScene: Int, mediaType: Int, extraMsg: String?) {
        if (queryDataCallback == null) return
        queryDataCallback!!.queryStart(queryScene, mediaType, extraMsg)
    }

}

/*
 * Builds a Bundle of paging query args and runs it against the media store's external images,
 * audio or video table. Callers pair buildQueryArgs with one of the three query functions.
 */
package compat

import android.content.ContentResolver
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore

/**
 * Media store queries across versions: from R on, selection, order, limit and offset go as query args.
 */
object MediaStoreCompat {
    @JvmStatic
    fun supportsRelativePath(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** The query args of one page; a limit of 0 or below reads every row. */
    @JvmStatic
    fun buildQueryArgs(selection: String?, sortOrder: String, selectionArgs: Array<out String>?, limit: Int, offset: Int): Bundle {
        val args = Bundle()
        args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
        // Copies the Array<out String> into a new Array<String>, which putStringArray requires; a
        // null array stays null.
        args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs?.let { arrayOf(*it) })
        args.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder)
        // Without a limit the offset is left out as well, so rows come back from the first one.
        if (limit > 0) {
            args.putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
            args.putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
        }
        return args
    }

    /**
     * No cancellation signal is passed, so the query can't be cancelled once started. The resolver
     * may return null instead of a cursor.
     */
    @JvmStatic
    fun queryImages(resolver: ContentResolver, projection: Array<String>, queryArgs: Bundle): Cursor? =
        resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, queryArgs, null)

    @JvmStatic
    fun queryAudio(resolver: ContentResolver, projection: Array<String>, queryArgs: Bundle): Cursor? =
        resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, queryArgs, null)

    @JvmStatic
    fun queryVideo(resolver: ContentResolver, projection: Array<String>, queryArgs: Bundle): Cursor? =
        resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, queryArgs, null)
}

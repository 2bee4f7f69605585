/*
 * Queries Android's MediaStore for images, GIFs, videos and audio and turns the rows into
 * MediaModel lists, either one page at a time or all at once. Each public getter first builds a
 * SelectionParams from the optional MediaQueryParams through getQuerySelectionParams. It then
 * picks the content-URI readers when FileAdapterUtils.needAdapterAndroidR() is true and the
 * file-path readers otherwise, and a paged or unpaged query. URI readers copy rows into
 * MediaRecord objects, close the cursor and only then build models, while path readers map each
 * row by column position through cursorToImageModel or cursorToVideoModel. Rows with no positive
 * file size, or rejected by the caller's mediaQueryFilter, are dropped, and the image and video
 * readers can append MediaModel.EMPTY_MEDIA_MODEL_HOLDER when a whole result was dropped.
 */
package com.ss.android.ugc.aweme.mediachoose.helper

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log

import com.ss.android.ugc.aweme.utils.FileMetaInfoQueryManager
import com.ss.android.ugc.tools.utils.CollectionUtils
import com.ss.android.ugc.tools.utils.FileAdapterUtils

import strings.StringUtils

import java.io.File

import kotlin.jvm.JvmStatic

import mediaquery.AudioFilterObserver
import mediaquery.MediaRecord

import app.media.AppUtils

import compat.MediaStoreCompat

/**
 * Audio, Video, Image helper functions in one place
 */
object MediaHelper {

    /**
     * Mutable bundle of SQL pieces that getQuerySelectionParams fills and callers then extend.
     * selection and selectionArgs must grow together: one argument per ? placeholder, added in the
     * same order the conditions were appended.
     */
    class SelectionParams {
        var selection: String? = null
        // desc
        var orderBy: String = "DESC"
        /**
         * Empty until getQuerySelectionParams stores the LIMIT/OFFSET text here. Only the
         * file-path readers consume it, through StringUtils.joinOrderAndLimit.
         */
        var limitOffset = ""
        /**
         * getQuerySelectionParams replaces this list outright, so anything added before that call
         * is lost.
         */
        var selectionArgs: MutableList<String> = ArrayList()
        /**
         * getQuerySelectionParams copies this from MediaQueryParams, defaulting to true when no
         * params object is given.
         */
        var deepFetchImgResolution: Boolean = true
    }

    /**
     * Returns image models, leaving out GIFs unless extraQueryParams.hasGif is true. A pageSize of
     * zero or less returns every matching row. Otherwise page is zero-based and the first row is
     * page * pageSize, so page 2 with size 20 starts at row 40.
     */
    @JvmStatic
    fun getImages(
        context: Context,
        pageSize: Int,
        page: Int,
        extraQueryParams: MediaQueryParams? = null
    ): List<MediaModel> {
        // The readers need a non-null params object. getQuerySelectionParams still gets the
        // nullable original, so its own defaults (DESC, no time bounds, deep fetch on) apply when
        // the caller passed null.
        val safeExtraQueryParams = extraQueryParams ?: MediaQueryParams()
        val queryParams = getQuerySelectionParams(extraQueryParams, page, pageSize)

        // The %gif% argument is added after every argument from getQuerySelectionParams, which
        // keeps it paired with this condition, the last one appended to the selection.
        if (extraQueryParams?.hasGif != true) {
            // exclude gifs unless they are requested
            queryParams.selection = if (queryParams.selection.isNullOrEmpty()) {
                "mime_type not like ?"
            } else {
                queryParams.selection?.appendSelection("mime_type not like ?")
            }
            queryParams.selectionArgs.add("%gif%")
        }
        // An empty argument list is passed on as null rather than as an empty array.
        val selectionArgs = if (queryParams.selectionArgs.isNotEmpty()) {
            queryParams.selectionArgs.toTypedArray()
        } else {
            null
        }
        // This getter treats any pageSize of zero or less as unpaged. getGif, getVideos and
        // getMusics test for exactly -1, so a pageSize of 0 takes the paged branch in those three.
        if (pageSize <= 0) {
            // With limit -1, the pre-API-30 branches of the URI reader add no LIMIT text, because
            // they only do so when limit > 0.
            return if (FileAdapterUtils.needAdapterAndroidR()) {
                getImagesForLocalUri(
                    context = context,
                    selection = queryParams.selection,
                    selectionArgs = selectionArgs,
                    sortOrder = queryParams.orderBy,
                    -1,
                    -1,
                    extraQueryParams = safeExtraQueryParams
                )
            } else {
                // The file-path reader gets the bare order clause, with no LIMIT/OFFSET text, so
                // every matching row is read.
                getImagesForLocalPath(
                    context = context,
                    selection = queryParams.selection,
                    selectionArgs = selectionArgs,
                    sortOrder = queryParams.orderBy,
                    extraQueryParams = safeExtraQueryParams
                )
            }
        }

        // Paged URI query: the limit is the page size and the offset is page * pageSize, e.g. 20
        // and 40 for page 2.
        if (FileAdapterUtils.needAdapterAndroidR()) {
            return getImagesForLocalUri(
                context = context,
                selection = queryParams.selection,
                selectionArgs = selectionArgs,
                sortOrder = queryParams.orderBy,
                limit = pageSize,
                offset = page * pageSize,
                extraQueryParams = safeExtraQueryParams
            )
        } else {
            // File-path paging works by joining the LIMIT/OFFSET text from getQuerySelectionParams
            // onto the order clause, because this form of ContentResolver.query has no separate
            // limit argument.
            return getImagesForLocalPath(
                context,
                queryParams.selection,
                selectionArgs,
                StringUtils.joinOrderAndLimit(queryParams.orderBy, queryParams.limitOffset),
                extraQueryParams = safeExtraQueryParams
            )
        }
    }

    /**
     * Dispatches on the form of filePath: a media URI string is queried directly, and anything
     * else is treated as a file path and matched against the DATA column.
     */
    @JvmStatic
    fun getImageData(context: Context, filePath: String?): MediaModel? {
        if (FileAdapterUtils.isMediaUriPath(filePath)) {
            return getImageDataForLocalUri(context, filePath)
        }
        return getImageDataForLocalPath(context, filePath)
    }

    private fun getImageDataForLocalPath(context: Context, filePath: String?): MediaModel? {
        // A null or empty path returns null without touching the content resolver.
        if (filePath.isNullOrEmpty()) return null
        // Selects the row whose DATA column equals the given path exactly; the path is bound as
        // the single argument.
        val queryParams = MediaQueryParams(
            selection = "${MediaStore.MediaColumns.DATA} = ?",
            selectionArgs = arrayOf(filePath)
        )
        // Reuses getImages unpaged. getImages still appends the GIF exclusion unless this params
        // object has hasGif set to true. The first match is returned, or null when nothing
        // matched.
        return getImages(context, -1, -1, queryParams).let {
            if (it.isNullOrEmpty()) {
                null
            } else {
                it.get(0)
            }
        }
    }

    private fun getImageDataForLocalUri(context: Context, filePath: String?): MediaModel? {
        if (filePath.isNullOrEmpty()) return null
        var cursor: Cursor? = null
        try {
            // Queries the URI itself with IMAGE_COLUMNS, so cursorToImageModel can read the
            // columns by position. A null cursor returns null right away.
            cursor = context.contentResolver.query(Uri.parse(filePath), IMAGE_COLUMNS, null, null, null)
                ?: return null
            // Only the first row is used; further rows are ignored.
            if (cursor.moveToNext()) {
                return cursorToImageModel(context, cursor)
            }
        } catch (e: Throwable) {
            // a failed lookup yields no model
        } finally {
            // Runs on every exit, including the early returns inside try and after a swallowed
            // Throwable.
            cursor?.close()
        }
        return null
    }

    /**
     * Evaluated once, on first access, and then cached for the lifetime of the object.
     */
    private val externalPath by lazy {
        Environment.getExternalStorageDirectory().path
    }

    /**
     * Same flow as getImages, but restricted to rows whose mime_type contains gif. Here only a
     * pageSize of exactly -1 means unpaged.
     */
    @JvmStatic
    fun getGif(
        context: Context,
        pageSize: Int,
        page: Int,
        extraQueryParams: MediaQueryParams? = null
    ): List<MediaModel> {
        val safeExtraQueryParams = extraQueryParams ?: MediaQueryParams()
        val queryParams = getQuerySelectionParams(extraQueryParams, page, pageSize)
        // only gifs
        queryParams.selection = if (queryParams.selection.isNullOrEmpty()) {
            "mime_type like ?"
        } else {
            queryParams.selection?.appendSelection("mime_type like ?")
        }
        // The argument goes after all the others, pairing with the condition just appended at the
        // end of the selection.
        queryParams.selectionArgs.add("%gif%")

        val selectionArgs = if (queryParams.selectionArgs.isNotEmpty()) {
            queryParams.selectionArgs.toTypedArray()
        } else {
            null
        }
        // Unpaged branch: limit and offset of -1 reach the URI reader, and the path reader gets no
        // LIMIT text.
        if (pageSize == -1) {
            return if (FileAdapterUtils.needAdapterAndroidR()) {
                getImagesForLocalUri(
                    context = context,
                    selection = queryParams.selection,
                    selectionArgs = selectionArgs,
                    sortOrder = queryParams.orderBy,
                    limit = -1,
                    offset = -1,
                    extraQueryParams = safeExtraQueryParams
                )
            } else {
                getImagesForLocalPath(
                    context = context,
                    selection = queryParams.selection,
                    selectionArgs = selectionArgs,
                    sortOrder = queryParams.orderBy,
                    extraQueryParams = safeExtraQueryParams
                )
            }
        }
        // Paged branch; the offset is page * pageSize, as in getImages.
        if (FileAdapterUtils.needAdapterAndroidR()) {
            return getImagesForLocalUri(
                context = context,
                selection = queryParams.selection,
                selectionArgs = selectionArgs,
                sortOrder = queryParams.orderBy,
                limit = pageSize,
                offset = page * pageSize,
                extraQueryParams = safeExtraQueryParams
            )
        } else {
            return getImagesForLocalPath(
                context,
                queryParams.selection,
                selectionArgs,
                StringUtils.joinOrderAndLimit(queryParams.orderBy, queryParams.limitOffset),
                extraQueryParams = safeExtraQueryParams
            )
        }
    }

    /**
     * Returns video models with no mime-type condition added. Routing and paging follow getGif:
     * unpaged only for pageSize -1.
     */
    @JvmStatic
    fun getVideos(
        context: Context,
        pageSize: Int,
        page: Int,
        extraQueryParams: MediaQueryParams? = null
    ): List<MediaModel> {
        // Non-null copy for the readers; the nullable original still goes to
        // getQuerySelectionParams.
        val safeExtraQueryParams = extraQueryParams ?: MediaQueryParams()
        val queryParams = getQuerySelectionParams(extraQueryParams, page, pageSize)

        val selectionArgs = if (queryParams.selectionArgs.isNotEmpty()) {
            queryParams.selectionArgs.toTypedArray()
        } else {
            null
        }
        // Unpaged only when pageSize is exactly -1.
        if (pageSize == -1) {
            return if (FileAdapterUtils.needAdapterAndroidR()) {
                getVideoForLocalUri(
                    context = context,
                    selection = queryParams.selection,
                    selectionArgs = selectionArgs,
                    sortOrder = queryParams.orderBy,
                    limit = -1,
                    offset = -1,
                    extraQueryParams = safeExtraQueryParams
                )
            } else {
                getVideosForLocalPath(
                    context = context,
                    selection = queryParams.selection,
                    selectionArgs = selectionArgs,
                    sortOrder = queryParams.orderBy,
                    extraQueryParams = safeExtraQueryParams
                )
            }
        }
        // Paged branch, offset page * pageSize.
        if (FileAdapterUtils.needAdapterAndroidR()) {
            return getVideoForLocalUri(
                context = context,
                selection = queryParams.selection,
                selectionArgs = selectionArgs,
                sortOrder = queryParams.orderBy,
                limit = pageSize,
                offset = page * pageSize,
                extraQueryParams = safeExtraQueryParams
            )
        } else {
            return getVideosForLocalPath(
                context,
                queryParams.selection,
                selectionArgs,
                StringUtils.joinOrderAndLimit(queryParams.orderBy, queryParams.limitOffset),
                extraQueryParams = safeExtraQueryParams
            )
        }
    }

    /**
     * Same dispatch as getImageData, using the video readers instead of the image readers.
     */
    @JvmStatic
    fun getVideoData(context: Context, filePath: String?): MediaModel? {
        if (FileAdapterUtils.isMediaUriPath(filePath)) {
            return getVideoDataForLocalUri(context, filePath)
        }
        return getVideoDataForLocalPath(context, filePath)
    }

    private fun getVideoDataForLocalPath(context: Context, filePath: String?): MediaModel? {
        // A null or empty path returns null without querying.
        if (filePath.isNullOrEmpty()) return null
        val queryParams = MediaQueryParams(
            selection = "${MediaStore.MediaColumns.DATA} = ?",
            selectionArgs = arrayOf(filePath)
        )
        // Unpaged getVideos with an exact DATA match; returns the first model, or null when the
        // list is empty.
        return getVideos(context, -1, -1, queryParams).let {
            if (it.isNullOrEmpty()) {
                null
            } else {
                it.get(0)
            }
        }
    }

    private fun getVideoDataForLocalUri(context: Context, filePath: String?): MediaModel? {
        if (filePath.isNullOrEmpty()) return null
        var cursor: Cursor? = null
        try {
            // Positional read with VIDEO_COLUMNS for cursorToVideoModel; any Throwable yields
            // null, and the cursor is closed in finally.
            cursor = context.contentResolver.query(Uri.parse(filePath), VIDEO_COLUMNS, null, null, null)
                ?: return null
            if (cursor.moveToNext()) {
                return cursorToVideoModel(context, cursor)
            }
        } catch (e: Throwable) {
            // a failed lookup yields no model
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * 获取音乐
     */
    @JvmStatic
    fun getMusics(
        context: Context,
        pageSize: Int,
        page: Int,
        extraQueryParams: MediaQueryParams? = null
    ): List<MediaModel> {
        // Audio uses the same routing and paging rules as getVideos. Neither audio reader appends
        // the empty-result holder, so a fully filtered page comes back as an empty list.
        val safeExtraQueryParams = extraQueryParams ?: MediaQueryParams()
        val queryParams = getQuerySelectionParams(extraQueryParams, page, pageSize)
        val selectionArgs = if (queryParams.selectionArgs.isNotEmpty()) {
            queryParams.selectionArgs.toTypedArray()
        } else {
            null
        }
        // Unpaged only for pageSize -1; a pageSize of 0 goes down the paged branch.
        if (pageSize == -1) {
            return if (FileAdapterUtils.needAdapterAndroidR()) {
                getMusicForLocalUri(
                    context = context,
                    selection = queryParams.selection,
                    selectionArgs = selectionArgs,
                    sortOrder = queryParams.orderBy,
                    limit = -1,
                    offset = -1,
                    extraQueryParams = safeExtraQueryParams
                )
            } else {
                getMusicForLocalPath(
                    context = context,
                    selection = queryParams.selection,
                    selectionArgs = selectionArgs,
                    sortOrder = queryParams.orderBy,
                    extraQueryParams = safeExtraQueryParams
                )
            }
        }
        // Paged URI query with limit pageSize and offset page * pageSize.
        if (FileAdapterUtils.needAdapterAndroidR()) {
            return getMusicForLocalUri(
                context = context,
                selection = queryParams.selection,
                selectionArgs = selectionArgs,
                sortOrder = queryParams.orderBy,
                limit = pageSize,
                offset = page * pageSize,
                extraQueryParams = safeExtraQueryParams
            )
        } else {
            // The file-path audio reader pages through LIMIT/OFFSET text joined onto the order
            // clause.
            return getMusicForLocalPath(
                context = context,
                selection = queryParams.selection,
                selectionArgs = selectionArgs,
                sortOrder = StringUtils.joinOrderAndLimit(queryParams.orderBy, queryParams.limitOffset),
                extraQueryParams = safeExtraQueryParams
            )
        }
    }

    /**
     * @see MediaQueryParams  order should be "ASC" or "DESC"
     */
    private fun getQuerySelectionParams(
        extraQueryParams: MediaQueryParams?,
        page: Int,
        pageSize: Int
    ): SelectionParams {
        // 排序方式，倒序
        val sort = extraQueryParams?.order ?: "DESC"
        // The starting selection comes verbatim from the caller. Its placeholders must match the
        // caller's selectionArgs, which go first in the list built below.
        var selection: String? = extraQueryParams?.selection
        val args = extraQueryParams?.selectionArgs
        // selectAlbumPath adds a substring LIKE condition on DATA: DCIM/Camera becomes the
        // argument %DCIM/Camera%, which matches any path containing that text.
        val pathArg = extraQueryParams?.selectAlbumPath
        // Both bounds default to -1, and a condition is added only for a positive value, so 0 also
        // leaves that side open.
        val startTime = extraQueryParams?.startTime ?: -1L
        val endTime = extraQueryParams?.endTime ?: -1L
        // With the default order this gives the clause date_modified DESC. Callers use it as the
        // sort order as is, or join the limit text onto it.
        val orderJoinLimit = "${MediaStore.MediaColumns.DATE_MODIFIED} $sort"
        // Built from pageSize and the offset page * pageSize with the LIMIT and OFFSET separators.
        // pageSize 20 and page 2 pass 20 and 40. Unpaged calls with -1 and -1 pass -1 and 1, and
        // only the file-path readers read the result.
        val offsetJoin = AppUtils.joinWithSeparators(
            pageSize,
            page * pageSize,
            " LIMIT ",
            " OFFSET "
        )
        // Arguments are collected in the same order their placeholders are appended: caller args,
        // album path, start time, end time.
        val list = ArrayList<String>()
        if (!args.isNullOrEmpty()) {
            list.addAll(args)
        }
        if (!pathArg.isNullOrEmpty()) {
            // appendSelection combines the new condition with the existing one; when there is none
            // yet, the condition is used alone.
            selection = if (selection.isNullOrEmpty()) {
                MediaStore.MediaColumns.DATA + " like ?"
            } else {
                selection.appendSelection(MediaStore.MediaColumns.DATA + " like ?")
            }
            list.add("%$pathArg%")
        }
        // Lower bound compared against DATE_MODIFIED, so startTime must be in the same units as
        // that column.
        if (startTime > 0) {
            selection = if (selection.isNullOrEmpty())
                "${MediaStore.MediaColumns.DATE_MODIFIED} >= ?"
            else
                selection.appendSelection("${MediaStore.MediaColumns.DATE_MODIFIED} >= ?")
            list.add(startTime.toString())
        }
        // Upper bound, inclusive, in the same units as startTime.
        if (endTime > 0) {
            selection = if (selection.isNullOrEmpty())
                "${MediaStore.MediaColumns.DATE_MODIFIED} <= ?"
            else
                selection.appendSelection("${MediaStore.MediaColumns.DATE_MODIFIED} <= ?")
            list.add(endTime.toString())
        }
        // orderBy and limitOffset are kept apart so the URI readers can pass limit and offset
        // separately, while the path readers join them.
        val queryParams = SelectionParams()
        queryParams.orderBy = orderJoinLimit
        queryParams.limitOffset = offsetJoin
        queryParams.selection = selection
        queryParams.selectionArgs = list
        // Copied here, but the readers take this flag from the MediaQueryParams they receive.
        queryParams.deepFetchImgResolution = extraQueryParams?.deepFetchImgResolution ?: true
        return queryParams
    }

    /**
     * The order matters: cursorToVideoModel reads these columns by index 0 to 12, so inserting or
     * reordering entries shifts every field after it. Entries 1 and 9 both name the _data column.
     */
    private val VIDEO_COLUMNS: Array<String> = arrayOf(
        "_id",
        "_data",
        "date_added",
        "date_modified",
        MediaStore.MediaColumns.MIME_TYPE,
        "duration",
        "_size",
        "latitude",
        "longitude",
        MediaStore.MediaColumns.DATA,
        MediaStore.Video.Media.WIDTH,
        MediaStore.Video.Media.HEIGHT,
        MediaStore.Video.Media.DATE_TAKEN
    )

    /**
     * The order matters: cursorToImageModel reads these by index, with size at 5 because there is
     * no duration column, and orientation at 9. Entries 1 and 8 both name the _data column.
     */
    private val IMAGE_COLUMNS: Array<String> = arrayOf(
        "_id",
        "_data",
        "date_added",
        "date_modified",
        MediaStore.MediaColumns.MIME_TYPE,
        "_size",
        "latitude",
        "longitude",
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.ORIENTATION,
        MediaStore.Images.Media.WIDTH,
        MediaStore.Images.Media.HEIGHT,
        MediaStore.Images.Media.DATE_TAKEN
    )

    /**
     * Maps one VIDEO_COLUMNS row into a video MediaModel by column position. Returns null when no
     * positive file size can be found or when the path is empty, and callers count that null as a
     * dropped row.
     */
    private fun cursorToVideoModel(context: Context, cursor: Cursor): MediaModel? {
        val _id = cursor.getLong(0)
        val _data = cursor.getString(1)
        val date_added = cursor.getLong(2)
        val date_modified = cursor.getLong(3)
        val mimeType = cursor.getString(4)
        val duration = cursor.getLong(5)
        var fileSize = cursor.getLong(6)
        val latitude = cursor.getDouble(7)
        val longitude = cursor.getDouble(8)
        // Index 9 is MediaColumns.DATA, so thumbnail receives the same file path as _data.
        val thumbnail = cursor.getString(9)
        val width = cursor.getInt(10)
        val height = cursor.getInt(11)
        val dateToken = cursor.getLong(12)
        // A non-positive size in the row triggers a lookup through AudioFilterObserver.getFileSize
        // on a file URI built from _data. The row is dropped if that lookup is not positive
        // either; otherwise the looked-up size is stored.
        if (fileSize <= 0) {
            fileSize = AudioFilterObserver.getFileSize(context, Uri.fromFile(File(_data)))
            if (fileSize <= 0) {
                Log.e("album", "MediaHelper#cursorToVideoModel skip cause of empty fileSize$_data")
                return null
            }
        }
        val mediaModel = MediaModel(_id)
        mediaModel.fileLocalUriPath = _data
        // Checked after fileLocalUriPath is assigned, but an empty path still discards the whole
        // model.
        if (android.text.TextUtils.isEmpty(_data)) return null
        // On the file-path route, relativePath gets the full file path. The URI readers store a
        // directory relative to external storage instead.
        mediaModel.relativePath = _data
        mediaModel.date = date_added
        mediaModel.modify = date_modified
        mediaModel.mimeType = mimeType
        mediaModel.duration = duration
        mediaModel.fileSize = fileSize
        // Every model from this mapper gets type 4, the same value getVideoForLocalUri assigns.
        mediaModel.type = 4

        mediaModel.thumbnail = thumbnail
        mediaModel.latitude = latitude
        mediaModel.longitude = longitude
        mediaModel.width = width
        mediaModel.height = height
        mediaModel.dateToken = dateToken
        return mediaModel
    }

    /**
     * Two-phase image reader. It copies each row into a MediaRecord and closes the cursor, then
     * turns the records into models with size lookups, metadata filling and filtering. A null
     * cursor or no rows gives an empty list.
     */
    private fun getImagesForLocalUri(
        context: Context,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String,
        limit: Int,
        offset: Int,
        extraQueryParams: MediaQueryParams
    ): List<MediaModel> {
        val list = ArrayList<MediaModel>()
        val projection = AudioFilterObserver.IMAGE_PROJECTION_Q
        val result = ArrayList<MediaRecord>()
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        var cursor: Cursor? = null
        try {
            // On API 30 and above, selection, order, limit and offset go through
            // MediaStoreCompat.buildQueryArgs. Older releases embed them in the sort string when
            // limit > 0, e.g. date_modified DESC LIMIT 20 OFFSET 40. The projection without the Q
            // suffix is used when supportsRelativePath() is false.
            cursor = when {
                Build.VERSION.SDK_INT >= 30 -> MediaStoreCompat.queryImages(
                    context.contentResolver, projection,
                    MediaStoreCompat.buildQueryArgs(selection, sortOrder, selectionArgs, limit, offset)
                )
                MediaStoreCompat.supportsRelativePath() ->
                    context.contentResolver.query(
                        collection,
                        projection,
                        selection,
                        selectionArgs,
                        if (limit > 0) "$sortOrder LIMIT $limit OFFSET $offset" else sortOrder
                    )
                else -> context.contentResolver.query(
                    collection,
                    AudioFilterObserver.IMAGE_PROJECTION,
                    selection,
                    selectionArgs,
                    if (limit > 0) "$sortOrder LIMIT $limit OFFSET $offset" else sortOrder
                )
            } ?: return list
            // getColumnIndexOrThrow throws IllegalArgumentException for a column missing from the
            // projection. No catch exists here, so the exception reaches the caller after finally
            // closes the cursor.
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            val labelColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
            val modifyColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
            val addedColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)
            val mimeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
            val widthColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH)
            val heightColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT)
            val dateToken = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)
            val orientationColumn =
                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.ORIENTATION)
            // -1 marks the column as unavailable; it is only read under the same
            // supportsRelativePath() check below.
            val relativePathColumn = if (MediaStoreCompat.supportsRelativePath()) {
                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)
            } else -1
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            // Length of the external storage path plus its trailing separator, used as the start
            // index when cutting the directory part out of DATA.
            val externalStorageDirectoryLen = (Environment.getExternalStorageDirectory().path + "/").length

            while (cursor.moveToNext()) {
                val imageBean = MediaRecord()
                imageBean.id = cursor.getLong(idColumn)
                val id = imageBean.id
                imageBean.displayName = cursor.getString(labelColumn)
                imageBean.dateModified = cursor.getLong(modifyColumn)
                imageBean.dateAdded = cursor.getLong(addedColumn)
                imageBean.mimeType = cursor.getString(mimeColumn)
                imageBean.size = cursor.getLong(sizeColumn)
                imageBean.width = cursor.getInt(widthColumn)
                imageBean.height = cursor.getInt(heightColumn)
                imageBean.dateToken = cursor.getLong(dateToken)
                imageBean.orientation = cursor.getInt(orientationColumn)

                // RELATIVE_PATH is used when the platform supplies it; a null value falls back to
                // deriving the directory from DATA.
                if (MediaStoreCompat.supportsRelativePath()) {
                    var relativePath: String? = cursor.getString(relativePathColumn)
                    if (relativePath == null) {
                        val realPath = cursor.getString(dataColumn)
                        // strip the external storage prefix and the file name
                        val end =
                            realPath.lastIndexOf(File.separator)
                        // With external storage at /storage/emulated/0 the prefix length is 20, so
                        // /storage/emulated/0/DCIM/Camera/a.jpg gives DCIM/Camera/. A path such as
                        // /x/a.jpg makes substring throw, and this branch then ends with null,
                        // because the assignment after the try overwrites the empty string set in
                        // the catch.
                        relativePath = try {
                            realPath.substring(externalStorageDirectoryLen, end) + File.separator
                        } catch (ex: IndexOutOfBoundsException) {
                            imageBean.relativePath = ""
                            null
                        }
                    }
                    imageBean.relativePath = relativePath
                } else {
                    val realPath = cursor.getString(dataColumn)
                    // strip the external storage prefix and the file name
                    val end =
                        realPath.lastIndexOf(File.separator)
                    // Without RELATIVE_PATH support the DATA derivation always runs, and an
                    // out-of-range path leaves an empty string.
                    imageBean.relativePath = try {
                        realPath.substring(externalStorageDirectoryLen, end) + File.separator
                    } catch (ex: IndexOutOfBoundsException) {
                        ""
                    }
                }
                // The row id appended to the collection URI gives the item's content URI, which
                // later becomes the model's fileLocalUriPath.
                imageBean.uri = ContentUris.withAppendedId(collection, id)
                result.add(imageBean)
            }
        } finally {
            cursor?.close()
        }
        // Returns before the filter pass, so an empty query never gets the holder.
        if (CollectionUtils.isEmpty(result)) {
            return list
        }
        var filterCount = 0
        for (i in result) {
            val mediaModel: MediaModel
            var fileSize = i.size
            // A non-positive size from the row is looked up again through the content URI. Only
            // the local copy changes; the record keeps its original value.
            if (fileSize <= 0) {
                fileSize = AudioFilterObserver.getFileSize(context, i.uri)
            }
            // Records dropped for size count towards filterCount, just like records rejected by
            // the filter.
            if (fileSize <= 0) {
                Log.e("album", "MediaHelper#getImagesForLocalUri skip cause of empty fileSize")
                filterCount++
                continue
            }
            mediaModel = MediaModel(i.id)
            mediaModel.fileLocalUriPath = i.uri.toString()

            mediaModel.relativePath = i.relativePath
            mediaModel.fileName = i.displayName
            mediaModel.date = i.dateAdded
            mediaModel.fileSize = fileSize

            mediaModel.modify = i.dateModified
            mediaModel.mimeType = i.mimeType
            mediaModel.width = i.width
            mediaModel.height = i.height
            mediaModel.dateToken = i.dateToken
            mediaModel.orientation = i.orientation
            mediaModel.dateToken = i.dateToken

            // rotateDegree starts as the MediaStore orientation; fillMediaMetaDataInfo may replace
            // it with the metadata value.
            mediaModel.rotateDegree = i.orientation
            // A mime type containing gif gives type 2 and anything else 1, the same rule as
            // cursorToImageModel.
            mediaModel.type = if (mediaModel.mimeType?.contains("gif") == true) {
                2
            } else 1

            // Size and location are filled in before filtering, so mediaQueryFilter sees the
            // completed fields.
            fillMediaMetaDataInfo(
                mediaModel,
                extraQueryParams.isLoadLocationData,
                extraQueryParams.deepFetchImgResolution
            )
            if (extraQueryParams.mediaQueryFilter?.isFilter(mediaModel) == true) {
                filterCount++
            } else {
                list.add(mediaModel)
            }
        }
        Log.e("album", "MediaHelper#getImagesForLocalUri filterCount: $filterCount resultCount: $limit")
        // The holder is appended only when the dropped count equals the requested limit, e.g.
        // limit 20 with all 20 rows dropped. A last page of 15 rows all dropped gives 15 against
        // 20 and no holder, and an unpaged call with limit -1 never matches.
        if (limit != 0 && filterCount == limit) {
            Log.e("album", "MediaHelper#getImagesForLocalUri skip all query result")
            list.add(MediaModel.EMPTY_MEDIA_MODEL_HOLDER)
        }
        return list
    }

    /**
     * File-path image reader. It walks an IMAGE_COLUMNS cursor once and maps, enriches and filters
     * each row while the cursor is still open.
     */
    private fun getImagesForLocalPath(
        context: Context,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String,
        extraQueryParams: MediaQueryParams
    ): List<MediaModel> {
        val result = ArrayList<MediaModel>()
        val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                contentUri,
                IMAGE_COLUMNS,
                selection,
                selectionArgs,
                sortOrder
            )
            if (cursor == null) {
                return result
            }

            // Total row count before any dropping, compared with filterCount after the loop.
            val size = cursor.count
            var filterCount = 0
            while (cursor.moveToNext()) {
                val mediaModel = cursorToImageModel(context, cursor)
                // A null from the mapper means no usable size or path; it counts as dropped.
                if (mediaModel == null) {
                    filterCount++
                    continue
                }
                fillMediaMetaDataInfo(
                    mediaModel,
                    extraQueryParams.isLoadLocationData,
                    extraQueryParams.deepFetchImgResolution
                )
                // Rejected models count towards the same filterCount as mapper failures.
                if (extraQueryParams.mediaQueryFilter?.isFilter(mediaModel) == true) {
                    filterCount++
                } else {
                    result.add(mediaModel)
                }
            }
            Log.e("album", "MediaHelper#getImagesForLocalPath filterCount: $filterCount resultCount: $size")
            // When rows came back and every one was dropped, the result is the holder alone
            // instead of an empty list. For example, 20 rows with 20 dropped yields one element.
            if (size != 0 && filterCount == size) {
                Log.e("album", "MediaHelper#getImagesForLocalPath skip all query result")
                result.add(MediaModel.EMPTY_MEDIA_MODEL_HOLDER)
            }
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * Positional mapper for IMAGE_COLUMNS rows. Returns null for an empty path, or when no
     * positive size can be found on disk.
     */
    private fun cursorToImageModel(context: Context, cursor: Cursor): MediaModel? {
        val _id = cursor.getLong(0)
        val _data = cursor.getString(1)
        val date_added = cursor.getLong(2)
        val date_modified = cursor.getLong(3)
        val mimeType = cursor.getString(4)
        val fileSize = cursor.getLong(5)
        val latitude = cursor.getDouble(6)
        val longitude = cursor.getDouble(7)
        // Index 8 is MediaColumns.DATA, so thumbnail receives the same file path as _data.
        val thumbnail = cursor.getString(8)
        val orientation = cursor.getInt(9)
        val width = cursor.getInt(10)
        val height = cursor.getInt(11)
        val dateToken = cursor.getLong(12)
        // When the row size is not positive, the row survives only if
        // AudioFilterObserver.getFileSize reports a positive size for the file at _data. The model
        // still stores the row's own size in that case.
        if (fileSize <= 0 && AudioFilterObserver.getFileSize(context, Uri.fromFile(File(_data))) <= 0) {
            Log.e("album", "MediaHelper#cursorToImageModel skip cause of empty fileSize$_data")
            return null
        }
        val mediaModel = MediaModel(_id)
        mediaModel.fileLocalUriPath = _data
        if (android.text.TextUtils.isEmpty(_data)) return null
        mediaModel.relativePath = _data
        mediaModel.date = date_added
        mediaModel.fileSize = fileSize
        mediaModel.thumbnail = thumbnail
        mediaModel.latitude = latitude
        mediaModel.longitude = longitude
        mediaModel.modify = date_modified
        mediaModel.dateToken = dateToken
        mediaModel.orientation = orientation
        // rotateDegree starts equal to orientation; fillMediaMetaDataInfo can overwrite it later.
        mediaModel.rotateDegree = orientation
        mediaModel.width = width
        mediaModel.height = height
        // A null mime type falls through to type 1.
        mediaModel.type = if (mimeType?.contains("gif") == true) {
            2
        } else 1
        return mediaModel
    }

    /**
     * Location is loaded only on Android Q and above, and only when isLoadLocationData is true.
     * The size is filled unless deepFetchImgResolution is false and the model already has positive
     * width and height.
     */
    private fun fillMediaMetaDataInfo(mediaModel: MediaModel, isLoadLocationData: Boolean, deepFetchImgResolution: Boolean) {
        var needUpdateSize = true
        // Example: deepFetch false with 1080x1920 skips fillMediaSize. deepFetch true still calls
        // it, but fillMediaSize then returns at once because both dimensions are positive.
        if (!deepFetchImgResolution && mediaModel.width > 0 && mediaModel.height > 0) {
            // the model already carries a usable size
            needUpdateSize = false
        }

        // Stays null below Q, when location loading is off, or when the lookup throws.
        // fillMediaSize then falls back to decoding the image bounds.
        var metaInfo: FileMetaInfoQueryManager.ImageMetaInfo? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isLoadLocationData) {
            try {
                metaInfo = FileMetaInfoQueryManager.getImageMetaInfo(mediaModel.fileLocalUriPath, 12, isLoadLocationData)
            } catch (e: Throwable) {
                // meta获取图片尺寸错误，还是需要进行后续处理
            }
            // Runs even when metaInfo is null; fillMediaLocation then changes nothing.
            if (isLoadLocationData) {
                fillMediaLocation(mediaModel, metaInfo)
            }
        }
        // The size step runs last, so a rotateDegree from the metadata may be written by both fill
        // steps.
        if (!needUpdateSize) return
        fillMediaSize(mediaModel = mediaModel, metaInfo = metaInfo)
    }

    /**
     * Overwrites latitude, longitude and rotateDegree only when lngLatStr is empty and metadata
     * exists. If a conversion throws, the fields assigned before the failure keep their new values
     * and the rest stay as they were.
     */
    private fun fillMediaLocation(mediaModel: MediaModel, metaInfo: FileMetaInfoQueryManager.ImageMetaInfo?) {
        if (android.text.TextUtils.isEmpty(mediaModel.lngLatStr)) {
            if (metaInfo != null) {
                try {
                    mediaModel.latitude = metaInfo.latitude.toDouble()
                    mediaModel.longitude = metaInfo.longitude.toDouble()
                    mediaModel.rotateDegree = metaInfo.rotateDegree
                } catch (e: Throwable) {
                }
            }
        }
    }

    private fun fillMediaSize(mediaModel: MediaModel, metaInfo: FileMetaInfoQueryManager.ImageMetaInfo?) {
        // Dimensions that are already positive are never replaced.
        if (mediaModel.width > 0 && mediaModel.height > 0) return
        val mimeType = mediaModel.mimeType
        // gif and webp sizes are not read here
        if (mimeType != null && (mimeType.contains("gif") || mimeType.contains("webp"))) {
            return
        }
        try {
            // Metadata takes precedence when present, including its rotateDegree.
            if (metaInfo != null) {
                mediaModel.width = metaInfo.width
                mediaModel.height = metaInfo.height
                mediaModel.rotateDegree = metaInfo.rotateDegree
            } else {
                // Otherwise only the bounds are decoded, through inJustDecodeBounds, and whatever
                // outWidth and outHeight hold afterwards is copied. A Throwable skips the
                // assignments and leaves the model unchanged.
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                FileAdapterUtils.decodeBitmap(mediaModel.fileLocalUriPath, options)
                mediaModel.width = options.outWidth
                mediaModel.height = options.outHeight
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * getMusicForLocalPath reads these columns by name, so their order here does not matter.
     */
    private val musicColumns = arrayOf(
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.AudioColumns.TITLE,
        MediaStore.Audio.AudioColumns.ALBUM_ID,
        MediaStore.Audio.AudioColumns.ALBUM,
        MediaStore.Audio.AudioColumns.ARTIST,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.Audio.AudioColumns.DURATION,
        MediaStore.Audio.AudioColumns.SIZE,
        MediaStore.MediaColumns.DATA
    )


    /**
     * Single-pass audio reader over file paths. Any Exception stops the loop and is printed, and
     * the rows collected so far are returned.
     */
    private fun getMusicForLocalPath(
        context: Context,
        selection: String?, selectionArgs: Array<String>?,
        sortOrder: String,
        extraQueryParams: MediaQueryParams
    ): List<MediaModel> {
        val result: MutableList<MediaModel> = ArrayList()
        var cursor: Cursor? = null
        val columns = musicColumns
        val contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        try {
            cursor = context.contentResolver.query(contentUri, columns, selection, selectionArgs, sortOrder)
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column indexes are looked up by name on every row rather than cached once.
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                    val name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE))
                    val albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM_ID))
                    val album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM))
                    val artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST))
                    val fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
                    val duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION))
                    val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.SIZE))
                    val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                    val mediaModel = MediaModel(id)
                    mediaModel.fileName = fileName
                    mediaModel.audio.album = album
                    mediaModel.audio.artist = artist
                    mediaModel.audio.name = name
                    mediaModel.audio.albumID = albumId
                    mediaModel.duration = duration
                    mediaModel.fileSize = size
                    // On this route, fileLocalUriPath holds the DATA file path; the URI route
                    // stores a content URI string.
                    mediaModel.fileLocalUriPath = path
                    // Filtered rows are skipped without being counted, and no holder is ever
                    // appended here.
                    if (extraQueryParams?.mediaQueryFilter?.isFilter(mediaModel) == true) {
                        continue
                    } else {
                        result.add(mediaModel)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * Two-phase audio reader built like getImagesForLocalUri, but without metadata filling, a type
     * value or the empty-result holder.
     */
    private fun getMusicForLocalUri(
        context: Context,
        selection: String?, selectionArgs: Array<String>?,
        sortOrder: String,
        limit: Int,
        offset: Int,
        extraQueryParams: MediaQueryParams
    ): List<MediaModel> {
        val result: MutableList<MediaModel> = ArrayList()
        val projection = AudioFilterObserver.AUDIO_PROJECTION_Q
        val list = ArrayList<MediaRecord>()
        val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        var cursor: Cursor? = null
        try {
            // Same three query branches as the image reader: compat query args on API 30 and
            // above, otherwise LIMIT text in the sort string when limit > 0.
            cursor = when {
                Build.VERSION.SDK_INT >= 30 -> MediaStoreCompat.queryAudio(
                    context.contentResolver, projection,
                    MediaStoreCompat.buildQueryArgs(selection, sortOrder, selectionArgs, limit, offset)
                )
                MediaStoreCompat.supportsRelativePath() ->
                    context.contentResolver.query(
                        collection,
                        projection,
                        selection,
                        selectionArgs,
                        if (limit > 0) "$sortOrder LIMIT $limit OFFSET $offset" else sortOrder
                    )
                else -> context.contentResolver.query(
                    collection,
                    AudioFilterObserver.AUDIO_PROJECTION,
                    selection,
                    selectionArgs,
                    if (limit > 0) "$sortOrder LIMIT $limit OFFSET $offset" else sortOrder
                )
            } ?: return result
            val idColumn =
                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            val labelColumn =
                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
            val modifyColumn =
                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
            val addedColumn =
                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)
            val mimeColumn =
                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)
            val sizeColumn =
                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
            val isMusic = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.IS_MUSIC)
            val durationColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION)
            val titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE)
            val albumColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM)
            val artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST)
            val albumIdColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM_ID)
            // RELATIVE_PATH and DATE_TAKEN are only looked up when supportsRelativePath() holds,
            // and both reads below sit under the same check. Otherwise they are -1.
            val relativePathColumn: Int
            val dateToken: Int
            if (MediaStoreCompat.supportsRelativePath()) {
                relativePathColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)
                dateToken = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_TAKEN)
            } else {
                relativePathColumn = -1
                dateToken = -1
            }
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            // Prefix length of external storage plus its separator, used to cut the directory out
            // of DATA.
            val shortVideoRelativePathIndex =
                (Environment.getExternalStorageDirectory().path + "/").length
            while (cursor.moveToNext()) {
                val imageBean = MediaRecord()
                imageBean.id = cursor.getLong(idColumn)
                val id = imageBean.id
                imageBean.displayName = cursor.getString(labelColumn)
                imageBean.dateModified = cursor.getLong(modifyColumn)
                imageBean.dateAdded = cursor.getLong(addedColumn)
                imageBean.mimeType = cursor.getString(mimeColumn)
                imageBean.size = cursor.getLong(sizeColumn)
                imageBean.isMusic = cursor.getInt(isMusic)
                imageBean.duration = cursor.getLong(durationColumn)
                imageBean.title = cursor.getString(titleColumn)
                imageBean.album = cursor.getString(albumColumn)
                imageBean.artist = cursor.getString(artistColumn)
                imageBean.albumId = cursor.getLong(albumIdColumn)
                if (MediaStoreCompat.supportsRelativePath()) {
                    var relativePath: String? = cursor.getString(relativePathColumn)
                    imageBean.dateToken = cursor.getLong(dateToken)
                    if (null == relativePath) {
                        // without RELATIVE_PATH, derive it from DATA
                        val realPath = cursor.getString(dataColumn)
                        val end =
                            realPath.lastIndexOf(File.separator)
                        // Same derivation as for images. A path outside external storage ends as
                        // null here, because the assignment after the try overwrites the empty
                        // string.
                        relativePath = try {
                            realPath.substring(shortVideoRelativePathIndex, end) + File.separator
                        } catch (ex: IndexOutOfBoundsException) {
                            imageBean.relativePath = ""
                            null
                        }
                    }
                    imageBean.relativePath = relativePath
                } else {
                    val realPath = cursor.getString(dataColumn)
                    // strip the external storage prefix and the file name
                    val end =
                        realPath.lastIndexOf(File.separator)
                    // Without RELATIVE_PATH support the derivation always runs, and an
                    // out-of-range path gives an empty string.
                    imageBean.relativePath = try {
                        realPath.substring(shortVideoRelativePathIndex, end) + File.separator
                    } catch (ex: IndexOutOfBoundsException) {
                        ""
                    }
                }
                imageBean.uri = ContentUris.withAppendedId(collection, id)
                list.add(imageBean)
            }
        } finally {
            cursor?.close()
        }

        // No records means an empty list.
        if (CollectionUtils.isEmpty(list)) {
            return result
        }
        for (i in list) {
            // The looked-up size is written back into the record, so the model receives the
            // refreshed value; records still at zero or below are skipped.
            if (i.size <= 0) {
                i.size = AudioFilterObserver.getFileSize(context, i.uri)
                if (i.size <= 0) {
                    Log.w("album", "MediaHelper#getMusicForLocalUri skip cause of empty fileSize")
                    continue
                }
            }
            val mediaModel = MediaModel(i.id)

            mediaModel.fileName = i.displayName
            mediaModel.audio.album = i.album
            mediaModel.audio.albumID = i.albumId
            mediaModel.audio.artist = i.artist
            mediaModel.audio.name = i.title
            mediaModel.duration = i.duration
            mediaModel.fileSize = i.size
            // The content URI string becomes the model's path on this route.
            mediaModel.fileLocalUriPath = i.uri.toString()
            mediaModel.relativePath = i.relativePath

            // Filtered records are dropped silently, with no count and no holder.
            if (extraQueryParams?.mediaQueryFilter?.isFilter(mediaModel) == true) {
                continue
            } else {
                result.add(mediaModel)
            }
        }
        return result
    }

    /**
     * Single-pass video reader over file paths, using VIDEO_COLUMNS and cursorToVideoModel while
     * the cursor is open.
     */
    private fun getVideosForLocalPath(
        context: Context,
        selection: String?, selectionArgs: Array<String>?,
        sortOrder: String,
        extraQueryParams: MediaQueryParams
    ): List<MediaModel> {
        val result = ArrayList<MediaModel>()
        var cursor: Cursor? = null
        val contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        try {
            cursor = context.contentResolver.query(contentUri, VIDEO_COLUMNS, selection, selectionArgs, sortOrder)
            if (cursor == null) {
                return result
            }

            // Row count before dropping, compared with filterCount below.
            val size = cursor.count
            var filterCount = 0
            while (cursor.moveToNext()) {
                val mediaModel = cursorToVideoModel(context, cursor)
                // Only mapper failures are counted. Rows rejected by the filter are skipped
                // uncounted, so the holder below appears only when every row failed mapping.
                if (mediaModel == null) {
                    filterCount++
                }
                if (mediaModel != null) {
                    if (extraQueryParams?.mediaQueryFilter?.isFilter(mediaModel) == true) {
                        continue
                    } else {
                        result.add(mediaModel)
                    }
                }
            }
            Log.e("album", "MediaHelper#getVideosForLocalPath filterCount: $filterCount resultCount: $size")
            // For example, 10 rows that all fail the size check give a list holding only the
            // holder. If one of them is rejected by the filter instead, the count is 9 and the
            // list is empty.
            if (size != 0 && filterCount == size) {
                Log.e("album", "MediaHelper#getVideosForLocalPath skip all query result")
                result.add(MediaModel.EMPTY_MEDIA_MODEL_HOLDER)
            }
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * Two-phase video reader. Models get type 4 and no metadata filling, and the holder rule
     * compares the dropped count with the limit, as for images.
     */
    private fun getVideoForLocalUri(
        context: Context,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String,
        limit: Int,
        offset: Int,
        extraQueryParams: MediaQueryParams
    ): List<MediaModel> {
        val result = ArrayList<MediaModel>()
        val projection = AudioFilterObserver.VIDEO_PROJECTION_Q
        val list = ArrayList<MediaRecord>()
        val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        var cursor: Cursor? = null
        try {
            // Same three query branches as the other URI readers, with the Q projection whenever
            // relative paths are supported.
            cursor = when {
                Build.VERSION.SDK_INT >= 30 ->
                    MediaStoreCompat.queryVideo(
                        context.contentResolver, projection,
                        MediaStoreCompat.buildQueryArgs(selection, sortOrder, selectionArgs, limit, offset)
                    )
                MediaStoreCompat.supportsRelativePath() ->
                    context.contentResolver.query(
                        collection,
                        projection,
                        selection,
                        selectionArgs,
                        if (limit > 0) "$sortOrder LIMIT $limit OFFSET $offset" else sortOrder
                    )
                else -> context.contentResolver.query(
                    collection,
                    AudioFilterObserver.VIDEO_PROJECTION,
                    selection,
                    selectionArgs,
                    if (limit > 0) "$sortOrder LIMIT $limit OFFSET $offset" else sortOrder
                )
            } ?: return result

            val idColumn =
                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            val labelColumn =
                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
            val modifyColumn =
                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
            val addedColumn =
                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)
            val mimeColumn =
                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)
            val sizeColumn =
                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
            val widthColumn =
                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH)
            val heightColumn =
                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT)
            val durationColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION)
            // Looked up through the Images constant, which names the same DATE_TAKEN column used
            // by videos.
            val dateToken = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)
            // RESOLUTION is copied into the record as a string but not onto the model below.
            val resolution = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RESOLUTION)
            val relativePathColumn: Int
            val orientationColumn: Int
            // Orientation and RELATIVE_PATH are only read when supportsRelativePath() holds;
            // otherwise the record's orientation is never assigned.
            if (MediaStoreCompat.supportsRelativePath()) {
                relativePathColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)
                orientationColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.ORIENTATION)
            } else {
                relativePathColumn = -1
                orientationColumn = -1
            }
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            val shortVideoRelativePathIndex =
                (Environment.getExternalStorageDirectory().path + "/").length
            while (cursor.moveToNext()) {
                val imageBean = MediaRecord()
                imageBean.id = cursor.getLong(idColumn)
                val id = imageBean.id
                val width = cursor.getInt(widthColumn)
                val height = cursor.getInt(heightColumn)
                imageBean.displayName = cursor.getString(labelColumn)
                imageBean.dateModified = cursor.getLong(modifyColumn)
                imageBean.dateAdded = cursor.getLong(addedColumn)
                imageBean.mimeType = cursor.getString(mimeColumn)
                imageBean.size = cursor.getLong(sizeColumn)
                imageBean.width = width
                imageBean.height = height
                imageBean.duration = cursor.getLong(durationColumn)
                imageBean.dateToken = cursor.getLong(dateToken)
                imageBean.resolution = cursor.getString(resolution)
                if (MediaStoreCompat.supportsRelativePath()) {
                    var relativePath: String? = cursor.getString(relativePathColumn)
                    val rotation = cursor.getInt(orientationColumn)
                    if (null == relativePath) {
                        // without RELATIVE_PATH, derive it from DATA
                        val realPath = cursor.getString(dataColumn)
                        val end =
                            realPath.lastIndexOf(File.separator)
                        // Same prefix cut as the other readers; an out-of-range path ends as null
                        // in this branch.
                        relativePath = try {
                            realPath.substring(shortVideoRelativePathIndex, end) + File.separator
                        } catch (ex: IndexOutOfBoundsException) {
                            imageBean.relativePath = ""
                            null
                        }
                    }
                    imageBean.relativePath = relativePath
                    imageBean.orientation = rotation
                } else {
                    val realPath = cursor.getString(dataColumn)
                    // strip the external storage prefix and the file name
                    val end =
                        realPath.lastIndexOf(File.separator)
                    // In the fallback branch an out-of-range path leaves an empty string.
                    imageBean.relativePath = try {
                        realPath.substring(shortVideoRelativePathIndex, end) + File.separator
                    } catch (ex: IndexOutOfBoundsException) {
                        ""
                    }
                }
                imageBean.uri = ContentUris.withAppendedId(collection, id)
                list.add(imageBean)
            }
        } finally {
            cursor?.close()
        }
        // An empty query returns before the holder check.
        if (CollectionUtils.isEmpty(list)) {
            return result
        }
        var filterCount = 0
        for (i in list) {
            val mediaModel: MediaModel
            // A refreshed size is written back into the record and then used for the model;
            // records still at zero or below are counted and skipped.
            if (i.size <= 0) {
                i.size = AudioFilterObserver.getFileSize(context, i.uri)
            }
            if (i.size <= 0) {
                Log.e("album", "MediaHelper#getVideoForLocalUri skip cause of empty fileSize")
                filterCount++
                continue
            }
            mediaModel = MediaModel(i.id)
            mediaModel.fileLocalUriPath = i.uri.toString()
            mediaModel.relativePath = i.relativePath

            mediaModel.fileName = i.displayName
            mediaModel.date = i.dateAdded
            mediaModel.fileSize = i.size

            mediaModel.modify = i.dateModified
            mediaModel.mimeType = i.mimeType
            // Width and height come straight from the MediaStore row, with no bound decoding for
            // videos.
            mediaModel.width = i.width
            mediaModel.height = i.height

            mediaModel.duration = i.duration
            mediaModel.dateToken = i.dateToken

            mediaModel.type = 4

            // Rejected models count towards filterCount, together with the size failures.
            if (extraQueryParams?.mediaQueryFilter?.isFilter(mediaModel) == true) {
                filterCount++
            } else {
                result.add(mediaModel)
            }
        }

        Log.e("album", "MediaHelper#getVideoForLocalUri filterCount: $filterCount resultCount: $limit")
        // Example: with limit 20 and all 20 records dropped, the holder is appended. A shorter
        // last page, or an unpaged call with limit -1, never meets this condition.
        if (limit != 0 && filterCount == limit) {
            Log.e("album", "MediaHelper#getVideoForLocalUri skip all query result")
            result.add(MediaModel.EMPTY_MEDIA_MODEL_HOLDER)
        }
        return result
    }
}

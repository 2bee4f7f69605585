/*
 * Turns MediaStore cursor rows into typed items in batches and leaves the conversion of each row
 * to subclasses. parseData wraps actualParse, which stores the cursor and advances it up to count
 * rows. It skips rows that have no pre-Q path, or a non-positive size when configured, then calls
 * parseDataActual and drops items that the filter rejects. Subclasses read columns through the
 * lazy index properties and through getDate, getRelativePath and buildMediaUri, which all read the
 * current cursor row, so they are meant to be used inside parseDataActual. An optional observer is
 * told when each batch starts and ends, and when the cursor holds stale data.
 */
package com.bytedance.creativex.mediaimport.repository.internal.cursor

import android.content.ContentUris
import android.database.Cursor
import android.database.StaleDataException
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.bytedance.creativex.mediaimport.repository.api.ICursorParseFilter
import com.bytedance.creativex.mediaimport.repository.api.ICursorParser
import com.bytedance.creativex.mediaimport.repository.api.IMediaCursorParserObserver
import com.bytedance.creativex.mediaimport.repository.api.MediaType
import com.bytedance.creativex.mediaimport.util.isQOrLater
import java.io.File
import kotlin.math.max

internal abstract class AbstractMediaCursorParser<DATA>(
        val mediaType: MediaType,
        private val skipOnNonPositiveSize: Boolean,
        private val buildMediaUriDuringQuery: Boolean,
        private val cursorParseFilter: ICursorParseFilter<DATA>
): ICursorParser<DATA> {

    /**
     * Set only on Q or later, which is the only branch of buildMediaUri that dereferences it.
     */
    private val contentUri: Uri? = if (isQOrLater()) mediaType.contentUri else null

    /**
     * Assigned by actualParse only when count is non-zero, so actualCursor throws
     * IllegalArgumentException if it is read before that.
     */
    private var _mCursor: Cursor? = null
    val actualCursor: Cursor
        get() = requireNotNull(_mCursor) {"should not access actualCursor before parseData is called"}

    /**
     * Each index is resolved once, on first access, against the cursor current at that moment, and
     * is reused for any later cursor; getColumnIndexOrThrow throws IllegalArgumentException if the
     * column is absent.
     */
    val idIndex: Int by lazy {
        actualCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
    }

    /**
     * On Q or later this is the relative-path column; before Q it is the absolute file path
     * column.
     */
    val pathIndex: Int by lazy {
        if (isQOrLater()) {
            actualCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)
        } else {
            actualCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        }
    }

    val nameIndex: Int by lazy {
        actualCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
    }

    val widthIndex: Int by lazy {
        actualCursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH)
    }

    val heightIndex: Int by lazy {
        actualCursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT)
    }

    val sizeIndex: Int by lazy {
        actualCursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
    }

    val mimeTypeIndex: Int by lazy {
        actualCursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
    }

    val addDateIndex: Int by lazy {
        actualCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)
    }

    val modifyDateIndex: Int by lazy {
        actualCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
    }

    /**
     * Uses getColumnIndex, which returns -1 instead of throwing when the bucket column is absent.
     */
    val bucketIdIndex: Int by lazy {
        actualCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)
    }
    val bucketNameIndex: Int by lazy {
        actualCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
    }

    /**
     * Length of the external storage root plus a trailing separator, for example 20 for
     * "/storage/emulated/0/", used to cut that prefix off in getRelativePath.
     */
    private val rootPathLength: Int by lazy {
        (Environment.getExternalStorageDirectory().path + File.separator).length
    }

    private var observer: IMediaCursorParserObserver? = null
    /**
     * Receives (addDate, modifyDate) in seconds, and its result replaces the default max in
     * getDate.
     */
    private var getDateBlock: ((Long, Long) -> Long)? = null

    /**
     * Returns the kept items, the number of rows counted toward the limit, and whether the cursor
     * may still have rows.
     */
    private fun actualParse(
            actualCursor: Cursor,
            count: Int,
            startPosition: Int
    ): Triple<List<DATA>, Int, Boolean> {
        // A zero count leaves the cursor untouched and reports more rows while it is open.
        if (count == 0) {
            return Triple(emptyList(), 0, !actualCursor.isClosed)
        }

        _mCursor = actualCursor
        val observer = this.observer
        observer?.observeParseMediaList(
                isStart = true,
                mediaType = mediaType,
                startPosition = startPosition,
                requestCount = count,
                actualCount = 0,
                filterTimeCost = 0L
        )
        val items = mutableListOf<DATA>()
        var limitCountRecord = 0
        var totalTime = 0L
        // Becomes false once the cursor has been read to its end
        var hasMore = true
        // A negative count means no limit
        while ((count <= -1 || limitCountRecord < count) && !actualCursor.isClosed) {
            if (!actualCursor.isClosed && actualCursor.moveToNext()) {
                var path: String? = null
                // Before Q, rows with a null or empty path are skipped before limitCountRecord++,
                // so they do not count toward the limit.
                if (!isQOrLater()) {
                    path = actualCursor.getString(pathIndex)
                }
                if (!isQOrLater() &&
                        (path.isNullOrEmpty())) {
                    continue
                }
                val size = actualCursor.getLong(sizeIndex)
                // Rows skipped for size are likewise not counted.
                if (skipOnNonPositiveSize && size <= 0) continue
                // On Q or later the path is passed as an empty string, and a null result still
                // counts as a consumed row.
                parseDataActual(path ?: "", size)?.let {
                    val startTime = System.currentTimeMillis()
                    // totalTime measures only the filter calls that the observer reports as
                    // filterTimeCost.
                    if (!cursorParseFilter.shouldFilter(it)) {
                        items.add(it)
                    }
                    totalTime += System.currentTimeMillis() - startTime
                }
                // Counts filtered rows too: with count 10 and 3 rows rejected, the result is 10
                // counted and 7 items.
                limitCountRecord++
                if (actualCursor.isLast) {
                    // Closing the cursor here ends the loop through its isClosed condition.
                    actualCursor.close()
                    hasMore = false
                }
            } else {
                // moveToNext returned false, so the cursor is exhausted.
                actualCursor.close()
                hasMore = false
                break
            }
        }
        observer?.observeParseMediaList(
                isStart = false,
                mediaType = mediaType,
                startPosition = startPosition,
                requestCount = count,
                actualCount = items.size,
                filterTimeCost = totalTime
        )

        return Triple(items, limitCountRecord, hasMore)
    }

    /**
     * Called with the cursor on the current row, and a null result drops that row.
     */
    abstract fun parseDataActual(path: String, size: Long): DATA?

    private fun currentTimeInSecond(): Long {
        return System.currentTimeMillis() / 1000
    }

    fun buildMediaUri(
            pathBeforeQ: String,
            id: Long
    ): Uri? {
        // Returns null when building URIs during the query is turned off.
        if (!buildMediaUriDuringQuery) return null
        return if (isQOrLater()) {
            ContentUris.withAppendedId(requireNotNull(contentUri), id)
        } else {
            Uri.fromFile(File(pathBeforeQ))
        }
    }

    /**
     * The modify date falls back to the add date when it is non-positive. With added 1000 and
     * modified 0 the result is 1000, and with modified 1500 it is 1500, unless getDateBlock
     * overrides it.
     */
    open fun getDate(): Long {
        if (actualCursor.isClosed) return 0

        val addDate =
                if (addDateIndex == -1) currentTimeInSecond()
                else actualCursor.getLong(addDateIndex)

        val modifyDate =
                if (modifyDateIndex == -1) addDate
                else actualCursor.getLong(modifyDateIndex).let {
                    return@let if (it <= 0) addDate else it
                }
        val customDate = getDateBlock?.invoke(addDate, modifyDate)
        return customDate ?: max(addDate, modifyDate)
    }

    /**
     * Before Q this strips the root prefix and the file name but keeps the trailing separator:
     * "/storage/emulated/0/DCIM/Camera/a.jpg" becomes "DCIM/Camera/". A path whose last separator
     * falls before the root length throws inside substring and yields null.
     */
    open fun getRelativePath(path: String): String? {
        return if (!isQOrLater()) {
            val filePathStr = path
            val subPosition = filePathStr.lastIndexOf(File.separator)
            try {
                "${filePathStr.substring(rootPathLength, subPosition)}${File.separator}"
            } catch (e: IndexOutOfBoundsException) {
                null
            }
        } else {
            if (!actualCursor.isClosed) {
                actualCursor.getString(pathIndex)
            } else null
        }
    }

    /**
     * On StaleDataException the observer is notified and the result is empty, with nothing counted
     * and no more rows.
     */
    override fun parseData(actualCursor: Cursor, count: Int, startPosition: Int): Triple<List<DATA>, Int, Boolean> {
        return try {
            actualParse(actualCursor, count, startPosition)
        } catch (e: StaleDataException) {
            this.observer?.observeParseStaleDataException()
            Triple(emptyList(), 0, false)
        }
    }

    fun setCursorParseObserver(observer: IMediaCursorParserObserver) {
        this.observer = observer
    }

    fun setGetDateBlock(getDateBlock: (Long, Long) -> Long) {
        this.getDateBlock = getDateBlock
    }
}

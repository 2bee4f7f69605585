/*
 * Turns each row of a video MediaStore cursor into a MediaItemInternal. It uses the cursor, column
 * indexes and helpers of AbstractMediaCursorParser and adds a duration column. Rows are dropped by
 * returning null.
 */
package com.bytedance.creativex.mediaimport.repository.internal.cursor

import android.provider.MediaStore
import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.ICursorParseFilter
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MediaType
import com.bytedance.creativex.mediaimport.repository.internal.main.MediaItemInternal
import java.util.Locale

/**
 * Passes MediaType.VIDEO and the three settings straight to the base parser.
 */
internal class DefaultVideoCursorParser(
    skipOnNonPositiveSize: Boolean,
    buildMediaUriDuringQuery: Boolean,
    cursorParseFilter: ICursorParseFilter<IMaterialItem>
) : AbstractMediaCursorParser<IMaterialItem>(
    mediaType = MediaType.VIDEO,
    skipOnNonPositiveSize,
    buildMediaUriDuringQuery,
    cursorParseFilter
) {
    /**
     * The index is looked up once, on first use, against the cursor the base class holds.
     */
    private val durationIndex by lazy {
        actualCursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
    }

    /**
     * Returns null to skip the row when the path ends in ".ts" in any case, when the cursor is
     * closed, or when the duration is not positive. For example, "CLIP.TS" becomes "clip.ts" and
     * is skipped. These checks run before the other columns are read.
     */
    override fun parseDataActual(path: String, size: Long): IMaterialItem? {
        if (path.lowercase(Locale.getDefault()).endsWith(".ts")) return null
        if (actualCursor.isClosed) return null
        // A stored duration of 0 fails takeIf, so the elvis operator returns null and the row is
        // skipped.
        val duration = actualCursor.getLong(durationIndex).takeIf { it > 0 } ?: return null
        val id = actualCursor.getLong(idIndex)
        val width = actualCursor.getInt(widthIndex)
        val height = actualCursor.getInt(heightIndex)
        val mimeType = actualCursor.getString(mimeTypeIndex)
        val name = actualCursor.getString(nameIndex)
        val bucketName = actualCursor.getString(bucketNameIndex)
        val bucketId = actualCursor.getString(bucketIdIndex)

        // The path goes into pathBeforeQ and into the base helpers getRelativePath and
        // buildMediaUri. The date comes from the base getDate.
        return MediaItemInternal(
            sourceType = BuiltInMaterialType.VIDEO,
            type = MediaType.VIDEO,
            date = getDate(),
            id = id,
            pathBeforeQ = path,
            width = width,
            height = height,
            size = size,
            duration = duration,
            folderId = bucketId,
            folderName = bucketName,
            format = mimeType,
            name = name,
            relativePath = getRelativePath(path),
            prebuiltUri = buildMediaUri(path, id)
        )
    }
}

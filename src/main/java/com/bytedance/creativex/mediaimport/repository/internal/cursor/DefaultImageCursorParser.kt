/*
 * Builds one image item from the current cursor row for the shared parsing loop, reading the image
 * columns and using the base helpers for the date, the relative path and the optional prebuilt
 * URI.
 */
package com.bytedance.creativex.mediaimport.repository.internal.cursor

import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.ICursorParseFilter
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MediaType
import com.bytedance.creativex.mediaimport.repository.internal.main.MediaItemInternal

internal class DefaultImageCursorParser(
        skipOnNonPositiveSize: Boolean,
        buildMediaUriDuringQuery: Boolean,
        cursorParseFilter: ICursorParseFilter<IMaterialItem>
) : AbstractMediaCursorParser<IMaterialItem>(
        MediaType.IMAGE,
        skipOnNonPositiveSize,
        buildMediaUriDuringQuery,
        cursorParseFilter
) {
    /**
     * Returns null if the cursor was closed. Otherwise it reads the id, size, name, MIME type and
     * bucket columns of the row the base loop has just moved to.
     */
    override fun parseDataActual(path: String, size: Long): IMaterialItem? {
        if (actualCursor.isClosed) return null
        val id = actualCursor.getLong(idIndex)
        val width = actualCursor.getInt(widthIndex)
        val height = actualCursor.getInt(heightIndex)
        val mimeType = actualCursor.getString(mimeTypeIndex)
        val name = actualCursor.getString(nameIndex)
        val albumName = actualCursor.getString(bucketNameIndex)
        val albumId = actualCursor.getString(bucketIdIndex)
        // pathBeforeQ is empty on Q or later, where relativePath comes from the relative-path
        // column instead, and prebuiltUri is null unless URI building during the query is enabled.
        return MediaItemInternal(
                sourceType = BuiltInMaterialType.IMAGE,
                type = MediaType.IMAGE,
                date = getDate(),
                id = id,
                pathBeforeQ = path,
                width = width,
                height = height,
                size = size,
                folderId = albumId,
                folderName = albumName,
                format = mimeType,
                name = name,
                relativePath = getRelativePath(path),
                prebuiltUri = buildMediaUri(path, id)
        )
    }

}

/*
 * Places each material in two folders: a shared all-media folder and a folder of its own. Media
 * items are grouped by their real folder name, and other materials by their full path. The
 * strategy reports no extra entries and supplies no comparator for folder keys.
 */
package com.volcengine.ck.album.folder

import android.content.Context
import com.bytedance.creativex.mediaimport.repository.api.FolderKey
import com.bytedance.creativex.mediaimport.repository.api.IFolderStrategy
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMediaItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialSourceType
import com.bytedance.creativex.mediaimport.repository.api.realFolderName

internal class EOFolderStrategy(
    context: Context,
    private val sourceTypesInFolder: List<MaterialSourceType>
) : IFolderStrategy {

    /**
     * The all-media key is built once per strategy and shared by every item.
     */
    private val entireFolderKey = defaultEntireFolderKey(context, sourceTypesInFolder())

    override fun getKeys(item: IMaterialItem): List<FolderKey> {
        // A non-media item gets a folder keyed by its own path, so each distinct path forms a
        // separate folder.
        val targetFolderKey = (item as? IMediaItem)
            ?.let { mediaItem -> FolderKey(mediaItem.realFolderName, mediaItem.realFolderName) }
            ?: FolderKey(item.path, item.path)
        return listOf(entireFolderKey, targetFolderKey)
    }

    override fun hasExtra(): Boolean = false

    override fun sourceTypesInFolder(): List<MaterialSourceType> = sourceTypesInFolder

    override val comparator: Comparator<FolderKey>?
        get() = null


}

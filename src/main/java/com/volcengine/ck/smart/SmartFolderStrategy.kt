package com.volcengine.ck.smart

import android.content.Context
import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.FolderKey
import com.bytedance.creativex.mediaimport.repository.api.IFolderStrategy
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMediaItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialSourceType
import com.volcengine.ck.album.R
import com.volcengine.ck.album.utils.absolutePath

/**
 * Folders of an album that reads one directory (AlbumExtraConfig.readFromTargetPath): the media
 * store's items under targetPath make up a single folder named folderName; every other item is
 * left out of the folder list.
 */
class SmartFolderStrategy(context: Context, config: AlbumExtraConfig) : IFolderStrategy {

    private val targetPath = config.targetPath.trimEnd('/')

    private val folderKey = FolderKey(
        config.folderName.ifEmpty { context.getString(R.string.eo_album_title) },
        targetPath
    )

    override val comparator: Comparator<FolderKey>?
        get() = null

    override fun getKeys(item: IMaterialItem): List<FolderKey> {
        val path = (item as? IMediaItem)?.absolutePath ?: item.path
        return if (path.startsWith("$targetPath/")) listOf(folderKey) else emptyList()
    }

    override fun hasExtra(): Boolean = false

    override fun sourceTypesInFolder(): List<MaterialSourceType> = listOf(BuiltInMaterialType.ALL)
}

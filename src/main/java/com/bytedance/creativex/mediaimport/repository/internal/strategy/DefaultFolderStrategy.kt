package com.bytedance.creativex.mediaimport.repository.internal.strategy

import android.content.Context

import com.bytedance.creativex.mediaimport.repository.api.FolderKey
import com.bytedance.creativex.mediaimport.repository.api.IFolderStrategy
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMediaItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialSourceType
import com.bytedance.creativex.mediaimport.repository.api.realFolderName

/**
 * @description 默认folder分类策略，支持传入全部包含的MaterialType
 */
class DefaultFolderStrategy(context: Context,
                            private val sourceTypesInFolder: List<MaterialSourceType>) : IFolderStrategy {
    override fun hasExtra(): Boolean = false

    /**
     * Built once, so each item gets the same shared entire-folder key instead of a new one.
     */
    private val entireFolderKey = defaultEntireFolderKey(context, sourceTypesInFolder())

    override fun sourceTypesInFolder(): List<MaterialSourceType> = sourceTypesInFolder

    override val comparator: Comparator<FolderKey>?
        get() = null

    /**
     * Each item yields two keys: the entire-folder key first, then its own folder. A media item
     * uses its real folder name as both id and name, and any other item uses its path for both.
     */
    override fun getKeys(item: IMaterialItem): List<FolderKey> {
        val folderKey: FolderKey? = (item as? IMediaItem)?.let {

            FolderKey(it.realFolderName, it.realFolderName)
        }

        // 对于其它类型的素材，把path当作folder name
        return listOf(entireFolderKey, folderKey ?: FolderKey(item.path, item.path))
    }
}

/*
 * Places each material item in two folders. The first is a shared entire folder, whose display
 * string depends on which built-in source types are listed. The second is a per-item folder taken
 * from the media item's real folder name, or from the path for items that are not media.
 * defaultEntireFolderKey checks ALL, then IMAGE, then VIDEO. It falls back to the all-images
 * string and always pairs the string with DEFAULT_ENTIRE_FOLDER_KEY. The image and video helpers
 * build fixed keys with their own constants.
 */
package com.bytedance.creativex.mediaimport.repository.internal.strategy

import android.content.Context

import com.bytedance.creativex.mediaimport.repository.api.FolderKey
import com.bytedance.creativex.mediaimport.repository.api.IFolderStrategy
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMediaItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialSourceType
import com.bytedance.creativex.mediaimport.repository.api.realFolderName
import com.bytedance.creativex.mediaimport.repository.R
import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType

/**
 * @description 默认folder分类策略，支持传入全部包含的MaterialType
 */
class DefaultFolderStrategy(context: Context,
                            private val sourceTypesInFolder: List<MaterialSourceType>) : IFolderStrategy {
    override fun hasExtra(): Boolean = false

    /**
     * Computed once at construction from the constructor list. For example, [IMAGE, VIDEO] gets
     * the all-images string, because IMAGE is checked before VIDEO.
     */
    private val entireFolderKey = defaultEntireFolderKey(context, sourceTypesInFolder())

    override fun sourceTypesInFolder(): List<MaterialSourceType> = sourceTypesInFolder

    override val comparator: Comparator<FolderKey>?
        get() = null

    /**
     * Always returns exactly two keys, with the entire-folder key first, so every item also
     * appears in the entire folder.
     */
    override fun getKeys(item: IMaterialItem): List<FolderKey> {
        // Evaluates to null for items that are not IMediaItem, which sends them to the path-based
        // key below.
        val folderKey: FolderKey? = (item as? IMediaItem)?.let {

            FolderKey(it.realFolderName, it.realFolderName)
        }

        // 对于其它类型的素材，把path当作folder name
        return listOf(entireFolderKey, folderKey ?: FolderKey(item.path, item.path))
    }
}

const val DEFAULT_ENTIRE_FOLDER_KEY = "creativex:DEFAULT_ENTIRE_FOLDER"
const val DEFAULT_ENTIRE_IMAGE_FOLDER_KEY = "creativex:DEFAULT_ENTIRE_IMAGE_FOLDER"
const val DEFAULT_ENTIRE_VIDEO_FOLDER_KEY = "creativex:DEFAULT_ENTIRE_VIDEO_FOLDER"

internal fun defaultEntireFolderKey(context: Context, sourceTypesInFolder: List<MaterialSourceType>) =
    FolderKey(
        when {
            // The order of these checks sets priority: ALL outranks IMAGE, and IMAGE outranks
            // VIDEO.
            sourceTypesInFolder.contains(BuiltInMaterialType.ALL) -> {
                context.resources.getString(R.string.tools_material_all_material)
            }

            sourceTypesInFolder.contains(BuiltInMaterialType.IMAGE) -> {
                context.resources.getString(R.string.tools_media_all_images)
            }

            sourceTypesInFolder.contains(BuiltInMaterialType.VIDEO) -> {
                context.resources.getString(R.string.tools_media_all_videos)
            }

            else -> {
                // Reached for any list without ALL, IMAGE or VIDEO, including an empty list.
                context.resources.getString(R.string.tools_media_all_images)
            }
        }!!, DEFAULT_ENTIRE_FOLDER_KEY
    )


/**
 * Unlike defaultEntireFolderKey, this key ignores the source types and uses its own constant.
 */
internal fun defaultEntireImageFolderKey(context: Context) = FolderKey(
    context.resources.getString(R.string.tools_media_all_images)!!,
    DEFAULT_ENTIRE_IMAGE_FOLDER_KEY
)

internal fun defaultEntireVideoFolderKey(context: Context) = FolderKey(
    context.resources.getString(R.string.tools_media_all_videos)!!,
    DEFAULT_ENTIRE_VIDEO_FOLDER_KEY
)

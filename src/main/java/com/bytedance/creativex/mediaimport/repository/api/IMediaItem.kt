package com.bytedance.creativex.mediaimport.repository.api

/**
 * A material read from the media store, with the columns of its row.
 */
interface IMediaItem : IMaterialItem {
    val id: Long
    val folderId: String?
    val folderName: String?
    val name: String?
    val relativePath: String?
    val tags: MutableList<String>

    fun addTags(tags: List<String>)
}

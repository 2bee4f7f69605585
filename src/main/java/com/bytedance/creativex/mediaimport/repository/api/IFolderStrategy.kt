package com.bytedance.creativex.mediaimport.repository.api

/**
 * Puts each material into folders, and names the sources whose materials the folders hold.
 */
interface IFolderStrategy : IGroupByStrategy<FolderKey> {
    fun hasExtra(): Boolean

    fun sourceTypesInFolder(): List<MaterialSourceType>
}

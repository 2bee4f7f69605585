/*
 * Builds the key of the all-media folder, named by the album title string and identified by a
 * fixed id.
 */
@file:JvmName("EOFolderStrategyKt")

package com.volcengine.ck.album.folder

import android.content.Context
import com.bytedance.creativex.mediaimport.repository.api.FolderKey
import com.bytedance.creativex.mediaimport.repository.api.MaterialSourceType
import com.volcengine.ck.album.R

/**
 * sourceTypesInFolder is not read, so the same key results for any list of source types.
 */
fun defaultEntireFolderKey(context: Context, sourceTypesInFolder: List<MaterialSourceType>): FolderKey {
   val ename = context.getString(R.string.eo_album_title)
    return FolderKey(ename, "creativex:DEFAULT_ENTIRE_FOLDER")
}

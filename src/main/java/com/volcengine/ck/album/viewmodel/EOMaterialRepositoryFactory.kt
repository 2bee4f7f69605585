/*
 * Chooses the folder strategy for the material repository from the album configuration. When the
 * extra config asks to read from a target path, it returns a SmartFolderStrategy built from that
 * config; otherwise it returns an EOFolderStrategy over the requested source types.
 */
package com.volcengine.ck.album.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.bytedance.creativex.mediaimport.repository.api.IFolderStrategy
import com.bytedance.creativex.mediaimport.repository.api.MaterialSourceType
import com.bytedance.creativex.mediaimport.repository.internal.main.DefaultMaterialRepositoryFactory
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.ck.album.folder.EOFolderStrategy
import com.volcengine.ck.smart.SmartFolderStrategy

class EOMaterialRepositoryFactory(
    lifecycleOwner: LifecycleOwner,
    private val albumConfig: AlbumConfig
) : DefaultMaterialRepositoryFactory(lifecycleOwner) {

    override fun provideDefaultFolderStrategy(
        context: Context,
        sourceTypesInFolder: List<MaterialSourceType>
    ): IFolderStrategy {
        // A missing albumExtraConfig counts as false, so the !! in the else branch runs only after
        // this check has seen a non-null config.
        return if (albumConfig.albumExtraConfig?.readFromTargetPath != true) {
            EOFolderStrategy(context, sourceTypesInFolder)
        } else {
            SmartFolderStrategy(context, albumConfig.albumExtraConfig!!)
        }
    }
}

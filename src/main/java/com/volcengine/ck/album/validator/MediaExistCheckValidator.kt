/*
 * Refuses an item whose resolved file is not on disk, showing a not-exist tip.
 */
package com.volcengine.ck.album.validator

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IPreSelectValidator
import com.volcengine.ck.album.R
import com.volcengine.ck.album.utils.getAbsolutePath
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.widget.EOToaster

import java.io.File

class MediaExistCheckValidator : IPreSelectValidator<IMaterialItem> {

    override suspend fun preCheck(
        incoming: IMaterialItem,
        selected: List<IMaterialItem>,
        selectedImage: List<IMaterialItem>,
        selectedVideo: List<IMaterialItem>,
        visible: Boolean
    ): Boolean {
        // Unlike the other validators, this one has no visible shortcut; content URIs are resolved
        // through a resolver query before the File existence check.
        if (!File(incoming.getAbsolutePath()).exists()) {
            EOToaster.show(AppSingleton.instance, R.string.eo_album_material_not_exist)
            return false
        }
        return true
    }
}

/*
 * Asks VEUtils whether a video path can be imported and refuses the pick with a not-supported
 * toast when it cannot; hidden and non-video items pass.
 */
package com.volcengine.ck.album.validator

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.isVideo
import com.bytedance.creativex.mediaimport.view.internal.IPreSelectValidator
import com.ss.android.vesdk.VEUtils
import com.volcengine.ck.album.R
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.widget.EOToaster

class VECheckValidator : IPreSelectValidator<IMaterialItem> {

    override suspend fun preCheck(
        incoming: IMaterialItem,
        selected: List<IMaterialItem>,
        selectedImage: List<IMaterialItem>,
        selectedVideo: List<IMaterialItem>,
        visible: Boolean
    ): Boolean {
        if (!visible) {
            return true
        }
        if (!incoming.isVideo) {
            return true
        }
        // Any non-zero result counts as failure; the path is passed as stored, without the
        // content-URI resolution done by getAbsolutePath.
        if (VEUtils.isCanImport(incoming.path) != 0) {
            EOToaster.show(
                AppSingleton.instance,
                AppSingleton.instance.getString(R.string.eo_album_material_not_supported)
            )
            return false
        }
        return true
    }
}

/*
 * Blocks selecting a GIF whose width or height exceeds maxWH, or whose size exceeds maxFileSize,
 * and shows a fixed tip. Items not exposed as IMediaItem, non-GIFs and hidden items pass.
 */
package com.volcengine.ck.album.validator

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMediaItem
import com.bytedance.creativex.mediaimport.repository.api.isGif
import com.bytedance.creativex.mediaimport.view.internal.IPreSelectValidator
import com.volcengine.ck.album.R
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.widget.EOToaster

class GifCheckValidator(
    private val maxWH: Int,
    private val maxFileSize: Long
) : IPreSelectValidator<IMaterialItem> {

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
        // The GIF flag is only read from IMediaItem, so other material types skip this check.
        val mediaItem = incoming as? IMediaItem
        if (mediaItem != null && mediaItem.isGif) {
            // Limits are inclusive: a 1024-wide GIF passes with maxWH 1024.
            if (incoming.width > maxWH || incoming.height > maxWH || incoming.size > maxFileSize) {
                EOToaster.show(
                    AppSingleton.instance, R.string.eo_album_gif_not_select_tip
                )
                return false
            }
        }
        return true
    }
}

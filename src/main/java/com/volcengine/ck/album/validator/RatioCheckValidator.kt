/*
 * Rejects an item whose width-to-height ratio lies outside ratioConfig's min and max, showing a
 * ratio tip; hidden items pass.
 */
package com.volcengine.ck.album.validator

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IPreSelectValidator
import com.volcengine.ck.album.R
import com.volcengine.ck.album.base.RatioConfig
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.widget.EOToaster

class RatioCheckValidator(private val ratioConfig: RatioConfig) : IPreSelectValidator<IMaterialItem> {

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
        val width = (incoming.width)
        val height = (incoming.height)
        // Without a known dimension the ratio can't be computed, so the item passes instead of
        // dividing by zero.
        if (0 == width || 0 == height) {
            return true
        }
        val ratio = width.toFloat() / height.toFloat()
        // Bounds are inclusive; for example, 1080x1920 gives 0.5625, which is rejected only if
        // minRatio is above it or maxRatio is below it.
        if (ratio < ratioConfig.minRatio || ratio > ratioConfig.maxRatio) {
            EOToaster.show(
                AppSingleton.instance,
                AppSingleton.instance.getString(R.string.eo_album_material_ratio_tips)
            )
            return false
        }
        return true
    }
}

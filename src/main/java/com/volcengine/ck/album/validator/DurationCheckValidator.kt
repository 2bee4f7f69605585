/*
 * Rejects a video before selection when its duration, padded by 100 ms, falls outside the
 * configured minimum or maximum, and shows a toast with the limit in seconds. Hidden items and
 * non-video items always pass.
 */
package com.volcengine.ck.album.validator

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.isVideo
import com.bytedance.creativex.mediaimport.view.internal.IPreSelectValidator
import com.volcengine.ck.album.R
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.widget.EOToaster

import java.util.Locale

class DurationCheckValidator(
    private val minDuration: Long,
    private val maxDuration: Long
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
        if (!incoming.isVideo) {
            return true
        }
        // Example: with minDuration 3000, a 2950 ms clip becomes 3050 and passes; with maxDuration
        // 60000, a 60000 ms clip becomes 60100 and is rejected.
        val duration = (incoming.duration) + 100
        // 这里的判断条件向后偏移100ms
        if (duration < minDuration) {
            // Locale.ENGLISH keeps a dot as the decimal mark, so 3000 ms shows as 3.0.
            EOToaster.show(
                AppSingleton.instance,
                AppSingleton.instance.getString(
                    R.string.eo_album_tips_video_min_duration,
                    String.format(Locale.ENGLISH, "%.1f", minDuration / 1000f)
                )
            )
            return false
        }
        if (duration > maxDuration) {
            EOToaster.show(
                AppSingleton.instance,
                AppSingleton.instance.getString(
                    R.string.eo_album_tips_video_max_duration,
                    String.format(Locale.ENGLISH, "%.1f", maxDuration / 1000f)
                )
            )
            return false
        }
        return true
    }
}

/*
 * Rejects a video at pre-select time when its duration does not exceed minDuration, and lets every
 * non-video through unchanged. isVideo and getDuration come from the mixed-in
 * IMaterialPropertyGetter, and Default binds both to IMaterialItem through
 * IMaterialPropertyGetter.Default.
 */
package com.bytedance.creativex.mediaimport.view.internal.validator

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IPreSelectValidator

abstract class MinDurationPreValidator<DATA>(
    private val minDuration: Long,
    private val onMinDurationNotSatisfied: (Long) -> Unit
) : IPreSelectValidator<DATA>,
    IMaterialPropertyGetter<DATA> {

    init {
        require(minDuration > 0)
    }

    override suspend fun preCheck(
        incoming: DATA,
        selected: List<DATA>,
        selectedImage: List<DATA>,
        selectedVideo: List<DATA>,
        visible: Boolean
    ): Boolean {
        if (!isVideo(incoming)) {
            return true
        }

        val duration = getDuration(incoming)

        // Equal counts as too short: with minDuration 3000, a duration of exactly 3000 fails.
        if (duration <= minDuration) {
            // The callback fires only for visible checks, but the result is false either way.
            if (visible) {
                onMinDurationNotSatisfied(duration)
            }
            return false
        }

        return true
    }

    class Default(minDuration: Long, onMinDurationNotSatisfied: (Long) -> Unit) :
        MinDurationPreValidator<IMaterialItem>(minDuration, onMinDurationNotSatisfied),
        IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default
}

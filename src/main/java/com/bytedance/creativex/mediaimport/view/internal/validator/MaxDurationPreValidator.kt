/*
 * Blocks selecting a video whose duration exceeds maxDuration, and lets every non-video pass
 * without reading its duration. Subclasses provide isVideo and getDuration through
 * IMaterialPropertyGetter, and Default delegates both to IMaterialPropertyGetter.Default for
 * IMaterialItem.
 */
package com.bytedance.creativex.mediaimport.view.internal.validator

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IPreSelectValidator

abstract class MaxDurationPreValidator<DATA>(
    private val maxDuration: Long,
    private val onMaxDurationNotSatisfied: (duration: Long) -> Unit
) : IPreSelectValidator<DATA>, IMaterialPropertyGetter<DATA> {
    init {
        require(maxDuration > 0)
    }

    class Default(
        maxDuration: Long,
        onMaxDurationNotSatisfied: (duration: Long) -> Unit
    ) : MaxDurationPreValidator<IMaterialItem>(
        maxDuration,
        onMaxDurationNotSatisfied
    ), IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default
    

    override suspend fun preCheck(
        incoming: DATA,
        selected: List<DATA>,
        selectedImage: List<DATA>,
        selectedVideo: List<DATA>,
        visible: Boolean
    ): Boolean {
        val isVideo = isVideo(incoming)
        if (!isVideo) {
            return true
        }
        val duration = getDuration(incoming)
        // The comparison is strict: with maxDuration 60000, a duration of exactly 60000 passes and
        // 60001 fails. The callback fires only when visible is true, but the result is false
        // either way.
        if (duration > maxDuration) {
            if (visible) {
                onMaxDurationNotSatisfied(duration)
            }
            return false
        }
        return true
    }
}

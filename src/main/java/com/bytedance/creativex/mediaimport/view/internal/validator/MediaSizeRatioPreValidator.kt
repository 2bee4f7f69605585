/*
 * Rejects an incoming item before selection when its longer side exceeds its shorter side by more
 * than a fixed ratio, in either orientation. Width and height come from the
 * IMaterialPropertyGetter methods. The nested Default delegates these to
 * IMaterialPropertyGetter.Default for IMaterialItem. Items for which canHandle returns false skip
 * the check and pass.
 */
package com.bytedance.creativex.mediaimport.view.internal.validator

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IPreSelectValidator

/**
 * 如果媒体的宽高比超过所设置的比例，则认为“媒体长宽比不满足所设置的比例”
 */
abstract class MediaSizeRatioPreValidator<DATA : Any>(
    private val ratio: Double,
    private val canHandle: (DATA) -> Boolean = { true },
    private val onMediaSizeNotSatisfied: () -> Unit
) : IPreSelectValidator<DATA>, IMaterialPropertyGetter<DATA> {

    init {
        // The ratio must be above 1.0, or construction throws IllegalArgumentException.
        require(ratio > 1.0)
    }

    override suspend fun preCheck(
        incoming: DATA,
        selected: List<DATA>,
        selectedImage: List<DATA>,
        selectedVideo: List<DATA>,
        visible: Boolean
    ): Boolean {
        if (!canHandle(incoming)) {
            return true
        }
        val width = getWidth(incoming).toDouble()
        val height = getHeight(incoming).toDouble()
        // With ratio 2.0, a 1080x2400 item fails because 2400 > 1080 * 2 = 2160, while 1080x1920
        // passes; testing both orders covers portrait and landscape.
        if (width > height * ratio || height > width * ratio) {
            // The callback fires only when visible is true, but the item is rejected either way.
            if (visible) {
                onMediaSizeNotSatisfied()
            }
            return false
        }
        return true
    }

    class Default(
        ratio: Double,
        canHandle: (IMaterialItem) -> Boolean = { true },
        onMediaSizeNotSatisfied: () -> Unit
    ) : MediaSizeRatioPreValidator<IMaterialItem>(ratio, canHandle, onMediaSizeNotSatisfied),
        IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default
}

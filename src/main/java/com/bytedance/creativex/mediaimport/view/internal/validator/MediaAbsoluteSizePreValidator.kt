/*
 * Rejects media whose shorter side is below minSideLength or whose longer side is above
 * maxSideLength, whatever the orientation. Width and height come from IMaterialPropertyGetter,
 * which Default delegates to IMaterialPropertyGetter.Default. Items that canHandle rejects pass
 * without their size being read.
 */
package com.bytedance.creativex.mediaimport.view.internal.validator

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IPreSelectValidator

abstract class MediaAbsoluteSizePreValidator<DATA>(
    private val minSideLength: Int,
    private val maxSideLength: Int,
    private val canHandle: (DATA) -> Boolean = { true },
    private val onMediaSizeNotSatisfied: () -> Unit
) : IPreSelectValidator<DATA>, IMaterialPropertyGetter<DATA> {
    init {
        // Only positivity is checked here. If minSideLength exceeded maxSideLength, no item could
        // pass, since the shorter side never exceeds the longer one.
        require(minSideLength > 0 && maxSideLength > 0)
    }

    class Default(
        minSideLength: Int,
        maxSideLength: Int,
        canHandle: (IMaterialItem) -> Boolean = { true },
        onMediaSizeNotSatisfied: () -> Unit
    ) : MediaAbsoluteSizePreValidator<IMaterialItem>(
        minSideLength,
        maxSideLength,
        canHandle,
        onMediaSizeNotSatisfied
    ), IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default

    override suspend fun preCheck(
        incoming: DATA,
        selected: List<DATA>,
        selectedImage: List<DATA>,
        selectedVideo: List<DATA>,
        visible: Boolean
    ): Boolean {
        val canHandle = canHandle(incoming)
        if (!canHandle) return true
        val width = getWidth(incoming)
        val height = getHeight(incoming)
        // Ordering the sides makes the check orientation-free. With bounds 360 to 4096, a
        // 1080x4000 item and a 4000x1080 item both give 1080 as the shorter side and 4000 as the
        // longer, so both pass.
        val currMinSideLength = width.coerceAtMost(height)
        val currMaxSideLength = width.coerceAtLeast(height)
        if (currMinSideLength < minSideLength || currMaxSideLength > maxSideLength) {
            if (visible) {
                onMediaSizeNotSatisfied()
            }
            return false
        }
        return true
    }
}

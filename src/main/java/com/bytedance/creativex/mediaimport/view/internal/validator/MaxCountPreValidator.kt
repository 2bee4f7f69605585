/*
 * Blocks a new selection once the selection already holds maxCount items. This applies only to
 * items that canHandle accepts; any other item always passes.
 */
package com.bytedance.creativex.mediaimport.view.internal.validator

import com.bytedance.creativex.mediaimport.view.internal.IPreSelectValidator

open class MaxCountPreValidator<DATA>(
    private val maxCount: Int,
    private val canHandle: (DATA) -> Boolean = { true },
    private val onMaxCountReached: (maxCount: Int) -> Unit
) : IPreSelectValidator<DATA> {

    init {
        require(maxCount > 0)
    }

    override suspend fun preCheck(
        incoming: DATA,
        selected: List<DATA>,
        selectedImage: List<DATA>,
        selectedVideo: List<DATA>,
        visible: Boolean
    ): Boolean {
        val canHandle = canHandle(incoming)
        if (!canHandle) {
            return true
        }
        // With maxCount 9 and nine items selected, a tenth is refused. The callback receives
        // selected.size rather than maxCount.
        if (selected.size >= maxCount) {
            if (visible) {
                onMaxCountReached(selected.size)
            }
            return false
        }
        return true
    }
}

/*
 * Checks the selection count after each selection against a fixed limit and reports when it is
 * reached.
 */
package com.bytedance.creativex.mediaimport.view.internal.validator

import com.bytedance.creativex.mediaimport.view.internal.IPostSelectValidator

/**
 * 最大数量校验。对选择后的总数量进行检查，判断数量是否超量
 */
open class MaxCountPostValidator<DATA>(
    private val maxCount: Int,
    private val onMaxCountReached: (Int) -> Unit
) : IPostSelectValidator<DATA> {

    /**
     * Construction throws IllegalArgumentException for a limit of zero or less.
     */
    init {
        require(maxCount > 0)

    }

    override suspend fun postCheck(
        selected: List<DATA>,
        selectedImage: List<DATA>,
        selectedVideo: List<DATA>
    ): IPostSelectValidator.Result {
        // The check uses >=, so it trips when the limit is reached, not only when it is exceeded.
        // For example, with maxCount 9, nine selected items call onMaxCountReached(9) and return
        // non-selectable, while eight return ENABLE.
        return if (selected.size >= maxCount) {
            onMaxCountReached(selected.size)
            IPostSelectValidator.Result.ofNonSelectable(true)
        } else {
            IPostSelectValidator.Result.ENABLE
        }
    }
}

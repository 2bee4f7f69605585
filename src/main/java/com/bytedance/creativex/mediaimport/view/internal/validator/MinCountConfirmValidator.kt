/*
 * Fails the confirm step when fewer than minCount items are selected in total, passing the current
 * count to the callback.
 */
package com.bytedance.creativex.mediaimport.view.internal.validator

import com.bytedance.creativex.mediaimport.view.internal.IConfirmValidator

// 最小数量检测，用于确认时的校验
class MinCountConfirmValidator<DATA : Any>(
    private val minCount: Int,
    private val onMinCountNotSatisfied: (curSelectedCount: Int) -> Unit
) : IConfirmValidator<DATA> {

    init {
        // minCount must be at least 1; for example, minCount 3 with 2 selected calls the callback
        // with 2 and returns false.
        require(minCount > 0)
    }

    override suspend fun check(
        selected: List<DATA>,
        selectedImage: List<DATA>,
        selectedVideo: List<DATA>
    ): Boolean {
        if (selected.size < minCount) {
            onMinCountNotSatisfied(selected.size)
            return false
        }
        return true
    }
}

/*
 * After selection, returns a non-enabled result when the total selection is below minCount and
 * reports the current size; the class is open for subclassing.
 */
package com.bytedance.creativex.mediaimport.view.internal.validator

import com.bytedance.creativex.mediaimport.view.internal.IPostSelectValidator

// 最小数量检测，用于选中之后的校验
open class MinCountPostValidator<DATA : Any>(
    private val minCount: Int,
    private val onMinCountNotSatisfied: (curSelectedCount: Int) -> Unit,
) : IPostSelectValidator<DATA> {

    init {
        require(minCount > 0)
    }

    override suspend fun postCheck(
        selected: List<DATA>,
        selectedImage: List<DATA>,
        selectedVideo: List<DATA>
    ): IPostSelectValidator.Result {
        if (selected.size < minCount) {
            // Unlike the pre-select checks there is no visible flag here, so the callback runs on
            // every failing check.
            onMinCountNotSatisfied(selected.size)
            // A Result built with false is returned instead of the ENABLE constant used for the
            // passing case.
            return IPostSelectValidator.Result(false)
        }
        return IPostSelectValidator.Result.ENABLE
    }
}

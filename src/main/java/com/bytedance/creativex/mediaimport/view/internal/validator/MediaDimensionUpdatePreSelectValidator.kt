/*
 * Acts as a pre-select validator purely for its side effect on the incoming item. It ignores the
 * selected lists and the visible flag.
 */
package com.bytedance.creativex.mediaimport.view.internal.validator

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IPreSelectValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 该校验器的作用是，当选中数据的width或height等于0时，在IO线程上更新其width和height信息，
 * 校验结果始终为通过。
 */
internal object MediaDimensionUpdatePreSelectValidator : IPreSelectValidator<IMaterialItem> {

    override suspend fun preCheck(
        incoming: IMaterialItem,
        selected: List<IMaterialItem>,
        selectedImage: List<IMaterialItem>,
        selectedVideo: List<IMaterialItem>,
        visible: Boolean
    ): Boolean {
        val width = incoming.width
        val height = incoming.height
        // A single zero is enough to trigger the refresh, so 1920x0 is refreshed. An item
        // reporting 1920x1080 returns at once without switching dispatcher.
        if (width != 0 && height != 0) return true
        return withContext(Dispatchers.IO) {
            incoming.tryUpdateWidthHeight()
            true
        }
    }

}

/*
 * Refreshes a zero width or height synchronously on the caller's thread, unlike the pre-select
 * variant's IO dispatch, and reports every item valid.
 */
package com.bytedance.creativex.mediaimport.view.internal.validator

import com.bytedance.creativex.mediaimport.preview.api.IPreviewValidator
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem

object MediaDimensionUpdatePreviewValidator : IPreviewValidator<IMaterialItem> {

    override fun checkValid(data: IMaterialItem): Boolean {
        val width = data.width
        val height = data.height
        if (width != 0 && height != 0) return true
        data.tryUpdateWidthHeight()
        return true
    }

}

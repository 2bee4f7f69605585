/*
 * Wraps a possibly null resource with UI state; data-class equality and copy consider only
 * resource, not title, selected or progress.
 */
package com.volcengine.effectone.editorui.audiofilter

import com.volcengine.effectone.data.IEOResourceItem

/**
 * AudioFilter 的包装类，用于控制选中态和进度显示
 */
data class AudioFilterWrapper(
    val resource: IEOResourceItem?,
) {
    val icon: String? = resource?.icon
    var title: String? = resource?.title

    var selected: Boolean = false

    var progress: Float = 0f
}

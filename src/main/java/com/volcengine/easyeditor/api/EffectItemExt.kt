/*
 * Bundles an EffectItem with its layer and its start and end times.
 */
package com.volcengine.easyeditor.api

data class EffectItemExt(
    val effectItem: EffectItem,
    val layer: Int,
    val startTime: Long,
    val endTime: Long
)

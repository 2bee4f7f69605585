/*
 * Callback for a tapped composer item with its position, and for close taps.
 */
package com.volcengine.effectone.recorderui.beauty

import com.volcengine.effectone.recorderui.beauty.data.ComposerItem

interface OnItemClickListener {
    fun onItemClick(item: ComposerItem, position: Int)

    fun onCloseClick()
}

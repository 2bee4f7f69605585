/*
 * Wraps one resource item with the sticker panel's display data: a type tag, a download state and
 * a selection flag, all mutable and starting as normal, remote and unselected.
 */
package com.volcengine.effectone.sticker.data

import com.volcengine.effectone.data.IEOResourceItem

class EOBaseStickerItemWrapper(
    val resource: IEOResourceItem
) {
    var type = TYPE_NORMAL // 表情包类型

    // STATE_REMOTE - 默认为远程资源
    // STATE_DOWNLOADING - 正在下载中
    // STATE_SUCCESS - 下载成功
    var state = STATE_REMOTE // 表情包状态
    var selected = false // 是否被选中

    companion object {
        const val TYPE_EXPECTANCY = "expectancy"
        const val TYPE_NORMAL = "normal"
        const val TYPE_NONE = "none"

        const val STATE_REMOTE = 1
        const val STATE_DOWNLOADING = 2
        const val STATE_SUCCESS = 3
    }
}

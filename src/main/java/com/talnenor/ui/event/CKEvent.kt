package com.talnenor.ui.event

import com.volcengine.ck.logkit.LogKit

object CKEvent {

    /**
     * 埋点上报
     * @param key 上报的事件名称
     * @param extra 事件扩展信息字段，可选
     */
    @JvmStatic
    fun postCKEvent(key: String, extra: String = "") {
        // Written as "key:extra", so with the default extra the line ends in a colon.
        LogKit.i("postCKEvent", "$key:$extra")
    }
}

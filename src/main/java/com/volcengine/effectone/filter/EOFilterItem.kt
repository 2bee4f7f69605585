/*
 * Describes one filter entry: a resource, or null for the clear option, plus a range pair,
 * selection and download state, and an intensity that toNodePath formats for the effect node.
 */
package com.volcengine.effectone.filter

import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.data.getFilterParams

data class EOFilterItem(val resource: IEOResourceItem?, // null === clear
                        val range: Pair<Int, Int>// start end
) {

    var selected: Boolean = false
    var state: Int = STATE_REMOTE// STATE_REMOTE/STATE_DOWNLOADING/STATE_DOWNLOADED
    var intensity: Float

    fun getRange(): Int {
        return range.second - range.first
    }

    init {
        // The params intensity is divided by 100, so 65 becomes 0.65; without a resource or params
        // it is 0.8.
        intensity = resource?.getFilterParams()?.intensity?.div(100f) ?: 80f.div(100f)
    }

    fun isClear(): Boolean {
        return resource === null
    }

    fun isFilter(): Boolean {
        return !isClear()
    }

    fun icon(): String {
        return resource?.icon ?: ""
    }

    fun name(): String {
        return resource?.title ?: ""
    }

    fun path(): String {
        return resource?.absPath ?: ""
    }

    fun toNodePath(): String {
        return "${path()}:$NODE_KEY:$intensity"
    }

    companion object {
        const val STATE_REMOTE = 1
        const val STATE_DOWNLOADING = 2
        const val STATE_DOWNLOADED = 3

        const val NODE_KEY = "Filter_ALL"
    }
}

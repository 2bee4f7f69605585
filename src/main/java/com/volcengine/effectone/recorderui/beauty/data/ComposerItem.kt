/*
 * Describes one composer entry built on a ComposerNode, with optional child entries and open,
 * selected and enabled flags. Its open state at construction is saved so reset can restore it
 * together with the node's default value.
 */
package com.volcengine.effectone.recorderui.beauty.data

import androidx.annotation.Keep
import com.volcengine.effectone.data.IEOResourceItem

@Keep
data class ComposerItem(
    val id: String,
    var icon: String,
    var title: String,
    var path: String,
    var composeNode: ComposerNode,
    val closeItem: ComposerCloseItem = ComposerCloseItem(false),
    var items: List<ComposerItem> = emptyList(),
    var open: Boolean,
    var isSelected: Boolean = false,
    var enable: Boolean = true,
    /**
     * 所属的 IEOResourceItem
     */
    var resourceItem: IEOResourceItem
) {
    // 默认打开状态
    private val defaultOpenState = open

    // node:key 形式的路径
    val pathNode
        get() = composeNode.node + ":" + composeNode.key

    /**
     * This is pathNode plus the current value: node "a", key "b" and value 0.3 give "a:b:0.3".
     */
    val pathNodeValue
        get() = (composeNode.node + ":" + composeNode.key + ":" + composeNode.value)

    /**
     * 判断是否有子项目
     */
    fun hasChild(): Boolean {
        return items.isNotEmpty()
    }

    /**
     * 重置状态
     */
    fun reset() {
        open = defaultOpenState
        // The value comes from the node's own default, not from the fixed baseline that showPoint
        // compares against.
        composeNode.value = composeNode.getDefaultValue()
    }

    /**
     * 是否显示 红点
     * 打开且值不等于默认值(范围下限为负时为0.5, 否则为0.0)时显示
     **/
    fun showPoint(): Boolean {
        // With range [-1, 1] the baseline is 0.5, so value 0.5 shows no point. With range [0, 1]
        // the baseline is 0.0.
        if (composeNode.range.size == 2 && composeNode.range.first() < 0) {
            // 范围下限为负, 默认强度为0.5
            return open && composeNode.value != 0.5f
        }
        // 其余情况默认值为0.0
        return open && composeNode.value != 0.0f
    }
}

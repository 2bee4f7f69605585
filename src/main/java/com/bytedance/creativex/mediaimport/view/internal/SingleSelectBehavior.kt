/*
 * Closed set of single-select modes, each a singleton that fixes two read-only flags, both of
 * which default to false.
 */
package com.bytedance.creativex.mediaimport.view.internal

sealed class SingleSelectBehavior(
    val selectable: Boolean = false,
    val cancelable: Boolean = false,
) {
    /**
     * 不能选择、取消选择
     */
    object ConfirmDirectly : SingleSelectBehavior()

    /**
     * 只能选中，不能取消选择
     */
    object SelectableOnly : SingleSelectBehavior(true, false)

    /**
     * 可以选中，可以取消选择
     */
    object SelectAndCancelable : SingleSelectBehavior(true, true)
}

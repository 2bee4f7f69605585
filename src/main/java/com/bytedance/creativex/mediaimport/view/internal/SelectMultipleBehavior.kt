/*
 * Holds one mutable flag that configures what happens when multi-selection is interrupted.
 */
package com.bytedance.creativex.mediaimport.view.internal

class SelectMultipleBehavior(
    /**
     * 多选被中断时，原本已经选中的内容是否直接取消
     */
    var cancelSelectedIfSelectMultipleInterrupted: Boolean = true,
)

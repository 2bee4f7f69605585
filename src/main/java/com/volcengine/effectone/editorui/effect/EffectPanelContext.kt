/*
 * Holds effect-press state: timing, the pressed slot and a listener; isPressing is true exactly
 * when the listener is non-null.
 */
package com.volcengine.effectone.editorui.effect

class EffectPanelContext {

    var totalDuration: Long = 0L

    var currentStartTime: Long = -1L

    /**
     * 按下时的slot
     */
    var currentSlotId: String = ""

    var pressStateListener: EOEffectPressStateListener? = null

    val isPressing: Boolean
        get() = pressStateListener != null

}

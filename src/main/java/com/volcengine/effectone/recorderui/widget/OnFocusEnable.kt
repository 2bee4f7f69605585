/*
 * Asks the implementer whether focusing is currently enabled.
 */
package com.volcengine.effectone.recorderui.widget

interface OnFocusEnable {
    fun focusEnable(): Boolean
}

/*
 * Applies immersive flags that hide the navigation and status bars to the popup's content view,
 * but only after setHideVirtualKey(true); otherwise hideStatusBar leaves the view untouched.
 */
package com.volcengine.effectone.bubble

import android.view.View

class BubbleVirtualKeyController(private val popupWindow: BubblePopupWindow) {
    private var isHideVirtualKey: Boolean = false
    
    fun hideStatusBar() {
        if (isHideVirtualKey) {
            popupWindow.contentView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    fun setHideVirtualKey(b: Boolean) {
        isHideVirtualKey = b
    }
}

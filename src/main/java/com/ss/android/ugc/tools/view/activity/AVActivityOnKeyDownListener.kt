package com.ss.android.ugc.tools.view.activity

import android.view.KeyEvent

/**
 * Gets the activity's key presses first; true consumes the key.
 */
fun interface AVActivityOnKeyDownListener {
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
}

/*
 * Receives the start, ongoing progress and end of a press on an effect, each with the current
 * time.
 */
package com.volcengine.effectone.editorui.effect

import com.volcengine.effectone.data.IEOResourceItem

interface EOEffectPressStateListener {

    fun onStartPress(currentTime: Long, resourceItem: IEOResourceItem?)

    fun onPressing(currentTime: Long)

    fun onStopPress(currentTime: Long, resourceItem: IEOResourceItem?)

}

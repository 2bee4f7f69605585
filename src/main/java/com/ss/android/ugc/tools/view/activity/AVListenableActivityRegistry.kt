package com.ss.android.ugc.tools.view.activity

/**
 * An activity that hands its key presses and results to registered listeners.
 */
interface AVListenableActivityRegistry {
    fun registerActivityOnKeyDownListener(listener: AVActivityOnKeyDownListener)

    fun registerActivityOnKeyDownListenerHead(listener: AVActivityOnKeyDownListener)

    fun unRegisterActivityOnKeyDownListener(listener: AVActivityOnKeyDownListener)

    fun registerActivityResultListener(listener: AVActivityResultListener)

    fun unRegisterActivityResultListener(listener: AVActivityResultListener)
}

package com.ss.android.ugc.tools.mob

/**
 * Reports an event with its extras.
 */
interface IMob {
    fun onEvent(eventName: String, extras: Map<String, String>?)
}
